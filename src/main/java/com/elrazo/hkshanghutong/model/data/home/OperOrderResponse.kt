/*
 * Payload type for a BaseResponse holding a paged order list: OperOrderInfo carries the page
 * totals and the orders, and each order nests its detail lines.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OperOrderResponse : BaseResponse<OperOrderResponse.OperOrderInfo>() {
    /**
     * resultList is declared non-nullable, unlike the string fields, so Kotlin code reads it
     * without a null check.
     */
    data class OperOrderInfo(
        val officeCode: String?,
        val code: String?,
        val msg: String?,
        val totalPage: String?,
        val totalCount: String?,
        val resultList: List<OperOrderItemInfo>
    )

    /**
     * Counts and amounts are strings, so callers must parse them before summing or comparing.
     */
    data class OperOrderItemInfo(
        val orderCode: String?,
        val totalCnt: String?,
        val totalAmt: String?,
        val disAmt: String?,
        val orderTime: String?,
        val orderStatus: String?,
        val payStatus: String?,
        val payTime: String?,
        val detailList: List<OperOrderDetailInfo>
    )

    data class OperOrderDetailInfo(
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
        val productListURL: String?,
        val stockOrderCode: String?
    )
}
