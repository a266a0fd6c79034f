/*
 * Binds a merchant by ID number and settlement card number, and reads an ID card front or a bank
 * card image by OCR. Responses are routed by type, with code "0000" as success.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merbind

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.CurrencyResponse
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.utils.SystemUtil
import java.io.File

class MerBindPresenter : BasePresenter<MerBindContract.View>(), MerBindContract.Presenter {

    /**
     * 绑定商户：身份证号 + 结算卡号（去掉输入时加的空格）
     */
    override fun merchantBind() {
        val params = getParams()
        params["certNbr"] = getView()?.getIdCardNum()
        // Spaces are removed, so "6222 0200 1234" goes out as "622202001234".
        params["accountNo"] = getView()?.getSettleCardNum()?.replace(" ", "")
        doRequest(getService().merchantBind(getView()?.getSignParams(params)!!))
    }

    /**
     * 识别身份证正面或银行卡；type "0" 身份证, "1" 银行卡
     */
    override fun queryOCRInfo() {
        val currImagePath = getView()?.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            getView()?.showError("未获取到图片路径")
            return
        }
        val params = getParams()
        params["photo"] = SystemUtil.imageToBase64(File(currImagePath))
        // Type "0" only when the current name type is exactly "身份证正面"; any other value, null
        // included, selects bank card "1".
        params["type"] = if (getView()?.getCurrNameType() == "身份证正面") "0" else "1"
        // Always "0" here, whatever type is sent.
        params["cardType"] = "0"
        doRequest(getService().queryOCRInfo(getView()?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OCRInfoResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.queryOCRInfoSuccess(it)
                    } else {
                        getView()?.queryOCRInfoFail(it.msg)
                    }
                }
            }
            is CurrencyResponse -> {
                val data = response.data
                if (data?.code == "0000") {
                    // A null message or null data reaches the view as the text "null".
                    getView()?.merchantBindSuccess(data.msg.toString())
                } else {
                    getView()?.merchantBindFail(data?.msg.toString())
                }
            }
        }
    }
}
