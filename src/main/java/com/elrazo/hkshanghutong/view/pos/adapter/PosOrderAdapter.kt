/*
 * Binds each merchant trade record to one row of the order list. The transaction-type code becomes
 * a payment-method label, and the row also shows the amount, order code and transaction date.
 * Status "0" is shown in green and status "1" in orange-red.
 */
package com.elrazo.hkshanghutong.view.pos.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.MerchantTradeResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils

class PosOrderAdapter : BaseQuickAdapter<MerchantTradeResponse.MerchantTradeItemInfo, BaseViewHolder>(R.layout.pos_layout_rv_item_order) {
    override fun convert(helper: BaseViewHolder, item: MerchantTradeResponse.MerchantTradeItemInfo) {
        // Only codes "1" to "5" set a label; any other code, including null, leaves mNameType as
        // it was.
        when (item?.txnType) {
            "1" -> helper?.setText(R.id.mNameType,"刷卡")
            "2" -> helper?.setText(R.id.mNameType,"微信")
            "3" -> helper?.setText(R.id.mNameType,"支付宝")
            "4" -> helper?.setText(R.id.mNameType,"银联二维码")
            "5" -> helper?.setText(R.id.mNameType,"qq钱包")
        }
        val orderCode = item?.orderCode
        if (!orderCode.isNullOrBlank()){
            val start = orderCode.length-4
            val end = orderCode.length
            val mLast4 = orderCode.substring(start, end)
        }
        // A null amount is still passed to formatAmount; what it returns for null depends on
        // BigDecimalUtils.
        helper?.setText(R.id.mAmount, BigDecimalUtils.formatAmount(item?.txnAmt))
        helper?.setText(R.id.mOrderNum, item?.orderCode ?:"")
        // A null record or a null txpDate both end up as an empty string.
        helper?.setText(R.id.mOrderTime,item?.let { item1 ->
            item1.txpDate ?:""
        })
        // Any status other than "0" or "1" sets neither text nor color.
        when(item?.status){
            "0" -> {
                helper?.setText(R.id.mTradeStatus,"成功")
                helper?.setTextColor(R.id.mTradeStatus,Color.parseColor("#16774A"))
            }
            "1" -> {
                helper?.setText(R.id.mTradeStatus,"失败")
                helper?.setTextColor(R.id.mTradeStatus,Color.parseColor("#FF562D"))
            }
        }
    }

}
