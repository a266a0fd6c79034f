/*
 * Response model for a bank sub query: BaseResponse is bound to a result holding its own code and
 * message plus a list of entries with bank, city and sub fields.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class QueryBankSubResponse : BaseResponse<QueryBankSubResponse.QueryBankSubInfo>() {

    data class QueryBankSubInfo(val code: String?, val msg: String?, val bankSubRes: MutableList<QueryBankSubItemInfo>)

    data class QueryBankSubItemInfo(val bankCode: String?, val bankId: String?, val subCode: String?,
                                    val cityCode: String?, val subName: String?, val tel: String?, val id: String?)
}
