/*
 * Sets out the contract for the promotion detail screen: the view gives the active code and
 * receives either the detail data or an error message, and the presenter starts the detail load.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hdgz.dbhd

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDetailResponse

interface DbhdContract {
    interface View : MvpView {
        fun getActiveDetailSuccess(it: ActiveDetailResponse.ActivateDetailInfo)
        fun getActiveDetailFail(msg: String?)
        fun getActiveCode(): String?
    }

    interface Presenter : MvpPresenter<View> {
        fun getActiveDetail(isShowLoading: Boolean)
    }

}
