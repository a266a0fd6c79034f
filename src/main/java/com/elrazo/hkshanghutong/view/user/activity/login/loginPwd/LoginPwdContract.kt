/*
 * Contract between the password/SMS login screen and its presenter. The presenter pulls form and
 * device values from the view through getters, sends requests, and reports each outcome back
 * through a success/fail callback pair. The extension properties at the end let the presenter read
 * those getters as properties.
 */
package com.elrazo.hkshanghutong.view.user.activity.login.loginPwd

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.user.LoginAccountResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateFaceAuthResponse

import java.util.HashMap

interface LoginPwdContract {

    interface Presenter : MvpPresenter<View>{
        fun sendCode()
        fun checkFaceAuth(hashMap: HashMap<String, String>)
        fun loginAccount()
        fun login(oemUid : String?)
    }

    /**
     * getLoginStatus picks the mode. True means password login and false means SMS-code login, and
     * the mode changes both the validation and the login fields sent.
     */
    interface View : MvpView{

        fun getPhone(): String

        fun getPwd(): String

        fun getLoginStatus(): Boolean

        fun getCode(): String

        fun getDeviceSN(): String
        fun getDeviceType(): String
        fun getDeviceOSVer(): String
        fun getLocation(): String
        fun getLoginType(): String

        fun getUserType(): String


        /**
         * Called only when sendCode's input check fails, with no request made.
         */
        fun setSendEnable()
        /**
         * In LoginPwdPresenter.dealResult, each pair below is chosen by whether the response data
         * code equals 0000.
         */
        fun sendSuccess(result : VerifyCodeInfo)
        fun sendFail(result: VerifyCodeInfo)
        fun loginSuccess(result : UserResponse.UserInfo)
        fun loginFail(result : UserResponse.UserInfo)
        fun checkFaceAuthResultSuccess(result: UpdateFaceAuthResponse.UpdateFaceAuthInfo)
        fun checkFaceAuthResultFail(msg: String?)
        fun loginAccountSuccess(result: LoginAccountResponse.LoginOemInfo)
        fun loginAccountFail(msg: String?)
    }
}

// The screen implements the getters above as functions; the presenter reads them as properties.
internal val LoginPwdContract.View.phone get() = getPhone()
internal val LoginPwdContract.View.pwd get() = getPwd()
internal val LoginPwdContract.View.loginStatus get() = getLoginStatus()
internal val LoginPwdContract.View.code get() = getCode()
internal val LoginPwdContract.View.deviceSN get() = getDeviceSN()
internal val LoginPwdContract.View.deviceType get() = getDeviceType()
internal val LoginPwdContract.View.deviceOSVer get() = getDeviceOSVer()
internal val LoginPwdContract.View.location get() = getLocation()
internal val LoginPwdContract.View.loginType get() = getLoginType()
internal val LoginPwdContract.View.userType get() = getUserType()
