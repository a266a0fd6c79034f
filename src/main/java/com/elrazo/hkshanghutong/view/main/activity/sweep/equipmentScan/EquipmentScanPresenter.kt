/*
 * Queries the standard QR code info for the code held by the view. It builds parameters from the
 * view getters, signs them through the view, sends them with doRequest, and then routes the
 * matching response back to the view by its code.
 */
package com.elrazo.hkshanghutong.view.main.activity.sweep.equipmentScan

import android.text.TextUtils

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryCriterionQrCodeInfoResponse

class EquipmentScanPresenter : BasePresenter<EquipmentScanContract.View>(), EquipmentScanContract.Presenter {
    override fun queryCriterionQrCodeInfo() {
        val params = getParams()
        // Each parameter is added only when non-empty, so an empty entry sends the request with
        // neither key.
        if (!TextUtils.isEmpty(view?.getQrCodeSn())) {
            params.put("qrCodeSn", view?.getQrCodeSn()
            )
        }
        if (!TextUtils.isEmpty(view?.getQrCodeUrl())) {
            params.put("qrCodeUrl", view?.getQrCodeUrl()
            )
        }
        // The !! throws if the view is detached or if getSignParams returns null.
        doRequest(service.queryCriterionQrCodeInfo(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        super.dealResult(response)
        when (response) {
            is QueryCriterionQrCodeInfoResponse -> {
                var buf = response.data
                // Only "0000" counts as success. Any other code passes the payload's msg to the
                // fail callback, and that msg is null when data is null.
                when (response.code) {
                    "0000" -> {
                        view?.QueryCriterionQrCodeInfoSuccess(buf)
                    }
                    else -> {
                        view?.QueryCriterionQrCodeInfoFail(buf?.msg)
                    }
                }
            }
        }
    }
}
