/*
 * Describes the payload for one online trade. It binds BaseResponse to OnlineTradeDetailInfo,
 * which holds amounts, fees, times and the result text.
 */
package com.elrazo.hkshanghutong.model.data.quick

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OnlineTradeDetailResponse: BaseResponse<OnlineTradeDetailResponse.OnlineTradeDetailInfo>() {
    /**
     * Every field except id is nullable, and money values stay as text, so any arithmetic must
     * parse them first.
     */
    data class OnlineTradeDetailInfo(
            val code: String?,
            val msg: String?,
            val amount: String?,
            val id: Int,
            val orderCode: String?,
            val payBankCode: String?,
            val payCardNo: String?,
            val payTime: String?,
            val settleAmount: String?,
            val status: String?,
            val tradeFee: String?,
            val remarks: String?,
            val resDesc: String?
    )
}
