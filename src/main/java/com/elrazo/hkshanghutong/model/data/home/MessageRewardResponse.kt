/*
 * Declares a reward message response as BaseResponse typed with MessageRewardInfo; every field,
 * including amount and sn, is a nullable string.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MessageRewardResponse: BaseResponse<MessageRewardResponse.MessageRewardInfo>(){
    data class MessageRewardInfo(
            val desc: String?,
            val date: String?,
            val amount: String?,
            val type: String?,
            val sn: String?
    )
}
