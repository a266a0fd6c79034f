/*
 * Contract between the password-change screen and its presenter. The presenter pulls the old, new
 * and confirmation passwords and the code through the view getters, then reports results back.
 */
package com.elrazo.hkshanghutong.view.user.activity.modify.pwd

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo

/**
 * 修改登录密码
 * */
interface ModifyPwdContract {

    interface View : MvpView{

        /**
         * isFinish defaults to false, which the screen treats as a code send that starts the
         * countdown. true means the change finished, and the result screen opens.
         */
        fun sendSuccess(msg: VerifyCodeInfo, isFinish: Boolean = false)
        fun sendFail(it: VerifyCodeInfo)
        fun setSendEnable()
        fun getOldPwd(): String
        fun getNewPwd(): String
        fun getConPwd(): String
        fun getCode(): String

    }

    interface Presenter : MvpPresenter<View>{

        fun sendCode()
        fun modifyPwd()
    }

}
