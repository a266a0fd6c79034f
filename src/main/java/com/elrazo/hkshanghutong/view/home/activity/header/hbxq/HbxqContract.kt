/*
 * Declares an empty MVP view and presenter pair for the partner detail screen.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hbxq

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface HbxqContract {

    interface View : MvpView {

    }

    interface Presenter:MvpPresenter<View> {

    }
}
