/*
 * Defines the calls between the expenditure record list screen and its presenter: the presenter
 * asks the view for paging and filter values and answers with a page, a failure message or the
 * empty state.
 */
package com.elrazo.hkshanghutong.view.income.fragment.expenditureRecord

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.ExpenditureRecordResponse

interface ExpenditureRecordContract {
    interface Presenter : MvpPresenter<View> {
        fun getExpenditureRecord(loadingFalg: Boolean)

    }

    interface View : MvpView {
        fun getExpenditureRecordSuccess(it: ExpenditureRecordResponse.ExpenditureRecordInfo, isLastPage: Boolean)

        fun getExpenditureRecordFail(msg: String?)

        /*加载类型 1 第一次 2 下拉 3 上拉加载*/
        fun getLoadType(): Int

        fun showEmpty()

        fun getEarnType(): String

        fun getSearchTye(): String?

        fun getStartDate(): String

        fun getEndDate(): String
    }
}
