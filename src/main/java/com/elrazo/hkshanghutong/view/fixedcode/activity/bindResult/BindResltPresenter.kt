/*
 * Looks up device information for the SN the view supplies and hands the result back to it.
 * deviceInfo builds the parameter map, has the view sign it and sends it. dealResult then passes
 * the device list on when the data code is "0000", or the message otherwise.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.bindResult

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.DevicesInfoResponse

class BindResltPresenter: BasePresenter<BindResultContract.View>(),
    BindResultContract.Presenter {
    override fun deviceInfo(showLoading: Boolean) {
        val params = params
        // These are fixed filter values. pageSize 1 and pageIndex 1 ask for a single first page,
        // which is enough for the view's non-empty check.
        params["modelType"]="2"
        params["merOpenStatus"]="1"
        params["sn"]=view?.getSn()
        params["pageSize"] = "1"
        params["pageIndex"] = "1"
        // getSignParams must return a non-null map, or the !! throws before the request is made.
        doRequest(service.deviceInfo(view?.getSignParams(params)!!), showLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        super.dealResult(response)
        when (response) {
            is DevicesInfoResponse -> {
                // A null data body triggers neither callback, so the view keeps its initView
                // state.
                response.data?.apply {
                    if (code == "0000") {
                        view?.deviceInfoSuccess(fixedCodeDeviceInfo, false)
                    } else {
                        view?.deviceInfoFail(msg)
                    }
                }
            }
        }
    }
}
