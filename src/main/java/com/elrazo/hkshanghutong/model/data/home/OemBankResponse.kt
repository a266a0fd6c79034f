/*
 * Payload type for a BaseResponse holding bank account details; all fields are nullable strings,
 * so callers must parse and null-check them.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OemBankResponse : BaseResponse<OemBankResponse.OemBankInfo>() {
    data class OemBankInfo(
        val code: String?,
        val msg: String?,
        val totalPage: String?,
        val totalCount: String?,
        val accountName: String?,
        val openBank: String?,
        val accountNo: String?,
        val bankName: String?
    )
}
