/*
 * Submits the pay password with the verify code and routes the reply back to the matching view
 * callback.
 */
package com.elrazo.hkshanghutong.view.mine.activity.payPasswordSetting

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.PayPasswordStateResponse

class PayPasswordSettingPresenter : BasePresenter<PayPasswordSettingContract.View>(), PayPasswordSettingContract.Presenter {
    /**
     * Stored so that dealResult, which runs later with the reply, calls the view callback that
     * matches the request that was sent.
     */
    private var mCodeType: String = "13"
    override fun setPayPasswd(codeType: String?) {
        // toString turns a null code type into the text "null", so neither request below is sent
        // in that case.
        mCodeType = codeType.toString()
        val params = params
        params.put("verifyCode", view?.getVerifyCode())
        params.put("payPasswd", decrypt(view?.getFirstPwd()))

        if (mCodeType == "13")
            doRequest(service.setPayPasswd(view?.getSignParams(params)!!))

        if (mCodeType == "15")
            doRequest(service.forgetPayPasswd(view?.getSignParams(params)!!))

    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is PayPasswordStateResponse) {
            val data = response.data
            if (data != null) {
                // Only a "0000" code passes passwdStatus on to the view, and any other code shows
                // data.msg. Replies of another type, or replies without data, are ignored.
                if (data.code == "0000") {
                    when (mCodeType) {
                        "13" -> {
                            view?.showSetResult(data.passwdStatus)
                        }
                        "15" -> {
                            view?.showSetNewResult(data.passwdStatus)
                        }
                    }
                } else {
                    view?.showSetResultFail(data.msg)

                }
            }
        }

    }
}
