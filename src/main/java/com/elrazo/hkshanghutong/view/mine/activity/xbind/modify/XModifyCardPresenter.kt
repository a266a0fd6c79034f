/*
 * Drives the screen that changes the card bound to an electronic account: picture upload and OCR,
 * saving the OCR result, bank lookup, querying the current bind, requesting the change and
 * confirming it with an SMS code, plus loading the existing detail. Requests are built from
 * getParams plus view fields, signed by the view and sent through doRequest. dealResult maps each
 * answer to a view callback by class and by a "0000" code. The private type field records whether
 * a query or a modify was sent last, because both come back as the same response class.
 */
package com.elrazo.hkshanghutong.view.mine.activity.xbind.modify

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.SystemUtil

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * queryBingCard and officeModifyAccount both answer with SprataModifyOfficeBindCardResponse, so
 * dealResult routes it by the last request made: "query", "modify" (with SMS code, transId comes
 * back) or "modify2" (no SMS code, the answer carries the signing url).
 */
class XModifyCardPresenter : BasePresenter<XModifyCardContract.View>(), XModifyCardContract.Presenter {
    /**
     * Starts as "query". It is set by queryBingCard, and by officeModifyAccount only after its
     * checks pass.
     */
    private var type = "query"

    override fun saveOcrResult() {
        val map = getParams().apply {
            put("ocrType", getView()?.getOcrType())
            put("ocrStatus", getView()?.getOcrStatus())
        }
        doRequest(service.saveOcrResult(getView()?.getSignParams(map)!!), false)
    }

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
                    // Example: "/storage/pic/bank.jpg" gives "bank.jpg". The name comes from the
                    // original path, while the body holds the compressed file.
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
            // OCR reads the original, uncompressed picture as Base64.
            put("photo", SystemUtil.imageToBase64(File(currImagePath)))
            put("type", getView()?.getOcrType())//"1" 银行卡
        }
        doRequest(service.queryOCRInfo(getView()?.getSignParams(map)!!))
    }

    /**
     * The screen passes true from its send-code button (the answer starts the countdown and gives
     * the transId) and false from confirm when no SMS code is needed (the answer goes to the
     * "2" callbacks).
     */
    override fun officeModifyAccount(is2: Boolean) {
        // Validation runs before type is set, so a rejected call leaves type at its previous value
        // and re-enables the send button.
        if (checkParams(is2)) {
            getView()?.setSendEnable()
            return
        }
        // Example: is2 = true gives "modify", which routes the answer to
        // officeModifyAccountSuccess/Fail. false gives "modify2" and the callbacks ending in 2.
        type = if (is2) "modify" else "modify2"
        doRequest(service.officeModifyAccount(getView()?.getSignParams(cardParams())!!))
    }

    override fun getQueryCardType() {
        val map = getParams().apply {
            put("bankCardNo", getView()?.getAccountNo())
        }
        doRequest(service.getQueryCardType(getView()?.getSignParams(map)!!), false)
    }

    override fun sprataModifyOfficeBindcard() {
        // Always checks the phone, then requires the SMS code and the transId. The answer arrives
        // as UpdateSprataAccountResponse, whose branch does not read type, so type is left alone.
        if (checkParams(true)) return
        getView()?.let {
            if (it.getCode().isNullOrBlank()) {
                it.showToast("验证码不能为空")
                return
            }
            if (it.getTransID().isNullOrBlank()) {
                it.showToast("请先获取验证码")
                return
            }
        }
        val map = cardParams().apply {
            put("verifyCode", getView()?.getCode())//短信验证码
            put("transId", getView()?.getTransID())
        }
        doRequest(service.sprataModifyOfficeBindcard(getView()?.getSignParams(map)!!))
    }

    override fun queryBingCard() {
        // Set before sending, so the shared response class goes to the queryBingCard callbacks.
        type = "query"
        val map = getParams().apply {
            put("accountNo", getView()?.getAccountNo())
        }
        doRequest(service.queryBingCard(getView()?.getSignParams(map)!!), false)
    }

    override fun getOfficeSprataBindCarDetail() {
        doRequest(service.getOfficeSprataBindCarDetail(getView()?.getSignParams(getParams())!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is AddOnlineOfficeBankcardResponse -> response.data?.let {
                if (it.code == "0000") getView()?.saveOcrResultSuccess(it) else getView()?.saveOcrResultFail(it)
            }
            is UploadPicResponse -> response.data?.let {
                if (it.code == "0000") getView()?.uploadSuccess(it) else getView()?.uploadFail(it)
            }
            is OCRInfoResponse -> response.data?.let {
                if (it.code == "0000") getView()?.queryOCRInfoSuccess(it) else getView()?.queryOCRInfoFail(it.msg)
            }
            is BankResponse -> response.data?.let {
                if (it.code == "0000") getView()?.QueryCardTypeSuccess(it) else getView()?.QueryCardTypeFail(it)
            }
            is SprataModifyOfficeBindCardResponse -> response.data?.let {
                // Any type other than "modify" or "modify2", including the initial "query", falls
                // to the queryBingCard callbacks. When data is null, no callback runs.
                val ok = it.code == "0000"
                when (type) {
                    "modify" -> if (ok) getView()?.officeModifyAccountSuccess(it) else getView()?.officeModifyAccountFail(it)
                    "modify2" -> if (ok) getView()?.officeModifyAccountSuccess2(it) else getView()?.officeModifyAccountFail2(it)
                    else -> if (ok) getView()?.queryBingCardSuccess(it) else getView()?.queryBingCardFail(it)
                }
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
     * Unlike the bind flow, this sends no certificate dates, certType or ID photos. Only name, ID
     * number, card, location, branch, phone and the two bank-card photos go out.
     */
    private fun cardParams() = getParams().apply {
        put("realName", getView()?.getName())//申请人名称
        put("certNo", getView()?.getCerNo())//身份证号
        put("accountNo", getView()?.getAccountNo())//银行卡号
        put("province", getView()?.getProvince())//省
        put("city", getView()?.getCit())//市
        put("area", getView()?.getAreaCode())//区
        put("officeAddr", getView()?.getOfficeAddr())
        put("bankName", getView()?.getBankName())//银行名称
        put("bankCode", getView()?.getBankCode())//银行编码
        put("subName", getView()?.getSubName())//支行名称
        put("subCode", getView()?.getSubCode())//支行行号
        put("reservedMobile", getView()?.getPhone())//预留手机号
        put("bankImg", getView()?.getUploadBankStatus())//银行卡正面
        put("bankImgBack", getView()?.getUploadBankBackStatus())//银行卡背面
    }

    /**
     * Returns true after showing the message of the first missing field; the phone is checked
     * only when an SMS code is to be sent.
     */
    private fun checkParams(withPhone: Boolean): Boolean {
        // With no view this returns false, and the request goes ahead unchecked. Name and ID
        // number are not checked here.
        getView()?.let {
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
            // Example: officeModifyAccount(false) skips these phone checks, so a confirm without
            // an SMS code needs only card, bank, area and branch.
            if (withPhone) {
                val phone = it.getPhone()
                if (checkPhone(phone)) return true
                if (!PhoneUtils.isMobileNO(phone)) {
                    it.showToast("手机号码格式错误")
                    return true
                }
            }
        }
        return false
    }
}
