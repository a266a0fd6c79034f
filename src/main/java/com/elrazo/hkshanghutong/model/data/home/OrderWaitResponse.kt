/*
 * Models a paged response of waiting orders: BaseResponse is typed with OrderWaitInfo, which holds
 * page counts and a list of OrderWaitItemInfo rows.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OrderWaitResponse : BaseResponse<OrderWaitResponse.OrderWaitInfo>(){

    /**
     * resultList is declared non-nullable, unlike the String fields.
     */
    data class OrderWaitInfo(val officeCode: String?, val code: String?, val msg: String?, val totalPage: Int, val totalCount: Int, val resultList:List<OrderWaitItemInfo>)

    /**
     * Every field here is a nullable String except countDowm and id, which are var Longs that can
     * be changed after construction.
     */
    data class OrderWaitItemInfo(val orderCode: String?, val totalCnt: String?, val totalAmt: String?, val disAmt: String?,
                                 val orderTime: String?, val orderStatus: String?, val payStatus: String?,  val payTime: String?, val payType: String?,
                                 val linkName: String?, val linkPhone: String?,
                                 val province: String?, val city: String?, val country: String?, val Addr: String?,
                                 val overdueDate: String?, val overdueType: String?,
                                 val sysTime: String?, var countDowm :Long, var id: Long)
}
