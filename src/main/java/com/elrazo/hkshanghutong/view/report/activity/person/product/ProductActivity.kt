/*
 * Collects the product part of a micro-merchant onboarding form (terminal type, profit type,
 * settlement mode, deposit policy, rate and terminal number) and forwards it to the account step.
 * Clicks call the presenter, whose ...Success/...Fail callbacks open picker dialogs. The dialogs'
 * choose... callbacks fill the fields and clear the later choices that depend on them. The rate
 * arrives as a ReportFeeEvent over EventBus. The terminal number can be typed or scanned, and it
 * is read from LitePal in initView and saved back on leaving. goToRateActivity and nextAccount
 * override ProductContract.View methods and read the choices held in the fields below.
 */
package com.elrazo.hkshanghutong.view.report.activity.person.product

import android.Manifest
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
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgResponse
import com.elrazo.hkshanghutong.model.data.report.MicroMerchantsInfo
import com.elrazo.hkshanghutong.model.data.report.PolicyCfgResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.model.data.report.micro.MicroMerchantProduct
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ReportFeeEvent
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.main.activity.sweep.SweepActivity
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment

import java.io.Serializable

import kotlinx.android.synthetic.main.report_activity_product.*

import org.litepal.LitePal

import per.goweii.actionbarex.common.OnActionBarChildClickListener

class ProductActivity : PermissionsActivity<ProductContract.View, ProductPresenter>(), ProductContract.View, ProductTypeDialog.ChooseProductListener, ProfitTypeDialog.ChooseProfitTypeListener, SettlementModeDialog.ChooseSettlementModeListener, SearchDicDialog.SearchDicListener, PolicyCfgDialog.PolicyCfgListener {
    /**
     * First stored LitePal row, or null when none has been saved yet; only its terminalNo is read
     * or written here.
     */
    private var mLocalMicroMerchantProduct: MicroMerchantProduct? = null

    /**
     * Merchant record from the previous step, filled in nextAccount and passed on to the account
     * screen.
     */
    private var microMerchantsInfo: MicroMerchantsInfo? = null

    /**
     * Label of the chosen settlement mode; it is cleared whenever the product or profit type
     * changes and is exposed through getLable.
     */
    private var mLabel = ""

    /**
     * Permissions requested before scanning; the single description entry covers both of them.
     */
    private val manifestList = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    private val manifestDesc = arrayOf("需要申请摄像机和手机存储的权限")


    /**
     * Starts a scan in SweepActivity limited to CODE_128, with rotation allowed; the result comes
     * back to onActivityResult under REQUEST_CODE.
     */
    override fun requestPermissionsResult() {
        val integrator = IntentIntegrator(this)
        integrator.setDesiredBarcodeFormats("CODE_128")// 扫描的格式
        integrator.setOrientationLocked(false)
        integrator.setCaptureActivity(SweepActivity::class.java)
        integrator.setRequestCode(REQUEST_CODE)
        integrator.initiateScan()
    }

    override fun initData() {
        super.initData()
        // The previous screen must put a MicroMerchantsInfo under this key, because the non-null
        // cast fails otherwise.
        microMerchantsInfo = mReceiverData?.getSerializable("REPORT_BASIC_MICRO_MERCHANT") as MicroMerchantsInfo
    }

    /**
     * Shared by setRequestCode and the check in onActivityResult so that only this scan's result
     * is parsed.
     */
    private val REQUEST_CODE = 1001

    override fun initView() {
        super.initView()
        mABC.titleTextView.text = "小微商户入网"
        // Restores the last saved terminal number so a user who backs out and returns sees it
        // again.
        mLocalMicroMerchantProduct = LitePal.findFirst(MicroMerchantProduct::class.java)
        showMicroMerchantProduct()
    }

    override fun initListener() {
        super.initListener()
        mProductType.setOnClickListener(this)
        mProfitType.setOnClickListener(this)
        mSettlementMode.setOnClickListener(this)
        mProductRateLl.setOnClickListener(this)
        mSweep.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        // The back icon goes through onBackPressed so the terminal number is saved before the
        // screen closes.
        mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        mPolicySigns.setOnClickListener(this)
    }

    override fun getChildPresent(): ProductPresenter {
        return ProductPresenter()
    }

    override fun getLayoutID(): Int = R.layout.report_activity_product

    /**
     * 是否注册EventBus
     * @return true 注册  false 不注册
     */
    override fun isRegisterEventBus(): Boolean = true

    // 响应事件
    override fun receiveEvent(event: BaseEvent) {
        when (event.code) {
            // The rate event: it stores the rate code and both remarks, then swaps the placeholder
            // mFeeTV for the debit/credit panel.
            1000014 -> {
                event as ReportFeeEvent
                remarks = event.remarks
                lendRemarks = event.lendRemarks
                rateCode = event.rateCode
                mFeeLL.visibility = View.VISIBLE
                mFeeTV.visibility = View.GONE
                mBorrow.text = "【借】"
                // Only the second segment is shown, so "a:b:c" displays "b"; a remark without ':'
                // shows nothing.
                mBorrowTV.text = remarks.split(":").getOrNull(1)
                mLend.text = "【贷】"
                mLendTV.text = lendRemarks.split(":").getOrNull(1)
            }
        }
    }

    private var remarks = ""
    private var lendRemarks = ""


    private fun showMicroMerchantProduct() {
        // The safe call makes this true when no row exists as well as when the stored number is
        // blank, leaving the field empty.
        if (mLocalMicroMerchantProduct?.terminalNo.isNullOrBlank()) {
            mTerminalNum.setText("")
        } else {
            mTerminalNum.setText(mLocalMicroMerchantProduct?.terminalNo)
        }
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mProductType -> { // 选择终端类型
                mPresenter?.queryBrandChannelProductType()
            }
            R.id.mProfitType -> { // 选择分润类型
                // Sends the chosen product type code, which is an empty string until a product
                // type has been picked.
                mPresenter?.queryMerFeeCfg(mParamsProductType)
            }
            R.id.mSettlementMode -> { // 选择结算方式
                // Must be set before searchDic, because searchDicSuccess and chooseSearchDicItem
                // branch on this field to decide which dialog and which fields to use.
                searchDicType = "settle_way"
                mPresenter?.searchDic()
            }
            R.id.mProductRateLl -> { // 产品费率
                mPresenter?.queryMerFeeCfgList()
            }
            R.id.mSweep -> { // 扫描
                requestPermission(manifestList, manifestDesc)
            }
            R.id.mConfirm -> {
                // Validation and the choice between goToRateActivity and nextAccount happen
                // outside this class; this only forwards the click.
                mPresenter?.next()
            }
            R.id.mPolicySigns -> { // 押金政策
                mPresenter?.policyCfg()
            }
        }
    }

    // 解析返回结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            // contents is null when the scan is cancelled or yields nothing, so the user is asked
            // to retry or type the number.
            val mStrCode = IntentIntegrator.parseActivityResult(resultCode, data).contents
            if (mStrCode != null) {
                mTerminalNum.setText(mStrCode)
            } else {
                showToast("请重新尝试或者手动输入!")
            }
        }
    }

    /**
     * 显示产品类型
     */
    override fun chooseProductItem(item: BrandChannelProductTypeResponse.BrandChannelProductItemInfo) {
        // Profit type, rate code, settlement mode, fee display, TS inputs and label all depend on
        // the product type, so picking a new one resets them. For example, an earlier rate from
        // the fee event is dropped and must be chosen again.
        mProductType.text = item.typeName
        mParamsProductType = item.productType ?: ""
        // Reloads the terminal number from the stored row, replacing whatever is in the field with
        // the saved value or an empty string.
        showMicroMerchantProduct()
        mProfitType.text = ""
        mParamsProfitType = ""
        mParamsRateCode = ""
        mParamsSettleType = ""
        mSettlementMode.text = ""
        mFeeTV.visibility = View.VISIBLE
        mFeeLL.visibility = View.GONE
        rateCode = ""
        mTsLl.visibility = View.GONE
        mLabel = ""
    }

    /**
     * 查询终端类型成功
     * @param it [BrandChannelProductTypeResponse.BrandChannelProductInfo] 终端类型信息
     */
    override fun queryBrandChannelProductTypeSuccess(it: BrandChannelProductTypeResponse.BrandChannelProductInfo) {
        // An empty list shows a toast instead of an empty dialog.
        if (it.brandChannelProductType.isNotEmpty()) {
            ProductTypeDialog.show(this, it.brandChannelProductType, this)
        } else {
            showToast("未查询到终端类型")
        }
    }

    /**
     * 查询终端类型失败
     * @param msg [String] 错误信息
     */
    override fun queryBrandChannelProductTypeFail(msg: String?) {
        showToast(msg)
    }

    /**
     * 显示分润类型
     */
    override fun chooseProfitTypeItem(itemInfo: MerFeeCfgResponse.MerFeeCfgItemInfo) {
        // The profit type text doubles as the request value, and the item's rateCode is kept for
        // the rate screen. The settlement mode and fee that depend on it are cleared.
        mProfitType.text = itemInfo.profitType
        mParamsProfitType = itemInfo.profitType ?: ""
        mParamsRateCode = itemInfo.rateCode ?: ""
        mSettlementMode.text = ""
        mParamsSettleType = ""
        mFeeTV.visibility = View.VISIBLE
        mFeeLL.visibility = View.GONE
        rateCode = ""
        mTsLl.visibility = View.GONE
        mLabel = ""
    }

    /**
     * 查询分润配置成功
     * @param it [MerFeeCfgResponse.MerFeeCfgInfo]
     */
    override fun queryMerFeeCfgSuccess(it: MerFeeCfgResponse.MerFeeCfgInfo) {
        // The response must carry a non-null merFeeCfg list; only a non-empty one opens the
        // dialog.
        if (it.merFeeCfg!!.isNotEmpty()) {
            ProfitTypeDialog.show(this, it.merFeeCfg, this)
        } else {
            showToast("未查询到对应的分润类型")
        }
    }

    /**
     * 查询分润配置失败
     * @param msg [String] 错误信息
     */
    override fun queryMerFeeCfgFail(msg: String?) {
        showToast(msg)
    }

    /**
     * 选择结算方式
     */
    override fun chooseSettlementModeItem(itemInfo: SearchDicResponse.SearchDicItemInfo) {
        mSettlementMode.text = itemInfo.label
        mParamsSettleType = itemInfo.value ?: ""
        mLabel = itemInfo.label.toString()
        // Only the "TS" label shows the debit card and reserved phone inputs. Any other label
        // hides them and empties them so no old entry remains.
        when (itemInfo.label) {
            "TS" -> {
                mTsLl.visibility = View.VISIBLE
            }
            else -> {
                mTsLl.visibility = View.GONE
                mTsAttest.setText("")
                mReservePhone.setText("")
            }
        }
        // The rate depends on the settlement mode too, so a new choice clears the received rate
        // code and shows the placeholder again.
        mFeeTV.visibility = View.VISIBLE
        mFeeLL.visibility = View.GONE
        rateCode = ""
    }

    override fun searchDicSuccess(it: SearchDicResponse.SearchDicInfo) {
        // Any other searchDicType value ignores the response.
        when (searchDicType) {
            "policy_flag" -> { // 押金政策
                SearchDicDialog.show(this, searchDicType, it.sysDict, this, "押金政策")
            }
            "settle_way" -> { // 结算方式
                SettlementModeDialog.show(this, it.sysDict, this)
            }
        }

    }

    override fun searchDicFail(msg: String?) {
        showToast(msg)
    }

    private var searchDicType = ""

    override fun chooseSearchDicItem(type: String, itemInfo: SearchDicResponse.SearchDicItemInfo) {
        // Branches on the stored searchDicType, not on the type argument the dialog passes back.
        when (searchDicType) {
            "policy_flag" -> {
                mPolicySigns.text = itemInfo.label
                mPolicySignsValue = itemInfo.value ?: ""
            }
        }
    }

    override fun policyCfgSuccess(it: PolicyCfgResponse.PolicyCfgInfo) {
        if (it.merPolicyCfgList!!.isNotEmpty()) {
            PolicyCfgDialog.show(this, it.merPolicyCfgList, this)
        } else {
            showToast("未查到对应的押金政策")
        }
    }

    override fun policyCfgFail(msg: String?) {
        showToast(msg)
    }

    override fun choosePolicyCfgItem(itemInfo: PolicyCfgResponse.PolicyCfgItemInfo) {
        // Shows code and name joined with no separator, e.g. code "P01" and name "Basic" display
        // as "P01Basic"; only the code is kept as the request value.
        mPolicySigns.text = itemInfo.policyCode + itemInfo.policyName
        mPolicySignsValue = itemInfo.policyCode ?: ""
        mDepositFlagValue = itemInfo.depositFlag ?: ""
    }


    private var mParamsProductType = ""

    private var mParamsProfitType = ""

    private var mParamsRateCode = ""

    private var mParamsSettleType = ""

    private var mPolicySignsValue = ""

    private var mDepositFlagValue = ""

    /**
     * 跳转到产品费率页
     */
    override fun goToRateActivity() {
        // Checks run in form order and stop at the first empty value, so only one toast shows. For
        // example, a missing product type hides any profit type problem.
        if (mParamsProductType.isNullOrBlank()) {
            showToast("选择的终端类型数据有误")
            return
        }
        if (mParamsProfitType.isNullOrBlank() || mParamsRateCode.isNullOrBlank()) {
            showToast("选择的分润类型数据有误")
            return
        }
        if (mParamsSettleType.isNullOrBlank()) {
            showToast("选择的结算方式数据有误")
            return
        }
        // Each put is skipped when mDeliveryData is null, but navigation still runs with that null
        // bundle.
        mDeliveryData?.putString("PRODUCT_PRODUCT_TYPE", mParamsProductType)
        mDeliveryData?.putString("PRODUCT_PROFIT_TYPE", mParamsProfitType)
        mDeliveryData?.putString("PRODUCT_SETTLE_MODE", mParamsSettleType)
        mDeliveryData?.putString("PRODUCT_RATE_CODE", mParamsRateCode)
        NavigationManager.goToRateActivity(this, mDeliveryData)
    }

    /**
     * 下一步
     */
    override fun nextAccount() {
        // Product and profit types are taken from the displayed text. For the product this is the
        // type name, not the mParamsProductType code.
        microMerchantsInfo!!.products = getProductType()
        microMerchantsInfo!!.terminalNo = getTerminalNum()
        microMerchantsInfo!!.profitType = getProfitType()
        // With "D1" the record gets isOpenD1 = "Y"; with "TS" it gets the card, phone and
        // settleWay but its isOpenD1 is left as it was. Any other label, e.g. "T1", sets isOpenD1
        // = "N".
        when (getSettleMode()) {
            "D1" -> {
                microMerchantsInfo!!.isOpenD1 = "Y"
            }
            "TS" -> {
                microMerchantsInfo!!.verifyDebitCardNum = getTsAttest()
                microMerchantsInfo!!.verifyDebitPhoneYL = getReservePhone()
                microMerchantsInfo!!.settleWay = getSettleMode()
            }
            else -> {
                microMerchantsInfo!!.isOpenD1 = "N"
            }
        }
        microMerchantsInfo!!.policyFlag = mPolicySignsValue
        microMerchantsInfo!!.depositFlag = mDepositFlagValue
        // This is the code from the rate event, and it is empty if a later product, profit or
        // settlement change reset it.
        microMerchantsInfo!!.rateCode = rateCode
        mDeliveryData?.putSerializable("REPORT_PRODUCT_MICRO_MERCHANT", microMerchantsInfo as Serializable)
        NavigationManager.goToAccountActivity(this, mDeliveryData)
    }

    override fun getTsAttest(): String = mTsAttest.text.toString()

    override fun getReservePhone(): String = mReservePhone.text.toString()

    override fun getLable(): String = mLabel

    override fun getProductType(): String = mProductType.text.toString()

    override fun getTerminalNum(): String = mTerminalNum.text.toString()

    override fun getProfitType(): String = mProfitType.text.toString()

    override fun getSettleMode(): String = mSettlementMode.text.toString()

    /**
     * Returns the rate code from the fee event, not mParamsRateCode taken from the profit type
     * config.
     */
    override fun getProductRate(): String = rateCode

    override fun getSearchDicType(): String = searchDicType

    override fun getPolicySignsValue(): String = mPolicySignsValue

    private var rateCode = ""
    /**
     * Does not call super; the screen closes only from the save callback, or from the dialog after
     * a failed save.
     */
    override fun onBackPressed() {
        saveMicroMerchantProduct()
    }

    fun saveMicroMerchantProduct() {
        super.showLoadingDialog()
        // Reusing the loaded row makes saveOrUpdate change that row instead of adding another;
        // only terminalNo is written.
        val microMerchantProduct = mLocalMicroMerchantProduct ?: MicroMerchantProduct()
        microMerchantProduct.terminalNo = getTerminalNum()
        // The save runs asynchronously, and the loading dialog is closed on both outcomes before
        // finishing or prompting.
        microMerchantProduct.saveOrUpdateAsync().listen { success ->
            if (success) {
                super.closeLoadingDialog()
                finish()
            } else {
                super.closeLoadingDialog()
                CommonDialogFragment.CommonDialogBuilder()
                        .setMessage("数据保存本地失败!")
                        .setTitle("温馨提示")
                        .setCancelBtn("结束") {
                            finish()
                        }
                        .setConfirmBtn("重试") {
                            // "重试" calls this method again, showing the loading dialog anew, while
                            // "结束" closes the screen without saving.
                            saveMicroMerchantProduct()
                        }
                        .isAutoDismiss(true)
                        .build()
                        .show(supportFragmentManager, "test")
            }
        }
    }
}
