/*
 * Changes the bound settlement card. It looks up the card type from the card number, sends an SMS
 * code, uploads card photos and runs OCR on the current image with the type the view gives. It
 * also turns GPS coordinates into an address, saves the OCR outcome and loads the current binding.
 * newUpdateCard submits the change only after checkParams passes. The view's account type changes
 * both the checks and the submitted fields. Each reply comes back through dealResult, which calls
 * the view's success or fail callback by reply type and code "0000".
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.changeCard

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.SystemUtil

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Account type "1" is a public account: it has no reserved phone and no SMS code, so those are
 * checked and sent only for the private account ("2").
 */
class ChangeCardPresenter : BasePresenter<ChangeCardContract.View>(), ChangeCardContract.Presenter {

    override fun getQueryCardType() {
        val map = getParams().apply {
            // The card number is sent as the view gives it; spaces are not stripped here.
            put("bankCardNo", getView()?.getAccountNo())
        }
        doRequest(service.getQueryCardType(getView()?.getSignParams(map)!!), false)
    }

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

    override fun upload() {
        val currImagePath = getView()?.getCurrImagePath()
        // A null or empty path shows an error, and nothing is uploaded.
        if (currImagePath.isNullOrEmpty()) {
            getView()?.showError("未获取到图片路径")
            return
        }
        val map = getParams()
        try {
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf(currImagePath), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    // The original file name, e.g. "card.jpg" from "/x/card.jpg", goes in
                    // filaname; the body is the compressed file.
                    map["filaname"] = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    doRequest(service2.fileUploadAli2(body, map))
                }
            })
        } catch (e: Exception) {
            // Reached only by exceptions thrown before getFilePath returns.
            getView()?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    /**
     * uploadImg adds the two card photos to the request.
     */
    override fun newUpdateCard(uploadImg: Boolean) {
        // checkParams shows its own message, so a failed check only returns here.
        if (checkParams()) return
        val map = getParams().apply {
            put("accountType", getView()?.getAccountType())//结算账户类型
            put("accountName", getView()?.getAccountName())//对公开户名
            put("merType", getView()?.getMerType())
            put("realName", getView()?.getName())//真实姓名
            put("certNo", getView()?.getCerNo())//证件号
            put("accountNo", getView()?.getAccountNo())//银行卡号
            put("openProvince", getView()?.getProvince())//开户省
            put("openCity", getView()?.getCit())//开户市
            put("openCounty", getView()?.getAreaCode())//开户区
            put("bankName", getView()?.getBankName())//银行名称
            put("bankCode", getView()?.getBankCode())//银行编码
            put("subName", getView()?.getSubName())//支行名称
            put("subCode", getView()?.getSubCode())//支行行号
            // Any account type other than "1" counts as private here, so phone and code are added
            // for it.
            if (isPrivate()) {
                put("reservedMobile", getView()?.getPhone())//预留手机号
                put("verifyCode", getView()?.getCode())//短信验证码
            }
            if (uploadImg) {
                put("bankImg", getView()?.getUploadFrontBankCardStatus())//银行卡正面
                put("bankImgBack", getView()?.getUploadReverseBankCardStatus())//银行卡反面
            }
        }
        doRequest(service.newUpdateCard(getView()?.getSignParams(map)!!))
    }

    override fun queryOCRInfo() {
        val currImagePath = getView()?.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            getView()?.showError("未获取到图片路径")
            return
        }
        val map = getParams().apply {
            // The image file is read and sent as Base64 text inside the form, not as a multipart
            // file, and it is not compressed first.
            put("photo", SystemUtil.imageToBase64(File(currImagePath)))
            put("type", getView()?.getOcrType())//"1" 银行卡
        }
        doRequest(service.queryOCRInfo(getView()?.getSignParams(map)!!))
    }

    override fun getAddrByGps() {
        val map = getParams().apply {
            put("latitude", getView()?.getLatitude())
            put("longitude", getView()?.getLongitude())
        }
        doRequest(service.getAddrByGps(getView()?.getSignParams(map)!!))
    }

    override fun saveOcrResult() {
        val map = getParams().apply {
            // Only type and status are sent, unlike the merchant access screens, which also send
            // account and cert data.
            put("ocrType", getView()?.getOcrType())
            put("ocrStatus", getView()?.getOcrStatus())
        }
        doRequest(service.saveOcrResult(getView()?.getSignParams(map)!!), false)
    }

    override fun getOfficeSprataBindCarDetail() {
        doRequest(service.getOfficeSprataBindCarDetail(getView()?.getSignParams(getParams())!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        // Each reply type maps to one success and one fail callback. Null data or an unlisted type
        // reaches neither.
        when (response) {
            is BankResponse -> response.data?.let {
                if (it.code == "0000") getView()?.QueryCardTypeSuccess(it) else getView()?.QueryCardTypeFail(it)
            }
            is VerifyCodeResponse -> response.data?.let {
                if (it.code == "0000") getView()?.sendSuccess(it) else getView()?.sendFail(it)
            }
            is UploadPicResponse -> response.data?.let {
                if (it.code == "0000") getView()?.uploadSuccess(it) else getView()?.uploadFail(it)
            }
            is UpdateSprataAccountResponse -> response.data?.let {
                if (it.code == "0000") getView()?.sprataModifyOfficeBindcardSuccess(it)
                else getView()?.sprataModifyOfficeBindcardFail(it)
            }
            is OCRInfoResponse -> response.data?.let {
                if (it.code == "0000") getView()?.queryOCRInfoSuccess(it) else getView()?.queryOCRInfoFail(it.msg)
            }
            is AddrByGpsResponse -> response.data?.let {
                if (it.code == "0000") getView()?.getAddrByGpsSuccess(it) else getView()?.getAddrByGpsFail(it.msg)
            }
            is AddOnlineOfficeBankcardResponse -> response.data?.let {
                if (it.code == "0000") getView()?.saveOcrResultSuccess(it) else getView()?.saveOcrResultFail(it)
            }
            is OfficeSprataBindCardDetailResponse -> response.data?.let {
                if (it.code == "0000") getView()?.getOfficeSprataBindCarDetailSuccess(it)
                else getView()?.getOfficeSprataBindCarDetailFail(it)
            }
        }
    }

    /**
     * Only the exact text "1" marks a public account. A null or unknown type counts as private, so
     * phone and code are then required.
     */
    private fun isPrivate() = getView()?.getAccountType() != "1"

    /**
     * Returns true after showing the message of the first missing field.
     */
    private fun checkParams(): Boolean {
        // With no view, the block is skipped and the method returns false.
        getView()?.let {
            // Card number, bank, area and branch are checked first, then phone and code for
            // private accounts, or the account name for public ones. Only the first failure is
            // shown.
            if (it.getAccountNo().isNullOrBlank()) {
                it.showToast("请输入银行卡号")
                return true
            }
            if (it.getBank().isNullOrBlank()) {
                it.showToast("请选择开户银行")
                return true
            }
            if (it.getArea().isNullOrBlank()) {
                it.showToast("请选择所在地")
                return true
            }
            if (it.getSubCode().isNullOrBlank()) {
                it.showToast("请选择支行信息")
                return true
            }
            if (isPrivate()) {
                // checkPhone shows its own message, so none is added here.
                if (checkPhone()) return true
                if (it.getCode().isNullOrBlank()) {
                    it.showToast("验证码不能为空")
                    return true
                }
            } else if (it.getAccountName().isNullOrBlank()) {
                it.showToast("请输入开户名称")
                return true
            }
        }
        return false
    }

    private fun checkPhone(): Boolean {
        val phone = getView()?.getPhone()
        // The one-argument checkPhone is not defined in this class. A true result stops here,
        // before the format check.
        if (checkPhone(phone)) return true
        // PhoneUtils.isMobileNO judges the format; a false result shows the format toast and
        // blocks the caller.
        if (!PhoneUtils.isMobileNO(phone)) {
            getView()?.showToast("手机号码格式错误")
            return true
        }
        return false
    }
}
