/*
 * Declares the order details screen's view and presenter contracts, adding nothing to MvpView and
 * MvpPresenter.
 */
package com.elrazo.hkshanghutong.view.mine.activity.pay.order.details

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface PayOrderDetailsContract {
    interface View : MvpView

    interface Presenter : MvpPresenter<View>
}
