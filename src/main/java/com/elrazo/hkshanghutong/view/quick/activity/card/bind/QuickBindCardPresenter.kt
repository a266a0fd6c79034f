/*
 * Drives quick-pay card binding: it asks for an SMS code, reads a card photo by OCR and binds the
 * card. Each request is signed by the view and passed to doRequest. The type field records which
 * action is running, so checkParams demands the SMS code only when binding. sendCode sets type to
 * 0 and onlineBindCard sets it to 1, both before checking. dealResult sends each answer to the
 * view's Success or Fail callback by response class and by data.code "0000".
 */
package com.elrazo.hkshanghutong.view.quick.activity.card.bind

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardResponse
import com.elrazo.hkshanghutong.utils.SystemUtil
import java.io.File

class QuickBindCardPresenter : BasePresenter<QuickBindCardContract.View>(), QuickBindCardContract.Presenter {

    private var type = 0  //0 发送验证码 1 绑卡，绑卡时需校验验证码

    override fun sendCode() {
        type = 0
        if (checkParams()) {
            getView()?.setSendEnable()
            return
        }
        val params = getParams()
        params["type"] = "3"
        params["mobile"] = getView()?.getPhone()
        params["code"] = getView()?.getCode()
        doRequest(getService().sendCode(getView()?.getSignParams(params)!!))
    }

    /**
     * 银行卡识别（type "1"）
     */
    override fun queryOCRInfo() {
        val currImagePath = getView()?.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            getView()?.showError("未获取到图片路径")
            return
        }
        val params = getParams()
        // A null from imageToBase64 is put into the map as it is.
        params["photo"] = SystemUtil.imageToBase64(File(currImagePath))
        params["type"] = "1"
        params["cardType"] = "0"
        doRequest(getService().queryOCRInfo(getView()?.getSignParams(params)!!))
    }

    override fun onlineBindCard() {
        type = 1
        if (checkParams()) {
            return
        }
        val params = getParams()
        // Spaces are removed, so "6222 0000 1111" is sent as "622200001111"; the check only
        // required the input not to be blank.
        params["accountNo"] = getView()?.getCard()?.replace(" ", "")
        params["reservedMobile"] = getView()?.getPhone()
        params["verifyCode"] = getView()?.getCode()
        doRequest(getService().onlineBindCard(getView()?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is VerifyCodeResponse -> response.data?.let {
                if (it.code == "0000") {
                    getView()?.sendSuccess(it)
                } else {
                    getView()?.sendFail(it)
                }
            }
            is OnlineBindCardResponse -> response.data?.let {
                if (it.code == "0000") {
                    getView()?.onlineBindCardSuccess(it)
                } else {
                    getView()?.onlineBindCardFail(it)
                }
            }
            is OCRInfoResponse -> response.data?.let {
                if (it.code == "0000") {
                    getView()?.queryOCRInfoSuccess(it)
                } else {
                    getView()?.queryOCRInfoFail(it.msg)
                }
            }
        }
    }

    private fun checkParams(): Boolean {
        val view = getView() ?: return false
        // Each rule shows one toast and stops. The code is required only when type is 1, which
        // only onlineBindCard sets.
        if (view.getCard().isBlank()) {
            view.showToast("请输入银行卡号")
            return true
        }
        if (view.getPhone().isBlank()) {
            view.showToast("请输入银行卡预留手机号")
            return true
        }
        if (type == 1 && view.getCode().isBlank()) {
            view.showToast("请输入短信验证码")
            return true
        }
        return false
    }
}
