/*
 * Compresses the photo the screen points at, uploads it as a multipart body through service2 and
 * reports the result back to the view according to the response code. The upload starts inside the
 * compression callback, so the body always holds the compressed file, while the name sent comes
 * from the original path.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.companyBankCard

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/**
 * Uploads the settlement card photos of this step; the screen keeps the returned paths.
 */
class CompanyBankCardPresenter : BasePresenter<CompanyBankCardContract.View>(), CompanyBankCardContract.Presenter {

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
                    // Takes the text after the last slash, so "/sdcard/DCIM/card.jpg" gives
                    // "card.jpg". A path with no slash is kept whole, since -1 + 1 is 0.
                    map["filaname"] = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    doRequest(service2.fileUploadAli2(body, map))
                }
            })
        } catch (e: Exception) {
            view?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is UploadPicResponse) {
            response.data?.let {
                // Only "0000" counts as success. Null data calls neither callback.
                if (it.code == "0000") view?.uploadSuccess(it) else view?.uploadFail(it)
            }
        }
    }
}
