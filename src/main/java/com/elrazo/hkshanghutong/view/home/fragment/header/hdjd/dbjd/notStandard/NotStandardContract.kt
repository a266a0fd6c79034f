/*
 * Defines the contract between the device list screen and its presenter: the presenter reads the
 * load type, code and date range from the view, then reports a page of results, a failure message
 * or an empty state.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hdjd.dbjd.notStandard

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDevicelResponse

interface NotStandardContract {

    interface View : MvpView {
        fun getActiveDeviceSuccess(it: ActiveDevicelResponse.ActivateDeviceInfo, isEnd: Boolean)
        fun getActiveDeviceFail(msg: String?)
        fun showEmpty()

        val loadType: Int
        val activeCode: String?
        val startTime: String?
        val endTime: String?
    }

    interface Presenter : MvpPresenter<View> {

        fun getActiveDevice(isShowLoading: Boolean)

    }
}
