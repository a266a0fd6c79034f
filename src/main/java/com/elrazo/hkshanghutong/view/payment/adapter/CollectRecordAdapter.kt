/*
 * Binds one online trade per row: a status label, the pay time, and the amount formatted by
 * BigDecimalUtils with 元 appended.
 */
package com.elrazo.hkshanghutong.view.payment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils

class CollectRecordAdapter : BaseQuickAdapter<OnlineTradeListResponse.OnlineTradeInfo, BaseViewHolder>(R.layout.payment_activity_collect_record_item) {

    override fun convert(helper: BaseViewHolder?, item: OnlineTradeListResponse.OnlineTradeInfo) {
        if (helper != null) {
            // The status checks are chained: "0" shows 成功, "1" 处理中, "2" 失败, and any other value
            // leaves the label empty.
            val status = if (item.status == "0") "成功" else ""
            val status2 = if (item.status == "1") "处理中" else status
            helper.setText(R.id.mCollectName, if (item.status == "2") "失败" else status2)
            helper.setText(R.id.mCollectTime, item.payTime)
            helper.setText(R.id.mCollectNum , BigDecimalUtils.formatAmount(item.amount) + "元")
        }
    }
}
