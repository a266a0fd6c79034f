/*
 * Fills one red-envelope row of red_envelopes_item1 in one of three looks: a business-level coupon
 * when busUid is set, an unopened envelope when isOpened is "0", otherwise the amount and balance.
 * After the look is chosen, every row also gets the help-icon click, the title and the validity
 * range.
 */
package com.elrazo.hkshanghutong.view.voucher.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.voucher.RedEnvelopesResponse
import com.elrazo.hkshanghutong.utils.AppDateUtils

class RedEnvelopes1Adapter : BaseQuickAdapter<RedEnvelopesResponse.RedEnvelopesResponseMessage, BaseViewHolder>(R.layout.red_envelopes_item1) {

    override fun convert(helper: BaseViewHolder?, item: RedEnvelopesResponse.RedEnvelopesResponseMessage?) {
        helper?.let { viewHelper ->
            item?.let { it ->
              if (!TextUtils.isEmpty(it.busUid)){
                  helper.setVisible(R.id.ll_money, false)
                  helper.setVisible(R.id.ll_bus, true)
                  helper.setVisible(R.id.iv_no_open_red, false)
                  helper.setText(R.id.tev_red_envelopes_balance,it.busName+"："+"V "+it.busRgtLevel)
              }else {
                when {
                    // Only the exact string "0" means unopened; any other value, null included,
                    // shows the amount.
                    it.isOpened == "0" -> {
                        helper.setVisible(R.id.ll_money, false)
                        helper.setVisible(R.id.ll_bus, false)
                        helper.setVisible(R.id.iv_no_open_red, true)
                        helper.setText(R.id.tev_red_envelopes_balance,"可用余额：未拆不可见")
                    }
                    else -> {
                        helper.setVisible(R.id.ll_money, true)
                        helper.setVisible(R.id.iv_no_open_red, false)
                        helper.setVisible(R.id.ll_bus, false)
                        helper.setText(R.id.tev_red_envelopes_money,it.cpnAmt)
                        helper.setText(R.id.tev_red_envelopes_balance,"可用余额：${it.leftAmt}元")
                    }
                }
              }
                // Help taps reach the adapter's item-child click listener, not the row click.
                helper.addOnClickListener(R.id.img_red_envelopes_help)
                helper.setText(R.id.tev_red_envelopes_title,it.cpnName)
                val stringBuilder=StringBuilder()
                // Both dates go from yyyy-MM-dd to yyyy/MM/d, so the day drops its leading zero
                // while the month keeps it.
                val timeStart =AppDateUtils.timeFormat2TimeFormat(it.getDate,"yyyy-MM-dd","yyyy/MM/d")
                val timeEnd =AppDateUtils.timeFormat2TimeFormat(it.endDate,"yyyy-MM-dd","yyyy/MM/d")
                stringBuilder.append(timeStart)
                stringBuilder.append("-")
                stringBuilder.append(timeEnd)
                helper.setText(R.id.tev_red_envelopes_time,stringBuilder.toString())
            }
        }
    }
}
