/*
 * Declares an online trade count response. BaseResponse carries the nested record, whose
 * orderNumber and totalAmt arrive as nullable Strings rather than numbers.
 */
package com.elrazo.hkshanghutong.model.data.quick

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class CountOnlineTradeAmtResponse : BaseResponse<CountOnlineTradeAmtResponse.CountOnlineTradeInfo>(){
    data class CountOnlineTradeInfo constructor(
            val code: String?,
            val msg: String?,
            val orderNumber: String?,
            val totalAmt: String?
    )
}
