/*
 * Defines the contract for the pending-payment order screen: the presenter loads pages of orders,
 * starts an Alipay payment, checks whether a payment went through and cancels an order. It reports
 * each result to a matching success or fail callback on the view, and the view supplies the order
 * code and the current load type.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.spcg.order

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.home.OrderWaitResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse

interface OrderContract {

    interface View : MvpView {
        /**
         * 请求代付款订单成功
         */
        fun getOrderListSuccess(info: OrderWaitResponse.OrderWaitInfo, isLastPage: Boolean)

        /**
         * 请求代付款订单失败
         */
        fun getOrderListFail(msg: String?)
        fun getOrderCode(): String?
        fun getLoadType(): Int
        /**
         * 支付宝支付成功
         */
        fun aliPaySuccess(info: AliPayResponse.AliPayInfo)
        /**
         * 支付宝支付失败
         */
        fun aliPayFail(msg: String?)

        /**
         * 支付成功
         */
        fun queryPayOrderSuccess(info: QueryPayOrderResponse.QueryPayOrderInfo)
        /**
         * 支付失败
         */
        fun queryPayOrderFail(msg: String?)
        /**
         * 取消订单成功
         */
        fun deleteOrderSuccess(info: VerifyCodeInfo)
        /**
         * 取消订单失败
         */
        fun deleteOrderFail(msg: String?)

        /**
         * 显示空布局
         */
        fun showEmpty()


        /**
         * Takes the same order code and amount arguments as aliPay.
         */
        fun goToTellerConsolePay(orderCode:String?,amount:String)
    }

    interface Presenter : MvpPresenter<View> {

        /**
         * 获取代付款订单列表
         */
        fun getOrderList(showLoading: Boolean)
        /**
         * 支付宝支付
         */
        fun aliPay(orderCode:String?,amount:String)
        /**
         * 线上返回是否支付成功
         */
        fun queryPayOrder(showLoading: Boolean)
        /**
         * 取消订单
         */
        fun deleteOrder()
    }

}

// The screen implements these getters as functions; the presenter reads them as properties.
internal val OrderContract.View.loadType get() = getLoadType()
/**
 * The property is nullable because getOrderCode may return null, so callers must handle a missing
 * code.
 */
internal val OrderContract.View.orderCode get() = getOrderCode()
