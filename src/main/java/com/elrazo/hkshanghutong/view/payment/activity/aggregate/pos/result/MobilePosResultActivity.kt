/*
 * Shows the outcome of a mobile POS trade from two extras, "MOBILE_POS_TRADE_STATUS" and
 * "MOBILE_POS_TRADE_RESULT". A status of "0" shows the success icon and an order-details action
 * that forwards the result JSON to the detail screen. Any other status shows the failure icon and
 * displays the result string itself as the message. Leaving by the toolbar icon or the hardware
 * back key also closes MobilePosActivity.
 */
package com.elrazo.hkshanghutong.view.payment.activity.aggregate.pos.result

import android.view.KeyEvent
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.payment.activity.aggregate.pos.MobilePosActivity
import kotlinx.android.synthetic.main.payment_activity_mobile_pos_result_fail.*

class MobilePosResultActivity : BackBaseActivity<MobilePosResultContract.View, MobilePosResultPresenter>(),
    MobilePosResultContract.View {
    override fun getChildPresent(): MobilePosResultPresenter = MobilePosResultPresenter()

    override fun getLayoutID(): Int = R.layout.payment_activity_mobile_pos_result_fail

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("交易结果")

        val json = getMReceiverData()?.getString("MOBILE_POS_TRADE_RESULT")

        val status = getMReceiverData()?.getString("MOBILE_POS_TRADE_STATUS")

        // A missing status is null here and so takes the failure branch.
        if(status == "0") {

            mABC.rightTextView.text = "订单详情"
            mIV.setBackgroundResource(R.drawable.quick_icon_finish)
            mMsg.text = "交易成功"


            mABC.rightTextView.setOnClickListener {
                // If mDeliveryData is null nothing is stored, but navigation still goes ahead with
                // it.
                mDeliveryData?.putString("MOBILE_POS_TRADE_RESULT",json)
                NavigationManager.goToMobilePosOrderDetailActivity(this@MobilePosResultActivity,mDeliveryData)
            }
        }else{
            mABC.rightTextView.text = ""
            mIV.setBackgroundResource(R.drawable.quick_icon_fail)
            // On failure the result extra is shown as plain text instead of being parsed, so it is
            // expected to hold a message.
            mMsg.text = json
        }
    }

    override fun initListener() {
        super.initListener()
        mABC.setOnLeftIconClickListener {
            AppManager.finishActivity(MobilePosActivity::class.java)
            finish()
        }
    }

    // The back key is consumed by returning true, and all other keys get the default handling.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An exception from closing MobilePosActivity is ignored so that finish() below still
            // runs.
            try{
                AppManager.finishActivity(MobilePosActivity::class.java)
            }catch (e:Exception){

            }

            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
