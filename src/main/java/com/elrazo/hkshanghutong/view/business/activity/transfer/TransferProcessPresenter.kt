/*
 * Submits the batch transfer. chgOfficeDevice first checks the view's name, then builds params
 * from the view's getters, signs them and issues the request. dealResult then sends the
 * VerifyCodeResponse to the view's success or fail callback according to its code.
 */
package com.elrazo.hkshanghutong.view.business.activity.transfer

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse

class TransferProcessPresenter : BasePresenter<TransferProcessContract.View>(), TransferProcessContract.Presenter {

    override fun chgOfficeDevice() {
        // checkParams returns true when the name is blank, so after the toast no request is sent.
        if (checkParams()) return
        val params = getParams()
        params.put("productCode", getView()?.getProductCode())
        params.put("productSN", getView()?.getProductSN())
        params.put("toOfficeCode", getView()?.getToOfficeCode())
        // The params are signed by the view before the call. Results arrive later in dealResult,
        // not as a return value.
        doRequest(getService().chgOfficeDevice(getView()?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is VerifyCodeResponse -> {
                // A null data body triggers neither callback. Only the code "0000" counts as
                // success.
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.chgOfficeDeviceSuccess(it)
                    } else {
                        getView()?.chgOfficeDeviceFail(it.msg)
                    }
                }
            }
        }
    }

    private fun checkParams(): Boolean {
        getView()?.run {
            // isBlank also rejects a name made only of whitespace.
            if (getName().isBlank()) {
                showToast("请选择要转让的对象")
                return true
            }
        }
        return false
    }
}
