/*
 * Binds one order's line items, each with a name, discount text, quantity, price and an image
 * loaded through FrescoUtils. How the price is shown depends on payType, which TradeOrderAdapter
 * sets per order. Pay type "6" shows the amount in yellow as points and blanks the discount text.
 * Any other value shows it in black as currency.
 */
package com.elrazo.hkshanghutong.view.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.business.ProductOrderListResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils

class ProductOrderDetailAdapter : BaseQuickAdapter<ProductOrderListResponse.OrderDetailItemInfo, BaseViewHolder>(R.layout.business_layout_rv_item_order_detail_shop) {

    private var payType = ""

    override fun convert(helper: BaseViewHolder, item: ProductOrderListResponse.OrderDetailItemInfo) {
        helper.setText(R.id.mProductName, item.productName)
        // Written for every row, then cleared further down for points orders.
        helper.setText(R.id.mCapacityTV, item.productDiscountAmount)
        helper.setText(R.id.mNumTV, "x " + item.buyNumber)
        // A null or blank productAmount becomes "0.00" before formatting, so such a row shows a
        // zero amount.
        var amount = BigDecimalUtils.formatAmount(item.productAmount
                .let {
                    if (it.isNullOrBlank()) "0.00" else it
                })
        if (payType == "6") {
            helper.setTextColor(R.id.mAmountTV, mContext.resources.getColor(R.color.common_tv_color_yellow))
            helper.setText(R.id.mAmountTV, amount+" 积分")
            helper.setText(R.id.mCapacityTV, "")
        } else {
            helper.setTextColor(R.id.mAmountTV, mContext.resources.getColor(R.color.common_tv_color_black))
            helper.setText(R.id.mAmountTV, "¥ $amount"+" 元")
        }
        val icon = helper.getView<SimpleDraweeView>(R.id.mIcon)
        // A null image URL is passed as an empty string.
        FrescoUtils.loadImage(item.productImg ?: "", icon)
    }

    fun setPayType(type: String?) {
        payType = type ?: ""
    }
}
