/*
 * Marker contracts for the environment switch screen; neither View nor Presenter adds any methods.
 */
package com.elrazo.hkshanghutong.view.user.activity.pwd

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface ChangeUrlContract {
    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<View> {

    }
}
