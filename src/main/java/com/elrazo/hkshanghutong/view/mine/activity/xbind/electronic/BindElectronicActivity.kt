/*
 * Gathers what is needed to bind a withdrawal bank card. That is the holder's name and ID number
 * (prefilled by a server query), the ID validity dates, and the card number, which can be typed,
 * passed in, or read by OCR from a camera photo. It also collects the bank, region and branch,
 * five uploaded photos and an SMS code. BindElectronicPresenter reads every field through the
 * getters here, makes the requests, and answers through the success and fail callbacks, which
 * update fields and views. Region and branch picks and the per-second countdown ticks arrive as
 * EventBus events in receiveEvent. A successful bind posts a refresh event and closes this screen
 * and IDVerifyActivity.
 */
package com.elrazo.hkshanghutong.view.mine.activity.xbind.electronic

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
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

import com.baidu.ocr.sdk.OCR
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PhotoUtils
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.view.mine.activity.bind.idVerify.IDVerifyActivity
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.mine_activity_bind_electronic.*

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
 * Serves as the presenter's View and as the ChoiceDialog listener; takeSuccess, takeCancel,
 * takeFail and invoke receive results from the TakePhoto instance that getTakePhoto builds with
 * this activity as its callback.
 */
class BindElectronicActivity : BackBaseActivity<BindElectronicContract.View, BindElectronicPresenter>(), BindElectronicContract.View, ChoiceDialog.ChooseItemListener {
    /**
     * province, cit and area are filled only by the 1000002 event in receiveEvent; cit is also
     * passed as "code" to the bank and branch pickers.
     */
    private var province = "" //省份code
    private var cit = "" //市code
    private var area = "" //区code
    /**
     * bankCode and bankName come from either QueryCardTypeSuccess or the 1000003 branch event;
     * subCode and subName are cleared whenever the region picker opens, so a branch picked for an
     * earlier region is not kept.
     */
    private var bankCode = "" //银行code
    private var subCode = "" //支行行号
    private var bankName = "" //银行名称
    private var subName = "" //支行名称
    /**
     * Each upload status holds the server filePath from uploadSuccess, stays empty until that
     * photo uploads, and is sent on by the matching getter.
     */
    private var uploadFaceStatus = ""//上传身份证正面
    private var uploadFaceBackStatus = ""//上传身份证反面
    private var uploadFaceHandStatus = ""//上传手持身份证部分
    private var uploadBankStatus = ""//上传银行卡正面
    private var uploadBankBackStatus = ""//上传银行卡背面
    private var sex = 0//性别
    /**
     * Empty until sprataVerificationSuccess receives a non-blank transId.
     */
    private var transId = ""//transId
    private var takePhoto: TakePhoto? = null
    private var invokeParam: InvokeParam? = null
    /**
     * One image path and one type label are shared by all five photo kinds and the OCR photo, so
     * the label set by the last click decides where the next upload result lands.
     */
    private var mCurrImagePath: String? = null//当前裁剪的图片路径
    private var mCurrNameType: String? = null//当前裁剪图片的类型
    /**
     * Gate for QueryCardTypeSuccess: the looked-up bank is applied only while this is true, and
     * applying it resets the flag, so each trigger fills the bank at most once.
     */
    private var isInputCardNo = false //输入卡号找卡类型
    /**
     * Template for the countdown, given code 1000021 and type "pwd_reset_type" in initView;
     * receiveEvent replaces it with each tick event it gets.
     */
    private var timeTaskEvent: TimeTaskEvent? = null
    private var countTimeUtils: CountTimeUtils? = null
    private var comeSource: String? = null
    private var dialog: ProgressDialog? = null
    private var hasGotToken = false
    private val REQUEST_CODE_CAMERA = 101
    private val REQUEST_CODE = 102

    override fun getLayoutID(): Int {
        return R.layout.mine_activity_bind_electronic
    }

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
        mSend.setOnClickListener(this)
        mAreaLL.setOnClickListener(this)
        mBankLL.setOnClickListener(this)
        mSubbranchBankLL.setOnClickListener(this)
        mStartTime.setOnClickListener(this)
        mEndTime.setOnClickListener(this)
        mUploadFaceFront.setOnClickListener(this)
        mUploadFaceBack.setOnClickListener(this)
        mUploadFaceHand.setOnClickListener(this)
        mUploadBank.setOnClickListener(this)
        mUploadBankBg.setOnClickListener(this)
        // Checks the number's prefix once the field holds two characters, and queries the card
        // type on every change once it holds 16 or more; length counts the raw field text,
        // including any spaces that getAccountNo later strips.
        mAccountNo?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 2) {
                    if (!StringUtils.is62CardNo(mAccountNo.text.toString())) {
                        showToast("请使用银联标准储蓄卡")
                    }
                }
                if (s?.length!! >= 16) {
                    getMPresenter()?.getQueryCardType()
                    isInputCardNo = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Requests the holder's saved name, ID and dates as soon as listeners are set; the reply
        // lands in getOfficeSprataBindCarDetailSuccess or its Fail twin.
        getMPresenter()?.getOfficeSprataBindCarDetail()
        //ocr
        mIDOCR.setOnClickListener(this)
        mBankCardOCR.setOnClickListener(this)
    }

    /**
     * The getters below are how the presenter reads this form's state; they return stored codes or
     * the current text of a view.
     */
    override fun getTransID(): String {
        return transId
    }

    /**
     * Always returns an empty string.
     */
    override fun getOfficeAddr(): String {
        return ""
    }

    override fun getBankName(): String {
        return bankName
    }

    override fun getBankCode(): String {
        return bankCode
    }

    override fun getSubName(): String {
        return subName
    }

    override fun getSubCode(): String {
        return subCode
    }

    override fun getCode(): String {
        return mCode.text.toString()
    }

    override fun getUploadFaceStatus(): String {
        return uploadFaceStatus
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

    override fun getUploadBankBackStatus(): String {
        return uploadBankBackStatus
    }

    /**
     * Spaces are removed before sending, so "6222 0212" is returned as "62220212".
     */
    override fun getAccountNo(): String {
        return mAccountNo.text.toString().replace(" ", "")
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

    override fun getPhone(): String {
        return mPhone.text.toString()
    }

    override fun getName(): String {
        return mName.text.toString()
    }

    override fun getCerNo(): String {
        return mID.text.toString()
    }

    /**
     * The dates are returned exactly as displayed, such as "2020-01-01" or "长期", because
     * getOfficeSprataBindCarDetailSuccess and the pickers write them in that form.
     */
    override fun getStartTime(): String {
        return mStartTime.text.toString()
    }

    override fun getEndTime(): String {
        return mEndTime.text.toString()
    }

    override fun getArea(): String {
        return mAreaTV.text.toString()
    }

    override fun getBank(): String {
        return mBankTV.text.toString()
    }

    /**
     * Sets up the countdown template, the card-number input format, the caller's source and any
     * card number passed in.
     */
    override fun initView() {
        super.initView()
        setActionBarCommonTitle("绑定提现卡")
        timeTaskEvent = TimeTaskEvent()
        timeTaskEvent?.code = 1000021
        timeTaskEvent?.type = "pwd_reset_type"
        countTimeUtils = CountTimeUtils()

        //银行卡输入格式
        StringUtils.bankCardInput(mAccountNo)
        // comeSource later picks the refresh code: "CASH" gives 1000011, and anything else,
        // including null, gives 1000009.
        comeSource = mReceiverData?.getString("CASH_COME_SOURCE")
        val info = mReceiverData?.getSerializable("BIND_CARD_INFO")
        // Kotlin's toString on a null value returns "null", so this test reads a missing entry
        // without throwing; only the null check excludes it.
        if (info.toString() != "" && info != null) {
            info as  QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardItemInfo
            mAccountNo.setText(info.cardNumber.toString())
        }
        // A prefilled card number triggers the bank lookup right away, as if it had been typed.
        if (!mAccountNo.text.isNullOrBlank()){
            getMPresenter()?.getQueryCardType()
            isInputCardNo = true
        }
    }

    /**
     * The button is enabled again here, but the 60-second countdown then disables it at each tick
     * through receiveEvent until the count reaches 0.
     */
    override fun sendSuccess(it: VerifyCodeInfo) {
        mSend.isEnabled = true
        showToast(it.msg)
        countTimeUtils?.startNormalCountDownTime(60, timeTaskEvent!!, null)
    }

    override fun sendFail(it: VerifyCodeInfo) {
        mSend.isEnabled = true
        showToast(it.msg)
    }

    override fun setSendEnable() {
        mSend.isEnabled = true
    }

    /**
     * The countdown starts even when transId is blank; only a non-blank transId enables the
     * confirm button and is stored for getTransID.
     */
    override fun sprataVerificationSuccess(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        countTimeUtils?.startNormalCountDownTime(60, timeTaskEvent!!, null)
        if (it.transId.isNullOrBlank()){
            showToast("transId为空")
        }else{
            mConfirm.isEnabled = true
            mConfirm.setBackgroundResource(R.drawable.res_textview_bg_color_selector)
            transId = it.transId
        }
    }
    override fun sprataVerificationFail(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        showToast(it.msg)
    }
    /**
     * Posts the refresh event, which finishes this activity and IDVerifyActivity, and then opens
     * the bind result screen.
     */
    override fun sprataOfficeBindcardSuccess(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        when(comeSource){
            "CASH" ->{
                sendRefreshViewEvent(1000011)
            }
            else ->{
                sendRefreshViewEvent(1000009)
            }
        }
        NavigationManager.goToBindYhcResultActivity(this,null)
    }

    override fun sprataOfficeBindcardFail(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        showToast(it.msg)
    }

    /**
     * Shows a result dialog whose confirm button posts the same refresh event as a successful
     * bind, chosen by comeSource.
     */
    private fun tip(msg: String) {
        CommonDialogFragment.CommonDialogBuilder().setMessage(msg)
                .setTitle("绑定结果")
                .setConfirmBtn("完成"){
                    when(comeSource){
                        "CASH" ->{
                            sendRefreshViewEvent(1000011)
                        }
                        else ->{
                            sendRefreshViewEvent(1000009)
                        }
                    }
               }
                .isAutoDismiss(true)
                .build().show(supportFragmentManager, "test")
    }
    /**
     * Compact dates gain dashes: "20200101" becomes "2020-0101" after the insert at 4, then
     * "2020-01-01" after the insert at 7. An end date containing "0000" or "长期" is shown as "长期",
     * and name and ID are then locked against editing.
     */
    override fun getOfficeSprataBindCarDetailSuccess(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo) {
        mName.setText(it.name)
        mID.setText(it.certNbr)
        if (!it.certStime.isNullOrBlank()) {
            val timeBuilder = StringBuilder(it.certStime.toString())
            if (!timeBuilder.contains("-")) {
                timeBuilder.insert(4, "-")
                timeBuilder.insert(7, "-")
            }
            mStartTime.text = timeBuilder
        }
        if (!it.certEtime.isNullOrBlank()) {
            var timeBuilder = StringBuilder(it.certEtime.toString())
            if ((timeBuilder).contains("0000")) {
                timeBuilder = StringBuilder("长期")
            } else if (timeBuilder.contains("长期")) {
                timeBuilder = StringBuilder("长期")
            } else {
                if (!timeBuilder.contains("-")) {
                    timeBuilder.insert(4, "-")
                    timeBuilder.insert(7, "-")
                }

            }
            mEndTime.text = timeBuilder
        }
        mName.isFocusable = false
        mID.isFocusable = false
    }

    /**
     * Name and ID are locked even when the detail query fails.
     */
    override fun getOfficeSprataBindCarDetailFail(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo) {
        showToast(it.msg)
        mName.isFocusable = false
        mID.isFocusable = false
    }

    /**
     * mCurrNameType, set by the clicked upload button, picks which status field receives the
     * server path and which preview shows the local image; a null filePath is stored as "".
     */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        when (mCurrNameType) {
            "身份证正面" -> {
                uploadFaceStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath
                        ?: "", mSdvFaceFront)
            }
            "身份证背面" -> {
                uploadFaceBackStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath
                        ?: "", mSdvFaceBack)
            }
            "手持身份证照" -> {
                uploadFaceHandStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath
                        ?: "", mSdvFaceHand)
            }
            "银行卡正面" -> {
                uploadBankStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath
                        ?: "", mSdvBank)
            }
            "银行卡背面" -> {
                uploadBankBackStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath
                        ?: "", mSdvBankBg)
            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    /**
     * The presenter reads this path for both photo upload and OCR.
     */
    override fun getCurrImagePath(): String? {
        return mCurrImagePath
    }

    override fun getCurrNameType(): String? {
        return mCurrNameType
    }

    /**
     * Called by ChoiceDialog: the top item picks from the gallery, and the center item captures
     * into a new file from getImageCropUri.
     */
    override fun chooseTopItem() {
        getTakePhoto()?.onPickFromGallery()
    }

    override fun chooseCenterItem() {
        getTakePhoto()?.onPickFromCapture(getImageCropUri())
    }

    /**
     * A missing path is stored as "", and the upload starts at once using mCurrImagePath and
     * mCurrNameType.
     */
    override fun takeSuccess(result: TResult?) {
        mCurrImagePath = result?.image?.originalPath ?: ""
        getMPresenter()?.upload()
    }


    override fun takeCancel() {

    }

    override fun takeFail(result: TResult?, msg: String?) {
         showToast(msg)
    }

    /**
     * When permission is still pending (WAIT), the call is kept so onRequestPermissionsResult can
     * hand it back to PermissionManager to resume.
     */
    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }


    /**
     * The TakePhoto proxy is created once, but compression is applied again on every call: at most
     * 1024 * 100 = 102400 bytes and 800 pixels.
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        // 图片压缩
        val config = CompressConfig.Builder().setMaxSize(1024 * 100).setMaxPixel(800).create()
        takePhoto!!.onEnableCompress(config, false)
        return takePhoto
    }

    /**
     * The timestamp in the file name gives each capture its own file under the temp folder of
     * external storage, and missing folders are created first.
     */
    private fun getImageCropUri():Uri {
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return Uri.fromFile(file)
    }
    private var uri: Uri? = null

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mConfirm -> { // 确定
                getMPresenter()?.sprataOfficeBindcard()
            }
            R.id.mSend -> { // 获取验证码
                mSend.isEnabled = false
                getMPresenter()?.sprataVerification()
            }
            // The region picker requires a bank to be chosen first, and it clears the branch,
            // because a branch belongs to one region.
            R.id.mAreaLL -> { //选择省市区
                if (TextUtils.isEmpty(bankCode)) {
                    showToast("请选择开户银行")
                    return
                }
                subCode = ""
                subName = ""
                mSubbranchBankTV.text = ""
                mDeliveryData?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }
            // The bank picker receives the current city code and CARD_TYPE "1".
            R.id.mBankLL -> {
              mDeliveryData?.putString("code", cit)
               mDeliveryData?.putString("CARD_TYPE", "1")
                NavigationManager.goToBankActivity(this, mDeliveryData)

            }
            // The branch picker needs both a bank and a province, and it receives the city and
            // bank so it can list matching branches.
            R.id.mSubbranchBankLL -> {//选择银行网点
                    if (TextUtils.isEmpty(bankCode)) {
                        showToast("请选择开户银行")
                        return

                    }
                    if (getProvince().isBlank()) {
                        showToast("请选择省市区")
                        return
                    }
                    mDeliveryData?.putString("code", cit)
                    mDeliveryData?.putString("bank_code", bankCode)
                    mDeliveryData?.putString("bank_name", bankName)
                    NavigationManager.goToBankBranchActivity(this, mDeliveryData)
            }
            // The keyboard is hidden first so it does not cover the date picker.
            R.id.mStartTime -> { // 开始时间
                hideSoftKeyBoard()
                PickerTimeUtils.show(this, v as TextView)
            }
            R.id.mEndTime -> {
                hideSoftKeyBoard()
                ChoiceDialog.showDate(this, v as TextView)
            }
            // Each upload button records its type label before opening the choice dialog, and
            // uploadSuccess later uses that label to route the result.
            R.id.mUploadBank -> {//银行卡正面
                mCurrNameType = "银行卡正面"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mUploadBankBg -> {//银行卡背面
            mCurrNameType = "银行卡背面"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mUploadFaceFront -> {//身份证正面照
                mCurrNameType = "身份证正面"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mUploadFaceBack -> {//身份证反面照
                mCurrNameType = "身份证背面"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mUploadFaceHand -> {//手持身份证
                mCurrNameType = "手持身份证照"
                ChoiceDialog.show(this, "0", this)
            }
            // ocrType "1" marks a bank-card OCR request for the presenter; the camera opens from
            // the permission subscriber.
            R.id.mBankCardOCR -> {
                ocrType = "1"
                RxPermissions(this)
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe {
                            bankCamera()
                        }
            }
        }
    }


    //拍照
    private fun bankCamera() {
        // The returned uri is kept so onActivityResult can locate the captured photo.
        uri = PhotoUtils.openCamera(this, null, "pic")
    }

    override fun getChildPresent(): BindElectronicPresenter {
        return BindElectronicPresenter()
    }

    /**
     * Only RESULT_OK is handled. The camera request code refreshes the media store, resolves the
     * file path and starts OCR, with any exception turned into a toast. Every other code goes to
     * TakePhoto for the gallery and capture flows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //拍照回调
                PhotoUtils.REQUEST_CODE_CAMERA -> {
                    try {
                        PhotoUtils.updateSystem(this, uri)
                        mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, uri)
                        getMPresenter()?.queryOCRInfo()
                    } catch (e: Exception) {
                        showToast("图片处理失败，请重试")
                    }
                }
                else -> getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
            }

        }
    }


    /**
     * Card type "1" is rejected and the bank text cleared. Any other type fills bank code and name
     * only when isInputCardNo is set.
     */
    override fun QueryCardTypeSuccess(it: BankResponse.BankInfo) {
        if (it.bankCardType != "1") {
            if (isInputCardNo) {
                bankCode = it.bankCode.toString()
                bankName = it.bankName.toString()
                mBankTV.text = it.bankName
                isInputCardNo = false
            }
        } else {
            showToast("请使用银联标准储蓄卡")
            mBankTV.text = ""
        }
    }

    /**
     * A failed lookup clears only the shown bank name.
     */
    override fun QueryCardTypeFail(it: BankResponse.BankInfo) {
        mBankTV.text = ""
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * 1000002 carries the picked region and 1000003 the picked bank and branch. For 1000021 with
     * type "pwd_reset_type", a count of 0 re-enables the send button with retry text, and any
     * other count shows it with "s", such as "59s", with the button disabled.
     */
    override fun receiveEvent(event: BaseEvent) {
        if (event.code == 1000002) {
            event as AddrAreaEvent
            province = event.provinceCode
            cit = event.cityCode
            area = event.countryCode
            mAreaTV.text = "${event.provinceName}${event.cityName}${event.countryName}"
        }
        if (event.code == 1000003) {
            event as BankBranchEvent
            bankCode = event.bankCode ?: ""
            bankName = event.bankName ?: ""
            subCode = event.subCode ?: ""
            subName = event.subName ?: ""
            mBankTV.text = event.bankName
            mSubbranchBankTV.text = event.subName
        }
        if (event.code == 1000021) {
            timeTaskEvent = event as TimeTaskEvent
            if ("pwd_reset_type" == timeTaskEvent?.type) {
                if (timeTaskEvent!!.count.toInt() == 0) {
                    mSend.setText("重新获取")
                    mSend.isEnabled = true

                } else {
                    mSend.isEnabled = false
                    mSend.text = String.format("${timeTaskEvent!!.count}" + "s", "")
                }
            }
        }
    }

    /**
     * Stops the countdown task by its type key, then releases the OCR instance, ignoring any
     * exception it throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        CountTimeUtils.remove("pwd_reset_type")
 /* 释放ocr资源 */
        try {
            OCR.getInstance(this)?.release()
        } catch (e: Exception) {
        }
    }

    /**
     * Posts a CashAccountEvent with isRefresh set so listeners reload, then closes
     * IDVerifyActivity and this activity.
     */
    private fun sendRefreshViewEvent(cashAccountRefreshCode: Int) {
        val event = CashAccountEvent()
        event.code = cashAccountRefreshCode
        event.isRefresh = true
        sendEvent(event)
        AppManager.finishActivity(IDVerifyActivity::class.java)
        finish()
    }

    /**
     * peekDecorView returns null before the window has a decor view, so the hide call runs only
     * when one exists.
     */
    private fun hideSoftKeyBoard() {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        /**
         * 软键盘处于开启状态时候，隐藏起来
         * */
        val view = this.window.peekDecorView()
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Focus is requested first because the input method shows for the focused view.
     */
    private fun showSoftKeyBorad(et: EditText) {
        et.requestFocus()
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        /**
         * 显示键盘
         * **/
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
    }

//*******************************************ocr***********************************************************************

    override fun queryOCRInfoSuccess(it: OCRInfoResponse.OCRInfo) {
        // Setting the text fires the TextWatcher, so a number of 16 or more characters goes on to
        // the card-type lookup and fills the bank.
        mAccountNo.setText(it.cardNumber.toString())
    }

    override fun queryOCRInfoFail(msg: String) {
        showToast(msg)
    }

    /**
     * Stays empty until the bank-card OCR button sets it to "1".
     */
    private var ocrType = ""

    override fun getOcrType(): String {
       return ocrType
    }

    /**
     * Always "2"; nothing here changes it.
     */
    private var ocrStatus = "2"

    override fun getOcrStatus(): String {
      return ocrStatus
    }

    /**
     * Only logs the message; a failure shows it as a toast instead.
     */
    override fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        LogUtils.d("saveOcrResultSuccess:", it.msg.toString())
    }

    override fun saveOcrResultFail(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        showToast(it.msg)
    }
}
