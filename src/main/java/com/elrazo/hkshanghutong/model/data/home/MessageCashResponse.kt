/*
 * Declares a cash message response as BaseResponse typed with MessageCashInfo, whose fields,
 * amounts included, are all nullable strings.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MessageCashResponse : BaseResponse<MessageCashResponse.MessageCashInfo>(){
    data class MessageCashInfo(
        val desc: String?,
        val date: String?,
        val cashAmount: String?,
        val receivedAmount: String?,
        val status: String?
    )
}
