/*
 * Declares empty view and presenter roles for the active list screen, adding nothing to the MVP
 * base interfaces.
 */
package com.elrazo.hkshanghutong.view.business.activity.seekActive

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface SeekActiveContract {
    interface Presenter : MvpPresenter<View> {
    }

    interface View : MvpView {
    }
}
