/*
 * Builds the signed requests for the 商户资质核验 screen and turns their responses into view callbacks.
 * Each request reads its inputs from the view at call time: the ID number, the current image path,
 * the current slot's cardType and the slot JSON. dealResult routes each response by its type and
 * treats code "0000" as success.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merCheck

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.CurrencyResponse
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.OfficeBindMerchantResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.QueryMerLackResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.UploadResponse
import com.elrazo.hkshanghutong.utils.SystemUtil
import java.io.File

class MerCheckPresenter : BasePresenter<MerCheckContract.View>(), MerCheckContract.Presenter {

    /**
     * 查询商户缺少的资质资料
     */
    override fun queryMerLackInfo() {
        val params = getParams()
        // The number the activity holds, taken from its extras or from the bound-merchant query.
        params["certNbr"] = getView()?.getIdCardNum()
        doRequest(getService().queryMerLackInfo(getView()?.getSignParams(params)!!))
    }

    /**
     * 识别身份证人像面（cardType "0"）或银行卡；type "0" 身份证, "1" 银行卡
     */
    override fun queryOCRInfo() {
        val currImagePath = getView()?.getCurrImagePath()
        // Without a picked image, the view gets an error and no request goes out; uploadFile has
        // the same guard.
        if (currImagePath.isNullOrEmpty()) {
            getView()?.showError("未获取到图片路径")
            return
        }
        val params = getParams()
        params["photo"] = SystemUtil.imageToBase64(File(currImagePath))
        // The activity calls this only for cardType "0" and "3", so "3" (bank card) maps to "1".
        params["type"] = if (getView()?.getCurrNameType() == "0") "0" else "1"
        params["cardType"] = "0"
        doRequest(getService().queryOCRInfo(getView()?.getSignParams(params)!!))
    }

    /**
     * 提交补充的资质资料
     */
    override fun supplyMerInfo() {
        val params = getParams()
        params["certNbr"] = getView()?.getIdCardNum()
        // JSON of every slot, including the image paths filled in by earlier uploads.
        params["merInfoList"] = getView()?.getMerInfoList()
        doRequest(getService().supplyMerInfo(getView()?.getSignParams(params)!!))
    }

    /**
     * 上传图片：图片以Base64随参数提交
     */
    override fun uploadFile(platform: String) {
        val currImagePath = getView()?.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            getView()?.showError("未获取到图片路径")
            return
        }
        val params = getParams()
        params["platform"] = platform
        // The slot's cardType, "0" to "9", names the document the image belongs to.
        params["imgType"] = getView()?.getCurrNameType()
        params["photo"] = SystemUtil.imageToBase64(File(currImagePath))
        doRequest(getService().uploadFile(getView()?.getSignParams(params)!!))
    }

    override fun getOfficeBindMerchant() {
        // Needs only the common parameters; its result supplies the ID number.
        doRequest(getService().getOfficeBindMerchant(getView()?.getSignParams(getParams())!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is QueryMerLackResponse -> {
                // For this and the next three types, a response with null data reaches no
                // callback.
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.queryMerLackInfoSuccess(it)
                    } else {
                        getView()?.queryMerLackInfoFail(it.msg)
                    }
                }
            }
            is OCRInfoResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.queryOCRInfoSuccess(it)
                    } else {
                        getView()?.queryOCRInfoFail(it.msg)
                    }
                }
            }
            is UploadResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.uploadFileSuccess(it)
                    } else {
                        getView()?.uploadFileFail(it.msg)
                    }
                }
            }
            is OfficeBindMerchantResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.getOfficeBindMerchantSuccess(it)
                    } else {
                        getView()?.getOfficeBindMerchantFail(it.msg)
                    }
                }
            }
            is CurrencyResponse -> {
                // CurrencyResponse is treated as the result of the submit. Null data still reaches
                // the fail callback, with a null message.
                val data = response.data
                if (data?.code == "0000") {
                    getView()?.supplyMerInfoSuccess(data.msg)
                } else {
                    getView()?.supplyMerInfoFail(data?.msg)
                }
            }
        }
    }
}
