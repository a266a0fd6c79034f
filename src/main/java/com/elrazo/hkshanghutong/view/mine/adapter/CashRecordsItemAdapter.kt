/*
 * Binds withdrawal records to a simpler row: mDay shows drawStatus, mTime the whole drawDate,
 * mCode the order code, and mAmount the raw money string without formatting.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawDetailResponse.DrawDetailInfo

class CashRecordsItemAdapter :
    BaseQuickAdapter<DrawDetailInfo, BaseViewHolder>(R.layout.mine_layout_rv_item2_cash_recrds) {

    override fun convert(helper: BaseViewHolder?, item: DrawDetailInfo?) {
        if (helper != null && item != null) {
            helper.setText(R.id.mDay, item.drawStatus)
            helper.setText(R.id.mTime, item.drawDate)
            helper.setText(R.id.mCode, item.orderCode)
            helper.setText(com.pos.fuyu.R.id.mAmount, item.money)
            // taxRate picks the status label and colour: "成功" gives 提现成功, "出款中" gives 提现中, and any
            // other value, including null, gives 提现失败 in the fail colour.
            when (item.taxRate) {
                "成功" -> {
                    helper.setText(R.id.mCashRecordsStatesTv, "提现成功")
                    helper.setTextColor(
                        R.id.mCashRecordsStatesTv,
                        mContext.resources.getColor(R.color.font_success)
                    )
                }
                "出款中" -> {
                    helper.setText(R.id.mCashRecordsStatesTv, "提现中")
                    helper.setTextColor(
                        R.id.mCashRecordsStatesTv,
                        mContext.resources.getColor(R.color.font_processing)
                    )
                }
                else -> {
                    helper.setText(R.id.mCashRecordsStatesTv, "提现失败")
                    helper.setTextColor(
                        R.id.mCashRecordsStatesTv,
                        mContext.resources.getColor(R.color.font_fail)
                    )
                }
            }
        }
    }

}
