/*
 * Checks the card-binding form the view holds, then sends the SMS-code, card-type lookup,
 * bank-card OCR and add-card requests. Each request is signed by the view and passed to doRequest.
 * sendCode and addOnlineOfficeBankcard run the same checkParams with the type the caller gives and
 * differ only in whether the SMS code is required. So the whole form must be filled before a code
 * can be requested. dealResult hands each response class to the matching view Success or Fail
 * callback and treats data.code "0000" as success.
 */
package com.elrazo.hkshanghutong.view.payment.activity.card.add

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.utils.SystemUtil
import java.io.File

/**
 * 添加银行卡 (card wallet): the holder's bound details, the card's bank, card photo OCR, the SMS
 * code and the new card. type is the card type the bank lookup gave: "1" needs no area or branch.
 */
class AddCardBagPresenter : BasePresenter<AddCardBagContract.View>(), AddCardBagContract.Presenter {

    override fun sendCode(type: String?) {
        // After a failed check, setSendEnable is called so the view can let the user send again
        // once the form is fixed.
        if (checkParams(type, false)) {
            view?.setSendEnable()
            return
        }
        val params = getParams()
        params["mobile"] = view?.getPhone().orEmpty()
        // QuickBindCardPresenter.sendCode asks for the same SMS code type "3".
        params["type"] = "3"
        doRequest(service.sendCode(view?.getSignParams(params)!!))
    }

    override fun getOfficeSprataBindCarDetail() {
        doRequest(service.getOfficeSprataBindCarDetail(view?.getSignParams(getParams())!!))
    }

    override fun getQueryCardType() {
        val params = getParams()
        params["bankCardNo"] = view?.getAccountNo().orEmpty()
        // The card number is sent as the view reports it, and no spaces are removed here.
        doRequest(service.getQueryCardType(view?.getSignParams(params)!!), false)
    }

    override fun queryOCRInfo() {
        val currImagePath = view?.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            view?.showError("未获取到图片路径")
            return
        }
        val params = getParams()
        // The card photo is sent inline as Base64; type "1" asks for a bank card.
        params["photo"] = SystemUtil.imageToBase64(File(currImagePath)).orEmpty()
        params["type"] = "1"
        params["cardType"] = "0"
        doRequest(service.queryOCRInfo(view?.getSignParams(params)!!))
    }

    override fun addOnlineOfficeBankcard(type: String?) {
        // checkParams returns true when the view is null, so a missing view also stops the request
        // here.
        if (checkParams(type, true)) return
        val v = view ?: return
        val params = getParams()
        params["cardNumber"] = v.getAccountNo().orEmpty()
        // cardType echoes the caller's type, the same value checkParams used to decide whether
        // area and branch were required.
        params["cardType"] = type.orEmpty()
        params["accountName"] = v.getName().orEmpty()
        params["certNumber"] = v.getCerNo().orEmpty()
        params["phoneNumber"] = v.getPhone().orEmpty()
        // The SMS code was sent to this number.
        params["mobile"] = v.getPhone().orEmpty()
        params["verifyCode"] = v.getCode().orEmpty()
        params["bankCode"] = v.getBankCode().orEmpty()
        params["bankName"] = v.getBankName().orEmpty()
        params["subCode"] = v.getSubCode().orEmpty()
        params["subName"] = v.getSubName().orEmpty()
        params["openProvince"] = v.getProvince().orEmpty()
        params["openCity"] = v.getCit().orEmpty()
        params["area"] = v.getAreaCode().orEmpty()
        doRequest(service.addOnlineOfficeBankcard(v.getSignParams(params)))
    }

    /**
     * Returns true, after a toast for the first missing item, when the request must not go out.
     * The SMS code is only required for adding the card.
     */
    private fun checkParams(type: String?, withCode: Boolean): Boolean {
        val v = view ?: return true
        // The first failing rule wins. With type "1" and a blank province, the two area and branch
        // rules are skipped and checking goes on to the phone.
        val msg = when {
            v.getName().isNullOrBlank() -> "请输入姓名"
            v.getCerNo().isNullOrBlank() -> "请输入身份证号"
            v.getAccountNo().isNullOrBlank() -> "请输入银行卡号"
            v.getBankCode().isNullOrBlank() -> "请选择开户银行"
            type != "1" && v.getProvince().isNullOrBlank() -> "请选择开户地区"
            type != "1" && v.getSubCode().isNullOrBlank() -> "请选择开户支行"
            v.getPhone().isNullOrBlank() -> "请输入手机号"
            // Only the length is tested: "1380013800", with 10 digits, fails. A null phone never
            // gets here because the blank rule catches it first.
            v.getPhone()?.length != 11 -> "请输入正确的手机号"
            withCode && v.getCode().isNullOrBlank() -> "请输入验证码"
            // With withCode false both code rules are skipped, so sendCode never asks for a code.
            withCode && v.getCode()?.length != 6 -> "请输入6位的验证码"
            else -> return false
        }
        v.showToast(msg)
        return true
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is VerifyCodeResponse -> response.data?.let {
                if (it.code == "0000") view?.sendSuccess(it) else view?.sendFail(it)
            }
            is OfficeSprataBindCardDetailResponse -> response.data?.let {
                if (it.code == "0000") view?.getOfficeSprataBindCarDetailSuccess(it) else view?.getOfficeSprataBindCarDetailFail(it)
            }
            is BankResponse -> response.data?.let {
                if (it.code == "0000") view?.QueryCardTypeSuccess(it) else view?.QueryCardTypeFail(it)
            }
            is OCRInfoResponse -> response.data?.let {
                // msg is passed as it is, and it may be null.
                if (it.code == "0000") view?.queryOCRInfoSuccess(it) else view?.queryOCRInfoFail(it.msg)
            }
            is AddOnlineOfficeBankcardResponse -> response.data?.let {
                if (it.code == "0000") view?.addOnlineOfficeBankcardSuccess(it) else view?.addOnlineOfficeBankcardFail(it)
            }
        }
    }
}
