/*
 * Sends the signed default QR code request and passes the response to the view. A success code
 * produces the data, and any other code produces the message.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.savefixedcode

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryDefaultQrCodeResponse

class SaveFixedCodePresenter : BasePresenter<SaveFixedCodeContract.View>(), SaveFixedCodeContract.Presenter {

    override fun queryDefaultQrCodeUrl() {
        val baseMap = getParams()
        // The `!!` throws if no view is attached or the view returns null signing params, so call
        // this only while the view is alive.
        doRequest(service.queryDefaultQrCodeUrl(view?.getSignParams(baseMap)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is QueryDefaultQrCodeResponse) {

            val data = response.data
            // Only the exact code "0000" counts as success; any other code, including null, takes
            // the failure branch.
            if (response.code == "0000") {
                view?.queryDefaultQrCodeSuccess(data)
            } else {
                view?.queryDefaultQrCodeFail(data?.msg)
            }
        }
    }



}
