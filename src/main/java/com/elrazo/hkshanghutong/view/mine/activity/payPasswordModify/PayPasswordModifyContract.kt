/*
 * Defines the contract between the payment-password screen and its presenter: the view supplies
 * the three passwords and the verify code, and it receives either a status or a failure message.
 */
package com.elrazo.hkshanghutong.view.mine.activity.payPasswordModify

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface PayPasswordModifyContract {

    interface View : MvpView {
        fun getOldPwd(): String?
        fun getFirstPwd(): String?
        fun getSecondPwd(): String?
        fun getVerifyCode(): String?
        fun showModiftResult(passwdStatus: String?)
        fun showModiftResultFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        fun modifyPayPasswd()

    }


}
