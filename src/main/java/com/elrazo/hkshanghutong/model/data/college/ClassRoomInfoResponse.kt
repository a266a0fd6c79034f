/*
 * Models a paged classroom resource listing: BaseResponse carries ClassRoomInfo, whose resultList
 * holds ClassRoomItemInfo entries alongside the total counts.
 */
package com.elrazo.hkshanghutong.model.data.college

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class ClassRoomInfoResponse : BaseResponse<ClassRoomInfoResponse.ClassRoomInfo>() {
    /**
     * The paging totals and resultList are non-nullable, unlike code and msg.
     */
    data class ClassRoomInfo(
        val code: String?,
        val msg: String?,
        val totalCount: Int,
        val totalPage: Int,
        val resultList: List<ClassRoomItemInfo>
    )

    /**
     * Implements java.io.Serializable, and all its fields are nullable Strings.
     */
    data class ClassRoomItemInfo(
        val resourceName: String?,
        val resourceSuffix: String?,
        val resourceTitle: String?,
        val resourceUrl: String?,
        val showClient: String?,
        val sort: String?,
        val uploadBy: String?,
        val createDate: String?
    ):Serializable
}
