/*
 * Defines the MVP contract between a corporation user info screen and its presenter. The View also
 * implements the TakePhoto result and permission listeners, so photo capture results arrive on the
 * screen itself. The presenter's four calls take no arguments, so their inputs must come from the
 * View's getters or from the presenter's own state. Each call answers through a success and fail
 * callback pair on the View. Both sides of a pair receive the response info type, except the
 * company-account real-name failure, which gets only a nullable message.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.corporationUserInfo

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface CorporationUserInfoContract {

    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {

        fun getUploadPicNameType(): String

        /**
         * Nullable, unlike the status getters beside it, so any caller must handle a null path.
         */
        fun getCurrImagePath(): String?

        fun getUploadFrontBankCardStatus(): String

        fun getUploadReverseBankCardStatus(): String

        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)

        fun uploadFail(it: UploadPicResponse.UploadPicInfo)

        fun getUploadFaceStatus(): String

        fun getUploadFaceBackStatus(): String

        fun getUploadBankStatus(): String

        fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)

        fun onCompanyAccountRealNameFail(msg: String?)

        fun getCurrNameType(): String?

        fun getOcrStatus(): String

        fun getOcrType(): String

        fun getSubName(): String

        fun getAccountNo(): String?

        fun onRealNameStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo)

        fun onRealNameStatusFail(it: MerchantStatusResponse.MerchantStatusInfo)

        fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        /**
         * The failure callback takes the same info type as success, so the fail path can read
         * response fields instead of only a message.
         */
        fun saveOcrResultFail(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        fun getcertStime(): String

        fun getcertEtime(): String
    }

    /**
     * Methods return nothing; results reach the screen only through the View callbacks above.
     */
    interface Presenter : MvpPresenter<View> {

        fun getMerchantInfo()

        fun upload()

        fun getMerchantStatus()

        fun saveOcrResult()

    }
}
