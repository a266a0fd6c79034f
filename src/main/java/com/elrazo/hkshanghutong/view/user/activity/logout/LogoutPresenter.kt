/*
 * Sends the account deregistration request and turns its reply into one of the two view callbacks.
 */
package com.elrazo.hkshanghutong.view.user.activity.logout

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.CurrencyResponse
import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class LogoutPresenter : BasePresenter<LogoutContract.View>(), LogoutContract.Presenter {

    override fun logOff() {
        // The view signs the parameters from getParams before doRequest sends them, and the reply
        // later arrives in dealResult.
        doRequest(service.logOff(view!!.getSignParams(getParams())))
    }

    override fun dealResult(response: BaseResponse<*>) {
        // A reply that is not a CurrencyResponse, or that has null data, is dropped. Code "0000"
        // calls logOffSuccess, and any other code passes msg to logOffFail.
        response as? CurrencyResponse ?: return
        response.data?.let {
            when (it.code) {
                "0000" -> view?.logOffSuccess()
                else -> view?.logOffFail(it.msg!!)
            }
        }
    }
}
