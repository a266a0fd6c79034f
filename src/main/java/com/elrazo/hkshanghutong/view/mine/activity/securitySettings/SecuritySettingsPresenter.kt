/*
 * Sends the payment-password state query and the password-free toggle request. It also routes each
 * reply to the matching view callback. The toggle request takes its status, and for "0" the
 * password, from view properties that the activity sets just before calling. Replies are told
 * apart by response type.
 */
package com.elrazo.hkshanghutong.view.mine.activity.securitySettings

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.home.HomePayPasswdQuery
import com.elrazo.hkshanghutong.model.data.mine.PayPasswordStateResponse

class SecuritySettingsPresenter : BasePresenter<SecuritySettingsContract.View>(),
    SecuritySettingsContract.Presenter {

    override fun payPasswdQuery() {
        // The shared params map is signed with nothing added.
        doRequest(service.payPasswdQuery(view?.getSignParams(params)!!), false)
    }

    override fun openPayPasswd() {
        val params = this.params
        params["status"] = view?.status
        // The password is only added when the switch is being opened; a status of "1" sends the
        // status alone.
        if (view?.status == "0") {
            params["payPasswd"] = decrypt(view?.openPwd)
        }
        doRequest(service.openPayPasswd(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is PayPasswordStateResponse -> {
                val data = response.data
                // A null data object triggers no callback, so the screen gets neither success nor
                // failure.
                if (data != null) {
                    // Only code "0000" counts as success; any other code passes the server's msg
                    // to the failure callback.
                    if (data.code == "0000") {
                        view?.openPayPasswdSuccess(data)
                    } else {
                        view?.openPayPasswdFail(data.msg)
                    }
                }
            }
            is HomePayPasswdQuery -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000") {
                        view?.HomePayPasswdQuerySuccess(data)
                    } else {
                        view?.HomePayPasswdQueryFail(data.msg)
                    }
                }
            }
        }
    }
}
