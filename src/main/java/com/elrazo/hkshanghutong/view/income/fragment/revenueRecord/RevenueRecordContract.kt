/*
 * Pairs the revenue record view, which shows paged earnings results and supplies the filters and
 * load mode, with the presenter that requests them.
 */
package com.elrazo.hkshanghutong.view.income.fragment.revenueRecord

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse

interface RevenueRecordContract {

    interface View : MvpView {
        // 出参
        fun officeEarnDetailSuccess(it: OfficeEarnDetailResponse.OfficeEarnDetailInfo, b: Boolean)
        fun officeEarnDetailFail(msg: String?)
        fun showEmpty()

        // 入参
        fun getLoadType(): Int
        fun getSearchTye(): String

        fun getEarnType(): String
        fun getEndDate(): String
        fun getStartDate(): String
    }

    interface Presenter : MvpPresenter<View>{
        // 请求
        fun officeEarnDetail(b: Boolean)
    }
}
