/*
 * Pairs the person-info screen with its presenter: officeInfo and getAddrList start requests, and
 * each answer comes back to the View as a success carrying the response data or a failure carrying
 * a message.
 */
package com.elrazo.hkshanghutong.view.mine.activity.personInfo

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse

interface PersonInfoContract {
    interface Presenter: MvpPresenter<View> {
        fun officeInfo()
        fun getAddrList()
    }

    interface View: MvpView {
        fun officeInfoSuccess(it: OfficeInfoResponse.OfficeInfo)
        fun officeInfoFail(codeMsg: String)
        fun getAddrListSuccess(it: ReceiveAddressResponse.ReceiveAddressInfo)
        fun getAddrListFail(msg: String)
    }
}
