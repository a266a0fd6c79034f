/*
 * Declares the MVP contract for a user verification screen. Its presenter uploads pictures,
 * queries and saves OCR results, adds real-name auth and merchant income records, and loads
 * merchant info and status. The view answers through getters for upload statuses, OCR type and
 * status, card id, real name, account number, certificate start and end times and a sub name. It
 * receives outcomes through success and failure callbacks and, like the bank-card contract,
 * handles TakePhoto results and permission invocation.
 */
package com.elrazo.hkshanghutong.view.newUserVerify.userverify

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse
import com.elrazo.hkshanghutong.model.data.report.MicroMerchantsInfo
import com.elrazo.hkshanghutong.model.data.report.PerMercIncomeResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface UserVerifyContract {

    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {

        fun getUploadFaceStatus():String

        fun getUploadFaceBackStatus():String

        fun getUploadBankStatus():String

        fun getUploadFrontBankCardStatus():String

        fun getUploadReverseBankCardStatus():String

        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)

        fun uploadFail(it: UploadPicResponse.UploadPicInfo)

        fun queryOCRInfoSuccess(it: OCRInfoResponse.OCRInfo)

        fun queryOCRInfoFail(msg: String)

        /**
         * Nullable, as are getCurrImagePath and getAccountNo. The other string getters here return
         * non-null values.
         */
        fun getCurrNameType(): String?

        fun getCurrImagePath(): String?

        fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        fun saveOcrResultFail(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        fun getUploadPicNameType(): String

        fun getOcrType(): String

        fun getOcrStatus(): String

        fun getcardId(): String

        fun getRealName(): String

        fun getAccountNo(): String?

        fun addRealAuthSuccess(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo)

        fun addRealAuthFail(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo)

        fun getcertStime(): String

        fun getcertEtime(): String

        fun getSubName(): String

        fun addPerMercIncomeSuccess(it: PerMercIncomeResponse.PerMercIncomeInfo)

        fun addPerMercIncomeFail(msg: String)

        fun onRealNameStatusFail(it: MerchantStatusResponse.MerchantStatusInfo)

        fun onRealNameStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo)

        fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)

        /**
         * Failure arrives as a plain message string, while the success callback gets the full
         * account item.
         */
        fun onCompanyAccountRealNameFail(it: String)
    }

    /**
     * Only addPerMercIncome takes an argument. The other presenter calls take none, so any input
     * they need is not passed in directly.
     */
    interface Presenter : MvpPresenter<View> {

        fun upload()

        fun queryOCRInfo()

        fun saveOcrResult()

        fun addRealAuth()

        fun addPerMercIncome(microMerchantsInfo: MicroMerchantsInfo)

        fun getSafeMerchantInfo()

        fun getMerchantInfo()

        fun getMerchantStatus()
    }
}
