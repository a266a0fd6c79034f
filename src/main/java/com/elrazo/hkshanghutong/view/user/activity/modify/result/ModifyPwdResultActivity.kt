/*
 * Shows the outcome of a password change and has no presenter of its own, since getChildPresent
 * returns null.
 */
package com.elrazo.hkshanghutong.view.user.activity.modify.result

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.view.mine.activity.setting.SettingActivity
import com.elrazo.hkshanghutong.view.user.activity.modify.pwd.ModifyPwdActivity
import kotlinx.android.synthetic.main.user_activity_modify_pwd_result.*

class ModifyPwdResultActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {
    override fun initData() {
        super.initData()
        setActionBarCommonTitle("修改登录密码")
    }

    override fun initListener() {
        super.initListener()
        mABC.setOnLeftIconClickListener { onBackPressed() }
        mConfirm.setOnClickListener { onBackPressed() }
    }

    // Both the title-bar back icon and the confirm button lead here. Leaving therefore also asks
    // AppManager to finish ModifyPwdActivity and SettingActivity before this screen closes, so the
    // user does not return to either of them.
    override fun onBackPressed() {
        AppManager.finishActivity(ModifyPwdActivity::class.java)
        AppManager.finishActivity(SettingActivity::class.java)
        finish()
    }

    override fun getLayoutID(): Int {
        return R.layout.user_activity_modify_pwd_result
    }

    override fun getChildPresent(): Nothing? {
        return null
    }
}
