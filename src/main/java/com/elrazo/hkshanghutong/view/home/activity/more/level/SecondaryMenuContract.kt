/*
 * Declares empty view and presenter roles that bind the secondary menu screen to its presenter.
 */
package com.elrazo.hkshanghutong.view.home.activity.more.level

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface SecondaryMenuContract {
    interface View : MvpView {
    }
    interface Presenter : MvpPresenter<View> {
    }
}
