/*
 * Renders revenue settlement records: each RecordInfo row shows its revenueName and its revenue,
 * formatted by BigDecimalUtils with 元 appended, and toggles a divider line depending on whether
 * the row is the last list element.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.RevenueRecordResponse.RecordInfo
import com.elrazo.hkshanghutong.utils.BigDecimalUtils

/**
 * 展示收益结算记录适配器
 */
class RecordAdapter : BaseQuickAdapter<RecordInfo, BaseViewHolder>(R.layout.mine_layout_rv_item3_revenue_records) {
    override fun convert(helper: BaseViewHolder?, item: RecordInfo) {
        if (helper != null) {
            helper.setText(R.id.mDateTV, item.revenueName)
            helper.setText(R.id.mContentTV, BigDecimalUtils.formatAmount(item.revenue) + "元")
            // The divider is hidden on the last row, so the
            // list ends without a trailing line.
            if (item === data[data.size - 1]) {
                helper.setVisible(R.id.mLineTV, false)
            } else {
                helper.setVisible(R.id.mLineTV, true)
            }
        }
    }
}
