/*
 * Defines the MVP pair for the activity detail screen: the view supplies the activity code and
 * receives success, failure and empty callbacks, and the presenter issues a single detail request.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hdgz.kthd

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDetailResponse

/**
 * 开通活动
 */
interface KthdContract {

    interface View:MvpView{
        /**
         * The presenter sends this value as the "activeCode" parameter.
         */
        fun getActiveCode(): String?
        fun getActiveDetailSuccess(it: ActiveDetailResponse.ActivateDetailInfo)
        fun getActiveDetailFail(msg: String?)
        fun showEmpty()
    }

    interface Presenter : MvpPresenter<KthdContract.View> {
        fun getActiveDetail(isHideLoading: Boolean)
    }
}
