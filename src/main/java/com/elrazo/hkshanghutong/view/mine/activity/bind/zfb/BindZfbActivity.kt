/*
 * A screen for binding an Alipay account, where the user enters a name, an account and an SMS
 * verification code. initListener asks the presenter for office info, which stores the mobile
 * number used later for sending codes. Tapping send disables the button and asks the presenter for
 * a code; a successful send starts a 60-second countdown whose TimeTaskEvent ticks reach
 * receiveEvent through the event bus and drive the button text. A successful bind shows a result
 * dialog whose confirm button posts a CashAccountEvent and closes the screen.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.zfb

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.BindAliPayResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import kotlinx.android.synthetic.main.mine_activity_bind_zfb.*

class BindZfbActivity : BackBaseActivity<BindZfbContract.View, BindZfbPresenter>(), BindZfbContract.View {

    // Starts as the event created in initView with type "pwd_reset_type" and is replaced by each
    // matching tick; sendCodeSuccess hands it to the countdown, so it must be set before any code
    // is sent.
    private var timeTaskEvent: TimeTaskEvent? = null
    // Stays empty until officeInfoSuccess fills it, and the presenter reads it through getMobile
    // when sending a code.
    private var mobile = ""
    private var countTimeUtils: CountTimeUtils? = null
    // Read from "CASH_COME_SOURCE"; in tip, "CASH" selects refresh code 1000011, and any other
    // value, including null, selects 1000009.
    private var comeSource: String? = null

    override fun getChildPresent(): BindZfbPresenter {
        return BindZfbPresenter()
    }

    override fun officeInfoSuccess(it: OfficeInfoResponse.OfficeInfo) {
        mobile = it.mobile
    }

    override fun officeInfoFail(msg: String) {
        showToast(msg)
    }

    override fun bindAliPaySuccess(it: BindAliPayResponse.BindAliPayInfo) {

        // A null message shows an empty dialog body; code 0 makes the confirm button send the
        // refresh event.
        tip(it.msg ?: "", 0)
    }

    override fun bindAliPayFail(msg: String?) {
        showToast(msg)
    }

    override fun getMobile(): String {
        return mobile
    }

    override fun getAlipayAccount(): String {
        return mAccount.text.toString()
    }

    override fun getVerifyCode(): String {
        return mCode.text.toString()
    }

    override fun getName(): String {
        return mName.text.toString()
    }

    override fun sendCodeSuccess(it: VerifyCodeInfo) {
        mSend.isEnabled = true
        showToast(it.msg)
        // The type key carried by timeTaskEvent is what lets receiveEvent recognise this
        // countdown's ticks.
        countTimeUtils?.startNormalCountDownTime(60, timeTaskEvent!!, null)
    }

    override fun sendCodeFail(it: VerifyCodeInfo) {
        mSend.isEnabled = true
        showToast(it.msg)
    }

    override fun setSendEnable() {
        mSend.isEnabled = true
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the countdown kept under this screen's key, so ticks stop once the screen is
        // gone.
        CountTimeUtils.remove("pwd_reset_type")
    }


    override fun receiveEvent(event: BaseEvent) {
        // Only countdown events carrying this screen's type key update the send button.
        if (event is TimeTaskEvent && "pwd_reset_type" == event.type) {
            timeTaskEvent = event
            // For example, count 0 restores the reacquire text and enables the button, while count
            // 42 disables it and shows "42s".
            if (event.count.toInt() == 0) {
                mSend.text = this.resources.getString(R.string.res_reacquire)
                mSend.isEnabled = true
            } else {
                mSend.isEnabled = false
                mSend.text = timeTaskEvent!!.count.toString() + "s"

            }
        }
    }


    override fun getLayoutID(): Int {
        return R.layout.mine_activity_bind_zfb
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("绑定支付宝")
        timeTaskEvent = TimeTaskEvent()
        timeTaskEvent?.type="pwd_reset_type"
        countTimeUtils = CountTimeUtils()
        comeSource = mReceiverData?.getString("CASH_COME_SOURCE")
    }

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
        mSend.setOnClickListener(this)
        // Requested right after the listeners are set, so the mobile number is usually known
        // before the first send tap.
        mPresenter?.officeInfo()
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mConfirm -> {
                mPresenter?.bindAliPay()
            }
            R.id.mSend -> {
                // Stays disabled until the presenter answers through setSendEnable,
                // sendCodeSuccess or sendCodeFail.
                mSend.isEnabled = false
                mPresenter?.sendCode()
            }
        }
    }

    private fun tip(msg: String, code: Int) {
        CommonDialogFragment.CommonDialogBuilder()
                .setMessage(msg)
                .setTitle("绑定结果")
                .setConfirmBtn("完成") {
                    // Only a success code refreshes the other screens; bindAliPaySuccess always
                    // passes 0.
                    if (code == 0) {
                        when (comeSource) {
                            "CASH"->{
                                sendRefreshViewEvent(1000011)
                            }
                            else->{
                                sendRefreshViewEvent(1000009)
                            }
                        }
                    }
                }
                .isAutoDismiss(true)
                .build()
                .show(supportFragmentManager, "test")

    }

    /**
     * Tells the cash account screens to refresh and closes this one.
     */
    private fun sendRefreshViewEvent(cashAccountRefreshCode: Int) {
        val event = CashAccountEvent()
        event.code = cashAccountRefreshCode
        event.refresh = true
        sendEvent(event)
        // The event is sent before finish, so listeners refresh while this screen closes.
        finish()
    }


}
