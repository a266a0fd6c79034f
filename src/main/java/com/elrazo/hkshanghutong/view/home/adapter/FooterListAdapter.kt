/*
 * Fills a goods row with its Fresco image (a null menuImg is passed as an empty string), goods
 * name, ad text and a price label whose unit depends on goodsPriceUnit. The promote button is
 * registered for child clicks so the owner handles it apart from row taps.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils

class FooterListAdapter :
    BaseQuickAdapter<PageBusShopListResponse.SonMenuItemInfo, BaseViewHolder>(R.layout.home_layout_rv_item_footer_item) {
    override fun convert(helper: BaseViewHolder?, item: PageBusShopListResponse.SonMenuItemInfo) {
        if (helper == null) {
            return
        }
        FrescoUtils.loadImage(item.menuImg ?: "", helper.getView<SimpleDraweeView>(R.id.mSDV))
        helper.setText(R.id.mGoods, item.goodsName)
        helper.setText(R.id.mMarketingTip, item.goodsAdv)
        // Order matters: the blank check comes first, so the !! calls below never see null. For
        // example, price 12 with unit "元" shows "¥ 12", price 3 with "万元" shows "¥ 3 万元", and any
        // other unit is dropped.
        when {
            item.goodsPriceUnit.isNullOrBlank() -> helper.setText(R.id.mAmount, "¥ ${item.goodsPrice}")
            item.goodsPriceUnit!!.contains("元") && !item.goodsPriceUnit!!.contains("万") -> helper.setText(R.id.mAmount, "¥ ${item.goodsPrice}")
            item.goodsPriceUnit!!.contains("万") -> helper.setText(R.id.mAmount, "¥ ${item.goodsPrice} ${item.goodsPriceUnit}")
            else -> helper.setText(R.id.mAmount, "¥ ${item.goodsPrice}")
        }
        // Taps on mPromote reach the owner's OnItemChildClickListener.
        helper.addOnClickListener(R.id.mPromote)
    }

    private fun compare(amount: String): Boolean {
        return BigDecimalUtils.compare(amount, "10000")
    }
}
