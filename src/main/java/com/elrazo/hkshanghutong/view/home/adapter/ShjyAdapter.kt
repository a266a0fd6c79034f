/*
 * Binds each merchant transaction to a row with merchant name, transaction date, product serial
 * and the amount formatted by BigDecimalUtils with a 元 suffix.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.MerchantTradeResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils

class ShjyAdapter : BaseQuickAdapter<MerchantTradeResponse.MerchantTradeItemInfo, BaseViewHolder>(R.layout.home_layout_rv_item_shjy) {
    override fun convert(helper: BaseViewHolder, item: MerchantTradeResponse.MerchantTradeItemInfo) {
        helper.setText(R.id.mTv1, item.merName)
        helper.setText(R.id.mTv2, item.txpDate)
        helper.setText(R.id.mProductSn, item.productSn)
        // The amount is formatted first, and 元 is then appended as plain text.
        helper.setText(com.pos.fuyu.R.id.mAmount, "${BigDecimalUtils.formatAmount(item.txnAmt)}元")
    }
}
