/*
 * Binds trade-order items into rows by copying seven fields (time, order, order type, machine
 * name, score, status and money) straight into their text views. There is no formatting or
 * mapping, so each value appears exactly as the response holds it.
 */
package com.elrazo.hkshanghutong.view.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.business.TradeOrderResponse.TradeOrderInfo

class ShoppingAdapter : BaseQuickAdapter<TradeOrderInfo, BaseViewHolder>(R.layout.business_layout_rv_item_to_3) {

    override fun convert(helper: BaseViewHolder, item: TradeOrderInfo) {
        helper.setText(R.id.mTime, item.time)
        helper.setText(R.id.mOrder, item.order)
        helper.setText(R.id.mOrderType, item.orderType)
        helper.setText(R.id.mMachinesName, item.machinesName)
        helper.setText(R.id.mScore, item.score)
        helper.setText(R.id.mStatus, item.status)
        helper.setText(R.id.mMoney, item.money)
    }
}
