/*
 * Response model for an area query: BaseResponse is bound to a paged result whose list gives code,
 * gbCode and name per area.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ReportAreaResponse : BaseResponse<ReportAreaResponse.ReportAreaInfo>() {

    /**
     * Unlike the bank models, these totals are non-null Ints.
     */
    data class ReportAreaInfo(val code: String?, val msg: String?, val totalPage: Int, val totalCount: Int,
                              val resultList: MutableList<ReportAreaItemInfo>)

    data class ReportAreaItemInfo(val code: String?, val gbCode: String?, val name: String?)
}
