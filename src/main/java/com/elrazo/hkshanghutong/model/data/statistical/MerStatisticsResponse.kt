/*
 * Shape of the merchant statistics reply: BaseResponse is typed to MerStatisticsInfo, which nests
 * per-period merchant counts, a year-keyed map and a CountRes summary, with every count held as a
 * String.
 */
package com.elrazo.hkshanghutong.model.data.statistical

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.util.TreeMap

/**
 * 商户统计数据
 */
class MerStatisticsResponse : BaseResponse<MerStatisticsResponse.MerStatisticsInfo>() {

    /**
     * yearList is a TreeMap, so its keys iterate in sorted order; timeMer and yearList may be
     * null, but countRes may not.
     */
    data class MerStatisticsInfo(
            val code: String,
            val msg: String,
            val timeMer: List<TimeOffsInfo>?,
            val yearList: TreeMap<String, String>?,
            val countRes: CountRes
    )

    data class TimeOffsInfo(
            val teamlMer: String,
            val timeType: String,
            val levelMer: String,
            val totalMer: String
    )

    data class CountRes(
            val myMerCount: String,
            val sonMerCount: String,
            val teamMerCount: String,
            val timeType: String,
            val totalMer: String
    )
}
