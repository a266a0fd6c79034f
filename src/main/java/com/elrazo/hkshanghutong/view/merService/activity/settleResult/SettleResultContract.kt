/*
 * Marker contract for the settlement result page; neither view nor presenter adds methods.
 */
package com.elrazo.hkshanghutong.view.merService.activity.settleResult

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface SettleResultContract {

    interface View: MvpView {

    }

    interface Presenter: MvpPresenter<View> {

    }

}
