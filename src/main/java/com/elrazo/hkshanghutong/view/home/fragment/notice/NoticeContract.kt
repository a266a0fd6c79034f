/*
 * Pairs the notice-list view and presenter: the presenter loads message pages and marks messages
 * read, then reports pages, failure or emptiness to the view.
 */
package com.elrazo.hkshanghutong.view.home.fragment.notice

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.PageCltOfficeMsgListResponse

/**
 * <pre>
 *    desc   : 公告
 * </pre>
 */
interface NoticeContract {

    interface View : MvpView {

        /**
         * Returns the current load mode, which the presenter uses to decide whether to restart
         * paging.
         */
        fun getLoadType(): Int

        fun pageCltOfficeMsgListSuccess(
            it: PageCltOfficeMsgListResponse.PageCltOfficeMsgListInfo,
            lastPage: Boolean
        )

        fun pageCltOfficeMsgListFail(msg: String?)

        fun showEmpty()

    }

    interface Presenter : MvpPresenter<View> {

        fun pageCltOfficeMsg(showDialog: Boolean)

        fun readCltOfficeMsg(showDialog: Boolean, msgId: String)

    }
}
