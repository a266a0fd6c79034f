/*
 * Pairs the logout screen with its presenter: the presenter exposes logOff and reports the outcome
 * through logOffSuccess or logOffFail.
 */
package com.elrazo.hkshanghutong.view.user.activity.logout

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

class LogoutContract {

    interface View : MvpView {
        fun logOffSuccess()

        fun logOffFail(msg: String)
    }

    interface Presenter : MvpPresenter<View> {
        fun logOff()
    }
}
