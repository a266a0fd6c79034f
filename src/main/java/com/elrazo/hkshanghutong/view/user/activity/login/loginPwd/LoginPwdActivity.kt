/*
 * Runs a phone-number login screen with a password mode and an SMS-code mode, acting as the View
 * for LoginPwdPresenter, which reads the inputs through the getters here and answers through the
 * success and fail callbacks. Pressing login starts an account lookup that returns OEM entries.
 * One entry leads straight to login, while several open a picker whose choice comes back as an
 * EventBus event. A successful login stores the user, phone and login type, opens the next screen
 * and closes this one. Text watchers keep three input flags that gate the login button, and a
 * countdown timer throttles the send-code button.
 */
package com.elrazo.hkshanghutong.view.user.activity.login.loginPwd

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import com.androidkun.xtablayout.XTabLayout
import com.eidlink.face.FaceSdkManager
import com.eidlink.face.inter.OnGetResultListener
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.PermissionsActivity
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.user.LoginAccountResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateFaceAuthResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ColumnsOemEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.user.activity.choice.ChoiceLoginActivity
import com.elrazo.hkshanghutong.dialog.ChangeHostDialog

import java.util.HashMap

import kotlinx.android.synthetic.main.user_activity_login_pwd.*

import per.goweii.actionbarex.common.OnActionBarChildClickListener

class LoginPwdActivity : PermissionsActivity<LoginPwdContract.View, LoginPwdPresenter>(), LoginPwdContract.View{

    /**
     * Created in onResume and cancelled in onPause, so a countdown interrupted by leaving the
     * screen does not resume; the send button is simply re-enabled.
     */
    private var timeOut: TimeCount? = null
    /**
     * Holds the single READ_PHONE_STATE permission; manifestDesc below gives its description at
     * the same index.
     */
    private val manifestList = arrayOf(android.Manifest.permission.READ_PHONE_STATE)
    private val manifestDesc = arrayOf("申请手机信息权限")
    /**
     * True means password mode and false means SMS mode. The tab listener flips this value on
     * every selection instead of reading which tab was chosen.
     */
    private var mChoiceLoginStatus = true//登录切换
    /**
     * Toggled by the myServiceProvider button. Login success reads it to pick the destination and
     * saves it under LOGIN_TYPE.
     */
    private var userLoginType = "0" //0已有用户金账簿登录--1服务商用户登录
    /**
     * Filled from the chosen OEM entry, either directly in loginAccountSuccess or through
     * receiveEvent, before the presenter's login runs.
     */
    private var userType = ""
    /**
     * Agreement checkbox state. The login button click refuses to proceed while this is false.
     */
    private var isCheck=false





    override fun getLoginType(): String {
        return userLoginType
    }

    /**
     * These flags are recomputed by the text watchers in initView. The login button is enabled
     * only when the phone flag is set together with either the password flag or the SMS flag.
     */
    private var isInputPhone = false
    private var isInputPwd = false
    private var isInputSms = false

    /**
     * Re-enables the button that the mSend click disabled, then starts the 60-second countdown,
     * which disables it again on its first tick.
     */
    override fun sendSuccess(it: VerifyCodeInfo) {
        mSend.isEnabled = true
        showToast("验证码已发送，5分钟内有效")
        timeOut?.start()
    }

    override fun sendFail(it: VerifyCodeInfo) {
        mSend.isEnabled = true
        showToast(it.msg)
    }

    override fun setSendEnable() {
        mSend.isEnabled = true
    }

    /**
     * Set only in startFace's success callback, so the face-auth result handlers can save the user
     * that the face token belongs to.
     */
    private var userInfo: UserResponse.UserInfo? = null

    /**
     * Follows the same storage and routing steps as loginSuccess, but for the user kept from
     * startFace, and without setting isTourist.
     */
    override fun checkFaceAuthResultSuccess(it: UpdateFaceAuthResponse.UpdateFaceAuthInfo) {
        showToast(it.msg)
        userInfo?.mobile=getPhone()
        SPUtils.setUserInfo(userInfo)
        SPUtils.setValue("PHONE", getPhone())
        val oemUid = SPUtils.getValue("OEM_UID")
        // A fixed phone number or a fixed stored OEM_UID sends the user to the detection screen
        // instead of either main screen.
        if (getPhone()=="13900000000"||oemUid=="10012106191810002379"){
            NavigationManager.goToDetectionActivity(this, getMDeliveryData())
        }else{
            if (userLoginType=="1"){
                //服务商用户
                NavigationManager.goToServiceProMainActivity(this, getMDeliveryData())
            }else{
                //普通用户
                NavigationManager.goToMainActivity(this, getMDeliveryData())
            }
        }

        // Clears the three saved Change* objects for the newly logged-in user.
        PreferenceUtil.getInstance(this).setObject("ChangeSmallInfo", null)
        PreferenceUtil.getInstance(this).setObject("ChangeCompanyInfo", null)
        PreferenceUtil.getInstance(this).setObject("ChangeCorporationInfo", null)
        SPUtils.setValue("LOGIN_TYPE", userLoginType)
        // Closes the choice screen that sits below this one, so going back after login does not
        // return to the login flow.
        AppManager.finishActivity(ChoiceLoginActivity::class.java)
        finish()
    }
    /**
     * Drops the kept user so a later success cannot save stale data.
     */
    override fun checkFaceAuthResultFail(msg: String?) {
        showToast(msg)
        this.userInfo=null
    }

    /**
     * With exactly one OEM entry, login starts right away with its uid. With several, the list
     * goes to the picker tagged OEM_SOURCE "0", which receiveEvent matches. An empty list does
     * nothing.
     */
    override fun loginAccountSuccess(it: LoginAccountResponse.LoginOemInfo) {
        if (it.oems.isNotEmpty()) {
            if (it.oems.size == 1) {
                val oemUid = it.oems[0].oemUid
                userType = it.oems[0].userType.toString()
                getMPresenter()?.login(oemUid)
                SPUtils.setValue("OEM_UID", oemUid)
            } else {
                getMDeliveryData()?.putString("OEM_SOURCE", "0")
                getMDeliveryData()?.putSerializable("LoginID_OEM_COLUMNS", it.oems)
                NavigationManager.goToColumnsOemActivity(this@LoginPwdActivity, getMDeliveryData())
            }
        }
    }

    override fun loginAccountFail(msg: String?) {
        showToast(msg)
    }

    /**
     * The stored mobile comes from the phone field rather than the response, so that field must
     * still hold the number used to log in.
     */
    override fun loginSuccess(userInfo: UserResponse.UserInfo) {
        showToast(userInfo.msg)
        //存储手机号手机号字段
        userInfo.mobile=getPhone()
        SPUtils.setUserInfo(userInfo)
        SPUtils.setValue("PHONE", getPhone())
        val oemUid = SPUtils.getValue("OEM_UID")
        //登录成功存储数据
        if (getPhone()=="13900000000"||oemUid=="10012106191810002379"){
            NavigationManager.goToDetectionActivity(this, getMDeliveryData())
        }else{
            if (userLoginType=="1"){
                //服务商用户
                NavigationManager.goToServiceProMainActivity(this, getMDeliveryData())
            }else{
                //普通用户
                SPUtils.setValue("isTourist", "false")
                NavigationManager.goToMainActivity(this, getMDeliveryData())
            }
        }
        PreferenceUtil.getInstance(this).setObject("ChangeSmallInfo", null)
        PreferenceUtil.getInstance(this).setObject("ChangeCompanyInfo", null)
        PreferenceUtil.getInstance(this).setObject("ChangeCorporationInfo", null)
        SPUtils.setValue("LOGIN_TYPE", userLoginType)
        AppManager.finishActivity(ChoiceLoginActivity::class.java)
        finish()
    }

    override fun loginFail(it: UserResponse.UserInfo) {
        showToast(it.msg)
    }

    override fun getDeviceType(): String {
        // Returns "2" for a tablet and "1" for any other device.
        return if (PhoneUtils.isPad(this)) {
            "2"
        } else {
            "1"
        }
    }

    override fun getDeviceSN(): String {
        // Returns an empty string when no IMEI can be read, so the presenter always gets a
        // non-null value.
        return if (!TextUtils.isEmpty(PhoneUtils.getIMEI(MyApp.mContext))) {
            PhoneUtils.getIMEI(this)
        } else {
            ""
        }
    }

    override fun getDeviceOSVer(): String {
        return android.os.Build.VERSION.RELEASE
    }

    override fun getUserType(): String {
        return userType
    }


    override fun getPhone(): String {
        return mPhone.text.toString()
    }

    override fun getPwd(): String {
        return mPwd.text.toString()
    }

    override fun getLoginStatus(): Boolean {
        return mChoiceLoginStatus

    }

    /**
     * Shows the section for the chosen mode and clears that mode's field. The clear fires its
     * watcher, which resets the matching flag and disables login until the field is filled again.
     */
    private fun initViewData(b: Boolean) {
        if (b) {
            mPwdLL.visibility = View.VISIBLE
            mSmsLL.visibility = View.GONE
            mPwd.setText("")

        } else {
            mSmsLL.visibility = View.VISIBLE
            mPwdLL.visibility = View.GONE
            mCode.setText("")
        }
    }


    override fun getCode(): String {
        return mCode.text.toString()
    }

    override fun getLocation(): String {
        return ""
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            // Login runs only after the agreement box is ticked. The presenter's loginAccount
            // leads to loginAccountSuccess or loginAccountFail.
            R.id.mLogin -> {
                if (isCheck){
                    getMPresenter()?.loginAccount()
                }else{
                    showToast("请阅读并同意协议")
                }
            }

            R.id.mRegisterTv -> {
                NavigationManager.goToRegisterActivity(this, getMDeliveryData())
            }

            R.id.mForPwd -> {
                // Passes the current user/provider mode so the forgot-password screen follows it.
                getMDeliveryData()?.putString("LOGIN_TYPE", userLoginType)
                NavigationManager.goToForgetPwdActivity(this@LoginPwdActivity, getMDeliveryData())
            }

            R.id.mSend -> {
                // Disabled before the request so it cannot be sent twice. sendSuccess, sendFail
                // and setSendEnable each turn it back on.
                mSend.isEnabled = false
                getMPresenter()?.sendCode()

            }
            // Swaps between the "0" and "1" login types and relabels the toggle. Both branches
            // hide the register link and its divider.
            R.id.myServiceProvider -> {
                if (userLoginType=="0"){
                    myServiceProvider.text="切换用户"
                    mLoginTypeTV.text = "海科商户通"
                    mRegisterTv.visibility=View.GONE
                    mLine.visibility=View.GONE
                    userLoginType="1"
                }else if (userLoginType=="1"){
                    myServiceProvider.text="切换服务商"
                    mLoginTypeTV.text = "海科商户通"
                    mRegisterTv.visibility=View.GONE
                    mLine.visibility=View.GONE
                    userLoginType="0"
                }
            }
            R.id.mYHXY -> {
                mReceiverData?.putString("web_title", "用户协议")
                mReceiverData?.putString("web_url", Constants.URL.USER_AGREEMENT_URL)
                NavigationManager.goToWebViewActivity(this, mReceiverData)
            }

            R.id.mYSZC -> {
                mReceiverData?.putString("web_title", "隐私政策")
                mReceiverData?.putString("web_url", Constants.URL.PRIVACY_POLICY_URL)
                NavigationManager.goToWebViewActivity(this, mReceiverData)
            }
            // This view is hidden in initView, and when clicked it only shows a refusal toast.
            R.id.text_url_change -> {
                showToast("当前不允许此操作")
            }
        }
    }


    override fun initListener() {
        super.initListener()
        mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(view: View) {
                this@LoginPwdActivity.finish()
            }

        })
        mYHXY.setOnClickListener(this)
        mYSZC.setOnClickListener(this)
        mForPwd.setOnClickListener(this)
        mLogin.setOnClickListener(this)
        mRegisterTv.setOnClickListener(this)
        mSend.setOnClickListener(this)
        myServiceProvider.setOnClickListener(this)

        // Both input flags are reset because switching mode clears the field whose flag would
        // otherwise stay stale.
        mTabLayout.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                isInputPwd = false
                isInputSms = false
                mChoiceLoginStatus = !mChoiceLoginStatus
                initViewData(mChoiceLoginStatus)
            }

            override fun onTabReselected(tab: XTabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {

            }

        })
    }


    /**
     * Selects tab 1 and then tab 0. When the listener is attached, each selection flips
     * mChoiceLoginStatus, so the pair leaves it at its starting value.
     */
    private fun initTabLayoutData() {
        mLoginTypeTV.text = ""
        mTabLayout.addTab(mTabLayout.newTab().setText("密码登录"))
        mTabLayout.addTab(mTabLayout.newTab().setText("验证码登录"))
        mTabLayout.getTabAt(1)?.select()
        mTabLayout.getTabAt(0)?.select()
    }


    override fun initView() {
        super.initView()
        modifyStatusColor()
        text_url_change.setVisibility(View.GONE)
        text_url_change.setOnClickListener(this)
        //手机号输入校验
        mPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The format check runs only at exactly 11 characters. Any other length clears the
                // flag without showing a toast.
                if (s != null && s.length == 11) {
                    isInputPhone = true
                    if (!PhoneUtils.isMobileNO(getPhone())) {
                        showToast("手机号格式错误")
                        isInputPhone = false
                    }
                } else {
                    isInputPhone = false
                }
                if (isInputPhone && (isInputPwd || isInputSms)) {
                    mLogin.isEnabled = true
                    mLogin.setBackgroundResource(R.drawable.bg_text_color_shape_4)
                } else {
                    mLogin.isEnabled = false
                    mLogin.setBackgroundResource(R.drawable.bg_text_color_80_shape_4)
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        //登录密码输入校验
        mPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A password counts as entered from 8 characters up. For example, a 7-character
                // entry keeps login disabled.
                if (s?.length!! >= 8) {
                    isInputPwd = true
                } else {
                    isInputPwd = false
                }
                if (isInputPhone && (isInputPwd || isInputSms)) {
                    mLogin.isEnabled = true
                    mLogin.setBackgroundResource(R.drawable.bg_text_color_shape_4)
                } else {
                    mLogin.isEnabled = false
                    mLogin.setBackgroundResource(R.drawable.bg_text_color_80_shape_4)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        //验证码输入校验
        mCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Exactly 6 characters mark the code as entered. Five or seven characters both
                // leave the flag false.
                if (s != null && s.length == 6) {
                    isInputSms = true
                } else {
                    isInputSms = false
                }
                if (isInputPhone && (isInputPwd || isInputSms)) {
                    mLogin.isEnabled = true
                    mLogin.setBackgroundResource(R.drawable.bg_text_color_shape_4)
                } else {
                    mLogin.isEnabled = false
                    mLogin.setBackgroundResource(R.drawable.bg_text_color_80_shape_4)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // A non-blank mobile passed in by the caller takes priority over the last phone saved
        // under PHONE. Setting the text triggers the phone watcher.
        if (mReceiverData?.getString("mobile") != null && mReceiverData?.getString("mobile")?.isNotBlank()!!) {
            mPhone.setText(mReceiverData?.getString("mobile"))

        } else {
            mPhone.setText(SPUtils.getValue("PHONE"))
        }

        // Starts disabled until the watchers see valid input.
        mLogin.isEnabled = false
        mLogin.setBackgroundResource(R.drawable.bg_text_color_80_shape_4)
        initTabLayoutData()
        initViewData(mChoiceLoginStatus)
        setHost()
        mIvCheck.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                isCheck=!isCheck
                if (isCheck){
                    mIvCheck.setImageResource(R.drawable.user_icon_checked)
                }else{
                    mIvCheck.setImageResource(R.drawable.user_icon_unchecked)
                }
            }

        })

    }

    override fun getChildPresent(): LoginPwdPresenter {
        return LoginPwdPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.user_activity_login_pwd
    }

    /**
     * After the permission flow returns, this starts the same account lookup that the login button
     * starts.
     */
    override fun requestPermissionsResult() {
        getMPresenter()?.loginAccount()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Event 1000010 carries the OEM picked on the columns screen. Only source "0", the value set
     * in loginAccountSuccess, is handled here. The uid is saved and used for login just as in the
     * single-entry path.
     */
    override fun receiveEvent(event: BaseEvent) {
        if (event.code == 1000010) {
            val columnsOemEvent = event as ColumnsOemEvent
            if (columnsOemEvent.source == "0") {
                if (columnsOemEvent.oemUid.isNullOrBlank()) {
                    showToast("OemID为空的异常")
                } else {
                    SPUtils.setValue("OEM_UID", columnsOemEvent.oemUid)
                    userType = columnsOemEvent.userType!!
                    getMPresenter()?.login(columnsOemEvent.oemUid)
                }
            }
        }
    }

    override fun modifyStatusColor() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false).init()
    }

    override fun onResume() {
        super.onResume()
        if (timeOut == null) {
            // 60000 ms total with 1000 ms ticks gives a countdown from 60s.
            timeOut = TimeCount(60000, 1000)
        }
        mSend.text = "获取验证码"
        mSend.isEnabled = true
    }

    override fun onPause() {
        super.onPause()
        timeOut?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timeOut != null) {
            timeOut = null
        }
    }

    /**
     * Slides the view left by its own full width over 1000 ms, once, starting from its current
     * place.
     */
    fun Translate(v:View) {
        var animation= TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF,-1.0f,
                Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
        animation.duration=1000;
        animation.repeatCount=0;
        v.startAnimation(animation);
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            mSend.isEnabled = false
            // Integer division rounds down, so 59,400 ms shows as 59s, and anything under 1000 ms
            // ends the countdown one tick early.
            val second = millisUntilFinished / 1000
            if (second <= 0) {
                onFinish()
            } else {
                mSend.text = "${second}s"
            }
        }

        override fun onFinish() {
            // Restores the label and the button once the countdown ends or is cut short by onTick.
            mSend.text = resources.getString(R.string.res_reacquire)
            mSend.isEnabled = true
        }
    }

    private fun setHost() {
        // The host-change icon is visible only when the stored ISSHOWCHANGE flag is true. Its
        // click handler is attached in both cases.
        val showChange = SPUtils.getBoolean("ISSHOWCHANGE", false) as Boolean
        if (iv_change != null) {
            if (showChange) {
                iv_change.visibility = View.VISIBLE
            } else {
                iv_change.visibility = View.GONE
            }
            iv_change.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ChangeHostDialog.show(this@LoginPwdActivity, object : ChangeHostDialog.PolicyListener {
                        // Closing the dialog logs the user out and exits the app.
                        override fun close() {
                            //清除登录信息
                            SPUtils.logout()
                            Thread.sleep(1000)
                            AppManager.AppExit(this@LoginPwdActivity)
                        }

                    })
                }

            })
        }
    }

    private fun startFace(info: UserResponse.UserInfo) {
        // The four true flags and the level 3 set the liveness type and level, as the trailing
        // comment says.
        FaceSdkManager.setModel(true, true, true, true,  3) //配置活体类型及级别
        FaceSdkManager.start(this, object : OnGetResultListener {
            // Keeps the user for the face-auth callbacks, then sends the face token with the
            // user's officeCode and token for verification.
            override fun onSuccess(faceToken: String?) {
                userInfo=info
                val hashMap=HashMap<String,String>()
                hashMap["faceToken"]=faceToken!!
                hashMap["officeCode"]=info.officeCode!!
                hashMap["token"]=info.token!!
                getMPresenter()?.checkFaceAuth(hashMap)
            }

            override fun onFailed(errorCode: String?, errorMsg: String?) {
                // Each known error code gets its own message. Any other code is shown raw after a
                // generic failure text.
                if (errorCode == "0600002") {
                    showToast("活体检测失败")
                } else if (errorCode == "0600003") {
                    showToast("网络异常")
                } else if (errorCode == "0600001") {
                    showToast("动态权限请求失败,请给予相应权限")
                } else {
                    showToast("刷脸失败${errorCode}")
                }
            }

        })
    }

}
