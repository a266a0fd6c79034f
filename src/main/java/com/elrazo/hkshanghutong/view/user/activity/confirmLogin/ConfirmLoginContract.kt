/*
 * Declares the view and presenter roles for the confirm-login screen; neither adds members.
 */
package com.elrazo.hkshanghutong.view.user.activity.confirmLogin

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface ConfirmLoginContract {
    interface View : MvpView

    interface Presenter : MvpPresenter<View> {

    }
}
