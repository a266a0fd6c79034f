/*
 * Defines the view and presenter roles for a paged list of office earnings. The presenter reads
 * the filters from the view and requests one page. It then reports success with a last-page flag,
 * a failure message, or an empty result.
 */
package com.elrazo.hkshanghutong.view.mine.activity.revenue

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse

interface RevenueContract {

    interface View : MvpView {
        fun officeEarnDetailSuccess(
            data: OfficeEarnDetailResponse.OfficeEarnDetailInfo, isLastPage: Boolean)

        fun officeEarnDetailFail(msg: String?)

        fun getLoadType(): Int

        fun getEarnType(): String?

        /**
         * The chosen time period as "yyyy-MM-dd" dates, both empty for 全部.
         */
        fun getStartDate(): String

        fun getEndDate(): String

        /**
         * When this returns true, the presenter requests page 1 whatever the load type is.
         */
        fun getCheckEarnType(): Boolean

        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {
        fun officeEarnDetail(isLoadMore: Boolean)
        fun officeAccDetail()
    }
}
