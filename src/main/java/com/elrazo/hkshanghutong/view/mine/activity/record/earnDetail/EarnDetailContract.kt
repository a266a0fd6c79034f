/*
 * Declares the earnings-detail MVP pair: the presenter takes a clear flag per request, and the
 * view receives each result with an isEnd flag, reports failures and empty results, and supplies
 * the load type and earn type the presenter can read.
 */
package com.elrazo.hkshanghutong.view.mine.activity.record.earnDetail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse

interface EarnDetailContract {
    interface Presenter: MvpPresenter<View> {
        fun officeEarnDetail(clear: Boolean)
    }

    interface View: MvpView {
        fun officeEarnDetailSuccess(info: OfficeEarnDetailResponse.OfficeEarnDetailInfo, isEnd: Boolean)
        fun officeEarnDetailFail(msg: String?)
        fun getLoadType(): Int
        fun getEarnType(): String?
        fun showEmpty()
    }

}
