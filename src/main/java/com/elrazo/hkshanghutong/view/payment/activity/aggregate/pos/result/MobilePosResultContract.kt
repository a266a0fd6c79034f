/*
 * Declares empty View and Presenter contracts for the POS result screen, binding
 * MobilePosResultActivity and its presenter to the base MVP types.
 */
package com.elrazo.hkshanghutong.view.payment.activity.aggregate.pos.result

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface MobilePosResultContract {

    interface View : MvpView

    interface Presenter :MvpPresenter<View>
}
