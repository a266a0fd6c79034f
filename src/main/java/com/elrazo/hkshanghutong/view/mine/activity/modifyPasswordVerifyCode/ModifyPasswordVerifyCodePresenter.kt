/*
 * Sends the SMS verification request for the view's phone and code type, then turns the reply into
 * a success or failure callback on the view.
 */
package com.elrazo.hkshanghutong.view.mine.activity.modifyPasswordVerifyCode

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.utils.PhoneUtils

class ModifyPasswordVerifyCodePresenter : BasePresenter<ModifyPasswordVerifyCodeContract.View>()
        , ModifyPasswordVerifyCodeContract.Prensenter {

    override fun sendCode() {
        // Invalid input re-enables the send button, which the activity disabled before calling.
        if (checkParams()) {
            view?.setSendEnable()
            return
        }
        val params = params
        params["type"] = view?.getType()
        params["mobile"] = view?.getPhone()
        // The view signs the params before the request, and the reply arrives in dealResult.
        doRequest(service.sendCode(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is VerifyCodeResponse) {
            response.data?.let {
                // Only "0000" counts as success and any other code goes to sendFail. Null data
                // calls neither.
                if (it.code == "0000") {
                    view?.sendSuccess(it)
                } else {
                    view?.sendFail(it)
                }
            }
        }
    }

    /**
     * Returns true to reject the input. With no view attached it returns false.
     */
    private fun checkParams(): Boolean {
        view?.let {
            if (checkPhone(it.getPhone())) {
                return true
            }
            if (!PhoneUtils.isMobileNO(it.getPhone())) {
                it.showToast("手机号格式错误")
                return true
            }
        }
        return false
    }
}
