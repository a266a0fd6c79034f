/*
 * Sends the signed agent link request and routes its reply to the view. Code "0000" calls the
 * success callback with the data, and any other code calls the failure callback with its message.
 */
package com.elrazo.hkshanghutong.view.home.fragment.footer.repayment

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.CreditCardAgentUrlResponse

class RepaymentPresenter : BasePresenter<RepaymentContract.View>(),
    RepaymentContract.Presenter {


    override fun queryCreditCardAgentJumpUrl() {
        //请求
        doRequest(service.queryCreditCardAgentJumpUrl(view?.getSignParams(params)!!), false)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is CreditCardAgentUrlResponse -> {
                // A reply with null data reaches neither callback, so the fragment keeps its empty
                // link.
                response.data?.let {
                    if (it.code == "0000") {
                        view?.queryCreditCardAgentJumpUrlSuccess(it)
                    } else {
                        view?.queryCreditCardAgentJumpUrlFail(it.msg)
                    }
                }
            }
        }
    }


}
