/*
 * Collects identity, address, settlement-card and photo fields from the view, validates them and
 * sends them as either a verification request or a card-binding request. It also uploads one
 * compressed photo and looks up the type of a card number. Every reply comes back through
 * dealResult, which picks view callbacks by the response class. Verification and binding share one
 * response class, so dealResult tells them apart by the type field. Each submit method sets type
 * before validating, which both switches the extra code checks on or off and decides where the
 * reply is routed.
 */
package com.elrazo.hkshanghutong.view.quick.activity.personal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class QuickPersonalPresenter() : BasePresenter<QuickPersonalContract.View>(), QuickPersonalContract.Presenter {
    // "0": verification request, "1": bind card request
    private var type = "0"
   /**
    * Sends only the settlement account number, signed by the view; the reply arrives in dealResult
    * as a BankResponse.
    */
   override fun getQueryCardType(){
       val map = getParams()
           map.put("bankCardNo", getView()?.getSettlementAccount())
       // The !! throws a NullPointerException if no view is attached, so this must only run while
       // the view is present.
       doRequest(service.getQueryCardType(view?.getSignParams(map)!!), false)
   }

    override fun sprataOfficeBindcard() {
        // Set before checkParams so the transaction-id and code checks apply; it stays "1" even
        // when validation fails and returns early.
        type = "1"
        if(checkParams()){
            return
        }
        val map = getParams()
        map.put("province",getView()?.getProvince())
        map.put("city",getView()?.getCit())
        map.put("area",getView()?.getAreaCode())
        map.put("officeName","")
        map.put("officeAddr","")
        map.put("verifyCode",getView()?.getCode())
        map.put("realName",getView()?.getName())
        map.put("certType","1")
        // Both dates are sent without dashes and joined by a hyphen, e.g. a start of "2020-01-01"
        // and an end of "2040-01-01" give "20200101-20400101", while a long-term end gives
        // "20200101-00000000".
        map.put("certDate",getStartTime()+"-"+ getEndTime())
        map.put("certStime",getStartTime())
        map.put("certEtime",getEndTime())
        map.put("certNo",getView()?.getCerNo())
        map.put("email","")
        map.put("openProvince","")
        map.put("openCity","")
        map.put("bankCode",getView()?.getBankCode())
        map.put("bankName",getView()?.getBankName())
        map.put("subCode",getView()?.getSubCode())
        map.put("subName",getView()?.getSubName())
        map.put("accountNo",getView()?.getSettlementAccount())
        map.put("reservedMobile",getView()?.getPhone())
        map.put("certBack",getView()?.getUploadFaceFrontStatus())
        map.put("certFace",getView()?.getUploadFaceBackStatus())
        map.put("certBody",getView()?.getUploadFaceHandStatus())
        map.put("bankImg",getView()?.getUploadBankStatus())
        // Only the binding request carries transId and phoneCode; phoneCode holds the same code as
        // verifyCode.
        map.put("transId",getView()?.getTransID())
        map.put("phoneCode",getView()?.getCode())
        doRequest(service.sprataOfficeBindcard(view?.getSignParams(map)!!))
    }

    override fun sprataVerification() {
        // With type "0", checkParams skips the transaction-id and code checks, though verifyCode
        // is still sent as the view supplies it.
        type = "0"
        if(checkParams()){
            return
        }
        val map = getParams()
        map.put("province",getView()?.getProvince())
        map.put("city",getView()?.getCit())
        map.put("area",getView()?.getAreaCode())
        map.put("officeName","")
        map.put("officeAddr","")
        map.put("verifyCode",getView()?.getCode())
        map.put("realName",getView()?.getName())
        map.put("certType","1")
        map.put("certDate",getStartTime()+"-"+ getEndTime())
        map.put("certStime",getStartTime())
        map.put("certEtime",getEndTime())
        map.put("certNo",getView()?.getCerNo())
        map.put("email","")
        map.put("openProvince","")
        map.put("openCity","")
        map.put("bankCode",getView()?.getBankCode())
        map.put("bankName",getView()?.getBankName())
        map.put("subCode",getView()?.getSubCode())
        map.put("subName",getView()?.getSubName())
        map.put("accountNo",getView()?.getSettlementAccount())
        map.put("reservedMobile",getView()?.getPhone())
        map.put("certBack",getView()?.getUploadFaceFrontStatus())
        map.put("certFace",getView()?.getUploadFaceBackStatus())
        map.put("certBody",getView()?.getUploadFaceHandStatus())
        map.put("bankImg",getView()?.getUploadBankStatus())
        doRequest(service.sprataVerification(view?.getSignParams(map)!!))
    }

    override fun upload() {
        // The upload reply is handled in dealResult as an UploadPicResponse.
        val currImagePath = view?.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            view?.showError("未获取到图片路径")
            return
        }
        val map = getParams()
        try {
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf(currImagePath), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    // The name comes from the original path, not the compressed file, taking
                    // everything after the last "/", e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg".
                    val fileName = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    map.put("filaname", fileName)
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    doRequest(getService2().fileUploadAli2(body, map))
                }
            })
        } catch (e: Exception) {
            view?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }
    /**
     * A reply whose data is null calls no view method, and a response of any other class is
     * ignored.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if(response is SprataModifyOfficeBindCardResponse){
            response.data?.let {
                // type is read when the reply arrives, so it reflects the most recent submit call.
                if(type == "0"){
                    if(it.code == "0000"){
                        view?.sprataVerificationSuccess(it)
                    }else{
                        view?.sprataVerificationFail(it)
                    }
                }else{
                    if(it.code == "0000"){
                        view?.sprataOfficeBindcardSuccess(it)
                    }else{
                        view?.sprataOfficeBindcardFail(it)
                    }
                }
            }

        }else if(response is UploadPicResponse){
            response.data?.let {
                if(it.code == "0000"){
                    view?.uploadSuccess(it)
                }else{
                    view?.uploadFail(it)
                }
            }
        }else if(response is BankResponse){
            response.data?.let {
                if(it.code == "0000"){
                    view?.QueryCardTypeSuccess(it)
                }else{
                    view?.QueryCardTypeFail(it)
                }
            }
        }
    }

    /**
     * Returns true after showing a toast for the first failing check, and false when all pass; the
     * checks run in this fixed order.
     */
    private fun checkParams(): Boolean {
        if(getView()?.getSubCode().isNullOrBlank()){
            view?.showToast("请选择支行信息")
            return true
        }
        if(getView()?.getName().isNullOrBlank()){
            view?.showToast("姓名不能为空")
            return true
        }
        if(getView()?.getCerNo().isNullOrBlank()){
            view?.showToast("身份证号不能为空")
            return true
        }
        // Only values shorter than 18 characters are rejected, with no upper bound or character
        // check.
        if((getView()?.getCerNo()!!.length < 18)){
            view?.showToast("请输入正确的身份证")
            return true
        }
        if(getStartTime().isNullOrBlank()){
            view?.showToast("身份证的起始日期不能为空")
            return true
        }
        if(getView()?.getEndTime().isNullOrBlank()){
            view?.showToast("身份证的截至日期不能为空")
            return true
        }
        // Any end date other than the long-term value is compared as a number. For example,
        // "2030-05-01" becomes 20300501. The end must be strictly later, so equal dates fail, and
        // text that is not all digits after removing dashes makes toInt throw.
        if(getView()?.getEndTime() != "长期"){
            if(getView()?.getEndTime()?.replace("-","")!!.toInt() <= getStartTime()?.replace("-","")!!.toInt()){
                view?.showToast("身份证截至日期不能早于起始日期")
                return true
            }
        }

        if(getView()?.getSettlementAccount().isNullOrBlank()){
            view?.showToast("结算卡不能为空")
            return true
        }
        if(getView()?.getArea().isNullOrBlank()){
            view?.showToast("请选择所在地")
            return true
        }


        if(getView()?.getBankName().isNullOrBlank()){
            view?.showToast("请选择分行地址")
            return true
        }
        // A true result from checkPhone aborts the submission in the same way as the checks above.
        if(checkPhone(getView()?.getPhone())){
            return true
        }
        if(getView()?.getUploadFaceFrontStatus().isNullOrBlank()){
            view?.showToast("请上传身份证人像面")
            return true
        }
        if(getView()?.getUploadFaceBackStatus().isNullOrBlank()){
            view?.showToast("请上传身份证国徽面")
            return true
        }
        if(getView()?.getUploadFaceHandStatus().isNullOrBlank()){
            view?.showToast("请上传身份证手持照")
            return true
        }
        if(getView()?.getUploadBankStatus().isNullOrBlank()){
            view?.showToast("请上传结算卡照片")
            return true
        }
        // The transaction id and code are required only for binding.
        if(type == "1") {
            if (getView()?.getTransID().isNullOrBlank()) {
                view?.showToast("请先去发送验证码")
                return true
            }

            if(getView()?.getCode().isNullOrBlank() ){
                view?.showToast("验证码不能为空")
                return true
            }
            // Codes shorter than 6 characters are rejected, and longer ones pass.
            if( getView()?.getCode()!!.length < 6 ){
                view?.showToast("请输入正确位数的验证码")
                return true
            }
        }
        return false
    }
    /**
     * Returns the start date with dashes removed, or null if there is no view or no date.
     */
    private fun getStartTime():String?{
        return getView()?.getStratTime()?.replace("-","")
    }
    private fun getEndTime(): String? {
        // The long-term value maps to eight zeros, and any other value only loses its dashes.
        return if(getView()?.getEndTime() == "长期"){
            "00000000"
        }else{
            getView()?.getEndTime()?.replace("-","")
        }

    }
    /**
     * Decodes the file, re-encodes it as JPEG at quality 40 and returns it as Base64 without line
     * breaks. BitmapFactory.decodeFile returns null for an unreadable image, so compress then
     * throws.
     */
    private fun base64HandlePic(path: String):String{
        var bit = BitmapFactory.decodeFile(path)
        var bos = ByteArrayOutputStream()
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos)
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)
    }
    /**
     * Reads the raw file bytes into a buffer sized by available() and encodes them as Base64
     * without line breaks. Any exception is printed and leaves the result null, and the stream is
     * closed in finally whether or not reading succeeded.
     */
    fun imageToBase64(path: File): String? {
        var inputStream: FileInputStream? = null
        var data: ByteArray? = null
        var result: String? = null
        try {
            inputStream = FileInputStream(path)
            data = ByteArray(inputStream.available())
            inputStream.read(data)
            result = Base64.encodeToString(data, Base64.NO_WRAP)

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (inputStream != null) {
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
