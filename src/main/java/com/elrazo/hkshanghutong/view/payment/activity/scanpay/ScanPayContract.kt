/*
 * Defines the scan-to-pay screen's contract between view and presenter. The View supplies request
 * inputs as strings: channel code and uid, coordinates, amount and serial code. It receives one
 * success or failure callback per request type. The Presenter declares the four requests that lead
 * to those callbacks. Every failure callback takes a nullable message.
 */
package com.elrazo.hkshanghutong.view.payment.activity.scanpay

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.college.QueryJumpInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryScanPayResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanPayResponse

interface ScanPayContract {
    interface View : MvpView {
        fun getChannelBusCode(): String
        fun getChannelUid(): String
        fun getLatitude(): String
        fun getLongitude(): String
        fun getCollectAmount(): String
        /**
         * This is the only input getter that may return null.
         */
        fun getSerialCode(): String?
        fun queryJumpInfoSuccess(it: QueryJumpInfoResponse.QueryJumpInfo)
        fun queryJumpInfoFail(msg: String?)
        fun createQrCodeLinkSuccess(it: ScanPayResponse.ScanPayInfo)
        fun createQrCodeLinkFail(msg: String?)
        fun queryScanPayStatusSuccess(it: QueryScanPayResponse.QueryScanPayInfo)
        fun queryScanPayStatusFail(msg: String?)
        fun getMerchantChannelListSuccess(it: MerchantChannelListResponse.MerchantChannelListInfo)
        fun getMerchantChannelListFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        fun queryJumpInfo()
        fun createQrCodeLink()
        fun queryScanPayStatus(showLoading: Boolean)
        /**
         * The presenter forwards showLoading unchanged as the second argument of doRequest.
         */
        fun getMerchantChannelList(showLoading: Boolean)
    }
}
