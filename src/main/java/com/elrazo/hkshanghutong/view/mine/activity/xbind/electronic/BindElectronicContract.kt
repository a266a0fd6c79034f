/*
 * Declares the contract between the electronic-account binding screen and its presenter. The View
 * hands form values to the presenter: account number, bank and branch codes, province, city and
 * area, name, ID number and dates, upload statuses and the SMS code. In return it receives a
 * success or fail callback for each request. Because it also extends TakePhoto.TakeResultListener
 * and InvokeListener, the same View receives photo results and permission callbacks from the
 * TakePhoto library. The Presenter lists the actions the screen can start.
 */
package com.elrazo.hkshanghutong.view.mine.activity.xbind.electronic

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.BankResponse.BankInfo
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse.UploadPicInfo
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse.OCRInfo
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface BindElectronicContract {

    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        /**
         * getTransID, getEndTime and the five upload-status getters return a non-null String, so
         * an implementation must supply a value even before anything is entered or uploaded. The
         * other getters may return null.
         */
        fun getTransID(): String//request id
        fun getCode(): String?//短信验证码
        fun getPhone(): String?
        fun getCurrNameType(): String? //身份证的正反面
        fun getCurrImagePath(): String?//身份图片路径
        fun getOcrType(): String?
        fun getOcrStatus(): String?
        fun getAccountNo(): String?//银行卡号
        fun getBankCode(): String?
        fun getBankName(): String?//开户银行支行名称
        fun getBank(): String?//开户行
        fun getCit(): String?//市
        fun getProvince(): String?//省
        fun getAreaCode(): String?
        fun getSubCode(): String? //银行联行号
        fun getSubName(): String?//开户行全称
        fun getArea(): String?//区
        fun getEndTime(): String//身份证到期日

        fun getName(): String?
        fun getCerNo(): String?//身份证号
        fun getOfficeAddr(): String?

        fun getStartTime(): String? //身份证起始日期

        fun getUploadFaceHandStatus(): String//手持照上传结果
        fun getUploadFaceBackStatus(): String//身份证反面上传结果
        fun getUploadFaceStatus(): String//身份证正面上传结果
        fun getUploadBankStatus(): String//银行卡正面上传结果
        fun getUploadBankBackStatus(): String//营业执照上传结果

        /**
         * Success and fail callbacks receive the response's data object, so the View can read
         * codes and messages itself. queryOCRInfoFail is the exception and gets only a message
         * String.
         */
        fun sendSuccess(it: VerifyCodeInfo)

        fun sendFail(it: VerifyCodeInfo)

        fun saveOcrResultSuccess(it: QueryOnlineOfficeBankcardInfo)//保存ocr结果成功

        fun saveOcrResultFail(it: QueryOnlineOfficeBankcardInfo)//保存ocr结果失败

        fun queryOCRInfoSuccess(it: OCRInfo)//ocr查询单

        fun queryOCRInfoFail(msg: String)

        fun QueryCardTypeSuccess(it: BankInfo)

        fun QueryCardTypeFail(it: BankInfo)

        fun sprataVerificationSuccess(it: SprataModifyOfficeBindCardInfo)
        fun sprataVerificationFail(it: SprataModifyOfficeBindCardInfo)
        fun sprataOfficeBindcardSuccess(it: SprataModifyOfficeBindCardInfo)
        fun sprataOfficeBindcardFail(it: SprataModifyOfficeBindCardInfo)
        fun uploadSuccess(it: UploadPicInfo)
        fun uploadFail(it: UploadPicInfo)
        fun setSendEnable()

        fun getOfficeSprataBindCarDetailSuccess(it: OfficeSprataBindCardDetailInfo)//获取当前签约银行卡信息
        fun getOfficeSprataBindCarDetailFail(it: OfficeSprataBindCardDetailInfo)


    }

    /**
     * Every action takes no arguments, so whatever it sends has to come from the View getters
     * above or from state the presenter already holds.
     */
    interface Presenter : MvpPresenter<View> {
        fun upload()
        fun queryOCRInfo()
        fun sendCode()
        fun getQueryCardType()
        fun sprataVerification()
        fun sprataOfficeBindcard()
        fun realNameAuth()
        fun saveOcrResult()
        fun getOfficeSprataBindCarDetail()
    }
}
