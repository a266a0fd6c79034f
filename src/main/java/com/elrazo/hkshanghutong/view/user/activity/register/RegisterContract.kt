/*
 * Defines the two sides of the registration MVP pair. The view calls sendCode or register, and the
 * presenter reads the current input through the view's getters, validates it, and then answers
 * through the success, failure or setSendEnable callbacks.
 */
package com.elrazo.hkshanghutong.view.user.activity.register

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.user.RegisterResponse

/**
 * @desc: 注册页面
 */
interface RegisterContract {

    /**
     * Each action reads input from the attached view at call time, so the getters must reflect the
     * widgets' current text.
     */
    interface Presenter : MvpPresenter<View> {

        /**
         * 发送短信验证码
         */
        fun sendCode()

        /**
         * 提交注册
         */
        fun register()
    }

    /**
     * In RegisterActivity the getters return widget text untrimmed, so presenter checks see
     * leading and trailing spaces.
     */
    interface View : MvpView {

        /**
         * 注册成功
         */
        fun registerSuccess(it: RegisterResponse.RegisterInfo)

        /**
         * 注册失败
         */
        fun registerFail(it: RegisterResponse.RegisterInfo)

        /**
         * 发送验证码成功
         */
        fun sendSuccess(it: VerifyCodeInfo)

        /**
         * 发送验证码失败
         */
        fun sendFail(it: VerifyCodeInfo)

        /**
         * 设置发送按钮可用
         */
        fun setSendEnable()

        /**
         * 邀请码
         */
        fun getInviteCode() : String

        /**
         * 获取手机号码
         */
        fun getPhone() : String

        /**
         * 获取密码
         */
        fun getPwd() : String

        /**
         * 确认密码
         */
        fun getConPwd () : String

        /**
         * 获取验证码
         */
        fun getCode() : String

        /**
         * 是否勾选协议
         */
        fun getCheckStatus(): Boolean
    }
}
