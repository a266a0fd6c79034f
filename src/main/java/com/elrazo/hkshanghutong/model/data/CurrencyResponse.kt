/*
 * Response type whose BaseResponse payload is only a code and a message, both nullable.
 */
package com.elrazo.hkshanghutong.model.data

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class CurrencyResponse : BaseResponse<CurrencyResponse.CurrencyInfo>() {

    data class CurrencyInfo(
            val code: String?,
            val msg: String?
    )
}
