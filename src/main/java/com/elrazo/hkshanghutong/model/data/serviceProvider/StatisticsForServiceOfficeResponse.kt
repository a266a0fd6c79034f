/*
 * Response model that binds BaseResponse to the StatisForServiceInfo payload, so a parsed reply
 * carries amounts, an office id and a time type as one typed object.
 */
package com.elrazo.hkshanghutong.model.data.serviceProvider

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class StatisticsForServiceOfficeResponse :BaseResponse<StatisticsForServiceOfficeResponse.StatisForServiceInfo>(){
    /**
     * Every field, amounts included, is a non-null String, so amounts need parsing before any
     * arithmetic.
     */
    data class StatisForServiceInfo(
        var code: String,
        var msg: String,
        var earnAmount: String,
        var officeUid: String,
        var directServiceAmount: String,
        var teamServiceAmount: String,
        var teamServiceTradeAmount: String,
        var teamTradeAmount: String,
        var timeType: String,
    )
}
