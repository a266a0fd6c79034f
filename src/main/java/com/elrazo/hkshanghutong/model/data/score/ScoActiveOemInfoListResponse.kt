/*
 * Describes a paged points-activity list reply: ScoActiveOemInfo is the type argument of
 * BaseResponse and holds the page totals plus a list of ScoActiveOemInfoRes entries.
 */
package com.elrazo.hkshanghutong.model.data.score

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 *@Description: 积分活动列表
 **/
class ScoActiveOemInfoListResponse : BaseResponse<ScoActiveOemInfoListResponse.ScoActiveOemInfo>() {

    data class ScoActiveOemInfo(
        val code: String?,
        val msg: String?,
        val totalPage: Int,
        val totalCount: Int,
        val expiredFlag: String?,
        val scoActiveOemInfoRes: List<ScoActiveOemInfoRes>
    )

    /**
     * Every field here, dates and counts included, is a nullable String, so callers must parse and
     * null-check each value before using it.
     */
    data class ScoActiveOemInfoRes(
        val activeName: String?,
        val activeCount: String?,
        val activeType: String?,
        val endDate: String?,
        val activeDesc: String?,
        val remarks: String?,
        val scoCount: String?,
        val startDate: String?,
        val status: String?
    )
}
