/*
 * Builds signed request maps for order creation, payment, payment-query, pay-type and address-list
 * calls, sends each through doRequest, and routes the typed responses back to view callbacks in
 * dealResult. The paging fields stay at page 1 with size 10, so every paged call asks for the
 * first ten rows. Each request reads its inputs from the attached view, and the view also signs
 * the map. The signed map is asserted non-null, so calling any request while no view is attached
 * throws. Only ship type "0" needs an address, and operOrder checks for one before it builds
 * anything.
 */
package com.elrazo.hkshanghutong.view.order.activity.order

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.OperOrderResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.PayTypeResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse

class OrderPresenter : BasePresenter<OrderContract.View>() , OrderContract.Presenter{

    private var mPageSize = 10
    private var mPage = 1

    /**
     * The order type is always "1" here, and the order code comes from the view at call time.
     */
    override fun queryPayOrder(showLoading: Boolean) {
        val params = getParams()
        params["orderCode"] = getView()?.getOrderCode()
        params["orderType"] = "1"
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        // The non-null assertion throws a NullPointerException if getView() is null, because
        // getSignParams is never reached.
        doRequest(getService().queryPayOrder(getView()?.getSignParams(params)!!),showLoading)
    }

    override fun pay() {
        val params = getParams()
        params["orderCode"] = getView()?.getOrderCode()
        doRequest(getService().pay(getView()?.getSignParams(params)!!))
    }

    override fun getPayType() {
        val params = getParams()
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        doRequest(getService().getPayType(getView()?.getSignParams(params)!!))
    }

    override fun getAddrList() {
        val params = getParams()
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        doRequest(getService().getAddrList(getView()?.getSignParams(params)!!))
    }

    override fun operOrder() {
        // The && short-circuits, so checkParams and its toast run only for ship type "0". A true
        // result means the address is missing and the order request is never sent.
        if (getView()?.getShipType() == "0" && checkParams()) {
            return
        }

        val params = getParams()
        params["orderSrc"] = getView()?.getOrderSrc()
        params["shipType"] = getView()?.getShipType()
        // The address ID is sent only for ship type "0", and any other ship type omits the key
        // entirely.
        if (getView()?.getShipType() == "0") {
            params["addrID"] = getView()?.getAddrID()
        }
        params["productList"] = getView()?.getProductList()
        doRequest(getService().operOrder(getView()?.getSignParams(params)!!))
    }

    /**
     * Picks the branch by the runtime type of the response. A response whose data is null produces
     * no view callback in any branch.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is OperOrderResponse) {
            val data = response.data
            if (data != null) {
                // Only code "0000" counts as success, and any other code passes the server message
                // to operOrderFail.
                if (data.code == "0000") {
                    getView()?.operOrderSuccess(data)
                } else {
                    getView()?.operOrderFail(data.msg)
                }
            }
        } else if (response is ReceiveAddressResponse) {
            val data = response.data
            if (data != null) {
                if (data.code == "0000") {
                    getView()?.getAddrListSuccess(data)
                } else {
                    getView()?.getAddrListFail(data.msg)
                }
            }
        } else if (response is PayTypeResponse) {
            val data = response.data
            if (data != null) {
                data.code == "0000"
            }
        } else if (response is AliPayResponse) {
            val data = response.data
            if (data != null) {
                // Only a non-"0000" code reaches the view here, so a successful pay response
                // triggers no callback from this method.
                if (data.code != "0000") {
                    getView()?.aliPayFail(data.msg)
                }
            }
        } else if (response is QueryPayOrderResponse) {
            val data = response.data
            if (data != null) {
                // Both fields must equal "0000". For example, code "0000" with payResult "1001"
                // still calls queryPayOrderFail with data.msg.
                if (data.code == "0000" && data.payResult == "0000") {
                    getView()?.queryPayOrderSuccess(data)
                } else {
                    getView()?.queryPayOrderFail(data.msg)
                }
            }
        }
    }

    /**
     * 参数验证
     */
    private fun checkParams(): Boolean {
        // True means the check failed. This is the reverse of a typical "valid" flag, and
        // operOrder relies on this meaning. With no view attached the result stays false.
        var result = false
        val view = getView()
        if (view != null && view.getAddrID().isNullOrEmpty()) {
            view.showToast("请先去添加收货地址！")
            result = true
        }
        return result
    }
}
