/*
 * Couples a paged list screen with its presenter: the presenter pulls the filters and the current
 * load type from the view and answers with a page of results, a failure message or an empty state.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hbgl.hbgllist

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse

interface HbglListContract {
    interface View : MvpView {

        fun getSearchType(): String?

        fun getOfficeBusStatus(): String?

        fun getDevelopOfficeDetailSuccess(info: DevelopOfficeDetailResponse.DevelopOfficeDetailInfo, isEnd: Boolean)

        fun getDevelopOfficeDetailFail(msg: String?)

        fun showEmpty()

        fun getQueryOfficeType(): String?

        fun getLoadType(): Int
    }

    interface Presenter : MvpPresenter<HbglListContract.View> {
        fun getDevelopOfficeDetail(isShowDialog: Boolean)
    }
}
