/*
 * Types a BaseResponse whose payload holds a code, a message and two URLs, jumpUrl and fileUrl;
 * every field is nullable.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class CreditCardAgentUrlResponse : BaseResponse<CreditCardAgentUrlResponse.CreditCardAgentUrlInfo>() {
    data class CreditCardAgentUrlInfo(
        val code: String?,
        val jumpUrl: String?,
        val fileUrl: String?,
        val msg: String?
    )
}
