/*
 * Response model for one page of question types: the QuestionTypeInfo payload holds paging totals
 * and a resultList of QuestionTypeItemInfo entries.
 */
package com.elrazo.hkshanghutong.model.data.college

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 *Description:常见问题类型列表info
 */
class QuestionTypeInfoResponse :
    BaseResponse<QuestionTypeInfoResponse.QuestionTypeInfo>() {

    data class QuestionTypeInfo(
        val code: String?,
        val msg: String?,
        val totalCount: Int,
        val totalPage: Int,
        val resultList: List<QuestionTypeItemInfo>
    )

    /**
     * Every field here is a nullable String, sort included, and Serializable lets a single entry
     * be serialized without its page.
     */
    data class QuestionTypeItemInfo(
        val sort: String?,
        val typeDesc: String?,
        val typeName: String?,
        val uid: String?
    ) : Serializable
}
