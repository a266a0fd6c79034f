/*
 * Binds mobile POS payment records to rows, showing amount and pay time. The status code picks a
 * label and color resource: "0" is success, "1" is processing, and any other value, including
 * null, is shown as failure.
 */
package com.elrazo.hkshanghutong.view.pos.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.pos.MobilePosPayListResponse

class TradeDetailAdapter : BaseQuickAdapter<MobilePosPayListResponse.MobilePosPayInfo, BaseViewHolder>(R.layout.pos_item_layout_trade_detail) {
    override fun convert(helper: BaseViewHolder?, item: MobilePosPayListResponse.MobilePosPayInfo) {
        helper?.setText(R.id.mAmount,item?.amount)
        helper?.setText(R.id.mDateTime,item?.payTime)
        when(item?.status){
            "0" -> {
                handleView(helper, "成功", R.color.cash_tv_color_through,false)
            }
            "1" -> {
                handleView(helper, "处理中", R.color.cash_tv_color_hand,false)
            }
            else -> {
                handleView(helper, "失败", R.color.cash_tv_color_fail,false)
            }
        }
    }

    /**
     * Shared by all three status branches. It sets the label, then turns the color resource id
     * into a color int through the adapter's context resources.
     */
    private fun handleView(
        helper: BaseViewHolder?,
        drawStatus: String,
        cashTvColorShRefuse: Int,
        isShow: Boolean
    ) {
        helper?.setText(R.id.mTradeStatus, drawStatus)
        helper?.setTextColor(R.id.mTradeStatus, mContext.resources.getColor(cashTvColorShRefuse))
    }
}
