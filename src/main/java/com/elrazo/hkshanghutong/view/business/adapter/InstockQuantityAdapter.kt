/*
 * Lists stock order detail items one per row, showing only each item's productCode in the title
 * view; the item's other fields are not bound here.
 */
package com.elrazo.hkshanghutong.view.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.business.StockOrderDetailResponse

/**
 *  @Description：入库数量 Adapter
 */
class InstockQuantityAdapter : BaseQuickAdapter<StockOrderDetailResponse.StockOrderDetailItemInfo, BaseViewHolder>(R.layout.business_layout_rv_item_instock_quantity) {
    override fun convert(helper: BaseViewHolder, item: StockOrderDetailResponse.StockOrderDetailItemInfo) {
        helper.setText(R.id.mTitle, item.productCode)
    }
}
