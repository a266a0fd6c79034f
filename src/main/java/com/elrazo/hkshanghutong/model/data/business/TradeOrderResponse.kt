/*
 * Binds BaseResponse to a single trade order record, which is held in the nested TradeOrderInfo
 * type.
 */
package com.elrazo.hkshanghutong.model.data.business

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class TradeOrderResponse :BaseResponse<TradeOrderResponse.TradeOrderInfo>(){
    /**
     * Every field is a nullable String, money and score included, so callers must null-check and
     * parse them themselves.
     */
    data class TradeOrderInfo(
        val time: String?,
        val order: String?,
        val orderType: String?,
        val machinesType: String?,
        val machinesNum: String?,//机具编码
        val status: String?,
        val money: String?,
        val memberType: String?,
        val score: String?,
        val machinesName: String?
    )
}
