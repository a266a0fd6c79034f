/*
 * Defines what the terminal statistics screen and its presenter call on each other: the presenter
 * reads the view's time filter and reports success or failure back.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.terminal

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.statistical.ProductStatisticsResponse

interface TerminalContract {

    interface View : MvpView {
        fun productStatisticsSuccess(it: ProductStatisticsResponse.ProductStatisticsInfo)
        fun productStatisticsFail(msg: String)
        fun getTimeType(): String
    }

    interface Presenter : MvpPresenter<View> {
        fun productStatistics(isRefresh: Boolean)
    }

}
