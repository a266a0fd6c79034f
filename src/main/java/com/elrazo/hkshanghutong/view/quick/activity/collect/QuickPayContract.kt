/*
 * Pairs an empty view interface with a presenter typed to it, adding no methods.
 */
package com.elrazo.hkshanghutong.view.quick.activity.collect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface QuickPayContract {
    interface View : MvpView {}
    interface Presenter : MvpPresenter<View> {}
}
