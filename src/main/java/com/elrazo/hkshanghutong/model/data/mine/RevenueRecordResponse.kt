/*
 * Describes a paged revenue listing, with page and item counts, the entries and an accumulated
 * total kept as text.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class RevenueRecordResponse : BaseResponse<RevenueRecordResponse.RevenueRecordInfo>() {
    data class RevenueRecordInfo(
        val code: String?,
        val msg: String?,
        val totalPage: Int,
        val totalCount: Int,
        val revenueList: List<RecordInfo>,
        val accumulatedRevenue: String?)

    /**
     * Only single entries implement Serializable, so one entry can be passed on alone.
     */
    data class RecordInfo(
        val revenue: String?,
        val revenueType: String?,
        val revenueName: String?):Serializable
}
