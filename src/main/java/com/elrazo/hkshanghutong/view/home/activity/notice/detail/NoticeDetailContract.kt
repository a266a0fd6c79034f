/*
 * Declares an empty view and presenter contract for the notice detail screen, on top of the base
 * MVP interfaces.
 */
package com.elrazo.hkshanghutong.view.home.activity.notice.detail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface NoticeDetailContract {

    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<View> {


    }
}
