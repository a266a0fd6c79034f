/*
 * Sends the card list and unbind requests through doRequest and routes each reply to the matching
 * view callback. type records which request was sent last. dealResult reads it together with the
 * reply's code to choose one of the four callbacks.
 */
package com.elrazo.hkshanghutong.view.quick.fragment.bag

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlinebindCardListResponse

class CardBagPresenter : BasePresenter<CardBagContract.View>(), CardBagContract.Presenter {
    // 0: list request, 1: unbind request
    private var type = 0

    override fun onlinebindCardList() {
        type = 0
        // A view must be attached, because !! throws when view is null or getSignParams returns
        // null.
        doRequest(getService().onlinebindCardList(view?.getSignParams(params)!!))
    }
    override fun delonlinebindCard(accountNo:String) {
        type = 1
        val param = params
        // accountNo is put into the params map before that map is passed to getSignParams.
        param["accountNo"] = accountNo
        val service = getService()
        doRequest(service.delonlinebindCard(view?.getSignParams(param)!!))
    }


    override fun dealResult(response: BaseResponse<*>) {
        // Replies of any other type, and replies with null data, are dropped without any callback.
        if (response !is OnlinebindCardListResponse) {
            return
        }
        val data = response.data

        data?.let {
            // Code "0000" goes to the success callbacks; any other code, null included, goes to
            // the fail callbacks.
            when (it.code) {
                "0000" -> {
                    if (type == 0) {
                        view?.onlinebindCardListSuccess(it)
                    } else {
                        view?.delonlinebindCardSuccess(it)
                    }
                }
                else -> {
                    if (type == 0) {
                        view?.onlinebindCardListFail(it)
                    } else {

                        view?.delonlinebindCardFail(it)
                    }
                }
            }
        }

    }


}
