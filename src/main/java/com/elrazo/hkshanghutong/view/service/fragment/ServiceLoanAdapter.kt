/*
 * Binds one loan entry in a vertical list. It copies the goods name, price string and advantage
 * text into three text views, with no formatting of the amount.
 */
package com.elrazo.hkshanghutong.view.service.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse

/**
 * @describe 借款
 */
class ServiceLoanAdapter() :
    BaseQuickAdapter<PageBusShopListResponse.SonMenuItemInfo, BaseViewHolder>(R.layout.item_service_loan_content) {

    override fun convert(helper: BaseViewHolder?, item: PageBusShopListResponse.SonMenuItemInfo) {
        if (helper != null) {
            helper.setText(R.id.goodsName, item.goodsName)
            // The price string is shown as given, without the unit handling that the card adapter
            // applies.
            helper.setText(R.id.goodsPriceStr, item.goodsPriceStr)
            helper.setText(R.id.goodsAdv, item.goodsAdv)
        }
    }
}
