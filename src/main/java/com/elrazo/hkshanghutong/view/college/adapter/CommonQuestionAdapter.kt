/*
 * Binds one question type per row, writing its type name into the description view of a row layout
 * that GetSchoolVideoListAdapter also uses; rows register no click views.
 */
package com.elrazo.hkshanghutong.view.college.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.college.QuestionTypeInfoResponse

/**
 *描述： 常见问题
 **/
class CommonQuestionAdapter : BaseQuickAdapter<QuestionTypeInfoResponse.QuestionTypeItemInfo, BaseViewHolder>(R.layout.college_layout_rv_item_common_question_1) {
    override fun convert(helper: BaseViewHolder?, item: QuestionTypeInfoResponse.QuestionTypeItemInfo) {
        helper?.setText(R.id.mClassRoomDesc, item.typeName)
    }
}
