/*
 * Pairs this screen's view and presenter types; neither adds members beyond the base MVP
 * interfaces.
 */
package com.elrazo.hkshanghutong.view.business.activity.oderDetail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface OrderDetailContract {
    interface View : MvpView
    interface Presenter : MvpPresenter<View>
}
