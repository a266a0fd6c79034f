/*
 * Binds each MerCheckEntity to a row with its title and a nested two-column grid, whose cells come
 * from a MerCheckContentAdapter fed with the entity's list. A tap on a grid cell is passed to an
 * OnItemMerCheckLisener as the cell index and the outer row position. This happens only after
 * setOnItemMerCheckLisener has been called.
 */
package com.elrazo.hkshanghutong.view.merService.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.servicemanage.MerCheckEntity
import com.elrazo.hkshanghutong.view.merService.listener.OnItemMerCheckLisener

class MerCheckAdapter() :
    BaseQuickAdapter<MerCheckEntity, BaseViewHolder>(R.layout.item_mer_check) {

    /**
     * Lateinit with no default value; convert checks isInitialized first, so taps made before the
     * setter runs are dropped rather than throwing.
     */
    private lateinit var mOnItemMerCheckLisener: OnItemMerCheckLisener

    override fun convert(helper: BaseViewHolder?, item: MerCheckEntity) {
        if (helper != null) {

            helper.setText(R.id.title, item.title)
            val mRecyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
            // A new layout manager and content adapter are made on every bind, so a recycled row
            // never keeps the previous entity's cells.
            mRecyclerView.layoutManager = GridLayoutManager(mContext, 2)
            val merCheckContentAdapter = MerCheckContentAdapter()
            merCheckContentAdapter.setNewData(item.list)
            mRecyclerView.adapter = merCheckContentAdapter
            merCheckContentAdapter.setOnItemClickListener { adapter, _, i ->
                if (::mOnItemMerCheckLisener.isInitialized)
                    // helper.position is read when the tap happens, not when the row was bound.
                    mOnItemMerCheckLisener.onItemClickListener(i, helper.position)
            }
        }
    }

    fun setOnItemMerCheckLisener(onItemMerCheckLisener: OnItemMerCheckLisener) {
        mOnItemMerCheckLisener = onItemMerCheckLisener
    }
}
