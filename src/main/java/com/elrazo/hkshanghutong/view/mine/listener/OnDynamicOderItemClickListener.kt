/*
 * Callbacks for a second-level order menu: one hands over the whole item list when "more" is
 * tapped, the other a single tapped item.
 */
package com.elrazo.hkshanghutong.view.mine.listener

import com.elrazo.hkshanghutong.model.data.common.BusOrderMenuListResponse

interface OnDynamicOderItemClickListener {
    /**
     * 点击了二级目录  --  更多
     */
    fun onDynamicClick(list: MutableList<BusOrderMenuListResponse.PageBusOrderItemInfo>)

    /**
     * 点击二级目录某一项
     */
    fun onDynamicOrderItemClick(info: BusOrderMenuListResponse.PageBusOrderItemInfo)
}
