/*
 * Empty MVP contract for the add-card result screen; neither the view nor the presenter declares
 * any methods.
 */
package com.elrazo.hkshanghutong.view.payment.activity.card.result

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface AddCardBagResultContract {
    interface View : MvpView

    interface Presenter : MvpPresenter<View>
}
