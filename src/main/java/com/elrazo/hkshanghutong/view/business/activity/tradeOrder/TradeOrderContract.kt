/*
 * Declares the empty view and presenter pair that links TradeOrderActivity to TradeOrderPresenter.
 */
package com.elrazo.hkshanghutong.view.business.activity.tradeOrder

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface TradeOrderContract {

    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<View> {

    }
}
