/*
 * Empty view and presenter interfaces binding the yesterday screen's fragment and presenter to the
 * MVP base types.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.sytj.yesterday

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface YesterdayContract {

    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<View> {
    }
}
