/*
 * Requests one trade's detail by id and passes the reply back to the view, choosing success or
 * failure by the code inside the reply's data.
 */
package com.elrazo.hkshanghutong.view.quick.activity.detail

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse

class QuickDetailPresenter : BasePresenter<QuickDetailContract.View>(),QuickDetailContract.Presenter {
    override fun onlineTradeDetail(id: Int) {
        val params = getParams().apply {
            // The integer id is sent as text under "id", so 42 becomes "42", and the view signs
            // the map before it is sent.
            put("id",id.toString())
        }
        service.onlineTradeDetail(view?.getSignParams(params)!!).doRequest()
    }

    override fun dealResult(response: BaseResponse<*>) {
        when(response) {
            is OnlineTradeDetailResponse -> {
                response.data?.run {
                    // Only "0000" counts as success, and null data sends nothing to the view.
                    if (this.code == "0000") {
                        view?.onlineTradeDetailSuccess(this)
                    } else {
                        view?.onlineTradeDetailFail(this)
                    }
                }
            }

        }
    }
}
