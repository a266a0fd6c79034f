/*
 * Models the reply to scanning a QR code as a BaseResponse typed to ScanQrCodeInfo, which can nest
 * a ScanQrCodeResDateInfo holding transaction details.
 */
package com.elrazo.hkshanghutong.model.data.payment.scanning

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class ScanQrCodeResponse : BaseResponse<ScanQrCodeResponse.ScanQrCodeInfo>() {
    /**
     * Every field is nullable, so callers must handle any missing value; both this class and its
     * nested type are Serializable.
     */
    data class ScanQrCodeInfo(
        val code: String?,
        val msg: String?,
        val actionType: String?,
        val qrCodeLink: String?,
        val amount: String?,
        val merchantName: String?,
        val serialCode: String?,
        val textContent: String?,
        val scanQrCodeResDate: ScanQrCodeResDateInfo?,
        val busiCode: String?
    ) : Serializable

    /**
     * Amount, merchant name and serial code also appear at the top level of ScanQrCodeInfo, so a
     * response may carry the same values in two places.
     */
    data class ScanQrCodeResDateInfo(
        val amount: String?,//交易金额
        val merchantName: String?,//商户名称
        val businessNo: String?,//平台流水号
        val serialCode: String?//商户订单流水号

    ) : Serializable
}
