/*
 * Response model for a paged revenue list: the payload holds page and item totals as Int, an
 * accumulated revenue string and the entry list.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ExpenditureRecordResponse : BaseResponse<ExpenditureRecordResponse.ExpenditureRecordInfo>() {
    data class ExpenditureRecordInfo(
        val code: String?,
        val msg: String?,
        val totalPage: Int,
        val totalCount: Int,
        val accumulatedRevenue: String? = "",
        val revenueList: List<ExpenditureRecordDetailInfo>
    )

    /**
     * Each entry keeps revenue, type, date and name as nullable strings, with no numeric type.
     */
    data class ExpenditureRecordDetailInfo(val revenue: String?, val revenueType: String?, val actualDate: String?, val revenueName: String?)


}
