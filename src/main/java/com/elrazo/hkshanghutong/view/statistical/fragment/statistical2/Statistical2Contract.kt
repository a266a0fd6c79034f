/*
 * Pairs an empty MVP view and presenter interface, binding Statistical2Fragment to
 * Statistical2Presenter.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.statistical2

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface Statistical2Contract {
    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<View>{

    }

}
