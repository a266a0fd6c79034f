/*
 * Confirms the stored reserved mobile number with an SMS code before the pay-password screens. The
 * send button asks the presenter for a code, and the presenter answers through sendSuccess,
 * sendFail or setSendEnable. On success a 60-second CountTimeUtils countdown starts. Its ticks
 * arrive as TimeTaskEvent in receiveEvent, which updates the button label. The next button checks
 * the six-digit code and forwards it with codeType.
 */
package com.elrazo.hkshanghutong.view.mine.activity.modifyPasswordVerifyCode

import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import kotlinx.android.synthetic.main.mine_modify_pwd_verify_code_activity.*

class ModifyPasswordVerifyCodeActivity : BackBaseActivity<ModifyPasswordVerifyCodeContract.View,
        ModifyPasswordVerifyCodePresenter>(), ModifyPasswordVerifyCodeContract.View {

    private var codeType = ""
    private var phone = ""
    private var countTimeUtils: CountTimeUtils? = null
    // Tagged pwd_reset_type in initView, and replaced by each matching event that receiveEvent
    // gets. sendSuccess passes it to the countdown, so initView must have run before a send
    // succeeds.
    private var timeTaskEvent: TimeTaskEvent? = null

    override fun sendSuccess(it: VerifyCodeInfo) {
        // The button stays disabled from the click, and the countdown keeps it disabled until it
        // reaches zero.
        countTimeUtils?.startNormalCountDownTime(60L, timeTaskEvent!!, null)
        showToast(it.msg)
    }

    override fun sendFail(it: VerifyCodeInfo) {
        mSend.isEnabled = true
        showToast(it.msg)
    }

    override fun setSendEnable() {
        mSend.isEnabled = true
    }

    override fun getType(): String = codeType

    override fun getPhone(): String = phone.toString()

    override fun getLayoutID(): Int = R.layout.mine_modify_pwd_verify_code_activity

    override fun initView() {
        super.initView()
        timeTaskEvent = TimeTaskEvent()
        timeTaskEvent?.type = "pwd_reset_type"
        countTimeUtils = CountTimeUtils()
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("验证当前手机")
        phone = SPUtils.getValue("reservedMobile").toString()
        // Masks the middle four digits of an 11-digit run, so 13812345678 becomes 138****5678. A
        // string with no run of 11 digits is shown unchanged.
        mPhone.text = phone.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        // A missing key yields the string "null", which matches no branch in onMultiClick.
        codeType = mReceiverData?.getString("codeType").toString()
        val payPasswdStatus = mReceiverData?.getString("PayPasswdStatus").toString()
        if (payPasswdStatus == "1") {
            mShowToast.visibility = View.VISIBLE
        } else {
            mShowToast.visibility = View.GONE
        }

    }

    override fun initListener() {
        super.initListener()
        mSend.setOnClickListener(this)
        mNextBtn.setOnClickListener(this)
    }

    override fun getChildPresent(): ModifyPasswordVerifyCodePresenter = ModifyPasswordVerifyCodePresenter()

    override fun onDestroy() {
        super.onDestroy()
        CountTimeUtils.remove("pwd_reset_type")
    }


    override fun receiveEvent(event: BaseEvent) {
        // Events of other types are ignored and leave the field unchanged.
        timeTaskEvent = event as? TimeTaskEvent ?: return
        when (timeTaskEvent!!.type) {
            "pwd_reset_type" -> {
                // For example, count 42 shows "42s" with the button disabled, and 0 restores the
                // re-acquire text and re-enables the button.
                if (timeTaskEvent!!.count.toInt() != 0) {
                    mSend.isEnabled = false
                    mSend.text = "${timeTaskEvent!!.count}s"
                } else {
                    mSend.text = resources.getString(R.string.res_reacquire)
                    mSend.isEnabled = true
                }
            }
        }
    }

    override fun isRegisterEventBus() = true

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mNextBtn -> {
                // checkParams returns true when the input is invalid, so true means stop here.
                if (checkParams()) {
                    return
                }
                mDeliveryData?.putString("verifyCode", mCode.text.toString())
                mDeliveryData?.putString("codeType", codeType)
                // Codes other than 13, 14 and 15 store the data but navigate nowhere.
                when (codeType) {

                    //设置支付密码
                    "13" ->
                        NavigationManager.goToPayPasswordSettingActivity(this, mDeliveryData)

                    //修改支付密码
                    "14" ->
                        NavigationManager.goToPayPasswordModifyActivity(this, mDeliveryData)

                    "15" ->
                        NavigationManager.goToPayPasswordSettingActivity(this, mDeliveryData)

                }
            }
            R.id.mSend -> {
                // Disabled before the request so repeated taps cannot send twice. setSendEnable
                // re-enables it on a validation failure, and sendFail does so on a failed reply.
                mSend.isEnabled = false
                mPresenter?.sendCode()

            }
        }

    }

    private fun checkParams(): Boolean {
        val code = mCode.text.toString()
        // For example, "" or spaces fail here, "12345" fails the length check below, and "123456"
        // passes.
        if (code.isBlank()) {
            showToast("请输入短信验证码")
            return true
        }
        if (mCode.text.toString().length != 6) {
            showToast("请输入6位的验证码")
            return true
        }
        return false
    }
}
