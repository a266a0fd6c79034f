/*
 * Splits two remark strings of a fee item at ":" and routes each text after the colon into the
 * debit or credit view. The label before the colon, not the field the remark came from, decides
 * the view. The remarks are handled first and lendRemarks second, so when both aim at the same
 * view the lendRemarks text wins.
 */
package com.elrazo.hkshanghutong.view.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgListResponse

class RateAdapter : BaseQuickAdapter<MerFeeCfgListResponse.MerFeeCfgListNewItemInfo, BaseViewHolder>(R.layout.report_layout_rv_item_rate) {

    override fun convert(helper: BaseViewHolder?, item: MerFeeCfgListResponse.MerFeeCfgListNewItemInfo) {
        helper?.run {
            val debitRemarks = item.remarks
            // Example: "贷记卡:0.6%" gives prefix "贷记卡" and suffix "0.6%"; text without ":" gives a
            // null suffix through getOrNull.
            val debitPrefix = debitRemarks?.split(":")?.get(0)
            val debitSuffix = debitRemarks?.split(":")?.getOrNull(1)

            val creditRemarks = item.lendRemarks
            val creditPrefix = creditRemarks?.split(":")?.get(0)
            val creditSuffix = creditRemarks?.split(":")?.getOrNull(1)

            // A null remarks string has a null prefix and falls to the else branch, setting mDebit
            // to null.
            if (debitPrefix != null && debitPrefix.indexOf("贷") != -1) {
                helper.setText(R.id.mCredit, debitSuffix)
            } else {
                helper.setText(R.id.mDebit, debitSuffix)
            }

            // The prefix "借记卡" sends the suffix to mDebit, overwriting any value written by the
            // remarks step above.
            if (creditPrefix != null && creditPrefix.indexOf("借") != -1) {
                helper.setText(R.id.mDebit, creditSuffix)
            } else {
                helper.setText(R.id.mCredit, creditSuffix)
            }
        }
    }

}
