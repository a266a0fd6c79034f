/*
 * Models a paged order list reply, where the page info gives page and item counts and an office
 * code. Each result pairs a table head and status with OrderItemInfo key/value rows.
 */
package com.elrazo.hkshanghutong.model.data.common

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class PageBusOrderListResponse : BaseResponse<PageBusOrderListResponse.PageBusOrderListInfo>() {
    data class PageBusOrderListInfo(
        val code: String?,
        val msg: String?,
        val officeCode: String?,
        val totalPage: Int,
        val totalCount: Int,
        val resultList: List<PageBusOrderItemInfo>
    )

    data class PageBusOrderItemInfo(
        val tableHead: String?,
        val status: String?,
        val infoList: List<OrderItemInfo>
    )

    data class OrderItemInfo(
        val infoValue: String?,
        val infoKey: String?
    )
}
