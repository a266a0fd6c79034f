/*
 * Presenter for a bind-card and real-name form: it reads identity, bank-card, phone and photo
 * fields from the view, validates them with checkParams, signs the parameter map through the view,
 * and sends it to one of several service endpoints. Responses are routed to view callbacks in
 * dealResult according to their class. The shared `type` field ties the steps together: the submit
 * and send methods set it before validation, and dealResult reads it again to choose which
 * callbacks a SprataModifyOfficeBindCardResponse reaches. Image upload is a separate path: the
 * file is compressed first, and the multipart request is built in the compressor callback.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.yhc

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.RealNameAuthResponse
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.RegexUtil
import com.elrazo.hkshanghutong.utils.SPUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.MediaType
import okhttp3.RequestBody

class BindYhcPresenter : BasePresenter<BindYhcContract.View>(), BindYhcContract.Presenter {
    /**
     * Mode flag read in two places. "1" makes checkParams also require a code of at least six
     * characters and all five uploaded-photo values. In dealResult, "0" sends a
     * SprataModifyOfficeBindCardResponse to the sprataVerification callbacks, and any other value
     * sends it to the sprataOfficeBindcard callbacks. sendCode and realNameAuth do not set it, so
     * their validation follows whatever value was set last.
     */
    var type: String = "0"

    /**
     * Sends only the account number, with no checkParams call, so it can run before the rest of
     * the form is filled in. A BankResponse is handled in dealResult by QueryCardTypeSuccess or
     * QueryCardTypeFail.
     */
    override fun getQueryCardType() {
        val map = getParams().apply {
            put("bankCardNo", getView()?.getAccountNo())
        }
        doRequest(service.getQueryCardType(getView()?.getSignParams(map)!!), false)

    }

    override fun realNameVerification() {
        // Set before checkParams so this submission must include the code and all five photo
        // values.
        type = "1"
        if (checkParams()) return
        val map = getParams().apply {
            put("province", getView()?.getProvince())//省份
            put("city", getView()?.getCit())//所在城市
            put("area", getView()?.getAreaCode())//所在地
            put("officeName", "")//公司名称
            put("officeAddr", getView()?.getOfficeAddr().toString())//公司地址
            // verifyCode and phoneCode below both take the same getCode() value.
            put("verifyCode", getView()?.getCode())//yhc验证码
            put("realName", getView()?.getName())//真实姓名
            put("certType", "1")//证件类型
            // Built from the dash-stripped times. For example, a start of "2015-01-02" and an end
            // of "长期" give certStime "20150102", certEtime "00000000" and certDate
            // "20150102-00000000".
            put("certDate", getStartTime() + "-" + getEndTime())//证件有效期
            put("certStime", getStartTime())//开始时间
            put("certEtime", getEndTime())//结束时间
            put("certNo", getView()?.getCerNo())//证件编号
            put("email", "")//邮箱
            put("openProvince", "")//开户省
            put("openCity", "")//开户市
            put("bankName", getView()?.getBankName())//银行名称
            put("bankCode", getView()?.getBankCode())//银行编码
            put("subName", getView()?.getSubName())//开户行名称
            put("subCode", getView()?.getSubCode())//支行行号
            put("accountNo", getView()?.getAccountNo())//账户号
            put("reservedMobile", getView()?.getPhone())//yhc手机号
            put("certFace", getView()?.getUploadFaceStatus())//身份证正面
            put("certBack", getView()?.getUploadFaceBackStatus())//身份证背面
            put("certBody", getView()?.getUploadFaceHandStatus())//手拿身份证
            put("bankImg", getView()?.getUploadBankStatus())//银行卡正面
            put("bankImgBack", getView()?.getUploadBankBackStatus())//银行卡背面
            put("transId", getView()?.getTransID())
            put("phoneCode", getView()?.getCode())//短信验证码
        }
        doRequest(service.realNameVerification(getView()?.getSignParams(map)!!))
    }

    override fun sendVerificationCode() {
        // "0" skips the code and photo checks, since no code exists yet when one is being
        // requested.
        type = "0"
        if (checkParams()) {
            // On a failed check the view gets setSendEnable before returning, so the send control
            // is handed back without a request being made.
            getView()?.setSendEnable()
            return
        }
        val map = getParams().apply {
            put("phone", getView()?.getPhone())
            put("sendType", "1")
        }
        doRequest(service.sendVerificationCode(getView()?.getSignParams(map)!!))
    }

    /**
     * No validation and no form fields: only the base parameters from getParams are signed and
     * sent. The reply is handled in the OfficeSprataBindCardDetailResponse branch of dealResult.
     */
    override fun getOfficeSprataBindCarDetail() {
        doRequest(service.getOfficeSprataBindCarDetail(getView()?.getSignParams(getParams())!!))
    }

    override fun sendCode() {
        // Because this method leaves `type` unchanged, the photo and code checks apply here only
        // if the last method to set `type` set it to "1".
        if (checkParams()) {
            getView()?.setSendEnable()
            return
        }
        val map = getParams().apply {
            put("mobile", getView()?.getPhone())
            put("type", "3")
            // oemUid is read from SPUtils storage and is not taken from the view.
            put("oemUid", SPUtils.getValue("OEM_UID"))
        }
        doRequest(service.sendCode(getView()?.getSignParams(map)!!))
    }

    override fun sprataOfficeBindcard() {
        // Sends the same fields as realNameVerification to a different endpoint. Setting "1" here
        // makes dealResult pass a SprataModifyOfficeBindCardResponse to
        // sprataOfficeBindcardSuccess or sprataOfficeBindcardFail.
        type = "1"
        if (checkParams()) return
        val map = getParams().apply {
            put("province", getView()?.getProvince())//省份
            put("city", getView()?.getCit())//所在城市
            put("area", getView()?.getAreaCode())//所在地
            put("officeName", "")//公司名称
            put("officeAddr", getView()?.getOfficeAddr().toString())//公司地址
            put("verifyCode", getView()?.getCode())//yhc验证码
            put("realName", getView()?.getName())//真实姓名
            put("certType", "1")//证件类型
            put("certDate", getStartTime() + "-" + getEndTime())//证件有效期
            put("certStime", getStartTime())//开始时间
            put("certEtime", getEndTime())//结束时间
            put("certNo", getView()?.getCerNo())//证件编号
            put("email", "")//邮箱
            put("openProvince", "")//开户省
            put("openCity", "")//开户市
            put("bankName", getView()?.getBankName())//银行名称
            put("bankCode", getView()?.getBankCode())//银行编码
            put("subName", getView()?.getSubName())//开户行名称
            put("subCode", getView()?.getSubCode())//支行行号
            put("accountNo", getView()?.getAccountNo())//账户号
            put("reservedMobile", getView()?.getPhone())//yhc手机号
            put("certFace", getView()?.getUploadFaceStatus())//身份证正面
            put("certBack", getView()?.getUploadFaceBackStatus())//身份证背面
            put("certBody", getView()?.getUploadFaceHandStatus())//手拿身份证
            put("bankImg", getView()?.getUploadBankStatus())//银行卡正面
            put("bankImgBack", getView()?.getUploadBankBackStatus())//银行卡背面
            put("transId", getView()?.getTransID())
            put("phoneCode", getView()?.getCode())//短信验证码
        }
        doRequest(service.sprataOfficeBindcard(getView()?.getSignParams(map)!!))
    }


    override fun sprataVerification() {
        // With "0", checkParams does not require the code or photos, yet verifyCode and the photo
        // fields are still sent, possibly blank. transId and phoneCode are not sent. A
        // SprataModifyOfficeBindCardResponse then goes to the sprataVerification callbacks.
        type = "0"
        if (checkParams()) return
        val map = getParams().apply {
            put("province", getView()?.getProvince())//省份
            put("city", getView()?.getCit())//所在城市
            put("area", getView()?.getAreaCode())//所在地
            put("officeName", "")//公司名称
            put("officeAddr", getView()?.getOfficeAddr().toString())//公司地址
            put("verifyCode", getView()?.getCode())//yhc验证码
            put("realName", getView()?.getName())//真实姓名
            put("certType", "1")//证件类型
            put("certDate", getStartTime() + "-" + getEndTime())//证件有效期
            put("certStime", getStartTime())//开始时间
            put("certEtime", getEndTime())//结束时间
            put("certNo", getView()?.getCerNo())//证件编号
            put("email", "")//邮箱
            put("openProvince", "")//开户省
            put("openCity", "")//开户市
            put("bankName", getView()?.getBankName())//银行名称
            put("bankCode", getView()?.getBankCode())//银行编码
            put("subName", getView()?.getSubName())//开户行名称
            put("subCode", getView()?.getSubCode())//支行行号
            put("accountNo", getView()?.getAccountNo())//账户号
            put("reservedMobile", getView()?.getPhone())//yhc手机号
            put("certFace", getView()?.getUploadFaceStatus())//身份证正面
            put("certBack", getView()?.getUploadFaceBackStatus())//身份证背面
            put("certBody", getView()?.getUploadFaceHandStatus())//手拿身份证
            put("bankImg", getView()?.getUploadBankStatus())//银行卡正面
            put("bankImgBack", getView()?.getUploadBankBackStatus())//银行卡背面
        }
        doRequest(service.sprataVerification(getView()?.getSignParams(map)!!))
    }


    /**
     * A reduced request: certDate is sent empty, and no start or end times, photos or transId are
     * included. The checkParams date checks still run, however.
     */
    override fun realNameAuth() {
        if (checkParams()) return
        val map = getParams().apply {
            put("province", getView()?.getProvince())//省份
            put("city", getView()?.getCit())//所在城市
            put("area", getView()?.getAreaCode())//所在地
            put("officeName", "")//公司名称
            put("officeAddr", getView()?.getOfficeAddr().toString())//公司详细地址
            put("verifyCode", getView()?.getCode())//yhc验证码
            put("realName", getView()?.getName())//真实姓名
            put("certType", "1")//证件类型
            put("certDate", "")//证件有效期
            put("certNo", getView()?.getCerNo())//证件编号
            put("email", "")//邮箱
            put("openProvince", "")//开户省
            put("openCity", "")//开户市
            put("bankName", getView()?.getBankName())//银行名称
            put("bankCode", getView()?.getBankCode())//银行编码
            put("subName", getView()?.getSubName())//开户行名称
            put("subCode", getView()?.getSubCode())//支行行号
            put("accountNo", getView()?.getAccountNo())//账户号
            put("reservedMobile", getView()?.getPhone())//yhc手机号
        }
        doRequest(service.realNameAuth(getView()?.getSignParams(map)!!))
    }

    override fun upload() {
        val currImagePath = getView()?.getCurrImagePath()
        // Both a null and an empty path stop here with an error shown, before any compression
        // starts.
        if (currImagePath.isNullOrEmpty()) {
            getView()?.showError("未获取到图片路径")
            return
        }
        // The map is created before compression and captured by the callback, which adds the file
        // name only once the compressed path is available.
        val map = getParams()
        try {
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf(currImagePath), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    // The name comes from the original path and not the compressed one. For
                    // example, "/sdcard/DCIM/IMG_1.jpg" gives "IMG_1.jpg". A path with no "/"
                    // makes lastIndexOf return -1, so the whole string is used.
                    val filename = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    map["filaname"] = filename
                    // The uploaded body is the compressed file at filePath. The result is
                    // dispatched in the UploadPicResponse branch.
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    doRequest(service2.fileUploadAli2(body, map))
                }
            })
        } catch (e: Exception) {
            // Only exceptions that propagate out of the getFilePath call reach this toast.
            getView()?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    /**
     * Dispatches on the runtime class of the response. Each branch does nothing when data is null
     * and treats an inner code of "0000" as success. Responses of any other class are ignored.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is RealNameAuthResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    getView()?.realNameAuthSuccess(it)
                } else {
                    // A failed real-name reply shows the server message as a toast, not a separate
                    // fail callback.
                    getView()?.showToast(it.msg)
                }
            }
        } else if (response is VerifyCodeResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    getView()?.sendSuccess(it)
                } else {
                    getView()?.sendFail(it)
                }
            }
        } else if (response is UploadPicResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    getView()?.uploadSuccess(it)
                } else {
                    getView()?.uploadFail(it)
                }
            }
        } else if (response is SprataModifyOfficeBindCardResponse) {
            response.data?.let {
                // The same response class serves two flows, so the last value written to `type`
                // decides which pair of callbacks runs.
                if (type == "0") {
                    if (it.code == "0000") {
                        getView()?.sprataVerificationSuccess(it)
                    } else {
                        getView()?.sprataVerificationFail(it)
                    }
                } else {
                    if (it.code == "0000") {
                        getView()?.sprataOfficeBindcardSuccess(it)

                    } else {
                        getView()?.sprataOfficeBindcardFail(it)
                    }

                }

            }
        } else if (response is OfficeSprataBindCardDetailResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    getView()?.getOfficeSprataBindCarDetailSuccess(it)
                } else {
                    getView()?.getOfficeSprataBindCarDetailFail(it)
                }
            }
        }else if (response is BankResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    getView()?.QueryCardTypeSuccess(it)
                } else {
                    getView()?.QueryCardTypeFail(it)
                }
            }
        }
    }

    /**
     * Maps status "1" to "3" to fixed toasts and passes status "4" with its message to
     * realNameAuthFail. Any other status produces no feedback.
     */
    private fun jump(info: RealNameAuthResponse.RealNameAuthInfo) {
        when (info.status) {
            "1" -> getView()?.showToast("账号已被停用")
            "2" -> getView()?.showToast("账号已被注销")
            "3" -> getView()?.showToast("账号未认证")
            "4" -> getView()?.realNameAuthFail(info.msg)
        }
    }

    /**
     * Returns true when validation fails, after showing a toast, and callers then return without
     * sending. Checks stop at the first failure, so their order decides which message appears. If
     * the view is null the block is skipped and the result is false.
     */
    private fun checkParams(): Boolean {
        getView()?.let {
            if (it.getName().isNullOrBlank()) {
                it.showToast("姓名不能为空")
                return true
            }
            if (it.getCerNo().isNullOrBlank()) {
                it.showToast("身份证号不能为空")
                return true
            }
            // Runs only after the blank check above, so RegexUtil sees a non-blank value.
            if (!RegexUtil.isIDCard(it.getCerNo())) {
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
            if (it.getSubCode().isNullOrBlank()) {
                it.showToast("请选择支行信息")
                return true
            }
            //判断时间大小
            if (it.getEndTime() != "长期") {
                // Dates are compared as integers after removing dashes. For example, a start of
                // "2015-01-02" becomes 20150102 and an end of "2035-01-02" becomes 20350102, which
                // passes. An end equal to the start is rejected, because the test is <=. An end of
                // "长期" skips this comparison.
                if (it.getEndTime()?.replace("-", "")!!.toInt() <= it.getStartTime()?.replace("-", "")!!.toInt()) {
                    it.showToast("身份证截至日期不能早于起始日期")
                    return true
                }
            }

            if (it.getAccountNo().isNullOrBlank()) {
                it.showToast("结算卡不能为空")
                return true
            }
            if (it.getArea().isNullOrBlank()) {
                it.showToast("请选择所在地")
                return true
            }
            if (it.getBank().isNullOrBlank()) {
                it.showToast("请选择分行地址")
                return true
            }


            if (getView()?.getSubCode().isNullOrBlank()) {
                getView()?.showToast("请选择支行信息")
                return true
            }
            if (getView()?.getSubCode().isNullOrBlank()) {
                getView()?.showToast("请选择支行信息")
                return true
            }
            if (getView()?.getSubCode().isNullOrBlank()) {
                getView()?.showToast("请选择支行信息")
                return true
            }

            // When checkPhone returns true, validation stops here and this method adds no toast of
            // its own.
            if (checkPhone(it.getPhone())) {
                return true
            }
            if (!PhoneUtils.isMobileNO(it.getPhone())) {
                it.showToast("手机号码格式错误")
                return true
            }
            // The stricter block used by realNameVerification and sprataOfficeBindcard. It
            // requires a non-blank code of at least six characters, then each of the five upload
            // values those methods send as certFace, certBack, certBody, bankImg and bankImgBack.
            if("1"== type){
                if (it.getCode().isNullOrBlank()) {
                    it.showToast("验证码不能为空")
                    return true
                } else
                {
                    if(it.getCode().length<6)
                    {
                        it.showToast("请输入正确位数的验证码")
                        return true
                    }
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
        // Reached when every applicable check passed, or when there was no view.
        return false
    }

    /**
     * Removes dashes so "2015-01-02" becomes "20150102". Returns null when there is no view or no
     * start time.
     */
    private fun getStartTime(): String? {
        return getView()?.getStartTime()?.replace("-", "")
    }

    private fun getEndTime(): String? {
        val endTime = getView()?.getEndTime()
        // The long-term end date "长期" is sent as eight zeros. Any other value only has its dashes
        // removed, in the same way as the start time.
        return if (endTime == "长期") {
            "00000000"
        } else {
            endTime?.replace("-", "")
        }
    }

    /**
     * Decodes the file to a bitmap, re-encodes it as JPEG at quality 40, and returns the bytes as
     * Base64. NO_WRAP keeps the result on a single line with no line breaks.
     */
    private fun base64HandlePic(path: String): String {
        val bitmap = BitmapFactory.decodeFile(path)
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos)
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Encodes the raw file bytes without recompressing them. The buffer is sized from available()
     * and filled by a single read. Any exception leaves the result null, and the stream is closed
     * in finally whether or not the read succeeded.
     */
    fun imageToBase64(path: File): String? {
        var inputStream: InputStream? = null
        var data: ByteArray? = null
        var result: String? = null
        try {
            inputStream = FileInputStream(path)
            //创建一个字符流大小的数组。
            data = ByteArray(inputStream.available())
            //写入数组
            inputStream.read(data)
            result = Base64.encodeToString(data, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
        return result
    }

}
