/*
 * Builds signed requests for the face-auth URL and for merchant cancellation, then sends each
 * response to the view by its type, with result code "0000" counting as success.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.basicInfo

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.CurrencyResponse
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.home.FaceAuthUrlResponse

/**
 *    desc   : 基本信息
 */
class BasicInfoPresenter : BasePresenter<BasicInfoContract.View>(), BasicInfoContract.Presenter {

    /*换取注销url*/
    override fun getFaceAuthUrl(b: Boolean, callBackUrl: String?) {
        // The inherited parameter map gets the callback URL and fixed client, platform and service
        // values and is signed by the view before it is sent; b goes to doRequest unchanged.
        val params = params
        params["callBackUrl"] = callBackUrl
        params["clientType"] = "app"
        params["platform"] = "SHT"
        params["serviceType"] = "SHT"
        doRequest(service.getFaceAuthUrl(view?.getSignParams(params)!!), b)
    }

    override fun cancelMerInfo(mercNum: String, termSerialNo: String) {
        val params = params
        params["mercNum"] = mercNum
        params["termSerialNo"] = termSerialNo
        doRequest(service.cancelMerInfo(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        // The base handling runs first, and then the response type decides which view callback
        // gets the result.
        super.dealResult(response)
        if (response is FaceAuthUrlResponse) {
            val data = response.data
            // A face-auth response without data reaches neither callback.
            if (data != null) {
                if (data.code == "0000") {
                    view?.getFaceAuthUrlSuccess(data)
                } else {
                    view?.getFaceAuthUrlFail(data.msg)
                }
            }
        }
        else if (response is CurrencyResponse) {
            if (response.data?.code == "0000") {
                // toString turns a missing message into the text "null".
                view?.cancelMerInfoSuccess(response.data?.msg.toString())
            } else {
                view?.cancelMerInfoFail(response.data?.msg.toString())
            }
        }
    }
}
