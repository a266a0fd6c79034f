/*
 * Declares empty View and Presenter roles for the message screen, adding nothing to the base MVP
 * types.
 */
package com.elrazo.hkshanghutong.view.home.activity.message

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

/**
 * 站内信Contract
 */
interface StationMessageContract {

    interface View : MvpView

    interface Presenter : MvpPresenter<View>

}
