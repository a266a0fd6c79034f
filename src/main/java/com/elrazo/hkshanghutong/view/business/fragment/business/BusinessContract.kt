/*
 * Declares the empty view and presenter contract that pairs BusinessFragment with
 * BusinessPresenter.
 */
package com.elrazo.hkshanghutong.view.business.fragment.business

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface BusinessContract {
    interface View : MvpView
    interface Presenter : MvpPresenter<BusinessContract.View>
}
