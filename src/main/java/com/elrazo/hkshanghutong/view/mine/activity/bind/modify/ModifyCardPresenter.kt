/*
 * Modifies the bound bank card. It sends an SMS code, runs bank card OCR on the current image,
 * loads the current binding and submits the change. newUpdateCard runs only after checkParams
 * passes. Unlike the change-card screen there is no account type here, so the reserved phone and
 * SMS code are always checked and always sent. Replies come back through dealResult, which chooses
 * the view's success or fail callback by reply type and code "0000".
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.modify

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataAccountResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.SystemUtil

import java.io.File

class ModifyCardPresenter : BasePresenter<ModifyCardContract.View>(), ModifyCardContract.Presenter {

    override fun sendVerificationCode() {
        // A phone number that fails checkPhone sends nothing and calls setSendEnable instead.
        if (checkPhone()) {
            getView()?.setSendEnable()
            return
        }
        val map = getParams().apply {
            put("phone", getView()?.getPhone())
            put("sendType", "1")
        }
        doRequest(service.sendVerificationCode(getView()?.getSignParams(map)!!))
    }

    override fun queryOCRInfo() {
        val currImagePath = getView()?.getCurrImagePath()
        // A null or empty path shows an error, and no OCR request is made.
        if (currImagePath.isNullOrEmpty()) {
            getView()?.showError("未获取到图片路径")
            return
        }
        val map = getParams().apply {
            // The image file is read and sent as Base64 text in the form, uncompressed.
            put("photo", SystemUtil.imageToBase64(File(currImagePath)))
            put("type", "1")//银行卡
        }
        doRequest(service.queryOCRInfo(getView()?.getSignParams(map)!!))
    }

    override fun newUpdateCard() {
        // checkParams shows the reason itself, so a failed check only returns.
        if (checkParams()) return
        val map = getParams().apply {
            put("realName", getView()?.getName())//开户名
            put("certNo", getView()?.getCerNo())//身份证号
            put("accountNo", getView()?.getAccountNo())//银行卡号
            put("openProvince", getView()?.getProvince())//开户省
            put("openCity", getView()?.getCit())//开户市
            put("openCounty", getView()?.getAreaCode())//开户区
            // This screen sends officeAddr, while the change-card screen sends no address text.
            put("officeAddr", getView()?.getOfficeAddr())
            put("bankName", getView()?.getBankName())//银行名称
            put("bankCode", getView()?.getBankCode())//银行编码
            put("subName", getView()?.getSubName())//支行名称
            put("subCode", getView()?.getSubCode())//支行行号
            // Phone and code are always sent, because every submission that gets here has passed
            // checkPhone and the code check.
            put("reservedMobile", getView()?.getPhone())//预留手机号
            put("verifyCode", getView()?.getCode())//短信验证码
        }
        doRequest(service.newUpdateCard(getView()?.getSignParams(map)!!))
    }

    override fun getOfficeSprataBindCarDetail() {
        doRequest(service.getOfficeSprataBindCarDetail(getView()?.getSignParams(getParams())!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        // Replies with null data or an unlisted type reach no callback.
        when (response) {
            is VerifyCodeResponse -> response.data?.let {
                if (it.code == "0000") getView()?.sendSuccess(it) else getView()?.sendFail(it)
            }
            is OCRInfoResponse -> response.data?.let {
                if (it.code == "0000") getView()?.queryOCRInfoSuccess(it) else getView()?.queryOCRInfoFail(it.msg)
            }
            is UpdateSprataAccountResponse -> response.data?.let {
                if (it.code == "0000") getView()?.sprataModifyOfficeBindcardSuccess(it)
                else getView()?.sprataModifyOfficeBindcardFail(it)
            }
            is OfficeSprataBindCardDetailResponse -> response.data?.let {
                if (it.code == "0000") getView()?.getOfficeSprataBindCarDetailSuccess(it)
                else getView()?.getOfficeSprataBindCarDetailFail(it)
            }
        }
    }

    /**
     * Returns true after showing the message of the first missing field.
     */
    private fun checkParams(): Boolean {
        // With no view, all checks are skipped and the method returns false.
        getView()?.let {
            // The getters are used without null handling, so they must return non-null text.
            // Checks run in order and only the first failure is shown; for example, a blank name
            // hides a blank card number.
            if (it.getName().isBlank()) {
                it.showToast("开户名不能为空")
                return true
            }
            if (it.getAccountNo().isBlank()) {
                it.showToast("请输入银行卡号")
                return true
            }
            if (it.getBank().isBlank()) {
                it.showToast("请选择开户银行")
                return true
            }
            if (it.getArea().isBlank()) {
                it.showToast("请选择所在地")
                return true
            }
            if (it.getSubCode().isBlank()) {
                it.showToast("请选择支行信息")
                return true
            }
            // checkPhone shows its own message, so none is added here.
            if (checkPhone()) return true
            if (it.getCode().isBlank()) {
                it.showToast("验证码不能为空")
                return true
            }
        }
        return false
    }

    private fun checkPhone(): Boolean {
        val phone = getView()?.getPhone()
        // The one-argument checkPhone is not defined in this class. A true result stops here,
        // before the PhoneUtils format check.
        if (checkPhone(phone)) return true
        if (!PhoneUtils.isMobileNO(phone)) {
            getView()?.showToast("手机号码格式错误")
            return true
        }
        return false
    }
}
