/*
 * Validates the registration input, then sends signed requests to request an SMS code or to
 * register, and routes each response to the matching view callback. The type field records which
 * action is running, so checkParams applies the registration-only checks just for register.
 * sendCode and register set type before validating. dealResult chooses the callback from the
 * response class and the code in its data, and a response with null data gets no callback.
 */
package com.elrazo.hkshanghutong.view.user.activity.register

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.model.data.user.RegisterResponse
import com.elrazo.hkshanghutong.utils.PhoneUtils

class RegisterPresenter : BasePresenter<RegisterContract.View>(), RegisterContract.Presenter {


    //type 0:发送验证码 1:注册
    var type = 0

    /**
     * 发送短信验证码
     */
    override fun sendCode() {
        // Type is set before checkParams because the extra checks depend on it. A code request
        // after a failed registration still runs only the phone and password checks.
        type = 0
        // True means a check failed and a toast has already been shown, so only the send button
        // needs re-enabling.
        if (checkParams()) {
            //如果条件判断不通过
            getView()?.setSendEnable()
        } else {
            val params = getParams()
            params["type"] = "1"
            params["mobile"] = getView()?.getPhone()
            params["commendCode"] = getView()?.getInviteCode()
            params["oemUid"] = ""
            doRequest(getService().sendCode(getView()?.getSignParams(params)!!))
        }

    }

    /**
     * 注册提交
     */
    override fun register() {
        type = 1
        // A failed check makes no view callback here, since the register button is never disabled;
        // the toast from checkParams is the only feedback.
        if (!checkParams()) {
            val params = getParams()
            params["mobile"] = getView()?.getPhone()
            params["password"] = getView()?.getPwd()
            params["verifyCode"] = getView()?.getCode()
            params["commendCode"] = getView()?.getInviteCode()
            params["oemUid"] = ""
            doRequest(getService().register(getView()?.getSignParams(params)!!))
        }
    }

    /**
     * 处理结果
     */
    override fun dealResult(response: BaseResponse<*>) {
        // A data code equal to "0000" routes to the success callback, and any other code routes to
        // the failure callback.
        if (response is VerifyCodeResponse) {
            val data = response.data
            if (data != null) {
                if (data.code == "0000") {
                    getView()?.sendSuccess(data)
                } else {
                    getView()?.sendFail(data)
                }
            }
        } else if (response is RegisterResponse) {
            val data = response.data
            if (data != null) {
                if (data.code == "0000") {
                    getView()?.registerSuccess(data)
                } else {
                    getView()?.registerFail(data)
                }
            }
        }

    }

    /**
     * 检测输入
     */
    private fun checkParams(): Boolean {
        // Returns true as soon as one check fails, after showing a toast. Order: empty phone,
        // phone format, password, then for registration only: confirm password equal, blank code,
        // code length 6, agreement ticked.
        val view = getView() ?: return false
        // checkPhone and checkPwd come from BasePresenter, and a true result from them ends
        // validation with true.
        if (checkPhone(view.getPhone())) {
            return true
        } else if (!PhoneUtils.isMobileNO(view.getPhone())) {
            view.showToast("手机号码格式错误")
            return true
        } else if (checkPwd(view.getPwd())) {
            return true
        } else if (type == 1) {
            // The comparison is exact and untrimmed, so "abc " and "abc" count as different.
            if (view.getPwd() != view.getConPwd()) {
                view.showToast("两次密码不一致")
                return true
            } else if (view.getCode().isBlank()) {
                view.showToast("请输入验证码")
                return true
            } else if (view.getCode().length != 6) {
                view.showToast("请输入6位的验证码")
                return true
            } else if (!view.getCheckStatus()) {
                view.showToast("请勾选用户服务协议和隐私政策！")
                return true
            }
        }
        // For a code request (type 0), reaching this line means the phone and password checks
        // passed.
        return false
    }
}
