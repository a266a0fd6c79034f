/*
 * Shows the merchant's legal name, business name, merchant type and settlement card, and sends the
 * upgrade and change-card buttons on to other screens. Each onResume asks the presenter for the
 * data again. The presenter answers through onCompanyAccountRealNameSuccess or
 * onCompanyAccountRealNameFail. A successful load fills the labels and stores the item in
 * compRealItem. The change-card click needs that stored item and does nothing until a load has
 * succeeded.
 */
package com.elrazo.hkshanghutong.view.mine.activity.businessInfor

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import kotlinx.android.synthetic.main.activity_business_infor.*

class BusinessInforActivity :
    BackBaseActivity<BusinessInforContract.View, BusinessInforPresenter>(),
    BusinessInforContract.View {
    // Last item loaded from the server; it stays null until the first success, and mChange clicks
    // are ignored while it is null.
    private var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null
    private var accountType: String? = "1" //1对公

    override fun initListener() {
        super.initListener()
        mUpgrade.setOnClickListener(this)
        mChange.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        //设置标题
        setActionBarCommonTitle("商户信息")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so the labels show fresh server data after the
        // screens opened from here are closed.
        mPresenter?.getMerchantInfo()
    }

    override fun getLayoutID() = R.layout.activity_business_infor

    override fun getChildPresent(): BusinessInforPresenter? {
        return BusinessInforPresenter()
    }

    override fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        compRealItem = it
        accountType = it.accountType
        mName.text = it.realName
        mMerchantName.text = it.busiName
        // For types "1" and "2" the upgrade button shows only when upgradeStatus is "0"; type "3"
        // always hides it; any other type leaves the button and type label as they were.
        when (it.merType) {
            "1" -> { //小微
                if (it.upgradeStatus == "0") {
                    mUpgrade.visibility = View.VISIBLE
                } else {
                    mUpgrade.visibility = View.GONE
                }
                mMerchantsType.text = "小微商户"
            }
            "2" -> { //个体
                if (it.upgradeStatus == "0") {
                    mUpgrade.visibility = View.VISIBLE
                } else {
                    mUpgrade.visibility = View.GONE
                }
                mMerchantsType.text = "个体商户"
            }
            "3" -> {//企业（没有升级按钮）
                mUpgrade.visibility = View.GONE
                mMerchantsType.text = "企业商户"
            }
        }
        // An accountType other than "1" or "2" leaves the settlement label unchanged.
        when (it.accountType) {
            "1" -> {
                mSettlementType.text = "对公"
            }
            "2" -> {
                mSettlementType.text = "对私"
            }
        }
        if (!it.bankName.isNullOrBlank()) {
            // Keeps the last four characters, so "6222021234567890" shows as "(7890)" after the
            // bank name.
            val accountNo = it.accountNo?.substring(it.accountNo!!.length - 4, it.accountNo!!.length)
            mSettlementCard.text = it.bankName + " (" + accountNo + ")"
        }
    }

    override fun onCompanyAccountRealNameFail(msg: String?) {
        showToast(msg)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mUpgrade -> NavigationManager.goToUpgradeHintActivity(
                this,
                mDeliveryData
            )
            R.id.mChange -> {
                if (compRealItem != null) {
                    // These keys are written into the shared mDeliveryData bundle, which is then
                    // handed to the change-card screen.
                    mDeliveryData?.putString("CHANGE_CARD_TYPE", "0")
                    mDeliveryData?.putSerializable("USER_REAL_NAME_INFO", compRealItem)
                    mDeliveryData?.putBoolean("MY_INFO_ID_VERIFY", true)
                    NavigationManager.goToChangeCardActivity(this, mDeliveryData)
                }
            }
        }
    }
}
