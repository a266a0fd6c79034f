package com.elrazo.hkshanghutong.model.data.statistical

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**数据 -> 业务统计接口*/
class BusOrderStatisticsListResponse : BaseResponse<BusOrderStatisticsListResponse.BusOrderStatisticsInfo>() {

    /**内容*/
    data class BusOrderStatisticsInfo(
            val code: String,
            val msg: String,
            val resultList: List<BusOrderStatisticsItemInfo>?)

    /**业务统计列表内容*/
    data class BusOrderStatisticsItemInfo(
            val sonOrder: String?,
            val teamOrder: String?,
            val totalOrder: String?,
            val timeType: String?,
            val mySelfOrder: String?,
            val busInfo: Map<String, String>?)
}
