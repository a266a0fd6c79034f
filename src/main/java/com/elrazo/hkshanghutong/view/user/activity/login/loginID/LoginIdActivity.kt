/*
 * Runs the phone-and-password login screen in two network steps. Tapping login first asks for the
 * phone-state permission; once PermissionsActivity calls requestPermissionsResult, the presenter
 * runs loginAccunt and reads the phone, password and device values back from this view. If one oem
 * comes back, the screen logs in with it at once. If there are several, a picker opens, its choice
 * returns through receiveEvent, and login then runs with that uid. On success the user info is
 * stored, the main screen opens, and both ChoiceLoginActivity and this activity are finished.
 */
package com.elrazo.hkshanghutong.view.user.activity.login.loginID

import android.Manifest
import android.os.Build
import android.view.View
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.PermissionsActivity
import com.elrazo.hkshanghutong.model.data.user.LoginAccountResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ColumnsOemEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.user.activity.choice.ChoiceLoginActivity
import com.elrazo.hkshanghutong.widgets.ClearEditText
import com.elrazo.hkshanghutong.widgets.PwdEditText
import per.goweii.actionbarex.common.ActionBarCommon
import per.goweii.actionbarex.common.OnActionBarChildClickListener

class LoginIdActivity : PermissionsActivity<LoginIdContract.View, LoginIdPresenter>(), LoginIdContract.View {

    /**
     * Passed together with manifestDesc to requestPermission, so each description sits at the same
     * index as its permission.
     */
    private val manifestList = arrayOf(Manifest.permission.READ_PHONE_STATE)
    private val manifestDesc = arrayOf("申请手机信息权限")

    override fun initListener() {
        super.initListener()
        findViewById<ActionBarCommon>(R.id.mABC).setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        // The activity is the click listener for these four views, and their ids are dispatched in
        // onMultiClick.
        findViewById<TextView>(R.id.mYHXY).setOnClickListener(this)
        findViewById<TextView>(R.id.mYSZC).setOnClickListener(this)
        findViewById<TextView>(R.id.mForPwd).setOnClickListener(this)
        findViewById<TextView>(R.id.mLogin).setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        modifyStatusColor()
        // Prefills the phone field from the "mobile" entry of the incoming data. The user can
        // still edit it before getPhone reads it.
        findViewById<ClearEditText>(R.id.mPhone).setText(mReceiverData?.getString("mobile"))
    }

    override fun getChildPresent(): LoginIdPresenter {
        return LoginIdPresenter()
    }

    /**
     * An empty oem list returns with no feedback. A single oem logs in directly and is saved under
     * OEM_UID. With, say, three oems, the list goes to the picker tagged with source "0".
     */
    override fun loginAccountSuccess(it: LoginAccountResponse.LoginOemInfo) {
        if (it.oems.isEmpty()) return
        if (it.oems.size == 1) {
            val oem = it.oems[0].oemUid
            // login reads the phone and password fields again at call time, so it uses whatever
            // the fields hold now.
            mPresenter?.login(oem)
            SPUtils.setValue("OEM_UID", oem)
        } else {
            mDeliveryData?.putString("OEM_SOURCE", "0")
            mDeliveryData?.putSerializable("LoginID_OEM_COLUMNS", it.oems)
            NavigationManager.goToColumnsOemActivity(this@LoginIdActivity, mDeliveryData)
        }
    }

    /**
     * The login button only requests permission, and the first network step starts from this
     * callback.
     */
    override fun requestPermissionsResult() {
        mPresenter?.loginAccunt()
    }

    override fun loginAccountFail(msg: String?) {
        showToast(msg)
    }

    override fun loginSuccess(it: UserResponse.UserInfo) {
        showToast(it.msg)
        // Overwrites the returned mobile with the field text before saving, so the stored user
        // carries the number that was typed.
        it.mobile = getPhone()
        SPUtils.setUserInfo(it)
        NavigationManager.goToMainActivity(this@LoginIdActivity, mDeliveryData)
        // Finishing ChoiceLoginActivity as well as this screen leaves the main screen as the
        // remaining entry point.
        AppManager.finishActivity(ChoiceLoginActivity::class.java)
        finish()
    }

    override fun loginFail(it: UserResponse.UserInfo) {
        showToast(it.msg)
    }

    override fun receiveEvent(event: BaseEvent) {
        // Only code 1000010 is handled, and the cast assumes that code always arrives as a
        // ColumnsOemEvent.
        if (event.code == 1000010) {
            event as ColumnsOemEvent
            // Source "0" matches the OEM_SOURCE value set in loginAccountSuccess, so picker
            // results started elsewhere are ignored here.
            if (event.source == "0") {
                if (event.oemUid.isNullOrBlank()){
                    showToast("OemID为空的异常")
                }else {
                    SPUtils.setValue("OEM_UID", event.oemUid)
                    // The uid is saved before login is called, matching the single-oem path.
                    mPresenter?.login(event.oemUid)
                }
            }
        }
    }

    override fun getDeviceType(): String {
        // Sent as deviceType: "2" for a pad, "1" otherwise.
        return if (PhoneUtils.isPad(this)) "2" else "1"
    }

    override fun getDeviceSN(): String {
        return PhoneUtils.getIMEI(this)
    }

    override fun getDeviceOSVer(): String {
        return Build.VERSION.RELEASE
    }

    override fun getLayoutID(): Int {
        return R.layout.user_activity_login_id
    }

    /**
     * Must stay true, or receiveEvent never gets the picker's choice and the multi-oem path
     * stalls.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun getLocation(): String {
        return ""
    }

    override fun getPhone(): String {
        return findViewById<ClearEditText>(R.id.mPhone).text.toString()
    }

    override fun getPwd(): String {
        return findViewById<PwdEditText>(R.id.mPwd).text.toString()
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mForPwd -> NavigationManager.goToForgetPwdActivity(this@LoginIdActivity, mDeliveryData)
            R.id.mLogin -> requestPermission(manifestList, manifestDesc)
            // Both policy links reuse mReceiverData to carry the title and URL to the web view
            // screen.
            R.id.mYHXY -> {
                mReceiverData?.putString("web_title", "用户协议")
                mReceiverData?.putString("web_url", Constants.URL.USER_AGREEMENT_URL)
                NavigationManager.goToWebViewActivity(this@LoginIdActivity, mReceiverData)
            }
            R.id.mYSZC -> {
                mReceiverData?.putString("web_title", "隐私政策")
                mReceiverData?.putString("web_url", Constants.URL.PRIVACY_POLICY_URL)
                NavigationManager.goToWebViewActivity(this@LoginIdActivity, mReceiverData)
            }
        }
    }

}
