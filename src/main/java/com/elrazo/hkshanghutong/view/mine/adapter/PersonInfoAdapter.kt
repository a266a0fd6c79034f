/*
 * Binds each ChannelInfo in the opened-channels list to its row layout, writing the channel name,
 * member name and member level into three text views.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse.ChannelInfo

/**
 * 已开通渠道适配器
 */
class PersonInfoAdapter : BaseQuickAdapter<ChannelInfo, BaseViewHolder>(R.layout.mine_layout_person_info_channel) {
    override fun convert(helper: BaseViewHolder?, item: ChannelInfo?) {
        // Nothing is written when the holder or item is null.
        if (helper != null && item != null) {
            helper.setText(R.id.mTV, item.channelName)
            helper.setText(R.id.mIndustry, item.mbrName)
            helper.setText(R.id.mVIP, item.mbrLevel)
        }
    }

}
