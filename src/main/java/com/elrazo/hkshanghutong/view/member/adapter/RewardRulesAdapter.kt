/*
 * Fills one row per reward item of a level with its name and reward description.
 */
package com.elrazo.hkshanghutong.view.member.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.member.RgtLevelDetailResponse

/**
 * 等级奖励适配器
 */
class RewardRulesAdapter : BaseQuickAdapter<RgtLevelDetailResponse.RewardResListItem, BaseViewHolder>(R.layout.reward_rules_layout_rv_item) {

    override fun convert(helper: BaseViewHolder, item: RgtLevelDetailResponse.RewardResListItem) {
        // The colon and trailing space belong to the name text, so mRewardRules holds only
        // rewardDesc.
        helper.setText(R.id.name, "${item.name}: ")
        helper.setText(R.id.mRewardRules, item.rewardDesc)
    }
}
