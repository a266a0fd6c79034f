/*
 * Gives BaseResponse a payload for one online POS record, holding channel, trade, status and
 * amount fields as strings.
 */
package com.elrazo.hkshanghutong.model.data.payment.aggregate

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OnLinePosResponse : BaseResponse<OnLinePosResponse.OnLinePosInfo>() {
    /**
     * Only onlineRouteCode has a default, an empty string, so it is the one argument Kotlin
     * callers may omit.
     */
    data class OnLinePosInfo(
        val code: String,
        val msg: String,
        val channelMerchantNo: String?,
        val reportStatus: String?,
        val channelBusinessNo: String?,
        val tradeNum: String?,
        val notifyUrl: String?,
        val verCode: String?,
        val amount: String?,
        val onlineRouteCode: String? = "",
        val channelCode: String?,
        val createTime: String?
    )
}
