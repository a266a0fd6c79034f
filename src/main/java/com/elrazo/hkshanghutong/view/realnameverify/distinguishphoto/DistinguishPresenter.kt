package com.elrazo.hkshanghutong.view.realnameverify.distinguishphoto

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.utils.SystemUtil
import java.io.File

/**
 * Recognises the photo the screen shows: an ID card side or a bank card, by the photo's name.
 */
class DistinguishPresenter : BasePresenter<DistinguishContract.View>(), DistinguishContract.Presenter {

    override fun queryOCRInfo() {
        val currImagePath = view?.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            view?.showError("未获取到图片路径")
            return
        }
        val params = getParams()
        // The image file is sent inline as a Base64 string. type "0" is an ID card (cardType "0"
        // its portrait side, "1" its emblem side), type "1" a bank card.
        params["photo"] = SystemUtil.imageToBase64(File(currImagePath)).orEmpty()
        when (view?.getCurrNameType()) {
            "身份证正面" -> {
                params["type"] = "0"
                params["cardType"] = "0"
            }
            "身份证反面" -> {
                params["type"] = "0"
                params["cardType"] = "1"
            }
            else -> {
                params["type"] = "1"
                params["cardType"] = "0"
            }
        }
        doRequest(service.queryOCRInfo(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is OCRInfoResponse) {
            response.data?.let {
                if (it.code == "0000") view?.queryOCRInfoSuccess(it) else view?.queryOCRInfoFail(it.msg ?: "")
            }
        }
    }
}
