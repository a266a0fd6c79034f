/*
 * Defines the calls between the pay password screen and its presenter. The view supplies both
 * entries and the verify code, and it receives the status or a failure message.
 */
package com.elrazo.hkshanghutong.view.mine.activity.payPasswordSetting

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface PayPasswordSettingContract {

    interface View : MvpView {

        fun getFirstPwd(): String?

        fun getSecondPwd(): String?

        fun getVerifyCode(): String?

        fun showSetResult(passwdStatus: String?)

        fun showSetNewResult(passwdStatus: String?)

        fun showSetResultFail(msg: String?)

    }

    interface Presenter : MvpPresenter<View> {

        fun setPayPasswd(codeType: String?)

    }

}
