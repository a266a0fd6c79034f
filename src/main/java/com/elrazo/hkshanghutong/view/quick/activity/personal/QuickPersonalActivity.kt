/*
 * Runs a form for binding a settlement bank card, and acts as the view for QuickPersonalPresenter,
 * which pulls every form value back through the getters below. Region and branch choices come back
 * as EventBus events in receiveEvent. The bank is also filled in from a card-type lookup that
 * starts as the card number is typed. Each of four photos is picked or captured through TakePhoto,
 * then uploaded; the returned path is stored under the slot named by mCurrNameType. Requesting a
 * code stores a transID and starts a countdown that drives the send button, before the final bind
 * call is made.
 */
package com.elrazo.hkshanghutong.view.quick.activity.personal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import kotlinx.android.synthetic.main.quick_activity_settlement_card.*

import java.io.File

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

/**
 * 绑定结算卡
 */
class QuickPersonalActivity : BackBaseActivity<QuickPersonalContract.View, QuickPersonalPresenter>(),
        QuickPersonalContract.View,
        ChoiceDialog.ChooseItemListener {

    /**
     * province, cit and area hold region codes from the area event; the branch button refuses to
     * open while province is blank.
     */
    private var province: String = ""
    private var cit: String = ""
    private var area: String = ""
    /**
     * bankCode and bankName are set by either the card-type lookup or the branch event, whichever
     * arrives last, and cleared by a failed lookup.
     */
    private var bankCode: String = ""
    private var bankName: String = ""
    private var subCode: String = ""
    private var subName: String = ""
    /**
     * These four fields hold the server filePath from uploadSuccess for each photo, and stay empty
     * until that photo uploads.
     */
    private var uploadFaceFrontStatus: String = ""
    private var uploadFaceBackStatus: String = ""
    private var uploadFaceHandStatus: String = ""
    private var uploadBankStatus: String = ""
    private var transID: String = ""

    /**
     * Set by the upload button pressed before the dialog opens, and read back in uploadSuccess to
     * choose which field and preview get the result.
     */
    private var mCurrNameType: String? = null            // 当前图片类型
    private var mCurrImagePath: String? = null           // 当前图片地址

    private var takePhoto: TakePhoto? = null
    /**
     * Kept only while a permission request is pending, so onRequestPermissionsResult can resume
     * the interrupted TakePhoto call.
     */
    private var invokeParam: InvokeParam? = null

    private var timeTaskEvent: TimeTaskEvent? = null
    private var countTimeUtils: CountTimeUtils? = null
    /**
     * True while a card-type lookup started from the card field is outstanding, so only the first
     * matching result fills the bank.
     */
    private var isInputCardNo = false

    override fun getLayoutID(): Int = R.layout.quick_activity_settlement_card

    override fun getChildPresent(): QuickPersonalPresenter = QuickPersonalPresenter()

    override fun QueryCardTypeSuccess(it: BankResponse.BankInfo) {
        // Results with bankCardType "1" are ignored, and the flag is cleared after one use; later
        // results need a new lookup from typing.
        if (it.bankCardType != "1" && isInputCardNo) {
            bankCode = it.bankCode.toString()
            bankName = it.bankName.toString()
            mBankTV.text = it.bankName
            isInputCardNo = false
        }
    }


    /**
     * A failed lookup clears the bank whether or not the flag is set, so the user has to pick a
     * bank again.
     */
    override fun QueryCardTypeFail(it: BankResponse.BankInfo) {
        bankCode = ""
        bankName = ""
        mBankTV.text = ""
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("绑定结算卡")
    }

    override fun initView() {
        super.initView()
        // Uses the same code and type that receiveEvent filters on, so countdown ticks built from
        // this event update the send button.
        timeTaskEvent = TimeTaskEvent().apply {
            code = 1000004
            type = "pwd_reset_type"
        }
        countTimeUtils = CountTimeUtils()

        // Runs a lookup at start if the card field already has text.
        if (!mSettlementAccount.text.isNullOrBlank()) {
            mPresenter?.getQueryCardType()
            isInputCardNo = true
        }

    }

    private fun hideSoftKeyBoard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = window.peekDecorView()
        // peekDecorView returns null before the window's decor exists; in that case nothing is
        // hidden.
        if (view != null) {
            imm?.let {
                it.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }


    private fun showSoftKeyBorad(et: EditText) {
        et.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT) //显示软键盘
    }

    override fun initListener() {
        super.initListener()
        mStartTime.setOnClickListener(this)
        mEndTime.setOnClickListener(this)
        mAreaLL.setOnClickListener(this)
        mBankLL.setOnClickListener(this)
        mSubbranchBankLL.setOnClickListener(this)
        mSend.setOnClickListener(this)
        mUploadFaceFront.setOnClickListener(this)
        mUploadFaceBack.setOnClickListener(this)
        mUploadFaceHand.setOnClickListener(this)
        mUploadBank.setOnClickListener(this)
        mSlNext.setOnClickListener(this)

        mSettlementAccount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 输入前两位时判断是否为银联卡, 卡号达到16位时查询卡类型
                if (!s.isNullOrBlank()) {
                    // The 62 prefix check runs once, when the second digit is entered, and only
                    // shows a warning; input is not blocked.
                    if (s?.length == 2) {
                        if (!StringUtils.is62CardNo(mSettlementAccount.text.toString())) {
                            showToast("请使用银联标准储蓄卡")
                        }
                    }
                    // This fires on every change at 16 or more digits, so typing a 19-digit number
                    // starts four lookups, at lengths 16, 17, 18 and 19.
                    if (s!!.length >= 16) {
                        mPresenter?.getQueryCardType()
                        isInputCardNo = true
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mStartTime -> {
                hideSoftKeyBoard()
                PickerTimeUtils.show(this, v as TextView)
            }
            R.id.mEndTime -> {
                hideSoftKeyBoard()
                ChoiceDialog.showDate(this, v as TextView)
            }
            R.id.mAreaLL -> {
                // A branch belongs to a city, so changing the region drops the chosen branch
                // first.
                mSubbranchBankTV.text = ""
                subCode = ""
                subName = ""
                mDeliveryData?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }
            R.id.mBankLL -> {
                // The bank list gets the current city code, which may still be empty if no region
                // has been picked.
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("CARD_TYPE", "1")
                NavigationManager.goToBankActivity(this, mDeliveryData)
            }
            R.id.mSubbranchBankLL -> {
                // Bank is checked before region, so with neither chosen the user only sees the
                // bank prompt.
                if (TextUtils.isEmpty(bankCode)) {
                    showToast("请选择开户银行")
                } else if (province.isBlank()) {
                    showToast("请选择省市区")
                } else {
                    mDeliveryData?.putString("code", cit)
                    mDeliveryData?.putString("bank_code", bankCode)
                    mDeliveryData?.putString("bank_name", bankName)
                    NavigationManager.goToBankBranchActivity(this, mDeliveryData)
                }
            }
            R.id.mSend -> {
                // 发验证码
                mPresenter?.sprataVerification()
            }
            R.id.mUploadFaceFront -> {
                mCurrNameType = "身份证正面"
                ChoiceDialog.show(this, type = "0", listener = this)
            }
            R.id.mUploadFaceBack -> {
                mCurrNameType = "身份证反面"
                ChoiceDialog.show(this, type = "0", listener = this)
            }
            R.id.mUploadFaceHand -> {
                mCurrNameType = "手持身份证照"
                ChoiceDialog.show(this, type = "0", listener = this)
            }
            R.id.mUploadBank -> {
                mCurrNameType = "银行卡正面"
                ChoiceDialog.show(this, type = "0", listener = this)
            }
            R.id.mSlNext -> {
                // 下一步
                mPresenter?.sprataOfficeBindcard()
            }
            else -> {
            }
        }
    }

    override fun receiveEvent(event: BaseEvent) {
        if (event.code == 1000002) {
            // 地址改变
            event as AddrAreaEvent
            // Codes go to the getters sent to the presenter, while only the joined names are
            // shown.
            province = event.provinceCode
            cit = event.cityCode
            area = event.countryCode
            mAreaTV.text = event.provinceName + event.cityName + event.countryName
        }
        if (event.code == 1000003) {
            // 开户支行
            event as BankBranchEvent
            // A branch pick also replaces the bank chosen earlier or found by the card lookup.
            this.bankCode = event.bankCode ?: ""
            this.bankName = event.bankName ?: ""
            this.subCode = event.subCode ?: ""
            this.subName = event.subName ?: ""
            mBankTV.text = event.bankName
            mSubbranchBankTV.text = event.subName
        }
        if (event.code == 1000004) {
            this.timeTaskEvent = event as TimeTaskEvent
            // A count of 0 re-enables the button as "重新获取"; any other count keeps it disabled and
            // shows, e.g., "42s".
            if ("pwd_reset_type" == timeTaskEvent!!.type) {
                if (timeTaskEvent!!.count.toInt() == 0) {
                    mSend.text = "重新获取"
                    mSend.isEnabled = true
                } else {
                    mSend.isEnabled = false
                    mSend.text = "${timeTaskEvent!!.count}s"
                }
            }
        }
    }

    override fun isRegisterEventBus(): Boolean = true

    /**
     * Each getter reads the current widget text or field when the presenter calls it, so values
     * are never cached.
     */
    override fun getName(): String {
        return mName.text.toString()
    }

    override fun getCerNo(): String {
        return mID.text.toString()
    }

    override fun getStratTime(): String {
        return mStartTime.text.toString()
    }

    override fun getEndTime(): String {
        return mEndTime.text.toString()
    }

    override fun getSettlementName(): String {
        return mSettlementName.text.toString()
    }

    override fun getSettlementAccount(): String {
        return mSettlementAccount.text.toString()
    }

    override fun getProvince(): String {
        return province
    }

    override fun getCit(): String {
        return cit
    }

    override fun getAreaCode(): String {
        return area
    }

    override fun getArea(): String {
        return mAreaTV.text.toString()
    }

    override fun getSubCode(): String {
        return subCode
    }

    override fun getSubName(): String {
        return subName
    }

    override fun getBankCode(): String {
        return bankCode
    }

    override fun getBankName(): String {
        return bankName
    }

    override fun getPhone(): String {
        return mPhone.text.toString()
    }

    override fun getCode(): String {
        return mCode.text.toString()
    }

    override fun getUploadFaceFrontStatus(): String {
        return uploadFaceFrontStatus
    }

    override fun getUploadFaceBackStatus(): String {
        return uploadFaceBackStatus
    }

    override fun getUploadFaceHandStatus(): String {
        return uploadFaceHandStatus
    }

    override fun getUploadBankStatus(): String {
        return uploadBankStatus
    }

    override fun getCurrImagePath(): String? {
        return mCurrImagePath
    }

    override fun getCurrNameType(): String? {
        return mCurrNameType
    }

    override fun getTransID(): String {
        return transID
    }


    override fun sprataVerificationSuccess(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        // The countdown starts even when transId comes back blank; in that case transID keeps its
        // previous value.
        countTimeUtils?.startNormalCountDownTime(60L, timeTaskEvent!!, null)
        if (it.transId.isNullOrBlank()) {
            showToast("transId为空")
        } else {
            // Read later through getTransID for the bind request.
            transID = it.transId
        }
    }

    override fun sprataVerificationFail(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        showToast(it.msg)
    }

    override fun sprataOfficeBindcardSuccess(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        // mDeliveryData goes on to the result screen, and finish removes this form from the back
        // stack.
        NavigationManager.goToQuickBindCardResultActivity(this, mDeliveryData)
        finish()
    }

    override fun sprataOfficeBindcardFail(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        showToast(it.msg)
    }

    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        // A type set before the dialog that matches none of these branches leaves every field
        // unchanged.
        when (mCurrNameType) {
            "身份证正面" -> {
                uploadFaceFrontStatus = it.filePath ?: ""
                // The preview loads the local file in mCurrImagePath, not the uploaded copy.
                FrescoUtils.loadLocalImage(mCurrImagePath ?: "", mSdvFaceFront)
            }
            "身份证反面" -> {
                uploadFaceBackStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath ?: "", mSdvFaceBack)
            }
            "手持身份证照" -> {
                uploadFaceHandStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath ?: "", mSdvFaceHand)
            }
            "银行卡正面" -> {
                uploadBankStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath ?: "", mSdvBank)
            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    override fun takeSuccess(result: TResult?) {
        // A result without an image path becomes "", and the upload still runs; the presenter
        // reads the path and type back through getCurrImagePath and getCurrNameType.
        mCurrImagePath = result?.image?.originalPath ?: ""
        mPresenter?.upload()
    }

    override fun takeCancel() {}

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)
    }

    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        // A WAIT result means permissions were requested, and the call is replayed from
        // onRequestPermissionsResult with the saved parameter.
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards camera and gallery results to the same TakePhoto instance that started them.
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Resumes or rejects the pending TakePhoto call saved in invoke.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            // Created once, wrapped by TakePhotoInvocationHandler so each call first goes through
            // the permission check in invoke.
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        // Compression is set again on every access, including from onActivityResult: at most 100 *
        // 1024 = 102400 in size and 800 pixels per side.
        takePhoto!!.onEnableCompress(CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create(), false)
        return takePhoto
    }

    private fun getImageCropUri(): Uri {
        // Each capture goes to a new file in temp, named by the current millisecond time, under
        // external storage; missing folders are created first.
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (file.parentFile?.exists() == false) file.parentFile?.mkdirs()
        return Uri.fromFile(file) //由文件得到uri
    }

    /**
     * The dialog's top item picks from the gallery, and the center item captures with the camera.
     */
    override fun chooseTopItem() {
        getTakePhoto()?.onPickFromGallery()
    }

    override fun chooseCenterItem() {
        getTakePhoto()?.onPickFromCapture(getImageCropUri())
    }
}
