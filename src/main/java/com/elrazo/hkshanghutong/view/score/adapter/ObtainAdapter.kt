/*
 * Fills each row of the ways to earn points from an activity item. activeType chooses the row's
 * title, and the two description lines come from the item's text and counts.
 */
package com.elrazo.hkshanghutong.view.score.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.score.ScoActiveOemInfoListResponse

class ObtainAdapter : BaseQuickAdapter<ScoActiveOemInfoListResponse.ScoActiveOemInfoRes, BaseViewHolder>(R.layout.score_layout_rv_item_obtain) {


    override fun convert(helper: BaseViewHolder, item: ScoActiveOemInfoListResponse.ScoActiveOemInfoRes) {

        // Only "5", "7" and "8" set tv_obtain_type. Any other type leaves its text as it was,
        // which can be a recycled row's old label.
        when (item.activeType) {
            "5" -> {
                helper.setText(R.id.tv_obtain_type, "网申办卡获取积分")
            }
            "7" -> {
                helper.setText(R.id.tv_obtain_type, "兑换商品获取积分")
            }

            "8" -> {
                helper.setText(R.id.tv_obtain_type, "伙伴拉新获取积分")
            }
            else -> {

            }
        }
        helper.setText(R.id.mScoreDesc, item.activeDesc)
        // For example, activeCount 5 and scoCount 100 give "达到 5 人，则获得 100 积分。", which means reach
        // 5 people and earn 100 points.
        helper.setText(R.id.mScoreDesc2, "达到 ${item.activeCount} 人，则获得 ${item.scoCount} 积分。")

    }


}
