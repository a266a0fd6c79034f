/*
 * Pairs the transaction query screen's view and presenter types, adding no members beyond base
 * MVP.
 */
package com.elrazo.hkshanghutong.view.merService.activity.transactionSelect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface TransactionSelectContract {
    interface View : MvpView
    interface Presenter : MvpPresenter<View>
}
