/*
 * Shows a payment outcome icon and text chosen by PAYMENT_TRADE_RESULT, with the detail panel
 * hidden, and closes on confirm or back; no presenter is attached.
 */
package com.elrazo.hkshanghutong.view.payment.activity.result

import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView

import kotlinx.android.synthetic.main.payment_activity_result.*

class PaymentResultActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("刷脸付")
        // INVISIBLE keeps the panel's space in the layout, unlike GONE.
        mPayInfoDetailLL.visibility = View.INVISIBLE
        // Same codes as the ID payment result screen but with no failure message: "0" success, "1"
        // processing, "2" failure; any other value keeps the inflated layout.
        when (this.mReceiverData?.getString("PAYMENT_TRADE_RESULT")) {
            "0" -> {
                mIV.setBackgroundResource(R.drawable.payment_icon_finish)
                mTradeResult.text = "交易成功"
            }
            "1" -> {
                mIV.setBackgroundResource(R.drawable.payment_icon_hanle_progress)
                mTradeResult.text = "交易处理中"
            }
            "2" -> {
                mIV.setBackgroundResource(R.drawable.payment_icon_fail)
                mTradeResult.text = "交易失败"
            }
            "3" -> {
            }
        }
    }

    override fun onMultiClick(v: View) {
        if (v.id == com.pos.fuyu.R.id.mConfirm) {
            onBackPressed()
        }
    }

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
    }

    // Back only finishes this screen.
    override fun onBackPressed() {
        finish()
    }

    override fun getChildPresent(): BasePresenter<MvpView>? = null

    override fun getLayoutID() = R.layout.payment_activity_result

}
