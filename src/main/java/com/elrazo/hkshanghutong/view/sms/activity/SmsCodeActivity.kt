/*
 * Runs the SMS verification step of a payment for three sources, "ORDER", "TELLER" and "SCORE",
 * which it reads with the codes and amount from mReceiverData in initView. initData sets the
 * labels from mSource and amount, so it needs initView to have run first. The send button asks the
 * presenter for a code, a success starts a 60-step countdown, and receiveEvent updates the button
 * from TimeTaskEvent counts of type "pwd_reset_type". The input callbacks keep the latest entry in
 * smsCode, and confirm passes it to memPayConfirm. The success callbacks open a result screen and
 * close the screens of that source's flow.
 */
package com.elrazo.hkshanghutong.view.sms.activity

import android.annotation.SuppressLint
import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.home.hysj.MemOrderPayResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.score.ScorePayConfirmResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.home.activity.header.hysj.HysjActivity
import com.elrazo.hkshanghutong.view.home.activity.header.spcg.SpcgActivity
import com.elrazo.hkshanghutong.view.home.activity.tellerConsole.TellerConsoleActivity
import com.elrazo.hkshanghutong.view.order.activity.order.OrderActivity
import com.elrazo.hkshanghutong.view.score.activity.cashier.CashierDeskActivity
import com.elrazo.hkshanghutong.view.score.activity.detail.ProductsDetailActivity
import com.elrazo.hkshanghutong.view.score.activity.order.ScoreOrderActivity
import com.jyn.vcview.VerificationCodeView
import com.wynsbin.vciv.VerificationCodeInputView
import kotlinx.android.synthetic.main.sms_activity_sms.*

//短信验证码页面
class SmsCodeActivity : BaseActivity<SmsCodeContract.View, SmsCodePresenter>(), SmsCodeContract.View,
    VerificationCodeView.OnCodeFinishListener, VerificationCodeInputView.OnInputListener {

    // Filled from mReceiverData in initView; the presenter reads the codes and source through the
    // getters below.
    private var mOrderCode: String? = null
    private var mPayCode: String? = null
    private var mMbrCode: String? = null
    private var mSource: String? = null
    private var amount: String? = null

    // Holds whatever the input callbacks delivered last, possibly null or only part of a code.
    private var smsCode: String? = null
    private var countTimeUtils: CountTimeUtils? = null
    // Created in initView with type "pwd_reset_type" and handed to each countdown start;
    // receiveEvent replaces it with every TimeTaskEvent it receives.
    private var timeTaskEvent: TimeTaskEvent? = null
    private var mobile: String? = null

    // Passes mDeliveryData on as received, then closes the cashier, score order and product detail
    // screens before this one.
    override fun scorePayConfirmSuccess(it: ScorePayConfirmResponse.MemPayConfirmInfo) {
        NavigationManager.goToExchangeResultActivity(this, mDeliveryData)
        AppManager.finishActivity(CashierDeskActivity::class.java)
        AppManager.finishActivity(ScoreOrderActivity::class.java)
        AppManager.finishActivity(ProductsDetailActivity::class.java)
        finish()
    }

    override fun scorePayConfirmFail(msg: String?) {
        showToast(msg)
    }

    //账户支付确认成功
    override fun payConfirmSuccess() {
        mDeliveryData?.putString("PAY_TITLE", "支付结果") //标题
        mDeliveryData?.putString("PAY_RESULT", "支付成功") //文字描述
        mDeliveryData?.putString("PAY_STATUS", "1") //1：成功
        NavigationManager.goToPayResultActivity(this, mDeliveryData)
        AppManager.finishActivity(OrderActivity::class.java)
        AppManager.finishActivity(SpcgActivity::class.java)
        AppManager.finishActivity(TellerConsoleActivity::class.java)
        finish()
    }

    //会员消费确认成功
    override fun memPayConfirmSuccess() {
        mDeliveryData?.putString("PAY_TITLE", "支付结果") //标题
        mDeliveryData?.putString("PAY_RESULT", "支付成功") //文字描述
        mDeliveryData?.putString("PAY_STATUS", "1") //1：成功
        NavigationManager.goToPayResultActivity(this, mDeliveryData)
        AppManager.finishActivity(HysjActivity::class.java)
        AppManager.finishActivity(TellerConsoleActivity::class.java)
        finish()
    }

    // Unlike scorePayConfirmFail, this also empties the code field so the user must enter the code
    // again.
    override fun memPayConfirmFail(msg: String?) {
        showToast(msg)
        mVCI.clearCode()
    }

    //账户支付获取验证码成功
    override fun productPaySuccess(it: AliPayResponse.AliPayInfo) {
        // Relies on initView having created timeTaskEvent; mSend stays disabled from the click
        // until the count reaches 0.
        countTimeUtils?.startNormalCountDownTime(60, timeTaskEvent!!, null)
        showToast(it.msg)
    }

    //账户支付获取验证码失败
    override fun productPayFail(msg: String?) {
        showToast(msg)
        // Re-enabled so the user can request a code again, since no countdown was started.
        mSend.isEnabled = true
    }

    //会员支付获取验证码成功
    override fun memOrderPaySuccess(it: MemOrderPayResponse.MemOrderPayInfo) {
        countTimeUtils?.startNormalCountDownTime(60, timeTaskEvent!!, null)
        showToast(it.msg)
    }

    //会员支付获取验证码失败
    override fun memOrderPayFail(msg: String?) {
        showToast(msg)
        mSend.isEnabled = true
    }

    override fun getLayoutID(): Int {
        return R.layout.sms_activity_sms
    }

    override fun getOrderCode(): String? {
        return mOrderCode
    }

    override fun getMbrCode(): String? {
        return mMbrCode
    }

    override fun getPayCode(): String? {
        return mPayCode
    }

    override fun getSource(): String? {
        return mSource
    }

    override fun initData() {
        super.initData()
        // Every source other than "SCORE", including null, gets the account labels; for example
        // amount "12.50" shows "¥ 12.50" here and "12.50  积分" for "SCORE".
        if (mSource != "SCORE") {
            tv1.text = "账户支付"
            mConfirm.text = "确认支付"
            mAmountTV.text = "¥ $amount"
        } else {
            tv1.text = "积分支付"
            mConfirm.text = "确认兑换"
            mAmountTV.text = "$amount  积分"
        }
    }

    override fun initView() {
        super.initView()
        mOrderCode = mReceiverData?.getString("Teller_OR_Order_ORDER_CODE")
        mPayCode = mReceiverData?.getString("Teller_OR_Order_PAY_CODE")
        mMbrCode = mReceiverData?.getString("Teller_OR_Order_MBR_CODE")
        mSource = mReceiverData?.getString("Teller_OR_Order_SOURCE")
        amount = mReceiverData?.getString("Teller_OR_Order_AMOUNT")

        // This type string must match the one checked in receiveEvent and removed in onDestroy.
        timeTaskEvent = TimeTaskEvent()
        timeTaskEvent?.type = "pwd_reset_type"
        countTimeUtils = CountTimeUtils()

        mobile = SPUtils.getUserInfo()?.mobile
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mClose -> finish()
            R.id.mSend -> {
                // Disabled before the request so repeated taps send no extra requests; a failure,
                // an unknown source or a count of 0 enables it again.
                mSend.isEnabled = false
                when (getSource()) {
                    "ORDER", "SCORE" -> {
                        mPresenter?.pay()
                    }
                    "TELLER" -> {
                        mPresenter?.memOrderPay()
                    }
                    else -> mSend.isEnabled = true
                }
            }
            R.id.mConfirm -> { //会员确认支付
                // The same call is made for every source, with smsCode exactly as last entered.
                mPresenter?.memPayConfirm(smsCode)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mClose.setOnClickListener(this)
        mSend.setOnClickListener(this)
        mConfirm.setOnClickListener(this)

        mVCI.setOnInputListener(this)
    }

    override fun getChildPresent(): SmsCodePresenter {
        return SmsCodePresenter()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the countdown registered under the same type string used in initView.
        CountTimeUtils.remove("pwd_reset_type")
    }

    @SuppressLint("SetTextI18n")
    override fun receiveEvent(event: BaseEvent) {
        // Every received countdown event replaces timeTaskEvent; other events are ignored. Only
        // events of type "pwd_reset_type" change the views.
        timeTaskEvent = event as? TimeTaskEvent ?: return
        // A count of 0 enables mSend again; any other count, such as 45, shows "45s" and keeps it
        // disabled.
        if ("pwd_reset_type" == timeTaskEvent!!.type) {
            when (timeTaskEvent!!.count.toInt()) {
                0 -> {
                    mSend.text = resources.getString(R.string.res_reacquire)
                    mSend.isEnabled = true
                }
                else -> {
                    mSend.isEnabled = false
                    mSend.text = "${timeTaskEvent!!.count}s"
                    if (!mobile.isNullOrBlank()) {
                        // For example, "12345678901" becomes "123****8901"; a number without
                        // eleven consecutive digits is shown unchanged.
                        mPhone.text = "验证码已发送至: ${mobile?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")}"
                    } else {
                        mPhone.text = ""
                    }
                }
            }
        }
    }

    // Both input widgets' callbacks overwrite smsCode, so confirm uses whichever content arrived
    // last.
    override fun onComplete(view: View?, content: String?) {
        smsCode = content
    }

    override fun onTextChange(view: View?, content: String?) {
        smsCode = content
    }

    override fun onInput(code: String?) {
        smsCode = code
    }

    override fun onComplete(code: String?) {
        smsCode = code
    }

    // Closes this screen and the flow's screens for the current source; for any other source,
    // including null, nothing is called and the screen stays open.
    override fun onBackPressed() {
        when (getSource()) {
            "ORDER" -> {
                finish()
                AppManager.finishActivity(OrderActivity::class.java)
                AppManager.finishActivity(SpcgActivity::class.java)
                AppManager.finishActivity(TellerConsoleActivity::class.java)
            }

            "TELLER" -> {
                finish()
                AppManager.finishActivity(HysjActivity::class.java)
                AppManager.finishActivity(TellerConsoleActivity::class.java)
            }

            "SCORE" -> {
                finish()
                AppManager.finishActivity(CashierDeskActivity::class.java)
                AppManager.finishActivity(ScoreOrderActivity::class.java)
                AppManager.finishActivity(ProductsDetailActivity::class.java)
            }
        }
    }


}
