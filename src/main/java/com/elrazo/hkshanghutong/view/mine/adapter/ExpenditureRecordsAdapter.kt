/*
 * Shows each expenditure record as a row with its revenue name, its actual date and its amount,
 * which is formatted by BigDecimalUtils and prefixed with ¥.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.ExpenditureRecordResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils

class ExpenditureRecordsAdapter : BaseQuickAdapter<ExpenditureRecordResponse.ExpenditureRecordDetailInfo, BaseViewHolder>(R.layout.mine_layout_rv_item3_cash_recrds) {

    override fun convert(helper: BaseViewHolder?, item: ExpenditureRecordResponse.ExpenditureRecordDetailInfo?) {
        if (helper != null && item != null) {
            // The view id mDay holds the record's revenue name here, and mTime holds its actual
            // date.
            helper.setText(R.id.mDay, item.revenueName)
            helper.setText(R.id.mTime, item.actualDate)
            helper.setText(com.pos.fuyu.R.id.mAmount, "¥" + BigDecimalUtils.formatAmount(item.revenue))
        }
    }

}
