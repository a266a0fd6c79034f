/*
 * Binds a pending order row with its code, pay type, item count and amount, and a payment
 * countdown whose deadline is the order time plus 180000 ms. Paid orders hide the countdown.
 * Unpaid orders count down the time left or show an expired state once the deadline has passed.
 * Pay and delete clicks are registered on every row and reach the owner through the item child
 * click callback.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import android.view.View
import cn.iwgang.countdownview.CountdownView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.OrderWaitResponse
import com.elrazo.hkshanghutong.utils.AppDateUtils

class OrderWaitAdapter : BaseQuickAdapter<OrderWaitResponse.OrderWaitItemInfo,
        BaseViewHolder>(R.layout.home_layout_rv_item_wait_order) {

    private val format = "yyyy-MM-dd HH:mm:ss"
    override fun convert(helper: BaseViewHolder, item: OrderWaitResponse.OrderWaitItemInfo) {

        helper.setText(R.id.mOrderNum, item.orderCode)   //订单号
        helper.setText(R.id.mPayType, item.payType)   //支付方式
        helper.setText(R.id.mCount, item.totalCnt)   //商品数量
        helper.setText(R.id.mAmount, item.totalAmt)   //订单金额

        // The cast requires mDate in the layout to be a CountdownView; any other view type throws
        // here.
        val meCountDownView = helper.getView<View>(R.id.mDate) as CountdownView

        //倒计时截止时间: 下单时间 + 180000
        val currTime = AppDateUtils.date2TimeStamp(item.orderTime, format).toLong() + 180000
        val time = System.currentTimeMillis() //获取当前时间

        // A payStatus other than "1" or "0" matches no branch, so the recycled views keep whatever
        // state they had before.
        when (item.payStatus) {
            "1" -> {  //成功
                meCountDownView.visibility = View.INVISIBLE
                helper.setText(R.id.mCountDownTipMsg, "已付款")
                helper.setText(R.id.mPaySuccess, "已付款")
                helper.setVisible(R.id.mPay, false)
                helper.setVisible(R.id.mDelete, true)
            }
            "0" -> {
                //未支付
                val dt = currTime - time

                // A gap of exactly zero counts as expired, so the pay button is hidden and the
                // countdown is not started.
                if (dt > 0){

                    helper.setText(R.id.mCountDownTipMsg, "剩余时间:")
                    helper.setText(R.id.mPaySuccess, "未支付")
                    helper.setVisible(R.id.mPay, true)

                    meCountDownView.visibility = View.VISIBLE
                    meCountDownView.start(dt) //开始倒计时

                }else{
                    //已过期
                    helper.setText(R.id.mCountDownTipMsg, "订单已过期")
                    helper.setText(R.id.mPaySuccess, "已过期")
                    meCountDownView.visibility = View.INVISIBLE
                    helper.setVisible(R.id.mPay, false)
                }


                // Delete stays visible for unpaid orders whether or not they have expired.
                helper.setVisible(R.id.mDelete, true)

            }
        }

        // Click listeners are attached for every row, including rows where the pay button is
        // hidden.
        helper.addOnClickListener(R.id.mPay)
        helper.addOnClickListener(R.id.mDelete)
    }
}
