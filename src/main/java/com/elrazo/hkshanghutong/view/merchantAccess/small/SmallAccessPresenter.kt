/*
 * Submits a micro merchant's access data through two chained requests and uploads its photos.
 * addRealAuth copies the three ID photo paths into the info, stores the info in pendingInfo and
 * sends the real-name fields. When dealResult gets an OnlineTradeDetailResponse with code "0000",
 * it calls addPerMercIncome with that stored info. Any other code, or no stored info, ends in
 * addPerMercIncomeFail, so the screen sees only the income outcome. checkParams holds the field
 * checks, and addRealAuth does none of its own.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.small

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse
import com.elrazo.hkshanghutong.model.data.report.MicroMerchantsInfo
import com.elrazo.hkshanghutong.model.data.report.PerMercIncomeResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/**
 * 小微商户入网: the merchant's real-name data goes first (addRealAuth); once it is accepted the
 * collected MicroMerchantsInfo is reported as the merchant income (addPerMercIncome), whose outcome
 * the screen shows.
 */
class SmallAccessPresenter : BasePresenter<SmallAccessContract.View>(), SmallAccessContract.Presenter {

    /** The info of the last addRealAuth, reported once the real-name data is accepted. */
    private var pendingInfo: MicroMerchantsInfo? = null

    override fun upload() {
        val currImagePath = view?.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            view?.showError("未获取到图片路径")
            return
        }
        val map = getParams()
        try {
            // The request is built inside the callback, so nothing is sent until CompressorUtil
            // hands back the compressed path; filaname still takes the original file name.
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf(currImagePath), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    map["filaname"] = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    doRequest(service2.fileUploadAli2(body, map))
                }
            })
        } catch (e: Exception) {
            // Reached only by exceptions thrown before getFilePath returns.
            view?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    override fun addRealAuth(microMerchantsInfo: MicroMerchantsInfo) {
        // With no view there is nothing to sign with, so the call does nothing and pendingInfo
        // keeps its earlier value.
        val v = view ?: return
        // The photo paths are written into the info before it is stored, so the later income
        // report carries them too.
        fillPhotos(microMerchantsInfo)
        // Each call replaces the stored info, so dealResult always chains the info from the latest
        // call.
        pendingInfo = microMerchantsInfo
        val params = getParams()
        params["merType"] = "1"
        params["realName"] = microMerchantsInfo.settleName.orEmpty()
        params["certNo"] = microMerchantsInfo.identityNumber.orEmpty()
        // Spaces in the displayed card number are stripped: "6222 0200 1234" is sent as
        // "622202001234".
        params["accountNo"] = microMerchantsInfo.accNum.orEmpty().replace(" ", "")
        params["reservedMobile"] = microMerchantsInfo.phoneShow.orEmpty()
        params["openProvince"] = microMerchantsInfo.bankCardProvCode.orEmpty()
        params["openCity"] = microMerchantsInfo.bankCardCityCode.orEmpty()
        params["bankCode"] = microMerchantsInfo.bankCode.orEmpty()
        params["bankName"] = microMerchantsInfo.bankName.orEmpty()
        params["subCode"] = microMerchantsInfo.bankCodeBranch.orEmpty()
        params["subName"] = microMerchantsInfo.bankNameBranch.orEmpty()
        params["busiName"] = microMerchantsInfo.mercName.orEmpty()
        params["busiMccCode"] = microMerchantsInfo.mcc.orEmpty()
        params["province"] = microMerchantsInfo.provCode.orEmpty()
        params["city"] = microMerchantsInfo.cityCode.orEmpty()
        params["area"] = microMerchantsInfo.areaCode.orEmpty()
        params["officeAddr"] = microMerchantsInfo.addrDetail.orEmpty()
        // The photo keys are read straight from the view, not from the info, although fillPhotos
        // has just copied three of them into it.
        params["certFace"] = v.getUploadFaceStatus().orEmpty()
        params["certBack"] = v.getUploadFaceBackStatus().orEmpty()
        params["certBody"] = v.getUploadBankStatus().orEmpty()
        params["bankImg"] = v.getUploadFrontBankCardStatus().orEmpty()
        params["bankImgBack"] = v.getUploadReverseBankCardStatus().orEmpty()
        params["busiDoorPho"] = v.getUploadSdvDoorStatus().orEmpty()
        params["busiPlacePho"] = v.getUploadBusinessPremisesStatus().orEmpty()
        doRequest(service.addRealAuth(v.getSignParams(params)))
    }

    override fun addPerMercIncome(microMerchantsInfo: MicroMerchantsInfo) {
        val v = view ?: return
        fillPhotos(microMerchantsInfo)
        val params = getParams()
        // Every field of the info goes out under its own name; unset fields are left out.
        for (field in MicroMerchantsInfo::class.java.fields) {
            val value = field.get(microMerchantsInfo) ?: continue
            params[field.name] = value.toString()
        }
        doRequest(service.addPerMercIncome(v.getSignParams(params)))
    }

    /** The photos uploaded on this screen go into the info under the names of their upload slots. */
    private fun fillPhotos(info: MicroMerchantsInfo) {
        // With no view, the info keeps its current photo fields.
        val v = view ?: return
        info.cardPositivePhoto = v.getUploadFaceStatus()
        info.cardNegativePhoto = v.getUploadFaceBackStatus()
        info.cardHandHoldPhoto = v.getUploadBankStatus()
    }

    /**
     * Returns true, after a toast for the first missing item, when the screen must not submit.
     */
    fun checkParams(): Boolean {
        // With no view this returns true, so the screen does not submit.
        val v = view ?: return true
        // Checks run top to bottom and only the first failure is toasted. For example, a blank
        // name hides a missing card number.
        val msg = when {
            v.getName().isNullOrBlank() -> "请输入结算人姓名"
            v.getIdentityNumber().isNullOrBlank() -> "请输入身份证号"
            v.getCard().isNullOrBlank() -> "请输入结算卡号"
            v.getAddress().isNullOrBlank() -> "请选择开户地区"
            v.getOpen().isNullOrBlank() -> "请选择开户银行"
            // A phone number of 10 or 12 characters fails here. Length is the only format check.
            v.getPhone().isNullOrBlank() || v.getPhone()?.length != 11 -> "请输入正确的手机号"
            v.getUploadFaceStatus().isNullOrBlank() -> "请上传身份证正面照片"
            v.getUploadFaceBackStatus().isNullOrBlank() -> "请上传身份证反面照片"
            v.getUploadBankStatus().isNullOrBlank() -> "请上传手持身份证照片"
            else -> return false
        }
        v.showToast(msg)
        return true
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is UploadPicResponse -> response.data?.let {
                if (it.code == "0000") view?.uploadSuccess(it) else view?.uploadFail(it)
            }
            // The real-name data was accepted: the income report follows with the same info.
            is OnlineTradeDetailResponse -> response.data?.let {
                val info = pendingInfo
                // On success, the info stored by the last addRealAuth goes to addPerMercIncome,
                // which refills its photos from the view. A failure here is shown through the same
                // fail callback as a failed income report.
                if (it.code == "0000" && info != null) addPerMercIncome(info) else view?.addPerMercIncomeFail(it.msg ?: "")
            }
            is PerMercIncomeResponse -> response.data?.let {
                if (it.code == "0000") view?.addPerMercIncomeSuccess(it) else view?.addPerMercIncomeFail(it.msg ?: "")
            }
        }
    }
}
