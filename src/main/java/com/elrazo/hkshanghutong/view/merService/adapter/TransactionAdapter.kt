/*
 * Binds each merchant trade record to a row with the same position-based background and divider
 * and the same today-shortened time as the settlement list. It then shows the settlement way,
 * amount, order status and transaction type as given strings. Only the status color is derived, by
 * matching orderStatus against fixed strings.
 */
package com.elrazo.hkshanghutong.view.merService.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.servicemanage.MerTradeListResponse
import com.elrazo.hkshanghutong.utils.AppDateUtils
import java.util.Date

/**
 * @Description 最近交易 adapter
 */
class TransactionAdapter :
BaseQuickAdapter<MerTradeListResponse.TradeInfoItem, BaseViewHolder>(R.layout.item_mer_transaction) {

    override fun convert(helper: BaseViewHolder?, item: MerTradeListResponse.TradeInfoItem) {

        if (helper?.position == 2) {
            helper?.setBackgroundRes(R.id.item, R.drawable.bg_res_fff_shape_5)
            helper?.setGone(R.id.v_line, true)
        } else if (helper?.position == itemCount + 1){
            helper?.setBackgroundRes(R.id.item, R.drawable.bg_res_fff_bottom_shape_5)
            helper?.setGone(R.id.v_line, false)
        } else{
            helper?.setBackgroundColor(R.id.item, Color.parseColor("#FFFFFFFF"))
            helper?.setGone(R.id.v_line, true)
        }

        val currentDate = AppDateUtils.getDateStr(Date(), "yyyy-MM-dd")
        // The date part is the first 11 characters trimmed, so a transTime whose eleventh
        // character is not whitespace never equals currentDate and is shown whole.
        if ((item.transTime?.length ?: 0) >= 11 && currentDate ==item.transTime?.substring(0,11)?.trim()){
            try {
                helper?.setText(R.id.mTvTime,"今日\n"+item?.transTime?.substring(11, item.transTime.length)?.trim())
            }catch (e : Exception){
                helper?.setText(R.id.mTvTime,item?.transTime)
            }
        }else{
            helper?.setText(R.id.mTvTime,item?.transTime)
        }


        helper?.setText(R.id.mPayType,item?.settleWay)
        helper?.setText(R.id.mTvAmt,item?.transAmt)
        helper?.setText(R.id.mTvStatus,item?.orderStatus)

        // Success, reversed and processing statuses share #333333; every other or null status is
        // shown in #FF7459.
        if (item?.orderStatus == "交易成功" || item?.orderStatus == "交易已冲正"){
            helper?.setTextColor(R.id.mTvStatus,Color.parseColor("#333333"))
        }else if (item?.orderStatus == "处理中"){
            helper?.setTextColor(R.id.mTvStatus,Color.parseColor("#333333"))
        }else{
            helper?.setTextColor(R.id.mTvStatus,Color.parseColor("#FF7459"))
        }

        helper?.setText(R.id.mTvPayType,item?.transType)
    }
}
