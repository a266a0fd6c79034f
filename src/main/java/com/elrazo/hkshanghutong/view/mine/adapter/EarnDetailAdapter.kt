/*
 * Lists earnings records as rows of pay date, amount, order number, source, pay type and a status
 * label. The amount is formatted to two decimals with 元 after it. Every row also shows one
 * earning-type label held by the adapter and set through setEarnType. Rows bound before that call
 * show an empty label.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse
import com.elrazo.hkshanghutong.utils.StringUtils

class EarnDetailAdapter : BaseQuickAdapter<OfficeEarnDetailResponse.EarnDetailInfo, BaseViewHolder>(R.layout.mine_layout_rv_item2_revenue_records) {

    /**
     * Shared by all rows rather than stored per item. It is empty until setEarnType runs.
     */
    private var earnTypeDesc = ""

    override fun convert(helper: BaseViewHolder?, item: OfficeEarnDetailResponse.EarnDetailInfo) {
        if (helper != null) {
            helper.setText(R.id.mDay, item.payDate)
            helper.setText(com.pos.fuyu.R.id.mAmount, StringUtils.formatAmount(item.profitAmt, 2) + " 元")
            helper.setText(R.id.mOrderNo, item.orderCode)
            helper.setText(R.id.mOrderDesc, item.sourceStr)
            helper.setText(R.id.mCardName, item.payType)

            // Maps "1" to not credited, "0" to credited and "2" to frozen earnings. Any other
            // value, null included, reads as pending credit.
            when (item.status) {
                "1" -> {
                    helper.setText(R.id.mEarnStatus, "未入账")
                }
                "0" -> {
                    helper.setText(R.id.mEarnStatus, "已入账")
                }
                "2" -> {
                    helper.setText(R.id.mEarnStatus, "冻结收益")
                }
                else -> {
                    helper.setText(R.id.mEarnStatus, "待入账")
                }
            }

            helper.setText(R.id.mEarnType, earnTypeDesc)

        }
    }

    /**
     * 设置分润类型名字
     */
    fun setEarnType(revenueName: String?) {
        // A null name clears the label to an empty string instead of storing null.
        this.earnTypeDesc = revenueName?: ""
    }

}
