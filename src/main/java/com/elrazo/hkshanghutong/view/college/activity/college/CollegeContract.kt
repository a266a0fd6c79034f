/*
 * Defines the calls between the college home screen and its presenter. getHomePageInfo reports
 * back through the view's success or fail method.
 */
package com.elrazo.hkshanghutong.view.college.activity.college

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.college.HomePageInfoResponse

interface CollegeContract {

    interface View : MvpView {
        fun getHomePageInfoSuccess(it: HomePageInfoResponse.HomePageInfo)

        fun getHomePageInfoFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        fun getHomePageInfo()
    }

}
