package com.elrazo.hkshanghutong.view.college.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.college.QuestionInfoResponse

/**
 *描述： 常见问题详情
 **/
class QuestDetailAdapter :BaseQuickAdapter<QuestionInfoResponse.QuestionItemInfo, BaseViewHolder>(R.layout.college_layout_rv_item_quest_detail_2) {
    /**
     * The questions whose answer is shown; each row shows or hides its own answer.
     */
    private val showDescItems = HashSet<QuestionInfoResponse.QuestionItemInfo>()
    override fun convert(helper: BaseViewHolder?, item: QuestionInfoResponse.QuestionItemInfo) {
        helper?.run {
            setText(R.id.mQuestionName, item.questionDesc)
            val imageView = getView<ImageView>(R.id.mQuestionArrow)
            //箭头添加点击事件
            addOnClickListener(R.id.mQuestionArrow)
            //展示回答文字
            val questionAnswer = getView<TextView>(R.id.mQuestionAnswer)
            questionAnswer.text = item.questionAnswer
            // The arrow turns to 90 degrees over 500 ms when the answer is shown and back to 0
            // when it is hidden.
            if (isShowDesc(item)) {
                //展示回答
                questionAnswer.run {
                    visibility = View.VISIBLE
                    imageView.animate().setDuration(500).rotation(90f).start()
                }

            } else {
                //不展示回答
                questionAnswer.run {
                    visibility = View.GONE
                    imageView.animate().setDuration(500).rotation(0f).start()
                }
            }
        }
    }
    //用来切换状态 是否展示描述
    fun setShowDescStatus(item: QuestionInfoResponse.QuestionItemInfo, status : Boolean){
        // Only the item's state changes; its row picks it up when it is next bound.
        if (status) showDescItems.add(item) else showDescItems.remove(item)
    }

    fun isShowDesc(item: QuestionInfoResponse.QuestionItemInfo): Boolean = showDescItems.contains(item)

}
