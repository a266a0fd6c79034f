package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.myOrderDetail

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.CurrencyResponse
import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MyOrderDetailPresenter : BasePresenter<MyOrderDetailContract.View>(), MyOrderDetailContract.Presenter {

    // Both requests answer with a CurrencyResponse: true while the last one sent is the address update.
    private var isUpdateShipInfo = false

    //修改订单收货地址
    override fun updateOrderShipInfo(orderCode: String, addrId: String, showProgress: Boolean) {
        isUpdateShipInfo = true
        // The view signs the params before the request is built.
        val params = getParams()
        params["orderCode"] = orderCode
        params["addrId"] = addrId
        doRequest(getService().updateOrderShipInfo(getView()?.getSignParams(params)!!), showProgress)
    }

    //取消订单
    override fun cancelOrder(orderCode: String, showProgress: Boolean) {
        isUpdateShipInfo = false
        val params = getParams()
        params["orderCode"] = orderCode
        doRequest(getService().cancelOrder(getView()?.getSignParams(params)!!), showProgress)
    }


    /**
     * Any CurrencyResponse lands here after the base handling, for the request sent last. Only code
     * "0000" counts as success, every other code goes to the fail callback, and a null data is ignored.
     */
    override fun dealResult(response: BaseResponse<*>) {
        super.dealResult(response)
        when (response) {
            is CurrencyResponse -> {
                val data = response.data
                data?.let {
                    when (it.code) {
                        "0000" -> {
                            if (isUpdateShipInfo) getView()?.updateOrderShipInfoSuccess(msg = it.msg!!)
                            else getView()?.cancelOrderSuccess(msg = it.msg!!)
                        }
                        else -> {
                            if (isUpdateShipInfo) getView()?.updateOrderShipInfoFail(mag = it.msg!!)
                            else getView()?.cancelOrderFail(msg = it.msg!!)
                        }
                    }
                }
            }
        }
    }
}
