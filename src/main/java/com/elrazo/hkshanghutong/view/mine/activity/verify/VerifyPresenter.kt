/*
 * Validates the verification code, then sends a withdrawal request with the amount, settlement
 * account type and code. It also requests an SMS code for the stored user's mobile. Both requests
 * pass through getSignParams and doRequest. Replies arrive in dealResult, which picks the View
 * callback by response class and by whether the data code is "0000".
 */
package com.elrazo.hkshanghutong.view.mine.activity.verify

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawResponse
import com.elrazo.hkshanghutong.utils.SPUtils

class VerifyPresenter : BasePresenter<VerifyContract.View>(), VerifyContract.Presenter {


    override fun officedraw() {
        // checkParams returns true on invalid input after showing a toast, so the request is
        // skipped.
        if (checkParams()) return
        val params = getParams()
        params["drawAmount"] = view?.getTradeAmount()
        params["settAccType"] = view?.getTradeType()
        params["verifyCode"] = view?.getCode()
        doRequest(service.officedraw(view?.getSignParams(params)!!))
    }


    override fun sendCode() {
        var params = getParams()
        params["type"] = "4"
        params["mobile"] = SPUtils.getUserInfo()?.mobile
        params["oemUid"] = SPUtils.getValue("OEM_UID")
        doRequest(service.sendCode(view?.getSignParams(params)!!))
    }

    /**
     * Data with any code other than "0000" goes to the fail callback. A null data field, or any
     * other response type, produces no callback at all.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is VerifyCodeResponse) {
            response.data?.let {
                if ("0000" == it.code) {
                    view?.sendSuccess(it)
                } else {
                    view?.sendFail(it)
                }
            }
        } else if (response is OfficeDrawResponse) {
            response.data?.let {
                if ("0000" == it.code) {
                    view?.officedrawSuccess(it)
                } else {
                    view?.officedrawFail(it.msg)
                }
            }
        }
    }

    /**
     * A true result means invalid: the code must be non-blank and at least 6 characters long. With
     * no attached view nothing is checked and false is returned.
     */
    private fun checkParams(): Boolean {
        view?.apply {
            if (getCode().isNullOrBlank()) {
                showToast("验证码不能为空")
                return true
            }
            if (getCode()!!.length < 6) {
                showToast("请输入长度6位的验证码")
                return true
            }
        }
        return false
    }

}
