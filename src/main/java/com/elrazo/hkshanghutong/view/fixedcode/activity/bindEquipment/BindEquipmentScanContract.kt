/*
 * Declares the screen and presenter roles for querying a device QR code and binding it. The view
 * supplies the URL and SN, and the presenter reports each request's outcome back to the view
 * through the success and fail callbacks.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.bindEquipment

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.fixedcode.BindCriterionQrCodeUrlResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryCriterionQrCodeInfoResponse

interface BindEquipmentScanContract {
    interface View :MvpView {
        /**
         * Read by the presenter as the qrCodeUrl request parameter.
         */
        val qrCodeUrl:String
        /**
         * Read by the presenter as the qrCodeSn request parameter for binding.
         */
        val qrCodeSn:String
        fun BindCriterionQrCodeUrlSuccess(bindUrl: BindCriterionQrCodeUrlResponse.BindCriterionQrCodeUrl?)
        fun BindCriterionQrCodeUrlFail(msg:String?)
        fun QueryCriterionQrCodeInfoSuccess(info: QueryCriterionQrCodeInfoResponse.QueryCriterionQrCodeInfo?)
        fun QueryCriterionQrCodeInfoFail(msg:String?)

    }
    interface Presenter :MvpPresenter<View>{
        fun  bindCriterionQrCodeUrl()
        fun queryCriterionQrCodeInfo()
    }
}
