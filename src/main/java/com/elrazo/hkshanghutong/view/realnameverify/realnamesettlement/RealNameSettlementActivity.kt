/*
 * Collects the settlement bank card details for real-name verification (name, ID validity dates,
 * card number, bank, area, phone, SMS code) and submits them through the presenter. initView sets
 * up the SMS countdown, asks for location and watches the card number. initData fills the form
 * from the item passed in and from a draft kept in preferences. Clicks go through onMultiClick,
 * and the presenter reads the form through the getters and answers through the View callbacks.
 * compRealItem is the shared record: GPS results, picker events, card lookups and the confirm step
 * all write to it, and it is sent whole to realNameVerification.
 */
package com.elrazo.hkshanghutong.view.realnameverify.realnamesettlement

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.eidlink.face.FaceSdkManager
import com.eidlink.face.inter.OnGetResultListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.dialog.ConfirmUnbindDialog
import com.elrazo.hkshanghutong.dialog.MerBindResultDialog
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.RealNameAuthResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateFaceAuthResponse
import com.elrazo.hkshanghutong.model.data.verify.UserBankInfo
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.EditTextUtil
import com.elrazo.hkshanghutong.utils.LocationUtil
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.view.realnameverify.realnamephoto.RealNamePhotoActivity
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_real_name_settlememt.*
import per.goweii.actionbarex.common.ActionBarCommon

/**
 * Serves as the contract View the presenter reads from and reports to, and as the LocationUtil
 * callback that receives fixes.
 */
class RealNameSettlementActivity : BaseActivity<RealNameSettlementContract.View, RealNameSettlementPresenter>()
    , RealNameSettlementContract.View, LocationUtil.LocationCallBack {
    override fun getChildPresent(): RealNameSettlementPresenter {
        return RealNameSettlementPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_real_name_settlememt
    }

    /**
     * Taken from the REAL_NAME_INFO extra. If it is null, every `?.` write below does nothing.
     */
    var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null
    /**
     * Draft read back from preferences under RealNameUserBankInfo; it is only used while filling
     * the form in initData.
     */
    var userBankInfo: UserBankInfo.UserBankInfoItem? = null
    /**
     * province, cit and area are set only by getAddrByGpsSuccess and stay "" until that lookup
     * returns; picker events do not change them.
     */
    private var province = ""
    private var cit = ""
    private var area = ""
    private var bankCode = ""
    private var subCode = ""
    private var bankName = ""
    private var subName = ""
    private var certStime = ""
    private var certEtime = ""
    /**
     * Filled by onSuccess. A null Location turns both into the text "null", because toString is
     * called on a null Double.
     */
    private var latitude = ""
    private var longitude = ""

    /**
     * comeSource chooses which refresh code is sent after success; electronicAttest decides
     * whether binding continues after success.
     */
    private var comeSource: String? = null
    private var electronicAttest: Boolean? = null

    override fun initView() {
        super.initView()
        findViewById<ActionBarCommon>(R.id.mABC)?.titleTextView?.text = "实名认证"
        // The back arrow saves the draft before finishing, the same as the mPrevious button.
        findViewById<ActionBarCommon>(R.id.mABC)?.leftIconView?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                saveUserBankInfoInfo()
                finish()
            }
        })
        // Created once and reused for each send: 60 000 ms in 1 000 ms ticks.
        if (timeOut == null) {
            timeOut = TimeCount(60000, 1000)
        }
        mSend.text = "获取验证码"
        mSend.isEnabled = true
        StringUtils.bankCardInput(findViewById(R.id.mAccountNo))

        // Runtime permission is only needed on API 23+. Below that, location starts right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasPermission = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                val rxPermissions = RxPermissions(this)
                // RxPermissions emits a single true only when both location permissions are
                // granted.
                rxPermissions.request(
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                )
                        .subscribe {
                            if (it) {
                                runOnUiThread {
                                    LocationUtil.getCurrentLocation(this,this)
                                }
                            } else {
                                showToast("请打开定位并给予定位权限")
                            }
                        }
            } else {
                // On the main thread, runOnUiThread runs the block at once, so an exception from
                // getCurrentLocation lands in this catch. The catch then falls back to a plain
                // request with code 1, which onRequestPermissionsResult handles.
                try {
                    runOnUiThread {
                        LocationUtil.getCurrentLocation(this,this)
                    }
                } catch (e: Exception) {
                    ActivityCompat.requestPermissions(this,
                            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 1)
                }
            }
        } else {
            runOnUiThread {
                LocationUtil.getCurrentLocation(this,this)
            }
        }

        findViewById<EditText>(R.id.mAccountNo).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0 == null || p0.isBlank()) return
                // The prefix check starts at the third character and repeats on every later edit.
                // A non-matching number therefore toasts on each keystroke.
                if (p0.length > 2) {
                    if (!StringUtils.is62CardNo(mAccountNo.text.toString()))
                        showToast("请使用银联标准储蓄卡")
                }
                // Length counts any spaces in the text. From 16 characters on, each further edit
                // asks for the card type again, but only when a record was passed in.
                if (p0.length >= 16) {
                    if (compRealItem != null) {
                        mPresenter?.getQueryCardType()
                    }
                    isInputCardNo = true
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
    }

    override fun initData() {
        super.initData()
        try {
            // The non-null cast throws when the extra is missing. The catch below then skips the
            // rest of this method, leaving the form empty.
            compRealItem = mReceiverData?.getSerializable("REAL_NAME_INFO") as CompanyAccountRealNameResponse.CompanyAccountRealNameItem
            userBankInfo = PreferenceUtil.getInstance(this).getObject("RealNameUserBankInfo") as UserBankInfo.UserBankInfoItem?
            // The draft fills what this screen collects (phone, area, bank); its empty fields, as
            // after a finished or abandoned verification, leave the form as it is.
            userBankInfo?.let {
                if (!TextUtils.isEmpty(it.reservedMobile)) mPhone.setText(it.reservedMobile)
                // openCity decides whether the whole saved area is restored; bankCode does the
                // same for the saved bank.
                if (!TextUtils.isEmpty(it.openCity)) {
                    compRealItem?.openProvince = it.openProvince
                    compRealItem?.openCity = it.openCity
                    compRealItem?.openCounty = it.openCounty
                    mAreaTV.text = it.openAddress
                }
                if (!TextUtils.isEmpty(it.bankCode)) {
                    compRealItem?.bankCode = it.bankCode
                    compRealItem?.bankName = it.bankOpen
                    mBankTV.text = it.bankOpen
                }
            }
            // setRealNameInfoToView fills only the identity fields and card number, which the
            // draft block above does not touch.
            comeSource = mReceiverData?.getString("CASH_COME_SOURCE")
            electronicAttest = mReceiverData?.getBoolean("ELECTRONIC_ACCOUNT_ATTEST")
            setRealNameInfoToView()
        }catch (e:Exception){
        }
    }

    /**
     * Becomes true once 16 or more characters are typed and is never reset here.
     */
    private var isInputCardNo= false
    override fun initListener() {
        super.initListener()
        mPrevious.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        mSend.setOnClickListener(this)
        mAreaLL.setOnClickListener(this)
        mBankLL.setOnClickListener(this)
        icDateStart.setOnClickListener(this)
        icDateEnd.setOnClickListener(this)
        ivAccountNo.setOnClickListener(this)
        ivName.setOnClickListener(this)
    }

    /**
     * Unlocks the form only when accountNo differs from oldAccountNo. Two nulls count as equal, so
     * the form stays locked.
     */
    private fun setState() {
        if (compRealItem?.oldAccountNo != compRealItem?.accountNo) {
            setEditState(true)
        } else {
            setEditState(false)
        }
    }

    /**
     * mCode is enabled only in the edit branch and is not disabled in the lock branch, so the code
     * field stays usable while a code is pending.
     */
    private fun setEditState(isEdit: Boolean) {
        if (isEdit) {
            mAccountNo.isEnabled = true
            mName.isEnabled = true
            mPhone.isEnabled = true
            mCode.isEnabled = true
            ivAccountNo.visibility = View.VISIBLE
            ivArea.visibility = View.VISIBLE
            ivBank.visibility = View.VISIBLE
            ivName.visibility = View.VISIBLE
            ivData.visibility = View.VISIBLE
            mSend.isEnabled = true
            ivData.isEnabled = true
            mAreaLL.isEnabled = true
            mBankLL.isEnabled = true
            icDateStart.isEnabled = true
            icDateEnd.isEnabled = true
        } else {
            mAccountNo.isEnabled = false
            ivData.isEnabled = false
            mPhone.isEnabled = false
            mName.isEnabled = false
            ivAccountNo.visibility = View.GONE
            ivArea.visibility = View.GONE
            ivBank.visibility = View.GONE
            ivName.visibility = View.GONE
            ivData.visibility = View.GONE
            mSend.isEnabled = false
            mAreaLL.isEnabled = false
            mBankLL.isEnabled = false
            icDateStart.isEnabled = false
            icDateEnd.isEnabled = false
        }
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mPrevious -> {
                saveUserBankInfoInfo()
                finish()
            }
            R.id.mConfirm -> {
                // checkParams returns true when something is missing, so the submission runs only
                // when it returns false.
                if (!checkParams()) {
                    // Copies the form into the record just before sending; the card number has its
                    // spaces stripped.
                    compRealItem?.reservedMobile = mPhone.text.toString()
                    compRealItem?.accountNo = getAccountNo()
                    compRealItem?.verifyCode = mCode.text.toString()
                    compRealItem?.realName = mName.text.toString()
                    compRealItem?.certStime = icDateStart.text.toString()
                    compRealItem?.certEtime = icDateEnd.text.toString()
                    mPresenter?.realNameVerification(compRealItem!!)
                }
            }
            R.id.mSend -> {
                // Locks the form before the request so phone and card cannot change while a code
                // is pending. sendSuccess keeps it locked through the countdown; sendFail and
                // setSendEnable unlock it.
                mSend.isEnabled = false
                setEditState(false)
                mPresenter?.sendVerificationCode()
            }
            R.id.mAreaLL -> {
                // the bank has to be chosen before the area
                if (mBankTV.text.toString().isNullOrBlank()) {
                    showToast("请选择开户银行")
                    return
                }
                // The area picker replies with a 1000002 event, handled in receiveEvent.
                mDeliveryData?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }
            R.id.mBankLL -> {
                // Passes the GPS city code, which is "" until that lookup succeeds. The bank
                // picker replies with a 1000003 event.
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("CARD_TYPE", "1")
                NavigationManager.goToBankActivity(this, mDeliveryData)
            }
            R.id.icDateEnd -> {
                // Closes the soft keyboard so it does not stay over the date picker.
                hideInput()
                PickerTimeUtils.showEndData(this, icDateStart, icDateEnd)
            }
            R.id.icDateStart -> {
                hideInput()
                PickerTimeUtils.showStartData(this, icDateStart, icDateEnd)
            }
            R.id.ivName -> {
                EditTextUtil.focusKeywordView(mName)
            }
            R.id.ivAccountNo -> {
                EditTextUtil.focusKeywordView(mAccountNo)
            }
        }
    }

    override fun realNameAuthSuccess(it: RealNameAuthResponse.RealNameAuthInfo) {
        CommonDialogFragment.CommonDialogBuilder()
                .setMessage("认证成功！")
                .setTitle("温馨提示")
                .setConfirmBtn {
            // Overwrites the draft with an item whose fields are all empty, so the restore checks
            // in initData find nothing to apply next time.
            PreferenceUtil.getInstance(this).setObject("RealNameUserBankInfo", UserBankInfo.UserBankInfoItem("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""))
            // A null or unlisted source falls to the else code. Every branch also closes
            // RealNamePhotoActivity through sendRefreshViewEvent.
            when (comeSource) {
                "CASH" -> sendRefreshViewEvent(1000011)
                "AGGREGATE_FRAGMENT" -> sendRefreshViewEvent(1000025)
                "HOME_FRAGMENT" -> sendRefreshViewEvent(1000022)
                "MORE_MENU" -> {
                    sendRefreshViewEvent(1000099)
                }
                else -> sendRefreshViewEvent(1000009)
            }
            // When set, binding opens with the same delivery bundle before this screen finishes.
            if (electronicAttest!!){
                NavigationManager.goToXBindElectronicActivity(this, mDeliveryData)
            }
            finish()
        }.isAutoDismiss(true).build().show(supportFragmentManager, "test")
    }

    /**
     * Only the dialog's cancel path leads on. Confirming the unbind calls unbindMerchant, whose
     * success resets the code and countdown.
     */
    override fun realNameAuthFail(msg: String) {
        MerBindResultDialog.show(this, "您当前正在实名的身份信息与您已绑定商户的身份信息不符，为保证您后续的资金安全，请先解除之前的商户绑定关系或重新认证！",
                "1", object : MerBindResultDialog.MerBindResultListener {
            override fun onCancle() {
                ConfirmUnbindDialog.show(this@RealNameSettlementActivity, "是否确认解除绑定","放弃","解绑", object : ConfirmUnbindDialog.ConfirmUnbindListener {
                    override fun onLeft() {
                    }

                    override fun onRight() {
                        mPresenter?.unbindMerchant()
                    }
                })
            }

            override fun onSure() {

            }
        })
    }


    /**
     * The countdown starts only after the server accepts the send. The form stays locked until
     * TimeCount.onFinish.
     */
    override fun sendSuccess(it: VerifyCodeInfo) {
        showToast(it.msg)
        timeOut?.start()
    }

    override fun sendFail(it: VerifyCodeInfo) {
        mSend.isEnabled = true
        showToast(it.msg)
        setEditState(true)
    }

    override fun isRegisterEventBus() = true

    override fun getCode(): String {
        return mCode.text.toString()
    }

    /**
     * Card type "1" is rejected with the same toast as the prefix check, and the bank label is
     * cleared. Any other type fills in the bank.
     */
    override fun QueryCardTypeSuccess(it: BankResponse.BankInfo) {
        if (it.bankCardType != "1") {
            compRealItem?.bankCode = it.bankCode.toString()
            compRealItem?.bankName = it.bankName.toString()
            mBankTV.text = it.bankName
        } else {
            showToast("请使用银联标准储蓄卡")
            mBankTV.text = ""
        }
    }

    /**
     * Clearing the label makes checkParams block submission until a bank is chosen.
     */
    override fun QueryCardTypeFail(it: BankResponse.BankInfo) {
        mBankTV.text = ""
    }

    override fun setSendEnable() {
        mSend.isEnabled = true
        setEditState(true)
    }

    /**
     * Strips every space, e.g. "6222 0210 0112" becomes "622202100112".
     */
    override fun getAccountNo(): String {
        return mAccountNo.text.toString().replace(" ", "")
    }

    /**
     * The code getters below return the GPS-derived values, or "" before any lookup.
     */
    override fun getAreaCode(): String {
        return area
    }

    override fun getProvince(): String {
        return province
    }


    override fun getCit(): String {
        return cit
    }


    override fun getBankCode(): String {
        return bankCode
    }


    override fun getSubCode(): String {
        return subCode
    }


    override fun getLongitude(): String {
        return longitude
    }


    override fun getLatitude(): String {
        return latitude
    }


    override fun getPhone(): String {
        return mPhone.text.toString()
    }


    override fun getArea(): String {
        return mAreaTV.text.toString()
    }


    override fun getName(): String {
        return mName.text.toString()
    }


    override fun getBankName(): String {
        return bankName
    }


    override fun getSubName(): String {
        return subName
    }


    /**
     * The dates are read from the views, not from the private certStime and certEtime fields.
     */
    override fun getcertStime(): String {
        return icDateStart.text.toString()
    }


    override fun getcertEtime(): String {
        return icDateEnd.text.toString()
    }

    override fun getOfficeAddr(): String {
        return ""
    }

    override fun getCerNo(): String {
        return idCard.text.toString()
    }


    override fun getBank(): String {
        return mBankTV.text.toString()
    }

    /**
     * Writes each code twice: to the private fields for the getters and to compRealItem for
     * submission. The label joins the three names with spaces, e.g. "A B C".
     */
    override fun getAddrByGpsSuccess(it: AddrByGpsResponse.AddrByGpsInfo) {
        cit = it.cityCode
        province = it.provinceCode
        area = it.countyCode
        compRealItem?.openProvince = it.provinceCode
        compRealItem?.openCity = it.cityCode
        compRealItem?.openCounty = it.countyCode
        mAreaTV.text = it.provinceName + " " + it.cityName + " " + it.countyName
    }

    override fun getAddrByGpsFail(it: String) {
        showToast(it)
    }

    /**
     * A passed face check submits the same record as the confirm button, but without running
     * checkParams first.
     */
    override fun checkFaceAuthResultSuccess(it: UpdateFaceAuthResponse.UpdateFaceAuthInfo) {
        compRealItem?.reservedMobile = mPhone.text.toString()
        compRealItem?.accountNo = getAccountNo()
        compRealItem?.verifyCode = mCode.text.toString()
        compRealItem?.realName = mName.text.toString()
        compRealItem?.certStime = icDateStart.text.toString()
        compRealItem?.certEtime = icDateEnd.text.toString()
        mPresenter?.realNameVerification(compRealItem!!)
    }

    override fun checkFaceAuthResultFail(msg: String) {
        showToast(msg)
    }

    /**
     * Clears the old code, stops the countdown and unlocks the form so a new code can be
     * requested.
     */
    override fun unbindMerchantSuccess(msg: String) {
        showToast("解绑成功")
        mCode.setText("")
        timeOut?.cancel()
        mSend.setText("获取验证码")
        mSend.isEnabled = true
        setEditState(true)
    }

    override fun unbindMerchantFail(msg: String) {
        showToast(msg)
    }

    /**
     * The casts rely on each code arriving with its matching event class; other codes are ignored.
     * Area events update only compRealItem and the label, not the private codes behind the
     * getters.
     */
    override fun receiveEvent(event: BaseEvent) {
        if (event.code == 1000002) {
            event as AddrAreaEvent
            mAreaTV?.text = event.provinceName.plus(" ").plus(event.cityName).plus(" ").plus(event.countryName)
            compRealItem?.openProvince = event.provinceCode
            compRealItem?.openCity = event.cityCode
            compRealItem?.openCounty = event.countryCode
        }
        if (event.code == 1000003) {
            // Branch code and name come only from this event; the card-type lookup sets just the
            // bank.
            event as BankBranchEvent
            compRealItem?.bankCode = event.bankCode
            compRealItem?.bankName = event.bankName
            compRealItem?.subCode = event.subCode
            compRealItem?.subName = event.subName
            mBankTV.text = event.bankName
        }
    }

    /**
     * Posts a refresh event carrying the given code, then closes RealNamePhotoActivity.
     */
    private fun sendRefreshViewEvent(cashAccountRefreshCode:Int){
        val personRefreshEvent = CashAccountEvent()
        personRefreshEvent.code = cashAccountRefreshCode
        personRefreshEvent.isRefresh = true
        sendEvent(personRefreshEvent)
        AppManager.finishActivity(RealNamePhotoActivity::class.java)
    }

    // Keeps the entered data so the form can be restored on the next visit
    private fun saveUserBankInfoInfo() {
        // The card number and dates come from compRealItem, which holds the typed text only after
        // confirm copied it. An unsubmitted edit in mAccountNo is therefore not kept. Phone, area
        // and bank label are read straight from the views.
        val certStime = compRealItem?.certStime
        val certEtime = compRealItem?.certEtime
        val certFace = compRealItem?.certFace
        val certBack = compRealItem?.certBack
        val certBody = compRealItem?.certBody
        val bankImg = compRealItem?.bankImg
        val accountNo = compRealItem?.accountNo
        val bankCode = compRealItem?.bankCode
        val openCity = compRealItem?.openCity
        val openCounty = compRealItem?.openCounty
        val openProvince = compRealItem?.openProvince
        val phone = mPhone.text.toString()
        val area = mAreaTV.text.toString()
        val bankinfo = UserBankInfo.UserBankInfoItem(
                certStime,
                certEtime,
                certFace,
                certBack,
                certBody,
                bankImg,
                "",
                accountNo,
                bankCode,
                "",
                "",
                openCity,
                openCounty,
                openProvince,
                phone,
                area,
                mBankTV.text.toString()
        )
        // Saved under the same key initData reads back.
        PreferenceUtil.getInstance(this).setObject("RealNameUserBankInfo", bankinfo)
    }

    private fun setRealNameInfoToView() {
        // Each check skips both "" and null, because toString of null gives "null". A stored
        // literal "null" string is skipped too.
        if (compRealItem?.realName != ""&& compRealItem?.realName.toString()!="null") {
            mName.setText(compRealItem?.realName)
        }
        if (compRealItem?.certNo != ""&& compRealItem?.certNo.toString()!="null") {
            idCard.setText(compRealItem?.certNo)
        }
        if (compRealItem?.certStime != ""&& compRealItem?.certStime.toString()!="null") {
            icDateStart.setText(compRealItem?.certStime)
        }
        if (compRealItem?.certEtime != ""&& compRealItem?.certEtime.toString()!="null") {
            icDateEnd.setText(compRealItem?.certEtime)
        }
        if (compRealItem?.accountNo != ""&& compRealItem?.accountNo.toString()!="null") {
            mAccountNo.setText(compRealItem?.accountNo)
        }

    }

    /**
     * Checks run in order and the first failure shows its toast. For example, code "12345" passes
     * the empty check but fails the 6-character check. bankImg must already be set on the record,
     * since no view supplies it.
     */
    private fun checkParams(): Boolean {
        if (TextUtils.isEmpty(mName.text.toString())) {
            showToast("请输入姓名")
            return true
        } else if (TextUtils.isEmpty(icDateStart.text.toString())) {
            showToast("请选择开始日期")
            return true
        } else if (TextUtils.isEmpty(icDateEnd.text.toString())) {
            showToast("请选择截止日期")
            return true
        } else if (TextUtils.isEmpty(mAccountNo.text.toString())) {
            showToast("请输入银行卡号")
            return true
        } else if (!StringUtils.is62CardNo(mAccountNo.text.toString())) {
            showToast("请使用银联标准储蓄卡")
            return true
        } else if (TextUtils.isEmpty(mBankTV.text.toString())) {
            showToast("请选择开户银行")
            return true
        } else if (TextUtils.isEmpty(mAreaTV.text.toString())) {
            showToast("请输入开户地区")
            return true
        } else if (TextUtils.isEmpty(mPhone.text.toString())) {
            showToast("请输入手机号")
            return true
        } else if (TextUtils.isEmpty(mCode.text.toString().trim())) {
            showToast("请输入验证码")
            return true
        } else if (mCode.text.toString().length != 6) {
            showToast("请输入6位的验证码")
            return true
        } else if (TextUtils.isEmpty(compRealItem?.bankImg)) {
            showToast("请上传银行卡号面照片")
            return true
        }
        return false
    }

    /**
     * Only stores the coordinates as text for getLatitude and getLongitude.
     */
    override fun onSuccess(location: Location?) {
        longitude = location?.longitude.toString()
        latitude = location?.latitude.toString()
    }

    override fun onFail(msg: String) {
        showToast(msg)
    }

    private var timeOut: TimeCount? = null

    /**
     * Each tick shows the whole seconds left, e.g. 42 500 ms left gives "42s".
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            mSend.isEnabled = false
            val mTime = millisUntilFinished / 1000
            // With under 1 000 ms left the division gives 0, so the button is restored early. The
            // timer's own onFinish then runs again.
            if (mTime <= 0) onFinish()
            else mSend.text = "${mTime}s"
        }

        override fun onFinish() {
            mSend.text = resources.getString(R.string.res_reacquire)
            mSend.isEnabled = true
            setEditState(true)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from touching the views after the screen is destroyed.
        if (timeOut != null) {
            timeOut?.cancel()
            timeOut = null
        }
    }

    fun hideInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Does nothing when the window has no decor view yet.
        val v = window.peekDecorView()
        if (null != v) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 comes from the fallback request in initView. Only the first result, coarse
        // location, is checked.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                runOnUiThread {
                    LocationUtil.getCurrentLocation(this,this)
                }
            }
        }
    }

    private fun startFace() {
        // Configures the face SDK before starting it.
        FaceSdkManager.setModel(true, true, true, true, 3)
        FaceSdkManager.start(this, object : OnGetResultListener {
            override fun onSuccess(faceToken: String?) {
                // On a face token, sends it with the record's ID and name and the logged-in user's
                // mobile. A passing check returns through checkFaceAuthResultSuccess.
                val params = HashMap<String, String>()
                params["faceToken"] = faceToken.toString()
                params["certNo"] = compRealItem?.certNo.toString()
                params["mobile"] = SPUtils.getUserInfo()?.mobile.toString()
                params["realName"] = compRealItem?.realName.toString()
                mPresenter?.checkFaceAuth(params)

            }

            override fun onFailed(errorCode: String?, errorMsg: String?) {
                // Each known error code has its own toast; any other code is appended to a generic
                // failure message.
                when {
                    errorCode == "0600002" -> {
                        showToast("活体检测失败")
                    }
                    errorCode == "0600003" -> {
                        showToast("网络异常")
                    }
                    errorCode == "0600001" -> {
                        showToast("动态权限请求失败,请给予相应权限")
                    }
                    else -> {
                        showToast("刷脸失败$errorCode")
                    }
                }
            }
        })
    }
}
