/*
 * Binds an online trade into a detailed row: channel name, optional bank name with card tail,
 * amount, order code, remarks, a status label and the time that fits that status. Null text fields
 * become empty strings, except the bank line, and the failure-detail block is shown only for
 * failed trades.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse

class PayOrderDetailsAdapter : BaseQuickAdapter<OnlineTradeListResponse.OnlineTradeInfo, BaseViewHolder>(R.layout.mine_layout_rv_item_pay_order_details) {
    override fun convert(helper: BaseViewHolder?, item: OnlineTradeListResponse.OnlineTradeInfo?) {
        if (helper != null && item != null) {
            helper.setText(R.id.mNameType, item.channelName)
            var cardSuffix = ""
            // For a payCardNo ending in 5678 the suffix becomes " (5678)"; a null or blank number
            // leaves it empty.
            item.payCardNo?.let {
                if (it.isNotBlank()) {//如果有卡号,显示银行和卡号
                    val cardNoLastFour = it.substring(it.length - 4, it.length)//银行卡后4位
                    cardSuffix = " ($cardNoLastFour)"
                }
            }
            if (cardSuffix.isNotBlank()) {  // 有卡号且有银行名时显示银行,否则不显示银行
                if (item.bankName.isNullOrBlank()) {
                    helper.getView<LinearLayout>(R.id.mBankNameLL).visibility = View.GONE
                } else {
                    helper.getView<LinearLayout>(R.id.mBankNameLL).visibility = View.VISIBLE
                }
            } else {
                helper.getView<LinearLayout>(R.id.mBankNameLL).visibility = View.GONE
            }
            // bName is null when bankName is null; with bankName "Bank" and the suffix above it
            // reads "Bank (5678)".
            val bName = item.bankName?.plus(cardSuffix)
            helper.setText(R.id.mBankName, bName)


            // mAmount is resolved from the com.pos.fuyu R class, unlike the other IDs here.
            helper.setText(com.pos.fuyu.R.id.mAmount, item.amount?:"")
            helper.setText(R.id.mOrderNum, item.orderCode?:"")

            helper.setText(R.id.faildetail, item.remarks?:"")
            // The time shown depends on status: payTime for "0" (success), txnTime for "1"
            // (processing), and failTime for both "3" (unpaid) and "2" (failed); "2" is the only
            // case that shows ll_faildetail.
            when (item.status) {
                "0" -> {
                    helper.setText(R.id.mSuccess, "成功")
                    helper.setTextColor(R.id.mSuccess, Color.parseColor("#2DA76E"))
                    helper.setGone(R.id.ll_faildetail,false)
                    helper.setText(R.id.mOrderTime, item.payTime?:"")
                }
                "1" -> {
                    helper.setText(R.id.mSuccess, "处理中")
                    helper.setTextColor(R.id.mSuccess, Color.parseColor("#b1b1b1"))
                    helper.setGone(R.id.ll_faildetail,false)
                    helper.setText(R.id.mOrderTime, item.txnTime?:"")
                }
                "3" -> {
                    helper.setText(R.id.mSuccess, "未支付")
                    helper.setTextColor(R.id.mSuccess, Color.parseColor("#b1b1b1"))
                    helper.setGone(R.id.ll_faildetail,false)
                    helper.setText(R.id.mOrderTime, item.failTime?:"")
                }
                "2" -> {
                    helper.setText(R.id.mSuccess, "失败")
                    helper.setTextColor(R.id.mSuccess, Color.parseColor("#EF3C35"))
                    helper.setGone(R.id.ll_faildetail,true)
                    helper.setText(R.id.mOrderTime, item.failTime?:"")
                }

            }
        }
    }

}
