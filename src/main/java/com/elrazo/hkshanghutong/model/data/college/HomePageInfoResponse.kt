/*
 * Describes the home page payload as nested immutable data classes. HomePageInfo, given as
 * BaseResponse's type argument, groups three sections: classroom resources, question types and
 * school videos. Each section wraps a nullable item list with its own code, msg and page counts.
 */
package com.elrazo.hkshanghutong.model.data.college

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class HomePageInfoResponse : BaseResponse<HomePageInfoResponse.HomePageInfo>() {

    /**
     * Only the three section fields are non-null, so building a HomePageInfo requires all three
     * section objects.
     */
    data class HomePageInfo(
        val code: String?,
        val msg: String?,
        val servicePhone: String?,
        val classroomInfoRes: ClassRoomInfoRes,
        val questionTypeRes: QuestionInfoRes,
        val getSchoolVideoRes: GetSchoolVideoRes
    )

    /**
     * totalPage and totalCount are non-null Ints but resultList may be null, so callers must
     * handle a missing list even when the counts are set.
     */
    data class ClassRoomInfoRes(
        val msg: String?,
        val code: String?,
        val totalPage: Int,
        val totalCount: Int,
        val resultList: List<ClassRoomItem>?
    )

    /**
     * Every field here, sort included, is a nullable String, unlike GetSchoolVideoItem whose sort
     * is a non-null Int.
     */
    data class ClassRoomItem(
        val uploadBy: String?,
        val showClient: String?,
        val resourceUrl: String?,
        val resourceTitle: String?,
        val resourceName: String?,
        val sort: String?,
        val resourceSuffix: String?,
        val createDate: String?
    )

    data class QuestionInfoRes(
        val msg: String?,
        val code: String?,
        val totalPage: Int,
        val totalCount: Int,
        val resultList: List<QuestionInfoItem>?
    )

    data class QuestionInfoItem(
        val uid: String?,
        val typeDesc: String?,
        val typeName: String?,
        val sort: String?
    )

    /**
     * Besides the shared page fields it adds officeCode and officeName, which the other two
     * section wrappers lack.
     */
    data class GetSchoolVideoRes(
        val msg: String?,
        val code: String?,
        val officeCode: String?,
        val officeName: String?,
        val totalCount: Int,
        val totalPage: Int,
        val resultList: List<GetSchoolVideoItem>?
    )

    data class GetSchoolVideoItem(
        val id: String?,
        val jumpUrl: String?,
        val sort: Int,
        val typeDesc: String?,
        val typeName: String?
    )
}
