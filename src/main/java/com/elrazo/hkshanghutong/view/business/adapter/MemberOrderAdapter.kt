/*
 * Binds member orders into rows showing the date, prefixed order code, member name, level with a
 * suffix, and the paid amount.
 */
package com.elrazo.hkshanghutong.view.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.business.MemberOrderResponse.MemberOrderItemInfo
import com.elrazo.hkshanghutong.utils.BigDecimalUtils

class MemberOrderAdapter : BaseQuickAdapter<MemberOrderItemInfo, BaseViewHolder>(R.layout.business_layout_rv_item_to_2_new){
    override fun convert(helper: BaseViewHolder, item: MemberOrderItemInfo) {
        helper.setText(R.id.mDate, item.orderDate)
        helper.setText(R.id.mOrder, "订单号 : ${item.orderCode}")
        helper.setText(R.id.mVip, item.mbrName)
        // mbrLevel is interpolated as it is, so a null level prints "null" before the suffix.
        helper.setText(R.id.tv_vip_level, "${item.mbrLevel}级")
        // openAmt is formatted by BigDecimalUtils first, and the currency prefix and unit suffix
        // are then added around the result.
        val amount = BigDecimalUtils.formatAmount(item.openAmt)
        helper.setText(com.pos.fuyu.R.id.mAmount, "实付款 ¥ $amount" + "元")
    }
}
