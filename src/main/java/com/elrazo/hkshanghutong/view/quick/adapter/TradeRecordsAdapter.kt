/*
 * Fills each trade record row with its amount, pay time and a status label. The label's text and
 * color are chosen from the status code, and handleView applies both to mStatus.
 */
package com.elrazo.hkshanghutong.view.quick.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse

class TradeRecordsAdapter : BaseQuickAdapter<OnlineTradeListResponse.OnlineTradeInfo, BaseViewHolder>(R.layout.quick_item_layout_trade_records) {
    override fun convert(helper: BaseViewHolder?, item: OnlineTradeListResponse.OnlineTradeInfo) {
        helper?.let {
            it.setText(R.id.mAmount, item.amount)
            it.setText(R.id.mDate, item.payTime)
            // Only "0" and "1" have their own labels; every other status, null included, falls to
            // the last branch.
            when (item.status) {
                "0" -> {
                    handleView(it, "成功", R.color.cash_tv_color_through, false)
                }
                "1" -> {
                    handleView(it, "处理中", R.color.cash_tv_color_hand, false)
                }
                else -> {
                    handleView(it, "失败", R.color.cash_tv_color_fail, false)
                }
            }
        }
    }
    private fun handleView(helper: BaseViewHolder, drawStatus: String, cashTvColorShRefuse: Int, flag: Boolean) {
        helper.let {
            it.setText(R.id.mStatus, drawStatus)
            // getColor resolves the color resource id through mContext, which comes from the base
            // adapter.
            it.setTextColor(R.id.mStatus, mContext.resources.getColor(cashTvColorShRefuse))
        }
    }
}
