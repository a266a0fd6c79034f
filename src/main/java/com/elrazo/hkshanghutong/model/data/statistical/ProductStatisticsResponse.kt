/*
 * Models a product statistics reply whose BaseResponse payload is ProductStatisticsInfo. That
 * payload holds the statistics type, three product totals kept as Strings, and a nullable list of
 * ProductItemInfo rows.
 */
package com.elrazo.hkshanghutong.model.data.statistical

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ProductStatisticsResponse : BaseResponse<ProductStatisticsResponse.ProductStatisticsInfo>() {


    /**
     * A null resultList is a separate case from an empty list, so callers must check for null
     * before iterating.
     */
    data class ProductStatisticsInfo(val code: String,
                                     val msg: String,
                                     val resultList: List<ProductItemInfo>?,
                                     val timeType: String,//统计类型  1 按月 2 按季度
                                     val mySelfProduct: String,
                                     val sonProduct: String,
                                     val teamProduct: String)


    /**
     * A plain Map does not promise any iteration order, unlike the TreeMap in the office reply.
     * timeType is nullable here but non-null in the summary.
     */
    data class ProductItemInfo(val productStatisticsVo: Map<String, String>?,//key：业务员账号 value:名字
                               val timeType: String?/*统计类型 1 按月 2 按季度*/,
                               val type: String? /*业务员级别.代: 1 /队长: 2/本人： null */)
}
