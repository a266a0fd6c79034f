/*
 * Declares the MVP contract for the bank-card step of user verification. The presenter starts
 * picture uploads, real-name checks, face-auth checks, SMS code sending and card-type queries, and
 * reports outcomes back through success and failure callbacks on the view. The view also receives
 * photo results and permission callbacks from the TakePhoto library. It supplies the current image
 * path, the upload status strings and a picture name type.
 */
package com.elrazo.hkshanghutong.view.newUserVerify.userBankCard

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.RealNameAuthResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateFaceAuthResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateRealAuthResponse

import java.util.HashMap

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface UserBankCardContract {

    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {

        fun getUploadFrontBankCardStatus():String

        fun getUploadReverseBankCardStatus():String

        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)

        fun uploadFail(it: UploadPicResponse.UploadPicInfo)

        /**
         * Nullable, so callers must handle the case where the view holds no image path.
         */
        fun getCurrImagePath(): String?

        fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        fun saveOcrResultFail(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        fun checkFaceAuthResultSuccess(it: UpdateFaceAuthResponse.UpdateFaceAuthInfo)

        /**
         * Unlike the upload and OCR failure callbacks, this one and UpdateRealAuthResultFail
         * receive only a nullable message, not a response object.
         */
        fun checkFaceAuthResultFail(msg: String?)

        fun UpdateRealAuthResultSuccess(it: UpdateRealAuthResponse.UpdateRealAuthInfo)

        fun UpdateRealAuthResultFail(msg: String?)

        fun getUploadPicNameType(): String

        fun realNameVerificationResultSuccess(it: RealNameAuthResponse.RealNameAuthInfo)

        fun realNameVerificationResultFail(it: RealNameAuthResponse.RealNameAuthInfo)

        fun setSendEnable()

        fun sendSuccess(it: VerifyCodeInfo)

        fun sendFail(it: VerifyCodeInfo)

        fun QueryCardTypeSuccess(it: BankResponse.BankInfo)

        fun QueryCardTypeFail(it: BankResponse.BankInfo)

    }

    interface Presenter : MvpPresenter<View> {
        fun upload()

        fun realNameVerification(companyAccountRealNameItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)

        fun updateRealAuth(companyAccountRealNameItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)

        /**
         * Takes raw string key-value pairs rather than a typed item, so the expected keys are set
         * by whichever presenter implements it.
         */
        fun checkFaceAuth(responseItem: HashMap<String,String>)

        fun sendCode(phone: String)

        /**
         * Takes the same item type as realNameVerification and updateRealAuth. Its answer comes
         * back through QueryCardTypeSuccess or QueryCardTypeFail.
         */
        fun getQueryCardType(companyAccountRealNameItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)
    }
}
