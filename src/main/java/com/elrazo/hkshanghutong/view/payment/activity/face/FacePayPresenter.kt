/*
 * Builds signed requests for face payment, the bankcard lookup, the channel list, the channel
 * explanation and the office list, and routes each reply back to the view. Each request method
 * takes params from BasePresenter, fills in fields read from the view, signs them through the view
 * and passes the call to doRequest. Replies arrive in dealResult, which picks a branch by response
 * type and then splits on code "0000" into the success or fail callback. Both payment methods call
 * the same endpoint, so the view's trade type at reply time decides which success callback fires.
 */
package com.elrazo.hkshanghutong.view.payment.activity.face

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.fast.OnlineFastPayResponse
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.QueryCpnOfficeListResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.utils.StringUtils

class FacePayPresenter : BasePresenter<FacePayContract.View>(), FacePayContract.Presenter {

    override fun onlinePayConfirm(orderCode: String?, faceToken: String?) {
        // checkParams returns true only after it has shown the empty-amount toast, so the method
        // stops here.
        if (checkParams()) return
        val params = params
        // Only the confirm path checks StringUtils.isPassNum with 5; a rejected amount shows the
        // limit toast and sends no request.
        if (!StringUtils.isPassNum(view?.getAmount(), 5)) {
            view?.showToast("金额超出限制")
            return
        }
        params["bindUid"] = view?.getBankCode()
        params["channelBusCode"] = view?.getChannelCode()
        params["tradeNum"] = orderCode
        params["amount"] = view?.getAmount()
        params["tradeType"] = view?.getTradeType()
        params["faceUid"] = faceToken
        // The !! throws if the view is detached or getSignParams returns null, so this must run
        // while the view is attached.
        doRequest(service.onlineFastPay(view?.getSignParams(params) !!))
    }

    override fun queryOnlineOfficeBankcard() {
        val params = params
        // This lookup uses a fixed channel code, not the channel from the view.
        params["channelCode"] = "80060030"
        doRequest(service.queryOnlineOfficeBankcard(view?.getSignParams(params) !!))
    }

    override fun onlinePay() {
        if (checkParams()) return
        val params = params
        params["bindUid"] = view?.getBankCode()
        params["amount"] = view?.getAmount()
        params["tradeType"] = view?.getTradeType()
        params["channelBusCode"] = view?.getChannelCode()
        doRequest(service.onlineFastPay(view?.getSignParams(params) !!))
    }

    /**
     * A true result means stop. With no view, the elvis returns false and the caller goes on. For
     * example, an amount of "  " is blank, so the toast shows and the method returns true.
     */
    private fun checkParams(): Boolean {
        val amount = view?.getAmount() ?: return false
        if (amount.isBlank()) {
            view?.showToast("请输入付款金额！")
            return true
        }
        return false
    }

    /**
     * The view's channel code is sent, and showProgress is forwarded to doRequest.
     */
    override fun getMerchantChannelList(showProgress: Boolean) {
        val params = params
        params["channelCode"] = view?.getChannelCode()
        doRequest(service.getMerchantChannelList(view?.getSignParams(params) !!), showProgress)
    }

    override fun getChannelExplain(showProgress: Boolean) {
        val params = params
        params["channelCode"] = view?.getChannelCode()
        doRequest(service.getChannelExplain(view?.getSignParams(params) !!), showProgress)
    }

    override fun queryCpnOfficeList() {
        val params = params
        params["channelCode"] = view?.getChannelCode()
        // Unlike the other channel queries, this one also sends showClient fixed to "0".
        params["showClient"] = "0"
        doRequest(service.queryCpnOfficeList(view?.getSignParams(params) !!))
    }

    /**
     * Only the five listed response types are handled, and any other type is ignored. A null data
     * body in any branch produces no callback.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is OnlineFastPayResponse) {
            response.data?.let {
                // On success, the trade type is read from the view when the reply arrives. Any
                // value other than the two known types matches the empty branch, so no callback
                // fires.
                if (it.code == "0000") {
                    when (view?.getTradeType()) {
                        "FACE_PAY_ORDER" -> view?.onlinePaySuccess(it)
                        "FACE_PAY_CONFIRM" -> view?.onLinePayConfirmSuccess(it)
                        else -> {}
                    }

                } else {
                    // Any code other than "0000" is treated as failure, and the server msg is
                    // passed on even when it is null.
                    view?.onlinePayFail(it.msg)
                }
            }
        } else if (response is QueryOnlineOfficeBankcardResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    view?.queryOnlineOfficeBankcardSuccess(it)
                } else {
                    view?.queryOnlineOfficeBankcardFail(it.msg)
                }
            }
        } else if (response is MerchantChannelListResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    view?.getMerchantChannelListSuccess(it)
                } else {
                    view?.getMerchantChannelListFail(it.msg)
                }
            }
        } else if (response is ChannelExplainResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    view?.getChannelExplainResponseSuccess(it)
                } else {
                    view?.getChannelExplainResponseFail(it.msg)
                }
            }
        } else if (response is QueryCpnOfficeListResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    view?.queryCpnOfficeListSuccess(it)
                } else {
                    view?.queryCpnOfficeListFail(it.msg)
                }
            }
        }
    }

}
