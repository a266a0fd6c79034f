/*
 * Declares the MVP view and presenter roles for the class-room detail screen, adding no methods to
 * their bases.
 */
package com.elrazo.hkshanghutong.view.college.activity.detail.classroom

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface ClassRoomDetailContract {
    interface View :MvpView
    interface Presenter :MvpPresenter<View>
}
