/*
 * Defines the guide screen's contract. The presenter sends tourist login, guide image and logout
 * requests, and the view gets a success or failure callback for login and for images; logout has
 * no callback.
 */
package com.elrazo.hkshanghutong.view.main.activity.guide

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.main.WelcomeMouldResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse

interface GuideContract {

    interface View : MvpView {

        //登录成功执行
        fun tourisLoginSuccess(it: UserResponse.UserInfo)

        //游客登录失败
        fun tourisLoginFail(msg: String?)

        //欢迎页图片获取成功
        fun welcomeMouldSuccess(it: WelcomeMouldResponse.WelcomeMouldInfo)

        //欢迎页图片获取失败
        fun welcomeMouldFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        //游客登录接口
        fun touristLogin()

        //启动引导图片
        fun welcomeMould(type: String)

        //退出登录 接口
        fun loginOut()

    }
}
