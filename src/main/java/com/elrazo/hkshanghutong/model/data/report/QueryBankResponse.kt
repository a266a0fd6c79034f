/*
 * Typed response model for a bank query: BaseResponse is bound to a result object that carries its
 * own code and message plus a list of bank entries.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class QueryBankResponse : BaseResponse<QueryBankResponse.QueryBankInfo>() {

    data class QueryBankInfo(val code: String?, val msg: String?, val bankInfoRes: MutableList<QueryBankItemInfo>)

    /**
     * Paging totals arrive as nullable strings on every entry, not on the outer result.
     */
    data class QueryBankItemInfo(val msg: String?, val outBankCodeHK: String?, val bankCode: String?, val bankNameHK: String?,
                                 val code: String?, val totalPage: String?, val bankName: String?, val totalCodeHK: String?,
                                 val totalCount: String?)
}
