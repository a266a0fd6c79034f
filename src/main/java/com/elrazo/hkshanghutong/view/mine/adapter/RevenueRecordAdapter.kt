/*
 * Binds each EarnDetailInfo in the settlement list to the same three-field record layout
 * RecordAdapter uses, showing its earnTypeName and its profit amount formatted by BigDecimalUtils
 * with a leading ¥.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse.EarnDetailInfo
import com.elrazo.hkshanghutong.utils.BigDecimalUtils

/**
 * desc : 收益结算列表适配器
 */
class RevenueRecordAdapter: BaseQuickAdapter<EarnDetailInfo, BaseViewHolder>(R.layout.mine_layout_rv_item3_revenue_records) {
    override fun convert(helper: BaseViewHolder?, item: EarnDetailInfo) {
        if (helper != null) {
            // No divider handling is done here, so mLineTV keeps the layout's own visibility.
            helper.setText(R.id.mDateTV, item.earnTypeName)
            helper.setText(R.id.mContentTV, "¥" + BigDecimalUtils.formatAmount(item.profitAmt))
            data.size
        }
    }
}
