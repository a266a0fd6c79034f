/*
 * Defines the login contract between the screen and the presenter. The view supplies the form and
 * device values and receives the results of two calls. The presenter offers loginAccunt, which
 * yields oem choices, and login, which takes the chosen oem uid.
 */
package com.elrazo.hkshanghutong.view.user.activity.login.loginID

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.user.LoginAccountResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse

interface LoginIdContract {
    interface View : MvpView {
        fun getLocation(): String
        fun getPhone(): String
        fun getPwd(): String
        fun getDeviceType(): String
        fun getDeviceSN(): String
        fun getDeviceOSVer(): String
        fun loginSuccess(it: UserResponse.UserInfo)
        fun loginFail(it: UserResponse.UserInfo)
        fun loginAccountSuccess(it: LoginAccountResponse.LoginOemInfo)
        /**
         * Receives only the message text, whereas loginFail receives the whole info object.
         */
        fun loginAccountFail(it: String?)

    }

    interface Presenter : MvpPresenter<View> {
        fun loginAccunt()
        fun login(oemUid: String?)
    }
}
