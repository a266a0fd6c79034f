/*
 * Lets the user deregister the current account. Tapping the logout text opens a confirm dialog,
 * and confirming asks LogoutPresenter to send the request. The presenter reports back through
 * logOffSuccess, which clears the stored session and goes to login, or through logOffFail, which
 * shows the error message.
 */
package com.elrazo.hkshanghutong.view.user.activity.logout

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import kotlinx.android.synthetic.main.activity_logout.*

class LogoutActivity : BackBaseActivity<LogoutContract.View, LogoutPresenter>(), LogoutContract.View {

    override fun getChildPresent() = LogoutPresenter()

    override fun getLayoutID() = R.layout.activity_logout

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("注销账户")
        mTvLogout.setOnClickListener {
            // The cancel action is an empty lambda, so only the confirm button reaches logOff,
            // through a presenter reference that may be null.
            CommonDialogFragment.CommonDialogBuilder()
                    .setMessage("您确定要注销当前账户吗？")
                    .setTitle("提示")
                    .setConfirmBtn("确定") {mPresenter?.logOff() }
                    .setConfirmColor(Color.parseColor("#909299"))
                    .setCancelColor(ContextCompat.getColor(this, R.color.common_theme_color))
                    .setCancelBtn("取消"){}
                    .isAutoDismiss(true)
                    .build()
                    .show(supportFragmentManager,"test")
        }
    }

    override fun logOffSuccess() {
        // The login screen is started only after AppManager.finishAllActivity has run, so it is
        // not one of the activities that call closes; this screen then finishes itself last.
        SPUtils.logout()
        AppManager.finishAllActivity()
        NavigationManager.goToLoginActivity(this, mDeliveryData)
        finish()
    }

    override fun logOffFail(msg: String) {
        showToast(msg)
    }
}
