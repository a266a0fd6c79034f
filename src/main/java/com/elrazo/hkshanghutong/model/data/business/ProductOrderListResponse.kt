/*
 * Models a paged product order list response, where BaseResponse carries a ProductOrderListInfo
 * payload, whose shopOrderList holds orders that nest their line items and reuse
 * OrderListResponse.ShipInfoList for shipping entries.
 */
package com.elrazo.hkshanghutong.model.data.business

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.OrderListResponse
import java.io.Serializable

class ProductOrderListResponse : BaseResponse<ProductOrderListResponse.ProductOrderListInfo>() {
    /**
     * Page data sits beside the order list: totalPage and totalCount are non-null Ints, and unlike
     * the nested item classes this payload is not Serializable.
     */
    data class ProductOrderListInfo(
            val officeCode: String?,
            val code: String?,
            val msg: String?,
            val totalPage: Int,
            val totalCount: Int,
            val shopOrderList: List<ProductOrderItemInfo>)

    /**
     * One order. Amounts, times and points are nullable Strings, so any arithmetic or date
     * handling must parse them first.
     */
    data class ProductOrderItemInfo(
            val channelCode: String?,
            val channelName: String?,
            val channelType: String?,
            val Status: String?,
            val expOrderCode: String?,
            val shopOrderDetailList: List<OrderDetailItemInfo>,
            val amount: String?,
            val linkPhone: String?,
            val payTime: String?,
            val city: String?,
            val county: String?,
            val discountAmount: String?,
            val linkName: String?,
            val points: String?,
            val expressName: String?,
            val orderTime: String?,
            val payType: String?,
            val payTypeName: String?,
            val province: String?,
            val shipType: String?,
            val orderCode: String?,
            val shipStatus: String?,
            val addr: String?,
            val payImgUrl: String?,
            val accountName: String?,
            val shipInfoList: List<OrderListResponse.ShipInfoList>,
            val openBank: String?,
            val bankName: String?,
            val accountNo: String?) : Serializable

    /**
     * One product line of an order. buyNumber and both amounts are Strings, so computing a line
     * total needs explicit conversion.
     */
    data class OrderDetailItemInfo(
            val productDiscountAmount: String?,
            val productAmount: String?,
            val buyNumber: String?,
            val productImg: String?,
            val productName: String?) : Serializable
}
