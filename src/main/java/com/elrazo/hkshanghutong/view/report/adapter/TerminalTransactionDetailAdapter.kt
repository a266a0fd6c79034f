/*
 * Shows one row per merchant transaction with reference number, amount, time, type, card type and
 * card number, plus a details button.
 */
package com.elrazo.hkshanghutong.view.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.GZJHZMerchantOrderResponse

class TerminalTransactionDetailAdapter: BaseQuickAdapter<GZJHZMerchantOrderResponse.GZJHZMerchantOrderItemInfo,BaseViewHolder> (R.layout.terminal_transaction_detail_adapter_layout){

    override fun convert(helper: BaseViewHolder?, item: GZJHZMerchantOrderResponse.GZJHZMerchantOrderItemInfo) {
        helper?.run {
            helper.setText(R.id.mOrderCode,item.referenceNo)
            // The amount id is taken from the com.pos.fuyu R class, not this module's R, and the
            // value gets a yuan sign: transAmt 12.50 shows "￥12.50", null shows "￥null".
            helper.setText(com.pos.fuyu.R.id.mAmount,"￥"+ item.transAmt)
            helper.setText(R.id.mTime, item.transTime)
            helper.setText(R.id.mType,item.transType)
            helper.setText(R.id.mCardType,item.cardType)
            helper.setText(R.id.mCardCode,item.cardNo)
            // mDetils is a child click target, so the hosting screen's child click listener gets
            // the tapped row position to open that transaction.
            helper.addOnClickListener(R.id.mDetils)
        }
    }
}
