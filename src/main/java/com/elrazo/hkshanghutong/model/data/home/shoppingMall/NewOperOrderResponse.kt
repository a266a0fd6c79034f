/*
 * Binds BaseResponse to OperOrderInfo, an order summary whose detailList nests OperOrderItemInfo
 * records. Amounts, counts and page totals are all nullable Strings, so any arithmetic on them
 * must parse them first.
 */
package com.elrazo.hkshanghutong.model.data.home.shoppingMall

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class NewOperOrderResponse:BaseResponse<NewOperOrderResponse.OperOrderInfo>(){
    /**
     * Has no defaults, so each of its thirteen fields must be given on construction, though any of
     * them may be null.
     */
    data class OperOrderItemInfo(
            val channelCode:String?,
            val channelName:String?,
            val productCode:String?,
            val productName:String?,
            val productType:String?,
            val productNO :String?,
            val unitAmt:String?,
            val unitType :String?,
            val buyCnt:String?,
            val totalAmt:String?,
            val disAmt:String?,
            val productListURL:String?,
            val stockOrderCode:String?
    )
    /**
     * Unlike the other fields, detailList is a non-null List, so Kotlin callers pass an empty list
     * rather than null when there are no details.
     */
    data class OperOrderInfo(
            val code:String?,
            val msg:String?,
            val officeCode:String?,
            val totalPage:String?,
            val totalCount:String?,
            val agreementCtl:String?,
            val agreementUrl:String?,
            val disAmt:String?,
            val officeName:String?,
            val orderCode:String?,
            val orderStatus:String?,
            val orderTime:String?,
            val payStatus:String?,
            val payTime:String?,
            val totalAmt:String?,
            val totalCnt:String?,
            val detailList:List<OperOrderItemInfo>
            )
}
