/*
 * Sends the two shopping-mall requests, for the receive-address list and for a new order, and
 * passes their replies back to the view. Each request takes its fields from the attached view,
 * runs them through the view's getSignParams and hands the result to doRequest. dealResult later
 * picks the view callback by response type and by whether the code is "0000". An order with
 * shipType "0" is stopped before sending if it has no address ID.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.shoppingOrder

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.NewOperOrderResponse
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse

class ShoppingMallOrderPresenter : BasePresenter<ShoppingMallOrderContract.View>(), ShoppingMallOrderContract.Presenter{

    /**
     * Neither field changes here, so getAddrList always asks for page 1 with 10 entries.
     */
    private var mPageSize = 10
    private var mPage = 1

    override fun getAddrList() {
        val params = this.getParams()
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        // Needs an attached view: if getView() is null, the safe call yields null and !! throws
        // before any request is made.
        this.doRequest(this.getService().getAddrList(this.getView()?.getSignParams(params)!!))
    }

    override fun operOrder() {
        // Only shipType "0" needs an address; other ship types skip the check and send no addrId.
        if(this.getView()?.getShipType() == "0"){
            if(this.checkParams()) return
        }

        val params = this.getParams()
        params["orderSrc"] = this.getView()?.getOrderSrc()
        params["shipType"] = this.getView()?.getShipType()
        if(this.getView()?.getShipType() == "0"){
            params["addrId"] = this.getView()?.getAddrID()
        }
        params["productList"] = this.getView()?.getProductList()

        this.doRequest(this.getService().newOperOrder(this.getView()?.getSignParams(params)!!))
    }

    /**
     * Responses with null data, and response types other than these two, reach no view callback.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when(response){
            is NewOperOrderResponse -> {
                if(response.data != null){
                    if(response.data?.code == "0000") {
                        view?.operOrderSuccess(response.data)
                    }else{
                        view?.operOrderFail(response.data?.msg)

                    }
                }
            }
            is ReceiveAddressResponse -> {
                if(response.data != null){
                    if(response.data?.code == "0000") {
                        view?.getAddrListSuccess(response.data)
                    }else{
                        view?.getAddrListFail(response.data?.msg)

                    }
                }
            }
        }
    }

    /**
     * 检测请求参数
     */
    private fun checkParams():Boolean{
        //1、验证收货地址
        this.getView()?.let {
            // Returning true means stop, so operOrder returns without sending; with no view
            // attached this returns false and the order goes ahead.
            if(it.getAddrID().isNullOrEmpty()){
                view?.showToast("请先去添加收货地址！")
                return true
            }
        }
        return false
    }

}
