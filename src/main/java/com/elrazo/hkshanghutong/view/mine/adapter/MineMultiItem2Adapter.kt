/*
 * Binds each order menu entry into one list row: the entry's orderMenuName becomes the title, and
 * the divider view is shown on every row except the one at the final adapter position, compared
 * against itemCount at bind time.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.common.BusOrderMenuListResponse

class MineMultiItem2Adapter : BaseQuickAdapter<BusOrderMenuListResponse.PageBusOrderItemInfo, BaseViewHolder>(R.layout.mine_layout_mine_multi_item_2_rv_item) {
    override fun convert(helper: BaseViewHolder, item: BusOrderMenuListResponse.PageBusOrderItemInfo) {
        // The last row has no divider line
        if (helper.position == itemCount - 1) {
            helper.setGone(R.id.vLine, false)
        } else {
            helper.setGone(R.id.vLine, true)
        }
        helper.setText(R.id.mTitle, item.orderMenuName)

    }

}
