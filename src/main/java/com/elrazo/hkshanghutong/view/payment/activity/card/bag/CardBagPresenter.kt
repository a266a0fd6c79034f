/*
 * Builds the signed request parameters for each card-bag call and submits them through doRequest.
 * dealResult then routes each reply to the view according to its response class. A data code of
 * "0000" means success, and any other code goes to the matching failure callback. If data is null,
 * no callback runs.
 */
package com.elrazo.hkshanghutong.view.payment.activity.card.bag

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse
import com.elrazo.hkshanghutong.model.data.payment.card.DelOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse

/**
 *  拓展业务--银行卡包
 */
class CardBagPresenter : BasePresenter<CardBagContract.View>(), CardBagContract.Presenter {

    override fun queryOnlineOfficeBankcard() {

        val queryOnlineOfficeBankcardParams = getParams()
        // Requires an attached view. When view is null, the !! throws before any request is made.
        doRequest(service.queryOnlineOfficeBankcard(view?.getSignParams(queryOnlineOfficeBankcardParams)!!))

    }


    override fun delOnlineOfficeBankcard(cardNumber: String?) {
        val params = getParams()
        // The card number is added to the base parameters before signing, so it is included in the
        // signature.
        params["cardNumber"] = cardNumber
        doRequest(service.delOnlineOfficeBankcard(view?.getSignParams(params)!!))
    }


    //查询是否创建过资金账户
    override fun getOfficeSprataBindCard() {
        doRequest(service.getOfficeSprataBindCard(view?.getSignParams(getParams())!!))
    }

    /**
     * The branch is chosen by the runtime type of the response. Any other response type is
     * ignored.
     */
    override fun dealResult(responseBase: BaseResponse<*>) {

        if (responseBase is QueryOnlineOfficeBankcardResponse) {
            // Inside apply, code and msg refer to fields of the data object, and this is the
            // object handed to the view.
            responseBase.data?.apply {
                if (code == "0000") {
                    view?.queryOnlineOfficeBankcardSuccess(this)
                } else {
                    view?.queryOnlineOfficeBankcardFail(msg)
                }
            }
        } else if (responseBase is DelOnlineOfficeBankcardResponse) {
            responseBase.data?.apply {
                if (code == "0000") {
                    view?.delOnlineOfficeBankcardSuccess(this)
                } else {
                    view?.delOnlineOfficeBankcardFail(msg)
                }
            }
        }else if (responseBase is OfficeSprataBindCardResponse) {
            responseBase.data?.apply {
                if (code == "0000") {
                    view?.getOfficeSprataBindCardSuccess(this)
                } else {
                    // Unlike the other two failure paths, this one passes the whole data object
                    // rather than just msg.
                    view?.getOfficeSprataBindCardFail(this)
                }
            }
        }
    }
}
