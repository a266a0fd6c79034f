/*
 * Renders the rows inside one detail card. Type 1 rows show "key:" with the value as text. Type 2
 * rows show "key:" with a horizontal nested list built from the comma-separated value.
 * DetailChildInnerAdapter draws that list as status names separated by arrow items.
 */
package com.elrazo.hkshanghutong.view.common.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.common.DetailChildMultiItemEntity
import com.elrazo.hkshanghutong.model.data.common.DetailMultiItemEntity

class DetailChildAdapter(data: List<DetailMultiItemEntity>?) : BaseMultiItemQuickAdapter<DetailMultiItemEntity, BaseViewHolder>(data) {
    var statusList = ArrayList<DetailChildMultiItemEntity>()

    init {
        addItemType(1, R.layout.common_layout_rv_rise_order_detail_item_1)
        addItemType(2, R.layout.common_layout_rv_rise_order_detail_item_2)
    }

    override fun convert(helper: BaseViewHolder?, item: DetailMultiItemEntity?) {
        if (helper == null) return
        // Branches on the holder's view type, which selects which of the two layouts registered in
        // init was inflated.
        when (helper.itemViewType) {
            1 -> {
                // item is nullable here, so a null key is printed as "null:" by the string
                // template.
                helper.setText(R.id.mKey, "${item?.key}:")
                helper.setText(R.id.mValue, item?.value)
            }
            2 -> {
                helper.setText(R.id.mKey, "${item?.key}:")
                val rv = helper.getView<RecyclerView>(R.id.mStatusRV)
                val manager = LinearLayoutManager(mContext)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                rv.layoutManager = manager
                // statusList is reused across binds, so it is emptied before this row's chain is
                // built.
                statusList.clear()
                // With a null or empty value the chain is skipped, and no adapter is attached in
                // this bind.
                if (item?.value?.isNotEmpty() == true){
                    // comma-separated status names, joined by arrow items
                    val nameList = item!!.value!!.split(",").toList()
                    // An arrow item goes before every name except the first, so n names give 2n-1
                    // items: "a,b,c" becomes a, arrow, b, arrow, c. split keeps empty pieces, so
                    // "a,,b" yields an empty name between two arrows.
                    for (i in 0 until nameList.size) {
                        if (i != 0){
                            val entity = DetailChildMultiItemEntity()
                            entity.itemTpe = 2
                            statusList.add(entity)
                            val entity1 = DetailChildMultiItemEntity()
                            entity1.itemTpe = 1
                            entity1.value = nameList[i]
                            statusList.add(entity1)
                        }else{
                            val entity = DetailChildMultiItemEntity()
                            entity.itemTpe = 1
                            entity.value = nameList[i]
                            statusList.add(entity)
                        }
                    }
                    val adapter = DetailChildInnerAdapter(statusList)
                    rv.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
