/*
 * Binds stock summary items into rows of product name, channel, type, product number, and total,
 * remaining and sold counts. The rlNext view is registered through addOnClickListener, so its taps
 * reach the host's item-child click listener, which decides what to open.
 */
package com.elrazo.hkshanghutong.view.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.business.StockInfoResponse.StockItemInfo

class MyInventoryAdapter : BaseQuickAdapter<StockItemInfo, BaseViewHolder>(R.layout.business_layout_rv_item_my_inventory) {

    override fun convert(helper: BaseViewHolder, item: StockItemInfo) {
        helper.apply {
            setText(R.id.mTitle, item.productName)
            setText(R.id.mAllocate, item.channelName)
            setText(R.id.mBrandType, item.productType)
            setText(R.id.mDevice, item.productNO)
            setText(R.id.mTotal, item.totalCnt)
            setText(R.id.mRemain, item.leftCnt)
            setText(R.id.mAlready, item.saleCnt)
            addOnClickListener(R.id.rlNext)
        }


    }


}
