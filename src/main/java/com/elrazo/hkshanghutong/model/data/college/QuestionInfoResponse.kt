/*
 * Response model for one page of questions: BaseResponse's payload is QuestionInfo, which wraps
 * the QuestionItemInfo entries in resultList together with the paging totals.
 */
package com.elrazo.hkshanghutong.model.data.college

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 *Description:常见问题列表info
 */
class QuestionInfoResponse : BaseResponse<QuestionInfoResponse.QuestionInfo>() {

    data class QuestionInfo(
        val code: String?,
        val msg: String?,
        val totalCount: Int,
        val totalPage: Int,
        val resultList: List<QuestionItemInfo>
    )

    /**
     * Only the entries, not the page wrapper, implement Serializable, so each can be written out
     * by Java serialization on its own.
     */
    data class QuestionItemInfo(
        val questionDesc: String?,
        val questionTypeUid: String?,
        val questionAnswer: String?
    ) : Serializable
}
