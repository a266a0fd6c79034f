package com.elrazo.hkshanghutong.view.member.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.member.MemberRightsResponse
import com.king.view.circleprogressview.CircleProgressView

/**
 * Renders one level rule as a ring of progress toward its target. A card-issuing rule is detected
 * by "张" in unitName. Any other rule is shown as new subordinates.
 */
class RankRuleAdapter : BaseQuickAdapter<MemberRightsResponse.RuleLevelItemInfo, BaseViewHolder> (R.layout.member_layout_rv_item_rank_rule) {

    var maxProgress: Int = 0

    override fun convert(
        helper: BaseViewHolder,
        item: MemberRightsResponse.RuleLevelItemInfo
    ) {
        val angledShapeView = helper.getView<CircleProgressView>(R.id.mASB)
        // Only the text before the first "-" is the target. "5-10" gives 5. A null or empty
        // cfgValue counts as 1.
        val cfgValue = item.cfgValue?.takeIf { it.isNotEmpty() }?.split("-")?.get(0) ?: "1"
        val completed = item.completed ?: "0"
        // The ring max is the larger of target and completed, so progress never overflows.
        // Completed 7 with target 5 gives max 7 and a full ring.
        maxProgress = if (completed.toInt() >= cfgValue.toInt()) {
            completed.toInt()
        } else {
            cfgValue.toInt()
        }
        angledShapeView.apply {
            max = maxProgress
            progress = completed.toInt()
            // Completed equals max only once the target is met. Only then is the ring recoloured
            // green and labelled as done; otherwise a reused row gets the ring's default colour and
            // no label back.
            if (completed.toInt() == maxProgress){
                setProgressColorResource(R.color.circle_ring_green)
                labelText = "已完成"
                postInvalidate()
            } else {
                setProgressColor(Color.parseColor("#4FEAAC"))
                labelText = null
            }
        }


        if (item.unitName?.contains("张")!!) {
            helper.setText(R.id.mTitleProgress, "发卡量需达到${item.cfgValue}${item.unitName}")
            helper.setText(R.id.centerLabel, "已达${item.completed}${item.unitName}")
        } else {
            helper.setText(R.id.mTitleProgress, "新增下级需${item.cfgValue}${item.unitName}")
            helper.setText(R.id.centerLabel, "已达${item.completed}${item.unitName}")
        }
    }
}
