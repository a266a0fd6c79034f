/*
 * Empty MVP contract for the statistics screen; neither side adds methods.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.sytj

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface SytjContract {
    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<View>
}
