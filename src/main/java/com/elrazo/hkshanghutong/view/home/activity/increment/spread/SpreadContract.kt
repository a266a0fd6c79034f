/*
 * Declares empty MVP view and presenter interfaces linking SpreadActivity and SpreadPresenter.
 */
package com.elrazo.hkshanghutong.view.home.activity.increment.spread

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface SpreadContract {
    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<SpreadContract.View> {

    }
}
