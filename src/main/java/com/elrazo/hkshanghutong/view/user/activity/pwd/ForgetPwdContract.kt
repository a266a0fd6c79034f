/*
 * Defines the MVP contract for password reset: the presenter runs three requests, the OEM lookup,
 * the code send and the reset. The view reports the results of these requests back to the user. It
 * also supplies each form field and device detail that the presenter puts into those requests.
 */
package com.elrazo.hkshanghutong.view.user.activity.pwd

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.user.LoginAccountResponse

interface ForgetPwdContract {

    interface Presenter : MvpPresenter<View> {
        fun sendCode(oemUid:String?)
        fun forgetsPwd()
        fun loginAccunt()
    }

    interface View : MvpView{
        /**
         * isFinish defaults to false for a sent code; the presenter passes true after a completed
         * reset.
         */
        fun sendSuccess(it: VerifyCodeInfo,isFinish:Boolean =false)
        fun sendFail(it: VerifyCodeInfo)
        fun loginAccountSuccess(it: LoginAccountResponse.LoginOemInfo)
        fun loginAccountFail(msg:String?)
        fun setSendEnable()
        fun getPwd():String
        fun getConPwd():String
        fun getPhone():String
        fun getLocation():String
        fun getDeviceType():String
        fun getDeviceSN():String
        fun getDeviceOSVer():String
        fun getLoginType():String
        fun getCode():String
        fun getOemUid():String?
    }
}
