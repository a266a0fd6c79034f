/*
 * Draws the horizontal status chain built by DetailChildAdapter: type 1 items set the status name
 * text, and type 2 arrow items use their layout as it is.
 */
package com.elrazo.hkshanghutong.view.common.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.common.DetailChildMultiItemEntity

class DetailChildInnerAdapter(data: List<DetailChildMultiItemEntity>?) : BaseMultiItemQuickAdapter<DetailChildMultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(1, R.layout.common_layout_rv_rise_order_detail_inner_item_1)
        addItemType(2, R.layout.common_layout_rv_rise_order_detail_inner_item_2)
    }

    override fun convert(helper: BaseViewHolder?, item: DetailChildMultiItemEntity?) {
        if (helper == null) return
        when (helper.itemViewType) {
            1 -> {
                helper.setText(R.id.mStatusName, item?.value)
            }
            // Arrow items carry no value, so there is nothing to bind.
            2 ->{}
        }
    }
}
