/*
 * Declares the broadest of these contracts, for a small user info screen. It combines the upload,
 * company-account real-name, real-name status and save callbacks of the corporation contract with
 * the addRealAuth and addPerMercIncome flows. The View is a TakePhoto result and permission
 * listener and exposes the form state through getters. Of the presenter's six operations, only
 * addPerMercIncome takes an argument. Most failure callbacks receive the same info type as
 * success, but addPerMercIncomeFail and onCompanyAccountRealNameFail get only a nullable message.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.smallUserInfo

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse
import com.elrazo.hkshanghutong.model.data.report.MicroMerchantsInfo
import com.elrazo.hkshanghutong.model.data.report.PerMercIncomeResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface SmallUserInfoAccessContract {

    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {

        fun getUploadPicNameType(): String

        fun getCurrImagePath(): String?

        fun getUploadFrontBankCardStatus(): String

        fun getUploadReverseBankCardStatus(): String

        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)

        fun uploadFail(it: UploadPicResponse.UploadPicInfo)

        fun getUploadFaceStatus(): String

        fun getUploadFaceBackStatus(): String

        fun getUploadBankStatus(): String

        fun addRealAuthSuccess(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo)

        fun addRealAuthFail(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo)

        fun addPerMercIncomeSuccess(it: PerMercIncomeResponse.PerMercIncomeInfo)

        fun addPerMercIncomeFail(msg: String?)

        fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)

        fun onCompanyAccountRealNameFail(msg: String?)

        fun getCurrNameType(): String?

        fun getOcrStatus(): String

        fun getOcrType(): String

        fun getSubName(): String

        /**
         * Nullable, while getSubName and the status getters must return a non-null String.
         */
        fun getAccountNo(): String?

        fun onRealNameStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo)

        fun onRealNameStatusFail(it: MerchantStatusResponse.MerchantStatusInfo)

        fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        fun saveOcrResultFail(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        fun getcertStime(): String
        fun getcertEtime(): String
    }

    interface Presenter : MvpPresenter<View> {

        fun getMerchantInfo()

        fun upload()

        /**
         * Takes no argument here, unlike the small business contract, where addRealAuth receives a
         * nullable item.
         */
        fun addRealAuth()

        /**
         * The only presenter call whose input is passed in rather than taken from the View.
         */
        fun addPerMercIncome(microMerchantsInfo: MicroMerchantsInfo)

        fun getMerchantStatus()

        fun saveOcrResult()
    }
}
