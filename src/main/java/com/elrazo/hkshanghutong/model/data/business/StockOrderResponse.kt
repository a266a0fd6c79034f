/*
 * Models a stock order list reply: BaseResponse is parameterized with StockOrderInfo, which pairs
 * non-null paging totals and office fields with a mutable resultList of rows giving each order's
 * channel, product, timing, quantity and offices.
 */
package com.elrazo.hkshanghutong.model.data.business

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class StockOrderResponse : BaseResponse<StockOrderResponse.StockOrderInfo>() {
    data class StockOrderInfo(
            val officeCode: String?,
            val code: String?,
            val msg: String?,
            val totalPage: Int,
            val totalCount: Int,
            val officeName: String?,
            val resultList: MutableList<StockOrderItemInfo>
    )

    /**
     * Dates, times and totalCnt are nullable strings, so any counting or date handling must parse
     * them and cope with null.
     */
    data class StockOrderItemInfo(
            val orderCode: String?,
            val channelCode: String?,
            val channelName: String?,
            val productCode: String?,
            val productName: String?,
            val productType: String?,
            val productNO: String?,
            val actualDate: String?,
            val actualTime: String?,
            val totalCnt: String?,
            val actualType: String?,
            val operType: String?,
            val fromOfficeCode: String?,
            val fromOfficeName: String?,
            val toOfficeCode: String?,
            val toOfficeName: String?,
            val batchNo: String?
    )
}
