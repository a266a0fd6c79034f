/*
 * Builds the statistics request for the service-provider home screen and delivers the parsed
 * result to the view. It translates the view's tab index into the server's timeType code, and
 * treats only response code "0000" as success.
 */
package com.elrazo.hkshanghutong.view.serviceProvider.fragment.main

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.serviceProvider.StatisticsForServiceOfficeResponse

class SerProHomePresenter : BasePresenter<SerProHomeContract.View>(), SerProHomeContract.Presenter {

    override fun statisticsForServiceOffice(b: Boolean) {
        val params = getParams()
        // Mapping of tab index to server code: "0"→"0", "1"→"2", "2"→"1", "3"→"4", "4"→"3". Any
        // other value, or a detached view, leaves timeType out of params.
        when (getView()?.getTimeType()) {
            "0" -> params["timeType"] = "0"//(0：全部	1:昨日	2:本日	3:上个月	4:本月)
            "1" -> params["timeType"] = "2"
            "2" -> params["timeType"] = "1"
            "3" -> params["timeType"] = "4"
            "4" -> params["timeType"] = "3"
        }
        // getSignParams is forced with !!, so this throws if the view is detached when the request
        // is built.
        doRequest(
            getService().statisticsForServiceOffice(getView()?.getSignParams(params)!!),
            b
        )
    }

    override fun dealResult(response: BaseResponse<*>) {
        //主页数据
        if (response is StatisticsForServiceOfficeResponse) {
            // A null data object produces no callback at all.
            response.data?.let { it ->
                if (it.code == "0000") {
                    getView()?.getStatisticsForServiceOfficeSuccess(it)
                } else {
                    getView()?.getStatisticsForServiceOfficeFail(it.msg)
                }

            }
        }
    }
}
