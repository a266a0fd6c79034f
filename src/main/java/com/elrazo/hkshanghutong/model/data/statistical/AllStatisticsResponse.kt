package com.elrazo.hkshanghutong.model.data.statistical

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**数据 -> 所有统计相关接口返回数据*/
class AllStatisticsResponse : BaseResponse<AllStatisticsResponse.AllStatisticsInfo>() {

    /**所有统计相关接口返回数据*/
    data class AllStatisticsInfo(
            val code: String,
            val msg: String,
            val viewEarnStatisticsRes: EarnStatisticsResponse.EarnStatisticsInfo,
            val officeStatisticsRes: OfficeStatisticsResponse.OfficeStatisticsInfo,
            val busOrderStatisticsListRes: BusOrderStatisticsListResponse.BusOrderStatisticsInfo)
}
