/*
 * Declares the MVP pair for the bind result screen. The view gives its SN to the presenter and
 * gets the device lookup outcome through a success and a fail callback.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.bindResult

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.fixedcode.DevicesInfoResponse

interface BindResultContract {
    interface View : MvpView {
        fun deviceInfoSuccess(fixedCodeDeviceInfo: List<DevicesInfoResponse.FixedCodeDeviceInfo>, showLoading: Boolean)
        fun deviceInfoFail(msg: String)
        fun getSn():String
    }

    interface Presenter : MvpPresenter<View> {
        fun deviceInfo(showLoading: Boolean)

    }

}
