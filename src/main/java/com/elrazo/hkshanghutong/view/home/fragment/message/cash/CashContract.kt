/*
 * Empty view and presenter interfaces for the cash screen, adding nothing to MvpView or
 * MvpPresenter.
 */
package com.elrazo.hkshanghutong.view.home.fragment.message.cash

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface CashContract {
    interface View : MvpView
    interface Presenter : MvpPresenter<View>
}
