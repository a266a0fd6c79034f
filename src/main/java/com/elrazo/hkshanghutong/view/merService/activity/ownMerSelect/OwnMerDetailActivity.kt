/*
 * Shows the current user's own merchant record. initData asks the presenter for it, and the result
 * either fills six labelled text views or shows the failure message as a toast.
 */
package com.elrazo.hkshanghutong.view.merService.activity.ownMerSelect

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import kotlinx.android.synthetic.main.activity_own_mer_detail.*

/**
 * 自有商户详情：商户查询（MerSelectFragment）中点开的本人商户信息
 */
class OwnMerDetailActivity : BackBaseActivity<OwnMerDetailContract.View, OwnMerDetailPresenter>(), OwnMerDetailContract.View {

    override fun getChildPresent(): OwnMerDetailPresenter = OwnMerDetailPresenter()

    override fun getLayoutID(): Int = R.layout.activity_own_mer_detail

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("商户信息")
    }

    override fun initData() {
        super.initData()
        mPresenter?.getMerchantInfo()
    }

    override fun onCompanyAccountRealNameSuccess(item: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        // A missing field shows just its label; a null merName, for example, gives "商户名称：".
        mTvMerName.text = "商户名称：${item.merName ?: ""}"
        mTvMerCode.text = "商户编号：${item.merCode ?: ""}"
        mTvName.text = "姓名：${item.realName ?: ""}"
        mTvPhone.text = "手机号：${item.reservedMobile ?: ""}"
        mTvBankName.text = "结算银行：${item.bankName ?: ""}"
        mTvAccountNo.text = "结算卡号：${item.accountNo ?: ""}"
    }

    override fun onCompanyAccountRealNameFail(msg: String) {
        // On failure the text views are left as they were.
        showToast(msg)
    }
}
