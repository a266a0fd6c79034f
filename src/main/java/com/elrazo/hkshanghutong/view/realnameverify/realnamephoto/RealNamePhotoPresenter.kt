/*
 * Drives the real-name photo step through two separate requests that both come back to dealResult.
 * upload compresses the current image and posts it as multipart form data through service2.
 * getSafeMerchantInfo sends the name and ID number the view holds through service. dealResult
 * tells the two answers apart by response class and calls the matching success or failure method
 * of the view, with the code "0000" meaning success.
 */
package com.elrazo.hkshanghutong.view.realnameverify.realnamephoto

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/**
 * 实名认证图片: uploads the ID and bank card photos, then checks the recognised name and ID number
 * (safeVerifyCertificate), whose answer carries the merchant's real-name record.
 */
class RealNamePhotoPresenter : BasePresenter<RealNamePhotoContract.View>(), RealNamePhotoContract.Presenter {

    override fun upload() {
        val currImagePath = view?.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            view?.showError("未获取到图片路径")
            return
        }
        val map = getParams()
        try {
            // The request is built inside the compression callback from the compressed file path,
            // while the name sent with it comes from the original path.
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf(currImagePath), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    // Keeps the text after the last slash: "/sdcard/DCIM/a.jpg" gives "a.jpg". A
                    // path with no slash has lastIndexOf -1, so the whole path is sent.
                    map["filaname"] = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    doRequest(service2.fileUploadAli2(body, map))
                }
            })
        } catch (e: Exception) {
            view?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    override fun getSafeMerchantInfo() {
        val params = getParams()
        params["name"] = view?.getRealName().orEmpty()
        params["certNbr"] = view?.getCertNo().orEmpty()
        doRequest(service.safeVerifyCertificate(view?.getSignParams(params)!!))
    }

    /**
     * An answer whose data is null reaches neither callback, so the view gets no message for it.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is UploadPicResponse -> response.data?.let {
                if (it.code == "0000") view?.uploadSuccess(it) else view?.uploadFail(it)
            }
            is CompanyAccountRealNameResponse -> response.data?.let {
                if (it.code == "0000") view?.onCompanyAccountRealNameSuccess(it) else view?.onCompanyAccountRealNameFail(it.msg ?: "")
            }
        }
    }
}
