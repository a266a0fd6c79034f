/*
 * Validates the form and builds signed request maps for the OEM lookup, the code send and the
 * password reset. Each request goes through doRequest. The reply comes back through dealResult,
 * which uses the response class and the shared type flag to pick the view callback.
 */
package com.elrazo.hkshanghutong.view.user.activity.pwd

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.model.data.user.LoginAccountResponse
import com.elrazo.hkshanghutong.utils.PhoneUtils

class ForgetPwdPresenter : BasePresenter<ForgetPwdContract.View>(),ForgetPwdContract.Presenter {

    /**
     * 0 for a code send, 1 for a reset; set before validation and read by dealResult. loginAccunt
     * leaves it unchanged.
     */
    var type:Int=0
    /**
     * 发送验证码
     */
    override fun sendCode(oemUid:String?){
        type=0
        // A true result means validation failed and a toast was shown, so Send is re-enabled and
        // nothing is sent.
        if(checkParams()){
            view?.setSendEnable()
            return
        }
        val map = params
        map.put("mobile", view?.getPhone())
        map.put("type", "2")
        map.put("oemUid", oemUid)
        // The view signs the finished map before it is handed to the service call.
        doRequest(service.sendCode(view!!.getSignParams(map)))
    }

    /**
     * 忘记密码
     */
    override fun forgetsPwd(){
        type=1
        if(checkParams()){
            return
        }
        val map = params
        map.put("mobile", view?.getPhone())
        map.put("verifyCode", view?.getCode())
        map.put("password", view?.getPwd())
        map.put("oemUid", view?.getOemUid())
        map.put("isService",view?.getLoginType())
        doRequest(service.forgetsPwd(view!!.getSignParams(map)))
    }

    /**
     * 根据手机号 获取 oemID
     */
    override fun loginAccunt(){
        // Only the phone is checked before the lookup; a true result means it was rejected.
        if(checkPhone(view?.getPhone())){
            view?.setSendEnable()
            return
        }
        val map = params
        map.put("mobile", view?.getPhone())
        map.put("password", view?.getPwd())
        map.put("verifyCode", view?.getCode())
        map.put("deviceSN",view?.getDeviceSN())
        map.put("deviceType",view?.getDeviceType())
        map.put("deviceOSVer",view?.getDeviceOSVer())
        map.put("deviceLocation",view?.getLocation())
        map.put("isService",view?.getLoginType())

        // The reply arrives as a LoginAccountResponse and reaches loginAccountSuccess or
        // loginAccountFail.
        doRequest(service.loginAccount(view!!.getSignParams(map)))
    }

    override fun dealResult(response: BaseResponse<*>) {
        // Only "0000" counts as success; a response with null data reaches no callback at all.
        if(response is VerifyCodeResponse) {
            response.data?.let {
                if("0000" == it.code){
                    if (type==0){
                        view?.sendSuccess(it)
                    }else{
                        view?.sendSuccess(it,true)
                    }
                }else{
                    view?.sendFail(it)
                }
            }
        }else if(response is LoginAccountResponse) {
            response.data?.let {
                if("0000" == it.code){
                    view?.loginAccountSuccess(it)
                }else{
                    view?.loginAccountFail(it.msg)
                }
            }
        }
    }

    /**
     * 核验参数
     */
    private fun checkParams(): Boolean {
        // Returns true on the first failed check, after its toast; with no attached view it
        // returns false.
        val mView = view ?: return false
        if(checkPhone(mView.getPhone())){
            return true
        }
        if (!PhoneUtils.isMobileNO(mView.getPhone())) {
            mView.showToast("手机号码格式错误")
            return true
        }
        // Code and password checks apply only to the reset, because a code send has no code yet.
        if(type==1){
            if (mView.getCode().isNullOrBlank()) {
                mView.showToast("验证码不能为空")
                return true
            }
            // The code must be exactly 6 characters, so "12345" and "1234567" are both rejected.
            if (mView.getCode().length != 6) {
                mView.showToast("请输入6位的验证码")
                return true
            }
            if(checkPwd(mView.getPwd())){
                return true
            }
            if (mView.getConPwd().isNullOrBlank()) {
                mView.showToast("确认密码不能为空")
                return true
            }
            if (mView.getPwd() != mView.getConPwd()) {
                mView.showToast("两次密码不一致")
                return true
            }
        }
        return false
    }
}
