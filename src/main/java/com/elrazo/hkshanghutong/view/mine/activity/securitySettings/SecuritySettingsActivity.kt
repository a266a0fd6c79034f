/*
 * Shows the password settings screen and the small-amount password-free switch. Each resume asks
 * the presenter for the server's payment-password state, and that result sets the switch image and
 * which rows are visible. Tapping the switch while it is open sends status "1" straight away.
 * Tapping it while closed opens a dialog; its result stores a 6-character password and sends
 * status "0". The presenter reads the pending status and password back through the status and
 * openPwd properties. After each toggle attempt, success or failure, the screen queries again so
 * it reflects the server.
 */
package com.elrazo.hkshanghutong.view.mine.activity.securitySettings

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.SettingOpenPwdDialog
import com.elrazo.hkshanghutong.model.data.home.home.HomePayPasswdQuery
import com.elrazo.hkshanghutong.model.data.mine.PayPasswordStateResponse
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import kotlinx.android.synthetic.main.mine_security_setting_activity.*

class SecuritySettingsActivity :
    BackBaseActivity<SecuritySettingsContract.View, SecuritySettingsPresenter>(),
    SecuritySettingsContract
    .View {

    // Passed on to the verify-code screen when non-blank; otherwise the fixed codes in
    // onMultiClick are used.
    private var codeType: String = ""
    // "0" shows the switch as open. The value is replaced by the server's passwdFlag on each
    // query, and set ahead of each toggle request so the presenter can read it.
    private var switchStatus: String? = null
    private var mAuthStatus: String = ""
    override val status: String?
        get() = switchStatus
    override val openPwd: String?
        get() = mPwd

    // The password returned by the dialog. The presenter only sends it when status is "0".
    private var mPwd: String? = null

    // The tip wraps the server's checkAmount, producing part one, then the amount, then part two.
    private var tvDoWithoutPwd1 = "*温馨提示：开启小额免密时，在付款码交易低于"
    private var tvDoWithoutPwd2 = "元时，无需再次验密。"

    override fun HomePayPasswdQuerySuccess(it: HomePayPasswdQuery.HomePayPasswdQueryItem) {
        switchStatus = it.passwdFlag.toString()

        findViewById<TextView>(R.id.mDoWithoutPWDAmount).text =
            tvDoWithoutPwd1 + it.checkAmount + tvDoWithoutPwd2

        if (switchStatus == "0") {
            mSwitchStatus.setBackgroundResource(R.drawable.switch_open_im)
            mSwitchStatus.background
        } else {
            mSwitchStatus.setBackgroundResource(R.drawable.switch_close_im)
        }
        // Every optional row is hidden first, so each query result starts from the same state.
        // Then only the rows that match the payment-password state are shown.
        this.mSettingPwd.visibility = View.GONE
        this.mModifyPwd.visibility = View.GONE
        this.mModifyPwdLine.visibility = View.GONE
        this.mForgetPwd.visibility = View.GONE
        this.mForgetPwdLine.visibility = View.GONE
        this.mSmallAmountNoSecret.visibility = View.GONE
        this.mDoWithoutPWDAmount.visibility = View.GONE



        // A payPasswdStatus of "1" shows only the set-password row, and only when mAuthStatus is
        // "1". Any other value, including null or empty, shows the modify, forget and small-amount
        // rows.
        if (!TextUtils.isEmpty(it.payPasswdStatus) && it.payPasswdStatus == "1") {
            if (mAuthStatus == "1") {
                this.mSettingPwd.visibility = View.VISIBLE
            }
        } else {
            this.mModifyPwd.visibility = View.VISIBLE
            this.mModifyPwdLine.visibility = View.VISIBLE
            this.mForgetPwd.visibility = View.VISIBLE
            this.mForgetPwdLine.visibility = View.VISIBLE
            this.mSmallAmountNoSecret.visibility = View.VISIBLE
            this.mDoWithoutPWDAmount.visibility = View.VISIBLE
        }

    }

    override fun HomePayPasswdQueryFail(it: String?) {
        LogUtils.e(TAG, it)
    }

    override fun openPayPasswdSuccess(it: PayPasswordStateResponse.PayPasswordInfo) {
        // The server is queried again so the switch and rows match the new state.
        mPresenter?.payPasswdQuery()
        LogUtils.e(TAG, it.msg)
    }

    override fun openPayPasswdFail(msg: String?) {
        showToast(msg)
        // the switch was flipped before the request: the server's state puts it back
        mPresenter?.payPasswdQuery()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 matches the dialog launch in onMultiClick. Only result code 3 from the
        // dialog is handled.
        if (requestCode == 3 && resultCode == 3) {
            val pwd = data?.getStringExtra("pwd")
            if (pwd.isNullOrEmpty()) {
                showToast("原支付密码不能为空")
                return
            }
            // A missing, empty or wrong-length password returns early, leaving switchStatus and
            // mPwd unchanged, so no request is sent.
            if (pwd.length != 6) {
                showToast("请输入6位数密码")
                return
            }
            mPwd = pwd
            switchStatus = "0"
            mPresenter?.openPayPasswd()
        }
    }

    // codeType and mAuthStatus come from the incoming data and default to empty strings when
    // absent.
    override fun initData() {
        super.initData()
        setActionBarCommonTitle("密码设置")
        codeType = this.mReceiverData?.getString("codeType") ?: ""
        mAuthStatus = this.mReceiverData?.getString("mAuthStatus") ?: ""
        this.mSettingPwd.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The query runs on every resume, so coming back from the password screens refreshes the
        // rows and switch.
        mPresenter?.payPasswdQuery()
    }


    override fun initListener() {
        super.initListener()
        this.mLoginPwd.setOnClickListener(this)
        this.mSettingPwd.setOnClickListener(this)
        this.mModifyPwd.setOnClickListener(this)
        this.mForgetPwd.setOnClickListener(this)
        this.mSwitchStatus.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mLoginPwd -> NavigationManager.goToModifyPwdActivity(this, mDeliveryData)
            R.id.mSettingPwd -> {
                // A blank codeType is sent as "13" here and as "15" for the forget-password row.
                mDeliveryData?.putString("codeType", if (codeType.isBlank()) "13" else codeType)
                NavigationManager.goToModifyPasswordVerifyCodeActivity(this, mDeliveryData)
            }
            R.id.mModifyPwd -> NavigationManager.goToPayPasswordModifyActivity(this, mDeliveryData)
            R.id.mForgetPwd -> {
                mDeliveryData?.putString("codeType", if (codeType.isBlank()) "15" else codeType)
                NavigationManager.goToModifyPasswordVerifyCodeActivity(this, mDeliveryData)
            }
            R.id.mSwitchStatus -> {
                // Closing the switch needs no password and updates the image before the reply
                // arrives. Opening it goes through the password dialog instead.
                if (switchStatus == "0") {
                    switchStatus = "1"
                    findViewById<TextView>(R.id.mSwitchStatus).setBackgroundResource(R.drawable.switch_close_im)
                    mPresenter?.openPayPasswd()
                } else {
                    startActivityForResult(
                        Intent(
                            this,
                            SettingOpenPwdDialog::class.java
                        ), 3
                    )
                }
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.mine_security_setting_activity
    }

    override fun getChildPresent(): SecuritySettingsPresenter {
        return SecuritySettingsPresenter()
    }
}
