/*
 * Handles the identity step of micro merchant access. It reads the real-name status and stored
 * info, uploads the current photo after compression, and saves the OCR outcome. It sends either
 * the real-name data through addRealAuth or the full income report through addPerMercIncome; these
 * are separate calls here and neither starts the other. Each request is signed by the view and
 * sent through doRequest. dealResult maps each reply type to a success or fail callback using code
 * "0000".
 */
package com.elrazo.hkshanghutong.view.merchantAccess.smallUserInfo

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse
import com.elrazo.hkshanghutong.model.data.report.MicroMerchantsInfo
import com.elrazo.hkshanghutong.model.data.report.PerMercIncomeResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/**
 * 小微商户身份信息: real-name status and stored info, ID and card photo upload, the OCR outcome,
 * and the real-name data or the income report of the micro merchant.
 */
class SmallUserInfoAccessPresenter : BasePresenter<SmallUserInfoAccessContract.View>(), SmallUserInfoAccessContract.Presenter {

    override fun getMerchantStatus() {
        // Signs the shared params property, not a fresh getParams map.
        doRequest(service.getMerchantStatus(view?.getSignParams(params)!!))
    }

    override fun getMerchantInfo() {
        doRequest(service.getMerchantInfo(view?.getSignParams(params)!!))
    }

    override fun upload() {
        // A null or empty path shows an error, and nothing is compressed or uploaded.
        val currImagePath = view?.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            view?.showError("未获取到图片路径")
            return
        }
        val map = getParams()
        try {
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf(currImagePath), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    // The original file name goes in filaname; the body is the compressed file the
                    // callback receives.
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

    override fun addRealAuth() {
        // With no view nothing is sent. Only cert dates, photos, account number and branch name go
        // out; name, ID number and business data are not part of this request.
        val v = view ?: return
        val params = getParams()
        params["merType"] = "1"
        params["certStime"] = v.getcertStime().orEmpty()
        params["certEtime"] = v.getcertEtime().orEmpty()
        params["certFace"] = v.getUploadFaceStatus().orEmpty()
        params["certBack"] = v.getUploadFaceBackStatus().orEmpty()
        params["certBody"] = v.getUploadBankStatus().orEmpty()
        params["bankImg"] = v.getUploadFrontBankCardStatus().orEmpty()
        params["bankImgBack"] = v.getUploadReverseBankCardStatus().orEmpty()
        params["accountNo"] = v.getAccountNo().orEmpty()
        params["subName"] = v.getSubName().orEmpty()
        doRequest(service.addRealAuth(v.getSignParams(params)))
    }

    override fun addPerMercIncome(microMerchantsInfo: MicroMerchantsInfo) {
        val v = view ?: return
        // The three ID photo paths are written into the caller's own info object before it is
        // read, so the caller sees them afterwards too.
        microMerchantsInfo.cardPositivePhoto = v.getUploadFaceStatus()
        microMerchantsInfo.cardNegativePhoto = v.getUploadFaceBackStatus()
        microMerchantsInfo.cardHandHoldPhoto = v.getUploadBankStatus()
        val params = getParams()
        // Every field of the info goes out under its own name; unset fields are left out.
        for (field in MicroMerchantsInfo::class.java.fields) {
            val value = field.get(microMerchantsInfo) ?: continue
            params[field.name] = value.toString()
        }
        doRequest(service.addPerMercIncome(v.getSignParams(params)))
    }

    override fun saveOcrResult() {
        val params = getParams()
        // The OCR save reuses the account number, branch name and cert dates from this screen.
        // Null values become empty strings.
        params["ocrType"] = view?.getOcrType().orEmpty()
        params["ocrStatus"] = view?.getOcrStatus().orEmpty()
        params["accountNo"] = view?.getAccountNo().orEmpty()
        params["subName"] = view?.getSubName().orEmpty()
        params["certStime"] = view?.getcertStime().orEmpty()
        params["certEtime"] = view?.getcertEtime().orEmpty()
        doRequest(service.saveOcrResult(view?.getSignParams(params)!!), false)
    }

    override fun dealResult(response: BaseResponse<*>) {
        // A reply with null data or an unlisted type reaches no callback.
        when (response) {
            is MerchantStatusResponse -> response.data?.let {
                if (it.code == "0000") view?.onRealNameStatusSuccess(it) else view?.onRealNameStatusFail(it)
            }
            is CompanyAccountRealNameResponse -> response.data?.let {
                if (it.code == "0000") view?.onCompanyAccountRealNameSuccess(it) else view?.onCompanyAccountRealNameFail(it.msg ?: "")
            }
            is UploadPicResponse -> response.data?.let {
                if (it.code == "0000") view?.uploadSuccess(it) else view?.uploadFail(it)
            }
            is OnlineTradeDetailResponse -> response.data?.let {
                if (it.code == "0000") view?.addRealAuthSuccess(it) else view?.addRealAuthFail(it)
            }
            is PerMercIncomeResponse -> response.data?.let {
                if (it.code == "0000") view?.addPerMercIncomeSuccess(it) else view?.addPerMercIncomeFail(it.msg ?: "")
            }
            is AddOnlineOfficeBankcardResponse -> response.data?.let {
                if (it.code == "0000") view?.saveOcrResultSuccess(it) else view?.saveOcrResultFail(it)
            }
        }
    }
}
