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
     * The view also takes the photo-result and permission listeners, so taken or picked images and
     * permission results arrive here.
     */
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        //挑战传递值
        val currNameType: String
        /**
         * Like every property here, dates are plain String, so no date format is enforced.
         */
        val stratTime: String
        val endTime: String
        val area: String
        val bankCode: String
        val bankName: String
        val areaCode: String
        val province: String
        val cit: String
        val subCode: String
        val subName: String
        val transID: String
        //人工审核信息
        val code: String
        val name: String
        val phone: String
        val cerNo: String
        val settlementName: String
        val settlementAccount: String

        //获取身份证/营业执照正反面图片地址
        val currImagePath: String
        //手持身份证
        val uploadFaceHandStatus: String
        //身份证正面
        val uploadFaceFrontStatus: String
        //身份证反面
        val uploadFaceBackStatus: String
        /**
         * Bank-card counterpart of the three upload status values above.
         */
        val uploadBankStatus: String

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
     * No call takes arguments. Request inputs are exposed by the View properties, all non-null
     * String, so those should hold current values before a call.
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
