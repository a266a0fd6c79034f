/*
 * Binds each merchant settlement record to a row, with the same position-based background and
 * divider and the same shortened time for today's records as the transaction adapters. The
 * settlement method and amount are shown as given, and payStatus is shown as raw text whose color
 * comes from comparing it with fixed strings.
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
 * @Description 商户结算 adapter
 */
class SettleAdapter :
BaseQuickAdapter<MerTradeListResponse.SettleInfoItem, BaseViewHolder>(R.layout.item_mer_settle) {


    override fun convert(helper: BaseViewHolder?, item: MerTradeListResponse.SettleInfoItem) {

        // Only the row at position itemCount + 1 calls setGone(v_line, false) and so hides the
        // divider; the other two branches show it.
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
        // A settleTime needs at least 11 characters for substring(0, 11); a value like yyyy-MM-dd
        // HH:mm becomes the today marker with HH:mm on a new line.
        if ((item.settleTime?.length ?: 0) >= 11 && currentDate ==item.settleTime?.substring(0,11)?.trim()){
           try {
               helper?.setText(R.id.mTvTime,"今日\n"+ item.settleTime?.substring(11, item.settleTime.length)?.trim())
           }catch (e : Exception){
               helper?.setText(R.id.mTvTime,item.settleTime)
           }
       }else{
           helper?.setText(R.id.mTvTime,item.settleTime)
       }


        helper?.setText(R.id.mPayType,item.settleWay)
        helper?.setText(R.id.mTvSettleAmt,item.settlementAmount)
        helper?.setText(R.id.mTvStatus,item.payStatus)

        // Settlement success and processing both use #333333; any other text, null included, falls
        // through to #FF7459.
        if (item.payStatus == "结算成功"){
            helper?.setTextColor(R.id.mTvStatus,Color.parseColor("#333333"))
        }else if (item.payStatus == "处理中"){
            helper?.setTextColor(R.id.mTvStatus,Color.parseColor("#333333"))
        }else{
            helper?.setTextColor(R.id.mTvStatus,Color.parseColor("#FF7459"))
        }


    }
}
