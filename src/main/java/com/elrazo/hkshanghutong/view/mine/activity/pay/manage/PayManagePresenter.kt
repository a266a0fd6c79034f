/*
 * Fetches the merchant channel list with signed request parameters and turns the response into the
 * view's success or failure callback.
 */
package com.elrazo.hkshanghutong.view.mine.activity.pay.manage

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse

class PayManagePresenter : BasePresenter<PayManageContract.View>(), PayManageContract.Presenter {
    override fun getMerchantChannelList(loading: Boolean) {
        val params = getParams()
        // This needs an attached view, because the parameters are signed through getView() and the
        // result is forced non-null.
        doRequest(getService().getMerchantChannelList(getView()?.getSignParams(params)!!), loading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MerchantChannelListResponse -> {
                // A null data body triggers neither callback, so the view keeps its current state.
                // Only code "0000" counts as success, and any other code passes its message to the
                // failure callback. Other response types are ignored.
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.getMerchantChannelListSuccess(it)
                    } else {
                        getView()?.getMerchantChannelListFail(it.msg)
                    }
                }
            }
            else -> {

            }
        }
    }

}
