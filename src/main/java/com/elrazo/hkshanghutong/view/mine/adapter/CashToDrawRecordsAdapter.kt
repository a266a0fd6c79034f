/*
 * Binds each withdrawal record to one list row. The date is shown as given, the withdrawal type
 * code is mapped to a fixed label, the amount goes through BigDecimalUtils.formatAmount, and the
 * status string picks a text colour. BaseQuickAdapter inflates mine_layout_rv_item5_cash_recrds
 * for each row and calls convert with that row's holder and item. convert hands each known status
 * to handleView, which writes both the text and the colour of mAudit.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawDetailResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils

/**
 * Describe:(提现记录)
 */
class CashToDrawRecordsAdapter :
        BaseQuickAdapter<OfficeDrawDetailResponse.DrawDetailInfo, BaseViewHolder>(R.layout.mine_layout_rv_item5_cash_recrds) {
    /**
     * Runs for every row the adapter binds, and holders are reused between rows. Every branch of
     * both when blocks therefore writes the text of mDraw_bank and mAudit, so a recycled row never
     * keeps the previous record's label text.
     */
    override fun convert(helper: BaseViewHolder?, item: OfficeDrawDetailResponse.DrawDetailInfo?) {
        // A null holder or null item leaves the row untouched instead of throwing.
        if (helper != null && item != null) {
            //提现日期
            helper.setText(R.id.mDraw_date, item.drawDate)
            //提现方式
            when (item.withdrawType) {
                "0" -> {
                    // Types "1" and "2" share the bank-card label. A type outside "0".."4" clears
                    // the label on mDraw_bank.
                    helper.setText(R.id.mDraw_bank, "线下提现")
                }
                "1" -> {
                    helper.setText(R.id.mDraw_bank, "提现至银行卡")
                }
                "2" -> {
                    helper.setText(R.id.mDraw_bank, "提现至银行卡")
                }
                "3" -> {
                    helper.setText(R.id.mDraw_bank, "提现至支付宝")
                }
                "4" -> {
                    helper.setText(R.id.mDraw_bank, "提现至微信")
                }
                else -> {
                    helper.setText(R.id.mDraw_bank, "")
                }
            }

            //提现金额
            helper.setText(R.id.mAmount, BigDecimalUtils.formatAmount(item.money))
            //提现状态
            when (item.drawStatus) {
                "审核通过" -> {
                    // The server's status string is shown verbatim and only chooses the colour. A
                    // status not listed here clears the status text.
                    handleView(
                        helper,
                        item.drawStatus,
                        R.color.cash_tv_color_sh_through
                    )
                }
                "审核拒绝" -> {
                    handleView(
                        helper,
                        item.drawStatus,
                        R.color.cash_tv_color_sh_refuse
                    )
                }
                "提现成功" -> {
                    handleView(
                        helper,
                        item.drawStatus,
                        R.color.cash_tv_color_through
                    )
                }
                "出款失败" -> {
                    // 出款失败 and 审核失败 both use cash_tv_color_fail, so these two states share a
                    // colour and differ only in their text.
                    handleView(
                        helper,
                        item.drawStatus,
                        R.color.cash_tv_color_fail
                    )
                }
                "审核失败" -> {
                    handleView(
                        helper,
                        item.drawStatus,
                        R.color.cash_tv_color_fail
                    )
                }
                "提现中" -> {
                    handleView(
                        helper,
                        item.drawStatus,
                        R.color.cash_tv_color_hand
                    )
                }
                "出款中" -> {
                    handleView(
                        helper,
                        item.drawStatus,
                        R.color.cash_tv_color_ck_hand
                    )
                }
                else -> {
                    helper.setText(R.id.mAudit, "")
                }
            }
        }
    }

    /**
     * Writes drawStatus into mAudit and tints it with the colour resource given as the third
     * argument. Despite its name, cashTvColorShRefuse carries whatever colour the caller chose,
     * for example cash_tv_color_through for 提现成功.
     */
    private fun handleView(helper: BaseViewHolder, drawStatus: String?, cashTvColorShRefuse: Int, boolean: Boolean = false) {
        helper.setText(R.id.mAudit, drawStatus)
        // setTextColor takes a colour value, not a resource id, so the id is first resolved
        // through mContext's resources.
        helper.setTextColor(
            R.id.mAudit,
            mContext.resources.getColor(cashTvColorShRefuse)
        )
    }
}
