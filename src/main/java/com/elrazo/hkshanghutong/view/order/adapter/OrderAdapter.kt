/*
 * Fills order rows from shopping items with the product name, minimum count, description, unit and
 * total amounts, bought count and product image. Both amounts go through
 * BigDecimalUtils.formatAmount, and the image is loaded by FrescoUtils into the row's
 * SimpleDraweeView.
 */
package com.elrazo.hkshanghutong.view.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.ShoppingResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils

class OrderAdapter :
    BaseQuickAdapter<ShoppingResponse.ShoppingItemInfo, BaseViewHolder>(R.layout.order_layout_rv_item_order) {
    override fun convert(
        helper: BaseViewHolder?,
        item: ShoppingResponse.ShoppingItemInfo?
    ) {
        // A null holder or item leaves the row untouched, so a recycled view keeps whatever it
        // showed before.
        if (helper != null && item != null) {
            helper.setText(R.id.mTitle, item.productName)
            helper.setText(R.id.mRise, item.buyMinCnt)
            helper.setText(R.id.mContent, item.productDesc)
            helper.setText(R.id.mCost, BigDecimalUtils.formatAmount(item.unitAmt))
            helper.setText(R.id.mN, item.buyCnt)
            helper.setText(R.id.mRealCost, BigDecimalUtils.formatAmount(item.totalAmt))
            // The image view is fetched from the holder each time, so FrescoUtils always loads
            // into the row that is currently being bound.
            val mImg = helper.getView<SimpleDraweeView>(R.id.mImg)
            FrescoUtils.loadImage(item.productListURL, mImg)
        }
    }
}
