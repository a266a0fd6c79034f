/*
 * Declares empty view and presenter contracts that bind the payment result screen to its
 * presenter.
 */
package com.elrazo.hkshanghutong.view.order.activity.payResult

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface PayResultContract {

    interface View : MvpView {
    }

    interface Presenter : MvpPresenter<View>
}
