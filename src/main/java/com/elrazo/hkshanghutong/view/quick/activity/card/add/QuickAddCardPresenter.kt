/*
 * Checks the add-card fields, then either requests a verification code or submits the card
 * binding, each with signed params. The shared type field records which of the two is running, so
 * checkParams knows whether the code is required. dealResult tells the replies apart by response
 * class and reports success only when the returned code is "0000". A reply with null data produces
 * no callback.
 */
package com.elrazo.hkshanghutong.view.quick.activity.card.add

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardResponse

class QuickAddCardPresenter : BasePresenter<QuickAddCardContract.View>(), QuickAddCardContract.Presenter {

    private var type = 0  //0 发送验证码 1 绑卡，绑卡时需校验验证码

    override fun sendCode() {
        type = 0
        // A failed check re-enables the send button that the view disabled on tap. The code field
        // is sent too, but it is not checked here because type is 0.
        if (checkParams()) {
            view?.setSendEnable()
            return
        }
        val params = params
        params["type"] = "3"
        params["mobile"] = view?.phone
        params["code"] = view?.code
        doRequest(service.sendCode(view?.getSignParams(params)!!))
    }

    override fun onlineBindCard() {
        type = 1
        if (checkParams()) {
            return
        }
        val params = params
        params["accountNo"] = view?.card
        params["reservedMobile"] = view?.phone
        params["verifyCode"] = view?.code
        doRequest(service.onlineBindCard(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is VerifyCodeResponse) {
            val data = response.data
            if (data != null) {
                if (data.code == "0000") {
                    view?.sendSuccess(data)
                } else {
                    view?.sendFail(data)
                }
            }
        } else if (response is OnlineBindCardResponse) {
            val data = response.data
            if (data != null) {
                if (data.code == "0000") {
                    view?.onlineBindCardSuccess(data)
                } else {
                    view?.onlineBindCardFail(data)
                }
            }
        }
    }

    /**
     * Returns true when input is missing, after toasting the first missing field in the order
     * card, phone, code. With no attached view it returns false.
     */
    private fun checkParams(): Boolean {
        val view = view
        if (view != null) {
            if (view.card.isNullOrBlank()) {
                view.showToast("请输入信用卡号")
                return true
            }
            if (view.phone.isNullOrBlank()) {
                view.showToast("请输入银行卡预留手机号")
                return true
            }
            if (type == 1 && view.code.isNullOrBlank()) {
                view.showToast("请输入短信验证码")
                return true
            }
        }
        return false
    }
}
