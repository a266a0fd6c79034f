/*
 * Binds one goods row. The name and the goodsAdv text are always set, and the price unit chooses
 * between two layouts. With no unit, the bottom price block is hidden and goodsAdv is shown again
 * in mDesc. With a unit, the price block is shown and mDesc is hidden.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils

/**
 * 首页查询商品信息Adapter
 */
class HomeMultiItem3Adapter : BaseQuickAdapter<PageBusShopListResponse.SonMenuItemInfo, BaseViewHolder>(R.layout.home_layout_home_multi_item_3_rv_item) {

    override fun convert(helper: BaseViewHolder?, item: PageBusShopListResponse.SonMenuItemInfo) {
        helper?.apply {
            setText(R.id.mName, item.goodsName)
            setText(R.id.mDescription, item.goodsAdv)
            val descTV = getView<TextView>(R.id.mDesc)
            val llBOTTOM = getView<LinearLayout>(com.pos.fuyu.R.id.mBottomLL)
            val unit = item.goodsPriceUnit
            // Null, empty and whitespace-only units all count as no unit. Past this check, unit is
            // non-null for the contains tests below.
            if (unit.isNullOrBlank()) {
                //没有单位，不显示商品金额
                llBOTTOM.visibility = View.GONE
                descTV.visibility = View.VISIBLE
                setText(R.id.mDesc, item.goodsAdv)
            } else {
                //有单位，显示商品金额

                if (unit.contains("元") && !unit.contains("万")) {
                    setText(com.pos.fuyu.R.id.mAmount, item.goodsPriceStr.toString())
                } else if (unit.contains("万")) {
                    setText(com.pos.fuyu.R.id.mAmount, item.goodsPriceStr.toString() + " " + item.goodsPriceUnit)
                } else {
                    setText(com.pos.fuyu.R.id.mAmount, item.goodsPriceStr.toString())
                }
                llBOTTOM.visibility = View.VISIBLE
                descTV.visibility = View.GONE
            }
        }
    }

    private fun compare(amount: String): Boolean {
        return BigDecimalUtils.compare(amount, "10000")
    }
}
