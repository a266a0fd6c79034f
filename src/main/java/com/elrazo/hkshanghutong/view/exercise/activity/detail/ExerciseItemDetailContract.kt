/*
 * Defines both sides of the activity-detail screen: the presenter loads the detail, and the view
 * supplies the active code and receives either the result or the failure message.
 */
package com.elrazo.hkshanghutong.view.exercise.activity.detail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDetailResponse

interface ExerciseItemDetailContract {
    interface Presenter : MvpPresenter<View> {
        fun getActiveDetail(isShowLoading: Boolean)
    }

    interface View : MvpView {
        fun showEmpty()
        fun getActiveCode(): String?
        fun getActiveDetailSuccess(it: ActiveDetailResponse.ActivateDetailInfo)
        fun getActiveDetailFail(msg:String?)

    }
}
