/*
 * Declares the contract between the screen that changes a bound bank card and its presenter. The
 * View supplies card, branch, region, applicant and upload-status values, plus the SMS code and
 * whether one was sent. It receives success or fail callbacks for each request. It also extends
 * TakePhoto.TakeResultListener and InvokeListener, so it receives photo results and permission
 * callbacks. Unlike the binding contract, most getters here are nullable, including getTransID and
 * the upload statuses, and queryOCRInfoFail takes a nullable message.
 */
package com.elrazo.hkshanghutong.view.mine.activity.xbind.modify

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.BankResponse.BankInfo
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataAccountResponse.UpdateSprataAccountInfo
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse.UploadPicInfo
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse.OCRInfo
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface XModifyCardContract {

    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {

        fun getOfficeSprataBindCarDetailSuccess(it: OfficeSprataBindCardDetailInfo)//获取当前签约银行卡信息
        fun getOfficeSprataBindCarDetailFail(it: OfficeSprataBindCardDetailInfo)

        /**
         * This is a nullable Boolean, so a View may answer true, false or null, and a caller has
         * to decide how to treat null.
         */
        fun getIsSendCode(): Boolean?
        fun getCode(): String?
        fun getPhone(): String?
        fun getCurrNameType(): String? //身份证的正反面
        fun getCurrImagePath(): String?//身份图片路径
        fun getOcrType(): String?
        fun getOcrStatus(): String?
        fun getAccountNo(): String?//银行卡号
        fun getBankCode(): String?
        fun getSubCode(): String? //银行联行号
        fun getBank(): String?//开户行
        fun getBankName(): String?//开户银行支行名称
        fun getSubName(): String?//开户行全称
        fun getProvince(): String?//省
        fun getCit(): String?//市
        fun getArea(): String?//区
        fun getAreaCode(): String?
        fun getOfficeAddr(): String?

        fun getName(): String?//申请人名称
        fun getCerNo(): String?//身份证号
        fun getTransID(): String?//request id
        fun getUploadBankStatus(): String?
        fun getUploadBankBackStatus(): String?


        fun sendSuccess(it: VerifyCodeInfo)

        fun sendFail(it: VerifyCodeInfo)
        fun setSendEnable()
        //获取本地ocr结果
        fun queryOCRInfoSuccess(it: OCRInfo)//ocr查询单
        fun queryOCRInfoFail(msg: String?)

        fun saveOcrResultSuccess(it: QueryOnlineOfficeBankcardInfo)//保存ocr结果成功

        fun saveOcrResultFail(it: QueryOnlineOfficeBankcardInfo)//保存ocr结果失败

        fun QueryCardTypeSuccess(it: BankInfo)

        fun QueryCardTypeFail(it: BankInfo)

        fun officeModifyAccountSuccess(it: SprataModifyOfficeBindCardInfo)//签约修改，无历史银行卡信息
        fun officeModifyAccountFail(it: SprataModifyOfficeBindCardInfo)
        fun officeModifyAccountSuccess2(it: SprataModifyOfficeBindCardInfo)//签约修改，有历史银行卡信息
        fun officeModifyAccountFail2(it: SprataModifyOfficeBindCardInfo)

        /**
         * This pair carries UpdateSprataAccountInfo, while the account-modify and queryBingCard
         * callbacks carry SprataModifyOfficeBindCardInfo.
         */
        fun sprataModifyOfficeBindcardSuccess(it: UpdateSprataAccountInfo)
        fun sprataModifyOfficeBindcardFail(it: UpdateSprataAccountInfo)
        fun uploadSuccess(it: UploadPicInfo)
        fun uploadFail(it: UploadPicInfo)
        fun queryBingCardSuccess(it: SprataModifyOfficeBindCardInfo)
        fun queryBingCardFail(it: SprataModifyOfficeBindCardInfo)
    }

    interface Presenter : MvpPresenter<View> {
        fun saveOcrResult()
        fun upload()
        fun queryOCRInfo()
        /**
         * is2 is the only parameter in this Presenter. The View has two callback pairs for this
         * call, officeModifyAccountSuccess/Fail and officeModifyAccountSuccess2/Fail2, which their
         * comments describe as the cases without and with a previous bank card.
         */
        fun officeModifyAccount(is2: Boolean)
        fun getQueryCardType()
        fun sprataModifyOfficeBindcard()
        fun queryBingCard()
        fun getOfficeSprataBindCarDetail()
    }
}
