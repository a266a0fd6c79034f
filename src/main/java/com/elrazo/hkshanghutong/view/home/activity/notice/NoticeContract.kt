/*
 * Declares an empty view and presenter contract for the notice screen, adding no members to the
 * base MVP interfaces.
 */
package com.elrazo.hkshanghutong.view.home.activity.notice

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface NoticeContract {

    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<View> {


    }
}
