/*
 * Binds each earnings record to a row showing its pay date and formatted profit.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils

class RevenueAdapter : BaseQuickAdapter<OfficeEarnDetailResponse.EarnDetailInfo, BaseViewHolder>(R.layout.home_layout_rv_item_hbxq) {
    override fun convert(helper: BaseViewHolder, item: OfficeEarnDetailResponse.EarnDetailInfo) {
        helper.setText(R.id.mTv1, item.payDate)
        // A missing profit amount is shown as the formatted value of "0.00".
        helper.setText(R.id.mTv3, BigDecimalUtils.formatAmount(item.profitAmt?:"0.00"))
        // setVisible(false) makes the view invisible, so it still takes up its space.
        helper.setVisible(R.id.mTv2, false)
    }
}
