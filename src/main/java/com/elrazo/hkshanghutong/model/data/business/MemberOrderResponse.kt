/*
 * Models a paged list of member orders as the typed payload of a BaseResponse, with a page wrapper
 * carrying counts and a list of order rows.
 */
package com.elrazo.hkshanghutong.model.data.business

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * MemberOrderInfo is the type argument given to BaseResponse, so the payload is typed as this page
 * wrapper.
 */
class MemberOrderResponse: BaseResponse<MemberOrderResponse.MemberOrderInfo>(){

    /**
     * The paging counts are non-null Int and resultList is a non-null List, while the text fields
     * may be null.
     */
    data class MemberOrderInfo(val officeCode:String?,
                               val code:String?,
                               val msg:String?,
                               val totalPage:Int,
                               val totalCount:Int,
                               val resultList:List<MemberOrderItemInfo>)

    /**
     * Every field is a nullable String, amounts, rates and dates included, so callers must
     * null-check and parse values before arithmetic or comparison.
     */
    data class MemberOrderItemInfo(val orderCode:String?,
                                   val channelCode:String?,
                                   val channelName:String?,
                                   val mbrCode:String?,
                                   val mbrName:String?,
                                   val mbrLevel:String?,
                                   val qrProfRate:String?,
                                   val cardProfRate:String?,
                                   val buyMbrProf:String?,
                                   val exchangeRate:String?,
                                   val sonOfficeCnt:String?,
                                   val openAmt:String?,
                                   val discountAmt:String?,
                                   val orderDate:String?,
                                   val cartTime:String?,
                                   val status:String?,
                                   val payType:String?)

}
