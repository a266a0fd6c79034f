/*
 * Collects the product step of enterprise merchant onboarding: terminal type, profit type,
 * settlement mode, double-free flag, deposit policy, fee remarks, and the terminal serial number
 * and phone. Each picker click asks the presenter for options. The presenter's success callback
 * opens a dialog, and the chosen item comes back through a listener method that fills both the
 * visible text and a backing value field. Confirm hands control to the presenter's nextAccount,
 * and the view's nextAccount then copies the screen values into the BusinessMerchantInfo read in
 * initData and forwards it. Terminal serial number and phone are also kept in LitePal: they are
 * loaded in initView and written back when the screen is left.
 */
package com.elrazo.hkshanghutong.view.report.activity.business.product

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import com.google.zxing.integration.android.IntentIntegrator
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.PermissionsActivity
import com.elrazo.hkshanghutong.dialog.PolicyCfgDialog
import com.elrazo.hkshanghutong.dialog.ProductTypeDialog
import com.elrazo.hkshanghutong.dialog.ProfitTypeDialog
import com.elrazo.hkshanghutong.dialog.SearchDicDialog
import com.elrazo.hkshanghutong.dialog.SettlementModeDialog
import com.elrazo.hkshanghutong.model.data.report.BrandChannelProductTypeResponse
import com.elrazo.hkshanghutong.model.data.report.BusinessMerchantInfo
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgResponse
import com.elrazo.hkshanghutong.model.data.report.PolicyCfgResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.model.data.report.business.BusinessMerchantProduct
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ReportFeeEvent
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.main.activity.sweep.SweepActivity
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment

import kotlinx.android.synthetic.main.report_activity_product_business.*

import org.litepal.LitePal
import org.litepal.crud.callback.SaveCallback

import per.goweii.actionbarex.common.OnActionBarChildClickListener

/**
 *  描述：--报备进件--产品信息
 *
 * */

class ProductBusinessActivity : PermissionsActivity<ProductBusinessContract.View, ProductBusinessPresenter>(),
    ProductBusinessContract.View, ProductTypeDialog.ChooseProductListener,
    ProfitTypeDialog.ChooseProfitTypeListener, SettlementModeDialog.ChooseSettlementModeListener,
    SearchDicDialog.SearchDicListener, PolicyCfgDialog.PolicyCfgListener {

    /**
     * Merchant record passed in from the previous step; nextAccount fills it and forwards it, and
     * its !! uses rely on initData having stored it.
     */
    private var businessMerchantInfo: BusinessMerchantInfo? = null
    /**
     * First locally saved product row, or null when none exists; on save a new row is created in
     * that case, otherwise this row is updated.
     */
    private var mLocalBusinessMerchantProduct: BusinessMerchantProduct? = null
    /**
     * Dictionary type set just before each searchDic call and read back through getSearchDicType,
     * so searchDicSuccess knows which dialog to open; each picker click overwrites it.
     */
    private var mSearchDicType = ""
    /**
     * Values picked in dialogs, kept apart from the displayed labels; they start blank, and
     * goToRateActivity refuses to continue while product type, profit type, rate code or
     * settlement value is still blank.
     */
    private var mParamsSettleType = ""
    private var mParamsProfitType = ""
    private var mParamsRateCode = ""
    private var mParamsProductType = ""
    /**
     * Dialog title passed to SearchDicDialog; only the double-free picker sets it.
     */
    private var mTitleTheme = ""

    /**
     * Permissions asked for before scanning; the scan itself starts in requestPermissionsResult.
     */
    private val manifestList = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    private val manifestDesc = arrayOf("需要申请摄像机和手机存储的权限")
    /**
     * Request code that lets onActivityResult recognise the scanner's result.
     */
    private val REQUEST_CODE = 1001

    /**
     * Values of the double-free, policy code and deposit flag choices; nextAccount copies them
     * into the merchant record as they are, so a picker left untouched sends a blank value.
     */
    private var mDoubleImmunityValue = ""
    private var mPolicySignsValue = ""
    private var mDepositFlagValue = ""

    override fun getChildPresent(): ProductBusinessPresenter {

        return ProductBusinessPresenter()
    }

    override fun getLayoutID(): Int {

        return R.layout.report_activity_product_business
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {

        super.initData()
        mABC.titleTextView.text = "企业商户入网"

        // The cast to a non-null type throws if the key is missing, so this screen needs the
        // previous step's merchant stored under this key.
        businessMerchantInfo =
            mReceiverData?.getSerializable("REPORT_BASIC_BUSINESS_MERCHANT") as BusinessMerchantInfo
    }

    override fun initView() {

        super.initView()
        // Reads only the first stored row; its terminal number and phone prefill the form.
        mLocalBusinessMerchantProduct = LitePal.findFirst(BusinessMerchantProduct::class.java)
        showBusinessMerchantProduct()
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {

        super.initListener()
        mProductType.setOnClickListener(this)
        mProfitType.setOnClickListener(this)
        mSettlementMode.setOnClickListener(this)
        mDoubleImmunity.setOnClickListener(this)
        mProductFee.setOnClickListener(this)
        mPolicySigns.setOnClickListener(this)
        mProductTypeLL.setOnClickListener(this)
        mProfitTypeLL.setOnClickListener(this)
        mSettlementModeLL.setOnClickListener(this)
        mDoubleImmunityLL.setOnClickListener(this)
        mPolicySignsLL.setOnClickListener(this)
        mSweep.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        // The action bar back icon goes through onBackPressed, so it also saves the draft before
        // closing.
        mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }

        })
    }

    /**
     * Set from the fee event; rateCode is what nextAccount and getProductRate send, and it stays
     * blank until that event arrives.
     */
    private var remarks = ""
    private var lendRemarks = ""
    private var rateCode = ""
    override fun receiveEvent(event: BaseEvent) {

        // Only events with this code carry the fee remarks; the ReportFeeEvent cast depends on
        // that code check.
        if (event.code == 1000014) {
            remarks = (event as ReportFeeEvent).remarks
            lendRemarks = event.lendRemarks
            rateCode = event.rateCode
            // Swaps the placeholder text for the debit and credit rows once fee remarks are known.
            mFeeLL.visibility = View.VISIBLE
            mFeeTV.visibility = View.GONE
            mBorrow.text = "【借】"
            // Shows only the segment after the first ':', so "x:y" displays "y", and "x" nothing.
            mBorrowTV.text = remarks.split(":").getOrNull(1)
            mLend.text = "【贷】"
            mLendTV.text = lendRemarks.split(":").getOrNull(1)
        }
    }

    override fun isRegisterEventBus(): Boolean {

        return true
    }

    override fun onMultiClick(v: View) {

        when (v.id) {

            // Each picker and its surrounding row trigger the same query.
            R.id.mProductType, R.id.mProductTypeLL -> {

                mPresenter?.queryBrandChannelProductType()
            }
            R.id.mProfitType, R.id.mProfitTypeLL -> {

                // Profit types are queried for the product type chosen first; before any choice an
                // empty string is sent.
                mPresenter?.queryMerFeeCfg(mParamsProductType)
            }
            R.id.mSettlementMode, R.id.mSettlementModeLL -> {

                mSearchDicType = "settle_way"
                mPresenter?.searchDic()
            }
            R.id.mDoubleImmunity, R.id.mDoubleImmunityLL -> {

                //是否双免
                mTitleTheme = "是否双免"
                mSearchDicType = "Y_N_HK"
                mPresenter?.searchDic()
            }
            R.id.mProductFee -> {

                // 点击产品费率
                mPresenter?.queryMerFeeCfgList()
            }
            R.id.mPolicySigns, R.id.mPolicySignsLL -> {

                //保证金政策
                mPresenter?.policyCfg()
            }
            R.id.mSweep -> {

                // Scanning continues in requestPermissionsResult.
                requestPermission(manifestList, manifestDesc)
            }
            R.id.mConfirm -> {

                mPresenter?.nextAccount()
            }
        }
    }

    override fun nextAccount() {
        // Products, profit type and settle way take the displayed labels, while the flags and
        // rateCode take stored values; for profit type the label and the value are the same
        // string, as chooseProfitTypeItem sets both from profitType.
        businessMerchantInfo!!.products = getProductType()
        businessMerchantInfo!!.terminalSeqNum = getTerminalNum()
        businessMerchantInfo!!.tels = getTerminalPhone()
        businessMerchantInfo!!.profitType = getProfitType()
        businessMerchantInfo!!.settleWay = getSettleMode()
        businessMerchantInfo!!.isDoubleFree = mDoubleImmunityValue
        businessMerchantInfo!!.policyFlag = mPolicySignsValue
        businessMerchantInfo!!.depositFlag = mDepositFlagValue
        businessMerchantInfo!!.rateCode = rateCode
        //下一步 -- 账户信息
        mDeliveryData?.putSerializable("REPORT_PRODUCT_BUSINESS_MERCHANT", businessMerchantInfo)
        NavigationManager.goToAccountBusinessActivity(this, mDeliveryData)
    }

    override fun getProductType(): String {

        return mProductType.text.toString()
    }

    override fun getProfitType(): String {

        return mProfitType.text.toString()
    }

    override fun getSettleMode(): String {

        return mSettlementMode.text.toString()
    }

    override fun getDoubleImmunityType(): String {

        return mDoubleImmunity.text.toString()
    }

    override fun getTerminalPhone(): String {

        return mTerminalPhone.text.toString()
    }

    override fun getTerminalNum(): String {

        return mTerminalNum.text.toString()
    }

    /**
     * Returns the code from the fee event, not mParamsRateCode from the profit type choice.
     */
    override fun getProductRate(): String {

        return rateCode
    }

    override fun getSearchDicType(): String? {

        return mSearchDicType
    }

    override fun getPolicySignsType(): String {

        return mPolicySignsValue
    }

    override fun queryBrandChannelProductTypeSuccess(it: BrandChannelProductTypeResponse.BrandChannelProductInfo) {
        // An empty list shows a toast instead of an empty dialog.
        if (it.brandChannelProductType.isNotEmpty()) {
            ProductTypeDialog.show(this, it.brandChannelProductType, this)
        } else {
            showToast("未查询到终端类型")
        }
    }

    override fun queryBrandChannelProductTypeFail(msg: String?) {
        showToast(msg)
    }

    override fun chooseProductItem(item: BrandChannelProductTypeResponse.BrandChannelProductItemInfo) {
        mProductType.text = item.typeName
        // A null product type leaves a blank value, which goToRateActivity rejects.
        mParamsProductType = item.productType ?: ""
    }

    override fun queryMerFeeCfgSuccess(it: MerFeeCfgResponse.MerFeeCfgInfo) {
        // A null list and an empty list both fall through to the toast.
        if (it.merFeeCfg?.isNotEmpty() == true) {
            ProfitTypeDialog.show(this, it.merFeeCfg, this)
        } else {
            showToast("未查询到对应的分润类型")
        }
    }

    override fun queryMerFeeCfgFail(msg: String?) {
        showToast(msg)
    }

    override fun chooseProfitTypeItem(itemInfo: MerFeeCfgResponse.MerFeeCfgItemInfo) {
        mProfitType.text = itemInfo.profitType
        mParamsProfitType = itemInfo.profitType ?: ""
        mParamsRateCode = itemInfo.rateCode ?: ""
    }

    override fun searchDicSuccess(it: SearchDicResponse.SearchDicInfo) {
        // Dispatches on the type set by the last click, and any other type opens nothing; after
        // the settlement click, for example, the type is settle_way and SettlementModeDialog lists
        // the returned dictionary.
        when (getSearchDicType()) {
            "Y_N_HK" -> {
                SearchDicDialog.show(this, mSearchDicType, it.sysDict, this, mTitleTheme)
            }
            "settle_way" -> {
                SettlementModeDialog.show(this, it.sysDict, this)
            }
        }
    }

    override fun searchDicFail(msg: String?) {
        showToast(msg)
    }

    override fun chooseSettlementModeItem(itemInfo: SearchDicResponse.SearchDicItemInfo) {
        mSettlementMode.text = itemInfo.label
        // The label is shown while the dictionary value is what goToRateActivity sends on.
        mParamsSettleType = itemInfo.value ?: ""

    }

    /**
     * Only the double-free type is handled; items for any other type are ignored.
     */
    override fun chooseSearchDicItem(type: String, itemInfo: SearchDicResponse.SearchDicItemInfo) {
        when (type) {
            "Y_N_HK" -> {
                mDoubleImmunity.text = itemInfo.label
                mDoubleImmunityValue = itemInfo.value ?: ""
            }
        }
    }

    /**
     * Checks run in the order product type, then profit type with rate code, then settlement mode,
     * so the toast names the first missing choice; with product and profit picked but no
     * settlement chosen, it stops at the third check.
     */
    override fun goToRateActivity() {
        if (mParamsProductType.isBlank()) {
            showToast("选择的终端类型数据有误")
            return
        }
        if (mParamsProfitType.isBlank() || mParamsRateCode.isBlank()) {
            showToast("选择的分润类型数据有误")
            return
        }

        if (mParamsSettleType.isBlank()) {
            showToast("选择的结算方式数据有误")
            return
        }

        //费率
        mDeliveryData?.putString("PRODUCT_PRODUCT_TYPE", mParamsProductType)
        mDeliveryData?.putString("PRODUCT_PROFIT_TYPE", mParamsProfitType)
        mDeliveryData?.putString("PRODUCT_SETTLE_MODE", mParamsSettleType)
        mDeliveryData?.putString("PRODUCT_RATE_CODE", mParamsRateCode)
        NavigationManager.goToRateActivity(this, mDeliveryData)

    }

    override fun policyCfgFail(msg: String?) {

        showToast(msg)
    }

    override fun policyCfgSuccess(it: PolicyCfgResponse.PolicyCfgInfo) {

        // The policy dialog opens only when the list has entries.
        if (it.merPolicyCfgList!!.isNotEmpty()) {

            //保证金政策列表弹出框
            PolicyCfgDialog.show(this, it.merPolicyCfgList, this)
        } else {

            showToast("未查到对应的押金政策")
        }
    }

    override fun choosePolicyCfgItem(itemInfo: PolicyCfgResponse.PolicyCfgItemInfo) {

        // Shows code and name joined without a separator, so code A1 with name X reads A1X; only
        // the code is kept as the policy value.
        mPolicySigns.text = itemInfo.policyCode + itemInfo.policyName
        mPolicySignsValue = itemInfo.policyCode ?: ""
        mDepositFlagValue = itemInfo.depositFlag ?: ""
    }

    override fun requestPermissionsResult() {

        // Starts the ZXing scanner with SweepActivity as the capture screen, limited to CODE_128,
        // and tagged with REQUEST_CODE so onActivityResult can match it.
        IntentIntegrator(this).run {
            setDesiredBarcodeFormats("CODE_128") // 只掃碼128格式的碼
            setOrientationLocked(false) // 是否要鎖定螢幕
            captureActivity = SweepActivity::class.java
            setRequestCode(REQUEST_CODE)
            initiateScan()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the superclass call above.
        if (requestCode == REQUEST_CODE) {
            val result = IntentIntegrator.parseActivityResult(resultCode, data)
            // Null contents mean the scan was cancelled or read nothing, so the field keeps its
            // text and the user is asked to retry or type the number.
            if (result.contents != null) {
                mTerminalNum.setText(result.contents)
            } else {
                showToast("请重新尝试或者手动输入!")
            }
        }
    }

    /**
     * Back does not call super; the screen closes only through finish once the save callback runs.
     */
    override fun onBackPressed() {
        saveBusinessMerchantProduct()
    }

    private fun saveBusinessMerchantProduct() {
        showLoadingDialog()
        // Updates the loaded row if one exists, otherwise inserts a new one; only terminal number
        // and phone are persisted, not the picker choices.
        val merchantProduct = mLocalBusinessMerchantProduct ?: BusinessMerchantProduct()
        merchantProduct.terminalSeqNum = getTerminalNum()
        merchantProduct.tels = getTerminalPhone()
        // The save runs asynchronously; the loading dialog stays up until onFinish, which closes
        // it on both branches.
        merchantProduct.saveOrUpdateAsync().listen(object : SaveCallback {
            override fun onFinish(success: Boolean) {
                if (success) {
                    closeLoadingDialog()
                    finish()
                } else {
                    closeLoadingDialog()
                    CommonDialogFragment.CommonDialogBuilder()
                        .setMessage("数据保存本地失败!")
                        .setTitle("温馨提示")
                        .setCancelBtn("结束") {
                            // The qualified finish refers to the activity rather than the dialog
                            // builder's lambda receiver.
                            this@ProductBusinessActivity.finish()
                        }
                        .setConfirmBtn("重试") {
                            // Retry repeats the whole save, including showing the loading dialog
                            // again, and can be chosen any number of times.
                            saveBusinessMerchantProduct()
                        }
                        .isAutoDismiss(true)
                        .build()
                        .show(supportFragmentManager, "test")
                }
            }

        })
    }


    private fun showBusinessMerchantProduct() {
        // A missing or blank stored number gives an empty field, while the phone is set directly
        // from the row.
        if (mLocalBusinessMerchantProduct?.terminalSeqNum.isNullOrBlank()) {
            mTerminalNum.setText("")
        } else {
            mTerminalNum.setText(mLocalBusinessMerchantProduct?.terminalSeqNum)
        }
        mTerminalPhone.setText(mLocalBusinessMerchantProduct?.tels)

    }
}
