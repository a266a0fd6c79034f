/*
 * MVP contract for the service-provider home screen. The view supplies its selected time filter to
 * the presenter's single request method, and receives either the statistics data or a failure
 * message.
 */
package com.elrazo.hkshanghutong.view.serviceProvider.fragment.main

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.serviceProvider.StatisticsForServiceOfficeResponse

interface SerProHomeContract {

    interface Presenter : MvpPresenter<View> {

        /**
         * 服务商主页数据
         */
        fun statisticsForServiceOffice(b: Boolean)

    }

    interface View : MvpView {

        /**
         * 获取请求的时间类型
         */
        fun getTimeType(): String

        /**
         * 主页数据回调
         */
        fun getStatisticsForServiceOfficeSuccess(it: StatisticsForServiceOfficeResponse.StatisForServiceInfo)
        /**
         * Receives the server's msg whenever the response code is not "0000". The fragment shows
         * it as a toast.
         */
        fun getStatisticsForServiceOfficeFail(msg: String)
    }
}
