/*
 * Runs the registration screen. It collects the phone, password, confirm password, SMS code and
 * invite code, and hands validation and network calls to RegisterPresenter, which reads the fields
 * back through the getters and answers through the success and failure callbacks. initView must
 * run before a code is sent, because it creates the countdown helper and the TimeTaskEvent that
 * sendSuccess passes in. Countdown ticks then arrive in receiveEvent, which relabels the send
 * button and re-enables it. The scan button asks for camera and storage permission, a ZXing scan
 * starts once the permission result arrives, and onActivityResult pulls the invite code out of the
 * scanned text.
 */
package com.elrazo.hkshanghutong.view.user.activity.register

import android.Manifest
import android.content.Intent
import android.view.View
import com.google.zxing.integration.android.IntentIntegrator
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.PermissionsActivity
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.user.RegisterResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.main.activity.sweep.SweepActivity
import com.elrazo.hkshanghutong.view.user.activity.choice.ChoiceLoginActivity
import kotlinx.android.synthetic.main.user_activity_register.*
import per.goweii.actionbarex.common.OnActionBarChildClickListener

/**
 * @desc: 注册
 */
class RegisterActivity : PermissionsActivity<RegisterContract.View, RegisterPresenter>(), RegisterContract.View {


    /**
     * 验证码倒计时
     */
    private var countTimeUtils: CountTimeUtils? = null

    /**
     * 是否勾选用户协议
     */
    private var isCheck = false

    /**
     * 倒计时
     */
    private var timeTaskEvent: TimeTaskEvent? = null

    /**
     * 注册成功
     */
    override fun registerSuccess(it: RegisterResponse.RegisterInfo) {
        showToast(it.msg)
        //邀请码
        if (getInviteCode() == "94B9FA00"){
            SPUtils.setValue("INVITE_CODE", getInviteCode())
        }
        // The phone number is put into the delivery bundle that is then passed to
        // goToLoginActivity. If getMDeliveryData returns null, the put is skipped but navigation
        // still runs.
        getMDeliveryData()?.putString("mobile", getPhone())
        NavigationManager.goToLoginActivity(this, getMDeliveryData())
        // Both ChoiceLoginActivity and this activity are finished through AppManager, and only
        // after the login navigation has been started.
        AppManager.finishActivity(ChoiceLoginActivity::class.java)
        AppManager.finishActivity(this)

    }

    /**
     * 注册失败
     */
    override fun registerFail(it: RegisterResponse.RegisterInfo) {
        showToast(it.msg)
    }

    /**
     * 发送验证码成功
     */
    override fun sendSuccess(it: VerifyCodeInfo) {
        showToast("验证码已发送，5分钟内有效")
        // Starts a countdown from 60 with timeTaskEvent, whose type pwd_reset_type is the tag
        // receiveEvent matches. The !! throws if initView has not yet created the event.
        countTimeUtils?.startNormalCountDownTime(60, timeTaskEvent!!, null)
    }

    /**
     * 发送验证码失败
     */
    override fun sendFail(it: VerifyCodeInfo) {
        // Re-enables the button that onMultiClick disabled before the request, so the user can ask
        // again.
        mSend.isEnabled = true
        showToast(it.msg)
    }

    /**
     * 设置发送按钮可用
     */
    override fun setSendEnable() {
        // The presenter calls this when local validation stops a send, undoing the disable done in
        // onMultiClick.
        mSend.isEnabled = true
    }

    /**
     * 邀请码
     */
    override fun getInviteCode(): String {
        return mInvite.text.toString()
    }

    /**
     * 获取手机号码
     */
    override fun getPhone(): String {
        return mPhone.text.toString()
    }

    /**
     * 获取密码
     */
    override fun getPwd(): String {
        return mPwd.text.toString()
    }

    /**
     * 确认密码
     */
    override fun getConPwd(): String {
        return mConfirmPwd.text.toString()
    }

    /**
     * 获取验证码
     */
    override fun getCode(): String {
        return mCode.text.toString()
    }

    /**
     * 是否勾选协议
     */
    override fun getCheckStatus(): Boolean {
        // Fed by the checkbox toggle in initListener. It starts false, so the presenter refuses
        // registration until the box is ticked.
        return isCheck
    }


    /**
     * Tags the scan launched in requestPermissionsResult so onActivityResult can recognise its
     * result.
     */
    private val REQUEST_CODE = 1001
    private val manifestList = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val manifestDesc = arrayOf("需要申请摄像机和手机存储的权限")
    /**
     * 点击事件
     */
    override fun onMultiClick(v: View) {
        when (v.id) {
            //发送验证码
            R.id.mSend -> {
                // The button is disabled before the request so repeated taps cannot send several
                // codes. sendFail, setSendEnable or a countdown reaching 0 turns it back on.
                mSend.isEnabled = false
                mPresenter?.sendCode()
            }
            //注册
            R.id.mRegister -> {
                mPresenter?.register()
            }
            //用户协议
            R.id.mYHXY -> {
                // Both links reuse the same receiver bundle and overwrite web_title and web_url on
                // each tap.
                getMReceiverData()?.putString("web_title", "用户协议")
                getMReceiverData()?.putString("web_url", Constants.URL.USER_AGREEMENT_URL)
                NavigationManager.goToWebViewActivity(this, getMReceiverData())
            }
            //隐私政策
            R.id.mYSZC -> {
                getMReceiverData()?.putString("web_title", "隐私政策")
                getMReceiverData()?.putString("web_url", Constants.URL.PRIVACY_POLICY_URL)
                NavigationManager.goToWebViewActivity(this, getMReceiverData())
            }
            //扫一扫
            R.id.mSweep -> {
                // No scan starts here; requestPermissionsResult launches it once the base class
                // reports the permission result.
                requestPermission(manifestList, manifestDesc)
            }
            else -> {
            }
        }
    }

    /**
     * 绑定点击事件
     */
    override fun initListener() {
        super.initListener()
        mABC.setOnLeftIconClickListener(object :OnActionBarChildClickListener{
            override fun onClick(view: View?) {
                finish()
            }
        })
        mRegister.setOnClickListener(this)
        mSend.setOnClickListener(this)
        mYHXY.setOnClickListener(this)
        mYSZC.setOnClickListener(this)
        mSweep.setOnClickListener(this)
        mIvCheck.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Flips the flag and swaps the icon in the same step, so the image always matches
                // isCheck.
                isCheck = !isCheck
                if (isCheck) {
                    mIvCheck.setImageResource(R.drawable.user_icon_checked)
                } else {
                    mIvCheck.setImageResource(R.drawable.user_icon_unchecked)
                }
            }
        })
    }

    /**
     * 初始化
     */
    override fun initView() {
        super.initView()
        modifyStatusColor()
        //验证码倒计时重置
        timeTaskEvent = TimeTaskEvent()
        // This tag must match the string checked in receiveEvent and removed in onDestroy.
        timeTaskEvent?.type = "pwd_reset_type"
        countTimeUtils = CountTimeUtils()

    }

    override fun requestPermissionsResult() {
        // The capture screen is SweepActivity, rotation is left unlocked, and REQUEST_CODE marks
        // the result for onActivityResult.
        val integrator = IntentIntegrator(this)
        integrator.setOrientationLocked(false)
        integrator.setCaptureActivity(SweepActivity::class.java)
        integrator.setRequestCode(REQUEST_CODE)
        integrator.initiateScan()
    }
    /**
     * 返回当前父类的子类表示
     */
    override fun getChildPresent(): RegisterPresenter {
        return RegisterPresenter()
    }

    //获取当前窗体id
    override fun getLayoutID(): Int {
        return R.layout.user_activity_register
    }

    /**
     * Returning true makes the base class register for events, which is how receiveEvent gets the
     * countdown ticks.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * 销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        // Removes the countdown under the same type string set in initView.
        CountTimeUtils.remove("pwd_reset_type")
    }

    /**
     * 设置验证码发送按钮文字
     */
    override fun receiveEvent(event: BaseEvent) {
        // Countdown events of another type are ignored for the button. They still replace the
        // stored event; other events are ignored.
        timeTaskEvent = event as? TimeTaskEvent ?: return
        if ("pwd_reset_type" == timeTaskEvent?.type) {
            // A count of 0 shows the reacquire text and enables the button. Otherwise the
            // remaining count is shown and the button stays disabled; for example, a count of 42
            // displays "42s".
            if (timeTaskEvent!!.count.toInt() == 0) {
                mSend.text = resources.getString(R.string.res_reacquire)
                mSend.isEnabled = true
            } else {
                mSend.isEnabled = false
                mSend.text = timeTaskEvent!!.count.toString() + "s"
            }
        }

    }

    // 设置状态栏字体为浅色
    override fun modifyStatusColor() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            // When the scan yields no contents, such as a cancelled scan, nothing happens.
            val result = IntentIntegrator.parseActivityResult(resultCode, data)
            if (result.contents != null) {
                //扫描出来的二维码
                val contents = result.contents
                if (!contents.isNullOrBlank() && contents.contains("=")) {
                    // Example: "a=XYZ&b=1" splits on "=" into ["a", "XYZ&b", "1"], so split[1] is
                    // "XYZ&b", and splitting that on "&" gives "XYZ" as the invite code. Text with
                    // no "&" after the first "=" gets the format toast.
                    val split = contents.split("=")
                    val content = split[1]
                    if (!content.isNullOrBlank() && content.contains("&")) {
                        val inviteCode = content.split("&")
                        mInvite.setText(inviteCode[0])
                    } else {
                        showToast("链接格式有误，请手动进行输入")
                    }
                } else {
                    showToast("链接格式有误，请手动进行输入")
                }
            }
        }
    }

}
