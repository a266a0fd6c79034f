/*
 * Screen for binding a new payment card. It shows the masked stored name and account number,
 * collects the card, phone and code, and hands button taps to the presenter. The presenter reads
 * those fields back through code, phone and card, then reports results through sendSuccess,
 * sendFail or the bind callbacks. A successful code send starts a 60-second countdown whose ticks
 * arrive as TimeTaskEvents in receiveEvent, which sets the send button's text and enabled state.
 * onDestroy removes that countdown by its type string.
 */
package com.elrazo.hkshanghutong.view.quick.activity.card.add

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import kotlinx.android.synthetic.main.quick_activity_modify_card.*

class QuickAddCardActivity : BackBaseActivity<QuickAddCardContract.View, QuickAddCardPresenter>(), QuickAddCardContract.View {

    // Carries the type string that tags this screen's countdown. It is created in initView, before
    // any send can happen, and is replaced by each TimeTaskEvent received.
    private var timeTaskEvent: TimeTaskEvent? = null
    private var countTimeUtils: CountTimeUtils? = null

    override fun onlineBindCardSuccess(it: OnlineBindCardResponse.OnlineBindCardInfo) {
        val dialog = CommonDialogFragment.CommonDialogBuilder()
                .setMessage("付款卡绑定成功！！")
                .setTitle("绑卡成功")
                .setConfirmBtn("完成"){
                    finish()
                }
                .isAutoDismiss(true).build()
        dialog.show(supportFragmentManager, "test")
    }

    override fun onlineBindCardFail(it: OnlineBindCardResponse.OnlineBindCardInfo) {
        val dialog = CommonDialogFragment.CommonDialogBuilder()
                .setMessage("非常抱歉，您的银行卡未审核通过，请尝试重新绑卡！")
                .setTitle("绑卡失败")
                .setConfirmBtn("重新绑卡") {
                }
                .isAutoDismiss(true).build()
        dialog.show(supportFragmentManager, "test")
    }

    override fun sendSuccess(it: VerifyCodeInfo) {
        showToast(it.msg)
        // Relies on initView having created timeTaskEvent; the countdown then reports each tick
        // back through receiveEvent.
        countTimeUtils?.startNormalCountDownTime(60, timeTaskEvent!!,null)
    }

    override fun sendFail(it: VerifyCodeInfo) {
        mSend.isEnabled = true
        showToast(it.msg)
    }

    override fun setSendEnable() {
        mSend.isEnabled = true
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("新增付款卡")
        mRealName.text =StringUtils.nameDesensitization(SPUtils.getValue("Home_REAL_NAME"))
        mAccountNo.text =StringUtils.hideCardNo(SPUtils.getValue("Home_ACCOUNT_NO"))
    }

    override fun initView() {
        super.initView()
        timeTaskEvent = TimeTaskEvent()
        timeTaskEvent?.type = "send_code_type_quick_add_card"
        countTimeUtils = CountTimeUtils()
    }

    override fun onMultiClick(v: View) {
        if(v.id == R.id.mSend){
            // The button is disabled before the request so repeated taps cannot send twice.
            // sendFail, setSendEnable or the countdown reaching zero enable it again.
            mSend.isEnabled = false
            mPresenter?.sendCode()
        }else if(v.id == R.id.mSlNext){
            mPresenter?.onlineBindCard()
        }
    }

    override fun initListener() {
        super.initListener()
        mSend.setOnClickListener(this)
        mSlNext.setOnClickListener(this)
    }

    override val code: String
        get() = "${mCode.text}"

    override val phone: String
        get() = "${mPhone.text}"

    override val card: String
        get() = "${mCard.text}"

    override fun getChildPresent(): QuickAddCardPresenter =QuickAddCardPresenter()

    override fun getLayoutID(): Int {
        return R.layout.quick_activity_modify_card
    }

    override fun isRegisterEventBus(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same type string set in initView, so the running countdown is dropped along
        // with the screen.
        CountTimeUtils.remove("send_code_type_quick_add_card")
    }


    // Events that are not TimeTaskEvents are ignored. For this screen's type, a count of 0
    // restores the button with the reacquire text, while a count of 42 shows "42s" with the button
    // disabled.
    override fun receiveEvent(event: BaseEvent) {
        timeTaskEvent = event as? TimeTaskEvent ?: return
        if ("send_code_type_quick_add_card" == timeTaskEvent?.type) {
            if (timeTaskEvent?.count!!.toInt()== 0) {
                mSend.text = resources.getString(R.string.res_reacquire)
                mSend.isEnabled = true
            } else {
                mSend.isEnabled = false
                mSend.text = "${timeTaskEvent?.count}s"
            }
        }
    }
}
