/*
 * Drives the feedback screen: it compresses and uploads the chosen picture, fetches the user's
 * real-name info and submits the feedback form, each as a request signed by the view and sent
 * through doRequest. The view supplies every input. dealResult hands each answer back to the view,
 * choosing the callback by response class and by whether its code is "0000".
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.feedback

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadFeedbackResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.user.RealNameInfoResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

class FeedbackPresenter : BasePresenter<FeedbackContract.View>(), FeedbackContract.Presenter {

    override fun upload() {
        val currImagePath = getView()?.getCurrImagePath()
        // isNullOrEmpty covers both a null path and "", so neither reaches the compressor.
        if (currImagePath.isNullOrEmpty()) {
            getView()?.showError("未获取到图片路径")
            return
        }
        val map = getParams()
        try {
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf(currImagePath), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    // The name comes from the original path, not the compressed file: everything
                    // after the last "/". For example, "/sdcard/DCIM/a.jpg" gives "a.jpg", and a
                    // path with no "/" gives -1 + 1 = 0, which keeps the whole path.
                    map["filaname"] = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    doRequest(service2.fileUploadAli2(body, map))
                }
            })
        } catch (e: Exception) {
            getView()?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    override fun getRealNameInfo() {
        doRequest(service.getRealNameInfo(getView()?.getSignParams(getParams())!!))
    }

    override fun saveCltClientOfferInfo() {
        val params = getParams()
        // Feedback is sent with cltType fixed at "4". The other fields are read from the view as
        // they stand at call time.
        params["cltType"] = "4"
        params["linkName"] = getView()?.getLinkName()
        params["linkPhone"] = getView()?.getLinkPhone()
        params["certNbr"] = getView()?.getCertNbr()
        params["cltText"] = getView()?.getCltText()
        params["filePath"] = getView()?.getFeedbackFilePath()
        doRequest(service.saveCltClientOfferInfo(getView()?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        // When data is null, nothing reaches the view. Otherwise "0000" picks the success callback
        // and any other code picks the failure one. Response classes not listed here are ignored.
        when (response) {
            is UploadPicResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.uploadSuccess(it)
                    } else {
                        getView()?.uploadFail(it)
                    }
                }
            }
            is RealNameInfoResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.realNameInfoSuccess(it)
                    } else {
                        getView()?.realNameInfoFail(it.msg)
                    }
                }
            }
            is UploadFeedbackResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.uploadFeedbackSuccess(it)
                    } else {
                        getView()?.uploadFeedbackFail(it.msg)
                    }
                }
            }
        }
    }
}
