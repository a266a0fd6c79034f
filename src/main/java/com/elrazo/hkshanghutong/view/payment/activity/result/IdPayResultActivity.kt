/*
 * Shows a payment outcome chosen by the PAYMENT_TRADE_RESULT string in the incoming bundle, and
 * closes when the confirm button or back is pressed; no presenter is attached.
 */
package com.elrazo.hkshanghutong.view.payment.activity.result

import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView

import kotlinx.android.synthetic.main.activity_idpay_result.*

class IdPayResultActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("付款结果")
        // "0" is success, "1" processing and "2" failure, each with its own icon; "3", null or any
        // other value leaves the layout as inflated. Only success changes the confirm button text,
        // and only the other two show FAIL_MSG.
        when (this.mReceiverData?.getString("PAYMENT_TRADE_RESULT")) {
            "0" -> {
                mIV.setBackgroundResource(R.drawable.icon_id_pay_success)
                mTradeResult.text = "交易成功"
                msg.text = ""
                mConfirm.text = "完成"
            }
            "1" -> {
                mIV.setBackgroundResource(R.drawable.payment_icon_hanle_progress)
                mTradeResult.text = "交易处理中"
                msg.text = this.mReceiverData?.getString("FAIL_MSG")
            }
            "2" -> {
                mIV.setBackgroundResource(R.drawable.payment_icon_fail)
                mTradeResult.text = "交易失败"
                msg.text = this.mReceiverData?.getString("FAIL_MSG")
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

    // Finishes without calling super, so back and the confirm button both just close this screen.
    override fun onBackPressed() {
        finish()
    }

    override fun getChildPresent(): BasePresenter<MvpView>? = null

    override fun getLayoutID() = R.layout.activity_idpay_result

}
