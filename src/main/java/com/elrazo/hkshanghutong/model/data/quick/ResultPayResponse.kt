/*
 * Binds BaseResponse to a payment-result payload of five nullable strings, including order code,
 * status and url.
 */
package com.elrazo.hkshanghutong.model.data.quick

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ResultPayResponse : BaseResponse<ResultPayResponse.ResultPayInfo>() {
    data class ResultPayInfo(
            val code: String?,
            val msg: String?,
            val orderCode: String?,
            val status: String?,
            val url: String?
    )
}
