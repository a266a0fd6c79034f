/*
 * Drives the electronic-account binding screen: picture upload and OCR, the SMS code, the card's
 * bank lookup, the two-step bind, real-name auth, saving the OCR result and loading the existing
 * bind detail. Each action reads its inputs from the view, builds a map from getParams, has the
 * view sign it and sends it with doRequest. dealResult routes each answer back by response class
 * and by a "0000" code. The type field is the state shared by the bind steps: sprataVerification
 * and sprataOfficeBindcard set it before validating, and both checkParams and the
 * SprataModifyOfficeBindCardResponse branch read it.
 */
package com.elrazo.hkshanghutong.view.mine.activity.xbind.electronic

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.RealNameAuthResponse
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.RegexUtil
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.utils.SystemUtil

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * type "0" (sprataVerification: sends the SMS code and returns the transId) needs no code or
 * photos; type "1" (sprataOfficeBindcard: binds with code and transId) needs both. The two share
 * SprataModifyOfficeBindCardResponse, so dealResult routes it by the last type set.
 */
class BindElectronicPresenter : BasePresenter<BindElectronicContract.View>(), BindElectronicContract.Presenter {
    /**
     * Starts as "0", and only sprataVerification and sprataOfficeBindcard change it. realNameAuth
     * therefore validates with whatever value the last of those left.
     */
    var type: String = "0"

    override fun upload() {
        val currImagePath = getView()?.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            getView()?.showError("未获取到图片路径")
            return
        }
        val map = getParams()
        try {
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf(currImagePath), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    // Keeps the original file's name, so "/sdcard/DCIM/card.jpg" gives "card.jpg",
                    // while the body carries the compressed file.
                    map["filaname"] = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    doRequest(service2.fileUploadAli2(body, map))
                }
            })
        } catch (e: Exception) {
            getView()?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    override fun queryOCRInfo() {
        val currImagePath = getView()?.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            getView()?.showError("未获取到图片路径")
            return
        }
        val map = getParams().apply {
            // OCR gets the uncompressed picture, as Base64 of the file at the original path,
            // unlike upload, which sends the compressed file.
            put("photo", SystemUtil.imageToBase64(File(currImagePath)))
            put("type", getView()?.getOcrType())//"1" 银行卡
        }
        doRequest(service.queryOCRInfo(getView()?.getSignParams(map)!!))
    }

    override fun sendCode() {
        // A true result means the number was rejected. The send button is re-enabled so the user
        // can try again, and nothing is sent.
        if (checkPhone()) {
            getView()?.setSendEnable()
            return
        }
        val map = getParams().apply {
            put("mobile", getView()?.getPhone())
            // This "3" is a request parameter and is independent of the presenter's type field.
            // oemUid is read from SPUtils under "OEM_UID".
            put("type", "3")
            put("oemUid", SPUtils.getValue("OEM_UID"))
        }
        doRequest(service.sendCode(getView()?.getSignParams(map)!!))
    }

    override fun getQueryCardType() {
        val map = getParams().apply {
            put("bankCardNo", getView()?.getAccountNo())
        }
        doRequest(service.getQueryCardType(getView()?.getSignParams(map)!!), false)
    }

    override fun sprataVerification() {
        // type is set before validation, so checkParams skips the code, transId and photo checks
        // for this step. On a failed check the send button is re-enabled.
        type = "0"
        if (checkParams()) {
            getView()?.setSendEnable()
            return
        }
        doRequest(service.sprataVerification(getView()?.getSignParams(cardParams())!!))
    }

    override fun sprataOfficeBindcard() {
        // Set to "1" first, so checkParams also requires the SMS code, the transId and all five
        // photos.
        type = "1"
        if (checkParams()) return
        val map = cardParams().apply {
            // The same SMS code goes out under both verifyCode and phoneCode.
            put("verifyCode", getView()?.getCode())//短信验证码
            put("phoneCode", getView()?.getCode())
            put("transId", getView()?.getTransID())
        }
        doRequest(service.sprataOfficeBindcard(getView()?.getSignParams(map)!!))
    }

    override fun realNameAuth() {
        // type is left unchanged here, so the code and photo checks run only if the last bind step
        // set it to "1".
        if (checkParams()) return
        doRequest(service.realNameAuth(getView()?.getSignParams(cardParams())!!))
    }

    override fun saveOcrResult() {
        val map = getParams().apply {
            put("ocrType", getView()?.getOcrType())
            put("ocrStatus", getView()?.getOcrStatus())
        }
        doRequest(service.saveOcrResult(getView()?.getSignParams(map)!!), false)
    }

    override fun getOfficeSprataBindCarDetail() {
        doRequest(service.getOfficeSprataBindCarDetail(getView()?.getSignParams(getParams())!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is UploadPicResponse -> response.data?.let {
                if (it.code == "0000") getView()?.uploadSuccess(it) else getView()?.uploadFail(it)
            }
            is OCRInfoResponse -> response.data?.let {
                if (it.code == "0000") getView()?.queryOCRInfoSuccess(it) else getView()?.queryOCRInfoFail(it.msg)
            }
            is VerifyCodeResponse -> response.data?.let {
                if (it.code == "0000") getView()?.sendSuccess(it) else getView()?.sendFail(it)
            }
            is BankResponse -> response.data?.let {
                if (it.code == "0000") getView()?.QueryCardTypeSuccess(it) else getView()?.QueryCardTypeFail(it)
            }
            is SprataModifyOfficeBindCardResponse -> response.data?.let {
                // Both bind steps answer with this class, and type picks the callbacks. If another
                // bind call changes type before an answer arrives, that answer goes to the other
                // step's callbacks.
                if (type == "0") {
                    if (it.code == "0000") getView()?.sprataVerificationSuccess(it)
                    else getView()?.sprataVerificationFail(it)
                } else {
                    if (it.code == "0000") getView()?.sprataOfficeBindcardSuccess(it)
                    else getView()?.sprataOfficeBindcardFail(it)
                }
            }
            is RealNameAuthResponse -> response.data?.let {
                // Real-name auth has no success or failure callback: whatever msg comes back is
                // shown as a toast, whatever the code.
                getView()?.showToast(it.msg)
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
     * Shared by sprataVerification, sprataOfficeBindcard and realNameAuth. certType is always "1",
     * the dates pass through getStartTime and getEndTime, and the five photo fields carry what the
     * view's upload-status getters return.
     */
    private fun cardParams() = getParams().apply {
        put("realName", getView()?.getName())//真实姓名
        put("certType", "1")//证件类型
        put("certNo", getView()?.getCerNo())//证件编号
        put("certStime", getStartTime())//证件开始时间
        put("certEtime", getEndTime())//证件结束时间
        put("province", getView()?.getProvince())//省份
        put("city", getView()?.getCit())//城市
        put("area", getView()?.getAreaCode())//区县
        put("officeAddr", getView()?.getOfficeAddr())
        put("bankName", getView()?.getBankName())//银行名称
        put("bankCode", getView()?.getBankCode())//银行编码
        put("subName", getView()?.getSubName())//支行名称
        put("subCode", getView()?.getSubCode())//支行行号
        put("accountNo", getView()?.getAccountNo())//银行卡号
        put("reservedMobile", getView()?.getPhone())//预留手机号
        put("certFace", getView()?.getUploadFaceStatus())//身份证正面
        put("certBack", getView()?.getUploadFaceBackStatus())//身份证背面
        put("certBody", getView()?.getUploadFaceHandStatus())//手持身份证
        put("bankImg", getView()?.getUploadBankStatus())//银行卡正面
        put("bankImgBack", getView()?.getUploadBankBackStatus())//银行卡背面
    }

    /**
     * Dates go out as 8 digits; the long-term end date "长期" as "00000000".
     */
    private fun getStartTime(): String? = getView()?.getStartTime()?.replace("-", "")

    /**
     * Example: "2030-01-15" becomes "20300115", "长期" becomes "00000000", and a null end time stays
     * null.
     */
    private fun getEndTime(): String? {
        val endTime = getView()?.getEndTime()
        return if (endTime == "长期") "00000000" else endTime?.replace("-", "")
    }

    /**
     * Returns true after showing the message of the first invalid field.
     */
    private fun checkParams(): Boolean {
        // With no view attached, every check is skipped and false is returned, so the caller goes
        // on to send. The checks stop at the first failure, so the user sees one message at a
        // time.
        getView()?.let {
            if (it.getName().isNullOrBlank()) {
                it.showToast("姓名不能为空")
                return true
            }
            if (it.getCerNo().isNullOrBlank()) {
                it.showToast("身份证号不能为空")
                return true
            }
            // The !! holds because the blank check just above has already returned for null.
            if (!RegexUtil.isIDCard(it.getCerNo()!!)) {
                it.showToast("请输入正确的身份证号")
                return true
            }
            if (it.getStartTime().isNullOrBlank()) {
                it.showToast("身份证的起始日期不能为空")
                return true
            }
            if (it.getEndTime().isNullOrBlank()) {
                it.showToast("身份证的截至日期不能为空")
                return true
            }
            if (it.getAccountNo().isNullOrBlank()) {
                it.showToast("银行卡号不能为空")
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
            // The phone is checked for every step; the checks below run only when type is "1".
            if (checkPhone()) return true
            if (type == "1") {
                if (it.getCode().isNullOrBlank()) {
                    it.showToast("验证码不能为空")
                    return true
                }
                if (it.getTransID().isNullOrBlank()) {
                    it.showToast("请先获取验证码")
                    return true
                }
                if (it.getUploadFaceStatus().isNullOrBlank()) {
                    it.showToast("请上传身份证正面照")
                    return true
                }
                if (it.getUploadFaceBackStatus().isNullOrBlank()) {
                    it.showToast("请上传身份证背面照")
                    return true
                }
                if (it.getUploadFaceHandStatus().isNullOrBlank()) {
                    it.showToast("请上传手持身份证照")
                    return true
                }
                if (it.getUploadBankStatus().isNullOrBlank()) {
                    it.showToast("请上传银行卡正面照")
                    return true
                }
                if (it.getUploadBankBackStatus().isNullOrBlank()) {
                    it.showToast("请上传银行卡背面照")
                    return true
                }
            }
        }
        return false
    }

    private fun checkPhone(): Boolean {
        val phone = getView()?.getPhone()
        // The one-argument checkPhone decides first. Only when it passes is the format tested with
        // PhoneUtils.isMobileNO, which shows its own message on failure.
        if (checkPhone(phone)) return true
        if (!PhoneUtils.isMobileNO(phone)) {
            getView()?.showToast("手机号码格式错误")
            return true
        }
        return false
    }
}
