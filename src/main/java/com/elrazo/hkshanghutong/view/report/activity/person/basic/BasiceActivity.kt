/*
 * Collects a micro merchant's basic details on a form, prefilled from the first MicroMerchantBasic
 * row stored with LitePal. Date fields open pickers. Address and scope rows open other screens,
 * whose choices come back as EventBus events; their codes are kept in private fields. Confirm
 * hands control to the presenter, which validates through this view's getters and then calls
 * nextProduct. nextProduct builds a MicroMerchantsInfo and moves to the product screen. Pressing
 * back saves the form to the local database and finishes only after that save completes.
 */
package com.elrazo.hkshanghutong.view.report.activity.person.basic

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.ui.camera.CameraActivity
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.report.MicroMerchantsInfo
import com.elrazo.hkshanghutong.model.data.report.micro.MicroMerchantBasic
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.IndustryEvent
import com.elrazo.hkshanghutong.utils.FileUtil
import com.elrazo.hkshanghutong.utils.KeyBoardUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import kotlinx.android.synthetic.main.report_activity_basic.*
import org.litepal.LitePal
import per.goweii.actionbarex.common.OnActionBarChildClickListener

class BasiceActivity :
    BackBaseActivity<BasiceContract.View, BasicePresenter>(), BasiceContract.View {
    /**
     * Runs only after BasicePresenter.checkParams passes. It copies the form text and the codes
     * gathered from events into a fresh MicroMerchantsInfo. The ID number also fills bankcardID.
     */
    override fun nextProduct() {
        val info = MicroMerchantsInfo().apply {
            mercName = name
            phone = this@BasiceActivity.phone
            idCardNum = identity
            bankcardID = identity
            legalcardValidityPeroidBegin = startTime
            // When the end date text is exactly "长期", both validity fields get the literal
            // "00000000" instead of the date text. Any other value is copied as is.
            if (endTime == "长期") {
                legalcardValidityPeroid = "00000000"
                bankcardValidityPeroid = "00000000"
            } else {
                legalcardValidityPeroid = endTime
                bankcardValidityPeroid = endTime
            }
            bizScope = industry_mccType
            mccType = industry_mccType
            mcc = industrye_code
            customMccType = industry_customCode
            provCode = province
            cityCode = cit
            areaCode = area
            addrDetail = address
            saleId = SPUtils.getUserInfo()?.masterName
        }

        // If mDeliveryData is null, the info is not attached, but navigation still happens with a
        // null bundle.
        mDeliveryData?.putSerializable("REPORT_BASIC_MICRO_MERCHANT", info)
        NavigationManager.goToProductActivity(this@BasiceActivity, mDeliveryData)
    }

    override val name: String
        get() = mName.text.toString()
    override val phone: String
        get() = mPhone.text.toString()
    override val identity: String
        get() = mIdentity.text.toString()
    override val startTime: String
        get() = mStartTime.text.toString()
    override val endTime: String
        get() = mEndTime.text.toString()
    override val businessScope: String
        get() = mBusinessScope.text.toString()
    override val businessAddress: String
        get() = mBusinessAddress.text.toString()
    override val address: String
        get() = mAddress.text.toString()

    /**
     * Loaded once in initView and reused by saveMicroMerchantBasic, so a save updates that row
     * instead of adding another when one existed.
     */
    private var localMicroMerchantBasic: MicroMerchantBasic? = null
    private var sex = 0
    /**
     * Province, city and area codes, filled only by the address event in receiveEvent; they stay
     * empty until the user picks an address.
     */
    private var province =""
    private var cit =""
    private var area =""
    private var bankCode =""
    private var subCode =""
    private var bankName =""
    private val REQUEST_CODE_CAMERA = 101
    private var hasGotToken = false
    private var comeSource: String? = null

    /**
     * Every view routed here is registered in initListener. Confirm never navigates directly; it
     * goes through presenter validation first.
     */
    override fun onMultiClick(v: View) {
        when(v.id) {
            R.id.mEndTime -> {
                KeyBoardUtils.hideKeyBord(v, this@BasiceActivity)
                ChoiceDialog.showDate(this@BasiceActivity, v as TextView)
            }
            R.id.mStartTime -> {
                KeyBoardUtils.hideKeyBord(v, this@BasiceActivity)
                PickerTimeUtils.show(this@BasiceActivity, v as TextView)
            }
            // apply mutates and returns the same shared mDeliveryData bundle, so "code" stays "-1"
            // in it for later navigations too.
            R.id.mBusinessAddressLL -> NavigationManager.
                goToAddrAreaActivity(this@BasiceActivity, mDeliveryData?.apply { putString("code", "-1") })

            R.id.mBusinessScopeLL -> NavigationManager.
                goToIndustryActivity(this@BasiceActivity, mDeliveryData)

            R.id.mConfirm -> { mPresenter?.next() }
        }
    }

    /**
     * Opens the OCR camera screen, asking it to write the photo to FileUtil's save file. The
     * result returns under REQUEST_CODE_CAMERA.
     */
    private fun bankCamera() {
        val intent = Intent(this@BasiceActivity, CameraActivity::class.java)
        intent.putExtra(
            "outputFilePath",
            FileUtil.getSaveFile(application).absolutePath
        )
        intent.putExtra(
            "contentType",
            "IDCardFront"
        )
        startActivityForResult(intent, REQUEST_CODE_CAMERA)
    }

    override fun initView() {
        super.initView()
        // Prefill must follow the LitePal lookup. findFirst yields null when no row exists, and
        // showMicroMerchantBasic then fills every field with "".
        setActionBarCommonTitle("小微商户入网")
        localMicroMerchantBasic = LitePal.findFirst(MicroMerchantBasic::class.java)
        showMicroMerchantBasic()
    }

    override fun initListener() {
        super.initListener()
        mStartTime.setOnClickListener(this)
        mEndTime.setOnClickListener(this)
        mBusinessAddressLL.setOnClickListener(this)
        mBusinessScopeLL.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener{
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
    }

    override fun getLayoutID(): Int {
        return R.layout.report_activity_basic
    }

    override fun getChildPresent(): BasicePresenter {
        return BasicePresenter()
    }

    /**
     * Set from IndustryEvent in receiveEvent. mccType feeds both bizScope and mccType on the
     * outgoing objects.
     */
    private var industry_mccType = ""
    private var industry_customCode = ""
    private var industrye_code = ""

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Event code 1000002 carries an address choice and 1000013 an industry choice; any other code
     * is ignored. The casts assume each code always arrives with that event class.
     */
    override fun receiveEvent(event: BaseEvent) {
        if (event.code == 1000002) {
            val eventInfo = (event as AddrAreaEvent)
            province = eventInfo.provinceCode
            cit = eventInfo.cityCode
            area = eventInfo.countryCode
            // The label shows the province, city and area names joined with no separator, while
            // the codes are kept separately for submission.
            mBusinessAddress.text = eventInfo.provinceName + eventInfo.cityName + eventInfo.countryName
        } else if (event.code == 1000013) {
            val eventInfo = event as IndustryEvent
            industry_mccType = eventInfo.mccType
            industry_customCode = eventInfo.customCode
            industrye_code = eventInfo.icode
            mBusinessScope.text = eventInfo.name
        }
    }

    private val dialog: ProgressDialog? = null

    /**
     * super is never called. Leaving the screen depends on the save listener below calling finish,
     * so back does nothing further until the save finishes.
     */
    override fun onBackPressed() {
        saveMicroMerchantBasic()
    }

    /**
     * Unlike nextProduct, the end date is saved exactly as typed, so a stored "长期" reloads into
     * mEndTime unchanged.
     */
    fun saveMicroMerchantBasic (){
        showLoadingDialog()

        (localMicroMerchantBasic ?: MicroMerchantBasic()).apply {
            mercName = name
            phone = this@BasiceActivity.phone
            idCardNum = identity
            bankcardID = identity
            legalcardValidityPeroidBegin = startTime
            legalcardValidityPeroid = endTime
            bankcardValidityPeroid = endTime
            bizScope = industry_mccType
            mccType = industry_mccType
            mcc = industrye_code
            customMccType = industry_customCode
            provCode = province
            cityCode = cit
            areaCode = area
            addrDetail = address
            saleId = SPUtils.getUserInfo()?.masterName
        }.saveOrUpdateAsync()
            .listen {
                // The listener gets true when the async save or update succeeded.
                if (it) {
                    closeLoadingDialog()
                    finish()
                } else {
                    closeLoadingDialog()

                    // On failure the user can retry, which re-enters this method and shows loading
                    // again, or finish without saving.
                    CommonDialogFragment.CommonDialogBuilder()
                        .setMessage("数据保存本地失败!")
                        .setTitle("温馨提示")
                        .setCancelBtn("结束") { finish() }
                        .setConfirmBtn("重试") { saveMicroMerchantBasic() }
                        .isAutoDismiss(true).build()
                        .show(this@BasiceActivity.supportFragmentManager, "test")
                }
            }



    }

    /**
     * Only six fields are restored. Business scope, business address and their codes are not, so
     * they must be picked again on every visit.
     */
    private fun showMicroMerchantBasic() {
        mName.setText(localMicroMerchantBasic?.mercName ?: "")
        mPhone.setText(localMicroMerchantBasic?.phone ?: "")
        mIdentity.setText(localMicroMerchantBasic?.idCardNum ?: "")
        mStartTime.setText(localMicroMerchantBasic?.legalcardValidityPeroidBegin ?: "")
        mEndTime.setText(localMicroMerchantBasic?.legalcardValidityPeroid ?: "")
        mAddress.setText(localMicroMerchantBasic?.addrDetail ?: "")
    }

    /**
     * Releases the OCR SDK instance. Any exception from release is swallowed so teardown goes on.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            OCR.getInstance(this)?.release()
        } catch (e: Exception) {
        }
    }
}
