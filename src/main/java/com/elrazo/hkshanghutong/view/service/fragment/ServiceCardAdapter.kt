/*
 * Binds one credit-card entry inside a grid cell. It loads the menu image, labels the goods name
 * with a credit-card suffix, shows the advantage text and formats the amount according to its
 * Chinese unit string.
 */
package com.elrazo.hkshanghutong.view.service.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

/**
 * @describe 办信用卡
 */
class ServiceCardAdapter() :
    BaseQuickAdapter<PageBusShopListResponse.SonMenuItemInfo, BaseViewHolder>(R.layout.item_service_card_content) {

    override fun convert(helper: BaseViewHolder?, item: PageBusShopListResponse.SonMenuItemInfo) {
        if (helper != null) {
            val menuImg = helper.getView<SimpleDraweeView>(R.id.menuImg)
            // The image is requested only when menuImg is non-null.
            item.menuImg?.let { FrescoUtils.loadImage(it, menuImg) }
            // The suffix 信用卡 is appended to every name.
            helper.setText(R.id.goodsNameDesc, item.goodsName + "信用卡")
            //处理单位中文
            if (item.goodsPriceUnit!!.contains("元") && !item.goodsPriceUnit!!.contains("万")) {
                // A unit containing 元 but not 万 shows the bare price; a null goodsPriceUnit
                // throws at the !! check.
                helper.setText(com.pos.fuyu.R.id.mAmount, item.goodsPriceStr.toString())
            } else if (item.goodsPriceUnit!!.contains("万")) {
                // Amounts in 万 keep their unit after a space. For example, price 5 with unit 万元
                // shows "5 万元".
                helper.setText(com.pos.fuyu.R.id.mAmount, item.goodsPriceStr + " " + item.goodsPriceUnit)
            } else {
                // Units with neither 元 nor 万 also show the bare price string.
                helper.setText(com.pos.fuyu.R.id.mAmount, item.goodsPriceStr.toString())
            }

            // The advantage text is written into the goodsAdv view of the card layout.
            helper.setText(R.id.goodsAdv, item.goodsAdv)
        }
    }
}
