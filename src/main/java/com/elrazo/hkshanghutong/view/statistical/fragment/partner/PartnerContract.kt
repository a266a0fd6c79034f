/*
 * Defines the MVP pair for the partner screen's office statistics: the presenter pulls the
 * selected time tab from the view and answers through the success or failure callback.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.partner

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.statistical.OfficeStatisticsResponse

interface PartnerContract {

    interface View : MvpView {
        fun getTimeType(): String

        fun officeStatisticsSuccess(info : OfficeStatisticsResponse.OfficeStatisticsInfo)

        fun officeStatisticsFail(msg: String)
    }

    interface Presenter : MvpPresenter<View> {
        fun officeStatistics(dialogShown: Boolean)
    }

}
