/*
 * Pairs the choice screen with its presenter. welcomeMould takes a type string, and the view gets
 * back either the welcome info or a failure message, which may be null.
 */
package com.elrazo.hkshanghutong.view.user.activity.choice

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.main.WelcomeMouldResponse

interface ChoiceLoginContract {
    interface View : MvpView {

        fun welcomeMouldSuccess(it: WelcomeMouldResponse.WelcomeMouldInfo)

        fun welcomeMouldFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        fun welcomeMould(type: String)
    }
}
