/*
 * Runs a terminal-binding form. Clicks go through onMultiClick to the presenter, and each
 * presenter reply arrives on a success callback that opens a choice dialog. The dialog callbacks
 * fill in the visible text and store the codes in the mParams fields. The presenter reads the form
 * back through the getter methods. mSearchDicType is shared state: it must be set before searchDic
 * so that searchDicSuccess knows which dialog to open. Fee details arrive through an EventBus
 * event, and a barcode scan, started only after the permission request, fills in the terminal
 * number.
 */
package com.elrazo.hkshanghutong.view.report.activity.terminalBind

import android.Manifest
import android.content.Intent
import android.view.View

import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.PermissionsActivity
import com.elrazo.hkshanghutong.dialog.MerchantTypeDialog
import com.elrazo.hkshanghutong.dialog.ProductTypeDialog
import com.elrazo.hkshanghutong.dialog.ProfitTypeDialog
import com.elrazo.hkshanghutong.dialog.SearchDicDialog
import com.elrazo.hkshanghutong.dialog.SettlementModeDialog
import com.elrazo.hkshanghutong.model.data.report.BrandChannelProductTypeResponse
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.model.data.report.TerminalBindResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ReportFeeEvent
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.main.activity.sweep.SweepActivity

import kotlinx.android.synthetic.main.report_activity_terminal_binding.*
import per.goweii.actionbarex.common.OnActionBarChildClickListener

/**
 * Implements the listener interfaces of the dialogs, so each dialog reports the user's pick back
 * to this activity.
 */
class TerminalBindingActivity : PermissionsActivity<TerminalBindingContract.View, TerminalBindingPresenter>(), TerminalBindingContract.View, ProductTypeDialog.ChooseProductListener
        , ProfitTypeDialog.ChooseProfitTypeListener, SettlementModeDialog.ChooseSettlementModeListener, SearchDicDialog.SearchDicListener, MerchantTypeDialog.ChooseProductListener {


    /**
     * 终端类型
     */
    private var mParamsProductType = ""

    /**
     * 分润类型
     */
    private var mParamsProfitType = ""

    /**
     * 功能费率
     */
    private var mParamsRateCode = ""

    /**
     * 查询类型
     */
    private var mSearchDicType = ""

    /**
     * 结算方式
     */
    private var mParamsSettleType = ""

    /**
     * title
     */
    private var mTitleTheme = ""

    /**
     * 扫码所需权限
     */
    private val manifestList = arrayOf(Manifest.permission.CAMERA
            , Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private val manifestDesc = arrayOf("需要申请摄像机和手机存储的权限")

    // Passed to the scanner in requestPermissionsResult and matched in onActivityResult, so the
    // scan result can be told apart from other results.
    private val REQUEST_CODE = 1001

    /**
     * 商户类型
     */
    private var merType = ""
    // These labels must match the strings tested in chooseMerchantItem, which maps them to "0" and
    // "1".
    private val merchantList = arrayListOf("小微户","企业户")

    //终端绑定
    private var mTerminalBindValue = ""

    /**
     * remarks 借
     */
    private var remarks = ""

    /**
     * lendRemarks 贷
     */
    private var lendRemarks = ""

    /**
     * 借贷费率 rateCode
     */
    private var rateCode = ""


    // Returns "" until a merchant type has been chosen.
    override fun getMerType(): String = merType

    // Only the "Y_N_HK" dictionary reaches this callback. A null value is stored as "", so
    // getTerminalBind then returns "".
    override fun chooseSearchDicItem(type: String, itemInfo: SearchDicResponse.SearchDicItemInfo) {
        if (type == "Y_N_HK") {
            mTerminalBind.text = itemInfo.label
            mTerminalBindValue = itemInfo.value ?: ""
        }
    }

    /**
     * 商户类型
     */
    override fun chooseMerchantItem(item: String) {

        mMerchantType.text = item
        // Any label other than the two listed still updates the text but leaves merType at its
        // previous value.
        when {
            "小微户" == item -> {
                merType = "0"
            }
            "企业户" == item -> {
                merType = "1"
            }
            else -> {
            }
        }

    }

    override fun getSearchDicType(): String = mSearchDicType


    /**
     * 跳转选择费率页面
     */
    override fun goToRateActivity() {
        // The checks run in order, and the first failure shows its toast and stops the method.
        // Profit type and rate code are both set by chooseProfitTypeItem, so they are checked
        // together.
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

        // mDeliveryData is nullable. If it is null, these puts are skipped, but the navigation
        // call still runs.
        mDeliveryData?.putString("PRODUCT_PRODUCT_TYPE", mParamsProductType)
        mDeliveryData?.putString("PRODUCT_PROFIT_TYPE", mParamsProfitType)
        mDeliveryData?.putString("PRODUCT_SETTLE_MODE", mParamsSettleType)
        mDeliveryData?.putString("PRODUCT_RATE_CODE", mParamsRateCode)
        NavigationManager.goToRateActivity(this, mDeliveryData)
    }

    /**
     * 选择结算方式
     */
    override fun chooseSettlementModeItem(itemInfo: SearchDicResponse.SearchDicItemInfo) {
        mSettlementMode.text = itemInfo.label
        mParamsSettleType = itemInfo.value ?: ""
    }

    override fun searchDicSuccess(it: SearchDicResponse.SearchDicInfo) {
        // Picks the dialog from mSearchDicType as it is when the reply arrives, not as it was when
        // the query was made. Any other type opens nothing.
        when (getSearchDicType()) {
            "Y_N_HK" -> SearchDicDialog.show(this, mSearchDicType, it.sysDict, this, mTitleTheme)
            "settle_way" -> SettlementModeDialog.show(this, it.sysDict, this)
        }
    }

    override fun searchDicFail(msg: String?) {
        showToast(msg)
    }

    /**
     * ========
     * 分润
     * =========
     */
    override fun chooseProfitTypeItem(itemInfo: MerFeeCfgResponse.MerFeeCfgItemInfo) {
        // The profit type becomes both the shown text and the parameter. rateCode is kept
        // separately for the check in goToRateActivity.
        mProfitType.text = itemInfo.profitType
        mParamsProfitType = itemInfo.profitType ?: ""
        mParamsRateCode = itemInfo.rateCode ?: ""
    }

    override fun queryMerFeeCfgSuccess(it: MerFeeCfgResponse.MerFeeCfgInfo) {
        // A null list and an empty list both lead to the toast.
        if (it.merFeeCfg?.isNotEmpty() == true) {
            ProfitTypeDialog.show(this, it.merFeeCfg, this)
        } else {
            showToast("未查询到对应的分润类型")
        }
    }

    override fun queryMerFeeCfgFail(msg: String?) {
        showToast(msg)
    }

    /**
     * ========
     * 终端类型
     * =========
     */
    override fun chooseProductItem(item: BrandChannelProductTypeResponse.BrandChannelProductItemInfo) {
        mProductType.text = item.typeName
        mParamsProductType = item.productType ?: ""
    }

    override fun queryBrandChannelProductTypeSuccess(it: BrandChannelProductTypeResponse.BrandChannelProductInfo) {
        if (it.brandChannelProductType.isNotEmpty()) {
            ProductTypeDialog.show(this, it.brandChannelProductType, this)
        } else {
            showToast("未查询到终端类型")
        }
    }

    override fun queryBrandChannelProductTypeFail(msg: String?) {
        showToast(msg)
    }

    override fun saveTermBdSuccess(it: TerminalBindResponse.TerminalBindInfo) {
        // Marks the result screen with title type "2". finish() then removes this form from the
        // back stack.
        mDeliveryData?.putString("MERCHANT_IN_NEW_TITLE_TYPE","2")
        NavigationManager.goToMerchantInNetResultActivity(this, mDeliveryData)
        finish()
    }

    override fun saveTermBdFail(msg: String?) {
        showToast(msg)
    }

    /**
     * =======
     * 读取界面输入
     * =======
     */
    override fun getProductType(): String = mProductType.text.toString()

    override fun getTerminalNum(): String = mTerminalNum.text.toString()

    override fun getMerchantName(): String = mMerchantName.text.toString()

    override fun getMerchantNum(): String = mMerchantNum.text.toString()

    override fun getPhone(): String = mPhone.text.toString()

    // Returns the displayed text, not the stored mParamsProfitType code.
    override fun getProfitType(): String = mProfitType.text.toString()

    // Returns the label shown on screen, not mParamsSettleType.
    override fun getSettlementMode(): String = mSettlementMode.text.toString()

    // Returns the rateCode taken from the fee event, and "" until that event has arrived.
    override fun getSettlementFee(): String = rateCode

    // Returns the dictionary value, not its label.
    override fun getTerminalBind(): String = mTerminalBindValue

    override fun initData() {
        super.initData()
        // A blank or missing HOME_TITLE falls back to the default title.
        val title = mReceiverData?.getString("HOME_TITLE")
        if (title.isNullOrBlank()) {
            mABC.titleTextView.text = "终端绑定"
        } else {
            mABC.titleTextView.text = title
        }

    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            //终端绑定
            R.id.mTerminalBind -> {
                // Both fields must be set before searchDic: the presenter gets the type through
                // getSearchDicType, and searchDicSuccess passes mTitleTheme to the dialog.
                mTitleTheme = "是否已做终端绑定"
                mSearchDicType = "Y_N_HK"
                getMPresenter()?.searchDic()
            }
            //商户类型
            R.id.mMerchantType -> {
                MerchantTypeDialog.show(this, merchantList, this)
            }
            //终端类型
            R.id.mProductType -> getMPresenter()?.queryBrandChannelProductType()
            //分润类型
            R.id.mProfitType -> getMPresenter()?.queryMerFeeCfg(mParamsProductType)
            //费率
            R.id.mProductFee -> getMPresenter()?.queryMerFeeCfgList()
            //结算方式
            R.id.mSettlementMode -> {
                // mTitleTheme is left unchanged here, because SettlementModeDialog does not take
                // it.
                mSearchDicType = "settle_way"
                getMPresenter()?.searchDic()
            }
            //扫描
            R.id.mSweep -> {
                // The scanner is launched from requestPermissionsResult, so it starts only after
                // this request has finished.
                requestPermission(manifestList, manifestDesc)
            }
            //提交
            R.id.mConfirm -> getMPresenter()?.saveTermBd()
            else -> {

            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Every view routed here is handled by a branch in onMultiClick.
        mProductType.setOnClickListener(this)
        mProfitType.setOnClickListener(this)
        mSettlementMode.setOnClickListener(this)
        mProductFee.setOnClickListener(this)
        mTerminalBind.setOnClickListener(this)
        mSweep.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        // The left action-bar icon closes the screen.
        mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(view: View) {
                this@TerminalBindingActivity.finish()
            }
        })
        mMerchantType.setOnClickListener(this)
    }

    override fun getChildPresent(): TerminalBindingPresenter = TerminalBindingPresenter()

    override fun getLayoutID(): Int {
        return R.layout.report_activity_terminal_binding
    }

    //EventBus 接收费率
    override fun isRegisterEventBus(): Boolean = true

    override fun receiveEvent(event: BaseEvent) {
        when (event.code) {
            // Events with this code are cast to ReportFeeEvent. Any other code is ignored.
            1000014 -> {
                val event = event as ReportFeeEvent
                remarks = event.remarks
                lendRemarks = event.lendRemarks
                // Stored so that getSettlementFee can send it on submit.
                rateCode = event.rateCode

                // Shows the borrow/lend fee rows and hides the single fee text.
                mFeeLL.visibility = View.VISIBLE
                mFeeTV.visibility = View.GONE
                mBorrow.text = "【借】"
                mLend.text = "【贷】"
                // Shows the part after the first colon. For example, "x:0.6%" shows "0.6%",
                // "a:b:c" shows "b", and text with no colon gives null.
                mBorrowTV.text = remarks.split(":").getOrNull(1)
                mLendTV.text = lendRemarks.split(":").getOrNull(1)

            }
        }
    }

    // Restricts the scanner to CODE_128 barcodes, uses SweepActivity as the capture screen and
    // tags the request with REQUEST_CODE.
    override fun requestPermissionsResult() {
        val integrator = IntentIntegrator(this)
        integrator.setDesiredBarcodeFormats("CODE_128")
        integrator.setOrientationLocked(false)
        integrator.captureActivity = SweepActivity::class.java
        integrator.setRequestCode(REQUEST_CODE)
        integrator.initiateScan()
    }

    /**
     * 扫一扫
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only the scan request is handled here. Other request codes fall through to the super
            // call above.
            REQUEST_CODE -> {
                //处理扫描结果（在界面上显示）
                val result: IntentResult = IntentIntegrator.parseActivityResult(resultCode, data)
                // Null contents means no barcode was read, for example when the scan was
                // cancelled, so the user is asked to retry or type the number in.
                if (result.contents != null) {
                    //把扫码得到的字符串输入框
                    mTerminalNum.setText(result.contents)
                } else {
                    showToast("请重新尝试或者手动输入!")
                }
            }
        }
    }
}
