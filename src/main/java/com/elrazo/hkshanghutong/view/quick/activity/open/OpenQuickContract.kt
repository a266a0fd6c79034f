/*
 * Empty view and presenter contracts for the open screen; neither adds anything beyond the MVP
 * base types.
 */
package com.elrazo.hkshanghutong.view.quick.activity.open

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface OpenQuickContract {
    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<View> {

    }
}
