/*
 * Shape of the earnings statistics reply: BaseResponse is typed to EarnStatisticsInfo, which holds
 * a nullable list of EarnItemInfo rows.
 */
package com.elrazo.hkshanghutong.model.data.statistical

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class EarnStatisticsResponse: BaseResponse<EarnStatisticsResponse.EarnStatisticsInfo>(){
    data class EarnStatisticsInfo(
        val code: String,
        val msg: String,
        val resultList:List<EarnItemInfo>?

    )

    /**
     * Each field may be null, including the string-to-string response map.
     */
    data class EarnItemInfo(
        val response: Map<String,String>?,
        val timeType: String?,
        val type: String?
    )
}
