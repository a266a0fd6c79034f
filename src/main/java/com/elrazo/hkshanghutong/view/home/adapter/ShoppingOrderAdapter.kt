/*
 * Renders each order as a row whose status label, buttons and payment countdown follow its order,
 * pay and ship status strings. Unpaid in-progress orders get a one-second CountDownTimer that
 * writes the remaining time into the row and calls UpdateListener.update on expiry. Timers are
 * stored in countDownMap under the view holder's hash code, so rebinding a recycled holder cancels
 * its earlier timer, and cancelAllTimers stops them all.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import android.graphics.Color
import android.os.CountDownTimer
import android.util.SparseArray
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.OrderListResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.TimeUtile

class ShoppingOrderAdapter(private var updateListener: UpdateListener) : BaseQuickAdapter<OrderListResponse.OrderItemInfo, BaseViewHolder>(R.layout.item_shopping_order) {
    /**
     * Holds at most one entry per holder; put replaces that entry only when a new timer starts.
     */
    private val countDownMap= SparseArray<CountDownTimer>()

    override fun convert(helper: BaseViewHolder?, item: OrderListResponse.OrderItemInfo?) {
        if (item==null)return
        helper?.setText(R.id.mTvOrderId,"订单编号："+item.orderCode)

        // Only the first detail line is shown; with an empty list the row keeps whatever a
        // recycled view showed before.
        if (item.detailList.size>0){
            helper?.setText(R.id.mTvGoodsName,item?.detailList?.get(0)?.productName)
            helper?.setText(R.id.mTvPrice,"¥ "+item?.detailList?.get(0)?.unitAmt)
            helper?.setText(R.id.mTvNum,"x "+item?.detailList?.get(0)?.buyCnt)
            val img=helper?.getView<SimpleDraweeView>(R.id.mIvThumb)
            img?.let { FrescoUtils.loadImage(item?.detailList?.get(0)?.productListUrl?:"", it) }
        }
        helper?.setText(R.id.mTvpayTime,item.orderTime)

        // Cancel first, so a holder that now shows a paid or cancelled order stops counting for
        // the order it showed earlier.
        helper?.let { countDownMap.get(it.hashCode())?.cancel() }
        // orderStatus 0 with payStatus 0 means awaiting payment; with another payStatus,
        // shipStatus 0 means awaiting shipment, and anything else means completed; any other
        // orderStatus means cancelled.
        if (item?.orderStatus=="0"){//0 进行中
            if(item.payStatus=="0") {//0:未支付

                // setGone(id, true) shows a view and false removes it from the layout, while
                // setVisible(id, false) keeps its space.
                helper?.setGone(R.id.payTime, true)
                val remove =countDownMap?.get(helper?.hashCode()!!)
                remove?.cancel()
                // Remaining pay time in milliseconds, counted from the order time; zero or less
                // hides the countdown instead of starting a timer.
                val paySurplusLong = TimeUtile.paySurplusLong(item.orderTime, "yyyy-MM-dd HH:mm:ss")
                if (paySurplusLong>0){
                    val timer: CountDownTimer = object : CountDownTimer(paySurplusLong, 1000) {// 每隔1000ms回调一次
                        override fun onTick(millisUntilFinished:Long) {///每次时间减少1秒执行回掉一次
                            // Writes into the holder captured at creation, which is why the timer
                            // must be cancelled when that holder is rebound.
                            helper?.setText(R.id.payTime,TimeUtile.timeToString2(millisUntilFinished))
                        }
                        override fun onFinish() {////倒计时结束执行
                            updateListener.update()
                        }
                    }.start()///记得开启定时器
                    countDownMap?.put(helper?.hashCode()!!,timer)
                }else{
                    helper?.setGone(R.id.payTime,false)
                }
                helper?.setVisible(R.id.mTvCancel,true)
                helper?.setText(R.id.mTvState,"待付款")
                helper?.setTextColor(R.id.mTvState,ContextCompat.getColor(mContext, R.color.common_theme_color))
                helper?.setGone(R.id.newCancel,true)
                helper?.setGone(R.id.changeOrder,true)
                helper?.setGone(R.id.mTvPay,true)
                helper?.setTextColor(R.id.changeOrder,Color.parseColor("#ff303133"))
                helper?.setBackgroundRes(R.id.changeOrder,R.drawable.res_textview_bg_color_selector_b1b1b1)


            }else{
                helper?.setGone(R.id.payTime,false)
                if(item.shipStatus=="0") {//0-未发货

                    helper?.setVisible(R.id.mTvCancel,true)
                    helper?.setText(R.id.mTvState,"待发货")
                    helper?.setTextColor(R.id.mTvState,ContextCompat.getColor(mContext, R.color.common_theme_color))
                    helper?.setGone(R.id.newCancel,false)
                    helper?.setGone(R.id.changeOrder,true)
                    helper?.setTextColor(R.id.changeOrder,Color.WHITE)
                    helper?.setGone(R.id.mTvPay,false)
                    helper?.setBackgroundRes(R.id.changeOrder,R.drawable.res_textview_bg_color_selector)

                }else{
                    helper?.setVisible(R.id.mTvCancel,false)
                    helper?.setGone(R.id.newCancel,false)
                    helper?.setGone(R.id.changeOrder,false)
                    helper?.setGone(R.id.mTvPay,false)
                    helper?.setText(R.id.mTvState,"已完成")
                    helper?.setTextColor(R.id.mTvState,Color.parseColor("#B1B1B1"))
                }

            }

        }else{
            helper?.setGone(R.id.payTime,false)

            helper?.setVisible(R.id.mTvCancel,false)
            helper?.setGone(R.id.newCancel,false)
            helper?.setGone(R.id.changeOrder,false)
            helper?.setGone(R.id.mTvPay,false)
            helper?.setTextColor(R.id.mTvState,Color.parseColor("#B1B1B1"))
            helper?.setText(R.id.mTvState,"已取消")
        }
        // Labels and click registrations run for every status, hidden buttons included.
        helper?.setText(R.id.newCancel,"取消订单")
        helper?.setText(R.id.changeOrder,"修改订单")
        helper?.setText(R.id.mTvPay,"去支付")
        helper?.addOnClickListener(R.id.newCancel)
        helper?.addOnClickListener(R.id.changeOrder)
        helper?.addOnClickListener(R.id.mTvPay)
    }

    /**
     * Entries stay in the map after cancelling; cancelling them again on a later bind does
     * nothing.
     */
    fun cancelAllTimers() {
        if (countDownMap != null) {
            for (i in 0 until countDownMap.size()) {
                // 获取每个倒计时器对象
                val countDownTimer = countDownMap.get(countDownMap.keyAt(i))
                countDownTimer.cancel()
            }
        }

    }
    /**
     * Called from a timer's onFinish when an unpaid order's countdown reaches zero.
     */
    interface UpdateListener{
        fun update()
    }

}
