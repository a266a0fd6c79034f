/*
 * Binds one card per PageBusOrderItemInfo the same way DetailAdapter does. It sets the table head
 * as the title but sets no status text. Each infoList entry is mapped to a type 1 key/value row or
 * a type 2 status-chain row, and all of them go to a fresh DetailChildAdapter on the nested
 * vertical list.
 */
package com.elrazo.hkshanghutong.view.common.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.common.DetailMultiItemEntity
import com.elrazo.hkshanghutong.model.data.common.PageBusOrderListResponse.PageBusOrderItemInfo

class DetailStatusAdapter : BaseQuickAdapter<PageBusOrderItemInfo, BaseViewHolder>(R.layout.common_layout_rv_item_rise_order_detail_2) {
    private var mBusName = ""
    private val list = ArrayList<DetailMultiItemEntity>()
    override fun convert(helper: BaseViewHolder, item: PageBusOrderItemInfo) {
        helper.setText(R.id.mTitle, item.tableHead)
        // The layout manager and adapter are replaced on every bind, so a recycled holder never
        // keeps another item's nested adapter.
        val rv = helper.getView<RecyclerView>(R.id.mDetailRV)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv.layoutManager = manager
        // Created on each bind so a recycled row starts from this item's entries only.
        val list = ArrayList<DetailMultiItemEntity>()
        for (i in 0 until item.infoList.size) {
            // the progress-status row is rendered as a horizontal status chain
            if (item.infoList[i].infoKey == "进度状态"){
                val entity = DetailMultiItemEntity()
                entity.itemTpe = 2
                entity.key = item.infoList[i].infoKey
                entity.value = item.infoList[i].infoValue
                list.add(entity)
            }else{
                val entity = DetailMultiItemEntity()
                entity.itemTpe = 1
                entity.key = item.infoList[i].infoKey
                entity.value = item.infoList[i].infoValue
                list.add(entity)
            }

        }
        // This list belongs to this bind alone and is not reused afterwards, so it is passed
        // without a copy.
        val adapter = DetailChildAdapter(list)
        rv.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    fun setBusName(name: String){
        mBusName = name
    }
}
