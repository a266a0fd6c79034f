/*
 * Defines the two sides of the order list screen: the presenter takes load, address-change and
 * cancel requests, and the view receives page results, the empty state and success or failure
 * messages.
 */
package com.elrazo.hkshanghutong.view.home.fragment.orderList

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.OrderListResponse

interface OrderListContract {
    interface Presenter : MvpPresenter<View> {
        fun pageOrderList(type: Boolean)
        fun updateOrderShipInfo(orderCode: String, addrId: String, type: Boolean)
        fun cancelOrder(orderCode: String, type: Boolean)
    }

    interface View : MvpView {
        val type: String
        /**
         * Returns 1, 2 or 3, and the presenter keeps its page counter only when it is 3.
         */
        fun getLoadType(): Int
        fun pageOrderListSuccess(resultList: List<OrderListResponse.OrderItemInfo>, isEnd: Boolean)
        fun showEmpty()
        fun pageOrderListFail(mag: String?)
        fun cancelOrderSuccess(msg: String)
        fun cancelOrderFail(mag: String?)
        fun updateOrderShipInfoSuccess(msg: String)
        fun updateOrderShipInfoFail(mag: String?)
    }
}
