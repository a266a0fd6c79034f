/*
 * Declares a POS payment result response. BaseResponse takes the nested record as its payload, and
 * all six of its fields, settleAmt included, are nullable Strings.
 */
package com.elrazo.hkshanghutong.model.data.pos

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MobilePosPayResultResponse:BaseResponse<MobilePosPayResultResponse.PosPayResultInfo>() {

    data class PosPayResultInfo constructor(
            val code: String?,
            val msg: String?,
            val txnTime: String?,
            val accNo: String?,
            val settleAmt: String?,
            val transactionNum: String?
    )
}
