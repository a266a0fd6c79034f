/*
 * Shows revenue-record time filters as grouped tags: each RevenueRecordsInfo row has a title and a
 * TagFlowLayout filled from the item's data strings. A new TagAdapter is built on every bind, its
 * preselected tags come from item.isChecked, and tag taps go to one listener registered through
 * setOnTagViewClickListener.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.listener.OnTagViewClickListener
import com.elrazo.hkshanghutong.model.data.mine.RevenueRecordsResponse.RevenueRecordsInfo
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * desc : 收益记录的时间类型
 */
class RevenueRecordsAdapter: BaseQuickAdapter<RevenueRecordsInfo, BaseViewHolder>(R.layout.mine_layout_rv_item_revenue_records) {

    /**
     * Stays null until registered; taps before that reach no one.
     */
    private var mListener: OnTagViewClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: RevenueRecordsInfo?) {
        // Both holder and item are asserted non-null, so a null here throws.
        helper!!.setText(R.id.mTitleTV, item!!.title)
        val mTFL = helper.getView<TagFlowLayout>(R.id.mTFL)

        val mTagAdapter = object : TagAdapter<String>(item.data) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val mTV = LayoutInflater.from(parent.context).inflate(R.layout.mine_layout_flowlayout_item, mTFL, false) as TextView
                mTV.text = s

                return mTV
            }
        }

        // The listener gets only the tag view and its position inside this row, not which row it
        // belongs to.
        mTFL.setOnTagClickListener { view, position, _ ->
            mListener?.onTagViewClick(view, position)
            true
        }

        mTFL.adapter = mTagAdapter
        // Selection is applied after the adapter is attached, then notifyDataChanged redraws the
        // tags to show it.
        mTagAdapter.setSelectedList(item.isChecked)
        mTagAdapter.notifyDataChanged()

    }

    fun setOnTagViewClickListener(listener: OnTagViewClickListener) {
        this.mListener = listener
    }
}
