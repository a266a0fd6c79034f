/*
 * Declares a card-binding response whose BaseResponse payload holds only a nullable code and msg.
 */
package com.elrazo.hkshanghutong.model.data.quick

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OnlineBindCardResponse:BaseResponse<OnlineBindCardResponse.OnlineBindCardInfo>() {
    data class OnlineBindCardInfo constructor(
            val code: String?,
            val msg: String?
    )
}
