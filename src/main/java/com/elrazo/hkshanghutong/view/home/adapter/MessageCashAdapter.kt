/*
 * Binds one cashback message row. It copies the description, date, cash amount, received amount
 * and status unformatted into their text views, so each appears exactly as the response gives it.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.MessageCashResponse

/**
 * 激活返现的适配器
 */
class MessageCashAdapter : BaseQuickAdapter<MessageCashResponse.MessageCashInfo, BaseViewHolder>(R.layout.home_layout_rv_item_message_cash) {
    override fun convert(helper: BaseViewHolder, item: MessageCashResponse.MessageCashInfo) {
        helper.setText(R.id.mDesc, item.desc)
        helper.setText(R.id.mDate, item.date)
        helper.setText(R.id.mCashAMount, item.cashAmount)
        helper.setText(R.id.mReceivedAmount, item.receivedAmount)
        helper.setText(R.id.mStatus, item.status)
    }

}
