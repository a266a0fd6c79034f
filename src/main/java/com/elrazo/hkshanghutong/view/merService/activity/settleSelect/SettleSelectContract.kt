/*
 * Declares the empty view and presenter contracts for the settlement query screen.
 */
package com.elrazo.hkshanghutong.view.merService.activity.settleSelect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface SettleSelectContract {


    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<View> {

    }


}
