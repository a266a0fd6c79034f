/*
 * Declares empty view and presenter contracts, so the quick mine screen relies on the base MVP
 * types alone.
 */
package com.elrazo.hkshanghutong.view.quick.fragment.mine

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface QuickMineContract {

    interface View : MvpView {
    }

    interface Presenter : MvpPresenter<View> {
    }

}
