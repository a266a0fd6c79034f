/*
 * Payload type for a BaseResponse whose data holds just an office code, a code and a message.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OperCartOrderResponse : BaseResponse<OperCartOrderResponse.OperCartOrderInfo>() {
    data class OperCartOrderInfo(
        val officeCode: String?,
        val code: String?,
        val msg: String?
    )
}
