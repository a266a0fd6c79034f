/*
 * Sends the merchant-info change and uploads its photos, reporting each result to the view.
 * dealResult sorts responses by type and treats code "0000" as success.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merNameUpdate

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.CurrencyResponse
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.UploadResponse
import com.elrazo.hkshanghutong.utils.SystemUtil
import java.io.File

class MerNameUpdatePresenter : BasePresenter<MerNameUpdateContract.View>(), MerNameUpdateContract.Presenter {

    /**
     * 更改商户信息
     */
    override fun updateMerInfo(merPlatform: String, mercNum: String, mercName: String, doorImgPath: String, storeImgPath: String, cashierImgPath: String) {
        // All six values go out exactly as given; the presenter does no checks on them.
        val params = getParams()
        params["merPlatform"] = merPlatform
        params["mercNum"] = mercNum
        params["mercName"] = mercName
        params["doorImgPath"] = doorImgPath
        params["storeImgPath"] = storeImgPath
        params["cashierImgPath"] = cashierImgPath
        doRequest(getService().updateMerInfo(getView()?.getSignParams(params)!!))
    }

    /**
     * 上传图片：图片以Base64随参数提交
     */
    override fun uploadFile(platform: String) {
        val currImagePath = getView()?.getCurrImagePath()
        // An empty path shows an error and sends nothing.
        if (currImagePath.isNullOrEmpty()) {
            getView()?.showError("未获取到图片路径")
            return
        }
        val params = getParams()
        params["platform"] = platform
        // imgType is the view's current name type at the moment of the call.
        params["imgType"] = getView()?.getCurrNameType()
        params["photo"] = SystemUtil.imageToBase64(File(currImagePath))
        doRequest(getService().uploadFile(getView()?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is UploadResponse -> {
                // Null data reaches no callback.
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.uploadFileSuccess(it)
                    } else {
                        getView()?.uploadFileFail(it.msg)
                    }
                }
            }
            is CurrencyResponse -> {
                val data = response.data
                if (data?.code == "0000") {
                    // toString turns a null message into the text "null"; null data also goes to
                    // updateMerFail, as "null".
                    getView()?.updateMerSuccess(data.msg.toString())
                } else {
                    getView()?.updateMerFail(data?.msg.toString())
                }
            }
        }
    }
}
