/*
 * Models the reply to a pay-result query: BaseResponse is typed with the nested QueryPayOrderInfo,
 * which holds the order code, paging counts and a payResult string.
 */
package com.elrazo.hkshanghutong.model.data.order

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

//查询支付结果订单
class QueryPayOrderResponse:BaseResponse<QueryPayOrderResponse.QueryPayOrderInfo>() {

    /**
     * Every String field is nullable, so a reply that leaves one out still fits this type, while
     * totalPage and totalCount are plain Int.
     */
    data class QueryPayOrderInfo(val officeCode:String?,
                                 val code:String?,
                                 val msg:String?,
                                 val orderCode:String?,
                                 val totalPage: Int,
                                 val totalCount: Int,
                                 val payResult:String?) : Serializable
}
