/*
 * MVP pairing for the amount screen: the view only exposes the entered amount, and the presenter
 * declares nothing extra.
 */
package com.elrazo.hkshanghutong.view.payment.activity.collect.set

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface CollectSetAmountContract {
    interface View : MvpView {
        val amount: String
    }

    interface Presenter : MvpPresenter<CollectSetAmountContract.View>
}
