/*
 * Shows each service group as a titled row holding its own nested RecyclerView. The group's
 * serviceType picks the inner layout: 0 gives a one-column list filled by ServiceLoanAdapter, and
 * 1 gives a two-column grid filled by ServiceCardAdapter. For any other value only the title is
 * set. Taps on inner items are passed on, with the inner position and item, to the single listener
 * stored by setOnItemServiceLisener.
 */
package com.elrazo.hkshanghutong.view.service.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.servicemanage.ServiceModeEntity
import com.elrazo.hkshanghutong.view.service.listener.OnItemServiceLisener

/**
 * @describe 服务
 */
class ServiceAdapter : BaseQuickAdapter<ServiceModeEntity, BaseViewHolder>(R.layout.item_service_mode) {

    /**
     * Stays null until setOnItemServiceLisener is called. Until then the safe call drops inner
     * clicks silently.
     */
    private var mOnItemMerCheckLisener: OnItemServiceLisener? = null
    override fun convert(helper: BaseViewHolder?, item: ServiceModeEntity) {
        if (helper != null) {
            helper.setText(R.id.tvKindName, item.title)
            // For a loan-type group, inner items are stacked in a single vertical column.
            if (item.serviceType == 0) {
                helper.getView<RecyclerView>(R.id.rvService).apply {
                    layoutManager = LinearLayoutManager(mContext)
                    // A fresh inner adapter is built on every bind, so a recycled row always shows
                    // the current group's list.
                    val adapter = ServiceLoanAdapter().apply {
                        setNewData(item.list)
                    }
                    this.adapter = adapter
                    // The index i is the position within item.list, not the outer row. For
                    // example, tapping the third inner entry sends i = 2 together with
                    // item.list[2].
                    adapter.onItemClickListener =
                        BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
                            mOnItemMerCheckLisener?.onItemClickListener(
                                i,
                                item.list[i]
                            )
                        }
                    // Nested scrolling is turned off, so this inner list does not take part in
                    // nested scrolling with its scrolling parent.
                    isNestedScrollingEnabled = false
                }
            } else if (item.serviceType == 1) {
                helper.getView<RecyclerView>(R.id.rvService).apply {
                    // For a card-type group, the inner items are laid out two per row.
                    layoutManager = GridLayoutManager(mContext, 2)
                    val adapter = ServiceCardAdapter().apply {
                        setNewData(item.list)
                    }
                    this.adapter = adapter
                    adapter.onItemClickListener =
                        BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
                            mOnItemMerCheckLisener?.onItemClickListener(
                                i,
                                item.list[i]
                            )
                        }
                    isNestedScrollingEnabled = false
                }
            }
        }
    }

    /**
     * The parameter is typed as ServiceFragment, so that fragment must implement
     * OnItemServiceLisener. Each call replaces the previous listener.
     */
    fun setOnItemServiceLisener(listener: ServiceFragment) {
        mOnItemMerCheckLisener = listener
    }
}
