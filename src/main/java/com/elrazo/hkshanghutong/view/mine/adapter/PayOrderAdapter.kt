/*
 * Binds each online trade to a compact list row showing channel name, amount and a status label
 * whose text and colour depend on item.status. The transaction time is filled only inside the
 * status branches.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse

class PayOrderAdapter : BaseQuickAdapter<OnlineTradeListResponse.OnlineTradeInfo, BaseViewHolder>(R.layout.mine_layout_rv_item_pay_order) {
    override fun convert(helper: BaseViewHolder?, item: OnlineTradeListResponse.OnlineTradeInfo) {
        if (helper!=null){
            helper!!.setText(R.id.mTitle,item.channelName )
            // The amount view ID is taken from the com.pos.fuyu R class rather than this module's
            // R.
            helper!!.setText(com.pos.fuyu.R.id.mAmount,item.amount)
            // Status "0" is success, "1" processing, "3" unpaid and "2" failed; each sets label,
            // colour and txnTime, while any other value sets none of mSuccess, its colour or
            // mTime.
            when(item.status){
                "0"->{
                    helper.setText(R.id.mSuccess,"成功")
                    helper.setTextColor(R.id.mSuccess,Color.parseColor("#2DA76E"))
                    helper.setText(R.id.mTime,item.txnTime)
                }
                "1"->{
                    helper.setText(R.id.mSuccess,"处理中")
                    helper.setTextColor(R.id.mSuccess,Color.parseColor("#b1b1b1"))
                    helper.setText(R.id.mTime,item.txnTime)
                }"3"->{
                helper.setText(R.id.mSuccess,"未支付")
                helper.setTextColor(R.id.mSuccess,Color.parseColor("#b1b1b1"))
                helper.setText(R.id.mTime,item.txnTime)
            }
                "2"->{
                    helper.setText(R.id.mSuccess,"失败")
                    helper.setTextColor(R.id.mSuccess,Color.parseColor("#EF3C35"))
                    helper.setText(R.id.mTime,item.txnTime)
                }

            }
        }
    }

}
