/*
 * Fills each row of the points exchange record list from an order item. It shows the order code,
 * the order time and the amount followed by the "积分" (points) suffix. BaseQuickAdapter calls
 * convert each time it binds a row.
 */
package com.elrazo.hkshanghutong.view.score.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.business.ProductOrderListResponse

class ExchangeRecordAdapter : BaseQuickAdapter<ProductOrderListResponse.ProductOrderItemInfo, BaseViewHolder>(R.layout.score_layout_rv_item_exchage_record) {
    override fun convert(helper: BaseViewHolder, item: ProductOrderListResponse.ProductOrderItemInfo) {
        helper.setText(R.id.mOrderNo, item.orderCode)
        helper.setText(R.id.mOrderTime, item.orderTime)
        helper.setText(R.id.mScore, "${item.amount}积分")
    }
}
