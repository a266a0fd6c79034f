/*
 * Sends the card query and the sort update through doRequest, with parameters signed by the view.
 * dealResult then routes each response by its type to the matching view callback.
 */
package com.elrazo.hkshanghutong.view.payment.activity.card.bag.bagSort

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse

class CardBagSortPresenter : BasePresenter<CardBagSortContract.View>(), CardBagSortContract.Presenter {

    override fun queryOnlineOfficeBankcard() {
        val params = params
        //请求参数处理
        doRequest(
                service.queryOnlineOfficeBankcard(view?.getSignParams(params)!!)
        )
    }

    override fun updateCardSort() {
        val params = params
        //请求参数处理
        params["cardList"] = view?.getCardList()
        doRequest(
                service.updateCardSort(view?.getSignParams(params)!!)
        )
    }


    /**
     * A code of "0000" means success, and any other code passes msg to the fail callback. A null
     * data field, or a response of any other type, triggers no callback.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is QueryOnlineOfficeBankcardResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    view?.queryOnlineOfficeBankcardSuccess(it)
                } else {
                   view?.queryOnlineOfficeBankcardFail(it.msg)
                }
            }
        } else if (response is AddOnlineOfficeBankcardResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    view?.recordCardPackageBankCardStatusSuccess(it)
                } else {
                  view?.recordCardPackageBankCardStatusFail(it.msg)
                }
            }
        }

    }

}
