/*
 * Binds a list of AddrAreaItemInfo to rows of mine_layout_rv_item_addr_area, writing each item's
 * name into mName. A null holder or item leaves the row unchanged.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.AddrAreaResponse.AddrAreaItemInfo

class AddrAreaAdapter :
    BaseQuickAdapter<AddrAreaItemInfo, BaseViewHolder>(R.layout.mine_layout_rv_item_addr_area) {
    override fun convert(helper: BaseViewHolder?, item: AddrAreaItemInfo?) {
        if (helper != null && item != null) {
            helper.setText(R.id.mName, item.name)
        }
    }
}
