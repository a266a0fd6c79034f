/*
 * Binds settlement records to rows and shows the pay time, channel name, amount and a coloured
 * status label. The row at position 2 and the row at position itemCount + 1 get their own
 * backgrounds and divider state.
 */
package com.elrazo.hkshanghutong.view.merService.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.servicemanage.MerSettleListResponse
import com.elrazo.hkshanghutong.utils.AppDateUtils
import java.util.Date

class OwnSettleAdapter : BaseQuickAdapter<MerSettleListResponse.Result, BaseViewHolder>(R.layout.item_mer_settle) {

    override fun convert(helper: BaseViewHolder?, item: MerSettleListResponse.Result) {
        // position is the holder's adapter position; position 2 gets bg_res_fff_shape_5 with
        // v_line shown.
        if (helper != null && helper.position == 2) {
            helper.setBackgroundRes(R.id.mLayout, R.drawable.bg_res_fff_shape_5)
            helper.setGone(R.id.v_line, true)
        } else if (helper != null && helper.position == itemCount + 1) {
            helper.setBackgroundRes(R.id.mLayout, R.drawable.bg_res_fff_bottom_shape_5)
            helper.setGone(R.id.v_line, false)
        } else {
            // All other rows fall through to a plain white background with the divider shown; with
            // a null helper, the ?. calls do nothing.
            helper?.setBackgroundColor(R.id.mLayout, Color.WHITE)
            helper?.setGone(R.id.v_line, true)
        }

        // Gives a ten-character date; a payTime of that date, a space and a time yields, from
        // substring(0, 11), the date and the space, and trimming removes the space before the
        // comparison. The text after index 11 is then trimmed and shown on a second line after
        // "今日".
        val currentDate = AppDateUtils.getDateStr(Date(), "yyyy-MM-dd")
        // Records from today show a "today" label followed by the time only
        if (item.payTime.length >= 11 && currentDate == item.payTime.substring(0, 11).trim()) {

            try {

                helper?.setText(R.id.mTvTransferAmount, "今日\n${item.payTime.substring(11, item.payTime.length).trim()}")

            } catch (e: Exception) {
                // If building the today text throws any exception, the raw payTime is shown
                // instead.
                helper?.setText(R.id.mTvTransferAmount, item.payTime)
            }
        } else {
            helper?.setText(R.id.mTvTransferAmount, item.payTime)
        }

        helper?.setText(R.id.tv_channel_name, item.channelName)
        helper?.setText(R.id.mTvSettleAmt, item.amount)
        // Status "0" and "1" get the text colour #333333 and "2" gets #FF7459; any other value
        // sets neither text nor colour, so the reused view keeps its previous label.
        when (item.status) {
            "0" -> {
                helper?.setText(R.id.mTv, "结算成功")
                helper?.setTextColor(R.id.mTv, Color.parseColor("#333333"))
            }
            "1" -> {
                helper?.setText(R.id.mTv, "处理中")
                helper?.setTextColor(R.id.mTv, Color.parseColor("#333333"))
            }
            "2" -> {
                helper?.setText(R.id.mTv, "结算失败")
                helper?.setTextColor(R.id.mTv, Color.parseColor("#FF7459"))
            }
        }
    }
}
