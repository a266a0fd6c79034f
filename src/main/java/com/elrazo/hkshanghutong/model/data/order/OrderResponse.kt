/*
 * Models an order query reply: BaseResponse is typed with OrderInfo, which pairs result code,
 * message and paging counts with a mutable resultList of OrderItemInfo lines. Every field is a
 * nullable String except that list.
 */
package com.elrazo.hkshanghutong.model.data.order

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OrderResponse : BaseResponse< OrderResponse.OrderInfo >(){

    data class OrderInfo(//这是数据下面的data部分
            val officeCode: String?,
            val code: String?,
            val msg: String?,
            val orderCode: String?,
            val totalPage: String?,
            val totalCount: String?,
            val resultList: MutableList< OrderItemInfo >
    )

    /**
     * Prices, quantities and discounts arrive as nullable strings, so sums need parsing and null
     * checks first.
     */
    data class OrderItemInfo(
            val channelCode: String?,
            val channelName: String?,
            val productCode: String?,
            val productName: String?,
            val productType: String?,
            val productNO: String?,
            val unitAmt: String?,
            val unitType: String?,
            val buyCnt: String?,
            val totalAmt: String?,
            val disAmt: String?,
            val shippingTime: String?,
            val shippingConfirmTime: String?,
            val productListURL: String?,
            val stockOrderCode: String?
    )
}
