/*
 * Renders order line items with name, description, unit and total amounts formatted by
 * BigDecimalUtils.formatAmount, buy count and a product image. A row whose item or helper is null
 * is left unbound. The minus and plus buttons are registered as child click targets, so quantity
 * changes go through the adapter's item-child-click callback.
 */
package com.elrazo.hkshanghutong.view.home.adapter.newShoppingAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.ShoppingResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils

class ShoppingMOrderAdapter : BaseQuickAdapter<ShoppingResponse.ShoppingItemInfo, BaseViewHolder>(R.layout.new_order_layout_rv_item_order) {
    override fun convert(helper: BaseViewHolder?, item: ShoppingResponse.ShoppingItemInfo?) {
        if (null != item){
            if (helper != null) {
                helper.setText(R.id.mName,item?.productName)
                helper.setText(R.id.mContent,item?.productDesc)
                helper.setText(R.id.mPrice, BigDecimalUtils.formatAmount(item?.unitAmt))
                helper.setText(R.id.mNum,item?.buyCnt)
                helper.setText(R.id.mTotal, BigDecimalUtils.formatAmount(item?.totalAmt))
                FrescoUtils.loadImage(item.productListURL, helper.getView<SimpleDraweeView>(R.id.mIV))

                // Registering the ids only marks the views as clickable children. Whatever
                // listener is attached to the adapter must read the position and change buyCnt.
                helper.addOnClickListener(R.id.mMinus)
                helper.addOnClickListener(R.id.mPlus)
            }
        }

    }
}
