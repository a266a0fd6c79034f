/*
 * Defines the MVP contract for the settlement step of real-name verification. Each presenter
 * method starts one request: verification, auth update, card-type lookup, address by GPS, SMS
 * code, face check or unbind. The view answers each request through a success and failure callback
 * pair. The presenter builds its request parameters by reading the view's getters, so those
 * getters must reflect the current form whenever a presenter method runs.
 */
package com.elrazo.hkshanghutong.view.realnameverify.realnamesettlement

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.RealNameAuthResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateFaceAuthResponse

interface RealNameSettlementContract {
    interface Presenter : MvpPresenter<View> {
        /**
         * Both this method and updateRealAuth take all their input from the item rather than from
         * the view getters.
         */
        fun realNameVerification(companyAccountRealNameItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)
        fun updateRealAuth(companyAccountRealNameItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)
        fun getQueryCardType()
        fun getAddrByGps() // 获取商户地址
        fun sendVerificationCode()
        /**
         * The entries in the map are merged into the presenter's base parameters before signing.
         */
        fun checkFaceAuth(hashMap: HashMap<String, String>)
        fun unbindMerchant()
    }

    interface View : MvpView {
        fun realNameAuthSuccess(info: RealNameAuthResponse.RealNameAuthInfo)
        fun realNameAuthFail(msg: String)
        fun QueryCardTypeSuccess(info: BankResponse.BankInfo)
        /**
         * The failure callback gets the whole info object rather than only a message string, so
         * the view can inspect its code.
         */
        fun QueryCardTypeFail(info: BankResponse.BankInfo)
        fun getAddrByGpsSuccess(info: AddrByGpsResponse.AddrByGpsInfo)
        fun getAddrByGpsFail(msg: String)
        fun checkFaceAuthResultSuccess(info: UpdateFaceAuthResponse.UpdateFaceAuthInfo)
        fun checkFaceAuthResultFail(msg: String)
        fun sendSuccess(info: VerifyCodeInfo)
        fun sendFail(info: VerifyCodeInfo)
        /**
         * The presenter calls this when local validation fails before an SMS code is requested,
         * giving control back to the view without sending a request.
         */
        fun setSendEnable()
        fun unbindMerchantSuccess(msg: String)
        fun unbindMerchantFail(msg: String)
        fun getName(): String
        fun getCit(): String // 商户所在城市
        fun getOfficeAddr(): String // 商户地址
        fun getArea(): String //地区名 例如 新疆维吾尔 喀什地区 英吉沙县
        fun getAreaCode(): String //地区编码
        fun getBank(): String // 银行名称
        fun getBankName(): String //开户银行名称
        fun getBankCode(): String // 银行编号
        fun getSubName(): String // 支行名称
        fun getSubCode(): String // 支行编号
        fun getAccountNo(): String
        fun getCerNo(): String
        fun getPhone(): String
        /**
         * These two date getters are nullable, unlike the other form getters.
         */
        fun getcertStime(): String?
        fun getcertEtime(): String?
        fun getProvince(): String // 省
        /**
         * Latitude and longitude are exchanged as strings and passed to the request unchanged.
         */
        fun getLatitude(): String // 纬度
        fun getLongitude(): String // 经度
        fun getCode(): String
    }
}
