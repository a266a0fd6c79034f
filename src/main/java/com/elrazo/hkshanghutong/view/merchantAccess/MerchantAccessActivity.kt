/*
 * Shows the three merchant opening routes: individual business, small/micro and enterprise.
 * initData starts the merchant status request and copies the launch values from mReceiverData into
 * fields. The status reply arrives in onRealNameStatusSuccess, which enables or disables the three
 * buttons. A click shows OpenAMerchantHintDialog with a tag and this activity as its listener, so
 * goToOpen gets the tag, writes the stored fields into mDeliveryData and opens the matching
 * screen.
 */
package com.elrazo.hkshanghutong.view.merchantAccess

import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.OpenAMerchantHintDialog
import com.elrazo.hkshanghutong.dialog.RealNameDialog
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.verify.CheckNeedUpdateRealAuthStatResponse
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager

import kotlinx.android.synthetic.main.merchant_acitvity_merchant_access.*

/**
 *Package: com.elrazo.hkshanghutong.view.merchantAccess
 *Description: 商户开通的页面
 */
class MerchantAccessActivity : BackBaseActivity<MerchantAccessContract.View, MerchantAccessPresenter>(), MerchantAccessContract.View, OpenAMerchantHintDialog.GoToOpenListener {

    // Set from each status reply; the values "2", "3" and "4" make the right title action appear.
    private var mRealNameStatus: String? = "" //实名认证状态
    private var descUrl: String? = "" //审核失败的连接
    // Read from the launch bundle and passed on unchanged to the next screen; onMultiClick also
    // compares it to decide whether the small/micro route shows the hint dialog first.
    private var channelBusCode: String? = "" //机构代码
    private var mCashComeSourch: String? = null //商户来源
    // Both flags come from the launch bundle and are passed on under the same keys, "POS" and
    // "COLLECT".
    private var posOpenType = false //是否需要开通POS开通
    private var collectOpenType = false //是否需要开通刷卡开通

    override fun getLayoutID(): Int = R.layout.merchant_acitvity_merchant_access

    override fun getChildPresent(): MerchantAccessPresenter = MerchantAccessPresenter()

    override fun initData() {
        setActionBarCommonTitle("商户开通")
        mPresenter?.getMerchantStatus()
        // mReceiverData must be present here: if it is null, the safe call yields null, and
        // casting null to Boolean throws.
        posOpenType = mReceiverData?.getBoolean("POS") as Boolean
        collectOpenType = mReceiverData?.getBoolean("COLLECT") as Boolean
        channelBusCode = mReceiverData?.getString("BUS_CODE")
        mCashComeSourch = mReceiverData?.getString("CASH_COME_SOURCE")
    }

    override fun initListener() {
        mEnterpriseMerchant.setOnClickListener(this) //企业开通
        mSmall.setOnClickListener(this) //小微开通开通
        mCompany.setOnClickListener(this) //个体户开通
    }

    //设置右边标题的相关动作
    private fun setTitleRightText() {
        mABC.rightTextView.text = "商户信息"
        // This is only called for status "2", "3" or "4" and is never undone, so a later reply
        // with another status leaves the action in place.
        mABC.rightTextView.setOnClickListener {
            NavigationManager.goToBusinessInforActivity(this, mDeliveryData)
        }
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mCompany -> { //个体户开通
                OpenAMerchantHintDialog.show(this, "1", this)
            }
            R.id.mSmall -> { //小微开通
                // With this channel code the route shows the dialog with tag "0", and goToOpen
                // then writes the same four extras and opens the same screen as the else branch;
                // any other code, null included, skips the dialog.
                if (channelBusCode == "80060040") {
                    OpenAMerchantHintDialog.show(this, "0", this)
                } else {
                    mDeliveryData?.putBoolean("POS", posOpenType)
                    mDeliveryData?.putBoolean("COLLECT", collectOpenType)
                    mDeliveryData?.putString("BUS_CODE", channelBusCode)
                    mDeliveryData?.putString("CASH_COME_SOURCE", mCashComeSourch)
                    NavigationManager.goToSmall1AccessActivity(this, mDeliveryData)
                }
            }
            R.id.mEnterpriseMerchant -> {//企业开通
                OpenAMerchantHintDialog.show(this, "2", this)
            }
        }
    }

    // The three shared extras are written before the tag is checked, so an unknown tag leaves them
    // in mDeliveryData but opens no screen.
    override fun goToOpen(tag: String) {
        mDeliveryData?.putBoolean("POS", posOpenType)
        mDeliveryData?.putBoolean("COLLECT", collectOpenType)
        mDeliveryData?.putString("BUS_CODE", channelBusCode)
        when (tag) {
            "0" -> { //小微
                mDeliveryData?.putString("CASH_COME_SOURCE", mCashComeSourch)
                NavigationManager.goToSmall1AccessActivity(this, mDeliveryData)
            }
            "1" -> { //个体户
                mDeliveryData?.putString("CASH_COME_SOURCE", mCashComeSourch)
                NavigationManager.goTocompanyAccessActivity(this, mDeliveryData)
            }

            "2" -> { //企业
                mDeliveryData?.putString("CASH_COME_SOURCE", mCashComeSourch)
                NavigationManager.goToCorporationAccessActivity(this, mDeliveryData)
            }
        }
    }

    // A unionStatus of "3" enables all three buttons; otherwise each higher status disables one
    // more. For example, status "3" with unionStatus "1" shows the right title action and leaves
    // only mEnterpriseMerchant enabled. Status "0" only shows the real-name dialog, and a status
    // not listed leaves the buttons as they were.
    override fun onRealNameStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo) {
        mRealNameStatus = it.status
        descUrl = it.descUrl
        if (mRealNameStatus == "2" || mRealNameStatus == "3" || mRealNameStatus == "4") {
            setTitleRightText()
        }
        when (it.status) {
            "0" -> {//未实名认证
                RealNameDialog.show(this, object : RealNameDialog.PolicyListener {
                    override fun goToRealName() {
                        NavigationManager.goToRealNamePhotoActivity(this@MerchantAccessActivity, mDeliveryData)
                    }
                })
            }
            "1" -> {
                mSmall.isEnabled = true
                mCompany.setEnabled(true)
                mEnterpriseMerchant.setEnabled(true)
                //未开通
            }
            "2" -> {
                when (it.unionStatus) {
                    "3" -> {
                        //已开通
                        mSmall.setEnabled(true)
                        mCompany.setEnabled(true)
                        mEnterpriseMerchant.setEnabled(true)
                    }
                    else -> {
                        // Status "2" without unionStatus "3" blocks only the small/micro route.
                        mSmall.setEnabled(false)
                        mCompany.setEnabled(true)
                        mEnterpriseMerchant.setEnabled(true)
                    }

                }

            }
            "3" -> {
                when (it.unionStatus) {
                    "3" -> {
                        //已开通
                        mSmall.setEnabled(true)
                        mCompany.setEnabled(true)
                        mEnterpriseMerchant.setEnabled(true)
                    }
                    else -> {
                        mSmall.setEnabled(false)
                        mCompany.setEnabled(false)
                        mEnterpriseMerchant.setEnabled(true)
                    }
                }
            }
            "4" -> {
                when (it.unionStatus) {
                    "3" -> {
                        //已开通
                        mSmall.setEnabled(true)
                        mCompany.setEnabled(true)
                        mEnterpriseMerchant.setEnabled(true)
                    }
                    else -> {
                        // Status "4" without unionStatus "3" disables every route, so no opening
                        // dialog can be reached from here.
                        mSmall.setEnabled(false)
                        mCompany.setEnabled(false)
                        mEnterpriseMerchant.setEnabled(false)
                    }
                }
            }
        }
    }

    override fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        LogUtils.d("实名信息", it.toString())
    }

    override fun onCompanyAccountRealNameFail(it: String) {
        showToast(it)
    }

    override fun onNeedUpdateRealSuccess(it: CheckNeedUpdateRealAuthStatResponse.CheckNeedUpdateRealAuthStatInfo) {
    }

    override fun onNeedUpdateRealFail(it: String) {
        showToast(it)
    }

    override fun onRealNameStatusFail(it: MerchantStatusResponse.MerchantStatusInfo) {
        // The failure callback receives the whole info object, and only its msg is shown.
        showToast(it.msg)
    }
}
