/*
 * Models the response to a scan-code payment request: BaseResponse carries a nested serializable
 * payload with trade, merchant, amount, card, bank and status details.
 */
package com.elrazo.hkshanghutong.model.data.payment.scanning

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class ScanCodePayResponse : BaseResponse<ScanCodePayResponse.ScanCodePayInfo>() {

    /**
     * All fields are nullable; needSignUp is the only non-String field, a nullable Boolean, and
     * qrCodeUrl is the only var, so it alone can change after construction.
     */
    data class ScanCodePayInfo(val code: String?,
                               val msg: String?,
                               val contentHtml: String?,
                               val needSignUp: Boolean?,
                               val tradeNum: String?,
                               val paymentCode: String?,
                               val merchantName: String?,
                               val amount: String?,
                               val pinFree: String?,
                               val tranStatus: String?,
                               var qrCodeUrl:String?,
                               val cardNo:String?,
                               val bankName:String?) : Serializable
}
