/*
 * Declares empty view and presenter interfaces that add nothing beyond their MVP base types.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.jfsc

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface JfscContract {
    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<View> {

    }
}
