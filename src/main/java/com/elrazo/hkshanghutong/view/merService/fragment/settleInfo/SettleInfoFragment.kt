/*
 * Fragment that shows a merchant's settlement account details from base info fetched elsewhere. It
 * makes no requests itself, and initData does nothing. setData writes straight into the synthetic
 * views, so it needs the layout to be inflated first.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.settleInfo

import android.text.TextUtils
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.servicemanage.MerchantBaseInfoResponse
import kotlinx.android.synthetic.main.fragment_settleinfo.*

/**
 *  project : hkshanghutong_android
 *  desc : 结算信息
 */
class SettleInfoFragment : BaseFragment<SettleInfoContract.View, SettleInfoPresenter>(), SettleInfoContract.View {

    override fun getLayoutRes(): Int {
      return R.layout.fragment_settleinfo
    }

    override fun getChildPresent(): SettleInfoPresenter = SettleInfoPresenter()

    override fun initData() {

    }

    public fun  setData(merBaeInfo:MerchantBaseInfoResponse.MerchantBaseInfo){
            mTvSettleType.text = merBaeInfo?.settleStatus
            mTvSettleName.text = merBaeInfo?.accName
            mTvCardNum.text = merBaeInfo?.accNum
            mTvAccountType.text = merBaeInfo?.accType
            mTvBank.text = merBaeInfo?.bankName
            // bankAreaName is appended with a leading dash only when it is non-empty and not the
            // literal text "null". This gives province-city-area, or just province-city.
            val branchNameType  = if (!TextUtils.isEmpty(merBaeInfo?.bankAreaName) && !(merBaeInfo?.bankAreaName=="null")) "-${merBaeInfo.bankAreaName}" else ""
            mTvOpenBankName.text = "${merBaeInfo?.bankProvName}-${merBaeInfo?.bankCityName}${branchNameType}"
            mTvOpenaddress.text = merBaeInfo?.bankNameBranch
    }

}
