/*
 * Builds signed requests for Alipay quick payment, local trade queries, merchant channel lists,
 * channel explanations, office lists and sign-join, then routes each typed response back to the
 * view. Each request method puts its fields into the inherited params map, passes that map through
 * the view's signing, and hands the call to doRequest. dealResult later picks a success or failure
 * view callback by response type and a "0000" code. A view must be attached when a request is
 * built, because the signed map is force-unwrapped.
 */
package com.elrazo.hkshanghutong.view.payment.activity.alipay

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.alipay.AliPaySignJoinResponse
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.fast.OnlineFastPayResponse
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.QueryCpnOfficeListResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResultQuery

class AliPayPresenter : BasePresenter<AliPayContract.View>(), AliPayContract.Presenter {


    override fun localQuery() {
        params.put("tradeNum", view?.getTradeNum())
        params.put("tradeType", "LOCAL_QUERY")
        // The !! throws a NullPointerException when the view is null or getSignParams returns
        // null.
        doRequest(service.localQuery(view?.getSignParams(params)!!))
    }


    /**
     * isShowLoading is forwarded to doRequest. localQuery, onlinePay, aliSignJoin and
     * queryCpnOfficeList call doRequest without it.
     */
    override fun getMerchantChannelList(isShowLoading: Boolean) {
        params.put("channelCode", view?.getChannelBusCode())
        doRequest(service.getMerchantChannelList(view?.getSignParams(params)!!), isShowLoading)
    }

    override fun getChannelExplain(isShowLoading: Boolean) {
        params.put("channelCode", view?.getChannelBusCode())
        doRequest(service.getChannelExplain(view?.getSignParams(params)!!), isShowLoading)
    }

    override fun onlinePay() {
        // checkParams returns true when the amount is missing, so the method stops before any
        // field is put into the map.
        if (checkParams()) return
        params.put("amount", view?.getAmount())
        params.put("channelBusCode", view?.getChannelBusCode())
        params.put("tradeType", "ALI_QUICK")
        params.put("aliUserId", view?.getAliUserId())
        doRequest(service.onlineFastPay(view?.getSignParams(params)!!))
    }

    override fun aliSignJoin() {
        // Adds no fields of its own and signs whatever the params map currently holds.
        doRequest(service.aliSignJoin(view?.getSignParams(params)!!))
    }

    override fun queryCpnOfficeList() {
        params.put("channelCode", view?.getChannelBusCode())
        params.put("showClient", "0")
        doRequest(service.queryCpnOfficeList(view?.getSignParams(params)!!))
    }

    /**
     * Types are tested in order with is checks. A response of any other type, or one whose data is
     * null, triggers no callback. For example, an OnlineFastPayResponse whose data code is "0000"
     * calls onlinePaySuccess with that data, while any other code, including null, calls
     * onlinePayFail with msg.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is OnlineFastPayResponse) {
            response.data?.apply {
                if (code == "0000") {
                    view?.onlinePaySuccess(this)
                } else {
                    view?.onlinePayFail(msg)
                }
            }
        } else if (response is AliPaySignJoinResponse) {
            response.data?.apply {
                if (code == "0000") {
                    view?.AliPaySignJoinSuccess(this)
                } else {
                    view?.AliPaySignJoinFail(msg)
                }
            }
        } else if (response is MerchantChannelListResponse) {
            response.data?.apply {
                if (code == "0000") {
                    view?.getMerchantChannelListSuccess(this)
                } else {
                    view?.getMerchantChannelListFail(msg)
                }
            }
        } else if (response is ChannelExplainResponse) {
            response.data?.apply {
                if (code == "0000") {
                    view?.getChannelExplainResponseSuccess(this)
                } else {
                    view?.getChannelExplainResponseFail(msg)
                }
            }
        } else if (response is ScanCodePayResultQuery) {
            response.data?.apply {
                if (code == "0000") {
                    view?.ScanCodePayResultQuerySuccess(this)
                } else {
                    view?.ScanCodePayResultQueryFail(msg)
                }
            }
        } else if (response is QueryCpnOfficeListResponse) {
            response.data?.apply {
                if (code == "0000") {
                    view?.queryCpnOfficeListSuccess(this)
                } else {
                    view?.queryCpnOfficeListFail(msg)
                }
            }
        }
    }

    // Returns true (and shows a toast) when no amount has been entered
    private fun checkParams(): Boolean {
        // A null view skips this block, so the method returns false.
        view?.apply {
            // Null, empty and whitespace-only amounts all count as missing.
            if (getAmount().isNullOrBlank()) {
                showToast("请输入付款金额！")
                return true
            }
        }
        return false
    }
}
