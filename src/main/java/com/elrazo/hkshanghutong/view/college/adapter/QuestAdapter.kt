/*
 * Binds a question entry inside a page section, showing its type name and registering the row
 * container as a child-click view, which CollegeAdapter casts to a question entry and forwards to
 * goToQuestion.
 */
package com.elrazo.hkshanghutong.view.college.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.college.HomePageInfoResponse

/**
 *描述： 常见问题
 **/
class QuestAdapter :BaseQuickAdapter<HomePageInfoResponse.QuestionInfoItem, BaseViewHolder>(R.layout.college_layout_rv_item_quest_2) {

    override fun convert(helper: BaseViewHolder?, item: HomePageInfoResponse.QuestionInfoItem) {
        helper?.run {
            setText(R.id.mQuestionName, item.typeName)
            addOnClickListener(R.id.mQuestionLL)
        }
    }
}
