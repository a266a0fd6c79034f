/*
 * Presenter for the password/SMS login screen. Each request method checks the view's input through
 * checkParams, builds the params map, has the view sign it with getSignParams and passes the
 * resulting call to doRequest. Replies come back through dealResult, which routes them by response
 * type to the view. The type field must be set before checkParams runs, because it decides whether
 * the SMS code is checked.
 */
package com.elrazo.hkshanghutong.view.user.activity.login.loginPwd

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.model.data.user.LoginAccountResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateFaceAuthResponse
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.SPUtils

import java.util.HashMap

class LoginPwdPresenter : BasePresenter<LoginPwdContract.View>() , LoginPwdContract.Presenter{

    /**
     * 0 while sending a code and 1 while logging in. Only checkParams reads it, to require the SMS
     * code for a code-mode login.
     */
    var type = 0

    /**
     * 发送验证码
     */
    override fun sendCode() {
        type = 0
        // checkParams returns true on failure. The code field is not checked here because type is
        // 0, and the view is told through setSendEnable.
        if(checkParams()){
            view?.setSendEnable()
            return
        }
        val params = params
        params["type"] = "10"
        params["mobile"] = view?.phone
        params["oemUid"] = ""
        doRequest(service.sendCode(view?.getSignParams(params)!!))
    }

    /**
     * 实名认证结果查询
     */
    override fun checkFaceAuth(hashMap: HashMap<String, String>) {
        val params = params
        params.putAll(hashMap)
        params.put("deviceCid", SPUtils.getValue("deviceCid"))
        // Unlike the other requests, this one skips checkParams and sends the caller's map plus
        // the stored deviceCid.
        doRequest(service.logincheckFaceAuth(view?.getSignParams(params)!!), true)
    }


    /**
     * 登录
     */
    override fun loginAccount() {
        type = 1
        // A failed check returns with no request, and any message comes from checkParams itself.
        if(checkParams()){
            return
        }
        val params = params
        params["mobile"] = view?.phone
        params["password"] = view?.pwd
        params["deviceType"] = view?.deviceType
        params["deviceOSVer"] = view?.deviceOSVer
        params["deviceLocation"] = view?.location
        params["isService"] = view?.loginType
        doRequest(service.loginAccount(view?.getSignParams(params)!!))
    }

    /**
     * 登录
     */
    override fun login(oemUid : String?) {
        type = 1
        if(checkParams()){
            return
        }
        val params = params
        params["mobile"] = view?.phone
        params["password"] = view?.pwd
        params["oemUid"] = oemUid
        // Password mode sends loginType 0. SMS mode sends loginType 1 plus the 6-character code,
        // which checkParams has already required because type is 1.
        if(view?.loginStatus!!){
            params["loginType"] = "0"
        }else{
            params["loginType"] = "1"
            params["verifyCode"] = view?.code
        }
        params["deviceSN"] = view?.deviceSN
        params["deviceType"] = view?.deviceType
        params["deviceOSVer"] = view?.deviceOSVer
        params["deviceLocation"] = view?.location
        params["isService"] = view?.loginType
        params["isFaceAuth"] = "1"
        params["userType"] = view?.userType
        params["deviceCid"] = SPUtils.getValue("deviceCid")
        doRequest(service.login(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        // Every branch treats data code 0000 as success. A null data field is dropped with no
        // callback, and any other response type is ignored.
        when (response) {
            is UserResponse -> {
                val info = response.data
                info?.let {
                    if(it.code == "0000"){
                        view?.loginSuccess(info)
                    }else{
                        view?.loginFail(info)
                    }
                }
            }
            is VerifyCodeResponse ->{
                val info = response.data
                info?.let {
                    if(it.code == "0000"){
                        view?.sendSuccess(info)
                    }else{
                        view?.sendFail(info)
                    }
                }
            }
            is  UpdateFaceAuthResponse ->{
                val info = response.data
                info?.let {
                    if(it.code == "0000") {
                        view?.checkFaceAuthResultSuccess(info)
                    }else{
                        view?.checkFaceAuthResultFail(info.msg)
                    }
                }
            }
            is LoginAccountResponse ->{
                val info = response.data
                info?.let {
                    if(it.code == "0000") {
                        view?.loginAccountSuccess(info)
                    }else{
                        view?.loginAccountFail(info.msg)
                    }
                }
            }
        }
    }

    /**
     * 检查参数
     */
    private fun checkParams(): Boolean {
        view?.let {
            // checkPhone and checkPwd are inherited, and a true result is taken as failure.
            if(checkPhone(it.phone)){
                return true
            }
            if(!PhoneUtils.isMobileNO(it.phone)){
                it.showToast("手机号格式错误")
                return true
            }
            // Example: with loginStatus false, type 1 and code "12345", the code passes the blank
            // test but fails the length test, so a toast asks for the 6-digit code and the method
            // returns true.
            if(it.loginStatus) {
                if(checkPwd(it.pwd , true)){
                    return true
                }
            }else{
                if(type == 1){
                    if(it.code.isNullOrBlank()){
                        it.showToast("请输入短信验证码")
                        return true
                    }
                    if(it.code.length!= 6){
                        it.showToast("请输入6位的验证码")
                        return true
                    }
                }
            }
        }
        // A null view skips every check and reports success.
        return false
    }
}
