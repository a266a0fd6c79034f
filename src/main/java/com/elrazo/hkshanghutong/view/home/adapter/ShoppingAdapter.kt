/*
 * Binds each product item to a row with name, description, minimum buy count, unit and total
 * price, buy count and a Fresco-loaded image, and routes taps on the minus, plus, delete and count
 * views to the adapter's child-click listener.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.ShoppingResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils

class ShoppingAdapter : BaseQuickAdapter<ShoppingResponse.ShoppingItemInfo, BaseViewHolder>(R.layout.home_layout_rv_item_shopping) {
    override fun convert(helper: BaseViewHolder,item: ShoppingResponse.ShoppingItemInfo?) {
        // A null item binds nothing, so a recycled row keeps the previous item's content.
        if (item!=null){
            helper?.setText(R.id.mName,item.productName)
            helper?.setText(com.pos.fuyu.R.id.mContent,item.productDesc)
            helper?.setText(R.id.mRise,item.buyMinCnt)
            helper?.setText(R.id.mPice,BigDecimalUtils.formatAmount(item.unitAmt))
            helper?.setText(R.id.mAmount,BigDecimalUtils.formatAmount(item.totalAmt))
            helper?.setText(R.id.mBuyNum,item.buyCnt)
            FrescoUtils.loadImage(item?.productListURL, helper.getView<SimpleDraweeView>(R.id.mGoodsImg))
            // Only registration happens here; the child-click listener handles the taps.
            helper?.addOnClickListener(R.id.mMinus)
            helper?.addOnClickListener(R.id.mPlus)
            helper?.addOnClickListener(R.id.mDelete)
            helper?.addOnClickListener(R.id.mBuyNum)
        }
    }
}
