/*
 * Defines the calls between the teaching-video list screen and its presenter. The presenter sends
 * a getSchoolVideo request and reports back through the success, fail or empty callbacks, reading
 * getLoadType to pick the page.
 */
package com.elrazo.hkshanghutong.view.college.activity.schoolVideo

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.college.SchoolVideoInfoResponse

interface GetSchoolVideoContract {
    interface View : MvpView {
        fun getSchoolVideoInfoSuccess(it: SchoolVideoInfoResponse.SchoolVideoInfo, isLastPage: Boolean)
        fun getSchoolVideoInfoFail(msg: String?)
        fun getLoadType(): Int
        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {
        fun getSchoolVideo(showLoading: Boolean)
    }
}
