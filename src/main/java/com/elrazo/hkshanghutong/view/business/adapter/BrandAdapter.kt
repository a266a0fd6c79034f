/*
 * Binds one stock record per row into the brand list layout, copying the product name, channel
 * name, product number and three count fields from the item straight into text views with no
 * formatting.
 */
package com.elrazo.hkshanghutong.view.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.business.StockInfoResponse

/**
 *  @Description：品牌Adapter
 */
class BrandAdapter : BaseQuickAdapter<StockInfoResponse.StockItemInfo, BaseViewHolder>(R.layout.business_layout_rv_item_brand) {
    override fun convert(helper: BaseViewHolder, item: StockInfoResponse.StockItemInfo) {
        helper.setText(R.id.mTitle, item.productName)
        // The three counts are shown exactly as given; nothing here computes them or checks that
        // they agree.
        helper.setText(R.id.mTV1, item.totalCnt)
        helper.setText(R.id.mTV2, item.saleCnt)
        helper.setText(R.id.mTV3, item.leftCnt)
        helper.setText(R.id.mBrand, item.channelName)
        helper.setText(R.id.mDevice, item.productNO)
    }
}
