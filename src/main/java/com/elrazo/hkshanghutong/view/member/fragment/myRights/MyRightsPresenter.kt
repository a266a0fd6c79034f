/*
 * Implements the my-rights presenter by turning each request method into a signed service call and
 * routing each reply back to the view. Every request starts from the base parameter map, adds
 * identifiers read from the attached view, has the view sign the map and hands the resulting
 * service call to doRequest. Replies come back through dealResult, which matches the response type
 * and calls the matching success or fail callback. A view must be attached when a request method
 * runs, because the signed map is forced with !! and throws NullPointerException otherwise.
 */
package com.elrazo.hkshanghutong.view.member.fragment.myRights

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.BuyMemberOrderDetailResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberProfCfgResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberResponse
import com.elrazo.hkshanghutong.model.data.member.BusRgtLevelsByBusUidResponse
import com.elrazo.hkshanghutong.model.data.member.RgtLevelDetailResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse

class MyRightsPresenter : BasePresenter<MyRightsContract.View>(), MyRightsContract.Presenter {
    /**
     * Unlike getBusRgtLevelsByBusUid, this always passes true as the request flag.
     */
    override fun getRgtLevelDetail() {
        val params = getParams()
        params["rgtUid"] = getView()?.getRgtUid()
        // If the view is detached, rgtUid becomes null and the !! on the signed map throws before
        // any request is made.
        doRequest(getService().getNewRgtLevelDetail(getView()?.getSignParams(params)!!), true)
    }

    override fun getBusRgtLevelsByBusUid() {
        val params = getParams()
        // Sends only the base parameters; no value from the view is added before signing.
        doRequest(getService().getNewBusRgtLevels(getView()?.getSignParams(params)!!))
    }

    override fun aliPay() {
        val params = getParams()
        params["orderCode"] = getView()?.getOrderCode()
        // Uses the doRequest overload without a flag, as getMemberProfCfg does.
        doRequest(getService().pay(getView()?.getSignParams(params)!!))
    }

    override fun buyMemberOrderDetail(b: Boolean) {
        val params = getParams()
        params["mbrCode"] = getView()?.getMbrCode()
        doRequest(getService().buyMemberOrderDetail(getView()?.getSignParams(params)!!), b)
    }

    override fun queryPayOrder(b: Boolean) {
        val params = getParams()
        params["orderCode"] = getView()?.getOrderCode()
        // Fixed values sent alongside the order code: order type "2", page index 1 and a page size
        // of 10.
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
        // b is passed to doRequest unchanged.
        doRequest(getService().buyMember(getView()?.getSignParams(params)!!), b)

    }

    /**
     * Replies of any type not listed here are dropped without a view callback, as is any reply
     * whose data is null. In each branch, code "0000" means success; any other code sends data.msg
     * to the fail callback.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MemberResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000"){
                        // The ?. call skips the callback if the view has detached before the reply
                        // arrives.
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
                    // Both fields must match. For example, code "0000" with a payResult other than
                    // "0000" still reports failure, with data.msg as the message.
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
                        getView()?.buyMemberOrderDetailSuccess(data)
                    } else {
                        getView()?.buyMemberOrderDetailFail(data.msg)
                    }
                }
            }

            is BusRgtLevelsByBusUidResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000"){
                        // A null or non-"0000" code takes the fail branch, because == on strings
                        // is null-safe.
                        getView()?.getBusRgtLevelsByBusUidSuccess(data)
                    } else {
                        getView()?.getBusRgtLevelsByBusUidFail(data.msg)
                    }
                }
            }


            is RgtLevelDetailResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000"){
                        // Called for the detail requested by getRgtLevelDetail with the view's
                        // rgtUid.
                        getView()?.getRgtLevelDetailSuccess(data)
                    } else {
                        getView()?.getRgtLevelDetailFail(data.msg)
                    }
                }
            }

        }
    }
}
