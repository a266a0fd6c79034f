/*
 * Defines the statistics screen's view and presenter pair: the presenter loads all statistics, and
 * the view supplies the selected period and receives the result or an error message.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.common

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.statistical.AllStatisticsResponse

/**
 * 统计公共接口
 * */
interface CommonStatisticalContract {
    interface View : MvpView {

        fun allStatisticsSuccess(info: AllStatisticsResponse.AllStatisticsInfo)

        fun allStatisticsFail(msg: String)

        fun getSearchType(): String

    }

    interface Presenter : MvpPresenter<View> {

        fun allStatistics(isShowDialog: Boolean)

    }
}
