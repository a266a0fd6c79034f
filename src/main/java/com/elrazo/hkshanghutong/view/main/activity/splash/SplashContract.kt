/*
 * Declares the splash MVP pair: the presenter issues the welcome and tourist-login requests, and
 * the view gets one success callback with parsed data or one fail callback with a message for
 * each.
 */
package com.elrazo.hkshanghutong.view.main.activity.splash

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.main.WelcomeMouldResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse

interface SplashContract {

    interface View : MvpView {
        // 欢迎页
        fun welcomeMouldSuccess(it: WelcomeMouldResponse.WelcomeMouldInfo)
        fun welcomeMouldFail(msg: String?)
        // 游客登录
        fun tourisLoginSuccess(it: UserResponse.UserInfo)
        fun tourisLoginFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        fun welcomeMould(type: String )
        fun touristLogin()
    }
}
