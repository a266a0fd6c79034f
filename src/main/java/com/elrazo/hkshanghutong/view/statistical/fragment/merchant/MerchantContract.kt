/*
 * Defines the MVP pair for merchant statistics: the presenter pulls the selected time tab from the
 * view and answers through the success or failure callback.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.merchant

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.statistical.MerStatisticsResponse

interface MerchantContract {

    interface View : MvpView {
        fun getTimeType(): String

        fun merStatisticsSuccess(info : MerStatisticsResponse.MerStatisticsInfo)

        fun merStatisticsFail(msg: String)
    }

    interface Presenter : MvpPresenter<View> {
        fun merStatistics(dialogShown: Boolean)
    }

}
