/*
 * Defines the calls between the device-selection screen and its presenter: the presenter asks the
 * view for load type, SN and chosen uids, and reports list pages, link results and failures back.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.chooseRelationDevice

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.fixedcode.DeviceInlineResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.DevicesInfoResponse

interface ChooseRelationDeviceContract {

    interface View : MvpView {
        fun deviceInfoSuccess(fixedCodeDeviceInfo: List<DevicesInfoResponse.FixedCodeDeviceInfo>,isEnd: Boolean)
        fun deviceInfoFail(msg: String)
        fun getLoadType(): Int
        fun deviceInlineSuccess(deviceUnInline: DeviceInlineResponse.DeviceInline)
        fun deviceInlineFail(msg: String)
        fun getBindList(): List<String>
        fun getSn(): String
        /**
         * Called by the presenter when a result page lies past totalPage.
         */
        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {
        fun deviceInfo(showLoading : Boolean)
        fun deviceInline(showLoading : Boolean)
    }

}
