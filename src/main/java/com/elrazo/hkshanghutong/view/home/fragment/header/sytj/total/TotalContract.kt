/*
 * Pairs a view type with a presenter typed to it; neither adds members.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.sytj.total

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface TotalContract {
    interface View : MvpView

    interface Presenter : MvpPresenter<View>

}
