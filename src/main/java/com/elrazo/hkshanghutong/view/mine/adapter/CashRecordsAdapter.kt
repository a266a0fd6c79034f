/*
 * Binds withdrawal records to list rows. Each row gets a day and time split from drawDate, a
 * channel label from withdrawType, a formatted amount, and a status text and colour from
 * drawStatus. handleView applies the status text, colour and arrow visibility in one step. Failed
 * rows also fill a reason panel that expands by item.showDesc. They register child clicks on the
 * service icon, arrow, replace-card and re-cash views, which reach the adapter's item-child click
 * listener.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawDetailResponse.DrawDetailInfo
import com.elrazo.hkshanghutong.utils.BigDecimalUtils

class CashRecordsAdapter :
    BaseQuickAdapter<DrawDetailInfo, BaseViewHolder>(R.layout.mine_layout_rv_item4_cash_recrds) {

    override fun convert(helper: BaseViewHolder?, item: DrawDetailInfo?) {
        if (helper != null && item != null) {
            // drawDate must be non-null and contain a space. For "A B C", mDay gets "A" and mTime
            // gets "B", and any text after a second space is not shown.
            helper.setText(R.id.mDay, item.drawDate!!.split(" ")[0])
            helper.setText(R.id.mTime, item.drawDate!!.split(" ")[1])
            // "1" and "2" both show the bank card label. Any other value clears mCode.
            when (item.withdrawType) {
                "1" -> {
                    helper.setText(R.id.mCode, "提现至银行卡")
                }
                "4" -> {
                    helper.setText(R.id.mCode, "提现至微信")
                }
                "3" -> {
                    helper.setText(R.id.mCode, "提现至支付宝")
                }
                "2" -> {
                    helper.setText(R.id.mCode, "提现至银行卡")
                }
                "0" -> {
                    helper.setText(R.id.mCode, "线下提现")
                }
                else -> {
                    helper.setText(R.id.mCode, "")
                }
            }
            helper.setText(com.pos.fuyu.R.id.mAmount, BigDecimalUtils.formatAmount(item.money))
            val descLL = helper.getView(R.id.mDescLL) as LinearLayout
            // Rows are reused, so the reason panel is hidden first; only the failure branch with
            // showDesc true shows it again.
            descLL.visibility = View.GONE
            // A status not listed here clears the status text; the colour and arrow stay as last
            // bound on this row.
            when (item.drawStatus) {
                "提现中" -> {
                    handleView(helper, item.drawStatus, R.color.cash_tv_color_hand, false);
                }
                "提现成功" -> {
                    handleView(helper, item.drawStatus, R.color.cash_tv_color_through, false)
                }
                "审核失败", "出款失败" -> {
                    handleView(helper, item.drawStatus, R.color.cash_tv_color_fail, true)
                    val imageView = helper.getView(R.id.mArrow) as ImageView
                    // showDesc shows the description and sets the arrow angle: -180° when true,
                    // 0° when false, animated over 500 ms.
                    if (item.showDesc) {
                        descLL.visibility = View.VISIBLE
                        imageView.animate().setDuration(500).rotation(-180f).start()
                    } else {
                        descLL.visibility = View.GONE
                        imageView.animate().setDuration(500).rotation(0f).start()
                    }
                    // A null reason is appended as the text "null".
                    helper.setText(R.id.mCashFailDescTv, "原因：" + item.reason)
                    helper.setText(R.id.mCashFailTv, "状态：出款失败")
                    helper.setText(R.id.mCashFailSuggestionTv, "建议：更换银行卡/联系上级/重新发起提现")
                    // Child clicks are registered only on failure rows; the other listed statuses
                    // hide the arrow through handleView.
                    helper.addOnClickListener(R.id.mCashFailServiceIv)
                    helper.addOnClickListener(R.id.mArrow)
                    helper.addOnClickListener(R.id.mReplaceCard)
                    helper.addOnClickListener(R.id.mReCash)
                }
                "出款中" -> {
                    handleView(helper, item.drawStatus, R.color.cash_tv_color_ck_hand, false)
                }
                "审核通过" -> {
                    handleView(helper, item.drawStatus, R.color.cash_tv_color_sh_through, false);
                }
                "审核拒绝" -> {
                    handleView(helper, item.drawStatus, R.color.cash_tv_color_sh_refuse, false)
                }
                else -> {
                    helper.setText(R.id.mCashRecordsStatesTv, "")
                }
            }
        }
    }

    /**
     * Shows drawStatus in mCashRecordsStatesTv and colours it from the colour resource id passed
     * as cashTvColorShRefuse. It shows the arrow only when b is true, which is the case for the
     * two failure statuses and not for the rest.
     */
    private fun handleView(
            helper: BaseViewHolder,
            drawStatus: String?,
            cashTvColorShRefuse: Int,
            b: Boolean
    ) {
        helper.setText(R.id.mCashRecordsStatesTv, drawStatus)
        helper.setTextColor(
            R.id.mCashRecordsStatesTv,
            mContext.resources.getColor(cashTvColorShRefuse)
        )
        helper.setVisible(R.id.mArrow, b)
    }

}
