/*
 * Defines the MVP pair for the rights screen. The presenter issues the office-info and
 * business-rights-list requests, and for each of them the view receives a success callback with
 * the decoded data or a failure callback with a message.
 */
package com.elrazo.hkshanghutong.view.member.activity.myRights

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.member.OfficeRgtBusListResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse

interface MyRightsContract {
    //v
    interface View : MvpView {
        /**
         * 商户信息请求
         */
        fun officeInfoSuccess(it: OfficeInfoResponse.OfficeInfo)

        fun officeInfoFail(msg: String)

        /******
         * 会员权益详情
         */
        fun getOfficeRgtBusListInfoSuccess(it: OfficeRgtBusListResponse.OfficeRgtBusInfo)
        /**
         * Unlike officeInfoFail, the message here may be null.
         */
        fun getOfficeRgtBusListFail(msg: String?)
    }

    //p
    interface Presenter : MvpPresenter<View> {
        fun officeInfo()
        /******
         * 会员权益详情
         */
        fun getOfficeRgtBusList()
    }
}
