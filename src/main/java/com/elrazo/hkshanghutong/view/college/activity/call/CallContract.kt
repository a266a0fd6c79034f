/*
 * Declares empty view and presenter interfaces pairing the call screen with its presenter.
 */
package com.elrazo.hkshanghutong.view.college.activity.call

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface CallContract {

    interface View : MvpView{
    }

    interface Presenter : MvpPresenter<View> {

    }
}
