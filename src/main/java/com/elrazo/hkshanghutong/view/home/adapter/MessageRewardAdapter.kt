/*
 * Binds one reward message row, copying desc, date, amount, type and sn as given into text views.
 * The amount view's id is taken from com.pos.fuyu.R instead of the app's own R.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.MessageRewardResponse

/**
 * 奖励消息列表的适配器
 */
class MessageRewardAdapter : BaseQuickAdapter<MessageRewardResponse.MessageRewardInfo, BaseViewHolder>(R.layout.home_layout_rv_item_message_reward) {
    override fun convert(helper: BaseViewHolder, item: MessageRewardResponse.MessageRewardInfo) {
        helper.setText(R.id.mDesc, item.desc)
        helper.setText(R.id.mDate, item.date)
        helper.setText(com.pos.fuyu.R.id.mAmount, item.amount)
        helper.setText(R.id.mType, item.type)
        helper.setText(R.id.mSN, item.sn)
    }

}
