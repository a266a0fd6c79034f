/*
 * Models the result of a scan-code payment query as a BaseResponse typed to the nested info class,
 * which carries status, amount, card and merchant details.
 */
package com.elrazo.hkshanghutong.model.data.payment.scanning

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ScanCodePayResultQuery : BaseResponse<ScanCodePayResultQuery.ScanCodePayResultQueryInfo>(){
    /**
     * Every field is nullable; only qrCodeUrl is a var and can be reassigned after construction.
     */
    data class ScanCodePayResultQueryInfo( //免密相关
        val code: String?,
        val msg: String?,
        val needSignUp: Boolean?,
        val tranStatus: String?,
        val amount: String?,
        val pinFree: String?,

        val merchantName: String?,
        val cardNo: String?,
        val bankName: String?,
        val tradeNum: String?,
        val contentHtml: String?,
        val paymentCode: String?,
        var qrCodeUrl: String?
    )
}
