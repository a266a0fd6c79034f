/*
 * Defines the MVP contract between the points-order screen and its presenter. The presenter loads
 * addresses and pay types, creates orders, pays and queries payment status. The view receives each
 * outcome through a paired success and fail callback and supplies order fields through getters.
 */
package com.elrazo.hkshanghutong.view.score.activity.order

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.OperOrderResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse

interface ScoreOrderContract {
    interface Presenter : MvpPresenter<View> {

        fun getAddrList()

        fun getPayType()

        fun pay()

        fun operOrder()
        /**
         * ScoreOrderActivity passes false here after the Alipay SDK returns.
         */
        fun queryPayOrder(isOfflineCount: Boolean)

    }

    interface View : MvpView {
        fun getAddrListSuccess(it: ReceiveAddressResponse.ReceiveAddressInfo)
        fun getAddrListFail(msg: String)
        fun aliPaySuccess(it: AliPayResponse.AliPayInfo)
        fun aliPayFail(msg: String?)

        fun vacancyPaySuccess()

        fun operOrderSuccess(it: OperOrderResponse.OperOrderInfo)
        fun operOrderFail(msg: String?)

        /**
         * These getters give the presenter the screen's current address ID, ship type, product
         * string, order code and source at the moment of the call.
         */
        fun getAddrID():String
        fun getShipType():String
        fun getProductList():String
        fun getOrderCode():String?
        fun getOrderSrc():String?

        fun queryPayOrderSuccess(queryPayOrderInfo: QueryPayOrderResponse.QueryPayOrderInfo)
        fun queryPayOrderFail(msg: String?)
    }
}
