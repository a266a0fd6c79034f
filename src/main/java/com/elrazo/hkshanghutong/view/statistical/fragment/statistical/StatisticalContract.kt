/*
 * Pairs an empty MVP view and presenter interface, binding StatisticalFragment to
 * StatisticalPresenter.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.statistical

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface StatisticalContract {
    interface View : MvpView {
    }
    interface Presenter : MvpPresenter<View>{
    }
}
