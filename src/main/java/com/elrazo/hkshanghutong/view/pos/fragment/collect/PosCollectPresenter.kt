/*
 * Validates the view's inputs, adds amount, serial and location to the common parameters, has the
 * view sign them and sends the mobilePosPay request. dealResult then sends the reply's code to
 * exactly one of the view's three callbacks.
 */
package com.elrazo.hkshanghutong.view.pos.fragment.collect

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.pos.MobilePosPayResponse

class PosCollectPresenter : BasePresenter<PosCollectContract.View>(), PosCollectContract.Presenter {
    override fun mobilePosPay() {
        // checkParams returns true when a value is missing, and the toast has already been shown
        // by then.
        if (checkParams()) return
        val params = getParams()
        params["tranAmount"] = view?.getTradeAmount()
        params["deviceSN"] = view?.getDeviceSN()
        // The signs are fixed text: longitude 121.47 and latitude 31.23 produce "+121.47/-31.23".
        params["deviceLocation"] = "+${view?.getLongitude()}/-${view?.getLatitude()}"
        doRequest(service.mobilePosPay(view?.getSignParams(params)!!))
    }

    /**
     * Only MobilePosPayResponse is handled. A null data field produces no callback, so the view
     * gets no result at all.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MobilePosPayResponse -> {
                response.data?.let {
                    when (it.code) {
                        "0018" -> {
                            /* 商户未实名认证*/
                            view?.mobilePosPayUnRealName(it)
                        }
                        "0000" -> view?.mobilePosPaySuccess(it)
                        else -> view?.mobilePosPayFail(it.msg)
                    }
                }
            }

        }
    }

    /**
     * Checks in order amount, serial, then coordinates, and stops at the first blank value with
     * its own toast. When view is null nothing is checked and false is returned.
     */
    private fun checkParams(): Boolean {
        view?.apply {
            if (getTradeAmount().isNullOrBlank()) {
                showToast("请输入交易金额！")
                return true
            }
            if (getDeviceSN().isNullOrBlank()) {
                showToast("设备序列号不能为空!")
                return true
            }
            if (getLongitude().isNullOrBlank() || getLatitude().isNullOrBlank()) {
                showToast("经纬度获取失败,请稍后尝试！")
                return true
            }
        }
        return false
    }
}
