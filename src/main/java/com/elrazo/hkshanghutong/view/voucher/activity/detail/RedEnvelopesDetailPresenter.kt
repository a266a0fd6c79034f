/*
 * Builds the detail request with the view's uid as cpnUid, signs it through the view and sends it
 * with doRequest. dealResult then routes code "0000" to the success callback and any other code to
 * fail.
 */
package com.elrazo.hkshanghutong.view.voucher.activity.detail

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.voucher.RedEnvelopesDetailResponse

class RedEnvelopesDetailPresenter : BasePresenter<RedEnvelopesDetailContract.View>(), RedEnvelopesDetailContract.Presenter {

    override fun getRedEnvelopesDetail() {
        val params = getParams()
        params["cpnUid"] = getView()?.uid
        doRequest(service.getRedEnvelopesDetail(getView()?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is RedEnvelopesDetailResponse) {
            // Null data, or a response of another type, triggers neither callback.
            response.data?.let {
                when (it.code) {
                    "0000" -> {
                        getView()?.getRedEnvelopesDetailSuccess(it)
                    }
                    else -> getView()?.getRedEnvelopesDetailFail(it)
                }
            }
        }
    }


}
