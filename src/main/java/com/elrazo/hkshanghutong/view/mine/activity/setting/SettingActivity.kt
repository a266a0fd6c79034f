/*
 * Handles a settings screen whose rows lead to navigation, an update check, the logout dialog and
 * security settings. initData reads the auth status from the incoming bundle. Each onResume asks
 * the presenter for the pay-password status, and the success callback stores it. Both values are
 * forwarded when security settings opens. Logout clears stored user info through the presenter,
 * opens login and finishes every activity.
 */
package com.elrazo.hkshanghutong.view.mine.activity.setting

import android.content.Intent
import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.common.VersionResponse
import com.elrazo.hkshanghutong.model.data.home.home.HomePayPasswdQuery
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.AppUtils
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.main.update.UpdateAppService
import com.elrazo.hkshanghutong.view.upgrade.UpgradeActivity
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.tencent.bugly.beta.Beta
import kotlinx.android.synthetic.main.mine_activity_setting.*

class SettingActivity : BackBaseActivity<SettingContract.View, SettingPresenter>(), SettingContract.View {

    // Stays empty until the first successful query. It is refreshed on every resume.
    private var mPayPasswdStatus = ""
    // Replaced in initData. A missing "AuthStatus" key becomes the string "null", because
    // null.toString() yields "null".
    private var mAuthStatus:String ="0"

    override fun HomePayPasswdQuerySuccess(it: HomePayPasswdQuery.HomePayPasswdQueryItem) {

        // A null payPasswdStatus is stored as the string "null".
        mPayPasswdStatus = (it.payPasswdStatus).toString()

    }

    override fun HomePayPasswdQueryFail(it: String?) {
        LogUtils.e(TAG,it)
    }

    override fun versionSuccess(it: VersionResponse.VersionInfo) {

        // The received version info is handed to UpdateAppService with the status update flag.
        UpdateAppService(this, UpdateAppService.UPDATE_FLAG_FROM_STATUS).checkUpdateStatus(it, true)

    }

    override fun versionFail(msg: String?) {
        showToast(msg)
    }

    override fun getChildPresent() = SettingPresenter()

    override fun getLayoutID(): Int = R.layout.mine_activity_setting

    // Compares the clicked view with each synthetic view registered in initListener. Views not
    // listed fall through to the empty else.
    override fun onMultiClick(v: View) {

        when (v) {
            mAbout -> {
                showToast("关于我们")
            }
            mModifyAccount -> {
                NavigationManager.goToModifyAccountActivity(this, mDeliveryData)
            }
            mModifyPwd -> {
                NavigationManager.goToModifyPwdActivity(this, mDeliveryData)
            }

            mVersion -> {
                checkSelfUpdate()
            }

            mLoginOut -> {
                CommonDialogFragment.CommonDialogBuilder()
                        .setMessage("您确定要退出?")
                        .setTitle("退出登录")
                        .setCancelBtn()
                        .setConfirmBtn {
                            // The presenter clears stored user info and sends the logout request.
                            // Then the login screen opens, and finishAllActivity closes the
                            // activity stack.
                            mPresenter?.loginOut()
                            NavigationManager.goToLoginActivity(this, mDeliveryData)
                            AppManager.finishAllActivity()
                        }
                        .isAutoDismiss(true)
                        .build()
                        .show(supportFragmentManager, "test")
            }

            rlUserLogout -> {
                NavigationManager.goToLogoutActivity(this, mDeliveryData)
            }

            mUser -> {
                // Writes into mReceiverData, the incoming bundle, and passes it on. The same
                // web_title and web_url keys are overwritten on each tap.
                mReceiverData?.putString("web_title", "用户协议")
                mReceiverData?.putString("web_url", Constants.URL.USER_AGREEMENT_URL)
                NavigationManager.goToWebViewActivity(this, mReceiverData)
            }

            mPolicy -> {
                mReceiverData?.putString("web_title", "隐私政策")
                mReceiverData?.putString("web_url", Constants.URL.PRIVACY_POLICY_URL)
                NavigationManager.goToWebViewActivity(this, mReceiverData)
            }

            mSecuritySetting -> {
                // Sends the values last stored by the pay-password query and initData, e.g. ""
                // before any query succeeds.
                mDeliveryData?.putString("PayPasswdStatus",mPayPasswdStatus)
                mDeliveryData?.putString("mAuthStatus",mAuthStatus)
                NavigationManager.goToSecuritySettingsActivity(this,mDeliveryData)
            }

            else -> {
            }
        }
    }

    /**
     * 检查版本
     */
    private fun checkSelfUpdate() {
        //获取更新信息
        if (Beta.getUpgradeInfo() == null) {
            // A null upgrade info from Bugly's Beta is treated as already up to date. Otherwise
            // UpgradeActivity opens with request code 1000.
            showToast("目前是最新的版本")
        } else {
            startActivityForResult(Intent(this,UpgradeActivity::class.java), 1000)
        }
    }

    override fun initData() {
        super.initData()
        mAuthStatus = mReceiverData?.getString("AuthStatus").toString()
        // Prefixes the version name, e.g. "1.2.0" becomes "V1.2.0".
        mVersionName.text = "V" + AppUtils.getVersionName(this)

    }

    override fun onResume() {
        super.onResume()
        // Querying on every resume refreshes mPayPasswdStatus after returning from security
        // settings.
        mPresenter?.payPasswdQuery()
    }

    override fun initListener() {
        super.initListener()
        mModifyAccount.setOnClickListener(this)
        mModifyPwd.setOnClickListener(this)
        mAbout.setOnClickListener(this)
        mVersion.setOnClickListener(this)
        mLoginOut.setOnClickListener(this)
        rlUserLogout.setOnClickListener(this)
        mUser.setOnClickListener(this)
        mPolicy.setOnClickListener(this)
        mSecuritySetting.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("设置")
    }
}
