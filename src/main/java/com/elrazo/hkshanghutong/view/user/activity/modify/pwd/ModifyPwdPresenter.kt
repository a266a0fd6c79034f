/*
 * Validates the change-password form and sends two signed requests: one asks for a verification
 * code for the logged-in mobile, and the other submits the old password, the new password and the
 * code. Each entry point sets the shared type field first, and dealResult reads that field to
 * decide how a success is reported. Form values come from the view's getters, and mobile, login
 * type and OEM id come from SPUtils.
 */
package com.elrazo.hkshanghutong.view.user.activity.modify.pwd

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.utils.EditTextContentUtil
import com.elrazo.hkshanghutong.utils.SPUtils

class ModifyPwdPresenter : BasePresenter<ModifyPwdContract.View>(), ModifyPwdContract.Presenter {

    /**
     * Set to 0 by sendCode and 1 by modifyPwd. Both requests return a VerifyCodeResponse, so this
     * field is the only way dealResult tells them apart, and it reflects whichever call ran last.
     */
    var type = 0;
    override fun sendCode() {
        type = 0
        //判空
        if (checkParams()) {
            view?.setSendEnable()
            return
        }
        val params = getParams()
        params["mobile"] = SPUtils.getUserInfo()?.mobile
        params["type"] = "6"
        params["oemUid"] = SPUtils.getValue("OEM_UID")
        doRequest(service.sendCode(view!!.getSignParams(params)))
    }

    override fun modifyPwd() {
        type = 1
        //判空
        if (checkParams()) {
            return
        }
        val params = getParams()
        params["mobile"] = SPUtils.getUserInfo()?.mobile
        params["oldPassword"] = view?.getOldPwd()
        params["verifyCode"] = view?.getCode()
        params["newPassword"] = view?.getNewPwd()
        params["isService"] = SPUtils.getValue("LOGIN_TYPE")
        params["oemUid"] = SPUtils.getValue("OEM_UID")
        doRequest(service.modifyPwd(view!!.getSignParams(params)))
    }

    /**
     * A null data field does nothing. A code of "0000" counts as success and, after a password
     * change, also passes isFinish = true. Any other code goes to sendFail with the same payload.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is VerifyCodeResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    if (type == 0) {
                        view?.sendSuccess(it)
                    } else {
                        view?.sendSuccess(it, isFinish = true)
                    }
                } else {
                    view?.sendFail(it)
                }
            }
        }
    }

    /**
     * Returns true to stop the request after toasting the first problem, checked in this order:
     * old password, new password, old equal to new, empty confirmation, mismatch, empty code,
     * short code. It returns false if type is not 1 or there is no view. Example: code "12345" is
     * not blank, but its length of 5 is under 6, so the short-code toast shows.
     */
    private fun checkParams(): Boolean {
        view?.let {
            if (type == 1) {
                if (checkInputPwd(it.getOldPwd(), 0)) {
                    return true
                }
                if (checkInputPwd(it.getNewPwd(), 1)) {
                    return true
                }
                if (it.getOldPwd() == it.getNewPwd()) {
                    it.showToast("新密码不可以与旧密码一致")
                    return true
                }
                when {
                    it.getConPwd().isNullOrBlank() -> {
                        it.showToast("请再次输入新的登录密码")
                        return true
                    }
                    it.getNewPwd() != it.getConPwd() -> {
                        it.showToast("两次新密码不相同，请重新输入")
                        return true
                    }
                    it.getCode().isNullOrBlank() -> {
                        it.showToast("请输入验证码")
                        return true
                    }
                    it.getCode()!!.length < 6 -> {
                        it.showToast("请输入6位的验证码")
                        return true
                    }
                    else -> return false
                }
            }
        }
        return false
    }

    /**
     * i only picks the empty-field toast (0 for the old password, 1 for the new one). A length
     * under 8 and a failed isContent check share one toast.
     */
    private fun checkInputPwd(pwd: String?, i: Int): Boolean {
        when {
            pwd.isNullOrBlank() -> {

                if (i == 0) {
                    view?.showToast("请输入原登录密码")
                } else {
                    view?.showToast("请输入新的登录密码")
                }
                return true
            }
            pwd!!.length < 8 -> {
                view?.showToast("请输入8 - 16的字母及数字组合")
                return true
            }
            !EditTextContentUtil.isContent(pwd) -> {
                view?.showToast("请输入8 - 16的字母及数字组合")
                return true
            }
            else -> {
                return false
            }
        }
    }
}
