/*
 * Pairs the partner-detail view, which receives either the statistics data or a failure message,
 * with a presenter that requests order statistics by time type and office code.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.directdetail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.statistical.BusOrderStatisticsListResponse

/**
 * 合伙人详情
 */
interface DirectDetailContract {
    interface View : MvpView {

        fun busOrderStatisticsSuccess(it: BusOrderStatisticsListResponse.BusOrderStatisticsInfo)
        fun busOrderStatisticsFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        fun busOrderStatistics(isUpdate: Boolean, timeType: String, officeCode: String)
    }
}
