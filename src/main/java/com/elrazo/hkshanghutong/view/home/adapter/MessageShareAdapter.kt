/*
 * Binds one profit share message row, copying desc, date, money, merchant and sn unformatted into
 * text views. The amount view's id is taken from com.pos.fuyu.R.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.MessageShareResponse

/**
 * 分润消息列表的适配器
 */
class MessageShareAdapter : BaseQuickAdapter<MessageShareResponse.MessageShareInfo, BaseViewHolder>(R.layout.home_layout_rv_item_message_share) {
    override fun convert(helper: BaseViewHolder, item: MessageShareResponse.MessageShareInfo) {
        helper.setText(R.id.mDesc, item.desc)
        helper.setText(R.id.mDate, item.date)
        helper.setText(com.pos.fuyu.R.id.mAmount, item.money)
        helper.setText(R.id.mMerchant, item.merchant)
        helper.setText(R.id.mSN, item.sn)
    }

}
