/*
 * Shows the user's own merchant name and code in a multi-state view. The view starts empty and
 * switches to content only when a success callback carries a merchant code. initData starts the
 * single request through MerSelectPresenter, whose dealResult calls back into the success or fail
 * method here. Tapping the background opens the own-merchant detail screen, passing the fragment's
 * delivery bundle as it is.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.merSelect

import android.text.TextUtils
import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import kotlinx.android.synthetic.main.fragment_mer_select.*

class MerSelectFragment : BaseFragment<MerSelectContract.View, MerSelectPresenter>(), MerSelectContract.View {
    override fun getChildPresent(): MerSelectPresenter {
        return MerSelectPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_mer_select
    }

    override fun initData() {
        // The empty state stays up until a success callback brings a non-empty merchant code.
        MultiStateUtils.toEmpty(mMSV)
        mPresenter?.getMerchantInfo()
        flBg.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.flBg -> {
                NavigationManager.goToOwnMerDetailActivity(activity, mDeliveryData)
            }
        }
    }

    override fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        // A success reply whose merCode is null or empty is treated as having no merchant, so the
        // empty state stays.
        if (!TextUtils.isEmpty(it.merCode)) {
            MultiStateUtils.toContent(mMSV)
            mTvTitle.text = it.merName
            mTcMerCode.text = it.merCode
        } else {
            MultiStateUtils.toEmpty(mMSV)
        }
    }

    // The message is ignored, so a failure only shows the empty state.
    override fun onCompanyAccountRealNameFail(msg: String?) {
        MultiStateUtils.toEmpty(mMSV)
    }

}
