/*
 * Runs the forgot-password screen, where the user enters a phone number, gets a verification code
 * and sets a new password. Tapping Send disables the button and asks the presenter to look up the
 * phone's OEM accounts. With one OEM the code is sent at once; with several, an OEM chooser screen
 * opens and its choice comes back through receiveEvent before the code is sent. A successful send
 * starts a 60-second countdown whose events relabel Send. Confirm submits the reset using the
 * shared oemUid and closes the screen on success.
 */
package com.elrazo.hkshanghutong.view.user.activity.pwd

import android.os.Build
import android.text.TextUtils
import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.user.LoginAccountResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ColumnsOemEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PhoneUtils


import kotlinx.android.synthetic.main.user_activity_forget_pwd.*
import per.goweii.actionbarex.common.OnActionBarChildClickListener

class ForgetPwdActivity : BaseActivity<ForgetPwdContract.View, ForgetPwdPresenter>(), ForgetPwdContract.View{

    /**
     * 成功获取 OemID
     */
    private var oemUid :String? = null

    /**
     * 验证码倒计时
     */
    private var timeTaskEvent :TimeTaskEvent?=null

    /**
     * Runs the 60-second resend countdown; its entry under "pwd_reset_type" is removed in
     * onDestroy.
     */
    private var countTimeUtils:CountTimeUtils?=null

    /**
     * 登录类型，作为 isService 参数提交
     */
    private var userLoginType :String? = "0"

    override fun initView() {
        super.initView()
        setTitle(resources.getString(R.string.user_forget_pwd))
        modifyStatusColor()

        // Code and type must match the checks in receiveEvent, or countdown ticks for this screen
        // are ignored.
        timeTaskEvent = TimeTaskEvent()
        timeTaskEvent!!.code = 1000004
        timeTaskEvent!!.type = "pwd_reset_type"
        countTimeUtils = CountTimeUtils()

        val mReceiverData = mReceiverData
        userLoginType = mReceiverData?.getString("LOGIN_TYPE")
    }

    override fun initListener() {
        super.initListener()
        mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(view: View) {
                this@ForgetPwdActivity.finish()
            }
        })
        mSend.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        when(v.id){
            R.id.mSend->{
                // Disabled before the lookup so a second tap can't start another; setSendEnable,
                // loginAccountFail and an empty OEM list each turn it back on.
                mSend.setEnabled(false)
                mPresenter?.loginAccunt()
            }
            com.pos.fuyu.R.id.mConfirm->{
                mPresenter?.forgetsPwd()
            }
            else ->{}
        }
    }

    override fun receiveEvent(event: BaseEvent) {
        // 设置验证码按钮
        if (event.code == 1000004) {
            timeTaskEvent = event as TimeTaskEvent
            if ("pwd_reset_type" == timeTaskEvent!!.type) {
                // A count of 0 ends the countdown: the label becomes the reacquire text and Send
                // is usable again; any other count shows seconds left, for example "42s".
                if (timeTaskEvent!!.count.toInt() == 0) {
                    mSend.text = resources.getString(R.string.res_reacquire)
                    mSend.setEnabled(true)
                } else {
                    mSend.setEnabled(false)
                    mSend.setText("" + timeTaskEvent!!.count + "s")
                }
            }
        }

        if (event.code == 1000010) {
            event as ColumnsOemEvent
            // Only a selection tagged with source "1", the OEM_SOURCE this screen passes to the
            // chooser, triggers a code send here.
            if("1" == event.source){
                if (event.oemUid.isNullOrBlank()){
                    showToast("OemID为空的异常")
                }else{
                    oemUid = event.oemUid
                    mPresenter?.sendCode(oemUid)
                }
            }
        }
    }

    override fun loginAccountSuccess(it: LoginAccountResponse.LoginOemInfo) {
        // An empty OEM list only turns Send back on.
        if(it.oems.isNotEmpty()){
            if(it.oems.size == 1){
                oemUid = it.oems[0].oemUid
                mPresenter?.sendCode(oemUid)
            }else{
                // Several OEMs: the list and source tag go to the chooser, and Send stays disabled
                // until a choice arrives as event 1000010.
                mDeliveryData?.run {
                    putString("OEM_SOURCE", "1")
                }
                mDeliveryData?.run {
                    putSerializable("LoginID_OEM_COLUMNS", it.oems)
                }
                NavigationManager.goToColumnsOemActivity(this, mDeliveryData)
            }
        }else{
            mSend.setEnabled(true)
        }
    }

    override fun loginAccountFail(msg: String?) {
        mSend.setEnabled(true)
        showToast(msg)
    }

    /**
     * isFinish is true only when the presenter's last request was the password reset, so a
     * finished reset closes the screen while a sent code starts the countdown.
     */
    override fun sendSuccess(it: VerifyCodeInfo,isFinish:Boolean) {
        mSend.setEnabled(true)
        showToast(it.msg)
        if (isFinish){
            finish()
        }else{
            //开始短信验证码倒计时
            countTimeUtils?.startNormalCountDownTime(60, timeTaskEvent!!, null)
        }
    }

    override fun sendFail(it: VerifyCodeInfo) {
        mSend.setEnabled(true)
        showToast(it.msg)
    }

    override fun setSendEnable() {
        mSend.setEnabled(true)
    }


    override fun getChildPresent(): ForgetPwdPresenter = ForgetPwdPresenter()

    override fun getLayoutID(): Int = R.layout.user_activity_forget_pwd

    override fun isRegisterEventBus(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        // Clears the countdown stored under this screen's event type once the screen is gone.
        CountTimeUtils.remove("pwd_reset_type")
    }


    override fun getPwd(): String = mPwd.text.toString()

    override fun getConPwd(): String = mConfirmPwd.text.toString()

    override fun getPhone(): String = mPhone.text.toString()

    override fun getCode(): String = mCode.text.toString()

    override fun getLocation(): String = ""

    /**
     * "2" for tablets, "1" for any other device.
     */
    override fun getDeviceType(): String = if (PhoneUtils.isPad(this)) "2" else "1"

    /**
     * An empty serial is sent when no IMEI is available.
     */
    override fun getDeviceSN(): String = if (TextUtils.isEmpty(PhoneUtils.getIMEI(MyApp.mContext))) "" else PhoneUtils.getIMEI(this)

    override fun getDeviceOSVer(): String = Build.VERSION.RELEASE

    override fun getLoginType(): String = userLoginType.toString()

    override fun getOemUid(): String? = oemUid
}
