/*
 * Defines the shape of a paged order-list reply: BaseResponse is typed with OrderListInfo, which
 * carries paging totals and the orders, and each order nests its line items and shipping entries.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class OrderListResponse : BaseResponse<OrderListResponse.OrderListInfo>() {

    data class OrderListInfo(
            val code: String,
            val msg: String,
            val officeCode: String,
            val officeName: String,
            val resultList: List<OrderItemInfo>,
            val totalCount: Int,
            val totalPage: Int
    )

    /**
     * Of all the fields here, only detailList is a var, so the item list can be swapped after
     * parsing. Amounts and totalCnt are Strings, so any arithmetic needs parsing first.
     */
    data class OrderItemInfo(
            val addr: String,
            val city: String,
            val county: String,
            var detailList: List<OrderDetail>,
            val disAmt: String,
            val linkName: String,
            val linkPhone: String,
            val orderCode: String,
            val orderStatus: String,
            val orderTime: String,
            val payStatus: String,
            val payTime: String,
            val payType: String,
            val province: String,
            val shipInfoList: List<ShipInfoList>,
            val shipStatus: String,
            val shipTime: String,
            val totalAmt: String,
            val totalCnt: String
    ) : Serializable

    /**
     * buyCnt is an Int while every price field is a String.
     */
    data class OrderDetail(
            val buyCnt: Int,
            val channelCode: String,
            val channelName: String,
            val disAmt: String,
            val productCode: String,
            val productListUrl: String,
            val productName: String,
            val productNo: String,
            val productType: String,
            val stockOrderCode: String,
            val totalAmt: String,
            val unitAmt: String,
            val unitType: String
    ) : Serializable

    /**
     * Each instance holds a single shipping entry, a name and a code.
     */
    data class ShipInfoList(
            val name: String,
            val shipCode: String
    ) : Serializable


}
