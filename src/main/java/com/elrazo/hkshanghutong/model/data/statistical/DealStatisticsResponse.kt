package com.elrazo.hkshanghutong.model.data.statistical

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**数据 -> 交易统计接口*/
class DealStatisticsResponse : BaseResponse<DealStatisticsResponse.DealStatisticsInfo>() {

    /**内容*/
    data class DealStatisticsInfo(
            val code: String,
            val msg: String,
            val resultList: List<DealStatisticsItemInfo>?,
            val timeType: String,
            val mySelfDeal: String,
            val sonDeal: String,
            val teamDeal: String)

    /**交易统计列表内容*/
    data class DealStatisticsItemInfo(
            val deal: StatisticsItemInfo?,
            val timeType: String,
            val type: String?)

    /**统计的每一项*/
    data class StatisticsItemInfo(
            val amount: String?,
            val total: String?)
}
