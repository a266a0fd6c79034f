/*
 * Shows the merchant qualification check result screen with a fixed title and layout. Data and
 * listener setup add nothing to the base class, and each call creates a fresh empty presenter.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merCheckResult

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity

class MerCheckResultActivity: BackBaseActivity<MerCheckResultContract.View, MerCheckResultPresenter>(), MerCheckResultContract.View {
    override fun initView() {
        super.initView()
        setActionBarCommonTitle("商户资质核验")
    }

    override fun initData() {
        super.initData()
    }

    override fun initListener() {
        super.initListener()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_mer_check_result
    }

    override fun getChildPresent(): MerCheckResultPresenter {
        return MerCheckResultPresenter()
    }

}
