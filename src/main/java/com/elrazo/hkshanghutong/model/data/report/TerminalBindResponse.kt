/*
 * Response model whose BaseResponse payload is TerminalBindInfo: a code, a message and a merFeeCfg
 * list that may be null.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class TerminalBindResponse : BaseResponse<TerminalBindResponse.TerminalBindInfo>() {
    data class TerminalBindInfo(
        val code: String?,
        val msg: String?,
        val merFeeCfg: MutableList<MerFeeCfgItemInfo>?
    )
    /**
     * One merFeeCfg entry made of three nullable strings.
     */
    data class MerFeeCfgItemInfo(
        val productType: String?,
        val profitType: String?,
        val rateCode:String?
    )
}
