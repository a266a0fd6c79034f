/*
 * Empty view and presenter contracts for the merchant selection screen; neither declares a method.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merSelect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface MerSelectContract {
    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<View> {

    }
}
