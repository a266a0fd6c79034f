/*
 * Groups points records by month. Each row shows the month and hosts a vertical nested
 * IRecyclerView, and an IntegralItemAdapter fills it with that month's entries.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.IRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.IntegralResponse

class IntegralAdapter : BaseQuickAdapter<IntegralResponse.IntegralInfo, BaseViewHolder>(R.layout.mine_layout_rv_item_integral) {

    override fun convert(helper: BaseViewHolder?, item: IntegralResponse.IntegralInfo?) {
        if (helper != null && item != null) {
            helper.setText(R.id.mMonth, item.month)
        }
        // A new layout manager and child adapter are built on every bind. This way a recycled row
        // always lists the entries for its current month.
        val rv = helper?.getView<IRecyclerView>(com.pos.fuyu.R.id.mRV)
        val layoutManager = LinearLayoutManager(mContext)
        rv!!.layoutManager = layoutManager
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        val adapter = IntegralItemAdapter()
        // setNewData replaces the child adapter's list with this month's entries.
        adapter.setNewData(item!!.data)
        rv.iAdapter = adapter
    }

}
