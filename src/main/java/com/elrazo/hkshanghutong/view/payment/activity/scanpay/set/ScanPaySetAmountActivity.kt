/*
 * Reads an amount for the scan-to-pay code, checks it and posts it as a CollectAmountEvent before
 * closing. The contract, presenter and layout are the collect screen's, and no presenter call is
 * made from the code shown.
 */
package com.elrazo.hkshanghutong.view.payment.activity.scanpay.set

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.event.CollectAmountEvent
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.view.payment.activity.collect.set.CollectSetAmountContract
import com.elrazo.hkshanghutong.view.payment.activity.collect.set.CollectSetAmountPresenter
import kotlinx.android.synthetic.main.payment_activity_collect_set_amount.*

/**
 * 设置金额 of the scan-to-pay code: hands the amount to ScanPayActivity (event 1000035), which then
 * asks for a code of that amount. The collect screen's amount screen does the same with 1000024.
 */
class ScanPaySetAmountActivity : BackBaseActivity<CollectSetAmountContract.View, CollectSetAmountPresenter>(), CollectSetAmountContract.View {

    // Read from the input on each access, so both checks and the event see the current text.
    override val amount: String
        get() = mAmount.text.toString()

    override fun getLayoutID(): Int = R.layout.payment_activity_collect_set_amount

    override fun getChildPresent(): CollectSetAmountPresenter = CollectSetAmountPresenter()

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("设置金额")
    }

    override fun initListener() {
        mConfirm.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mConfirm -> {
                if (amount.isBlank()) {
                    showToast("请输入金额！")
                    return
                }
                // isPassNum is given 5 as its limit. An amount that fails stops here with no event
                // sent.
                if (!StringUtils.isPassNum(amount, 5)) {
                    showToast("金额超出限制")
                    return
                }
                val event = CollectAmountEvent()
                event.code = 1000035
                event.collectAmount = amount
                // finish() is reached only after the event is sent, so any rejected input keeps
                // the screen open for correction.
                sendEvent(event)
                finish()
            }
        }
    }
}
