/*
 * Shows the user agreement screen as a back-enabled activity with a fixed layout and a title taken
 * from a string resource.
 */
package com.elrazo.hkshanghutong.view.main.activity.agreement

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView

/**
 * desc：用户协议详情
 */
class AgreementActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {

    override fun initData() {
        super.initData()
        setActionBarCommonTitle(resources.getString(R.string.user_agreement))
    }

    override fun getLayoutID(): Int {
        return R.layout.main_activity_agreement
    }

    /**
     * Returning null means no presenter is attached to this screen.
     */
    override fun getChildPresent(): BasePresenter<MvpView>? {
        return null
    }
}
