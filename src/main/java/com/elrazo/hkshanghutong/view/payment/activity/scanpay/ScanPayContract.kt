package com.elrazo.hkshanghutong.view.payment.activity.scanpay

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.college.QueryJumpInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryScanPayResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanPayResponse

/**
 * The View exposes the inputs the presenter reads, and receives one success or fail callback for
 * each request.
 */
interface ScanPayContract {
    interface View : MvpView {
        val channelBusCode: String?
        val channelUid: String?
        val latitude: String?
        val longitude: String?
        val collectAmount: String?
        val serialCode: String?
        fun queryJumpInfoSuccess(info: QueryJumpInfoResponse.QueryJumpInfo?)
        fun queryJumpInfoFail(msg: String?)
        /**
         * Fail callbacks receive the server's msg whenever the response code is not "0000".
         */
        fun createQrCodeLinkSuccess(info: ScanPayResponse.ScanPayInfo?)
        fun createQrCodeLinkFail(msg: String?)
        fun queryScanPayStatusSuccess(info: QueryScanPayResponse.QueryScanPayInfo?)
        fun queryScanPayStatusFail(msg: String?)
        fun getMerchantChannelListSuccess(info: MerchantChannelListResponse.MerchantChannelListInfo?)
        fun getMerchantChannelListFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        fun queryJumpInfo()
        fun createQrCodeLink()
        fun queryScanPayStatus(showLoading: Boolean)
        fun getMerchantChannelList(showLoading: Boolean)
    }
}
