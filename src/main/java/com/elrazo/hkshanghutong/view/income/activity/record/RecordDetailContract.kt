/*
 * Pairs the income record screen with its presenter. The presenter fetches revenue records or
 * pages of expenditure records and reads the view's search type and load type. The view gets
 * results back through success, failure or empty callbacks.
 */
package com.elrazo.hkshanghutong.view.income.activity.record

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.ExpenditureRecordResponse
import com.elrazo.hkshanghutong.model.data.mine.RevenueRecordResponse

public interface RecordDetailContract {
    interface View: MvpView {
        fun revenueRecordSuccess(info: RevenueRecordResponse.RevenueRecordInfo)
        fun revenueRecordFail(msg: String?)

        fun getSearchTye():String?

        fun getLoadType(): Int
        fun getExpenditureRecordSuccess(info: ExpenditureRecordResponse.ExpenditureRecordInfo,isLoadMore: Boolean)

        fun getExpenditureRecordFail(msg: String?)

        fun showEmpty()
    }

    interface Presenter: MvpPresenter<View> {
        fun revenueRecord(isShowDialog: Boolean)

        /**
         * The activity passes true for refresh and load-more, and false for a tab switch.
         */
        fun getExpenditureRecord(isLoadMore: Boolean)
    }
}
