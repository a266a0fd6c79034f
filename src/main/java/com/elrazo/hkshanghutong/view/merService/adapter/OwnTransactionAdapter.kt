/*
 * Binds each online trade record to one list row: the row background and divider depend on the
 * holder position, the time collapses to a today marker plus the clock part when the record is
 * from the current date, and a numeric status code becomes a fixed label and color. All of this
 * runs in convert, which BaseQuickAdapter calls for each row it binds, so a recycled holder keeps
 * any view the current pass does not set.
 */
package com.elrazo.hkshanghutong.view.merService.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse
import com.elrazo.hkshanghutong.utils.AppDateUtils
import java.util.Date

/**
 * @Description 最近交易 adapter
 */
class OwnTransactionAdapter :
BaseQuickAdapter<OnlineTradeListResponse.OnlineTradeInfo, BaseViewHolder>(R.layout.item_mer_transaction_own) {

    override fun convert(helper: BaseViewHolder?, item: OnlineTradeListResponse.OnlineTradeInfo) {

        // setGone(id, true) makes v_line visible and false makes it gone, so of the three branches
        // only the row at position itemCount + 1 hides its divider.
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
        // The length check guards substring(0, 11); for a time shaped like yyyy-MM-dd HH:mm:ss the
        // first 11 characters are the date plus a space, and trim drops the space so the result
        // can equal currentDate.
        if ((item.txnTime?.length ?: 0)>=11 && currentDate ==item.txnTime?.substring(0,11)?.trim()){
                try {
                    // Everything after the eleventh character goes below the today marker, so
                    // HH:mm:ss from the example above is shown on the second line.
                    helper?.setText(R.id.mTvTime,"今日\n"+item?.txnTime?.substring(11, item.txnTime!!.length)?.trim())
                }catch (e : Exception){
                    helper?.setText(R.id.mTvTime,item?.txnTime)
                }
        }else{
            helper?.setText(R.id.mTvTime,item?.txnTime)
        }


        helper?.setText(R.id.mPayType,item?.channelName)
        helper?.setText(R.id.mTvAmt,item?.amount)

        // Codes other than "0" to "3" set neither text nor color on mTvStatus.
        when (item.status){
            "0" ->{
                helper?.setText(R.id.mTvStatus,"成功")
                helper?.setTextColor(R.id.mTvStatus,Color.parseColor("#2da76e"))
            }
            "1" ->{
                helper?.setText(R.id.mTvStatus,"处理中")
                helper?.setTextColor(R.id.mTvStatus,Color.parseColor("#b1b1b1"))
            }
            "2" ->{
                helper?.setText(R.id.mTvStatus,"失败")
                helper?.setTextColor(R.id.mTvStatus,Color.parseColor("#ef3735"))
            }
            "3" ->{
                helper?.setText(R.id.mTvStatus,"未支付")
                helper?.setTextColor(R.id.mTvStatus,Color.parseColor("#b1b1b1"))
            }

        }


    }
}
