/*
 * Defines the MVP contract for order confirmation. The View gets success or failure callbacks for
 * order creation, address loading, Alipay order creation and the payment query, and supplies the
 * order fields through getters. The Presenter lists the actions the View triggers.
 */
package com.elrazo.hkshanghutong.view.order.activity.order

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.OperOrderResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse

interface OrderContract {

    interface View : MvpView {
        fun operOrderSuccess(it: OperOrderResponse.OperOrderInfo)

        fun operOrderFail(msg: String?)

        fun getAddrListSuccess(it: ReceiveAddressResponse.ReceiveAddressInfo)

        fun getAddrListFail(msg: String)

        /**
         * Order code and source may be null before an order exists or when the extras carry no
         * source.
         */
        fun getOrderCode(): String?

        fun getShipType(): String

        fun getAddrID(): String

        fun getOrderSrc(): String?

        fun getProductList(): String

        fun queryPayOrderFail(msg: String?)

        fun queryPayOrderSuccess(queryPayOrderInfo: QueryPayOrderResponse.QueryPayOrderInfo)

        fun aliPaySuccess(it: AliPayResponse.AliPayInfo)

        fun aliPayFail(msg: String?)

        fun vacancyPaySuccess()
    }

    interface Presenter : MvpPresenter<View> {
        fun operOrder()
        fun getAddrList()
        /**
         * showLoading tells the presenter whether to show its own loading indicator for the query.
         */
        fun queryPayOrder(showLoading: Boolean)
        fun pay()
        fun getPayType()
    }
}
