/*
 * Defines the payload of an office statistics reply, where BaseResponse is typed to
 * OfficeStatisticsInfo, which carries a nullable list of per-period share entries and a nullable
 * year map.
 */
package com.elrazo.hkshanghutong.model.data.statistical

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.util.TreeMap

class OfficeStatisticsResponse : BaseResponse<OfficeStatisticsResponse.OfficeStatisticsInfo>() {

    /**
     * Because yearList is a TreeMap, its keys iterate in ascending string order. Every share value
     * is a String and must be parsed before doing arithmetic.
     */
    data class OfficeStatisticsInfo(val code: String,
                                    val msg: String,
                                    val timeoffs: List<TimeOffsInfo>?,//各统计周期的线下单占比
                                    val yearList: TreeMap<String/*年*/, String /*月份，季度，年显示*/>?)/*全部年列表*/

    data class TimeOffsInfo(val teamlOff: String,//队线下单占比
                            val timeType: String,//统计类型  1 按月 2 按季度
                            val levelOff: String,//层级下线下单占比
                            val totalOff: String//队+层线下单占比
    )

}
