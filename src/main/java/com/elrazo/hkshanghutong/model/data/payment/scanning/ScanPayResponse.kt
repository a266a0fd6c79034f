/*
 * Models a scan-pay reply as a BaseResponse typed to the nested info class, which holds the QR
 * link, serial code and deadline.
 */
package com.elrazo.hkshanghutong.model.data.payment.scanning

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class ScanPayResponse : BaseResponse<ScanPayResponse.ScanPayInfo>() {
    data class ScanPayInfo(
        val code: String?,
        val msg: String?,
        val qrCodeLink: String?,
        val serialCode: String?,
        val deadline: String?
    ) : Serializable
}
