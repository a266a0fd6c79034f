/*
 * Declares the MVP contract for the add-bank-card screen. The view side has success and failure
 * callbacks for each request, plus getters that return the form's current values as strings:
 * region, phone, verification code, head-office and branch bank codes and names, holder name, ID
 * number, image path and card number. The presenter side declares the requests: send a
 * verification code, get the corporate bind-card detail, load the head-office bank list, run OCR
 * and add the card.
 */
package com.elrazo.hkshanghutong.view.payment.activity.card.add

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse

/**
 *  拓展业务--添加银行卡
 */
interface AddCardBagContract {

    /**
     * Most failure callbacks receive the whole response object, so the view can read any field it
     * needs. The OCR failure is the exception and receives only a message string.
     */
    interface View : MvpView {
        //获取验证码成功
        fun sendSuccess(response: VerifyCodeInfo)

        //获取验证码失败
        fun sendFail(verifyCodeInfo: VerifyCodeInfo)

        //设置时间
        fun setSendEnable()

        //获取银行总行列表失败
        fun QueryCardTypeFail(info: BankResponse.BankInfo)

        //获取银行总行列表成功
        fun QueryCardTypeSuccess(info: BankResponse.BankInfo)

        //获取公司对公绑卡信息成功
        fun getOfficeSprataBindCarDetailSuccess(response: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo)

        //获取公司对公绑卡息失败
        fun getOfficeSprataBindCarDetailFail(response: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo)

        //OCR识别成功
        fun queryOCRInfoSuccess(info: OCRInfoResponse.OCRInfo)

        //OCR识别失败
        fun queryOCRInfoFail(msg: String)

        //添加银行卡成功
        fun addOnlineOfficeBankcardSuccess(response: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        //添加银行卡失败
        fun addOnlineOfficeBankcardFail(info: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        /**
         * Every getter returns a non-null String, so an implementation must return a value for
         * each field even when the input is blank.
         */
        fun getArea(): String

        fun getCit(): String

        fun getProvince(): String

        fun getAreaCode(): String //地区代码

        fun getPhone(): String //手机号

        fun getCode(): String  //验证码

        fun getBankCode(): String // 总行代码

        fun getBankName(): String // 总行名字

        fun getSubCode(): String //支行代码

        fun getSubName(): String //支行名字

        fun getBank(): String //开户行名字

        fun getOfficeAddr(): String //开户行

        fun getName(): String //姓名

        fun getCerNo(): String //身份证号码

        fun getCurrImagePath(): String //当前图片路径

        fun getAccountNo(): String //银行卡号
    }

    /**
     * sendCode and addOnlineOfficeBankcard take a nullable type string. The other requests take no
     * arguments.
     */
    interface Presenter : MvpPresenter<View> {

        //获取验证码
        fun sendCode(type: String?)

        /**
         * The outcome of this call is reported through getOfficeSprataBindCarDetailSuccess or
         * getOfficeSprataBindCarDetailFail on the view.
         */
        fun getOfficeSprataBindCarDetail()

        // 获取银行总行列表接口
        fun getQueryCardType()

        //OCR识别获取信息
        fun queryOCRInfo()

        //添加银行卡
        fun addOnlineOfficeBankcard(type: String?)
    }
}
