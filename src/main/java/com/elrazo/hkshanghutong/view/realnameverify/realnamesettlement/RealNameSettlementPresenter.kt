/*
 * Implements the settlement contract. Each public method gathers values, fills the map from
 * getParams(), signs it through the view's getSignParams and hands the service call to doRequest.
 * Replies come back later through dealResult, which dispatches on the response's runtime type to
 * the matching view callback. Only the code "0000" counts as success, and replies whose data is
 * null are dropped without any callback. The type field decides whether checkParams also demands
 * an SMS code.
 */
package com.elrazo.hkshanghutong.view.realnameverify.realnamesettlement

import android.text.TextUtils

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.CurrencyResponse
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.RealNameAuthResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateFaceAuthResponse
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.RegexUtil

class RealNameSettlementPresenter : BasePresenter<RealNameSettlementContract.View>(),
    RealNameSettlementContract.Presenter {
    /**
     * The branches are tried in order with `is` checks. A response matching none of the types has
     * no effect.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is RealNameAuthResponse) {
            val info = response.data
            if (info != null) {
                if (info.code == "0000") {
                    getView()?.realNameAuthSuccess(info)
                } else if (info.code == "M0001"){
                    getView()?.realNameAuthFail(info.msg)
                } else {
                    getView()?.showToast(info.msg)
                }
            }
        }else if(response is VerifyCodeResponse){
            val info = response.data
            if (info != null) {
                if (info.code == "0000") {
                    getView()?.sendSuccess(info)
                } else {
                    getView()?.sendFail(info)
                }
            }
        }else if (response is BankResponse){
            val info = response.data
            if (info != null) {
                if (info.code == "0000") {
                    getView()?.QueryCardTypeSuccess(info)
                } else {
                    getView()?.QueryCardTypeFail(info)
                }
            }
        }else if(response is AddrByGpsResponse){
            val info = response.data
            if (info != null) {
                if (info.code == "0000") {
                    getView()?.getAddrByGpsSuccess(info)
                } else {
                    getView()?.getAddrByGpsFail(info.msg)
                }
            }
        }else if(response is UpdateFaceAuthResponse){
            val info = response.data
            if (info != null) {
                if (info.code == "0000") {
                    getView()?.checkFaceAuthResultSuccess(info)
                } else {
                    getView()?.checkFaceAuthResultFail(info.msg)
                }
            }
        }else if(response is CurrencyResponse){
            val info = response.data
            if (info != null) {
                if (info.code == "0000") {
                    getView()?.unbindMerchantSuccess(info.msg.toString())
                } else {
                    getView()?.unbindMerchantFail(info.msg.toString())
                }
            }
        }
    }

    /**
     * checkParams requires the SMS code only when type is "1". sendVerificationCode sets it to "0"
     * first, so requesting a code never demands one.
     */
    var type = "0"

    override fun sendVerificationCode() {
        type = "0"
        // checkParams returns true when a check fails, after it has already shown a toast. The
        // method then hands control back through setSendEnable and sends nothing.
        if(checkParams()){
            getView()?.setSendEnable()
            return
        }
        val params = getParams()
        params["phone"] = getView()?.getPhone()
        params["sendType"] = "1"
        // The view must be attached at this point, because the !! throws a NullPointerException if
        // getView() returns null. The same rule holds in every request method below.
        doRequest(getService().sendVerificationCode(getView()!!.getSignParams(params)))
    }

    override fun realNameVerification(companyAccountRealNameItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        val params = getParams()
        // The checks run in order, and the first empty field shows its toast and returns before
        // any request. For example, if both accountNo and bankCode are empty, only the card-number
        // toast appears.
        when {
            TextUtils.isEmpty(companyAccountRealNameItem.accountNo) -> {
                getView()?.showToast("请输入银行卡号")
                return
            }
            TextUtils.isEmpty(companyAccountRealNameItem.bankCode) -> {
                getView()?.showToast("请选择开户银行")
                return
            }
            TextUtils.isEmpty(companyAccountRealNameItem.openCity) -> {
                getView()?.showToast("请输入开户地区")
                return
            }

            TextUtils.isEmpty(companyAccountRealNameItem.bankImg) -> {
                getView()?.showToast("请上传银行卡号面照片")
                return
            }
        }
        try {
            // TextUtils.isEmpty is true for null, so the !! on length is only reached when
            // realName is non-null. A one-character name such as "张" is rejected.
            if (TextUtils.isEmpty(companyAccountRealNameItem.realName) || companyAccountRealNameItem.realName?.length!! < 2) {
                getView()?.showToast("请输入完整姓名")
                return
            }
        } catch (e: Exception) {
        }
        // officeName and certDate are always sent as empty strings.
        params["officeName"] = ""//公司名称
        params["officeAddr"] = companyAccountRealNameItem.officeAddr
        params["verifyCode"] = companyAccountRealNameItem.verifyCode//获取验证码（非必填）
        params["realName"] = companyAccountRealNameItem.realName//真实姓名
        params["certType"] = "1"//证件类型,1：身份证号)
        params["certDate"] = ""
        params["certStime"] = companyAccountRealNameItem.certStime//证件开始时间
        // An end date of "长期" is sent as "00000000", and any other value passes through unchanged.
        if(companyAccountRealNameItem.certEtime == "长期"){
            params["certEtime"] = "00000000"//证件结束时间
        }else {
            params["certEtime"] = companyAccountRealNameItem.certEtime//证件结束时间
        }
        params["certNo"] = companyAccountRealNameItem.certNo//证件号
        params["openProvince"] = companyAccountRealNameItem.openProvince//开户省（市）
        params["openCity"] = companyAccountRealNameItem.openCity//开户城市
        params["openCounty"] = companyAccountRealNameItem.openCounty//开户地区
        params["bankName"] = companyAccountRealNameItem.bankName//开户银行名称
        params["bankCode"] = companyAccountRealNameItem.bankCode//开户银行
        // Spaces are stripped before sending, so "6222 0200 1234" is sent as "622202001234".
        params["accountNo"] = companyAccountRealNameItem.accountNo?.replace(" ", "")//银行卡号
        params["reservedMobile"] = companyAccountRealNameItem.reservedMobile//手机号
        params["certFace"] = companyAccountRealNameItem.certFace//证件正面照
        params["certBack"] = companyAccountRealNameItem.certBack//证件背面照
        params["certBody"] = companyAccountRealNameItem.certBody//手持证件照
        params["bankImg"] = companyAccountRealNameItem.bankImg//银行卡照
        doRequest(getService().realNameVerification(getView()!!.getSignParams(params)))
    }

    /**
     * This method does no validation. It sends only the certificate dates, card number, four
     * images and centerUid, all taken as given from the item. The end date is not mapped from
     * "长期", and spaces are not stripped from the card number.
     */
    override fun updateRealAuth(companyAccountRealNameItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        val params = getParams()
        params["certStime"] = companyAccountRealNameItem.certStime//证件开始时间
        params["certEtime"] = companyAccountRealNameItem.certEtime//证件结束时间
        params["accountNo"] = companyAccountRealNameItem.accountNo//银行卡号
        params["certFace"] = companyAccountRealNameItem.certFace//证件正面照
        params["certBack"] = companyAccountRealNameItem.certBack//证件背面照
        params["certBody"] = companyAccountRealNameItem.certBody//手持证件照
        params["bankImg"] = companyAccountRealNameItem.bankImg//银行卡照
        params["centerUid"] = companyAccountRealNameItem.centerUid//中心用户号
        doRequest(getService().updateRealAuth(getView()!!.getSignParams(params)))
    }

    override fun getQueryCardType() {
        val params = getParams()
        params["bankCardNo"] = getView()?.getAccountNo()?.replace(" ", "")
        // This is the only request in this class that passes false as the second argument to
        // doRequest.
        doRequest(getService().getQueryCardType(getView()!!.getSignParams(params)), false)
    }

    override fun getAddrByGps() {
        val params = getParams()
        params["latitude"] = getView()?.getLatitude()
        params["longitude"] = getView()?.getLongitude()
        doRequest(getService().getAddrByGps(getView()!!.getSignParams(params)))
    }

    /**
     * putAll runs after the base parameters are in place, so a key present in both maps takes the
     * caller's value.
     */
    override fun checkFaceAuth(hashMap: HashMap<String, String>) {
        val params = getParams()
        params.putAll(hashMap)
        doRequest(getService().checkFaceAuth(getView()!!.getSignParams(params)))
    }

    override fun unbindMerchant() {
        // No fields are added here, so only the base parameters from getParams() are signed and
        // sent.
        doRequest(getService().unbindMerchant(getView()!!.getSignParams(getParams())))
    }

    /**
     * Returns true when a check fails, after showing its toast, and false when every check passes.
     * The order is: name, ID present, ID format, card number, area, bank, phone present, phone
     * length, phone format, then the SMS code when type is "1".
     */
    private fun checkParams(): Boolean {
        getView()?.let {
            when {
                it.getName().isNullOrBlank() -> {
                    it.showToast("请输入真实姓名")
                    return true
                }

                it.getCerNo().isNullOrBlank() -> {
                    it.showToast("请输入身份证号")
                    return true
                }

                !RegexUtil.isIDCard(it.getCerNo()) -> {
                    it.showToast("请输入合法的身份证号")
                    return true
                }

                it.getAccountNo().isNullOrBlank() -> {
                    it.showToast("请输入银行卡号")
                    return true
                }

                it.getArea().isNullOrBlank() -> {
                    it.showToast("请选择开户地区")
                    return true
                }

                it.getBank().isNullOrBlank() -> {
                    it.showToast("请选择开户银行")
                    return true
                }

                it.getPhone().isNullOrBlank() -> {
                    it.showToast("请输入预留手机号")
                    return true
                }
                // The length check comes before the format check, so a 10-digit phone such as
                // "1381234567" gets the "correct number" toast rather than the format one.
                it.getPhone()?.length != 11 ->{
                    it.showToast("请输入正确的预留手机号")
                    return true
                }

                !PhoneUtils.isMobileNO(it.getPhone()) -> {
                    it.showToast("手机号码格式错误")
                    return true
                }
                // This branch is only reached after every earlier check passes. The code must be
                // non-blank and at least 6 characters long, so "12345" is rejected.
                type == "1" -> {
                    if (it.getCode().isBlank()) {
                        it.showToast("请填写短信验证码")
                        return true
                    }
                    if(it.getCode().length < 6){
                        it.showToast("请输入正确的短信验证码")
                        return true
                    }
                }
                else -> return false
            }
        }
        // This line is reached when the view is null or when the type "1" branch passes, and both
        // cases count as valid.
        return false
    }


}
