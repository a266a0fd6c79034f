/*
 * Fills one red-envelope row of red_envelopes_item2, using the _no views and an expired marker
 * where the first list uses its unopened icon. A busUid turns the row into a business-level
 * coupon. Without one, isOpened picks between the hidden-balance look and the amount look, and a
 * separate check decides the next arrow. The title is set in both paths, and the validity range is
 * set on every bind.
 */
package com.elrazo.hkshanghutong.view.voucher.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.voucher.RedEnvelopesResponse
import com.elrazo.hkshanghutong.utils.AppDateUtils

class RedEnvelopes2Adapter : BaseQuickAdapter<RedEnvelopesResponse.RedEnvelopesResponseMessage, BaseViewHolder>(R.layout.red_envelopes_item2) {

    override fun convert(helper: BaseViewHolder?, item: RedEnvelopesResponse.RedEnvelopesResponseMessage?) {
        helper?.let { viewHelper ->
            item?.let { it ->
              if (!TextUtils.isEmpty(it.busUid)){
                  helper.setVisible(R.id.ll_money, false)
                  helper.setVisible(R.id.ll_bus, true)
                  helper.setVisible(R.id.iv_expire_red, false)
                  helper.setText(R.id.tev_red_envelopes_title_no,it.cpnName)
                  helper.setText(R.id.tev_red_envelopes_balance_no,it.busName+"："+"V "+it.busRgtLevel)
                  helper.setVisible(R.id.iv_next, false)
              }else {
                  helper.setText(R.id.tev_red_envelopes_title_no,it.cpnName)
              when {
                  // The arrow appears only for isOpened "1"; "0", null or any other value hide it,
                  // so a value like "2" shows the amount with no arrow.
                  it.isOpened == "1" -> helper.setVisible(R.id.iv_next, true)
                  else -> helper.setVisible(R.id.iv_next, false)
              }
                when {
                    it.isOpened == "0" -> {
                        // Every branch resets iv_expire_red, ll_money and ll_bus, since holders
                        // are recycled.
                        helper.setVisible(R.id.iv_expire_red, true)
                        helper.setVisible(R.id.ll_money, false)
                        helper.setVisible(R.id.ll_bus, false)
                        helper.setText(R.id.tev_red_envelopes_balance_no,"可用余额：未拆不可见")
                    }
                    else -> {
                        helper.setVisible(R.id.iv_expire_red, false)
                        helper.setVisible(R.id.ll_money, true)
                        helper.setVisible(R.id.ll_bus, false)
                        helper.setText(R.id.tev_red_envelopes_money_no,it.cpnAmt)
                        helper.setText(R.id.tev_red_envelopes_balance_no,"可用余额：${it.leftAmt}元")
                    }
                }
              }
                val stringBuilder=StringBuilder()
                // The dates get the same change as in the first list: yyyy-MM-dd becomes
                // yyyy/MM/d, and start and end are joined by one hyphen.
                val timeStart =AppDateUtils.timeFormat2TimeFormat(it.getDate,"yyyy-MM-dd","yyyy/MM/d")
                val timeEnd =AppDateUtils.timeFormat2TimeFormat(it.endDate,"yyyy-MM-dd","yyyy/MM/d")
                stringBuilder.append(timeStart)
                stringBuilder.append("-")
                stringBuilder.append(timeEnd)
                helper.setText(R.id.tev_red_envelopes_time_no,stringBuilder.toString())
            }
        }
    }
}
