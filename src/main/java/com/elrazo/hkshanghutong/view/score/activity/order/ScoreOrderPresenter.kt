/*
 * Builds signed requests to place a points order, load receiving addresses, load pay types,
 * request payment and query payment status, and sends each reply back to the view. Every request
 * reads its inputs from the attached view, signs the map through the view's getSignParams and
 * hands the call to doRequest. dealResult then matches the reply by its response type. A reply
 * counts as success only when its code is "0000", and a reply whose data is null reaches the view
 * neither way.
 */
package com.elrazo.hkshanghutong.view.score.activity.order

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.OperOrderResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.PayTypeResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse

class ScoreOrderPresenter : BasePresenter<ScoreOrderContract.View>(), ScoreOrderContract.Presenter {

    /**
     * Neither paging field is changed anywhere here, so the address, pay type and pay query
     * requests always ask for page 1 with 10 rows.
     */
    private var mPage = 1
    private var mPageSize = 10

    /**
     * Ship type "0" needs an address: when the view has no address ID, checkParams shows a toast
     * and the order is not sent. Other ship types skip the check and send no addrID. payType is
     * always "6".
     */
    override fun operOrder() {
        if(getView()?.getShipType() == "0"){
            if(checkParams()) {
                return
            }
        }
        val params = getParams()
        params["orderSrc"]=getView()?.getOrderSrc()
        params["payType"]="6"
        params["shipType"]=getView()?.getShipType()
        if(getView()?.getShipType() == "0"){
            params["addrID"]=getView()?.getAddrID()
        }
        params["productList"]=getView()?.getProductList()
        // getSignParams is reached through a safe call, so with no view attached the !! throws
        // before any request is made.
        doRequest(getService().operOrder(getView()?.getSignParams(params)!!))
    }

    override fun getAddrList() {
        val params = getParams()
        params["pageSize"]=mPageSize.toString()
        params["pageIndex"]=mPage.toString()
        doRequest(getService().getAddrList(getView()?.getSignParams(params)!!))
    }

    override fun getPayType() {
        val params = getParams()
        params["pageSize"]=mPageSize.toString()
        params["pageIndex"]=mPage.toString()
        doRequest(getService().getPayType(getView()?.getSignParams(params)!!))
    }

    override fun pay() {
        val params = getParams()
        params["orderCode"]=getView()?.getOrderCode()
        doRequest(getService().pay(getView()?.getSignParams(params)!!))
    }

    override fun queryPayOrder(loading: Boolean) {
        val params = getParams()
        params["orderCode"]=getView()?.getOrderCode()
        params["orderType"]="1"
        params["pageSize"]=mPageSize.toString()
        params["pageIndex"]=mPage.toString()
        doRequest(getService().queryPayOrder(getView()?.getSignParams(params)!!), loading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OperOrderResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000") {
                        getView()?.operOrderSuccess(data)
                    } else {
                        getView()?.operOrderFail(data.msg)
                    }
                }

            }
            is ReceiveAddressResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000") {
                        getView()?.getAddrListSuccess(data)
                    } else {
                        getView()?.getAddrListFail(data.msg)
                    }
                }
            }
            is PayTypeResponse -> {
                if (response.data?.code == "0000") {

                }
            }
            is AliPayResponse -> {
                val data = response.data
                // A "0000" result passes the pay info to the view. Anything else is reported as a failure.
                if (data != null) {
                    if (data.code == "0000") {
                        getView()?.aliPaySuccess(data)
                    } else {
                        getView()?.aliPayFail(data.msg)
                    }
                }
            }
            is QueryPayOrderResponse -> {
                val data = response.data
                if (data != null) {
                    // Success here needs both the reply code and payResult to be "0000". For
                    // example, code "0000" with any other payResult goes to queryPayOrderFail with
                    // the reply's msg.
                    if (data.code == "0000" && data.payResult == "0000") {
                        getView()?.queryPayOrderSuccess(data)
                    } else {
                        getView()?.queryPayOrderFail(data.msg)
                    }
                }
            }
        }
    }

    /**
     * Returns true when the order must stop, which is when a view is attached and its address ID
     * is null or empty. With no view attached it returns false.
     */
    private fun checkParams(): Boolean {
        val view = getView()
        if (view != null && view.getAddrID().isNullOrEmpty()) {
            view.showToast("请先去添加收货地址！")
            return true
        }
        return false
    }

}
