/*
 * Pairs the view and presenter for the instant-buy order screen. The presenter starts order
 * creation and address loading, and the view supplies the order inputs through its getters and
 * receives a success or failure callback for each request.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.shoppingOrder

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.NewOperOrderResponse
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse

/**
 * @Description: 新采购商城中立即购买的接口
 */
interface ShoppingMallOrderContract {

    interface View : MvpView {
        fun getOrderCode(): String?
        fun getShipType(): String
        fun getOrderSrc(): String?
        fun getAddrID(): String
        /**
         * Returns all items as one string of cartOrderCode, productCode and actualCnt entries.
         */
        fun getProductList(): String
        //新采购商城 立即购买生成订单成功
        fun operOrderSuccess(it: NewOperOrderResponse.OperOrderInfo)
        //新采购商城 立即购买生成订单失败
        fun operOrderFail(msg: String?)
        //新采购商城 获取地址列表成功
        fun getAddrListSuccess(it: ReceiveAddressResponse.ReceiveAddressInfo)
        //新采购商城 获取地址列表失败
        fun getAddrListFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        //新采购商城 立即购买生成订单
        fun operOrder()
        //新采购商城 获取地址列表
        fun getAddrList()
    }
}
