/*
 * Shows a payment outcome built from the extras in mReceiverData: status, result text, title and,
 * for the "付款码" flow, the amount, merchant name and bank name. A missing extra becomes an empty
 * string, so every check below works on non-null text. The result text picks the icon, and the
 * title picks the action bar title and whether the detail panel is shown. The attached presenter
 * adds no behaviour.
 */
package com.elrazo.hkshanghutong.view.order.activity.payResult

import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import kotlinx.android.synthetic.main.order_activity_pay_result.*

class PayResultActivity : BackBaseActivity<PayResultContract.View, PayResultPresenter>(), PayResultContract.View {

    private  var payStatus = ""
    private  var payResult = ""
    private  var payTitle = ""

    override fun initData() {
        super.initData()
        payStatus = mReceiverData?.getString("PAY_STATUS") ?: ""
        payResult = mReceiverData?.getString("PAY_RESULT") ?: ""
        payTitle = mReceiverData?.getString("PAY_TITLE") ?: ""
        if (payResult.isNotBlank()) {
            mPayTV.text = payResult
            // Failure is shown when the text contains "失败" or the status is "2". For example, a
            // result of "支付成功" with status "2" still shows the failure icon next to that text.
            if (payResult.contains("失败") || payStatus == "2") {
                mIV.setImageResource(R.drawable.quick_icon_fail)
            } else {
                mIV.setImageResource(R.drawable.payment_icon_finish)
            }
        } else {
            mIV.setImageResource(R.drawable.payment_icon_finish)
            mPayTV.text = "支付成功"
        }

        if (payTitle.isNotBlank()) {
            setActionBarCommonTitle(payTitle)

            if (payTitle == "付款码") {
                // A blank status or a status of "2" leaves the panel at its layout visibility.
                if (payStatus.isNotBlank() && payStatus != "2") {
                    mPayInfoDetailLL.visibility = View.VISIBLE
                    mAmount.text = mReceiverData?.getString("PAY_AMOUNT")
                    mMerchantName.text = mReceiverData?.getString("PAY_MERCHANT_NAME")
                    mBankName.text = mReceiverData?.getString("PAY_BANK_NAME")
                }
            } else {
                mPayInfoDetailLL.visibility = View.GONE
            }
        } else {
            // Without a title extra, the default "支付结果" title is used.
            setActionBarCommonTitle("支付结果")
        }
    }

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun getLayoutID(): Int = R.layout.order_activity_pay_result

    override fun getChildPresent(): PayResultPresenter = PayResultPresenter()


}
