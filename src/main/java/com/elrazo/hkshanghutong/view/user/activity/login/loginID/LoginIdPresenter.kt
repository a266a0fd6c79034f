/*
 * Builds and sends two signed requests from values read off the view. loginAccunt sends the
 * credentials and device data without an oem, and its result lists the available oems. login sends
 * the same fields plus an oemUid and the stored deviceCid. Both calls validate the form first, and
 * dealResult routes each reply by its type and code to the matching view callback.
 */
package com.elrazo.hkshanghutong.view.user.activity.login.loginID

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.user.LoginAccountResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.SPUtils

class LoginIdPresenter : BasePresenter<LoginIdContract.View>(), LoginIdContract.Presenter {

    override fun loginAccunt() {
        // A true result from checkParams means validation failed and a message was already shown,
        // so no request is sent.
        if (checkParams()) return
        val params = getParams()
        params["mobile"] = getView()?.getPhone()
        params["password"] = getView()?.getPwd()
        params["deviceSN"] = getView()?.getDeviceSN()
        params["deviceType"] = getView()?.getDeviceType()
        params["deviceOSVer"] = getView()?.getDeviceOSVer()
        params["deviceLocation"] = getView()?.getLocation()
        doRequest(getService().loginAccount(getView()?.getSignParams(params)!!))
    }

    override fun login(oemUid: String?) {
        if (checkParams()) return
        val params = getParams()
        params["mobile"] = getView()?.getPhone()
        params["password"] = getView()?.getPwd()
        params["oemUid"] = oemUid
        params["deviceSN"] = getView()?.getDeviceSN()
        params["deviceType"] = getView()?.getDeviceType()
        params["deviceOSVer"] = getView()?.getDeviceOSVer()
        params["deviceLocation"] = getView()?.getLocation()
        // deviceCid comes from stored preferences and is sent only in this second step.
        params["deviceCid"] = SPUtils.getValue("deviceCid")
        doRequest(getService().login(getView()?.getSignParams(params)!!))
    }


    /**
     * Any other response type, or a null data field, produces no callback. Otherwise a code of
     * "0000" selects the success method and every other code selects the failure method.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is UserResponse) {
            response.data?.let { info ->
                if (info.code == "0000") {
                    getView()?.loginSuccess(info)
                } else {
                    getView()?.loginFail(info)
                }
            }
        } else if (response is LoginAccountResponse) {
            response.data?.let { info ->
                if (info.code == "0000") {
                    getView()?.loginAccountSuccess(info)
                } else {
                    getView()?.loginAccountFail(info.msg)
                }
            }
        }
    }

    /**
     * Checks run in order: phone via checkPhone, then phone format, then password. The first
     * failure yields true, and a detached view yields false.
     */
    private fun checkParams() = getView()?.run {
        if (checkPhone(getPhone())) {
            return@run true
        } else if (!PhoneUtils.isMobileNO(getPhone())) {
            showToast("手机号格式错误")
            return@run true
        } else if (checkPwd(getPwd(), true)) {
            return@run true
        }
        return@run false
    } ?: false

}
