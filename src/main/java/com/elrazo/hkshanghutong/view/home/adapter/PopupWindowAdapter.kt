/*
 * Binds each shipment entry of an order to a row showing its carrier name and shipment code, with
 * a copy icon whose taps reach the adapter's child-click listener.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.OrderListResponse

class PopupWindowAdapter : BaseQuickAdapter<OrderListResponse.ShipInfoList, BaseViewHolder>(R.layout.item_popup) {
    override fun convert(helper: BaseViewHolder?, item: OrderListResponse.ShipInfoList?) {
        if (helper==null||item==null)return
        helper?.setText(R.id.mTvKuaiDi,item.name+":")
        helper?.setText(R.id.mTvkuaiDiHao,item.shipCode)
        helper?.addOnClickListener(R.id.imgFuzhi)
    }
}
