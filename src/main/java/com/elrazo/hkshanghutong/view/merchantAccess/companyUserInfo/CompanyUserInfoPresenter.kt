/*
 * Serves the identity step of merchant access. It fetches the merchant's status and stored
 * real-name info, uploads compressed ID photos, and records the OCR outcome together with the
 * account, branch and ID dates. Requests are signed by the view and sent through doRequest.
 * dealResult routes each reply by its type to a success or a fail callback, depending on whether
 * the code is "0000".
 */
package com.elrazo.hkshanghutong.view.merchantAccess.companyUserInfo

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/**
 * 身份信息 step of merchant access: real-name status, the stored real-name info, ID photo upload
 * and the OCR outcome.
 */
class CompanyUserInfoPresenter : BasePresenter<CompanyUserInfoContract.View>(), CompanyUserInfoContract.Presenter {

    /**
     * Signs params as it stands, adding no field. getMerchantInfo does the same, so the two differ
     * only in the service call.
     */
    override fun getMerchantStatus() {
        doRequest(service.getMerchantStatus(view?.getSignParams(params)!!))
    }

    override fun getMerchantInfo() {
        doRequest(service.getMerchantInfo(view?.getSignParams(params)!!))
    }

    override fun upload() {
        val currImagePath = view?.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            view?.showError("未获取到图片路径")
            return
        }
        val map = getParams()
        try {
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf(currImagePath), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    // Names the upload after the original file, e.g. "/sdcard/DCIM/id.jpg" gives
                    // "id.jpg", while the body is the compressed file.
                    map["filaname"] = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    doRequest(service2.fileUploadAli2(body, map))
                }
            })
        } catch (e: Exception) {
            view?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    /**
     * Unlike the other steps' saveOcrResult, this one also sends the account number, branch name
     * and ID dates. The dates go out as the view returns them, hyphens and 长期 included, since no
     * date conversion is applied here.
     */
    override fun saveOcrResult() {
        val params = getParams()
        params["ocrType"] = view?.getOcrType().orEmpty()
        params["ocrStatus"] = view?.getOcrStatus().orEmpty()
        params["accountNo"] = view?.getAccountNo().orEmpty()
        params["subName"] = view?.getSubName().orEmpty()
        params["certStime"] = view?.getcertStime().orEmpty()
        params["certEtime"] = view?.getcertEtime().orEmpty()
        doRequest(service.saveOcrResult(view?.getSignParams(params)!!), false)
    }

    /**
     * A reply with null data, or of a type not listed, calls no callback. Any code other than
     * "0000" counts as failure.
     */
    override fun dealResult(response: BaseResponse<*>) {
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
            is AddOnlineOfficeBankcardResponse -> response.data?.let {
                if (it.code == "0000") view?.saveOcrResultSuccess(it) else view?.saveOcrResultFail(it)
            }
        }
    }
}
