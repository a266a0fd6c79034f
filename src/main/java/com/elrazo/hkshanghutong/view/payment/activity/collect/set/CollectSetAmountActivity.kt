/*
 * Screen where the user types a collection amount, checks it on confirm and hands it back through
 * an event before closing. The view exposes the typed text as amount, and the presenter adds no
 * work, so all checks and the event post happen in the click handler.
 */
package com.elrazo.hkshanghutong.view.payment.activity.collect.set

import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.event.CollectAmountEvent
import com.elrazo.hkshanghutong.utils.StringUtils
import kotlinx.android.synthetic.main.payment_activity_collect_set_amount.*

class CollectSetAmountActivity : BackBaseActivity<CollectSetAmountContract.View, CollectSetAmountPresenter>(), CollectSetAmountContract.View {
    override fun initData() {
        super.initData()

        setActionBarCommonTitle("设置金额")
    }


    // Read fresh from the input field on each access, so every check below sees the current text.
    override val amount: String
        get() = mAmount.text.toString()

    override fun getLayoutID(): Int = R.layout.payment_activity_collect_set_amount

    override fun getChildPresent(): CollectSetAmountPresenter = CollectSetAmountPresenter()

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mConfirm -> {
                // Runs before the blank check, so an empty input is first judged by
                // StringUtils.isPassNum with 5; if that rejects it, the limit toast shows instead
                // of the empty-amount toast.
                if (!StringUtils.isPassNum(amount, 5)) {
                    showToast("金额超出限制")
                    return
                }
                if (amount.isBlank()) {
                    showToast("请输入金额！")
                    return
                }
                sendRefreshViewEvent(1000024)
            }
        }
    }

    // Packs the code and the current amount into one event, posts it, then closes this screen.
    private fun sendRefreshViewEvent(cashAccountRefreshCode: Int) {
        val event = CollectAmountEvent().apply {
            code = cashAccountRefreshCode
            collectAmount = amount
        }
        sendEvent(event)
        finish()
    }

    override fun initListener() {
        mConfirm.setOnClickListener(this)
    }

}
