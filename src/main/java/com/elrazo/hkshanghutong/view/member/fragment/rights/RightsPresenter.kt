/*
 * Implements the rights presenter with the same request-and-dispatch flow as the my-rights
 * presenter, minus the rights-level requests. Each method copies codes from the view into the base
 * parameter map, has the view sign the map and passes the service call to doRequest. dealResult
 * then routes replies back to the view by response type. Request methods need an attached view,
 * because the signed map is forced with !!.
 */
package com.elrazo.hkshanghutong.view.member.fragment.rights

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.BuyMemberOrderDetailResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberProfCfgResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse

class RightsPresenter : BasePresenter<RightsContract.View>(), RightsContract.Presenter {
    override fun aliPay() {
        val params = getParams()
        params["orderCode"] = getView()?.getOrderCode()
        // Uses the doRequest overload without a flag, as getMemberProfCfg does.
        doRequest(getService().pay(getView()?.getSignParams(params)!!))
    }

    override fun buyMemberOrderDetail(b: Boolean) {
        val params = getParams()
        // getMbrCode is nullable here, so the value is stored as is.
        params["mbrCode"] = getView()?.getMbrCode()
        doRequest(getService().buyMemberOrderDetail(getView()?.getSignParams(params)!!), b)
    }

    override fun queryPayOrder(b: Boolean) {
        val params = getParams()
        params["orderCode"] = getView()?.getOrderCode()
        // Fixed values: order type "2", page index 1 and a page size of 10, sent with the order
        // code.
        params["orderType"] = "2"
        params["pageSize"] = "10"
        params["pageIndex"] = "1"
        doRequest(getService().queryPayOrder(getView()?.getSignParams(params)!!), b)
    }

    override fun getMemberProfCfg() {
        val params = getParams()
        params["mbrCode"] = getView()?.getMbrCode()
        doRequest(getService().getMemberProfCfg(getView()?.getSignParams(params)!!))
    }

    override fun buyMember(b: Boolean) {
        val params = getParams()
        params["mbrCode"] = getView()?.getMbrCode()
        // b is forwarded to doRequest unchanged.
        doRequest(getService().buyMember(getView()?.getSignParams(params)!!), b)

    }

    /**
     * Only the five listed response types are handled. Other replies, and any reply with null
     * data, produce no view callback.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MemberResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000"){
                        // The ?. call skips the callback when no view is attached.
                        getView()?.buyMemberSuccess(data)
                    } else {
                        getView()?.buyMemberFail(data.msg)
                    }
                }
            }

            is MemberProfCfgResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000"){
                        getView()?.getMemberProfCfgSuccess(data)
                    } else {
                        getView()?.getMemberProfCfgFail(data.msg)
                    }
                }
            }

            is QueryPayOrderResponse -> {
                val data = response.data
                if (data != null) {
                    // Success needs both fields. For example, code "0000" with a different
                    // payResult goes to queryPayOrderFail with data.msg.
                    if (data.code == "0000" && data.payResult == "0000") {
                        getView()?.queryPayOrderSuccess(data)
                    } else {
                        getView()?.queryPayOrderFail(data.msg)
                    }
                }
            }

            is AliPayResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000"){
                        getView()?.aliPaySuccess(data)
                    } else {
                        getView()?.aliPayFail(data.msg)
                    }
                }
            }

            is BuyMemberOrderDetailResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000"){
                        // Any code other than "0000", null included, takes the fail branch below.
                        getView()?.buyMemberOrderDetailSuccess(data)
                    } else {
                        getView()?.buyMemberOrderDetailFail(data.msg)
                    }
                }
            }

        }
    }
}
