/*
 * Pairs the trade statistics presenter, which requests deal statistics, with a view that supplies
 * the selected time tab and shows the result or an error.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.trade

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.statistical.DealStatisticsResponse

interface TradeContract {

    interface Presenter : MvpPresenter<View> {
        fun dealStatistics(b: Boolean)
    }

    interface View : MvpView {

        fun getTimeType(): String

        fun dealStatisticsSuccess(it: DealStatisticsResponse.DealStatisticsInfo)

        fun dealStatisticsFail(msg: String)
    }
}
