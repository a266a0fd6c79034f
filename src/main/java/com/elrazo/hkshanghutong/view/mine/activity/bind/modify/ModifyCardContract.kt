/*
 * Sets out the contract between the bank card change screen and its presenter. The presenter
 * issues the send-code, OCR, detail and update requests and reads the form through the View
 * getters. The View receives each outcome through a paired success or fail callback.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.modify

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataAccountResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse

interface ModifyCardContract {

    /**
     * Most getters return non-null Strings. getOfficeAddr and getCurrImagePath are declared
     * nullable.
     */
    interface View : MvpView {
        /**
         * 发送验证码成功
         */
        fun sendSuccess(it: VerifyCodeInfo)
        /**
         * 发送验证码失败
         */
        fun sendFail(it: VerifyCodeInfo)
        /**
         *  可发送验证码
         */
        fun  setSendEnable()

        /**
         * 获取地址
         */
        fun getOfficeAddr():String?
        /**
         * 获取现在的图片位置
         */
        fun getCurrImagePath(): String?

        /**
         * 提现卡ocr识别成功
         */
        fun queryOCRInfoSuccess(it:OCRInfoResponse.OCRInfo)
        /**
         * 提现卡ocr识别失败
         */
        fun queryOCRInfoFail(msg:String)
        /**
         * 建联修改银行卡成功
         */
        fun sprataModifyOfficeBindcardSuccess(it:UpdateSprataAccountResponse.UpdateSprataAccountInfo)
        /**
         * 建联修改银行卡失败
         */
        fun sprataModifyOfficeBindcardFail(it:UpdateSprataAccountResponse.UpdateSprataAccountInfo)
        /**
         * 查询建联卡详情成功
         */
        fun getOfficeSprataBindCarDetailSuccess(it:OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo)
        /**
         * 查询建联卡详情失败
         */
        fun getOfficeSprataBindCarDetailFail(it:OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo)
        /**
         * 开户名
         */
        fun getName():String
        /**
         * 身份证号
         */
        fun getCerNo():String
        /**
         * 银行卡
         */
        fun getAccountNo():String
        /**
         * 验证码
         */
        fun getCode():String
        /**
         *  省市区
         */
        fun getProvince():String

        /**
         * getCit and getAreaCode return selected codes, while getArea returns the displayed region
         * text.
         */
        fun getCit():String

        fun getAreaCode():String

        fun getArea():String
        /**
         * 银行
         */
        fun getBank():String

        /**
         * getBank returns the displayed bank text, while getBankName and getBankCode return the
         * stored selection.
         */
        fun getBankName():String

        fun getBankCode():String

        fun getSubCode():String

        fun getSubName():String

        fun getPhone():String

    }

    /**
     * Each request's result comes back through the matching success or fail method of View.
     */
    interface Presenter : MvpPresenter<View> {

        /**
         * 发送验证码
         */
        fun sendVerificationCode()

        /**
         * The caller sets the image path given by getCurrImagePath before calling this. Results
         * return via queryOCRInfoSuccess or queryOCRInfoFail.
         */
        fun queryOCRInfo()

        /**
         * 建联修改银行卡
         */
        fun newUpdateCard()
        /**
         * 查询建联卡详情
         */
        fun getOfficeSprataBindCarDetail()
    }
}
