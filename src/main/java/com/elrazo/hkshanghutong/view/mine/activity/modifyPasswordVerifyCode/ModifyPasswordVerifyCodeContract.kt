/*
 * Defines how the verify-code screen and its presenter talk. The presenter pulls phone and type
 * from View and pushes the send outcome back, while Prensenter exposes sendCode.
 */
package com.elrazo.hkshanghutong.view.mine.activity.modifyPasswordVerifyCode

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo

interface ModifyPasswordVerifyCodeContract {

    interface View : MvpView {

        fun getPhone(): String


        fun getType(): String

        fun sendFail(it: VerifyCodeInfo)

        fun sendSuccess(it: VerifyCodeInfo)

        fun setSendEnable()

    }

    interface Prensenter : MvpPresenter<View> {

        fun sendCode()


    }
}
