/*
 * Builds and sends the order-statistics request and routes its reply to the view.
 * busOrderStatistics adds officeCode, a fixed busCode and timeType to the base params, has the
 * view sign them, and passes the result to doRequest. dealResult then reports success only when
 * the reply's code is "0000".
 */
package com.elrazo.hkshanghutong.view.home.activity.header.directdetail

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.statistical.BusOrderStatisticsListResponse

class DirectDetailPresenter : BasePresenter<DirectDetailContract.View>(),
    DirectDetailContract.Presenter {
    override fun busOrderStatistics(isUpdate: Boolean, timeType: String, officeCode: String) {
        val params = this@DirectDetailPresenter.getParams()
        params["officeCode"] = officeCode
        //busCode	业务类型
        params["busCode"] = "8006"
        params["timeType"] = timeType

        // This needs an attached view that returns non-null signed params; otherwise the !!
        // operators throw. isUpdate is passed to doRequest unchanged.
        doRequest(service.busOrderStatistics(view!!.getSignParams(params)!!), isUpdate)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is BusOrderStatisticsListResponse -> {
                // When data is null, neither callback runs, so the view hears nothing about this
                // request.
                response.data?.let {
                    if (it.code == "0000") {
                        view?.busOrderStatisticsSuccess(it)
                    } else {
                        view?.busOrderStatisticsFail(it.msg)
                    }
                }
            }

        }
    }
}
