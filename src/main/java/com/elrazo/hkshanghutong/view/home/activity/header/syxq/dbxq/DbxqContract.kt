/*
 * MVP contract for the earnings-detail list: the presenter pulls request inputs from the view,
 * then reports back through the success, fail or empty callbacks.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.syxq.dbxq

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveAllOfficeResponse

interface DbxqContract {
    interface View : MvpView {
        /**
         * 1 is the initial load, 2 is refresh and 3 is load more; only 3 keeps the presenter's
         * page.
         */
        fun getLoadType(): Int

        //活动编码
        fun getActiveCode(): String?
        //日期
        fun getActiveTime(): String?

        //获取列表
        fun getActiveAllOfficeSuccess(it: ActiveAllOfficeResponse.ActiveAllOfficeInfo, isLastPage: Boolean)
        fun getActiveAllOfficeFail(msg: String?)
        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {
        //获取列表
        fun getActiveAllOffice(isShowLoading: Boolean)
    }
}
