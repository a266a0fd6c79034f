/*
 * Binds BaseResponse to a receive-payment payload; needSignUp is a nullable Boolean, so null must
 * be handled apart from false.
 */
package com.elrazo.hkshanghutong.model.data.receivePayment

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ReceivePaymentResponse : BaseResponse<ReceivePaymentResponse.ReceivePaymentInfo>() {
    data class ReceivePaymentInfo(
            val code: String?,
            val msg: String?,
            val needSignUp: Boolean?,
            val tradeNum: String?,
            val tranStatus: String?,
            val unionUrl: String?
    )
}
