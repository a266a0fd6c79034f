/*
 * Sends the union query with a fixed channel code and trade type plus the view's QR code URL,
 * signed through the view, then routes a QueryUnionResponse to the view according to its data
 * code.
 */
package com.elrazo.hkshanghutong.view.payment.activity.paymentWebView

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse

class PaymentWebViewPresenter : BasePresenter<PaymentWebViewContract.View>(), PaymentWebViewContract.Presenter{


    override fun queryUnion() {
        val params = getParams()
        params["channelBusCode"] = "80060020"
        params["qrCodeUrl"] = view?.getQrCodeUrl()
        params["tradeType"] = "PAYMENT_QR_CODE"
        doRequest(service.queryUnion(view?.getSignParams(params)!!), false)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is QueryUnionResponse -> {
                response.data?.let {
                    // Only "0000" counts as success; when data is null nothing is called on the
                    // view.
                    if (it.code == "0000") {
                        view?.onQueryUnionSuccess(it)
                    } else {
                        view?.onQueryUnionFail(it.msg)
                    }
                }
            }
        }
    }


}
