/*
 * Fills the order header with the masked contact phone, the full address and a status block chosen
 * from orderStatus, payStatus and shipStatus. One countdown timer field is shared by every bind
 * and cancelled at the start of each one, so at most one countdown runs. While it runs it writes
 * into the holder it captured. When it expires it notifies the TimeListener and switches that
 * holder to the cancelled state. The owner should call cancleTimer when the screen goes away so
 * that no timer keeps firing.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import android.os.CountDownTimer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.OrderListResponse
import com.elrazo.hkshanghutong.utils.TimeUtile

class OrderHeaderAdapter(var time: TimeListener) : BaseQuickAdapter<OrderListResponse.OrderItemInfo, BaseViewHolder>(R.layout.item_order_header) {
    /**
     * The field holds only the latest countdown; starting a new one replaces it after the old one
     * is cancelled in convert.
     */
    private var mCountDownTimer: CountDownTimer? = null
    override fun convert(helper: BaseViewHolder?, item: OrderListResponse.OrderItemInfo?) {
        item?.apply {
            mCountDownTimer?.cancel()
            helper?.setText(R.id.mTvName, item.linkName)

            // Keeps the first three and last four digits of an 11-digit number, so 13812345678
            // becomes 138****5678; a number that does not match the pattern is shown unchanged.
            val str = item.linkPhone.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")//电话号码加掩码
            helper?.setText(R.id.mTvPhone, str)

            // Province, city, county and street are joined with no separators after the "地址："
            // label.
            helper?.setText(R.id.address, "地址：" + item.province + item.city + item.county + item.addr)

            helper?.setText(R.id.mTvName, item.linkName)
            helper?.setText(R.id.mTvName, item.linkName)

            // orderStatus "0" is a live order, handled by the payment and shipping branches below;
            // any other value shows the cancelled state.
            if (item.orderStatus == "0") {
                if (item.payStatus == "0") {
                    //未支付
                    helper?.setGone(R.id.llExpress, false)
                    helper?.setText(R.id.mTvType, "等待您的付款")
                    helper?.setImageResource(R.id.mIvState, R.drawable.business_icon_order_detail_pay)
                    // If the remaining pay time is zero or negative, no timer starts and
                    // mTvContext is left as it was.
                    val millisecond = TimeUtile.paySurplusLong(item.orderTime, "yyyy-MM-dd HH:mm:ss")
                    if(millisecond>0){
                        val holderForTimer = helper
                        // The timer ticks every 1000 ms and writes the remaining time into
                        // mTvContext on each tick.
                        mCountDownTimer = object : CountDownTimer(millisecond, 1000) {
                            override fun onFinish() {
                                // The listener is notified before the header switches to the
                                // cancelled text and icon.
                                time.onTimeFinish()
                                //取消订单
                                holderForTimer?.setGone(R.id.llExpress, false)
                                holderForTimer?.setText(R.id.mTvType, "已取消")
                                holderForTimer?.setText(R.id.mTvContext, "超时未支付或该订单已被取消")
                                holderForTimer?.setImageResource(R.id.mIvState, R.drawable.business_icon_order_detail_cancle)
                            }
                            override fun onTick(millisUntilFinished: Long) {
                                //剩余时间
                                holderForTimer?.setText(R.id.mTvContext, "剩 ${TimeUtile.timeToString(millisUntilFinished)} 自动关闭")
                            }
                        }.start()
                    }
                } else {
                    if (item.shipStatus == "0") {
                        //未发货
                        helper?.setGone(R.id.llExpress, false)
                        helper?.setText(R.id.mTvType, "未发货")
                        helper?.setText(R.id.mTvContext, "商品打包中，请耐心等待~")
                        helper?.setImageResource(R.id.mIvState, R.drawable.business_icon_order_detail_2)
                    } else {
                        //已发货
                        if (item.shipInfoList.size > 0) {
                            helper?.setGone(R.id.llExpress, true)
                            helper?.addOnClickListener(R.id.llExpress)

                            helper?.setText(R.id.mTvKuaiDi1, item.shipInfoList[0].name)
                            helper?.setText(R.id.mTvOrderCode1, item.shipInfoList[0].shipCode)

                            helper?.addOnClickListener(R.id.mTvCopy)
                        } else {
                            helper?.setGone(R.id.llExpress, false)
                        }

                        helper?.setText(R.id.mTvType, "已发货")
                        helper?.setText(R.id.mTvContext, "包裹已经在路上了~")
                        helper?.setImageResource(R.id.mIvState, R.drawable.business_icon_order_detail_1)
                    }

                }
            } else {
                //取消订单
                helper?.setGone(R.id.llExpress, false)
                helper?.setText(R.id.mTvType, "已取消")
                helper?.setText(R.id.mTvContext, "超时未支付或该订单已被取消")
                helper?.setImageResource(R.id.mIvState, R.drawable.business_icon_order_detail_cancle)
            }
        }


    }

    /**
     * Stops the current countdown if one exists; it does nothing when no timer was started.
     */
    fun cancleTimer() {
        mCountDownTimer?.run { cancel() }
    }

    interface TimeListener {
        fun onTimeFinish()
    }

}
