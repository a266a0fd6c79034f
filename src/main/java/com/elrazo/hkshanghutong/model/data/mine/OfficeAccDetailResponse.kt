/*
 * Response model for a paged list of records under an office code; unlike
 * ExpenditureRecordResponse, page and item totals are nullable strings.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OfficeAccDetailResponse : BaseResponse<OfficeAccDetailResponse.OfficeAccDetailInfo>(){
    data class OfficeAccDetailInfo(
        val officeCode: String?,
        val code: String?,
        val msg: String?,
        val totalPage: String?,
        val totalCount: String?,
        val resultList: List<AccDetailInfo>
    )
    /**
     * Each record holds amount, pay date, operation status and order code, all nullable strings.
     */
    data class AccDetailInfo(
        val amount: String?,
        val payDate: String?,
        val operStatus: String?,
        val orderCode: String?
    )
}
