/*
 * Binds one card per PageBusOrderItemInfo and fills its title and status text from the item. It
 * also rebuilds the card's nested vertical list on every bind. Each infoList entry becomes a
 * DetailMultiItemEntity, either type 1 (plain key and value) or type 2 (status chain), and
 * DetailChildAdapter draws these as the card's inner rows.
 */
package com.elrazo.hkshanghutong.view.common.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.common.DetailMultiItemEntity
import com.elrazo.hkshanghutong.model.data.common.PageBusOrderListResponse.PageBusOrderItemInfo

class DetailAdapter : BaseQuickAdapter<PageBusOrderItemInfo, BaseViewHolder>(R.layout.common_layout_rv_item_rise_order_detail_2) {
    private var mBusName = ""
    private val list = ArrayList<DetailMultiItemEntity>()
    override fun convert(helper: BaseViewHolder, item: PageBusOrderItemInfo) {
        helper.setText(R.id.mTitle, item.tableHead)
        helper.setText(R.id.mEtTitle, item.status)
        val rv = helper.getView<RecyclerView>(R.id.mDetailRV)
        // The nested RecyclerView gets a new layout manager and adapter on each bind, so a
        // recycled holder shows only the current item's rows.
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv.layoutManager = manager
        // list is a field shared by every bind, so it is emptied first; otherwise entries from the
        // previously bound card would stay ahead of this card's entries.
        list.clear()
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
        // A copy is handed to the child adapter, so clearing list on the next bind does not empty
        // rows that are already shown.
        val adapter = DetailChildAdapter(ArrayList(list))
        rv.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    fun setBusName(name: String){
        mBusName = name
    }
}
