/*
 * Declares the MVP contract for the merchant check screen. It has five presenter requests, and
 * each one is answered by a success and a fail callback on the view. The view also has four
 * getters that return strings. Only uploadFile takes an argument, so those getters are the other
 * way values pass across the contract.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merCheck

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.OfficeBindMerchantResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.QueryMerLackResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.UploadResponse

interface MerCheckContract {
    interface Presenter: MvpPresenter<View> {
        fun queryMerLackInfo()

        fun queryOCRInfo()

        fun supplyMerInfo()

        fun uploadFile(platform: String)

        fun getOfficeBindMerchant()
    }

    interface View: MvpView {

        /**
         * Success callbacks receive the unwrapped info object, while fail callbacks get only a
         * message that may be null.
         */
        fun queryMerLackInfoSuccess(info: QueryMerLackResponse.QueryMerLackInfo)

        fun queryMerLackInfoFail(msg: String?)

        fun queryOCRInfoSuccess(info: OCRInfoResponse.OCRInfo)

        fun queryOCRInfoFail(msg: String?)

        fun supplyMerInfoSuccess(msg: String?)

        fun supplyMerInfoFail(msg: String?)

        fun getOfficeBindMerchantSuccess(info: OfficeBindMerchantResponse.OfficeBindMerchantInfo)

        fun getOfficeBindMerchantFail(msg: String?)

        fun getCurrImagePath(): String

        fun uploadFileSuccess(info: UploadResponse.UploadInfo)

        fun uploadFileFail(msg: String?)

        fun getMerInfoList(): String

        fun getIdCardNum(): String

        fun getCurrNameType(): String
    }
}
