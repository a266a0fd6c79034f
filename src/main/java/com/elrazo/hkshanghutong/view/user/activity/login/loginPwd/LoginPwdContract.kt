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
        fun login(oemUid : String)
    }

    interface View : MvpView{

        val phone : String

        val pwd : String

        /**
         * True selects password login (loginType "0"). False selects SMS-code login, where code
         * must be exactly six characters.
         */
        val loginStatus : Boolean

        val code : String

        val deviceSN: String
        val deviceType: String
        val deviceOSVer: String
        val location: String
        val loginType: String

        val userType: String


        /**
         * Called when sendCode stops on invalid input, so the send control can be used again.
         */
        fun setSendEnable()
        fun sendSuccess(result : VerifyCodeInfo)
        fun sendFail(result: VerifyCodeInfo)
        fun loginSuccess(result : UserResponse.UserInfo)
        fun loginFail(result : UserResponse.UserInfo)
        fun checkFaceAuthResultSuccess(result: UpdateFaceAuthResponse.UpdateFaceAuthInfo)
        fun checkFaceAuthResultFail(msg: String)
        fun loginAccountSuccess(result: LoginAccountResponse.LoginOemInfo)
        fun loginAccountFail(msg: String?)
    }
}
