/*
 * Fills the bottom block of an order with its code, pay type and order, payment and shipping
 * times, hiding every row whose value is empty.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.OrderListResponse

class OrderBottomAdapter : BaseQuickAdapter<OrderListResponse.OrderItemInfo, BaseViewHolder>(R.layout.item_order_bottom) {
    override fun convert(helper: BaseViewHolder?, item: OrderListResponse.OrderItemInfo?) {
        if (item == null) return

        // Each row is shown only when its field is non-empty, so an order that has not been paid
        // or shipped simply lacks those rows.
        if (TextUtils.isEmpty(item.orderCode)) helper?.setGone(R.id.llOrder, false) else helper?.setGone(R.id.llOrder, true)
        if (TextUtils.isEmpty(item.payType)) helper?.setGone(R.id.llPayType, false) else helper?.setGone(R.id.llPayType, true)
        if (TextUtils.isEmpty(item.orderTime)) helper?.setGone(R.id.llOrderTime, false) else helper?.setGone(R.id.llOrderTime, true)
        if (TextUtils.isEmpty(item.payTime)) helper?.setGone(R.id.llpayTime, false) else helper?.setGone(R.id.llpayTime, true)
        if (TextUtils.isEmpty(item.shipTime)) helper?.setGone(R.id.llSendTime, false) else helper?.setGone(R.id.llSendTime, true)

        // Text is set even for empty fields; those rows are already hidden, so the blank text is
        // never seen.
        helper?.setText(R.id.tvOrder, item.orderCode)//订单号
        helper?.setText(R.id.tvPayType, item.payType)//支付类型
        helper?.setText(R.id.tvOrderTime, item.orderTime)//下单时间
        helper?.setText(R.id.tvPayOrder, item.payTime)//付款时间
        helper?.setText(R.id.tvSendTime, item.shipTime)//发货时间

    }
}
