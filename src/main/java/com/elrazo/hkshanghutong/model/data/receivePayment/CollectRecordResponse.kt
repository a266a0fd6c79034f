/*
 * Describes one page of collection records: the payload carries non-null page and item totals,
 * office fields and the record list.
 */
package com.elrazo.hkshanghutong.model.data.receivePayment

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class CollectRecordResponse : BaseResponse<CollectRecordResponse.CollectRecordInfo>() {
    data class CollectRecordInfo(
            val code: String?,
            val msg: String?,
            val totalPage: Int,
            val totalCount: Int,
            val officeCode: String?,
            val officeName: String?,
            val revenueList: List<RecordInfo>
    )

    /**
     * Only this record class is Serializable, so single entries can travel through Java
     * serialization.
     */
    data class RecordInfo(
            val amount: String?,
            val id: String?,
            val officeUid: String?,
            val payTime: String?,
            val status: String?
    ) : Serializable
}
