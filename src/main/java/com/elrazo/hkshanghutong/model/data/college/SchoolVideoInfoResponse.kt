/*
 * Response model for one page of school videos: the SchoolVideoInfo payload adds officeCode and
 * officeName to the usual code, msg and paging totals around resultList.
 */
package com.elrazo.hkshanghutong.model.data.college

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 *Description:学校视频列表info
 */
class SchoolVideoInfoResponse :
    BaseResponse<SchoolVideoInfoResponse.SchoolVideoInfo>() {

    data class SchoolVideoInfo(
        val msg: String?,
        val code: String?,
        val officeCode: String?,
        val officeName: String?,
        val totalCount: Int,
        val totalPage: Int,
        val resultList: List<SchoolVideoItemInfo>
    )

    /**
     * Unlike the question type entry, sort is a non-null Int here; id and jumpUrl may be null.
     */
    data class SchoolVideoItemInfo(
        val id: String?,
        val jumpUrl: String?,
        val sort: Int,
        val typeDesc: String?,
        val typeName: String?
    ) : Serializable
}
