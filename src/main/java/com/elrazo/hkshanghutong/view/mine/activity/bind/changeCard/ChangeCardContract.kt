/*
 * Contract for a card-change screen built on the MvpView/MvpPresenter base. The presenter methods
 * take no inputs except newUpdateCard's flag, so a presenter reads the form values from the View's
 * getters when a request starts. The View receives each result through a success/fail callback
 * pair. Most fail callbacks get the same response info type as their success callback, while
 * queryOCRInfoFail and getAddrByGpsFail get only a message. The View also takes camera and
 * permission results through the TakePhoto listener interfaces.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.changeCard

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface ChangeCardContract {
    /**
     * Extends TakePhoto.TakeResultListener and InvokeListener as well as MvpView, so any screen
     * that implements this contract must also handle photo-capture results and permission
     * invocation.
     */
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        fun QueryCardTypeSuccess(info: BankResponse.BankInfo)
        fun QueryCardTypeFail(info: BankResponse.BankInfo)
        fun sendSuccess(result: VerifyCodeInfo)
        fun sendFail(result: VerifyCodeInfo)
        fun uploadSuccess(result: UploadPicResponse.UploadPicInfo)
        fun uploadFail(result: UploadPicResponse.UploadPicInfo)
        fun sprataModifyOfficeBindcardSuccess(info: UpdateSprataAccountResponse.UpdateSprataAccountInfo)
        fun sprataModifyOfficeBindcardFail(info: UpdateSprataAccountResponse.UpdateSprataAccountInfo)
        fun sprataVerificationSuccess(info: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo)
        fun sprataVerificationFail(info: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo)
        fun queryOCRInfoSuccess(info: OCRInfoResponse.OCRInfo)
        /**
         * Unlike the other fail callbacks, this one gets only a message and no OCR info object,
         * and the message may be null.
         */
        fun queryOCRInfoFail(msg : String?)
        /**
         * The getters below return nullable strings, so a presenter reading them has to handle
         * null as well as empty input.
         */
        fun getArea(): String?
        fun getAccountType(): String?
        fun getCit(): String?
        fun getProvince(): String?
        fun getBank(): String?
        fun getCerNo(): String?
        fun getCode(): String?
        fun getPhone(): String?
        fun getAccountNo(): String?
        fun getName(): String?
        fun getSubCode(): String?
        fun getSubName(): String?
        fun getMerType(): String?
        fun getBankName(): String?
        fun getAreaCode(): String?
        fun getBankCode(): String?
        fun setSendEnable()
        /**
         * Path of the locally captured image. It is nullable, and an upload or OCR request made
         * through it needs a captured photo first.
         */
        fun getCurrImagePath(): String?;
        fun getAccountName(): String?
        fun getAddrByGpsSuccess(info: AddrByGpsResponse.AddrByGpsInfo)
        fun getAddrByGpsFail(msg: String?)
        fun getLongitude(): String?;
        fun getLatitude(): String?;
        fun saveOcrResultSuccess(info: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)
        fun saveOcrResultFail(info: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)
        /**
         * These status and type getters let the presenter choose between request variants from
         * screen state without taking extra parameters.
         */
        fun getOcrType(): String?
        fun getUploadFrontBankCardStatus(): String?
        fun getUploadReverseBankCardStatus(): String?
        fun getUploadPicNameType(): String?
        fun getOfficeSprataBindCarDetailSuccess(info: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo)
        fun getOfficeSprataBindCarDetailFail(info: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo) 
        fun getOcrStatus(): String?
    }

    /**
     * Every request method here returns Unit, so results come back only through the View callbacks
     * above.
     */
    interface Presenter : MvpPresenter<View> {
        fun getQueryCardType()
        fun sendVerificationCode()
        fun upload()
        /**
         * The only request that takes a caller-supplied value; the Boolean lets a caller state
         * whether images take part in this update.
         */
        fun newUpdateCard(uploadImg : Boolean)
        fun queryOCRInfo()
        fun getAddrByGps()
        fun saveOcrResult()
        fun getOfficeSprataBindCarDetail()
    }
}
