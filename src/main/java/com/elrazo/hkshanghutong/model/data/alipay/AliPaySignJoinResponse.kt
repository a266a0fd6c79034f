/*
 * Response for an Alipay sign-join call, whose BaseResponse payload holds a nullable code, message
 * and urlMessage string.
 */
package com.elrazo.hkshanghutong.model.data.alipay

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class AliPaySignJoinResponse : BaseResponse<AliPaySignJoinResponse.AliPayInfo>() {
    data class AliPayInfo(
            val code: String?,
            val msg: String?,
            val urlMessage: String?
    )
}
