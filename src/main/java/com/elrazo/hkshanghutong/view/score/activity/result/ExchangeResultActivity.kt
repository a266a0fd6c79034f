/*
 * Shows the exchange-success screen. Leaving it by the back key or by the mExchange button posts a
 * ScoreRefreshEvent with code 1000019 and isRefreshFinish true, then finishes. ScoreActivity
 * listens for that code and reloads its product list.
 */
package com.elrazo.hkshanghutong.view.score.activity.result

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.event.ScoreRefreshEvent
import kotlinx.android.synthetic.main.score_activity_exchange_result.*

class ExchangeResultActivity : BackBaseActivity<ExchangeResultContract.View, ExchangeResultPresenter>(), ExchangeResultContract.View {

    override fun getChildPresent(): ExchangeResultPresenter = ExchangeResultPresenter()

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("兑换成功")
    }

    // Back is overridden so that leaving by the system key also triggers the refresh, not only the
    // button.
    override fun onBackPressed() {
        sendRefreshFragmentViewEvent(true)
        finish()
    }

    override fun initListener() {
        mExchange.setOnClickListener {
            sendRefreshFragmentViewEvent(true)
            finish()
        }
    }

    private fun sendRefreshFragmentViewEvent(isRefreshFinish: Boolean) {
        val event = ScoreRefreshEvent()
        event.code = 1000019
        event.isRefreshFinish = isRefreshFinish
        sendEvent(event)
    }

    override fun getLayoutID(): Int = R.layout.score_activity_exchange_result

}
