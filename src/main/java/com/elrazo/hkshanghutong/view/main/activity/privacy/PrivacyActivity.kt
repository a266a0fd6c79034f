/*
 * Shows a static privacy-policy screen: it creates no presenter, inflates main_activity_privacy,
 * and after the base initData runs it sets the action bar title from the user_privacy_policy
 * string resource.
 */
package com.elrazo.hkshanghutong.view.main.activity.privacy

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView

/*
*   隐私政策
* */
class PrivacyActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {

    override fun getChildPresent(): BasePresenter<MvpView>? {
        return null
    }

    override fun getLayoutID(): Int {
        return R.layout.main_activity_privacy
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle(resources.getString(R.string.user_privacy_policy))
    }

}
