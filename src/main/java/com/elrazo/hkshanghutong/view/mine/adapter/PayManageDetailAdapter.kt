/*
 * Renders one row per merchant fee item: a fee-rule label, the transaction rate, the withdrawal
 * fee and, for two channel codes only, a capped fee. The label is either a fixed default text, the
 * supplied ruleStr, or lines built from the individual rule fields of feeRuleCast. The cap column
 * depends on channelCode, so setChannelCode has to run before rows are bound, or the list has to
 * be refreshed afterwards.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.utils.StringUtils

class PayManageDetailAdapter : BaseQuickAdapter<MerchantChannelListResponse.MerchantCostItemInfo, BaseViewHolder>(R.layout.mine_layout_payment_manage_item_detail) {

    var num = 0
    /**
     * Empty until setChannelCode is called; while it is empty the capped-fee view stays hidden on
     * every row.
     */
    private var channelCode = ""
    override fun convert(helper: BaseViewHolder?, item: MerchantChannelListResponse.MerchantCostItemInfo?) {
        if (helper != null && item != null) {
            var feeName: String? = ""
            val feeRuleCast = item?.feeRuleCast

            // Only the exact string "0" marks the default rule. A null feeRuleCast makes this
            // false and falls into the assembly branch, where every field is null and the label
            // ends up as an empty string.
            val isDefaultRule = feeRuleCast?.isDefault == "0"
            if (isDefaultRule) {//默认费率
                feeName = "默认"
            } else {
                val ruleStr = feeRuleCast?.ruleStr
                val unionType = feeRuleCast?.unionType
                val unionSettleType = feeRuleCast?.unionSettleType
                val payBankName = feeRuleCast?.payBankName
                val payCardType = feeRuleCast?.payCardType
                val payAmoutStart = feeRuleCast?.payAmoutStart
                val payAmoutEnd = feeRuleCast?.payAmoutEnd

                // TextUtils.isEmpty only rejects null or zero length, so a ruleStr made of spaces
                // is still used as the label.
                if (!TextUtils.isEmpty(ruleStr)) {//如果已有ruleStr字段,就不用自己拼
                    feeName = ruleStr
                } else {
                    // Each non-blank part is appended, with a newline added only when the label
                    // already has text; for example unionType "A", bank "B", start "100" and end
                    // "500" give "A\nB\n100-500".
                    if (!unionType.isNullOrBlank()) {
                        feeName = "" + unionType
                    }
                    if (!unionSettleType.isNullOrBlank()) {
                        if (!TextUtils.isEmpty(feeName)) {
                            feeName += "\n"
                        }
                        feeName += unionSettleType
                    }
                    if (!payBankName.isNullOrBlank()) {
                        if (!TextUtils.isEmpty(feeName)) {
                            feeName += "\n"
                        }
                        feeName += payBankName
                    }
                    if (!payCardType.isNullOrBlank()) {
                        if (!TextUtils.isEmpty(feeName)) {
                            feeName += "\n"
                        }
                        feeName += payCardType
                    }
                    if (!payAmoutStart.isNullOrBlank()) {//payAmoutStart不为空就要拼上，payAmoutEnd为空就省略
                        if (!TextUtils.isEmpty(feeName)) {
                            feeName += "\n"
                        }
                        if (!payAmoutEnd.isNullOrBlank()) {
                            feeName += "$payAmoutStart-$payAmoutEnd"
                        } else {
                            feeName += payAmoutStart
                        }
                    } else {
                        // With no start amount, a non-blank end amount is shown on its own,
                        // without a dash.
                        if (!payAmoutEnd.isNullOrBlank()) {
                            if (!TextUtils.isEmpty(feeName)) {
                                feeName += "\n"
                            }
                            feeName += payAmoutEnd
                        }
                    }
                }
            }
            helper.setText(R.id.mFeeName, feeName)


            // A blank or null rate shows "-"; otherwise the value goes through
            // StringUtils.formatAmount with 2, then gets "%" here or "元/笔" (yuan per transaction)
            // for the withdrawal fee.
            if (!item.rateTran.isNullOrBlank()) {
                helper.setText(R.id.mFeeValue, StringUtils.formatAmount(item.rateTran, 2) + "%")
            } else {
                helper.setText(R.id.mFeeValue, "-")
            }
            if (!item.rateWithdraw.isNullOrBlank()) {
                helper.setText(R.id.mWithdrawalFeeValue, StringUtils.formatAmount(item.rateWithdraw, 2) + "元/笔")
            } else {
                helper.setText(R.id.mWithdrawalFeeValue, "-")
            }


            //封顶限制只在80060040和80060050通道显示
            if (channelCode == "80060040" || channelCode == "80060050") {
                // Both branches set visibility explicitly because row views are reused between
                // items.
                helper.getView<TextView>(R.id.mCappedHandlingFeeValue).visibility = View.VISIBLE
                if (!item.rateTop.isNullOrBlank()) {
                    helper.setText(R.id.mCappedHandlingFeeValue, StringUtils.formatAmount(item.rateTop, 2) + "元/笔")
                } else {
                    helper.setText(R.id.mCappedHandlingFeeValue, "-")
                }
            } else {
                helper.getView<TextView>(R.id.mCappedHandlingFeeValue).visibility = View.GONE
            }

        }
    }

    fun setChannelCode(code: String) {
        channelCode = code
    }
}
