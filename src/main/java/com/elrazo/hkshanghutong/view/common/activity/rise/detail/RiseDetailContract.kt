/*
 * Declares the view and presenter roles of the rise detail screen, adding nothing to the base MVP
 * types.
 */
package com.elrazo.hkshanghutong.view.common.activity.rise.detail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface RiseDetailContract {
    interface View : MvpView
    interface Presenter : MvpPresenter<View>
}
