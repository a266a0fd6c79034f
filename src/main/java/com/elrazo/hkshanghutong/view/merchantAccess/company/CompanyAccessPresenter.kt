/*
 * Drives the individual-merchant onboarding requests: status and stored-info queries, saving the
 * OCR result, photo upload and the final access request. Upload compresses the current image
 * before posting it as multipart. goMerchantAccess first runs checkParams and sends only when
 * every checked field is present, converting dates with date(). Inputs are read from the view when
 * each call is made, and dealResult maps each response type to a success or fail callback by code
 * "0000".
 */
package com.elrazo.hkshanghutong.view.merchantAccess.company

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccessResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/**
 * 个体商户入网: status and stored merchant info, photo upload, OCR result and the access request.
 */
class CompanyAccessPresenter : BasePresenter<CompanyAccessContract.View>(), CompanyAccessContract.Presenter {

    override fun getMerchantStatus() {
        // Sends only the common parameters.
        doRequest(service.getMerchantStatus(view?.getSignParams(params)!!))
    }

    override fun getMerchantInfo() {
        doRequest(service.getMerchantInfo(view?.getSignParams(params)!!))
    }

    override fun saveOcrResult() {
        val params = getParams()
        params["ocrType"] = view?.getOcrType().orEmpty()
        params["ocrStatus"] = view?.getOcrStatus().orEmpty()
        // ocrType and ocrStatus go out as empty strings when the view returns null.
        doRequest(service.saveOcrResult(view?.getSignParams(params)!!), false)
    }

    override fun upload() {
        val currImagePath = view?.getCurrImagePath()
        // Without a path, the view gets an error and nothing is compressed or sent.
        if (currImagePath.isNullOrEmpty()) {
            view?.showError("未获取到图片路径")
            return
        }
        val map = getParams()
        try {
            // The upload starts inside the compression callback, so it runs only once the
            // compressed file path is known.
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf(currImagePath), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    // The name is the text after the last "/" of the original path, so
                    // "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path with no "/" is used whole.
                    map["filaname"] = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    // The body holds the compressed file, while the name sent comes from the
                    // original path.
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    doRequest(service2.fileUploadAli2(body, map))
                }
            })
        } catch (e: Exception) {
            // Only exceptions thrown out of the getFilePath call land here.
            view?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    override fun goMerchantAccess() {
        // For a missing field, checkParams has already shown its toast, so this just stops.
        if (checkParams()) return
        val v = view ?: return
        val params = getParams()
        // Always "2" for this screen.
        params["merType"] = "2"
        params["channelBusCode"] = v.getChannelBusCode().orEmpty()
        params["busiName"] = v.getcustName().orEmpty()
        params["busiNbr"] = v.getbusiNbr().orEmpty()
        // Null dates stay null through date() and are then sent as empty strings.
        params["busiStime"] = date(v.getbusiStime()).orEmpty()
        params["busiEtime"] = date(v.getbusiEtime()).orEmpty()
        params["busiMccCode"] = v.getbusiMccCode().orEmpty()
        params["province"] = v.getProvince().orEmpty()
        params["city"] = v.getCity().orEmpty()
        params["area"] = v.getArea().orEmpty()
        params["officeAddr"] = v.getofficeAddr().orEmpty()
        params["certStime"] = date(v.getcertStime()).orEmpty()
        params["certEtime"] = date(v.getcertEtime()).orEmpty()
        // accountNo, channelBusCode, city, area and bankImgBack are not among the checked fields,
        // so a missing one is sent as an empty string.
        params["accountNo"] = v.getAccountNo().orEmpty()
        params["certFace"] = v.getUploadFaceStatus().orEmpty()
        params["certBack"] = v.getUploadFaceBackStatus().orEmpty()
        params["certBody"] = v.getUploadBankStatus().orEmpty()
        params["bankImg"] = v.getUploadFrontBankCardStatus().orEmpty()
        params["bankImgBack"] = v.getUploadReverseBankCardStatus().orEmpty()
        params["busiLicPho"] = v.getUpbusiLicPho().orEmpty()
        params["busiLicHoldPho"] = v.getUpbusiLicHoldPho().orEmpty()
        params["busiDoorPho"] = v.getUploadSdvDoorStatus().orEmpty()
        params["busiPlacePho"] = v.getUploadBusinessPremisesStatus().orEmpty()
        params["busiCashierPho"] = v.getUploadBusinessCashierPhoStatus().orEmpty()
        doRequest(service.merchantAccess(v.getSignParams(params)))
    }

    /** "2020-01-05" is sent as "20200105", and 长期 as "00000000". */
    private fun date(text: String?): String? =
            if (text == "长期") "00000000" else text?.replace("-", "")

    /** Returns true, after a toast for the first missing item, when the request must not go out. */
    private fun checkParams(): Boolean {
        // With no attached view this counts as failure, which blocks the request.
        val v = view ?: return true
        // Checks run top to bottom and the first blank field picks the message, so only one toast
        // shows even when several fields are missing. Whitespace-only text also counts as blank.
        val msg = when {
            v.getcustName().isNullOrBlank() -> "请输入商户名称"
            v.getbusiNbr().isNullOrBlank() -> "请输入营业执照号"
            v.getbusiStime().isNullOrBlank() -> "请选择营业期限开始时间"
            v.getbusiEtime().isNullOrBlank() -> "请选择营业期限结束时间"
            v.getbusiMccCode().isNullOrBlank() -> "请选择经营范围"
            v.getProvince().isNullOrBlank() -> "请选择经营地址"
            v.getofficeAddr().isNullOrBlank() -> "请输入详细地址"
            v.getcertStime().isNullOrBlank() -> "请选择身份证开始时间"
            v.getcertEtime().isNullOrBlank() -> "请选择身份证结束时间"
            v.getUploadFaceStatus().isNullOrBlank() -> "请上传身份证正面照片"
            v.getUploadFaceBackStatus().isNullOrBlank() -> "请上传身份证反面照片"
            v.getUploadBankStatus().isNullOrBlank() -> "请上传手持身份证照片"
            v.getUploadFrontBankCardStatus().isNullOrBlank() -> "请上传银行卡正面照片"
            v.getUpbusiLicPho().isNullOrBlank() -> "请上传营业执照照片"
            v.getUploadSdvDoorStatus().isNullOrBlank() -> "请上传门头照照片"
            v.getUploadBusinessPremisesStatus().isNullOrBlank() -> "请上传营业场所照片"
            v.getUploadBusinessCashierPhoStatus().isNullOrBlank() -> "请上传收款台照片"
            else -> return false
        }
        v.showToast(msg)
        return true
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MerchantStatusResponse -> response.data?.let {
                if (it.code == "0000") view?.onRealNameStatusSuccess(it) else view?.onRealNameStatusFail(it)
            }
            is CompanyAccountRealNameResponse -> response.data?.let {
                // A null message is passed on as an empty string.
                if (it.code == "0000") view?.onCompanyAccountRealNameSuccess(it) else view?.onCompanyAccountRealNameFail(it.msg ?: "")
            }
            is UploadPicResponse -> response.data?.let {
                if (it.code == "0000") view?.uploadSuccess(it) else view?.uploadFail(it)
            }
            is AddOnlineOfficeBankcardResponse -> response.data?.let {
                // This bank-card response type carries the result of saveOcrResult.
                if (it.code == "0000") view?.saveOcrResultSuccess(it) else view?.saveOcrResultFail(it)
            }
            is CompanyAccessResponse -> response.data?.let {
                if (it.code == "0000") view?.onMerchantAccesSuccess(it) else view?.onMerchantAccesFail(it.msg ?: "")
            }
        }
    }
}
