/*
 * Binds one system message row, copying desc, date and content unformatted into their views. The
 * content view's id comes from com.pos.fuyu.R rather than the app's R.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.MessageSysResponse

/**
 * 系统消息的适配器
 */
class MessageSysAdapter : BaseQuickAdapter<MessageSysResponse.MessageSysInfo, BaseViewHolder>(R.layout.home_layout_rv_item_message_sys) {
    override fun convert(helper: BaseViewHolder, item: MessageSysResponse.MessageSysInfo) {
        helper.setText(R.id.mDesc, item.desc)
        helper.setText(R.id.mDate, item.date)
        helper.setText(com.pos.fuyu.R.id.mContent, item.content)
    }

}
