/*
 * Fills each row of the brand picker with only the brand's channelName; no click handling is set
 * up in this adapter.
 */
package com.elrazo.hkshanghutong.view.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.business.BrandInfoResponse

/**
 *  @Description：选择品牌Adapter
 */
class ChoiceBrandAdapter : BaseQuickAdapter<BrandInfoResponse.BrandItemInfo, BaseViewHolder>(R.layout.business_layout_rv_item_choice_brand) {
    override fun convert(helper: BaseViewHolder, item: BrandInfoResponse.BrandItemInfo) {
        helper.setText(R.id.mTitle, item.channelName)
    }
}
