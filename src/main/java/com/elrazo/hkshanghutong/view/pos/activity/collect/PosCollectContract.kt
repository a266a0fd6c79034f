/*
 * Declares empty view and presenter roles for the collect screen, pairing MvpView with an
 * MvpPresenter of that view.
 */
package com.elrazo.hkshanghutong.view.pos.activity.collect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface PosCollectContract {
    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<View> {

    }
}
