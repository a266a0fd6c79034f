/*
 * Declares the contract between the relation-device screen and its presenter: the view receives
 * list and unlink results and supplies the SN, load type and UIDs the presenter needs to build its
 * requests.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.relationDeviceList

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.fixedcode.DeviceInlineResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.DevicesInfoResponse

interface RelationDeviceListContract {

    interface View : MvpView {

        fun deviceInfoSuccess(fixedCodeDeviceInfo: List<DevicesInfoResponse.FixedCodeDeviceInfo>, isTheEnd: Boolean)

        fun deviceInfoFail(msg: String)

        fun deviceUnInlineSuccess(deviceUnInline: DeviceInlineResponse.DeviceInline)

        fun deviceUnInlineFail(msg: String)

        fun showEmpty()

        /**
         * A value of 3 means load more and keeps the presenter's page counter; any other value
         * restarts at page one.
         */
        fun getLoadType(): Int

        fun getSn(): String

        fun getUnBindList(): List<String>

    }

    interface Presenter : MvpPresenter<View> {

        fun deviceInfo(isShowLoading: Boolean)

        fun deviceUnInline(isShowLoading: Boolean)

    }

}
