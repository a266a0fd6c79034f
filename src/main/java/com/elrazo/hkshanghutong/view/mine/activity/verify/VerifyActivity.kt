/*
 * Security check shown before a withdrawal request. initView reads the trade type and amount from
 * the received bundle and sets up a countdown tagged "pwd_reset_type". Tapping send disables the
 * button and asks the presenter for a code. On success, a 60-second countdown starts, and its
 * ticks come back as events through receiveEvent, which updates the button. Confirm triggers the
 * presenter's officedraw. Success forwards mDeliveryData to the draw apply screen, and failure
 * shows a dialog whose confirm closes this activity.
 */
package com.elrazo.hkshanghutong.view.mine.activity.verify

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import kotlinx.android.synthetic.main.mine_activity_verify.*

class VerifyActivity : BackBaseActivity<VerifyContract.View, VerifyPresenter>(), VerifyContract.View {

    // Created in initView and handed to the countdown. Later it is replaced by each TimeTaskEvent
    // received.
    private var timeTaskEvent: TimeTaskEvent? = null

    private var countTimeUtils: CountTimeUtils? = null

    private var tradeType: String? = null

    private var tradeAmount: String? = null

    // Confirming the dialog closes this activity through AppManager, so a failed request ends the
    // verification flow.
    private fun tip(msg: String?) {
        CommonDialogFragment.CommonDialogBuilder()
            .setMessage(msg ?: "")
            .setTitle("温馨提示")
            .setConfirmBtn {
                AppManager.finishActivity(VerifyActivity::class.java)
            }
            .isAutoDismiss(true).build().show(supportFragmentManager, "test")
    }

    override fun officedrawFail(msg: String) {
        tip(msg)
    }

    override fun officedrawSuccess(it: OfficeDrawResponse.OfficeDrawInfo) {
        // The bundle this screen received is passed on unchanged.
        NavigationManager.goToDrawApplyActivity(this, mDeliveryData)
    }

    override fun getTradeAmount(): String? = tradeAmount

    override fun getTradeType(): String? = tradeType

    override fun getCode(): String = mCode.text.toString()

    override fun sendSuccess(it: VerifyCodeInfo) {
        // The button is enabled again here, and the first countdown tick then disables it. The
        // `!!` requires that initView has already run.
        mSend.isEnabled = true
        showToast(it.msg)
        countTimeUtils?.startNormalCountDownTime(60,timeTaskEvent!!,null)
    }

    override fun sendFail(it: VerifyCodeInfo) {
        // No countdown starts, so the user can request a code again at once.
        mSend.isEnabled = true
        showToast(it.msg)
    }

    override fun setSendEnable() {
        mSend.isEnabled = true
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mConfirm -> {
                mPresenter?.officedraw()
            }

            R.id.mSend -> {
                // Disabling before the request blocks repeated taps. sendSuccess, sendFail or
                // setSendEnable enables the button again.
                mSend.isEnabled = false
                mPresenter?.sendCode()
            }


        }
    }

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
        mSend.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("安全验证")

        // These keys must match the ones used by whatever screen starts this activity, otherwise
        // both values stay null.
        tradeType = mReceiverData?.getString("Cash_TRADE_TYPE")
        tradeAmount = mReceiverData?.getString("Cash_TRADE_AMOUNT")


        timeTaskEvent = TimeTaskEvent()
        // The same tag is checked in receiveEvent and used in onDestroy, so the three places must
        // stay in step.
        timeTaskEvent?.type = "pwd_reset_type"

        countTimeUtils = CountTimeUtils()
    }

    override fun getChildPresent(): VerifyPresenter {
        return VerifyPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the countdown registered under the tag set in initView once the screen is
        // gone.
        CountTimeUtils.remove("pwd_reset_type")
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: BaseEvent) {
        // Events other than countdown events are ignored.
        timeTaskEvent = event as? TimeTaskEvent ?: return
        if ("pwd_reset_type" == timeTaskEvent!!.type) {
            // For example, a count of 42 shows "42s" and keeps the button disabled. A count of 0
            // shows "重新获取" and enables the button again.
            if (timeTaskEvent!!.count.toInt() == 0) {
                mSend.text = "重新获取"
                mSend.isEnabled = true
            } else {
                mSend.isEnabled = false
                mSend.text = "${timeTaskEvent!!.count}s"
            }
        }
    }

    override fun getLayoutID(): Int = R.layout.mine_activity_verify

}
