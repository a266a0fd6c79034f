/*
 * Declares a response whose BaseResponse payload is DevelopOfficeDetailInfo, a paged result whose
 * resultList holds DevelopDetailItemInfo records, one per listed office.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class DevelopOfficeDetailResponse : BaseResponse<DevelopOfficeDetailResponse.DevelopOfficeDetailInfo>(){
    /**
     * Only totalCount, totalPage and resultList are non-nullable; every String field here may be
     * null.
     */
    data class DevelopOfficeDetailInfo(
        val code: String?,
        val msg: String?,
        val officeCode: String?,
        val developType: String?,
        val totalCount: Int,
        val totalPage: Int,
        val resultList: List<DevelopDetailItemInfo>
    )

    /**
     * Implementing Serializable lets an item go through Java serialization; every field is a
     * nullable String.
     */
    data class DevelopDetailItemInfo(
        val sonOfficeCode: String?,
        val sonOfficeName: String?,
        val upOfficeCode: String?,
        val upOfficeName: String?,
        val masterName: String?,
        val developDate: String?,
        val officeBusStatus: String?,
        val officeBusStatusValue: String?,
        val mobile: String?,
        val phone: String?,
        val status: String?,
        val rgtLevel: String?,
        val rgtName: String?
    ): Serializable

}
