/*
 * Binds each notice into an announcement row, with ntsName as the title and upDate as the time.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse

/**
 *公告
 */
class AnnouncementAdapter : BaseQuickAdapter<QueryCltNoticeMagListResponse.NoticeMagListItemInfo, BaseViewHolder>(R.layout.home_layout_rv_item_announcement) {
    /**
     * Both values are shown as received, with no date formatting or trimming.
     */
    override fun convert(helper: BaseViewHolder, item: QueryCltNoticeMagListResponse.NoticeMagListItemInfo) {
        helper.setText(R.id.mName,item.ntsName)
        helper.setText(R.id.tv_announcement_time,item.upDate)
    }
    }
