/*
 * Sends the jump URL query through the shared request path and routes the reply to the view.
 * dealResult runs the base handling first. Then, for a CreditCardAgentUrlResponse, code "0000"
 * leads to the view's success callback and any other code leads to the failure callback with the
 * response message.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.CreditCardAgentUrlResponse

class ServiceCenterPresenter : BasePresenter<ServiceCenterContract.View>(), ServiceCenterContract.Presenter {

    override fun queryMerchantServeJumpUrl() {
        // The parameters are signed by the view, so a view must be attached; with none, the !!
        // throws before any request is sent.
        doRequest(getService().queryMerchantServeJumpUrl(getView()?.getSignParams(getParams())!!),false)
    }

    override fun dealResult(response: BaseResponse<*>) {
        super.dealResult(response)
        when(response) {

            is CreditCardAgentUrlResponse -> {
                // When the response has no data, neither callback runs and the view gets no reply.
                response.data?.let {
                    if (it.code == "0000"){
                        getView()?.queryMerchantServeJumpUrlSuccess(it)
                    }else{
                        getView()?.queryMerchantServeJumpUrlFail(it.msg)
                    }
                }
            }

        }
    }


}
