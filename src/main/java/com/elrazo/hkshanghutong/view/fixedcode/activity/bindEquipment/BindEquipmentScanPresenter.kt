/*
 * Sends the query and bind requests using values pulled from the view, and each response is routed
 * back by its type. Both requests use the inherited params map and sign it through the view before
 * sending. dealResult treats a code of "0000" as success and anything else as failure.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.bindEquipment

import android.text.TextUtils
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.BindCriterionQrCodeUrlResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryCriterionQrCodeInfoResponse

class BindEquipmentScanPresenter : BasePresenter<BindEquipmentScanContract.View>(), BindEquipmentScanContract.Presenter {
    override fun queryCriterionQrCodeInfo() {
        // An empty URL is not added to params, so the request goes out without that key.
        if (!TextUtils.isEmpty(view?.qrCodeUrl)) {
            params.put("qrCodeUrl", view?.qrCodeUrl)
        }
        // The view must be attached: !! throws if view is null or getSignParams returns null.
        doRequest(service.queryCriterionQrCodeInfo(view?.getSignParams(params)!!))
    }

    override fun bindCriterionQrCodeUrl() {
        params.put("qrCodeSn", view?.qrCodeSn)
        doRequest(service.bindCriterionQrCodeUrl(view?.getSignParams(params)!!))
    }

    /**
     * The response type decides which callback pair runs. Responses of any other type are ignored.
     */
    override fun dealResult(response: BaseResponse<*>) {
       if (response is BindCriterionQrCodeUrlResponse) {
            val data = response.data
            if (response.code == "0000") {
                view?.BindCriterionQrCodeUrlSuccess(data)
            } else view?.BindCriterionQrCodeUrlFail(data?.msg)
        } else if (response is QueryCriterionQrCodeInfoResponse) {
            val data = response.data
            if (response.code == "0000") {
                view?.QueryCriterionQrCodeInfoSuccess(data)
            } else view?.QueryCriterionQrCodeInfoFail(data?.msg)
        }
    }
}
