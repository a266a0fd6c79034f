/*
 * Pairs the income presenter with its view: the presenter reads getTimeType when asked for
 * earnings, and answers through the success or failure callback.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.income

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.statistical.EarnStatisticsResponse

interface IncomeContract {
    interface Presenter : MvpPresenter<View> {
        fun earnStatistics(b: Boolean)
    }

    interface View : MvpView {
        fun earnStatisticsSuccess(it: EarnStatisticsResponse.EarnStatisticsInfo)

        fun earnStatisticsFail(msg: String)

        fun getTimeType(): String
    }
}
