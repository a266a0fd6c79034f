/*
 * Declares the view/presenter contract for the bank-card binding and real-name verification
 * screen. The presenter's request methods cover card-type lookup, real-name auth, photo upload,
 * detail fetch, verification, binding and verification codes. Most of them report back through a
 * paired Success/Fail view callback. The many view getters let the presenter read the current form
 * values when it builds requests. The view also serves as the TakePhoto result and permission
 * listener, so photo capture results return to the same screen.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.yhc

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.RealNameAuthResponse
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface BindYhcContract {
    /**
     * Because the view extends TakePhoto.TakeResultListener and InvokeListener, an implementer
     * must also handle photo results and permission invocation.
     */
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        fun QueryCardTypeSuccess(it: BankResponse.BankInfo)
        fun QueryCardTypeFail(it: BankResponse.BankInfo)
        fun realNameAuthSuccess(it: RealNameAuthResponse.RealNameAuthInfo)
        /**
         * Unlike the other failure callbacks, this one receives only a message string, not an info
         * object.
         */
        fun realNameAuthFail(msg: String)
        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)
        fun uploadFail(it: UploadPicResponse.UploadPicInfo)
        fun getOfficeSprataBindCarDetailSuccess(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo)
        fun getOfficeSprataBindCarDetailFail(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo)
        fun getName(): String
        fun getPhone(): String
        fun getBank(): String
        fun getBankName(): String
        fun getSubName(): String
        fun getAccountNo(): String
        fun getCerNo(): String
        fun getBankCode(): String
        fun getSubCode(): String
        fun setSendEnable()
        fun sendSuccess(it: VerifyCodeInfo)
        fun sendFail(it: VerifyCodeInfo)
        /**
         * The current image path, name type and upload-status getters are nullable, unlike the
         * form field getters, so callers must handle a null value.
         */
        fun getCurrImagePath(): String?
        fun getCurrNameType(): String?
        fun getUploadFaceStatus(): String?
        fun getUploadFaceBackStatus(): String?
        fun getUploadBankStatus(): String?
        fun getUploadBankBackStatus(): String?
        fun getUploadFaceHandStatus(): String?
        fun getCode(): String

        fun getProvince(): String
        fun getCit(): String

        fun getAreaCode(): String

        fun getArea(): String

        fun getOfficeAddr(): String

        fun getStartTime(): String

        fun getEndTime(): String

        fun getTransID(): String



        /**
         * Verification and binding use the same SprataModifyOfficeBindCardResponse info type in
         * their callbacks.
         */
        fun sprataVerificationSuccess(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo)
        fun sprataVerificationFail(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo)

        fun sprataOfficeBindcardSuccess(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo)
        fun sprataOfficeBindcardFail(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo)
    }

    interface Presenter : MvpPresenter<View> {
        /**
         * No presenter method takes arguments. Their inputs come from the View getters declared
         * above.
         */
        fun getQueryCardType()
        fun realNameAuth()
        fun upload()
        fun getOfficeSprataBindCarDetail()
        fun sprataVerification()
        fun sprataOfficeBindcard()
        fun sendCode()
        fun sendVerificationCode()
        fun realNameVerification()
    }
}
