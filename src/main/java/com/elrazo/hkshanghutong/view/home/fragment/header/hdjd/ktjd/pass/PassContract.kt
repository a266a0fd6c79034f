/*
 * Declares the contract between the activated-device list screen and its presenter. The presenter
 * pulls the load type, activation code and date range from the view, then pushes back a result
 * page, an empty state or a failure message.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hdjd.ktjd.pass

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDevicelResponse

interface PassContract {

    interface View : MvpView {

        fun getLoadType(): Int

        fun showEmpty()

        fun getActiveCode(): String?

        fun getStartTime(): String?

        fun getEndTime(): String?

        fun getActiveDeviceSuccess(info: ActiveDevicelResponse.ActivateDeviceInfo, isFinished: Boolean)

        fun getActiveDeviceFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {

        fun getActiveDevice(isShow: Boolean)
    }
}
