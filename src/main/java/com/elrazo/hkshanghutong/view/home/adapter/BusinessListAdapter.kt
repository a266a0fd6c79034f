/*
 * Binds shop goods into list rows, each with a Fresco image, the goods name, its advantage text
 * and a price label. The text of the price label depends on goodsPriceUnit.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils

class BusinessListAdapter : BaseQuickAdapter<PageBusShopListResponse.SonMenuItemInfo, BaseViewHolder>(R.layout.home_layout_rv_item_business_list_item) {
    override fun convert(helper: BaseViewHolder?, item: PageBusShopListResponse.SonMenuItemInfo) {
        if (helper != null) {
            // A null menuImg is passed to the loader as an empty string.
            FrescoUtils.loadImage(item.menuImg ?: "",helper.getView<SimpleDraweeView>(R.id.mSDV))
            helper.setText(R.id.mBusName,item.goodsName)
            helper.setText(R.id.mBusinesslkkkes,item.goodsAdv)

            val unit = item.goodsPriceUnit
            // Only a unit containing 万 is appended to the price, e.g. "3.5 万"; a 元 unit without
            // 万, a blank unit or any other unit shows the bare price.
            if (unit.isNullOrBlank()) {
                //为空算元
                helper.setText(com.pos.fuyu.R.id.mAmount, item.goodsPriceStr.toString())
            } else {
                // The 元 branch needs the extra 万 check because a unit such as "万元" contains both
                // characters.
                if (unit.contains("元") && !unit.contains("万")) {
                    helper.setText(com.pos.fuyu.R.id.mAmount, item.goodsPriceStr.toString())
                } else if (unit.contains("万")) {
                    // For example, goodsPriceStr "3.5" with unit "万元" reaches this branch and
                    // shows "3.5 万元". A single space separates the price from the unit.
                    helper.setText(com.pos.fuyu.R.id.mAmount, "${item.goodsPriceStr} ${item.goodsPriceUnit}")

                } else {
                    helper.setText(com.pos.fuyu.R.id.mAmount, item.goodsPriceStr.toString())

                }
            }
        }
    }

    /**
     * Passes amount and the fixed string "10000" to BigDecimalUtils.compare and returns that
     * result unchanged.
     */
    private fun compare(amount: String): Boolean {
        return BigDecimalUtils.compare(amount,"10000")
    }

}
