/*
 * Defines the view and presenter contract for a screen that collects personal details, ID and
 * bank-card pictures, and settlement bank details. The presenter's four operations (verification,
 * manual review, picture upload and branch lookup) take no arguments. The view supplies its values
 * through getters and gets results back through success and fail callbacks. In each pair, both
 * callbacks receive the same response info type, so a failure still carries a full info object.
 */
package com.elrazo.hkshanghutong.view.quick.activity.personal

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface QuickPersonalContract {
    /**
     * Extending these two TakePhoto interfaces means any implementing view must also handle
     * photo-taking results and permission invoke callbacks.
     */
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        //挑战传递值
        fun getCurrNameType(): String?
        fun getStratTime(): String
        fun getEndTime(): String
        fun getArea(): String
        fun getBankCode(): String
        fun getBankName(): String
        fun getAreaCode(): String
        fun getProvince(): String
        fun getCit(): String
        fun getSubCode(): String
        fun getSubName(): String
        fun getTransID(): String
        //人工审核信息
        fun getCode(): String
        fun getName(): String
        fun getPhone(): String
        fun getCerNo(): String
        fun getSettlementName(): String
        fun getSettlementAccount(): String

        //获取身份证/营业执照正反面图片地址
        fun getCurrImagePath(): String?
        //手持身份证
        fun getUploadFaceHandStatus(): String
        //身份证正面
        fun getUploadFaceFrontStatus(): String
        //身份证反面
        fun getUploadFaceBackStatus(): String
        /**
         * Bank-card counterpart of the three ID-picture status getters above, and like them it
         * returns a non-null String.
         */
        fun getUploadBankStatus(): String

        //图片上传成功
        fun uploadSuccess(uploadInfo: UploadPicResponse.UploadPicInfo)
        //图片上传失败
        fun uploadFail(uploadInfo: UploadPicResponse.UploadPicInfo)
        //鉴权验证信息提交成功
        fun sprataVerificationSuccess(sprataInfo: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo)
        //鉴权验证信息提交失败
        fun sprataVerificationFail(sprataInfo: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo)

        //人工审核成功
        fun sprataOfficeBindcardSuccess(sprataInfo: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo)
        //人工审核失败
        fun sprataOfficeBindcardFail(sprataInfo: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo)


        //支行信息查询接口查询成功
        fun QueryCardTypeSuccess(bankInfo: BankResponse.BankInfo)
        //支行信息查询接口查询失败
        fun QueryCardTypeFail(bankInfo: BankResponse.BankInfo)

    }

    /**
     * None of these methods returns a value, so outcomes are meant to reach the screen through the
     * View's paired callbacks.
     */
    interface Presenter : MvpPresenter<View> {
        //鉴权
        fun sprataVerification()
        //人工审核
        fun sprataOfficeBindcard()
        //图片上传
        fun upload()
        //支行信息查询接口
        fun getQueryCardType()
    }
}
