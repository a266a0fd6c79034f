/*
 * Marker contracts with no members, binding the Spcg screen to the MVP bases.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.spcg

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface SpcgContract {
    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<View> {

    }
}
