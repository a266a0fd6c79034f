/*
 * Collects the product settings for an enterprise merchant's onboarding: terminal type, profit
 * type, settlement mode, double-free flag, deposit policy, terminal serial number and phone. Each
 * clickable field asks the presenter for a query. The matching success callback opens a picker
 * dialog, and the dialog's choose callback stores both the shown label and a hidden code in
 * fields. initData loads the merchant object passed in and fetches merchant info, which fills or
 * locks the terminal number. An event-bus event supplies the rate code, and nextAccount copies
 * everything into the merchant object before opening the account screen.
 */
package com.elrazo.hkshanghutong.view.report.activity.businessSecond.product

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
import com.elrazo.hkshanghutong.model.data.report.MerInFoToAppResponse
import com.elrazo.hkshanghutong.model.data.report.PolicyCfgResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ReportFeeEvent
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.main.activity.sweep.SweepActivity

import kotlinx.android.synthetic.main.report_activity_product_business.*

import per.goweii.actionbarex.common.OnActionBarChildClickListener

/**
 * @packagename com.elrazo.hkshanghutong.view.report.activity.businessSecond.product
 * @desc 企业商户入网 产品业务页面
 */
class ProductBusinessSecondActivity :
    PermissionsActivity<ProductBusinessSecondContract.View, ProductBusinessSecondPresenter>(),
    ProductBusinessSecondContract.View,
    ProductTypeDialog.ChooseProductListener,
    ProfitTypeDialog.ChooseProfitTypeListener,
    SettlementModeDialog.ChooseSettlementModeListener,
    SearchDicDialog.SearchDicListener,
    PolicyCfgDialog.PolicyCfgListener {

    /**
     * mMerInFoToAppItemInfo is set in initData before this query starts. If it has no terminal
     * serial number, the field stays editable and the scan button shows. Otherwise the number is
     * filled in, focus is turned off so it cannot be edited, and the scan button is hidden while
     * still taking up its space.
     */
    override fun getMerInFoToAppSuccess() {
        if (mMerInFoToAppItemInfo?.terminalSeqNum.isNullOrBlank()) {
            mTerminalNum.isFocusable = true
            mSweep.visibility = View.VISIBLE
        } else {
            mTerminalNum.setText(mMerInFoToAppItemInfo?.terminalSeqNum)
            mTerminalNum.isFocusable = false
            mSweep.visibility = View.INVISIBLE
        }
        mTerminalPhone.setText(mMerInFoToAppItemInfo?.tels)
    }

    /**
     * The label joins code and name with no separator, so code "P1" with name "Std" shows "P1Std".
     * Only the code is kept as the policy flag, and the deposit flag comes from the same item.
     * Null codes become empty strings.
     */
    override fun choosePolicyCfgItem(itemInfo: PolicyCfgResponse.PolicyCfgItemInfo) {
        mPolicySigns.text = "${itemInfo.policyCode}${itemInfo.policyName}"
        mPolicySignsValue = itemInfo.policyCode ?: ""
        mDepositFlagValue = itemInfo.depositFlag ?: ""
    }

    /**
     * The policy picker opens only when the list has entries; an empty list gives a toast instead.
     */
    override fun policyCfgSuccess(it: PolicyCfgResponse.PolicyCfgInfo) {
        if (it.merPolicyCfgList!!.isNotEmpty()) {
            PolicyCfgDialog.show(this, it.merPolicyCfgList!!, this)
        } else {
            showToast("未查到对应的押金政策")
        }
    }

    override fun policyCfgFail(msg: String?) {
        showToast(msg)
    }

    /**
     * products, profitType and settleWay take the visible labels read from the views, not the
     * codes held in mParams*. isDoubleFree, policyFlag and depositFlag take codes. rateCode comes
     * from the fee event, not from mParamsRateCode, and stays empty until that event arrives. The
     * updated object goes back into the same delivery bundle that is passed on.
     */
    override fun nextAccount() {
        businessMerchantInfo!!.products = getProductType()
        businessMerchantInfo!!.terminalSeqNum = getTerminalNum()
        businessMerchantInfo!!.tels = getTerminalPhone()

        businessMerchantInfo!!.profitType = getProfitType()
        businessMerchantInfo!!.settleWay = getSettleMode()
        businessMerchantInfo!!.isDoubleFree = mDoubleImmunityValue
        businessMerchantInfo!!.policyFlag = mPolicySignsValue
        businessMerchantInfo!!.depositFlag = mDepositFlagValue
        businessMerchantInfo!!.rateCode = rateCode
        getMDeliveryData()?.putSerializable("REPORT_PRODUCT_BUSINESS_SECOND_MERCHANT", businessMerchantInfo)
        getMDeliveryData()?.putSerializable("REPORT_SECOND_MER_INFO_TO_APP_ITEM_INFO", mMerInFoToAppItemInfo)
        NavigationManager.goToAccountBusinessSecondActivity(this,getMDeliveryData())
    }

    /**
     * Checks run in order: product type, then profit type with its rate code (chooseProfitTypeItem
     * sets both together), then settlement mode. The first blank value shows its toast and stops
     * the navigation.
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
        getMDeliveryData()?.putString("PRODUCT_PRODUCT_TYPE", mParamsProductType)
        getMDeliveryData()?.putString("PRODUCT_PROFIT_TYPE", mParamsProfitType)
        getMDeliveryData()?.putString("PRODUCT_SETTLE_MODE", mParamsSettleType)
        getMDeliveryData()?.putString("PRODUCT_RATE_CODE", mParamsRateCode)
        NavigationManager.goToRateActivity(this,getMDeliveryData())
    }

    /**
     * Only the "Y_N_HK" dictionary is handled here; other types are ignored. The label is shown
     * and the value is kept as the double-free code.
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
     * The label is shown, and the value is kept as the settlement code that goToRateActivity
     * checks.
     */
    override fun chooseSettlementModeItem(itemInfo: SearchDicResponse.SearchDicItemInfo) {
        mSettlementMode.text = itemInfo.label
        mParamsSettleType = itemInfo.value ?: ""
    }

    /**
     * The dialog depends on mSearchDicType, which onMultiClick sets before calling searchDic,
     * because both fields share one query. Any other type opens nothing. mTitleTheme is only set
     * for the double-free field.
     */
    override fun searchDicSuccess(it: SearchDicResponse.SearchDicInfo) {
        when (getSearchDicType()) {
            "Y_N_HK" -> SearchDicDialog.show(this, mSearchDicType, it.sysDict, this, mTitleTheme)
            "settle_way" -> SettlementModeDialog.show(this, it.sysDict, this)
        }
    }

    override fun searchDicFail(msg: String?) {
        showToast(msg)
    }

    /**
     * profitType is used both as the label and as the parameter. The rate code is kept for the
     * rate screen.
     */
    override fun chooseProfitTypeItem(itemInfo: MerFeeCfgResponse.MerFeeCfgItemInfo) {
        mProfitType.text = itemInfo.profitType
        mParamsProfitType = itemInfo.profitType ?: ""
        mParamsRateCode = itemInfo.rateCode ?: ""
    }

    /**
     * The picker opens only for a non-empty list; otherwise a toast is shown.
     */
    override fun queryMerFeeCfgSuccess(it: MerFeeCfgResponse.MerFeeCfgInfo) {
        if (it.merFeeCfg!!.isNotEmpty()) {
            ProfitTypeDialog.show(this, it.merFeeCfg!!, this)
        } else {
            showToast("未查询到对应的分润类型")
        }
    }

    override fun queryMerFeeCfgFail(msg: String?) {
        showToast(msg)
    }

    /**
     * typeName is shown, and productType is kept as the code that later filters the profit-type
     * query.
     */
    override fun chooseProductItem(item: BrandChannelProductTypeResponse.BrandChannelProductItemInfo) {
        mProductType.text = item.typeName
        mParamsProductType = item.productType ?: ""
    }

    /**
     * The picker opens only when terminal types came back; otherwise a toast is shown.
     */
    override fun queryBrandChannelProductTypeSuccess(it: BrandChannelProductTypeResponse.BrandChannelProductInfo) {
        if (it.brandChannelProductType!!.isNotEmpty()) {
            ProductTypeDialog.show(this, it.brandChannelProductType!!, this)
        } else {
            showToast("未查询到终端类型")
        }
    }

    override fun queryBrandChannelProductTypeFail(msg: String?) {
        showToast(msg)
    }

    /**
     * These getters read the current text of the views, so callers get the displayed labels rather
     * than the stored codes.
     */
    override fun getTerminalPhone(): String {
        return mTerminalPhone.text.toString()
    }

    override fun getProductType(): String {
        return mProductType.text.toString()
    }

    override fun getTerminalNum(): String {
        return mTerminalNum.text.toString()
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

    override fun getSearchDicType(): String {
        return mSearchDicType
    }

    /**
     * Returns the stored policy code, not the label shown in mPolicySigns.
     */
    override fun getPolicySignsType(): String {
        return mPolicySignsValue
    }

    //扫码所需权限
    private val manifestList = arrayOf(
        android.Manifest.permission.CAMERA
        , android.Manifest.permission.READ_EXTERNAL_STORAGE
    )

    //解释所需权限
    private val manifestDesc = arrayOf("需要申请摄像机和手机存储的权限")


    //费率事件返回的费率代码
    private var rateCode = ""

    //扫描返回码
    private val REQUEST_CODE = 1001

    //是否双免
    private var mDoubleImmunityValue = ""

    //押金政策
    private var mPolicySignsValue = ""

    //押金标识
    private var mDepositFlagValue = ""

    //商户信息实体类
    private var businessMerchantInfo: BusinessMerchantInfo? = null

    //MerchantInfoToApp返回值
    private var mMerInFoToAppItemInfo: MerInFoToAppResponse.MerInFoToAppItemInfo? = null

    //下拉框名字
    private var mSearchDicType = ""

    //结算方式
    private var mParamsSettleType = ""

    //分润类型
    private var mParamsProfitType = ""

    //费率代码
    private var mParamsRateCode = ""

    //终端类型
    private var mParamsProductType = ""

    //借记备注
    private var remarks = ""

    //贷记备注
    private var lendRemarks = ""

    //下拉框标题
    private var mTitleTheme = ""

    /**
     * All registered fields route here. The two dictionary fields set mSearchDicType first so
     * searchDicSuccess can pick the right dialog. The settlement branch leaves mTitleTheme as it
     * was.
     */
    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mPolicySigns -> mPresenter?.policyCfg()
            R.id.mProductType -> mPresenter?.queryBrandChannelProductType()
            R.id.mDoubleImmunity -> {
                mTitleTheme = "是否双免"
                mSearchDicType = "Y_N_HK"
                mPresenter?.searchDic()
            }
            R.id.mSettlementMode -> {
                mSearchDicType = "settle_way"
                mPresenter?.searchDic()
            }
            R.id.mProductFee -> mPresenter?.queryMerFeeCfgList()
            // The query is filtered by the chosen terminal type code, which is still empty if no
            // terminal type has been picked yet.
            R.id.mProfitType -> mPresenter?.queryMerFeeCfg(mParamsProductType)
            // Asks for camera and storage access; the scan itself starts in
            // requestPermissionsResult.
            R.id.mSweep -> requestPermission(manifestList, manifestDesc)
            R.id.mConfirm -> mPresenter?.nextAccount()
            else -> {
            }
        }
    }

    /**
     * Both objects are read from the received bundle before getMerInFoToApp runs, because its
     * success callback reads mMerInFoToAppItemInfo.
     */
    override fun initData() {
        super.initData()
        mABC.titleTextView.text = "企业商户入网"
        businessMerchantInfo =
                getMReceiverData()?.getSerializable("REPORT_BASIC_BUSINESS_SECOND_MERCHANT") as BusinessMerchantInfo
        mMerInFoToAppItemInfo =
                getMReceiverData()?.getSerializable("REPORT_SECOND_MER_INFO_TO_APP_ITEM_INFO") as MerInFoToAppResponse.MerInFoToAppItemInfo
        mPresenter?.getMerInFoToApp()
    }

    override fun initListener() {
        super.initListener()
        //点击框
        mProductType.setOnClickListener(this)
        mProfitType.setOnClickListener(this)
        mSettlementMode.setOnClickListener(this)
        mDoubleImmunity.setOnClickListener(this)
        mProductFee.setOnClickListener(this)
        mSweep.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        // The action bar's left icon closes the screen.
        mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        mPolicySigns.setOnClickListener(this)
    }

    override fun getChildPresent(): ProductBusinessSecondPresenter {
        return ProductBusinessSecondPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.report_activity_product_business
    }

    /**
     * Returns true so receiveEvent gets event-bus events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: BaseEvent) {
        // Only code 1000014 is handled, and that code is treated as a ReportFeeEvent. The fee rows
        // replace the placeholder text. The rate code is kept for nextAccount.
        if (event.code == 1000014) {
            event as ReportFeeEvent
            remarks = event.remarks
            lendRemarks = event.lendRemarks
            rateCode = event.rateCode
            mFeeLL.visibility = View.VISIBLE
            mFeeTV.visibility = View.GONE
            mBorrow.text = "【借】"
            // The part after the first colon is shown, so "a:b" displays "b". Text with no colon
            // shows nothing.
            mBorrowTV.text = remarks.split(":").getOrNull(1)
            mLend.text = "【贷】"
            // Credit remarks follow the same rule: text after the first colon, or nothing.
            mLendTV.text = lendRemarks.split(":").getOrNull(1)
        }
    }

    /**
     * Sets up a ZXing scan limited to CODE_128 barcodes, with rotation allowed and SweepActivity
     * as the capture screen. Request code 1001 lets onActivityResult recognise the result.
     */
    override fun requestPermissionsResult() {
        val intentIntegrator = IntentIntegrator(this)
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.CODE_128)
        intentIntegrator.setOrientationLocked(false)
        intentIntegrator.setCaptureActivity(SweepActivity::class.java)
        intentIntegrator.setRequestCode(REQUEST_CODE)
        intentIntegrator.initiateScan()
    }

    /**
     * Only results for the scan request code are handled. A cancelled or empty scan has null
     * contents and shows a retry toast. Otherwise the scanned text replaces the terminal number.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            val number = IntentIntegrator.parseActivityResult(resultCode, data).contents
            if (number != null) {
                mTerminalNum.setText(number)
            } else {
                showToast("请重新尝试或者手动输入!")
            }

        }
    }

}
