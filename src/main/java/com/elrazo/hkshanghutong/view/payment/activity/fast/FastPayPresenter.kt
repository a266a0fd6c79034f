/*
 * Builds signed request parameters for the fast-pay screen, sends them through the base
 * presenter's service, and routes each typed response back to the view. Every request reads the
 * channel code from the view and adds its own fields to the shared params map. It then passes the
 * map through the view's getSignParams before calling doRequest. The !! means a view must be
 * attached when a request starts, or a NullPointerException is thrown. Replies arrive in
 * dealResult, which picks the handler by response class and splits success from failure on the
 * "0000" code.
 */
package com.elrazo.hkshanghutong.view.payment.activity.fast

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.fast.OnlineFastPayResponse
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.QueryCpnOfficeListResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse

class FastPayPresenter : BasePresenter<FastPayContract.View>(), FastPayContract.Presenter {

    override fun queryOnlineOfficeBankcard() {
        val params = params
        params["channelCode"] = view?.getChannelBusCode()
        service.queryOnlineOfficeBankcard(view?.getSignParams(params)!!).doRequest()
    }

    override fun onlinePay() {
        // checkParams returns true to abort, so a blank amount stops the payment here after a
        // toast and no request is sent.
        if (checkParams()) return

        val params = params
        params["bindUid"] = view?.getBankCode()
        params["amount"] = view?.getAmount()
        params["channelBusCode"] = view?.getChannelBusCode()
        // tradeType is chosen by channel: channel 80060060 sends QUICK_HTML_SMALL, and any other
        // channel, for example 80060061, sends QUICK_HTML.
        if (view?.getChannelBusCode() == "80060060"){
            params["tradeType"] = "QUICK_HTML_SMALL"
        }else{
            params["tradeType"] = "QUICK_HTML"
        }
        service.onlineFastPay(view?.getSignParams(params)!!).doRequest()
    }

    override fun getMerchantChannelList(showLoading: Boolean) {
        val params = params
        params["channelCode"] = view?.getChannelBusCode()
        // showLoading is forwarded to doRequest, so the caller decides whether this fetch shows a
        // loading indicator.
        service.getMerchantChannelList(view?.getSignParams(params)!!).doRequest(showLoading)
    }

    override fun getChannelExplain(showLoading: Boolean) {
        val params = params
        params["channelCode"] = view?.getChannelBusCode()
        service.getChannelExplain(view?.getSignParams(params)!!).doRequest(showLoading)
    }

    override fun queryCpnOfficeList() {
        val params = params
        params["channelCode"] = view?.getChannelBusCode()
        // Besides the channel code, this query always sends showClient as the fixed text "0".
        params["showClient"] = "0"
        service.queryCpnOfficeList(view?.getSignParams(params)!!).doRequest()
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OnlineFastPayResponse -> {
                // If data is null, neither the success nor the failure callback runs, and response
                // types not matched in this when are ignored.
                response.data?.let {
                    if (it.code == "0000") view?.onlinePaySuccess(it)
                    else view?.onlinePayFail(it.msg)
                }
            }
            is QueryOnlineOfficeBankcardResponse -> {
                response.data?.let {
                    if (it.code == "0000") view?.queryOnlineOfficeBankcardSuccess(it)
                    else view?.queryOnlineOfficeBankcardFail(it.msg)
                }
            }
            is MerchantChannelListResponse -> {
                response.data?.let {
                    if (it.code == "0000") view?.getMerchantChannelListSuccess(it)
                    else view?.getMerchantChannelListFail(it.msg)
                }
            }
            is ChannelExplainResponse -> {
                response.data?.let {
                    if (it.code == "0000") view?.getChannelExplainResponseSuccess(it)
                    else view?.getChannelExplainResponseFail(it.msg)
                }
            }
            is QueryCpnOfficeListResponse -> {
                response.data?.let {
                    if (it.code == "0000") view?.queryCpnOfficeListSuccess(it)
                    else view?.queryCpnOfficeListFail(it.msg)
                }
            }
        }
    }

    private fun checkParams(): Boolean {
        return view?.run {
            if (getAmount().isNullOrBlank()) {
                showToast("请输入付款金额！")
                // Because run is inline, this return exits checkParams itself with true; when view
                // is null the whole expression falls back to false.
                return true
            }
            false
        } ?: false
    }
}
