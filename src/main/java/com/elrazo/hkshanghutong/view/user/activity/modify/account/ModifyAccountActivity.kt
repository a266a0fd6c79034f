/*
 * Screen for changing the account, with no presenter created for it. Pressing confirm hides the
 * old-account section, shows the new-account section and relabels the button with the finish
 * string; the shown code sends nothing.
 */
package com.elrazo.hkshanghutong.view.user.activity.modify.account

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import kotlinx.android.synthetic.main.user_activity_modify_account.*

/**
 * 修改账户
 * */
class ModifyAccountActivity: BackBaseActivity<ModifyAccountContract.View, ModifyAccountPresenter>(), ModifyAccountContract.View{

    override fun getChildPresent(): ModifyAccountPresenter? = null

    override fun getLayoutID() = R.layout.user_activity_modify_account

    override fun initView() {
        super.initView()

        setActionBarCommonTitle(resources.getString(R.string.user_modify_account))
    }

    override fun initListener() {
        super.initListener()

        mConfirm.setOnClickListener {
            // Every press repeats the same switch, because the listener does not check which
            // section is visible.
            mConfirm.text = resources.getString(R.string.user_finish)
            mOldLL.visibility = View.GONE
            mNewLL.visibility = View.VISIBLE
        }
    }
}
