/*
 * Declares empty view and presenter contracts for the trim page on the shared MVP base types.
 */
package com.elrazo.hkshanghutong.view.service.fragment.trimPage

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface TrimPageContract {
    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<View> {

    }
}
