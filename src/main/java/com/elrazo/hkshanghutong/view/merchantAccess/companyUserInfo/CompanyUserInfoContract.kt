/*
 * Declares the MVP contract for the company user-info step. On this step, photos captured through
 * TakePhoto are uploaded and OCR results are saved. The presenter's four requests all take no
 * arguments. Their input can therefore only come from the view's getters: image path, name types,
 * certificate dates, five upload statuses, OCR type and status, and sub name.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.companyUserInfo

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface CompanyUserInfoContract {
    /**
     * Upload, OCR save, company account and real-name status each report through a Success/Fail
     * pair. Only the getters declared String? may return null.
     */
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        fun getUploadPicNameType(): String
        fun getCurrImagePath(): String?
        fun getCurrNameType(): String?
        fun getAccountNo(): String?
        fun getcertStime():String
        fun getcertEtime():String
        fun getUploadFaceStatus(): String
        fun getUploadFaceBackStatus(): String
        fun getUploadFrontBankCardStatus(): String
        fun getUploadReverseBankCardStatus(): String
        /**
         * This is the fifth upload status, alongside face, face-back, front and reverse bank card.
         * Each is a plain non-null String.
         */
        fun getUploadBankStatus(): String
        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)
        fun uploadFail(it: UploadPicResponse.UploadPicInfo)
        fun getOcrType(): String
        fun getOcrStatus(): String
        fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)
        fun saveOcrResultFail(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)
        fun getSubName(): String
        fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)
        /**
         * The failure message may be null, so displaying it needs a fallback.
         */
        fun onCompanyAccountRealNameFail(msg: String?)
        fun onRealNameStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo)
        /**
         * The failure receives a full MerchantStatusInfo, not a message, so status fields can be
         * inspected on failure.
         */
        fun onRealNameStatusFail(it: MerchantStatusResponse.MerchantStatusInfo)
    }

    interface Presenter : MvpPresenter<View> {
        fun upload()
        fun saveOcrResult()
        fun getMerchantInfo()
        fun getMerchantStatus()
    }
}
