/*
 * Changes the login password with a verification code. Clicks on send or confirm go to
 * ModifyPwdPresenter, which reads the typed fields through the getters and answers through
 * sendSuccess, sendFail and setSendEnable. A successful code send starts a 60-second countdown in
 * CountTimeUtils. Its ticks arrive as TimeTaskEvent through the event bus and set the send
 * button's label and enabled state. A finished change opens the result screen.
 */
package com.elrazo.hkshanghutong.view.user.activity.modify.pwd

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import kotlinx.android.synthetic.main.user_activity_modify_pwd.*

/**
 * 修改登录密码
 * */
class ModifyPwdActivity: BackBaseActivity<ModifyPwdContract.View, ModifyPwdPresenter>(), ModifyPwdContract.View{

    private var timeTaskEvent: TimeTaskEvent ?= null
    // Tag that marks countdown events as this screen's. It is used when the timer starts, when
    // received events are filtered and when onDestroy removes the timer.
    private val TIME_TASK_PWD_RESET = "pwd_reset_type"
    private var countTimeUtils: CountTimeUtils?= null

    override fun sendSuccess(it: VerifyCodeInfo, isFinish: Boolean) {
        showToast(it.msg)
        if (isFinish){
            NavigationManager.goToModifyPwdResultActivity(this, mDeliveryData)
        }else{
            // timeTaskEvent is created in initView, so it is set before any send can succeed.
            // After ticks arrive, it holds the last TimeTaskEvent received.
            countTimeUtils?.startNormalCountDownTime(60, timeTaskEvent!!, null)
        }
    }

    override fun sendFail(it: VerifyCodeInfo) {
        // The send button is re-enabled so the user can ask for a code again after a failed send.
        mSend.isEnabled = true
        showToast(it.msg)
    }

    override fun setSendEnable() {
        mSend.isEnabled = true
    }

    override fun getOldPwd(): String = mOldPwd.getText().toString()

    override fun getNewPwd(): String = mNewPwd.getText().toString()

    override fun getConPwd(): String = mConfirmPwd.text.toString()

    override fun getCode(): String = mCode.text.toString()

    override fun onMultiClick(v: android.view.View) {
        when(v.id){
            R.id.mSend -> {
                mPresenter?.sendCode()
            }
            R.id.mConfirm -> {
                mPresenter?.modifyPwd()
            }
        }
    }

    override fun getLayoutID() = R.layout.user_activity_modify_pwd

    override fun initView() {
        super.initView()

        setActionBarCommonTitle(resources.getString(R.string.mine_modify_login_pwd))
        timeTaskEvent =  TimeTaskEvent()
        timeTaskEvent!!.type = TIME_TASK_PWD_RESET
        countTimeUtils = CountTimeUtils()
    }

    override fun initListener() {
        super.initListener()

        mConfirm.setOnClickListener(this)
        mSend.setOnClickListener(this)
    }

    override fun getChildPresent() = ModifyPwdPresenter()

    override fun isRegisterEventBus() = true

    override fun receiveEvent(event: BaseEvent) {
        // Any TimeTaskEvent replaces the stored one before the type check, and other events are
        // ignored. For example, count 0 restores the re-acquire label and enables send, while
        // count 42 disables send and shows "42s".
        timeTaskEvent = event as? TimeTaskEvent ?: return
        if (TIME_TASK_PWD_RESET == timeTaskEvent!!.type){
            if (timeTaskEvent!!.count.toInt() == 0){
                mSend.text = resources.getString(R.string.res_reacquire)
                mSend.isEnabled = true
            }else{
                mSend.isEnabled = false
                mSend.text = "${timeTaskEvent!!.count}s"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the countdown registered under this screen's tag when the screen is destroyed.
        CountTimeUtils.remove(TIME_TASK_PWD_RESET)
    }
}
