/*
 * Fills each transaction-detail row from an EarnDetailInfo: pay date, profit amount to two
 * decimals with 元 appended, order code, a status label and an earnings-type label. Status and type
 * codes are mapped to fixed labels, and the type label passes through the earnTypeDesc field
 * before it is set.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse.EarnDetailInfo
import com.elrazo.hkshanghutong.utils.StringUtils

/**
 * desc : 交易明细列表适配器
 */
class RevenueAdapter : BaseQuickAdapter<EarnDetailInfo, BaseViewHolder>(R.layout.mine_layout_rv_item2_revenue_records) {

    /**
     * Holds the label of the most recently bound row; every convert call overwrites it before use,
     * so it carries nothing from row to row.
     */
    var earnTypeDesc: String = "";

    override fun convert(helper: BaseViewHolder?, item: EarnDetailInfo) {
        if (helper != null) {
            //交易时间
            helper.setText(R.id.mPayDate, item.payDate)
            //贡献金额
            helper.setText(com.pos.fuyu.R.id.mAmount, StringUtils.formatAmount(item.profitAmt, 2) + " 元")
            //交易订单号
            helper.setText(R.id.mOrderNum, item.orderCode)

            // Only "0" and "1" have their own labels; any other status value shows 交易失败.
            when(item.status) {
                "0" -> helper.setText(R.id.mTransactionStatus, "已入账")/*0:已入账*/
                "1" -> helper.setText(R.id.mTransactionStatus, "未入账")/*1:未入账*/
                else -> helper.setText(R.id.mTransactionStatus, "交易失败")
            }

            // Unlisted codes, such as "2", give an empty label, so the view is cleared rather than
            // keeping a recycled row's text.
            when(item.earnType) {
                "1" -> earnTypeDesc = "交易分润"
                "3" -> earnTypeDesc = "会员奖励"
                "4" -> earnTypeDesc = "开通奖励"
                "5" -> earnTypeDesc = "交易达标"
                else -> earnTypeDesc = ""
            }
            //收益类型
            helper.setText(R.id.mEarnType, earnTypeDesc)
        }
    }
}
