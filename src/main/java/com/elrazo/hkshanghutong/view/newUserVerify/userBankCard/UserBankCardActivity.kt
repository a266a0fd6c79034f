/*
 * Collects and submits the bank card details for real-name verification: card number, opening
 * bank, region, branch, reserved mobile and front and back card photos. initData merges an
 * incoming CompanyAccountRealNameItem with a cached UserBankInfoItem into compRealItem and fills
 * the views. Picker screens answer through EventBus events handled in receiveEvent. Photo results
 * flow through takeSuccess or onActivityResult into mCurrImagePath and then mPresenter.upload,
 * whose uploadSuccess stores the returned server path. On confirm, checkParams validates the form;
 * verifyStatus "2" sends the on-screen values with an SMS code to realNameVerification, and any
 * other status sends the stored bankId and mobilePhone to updateRealAuth.
 */
package com.elrazo.hkshanghutong.view.newUserVerify.userBankCard

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.baidu.ocr.ui.camera.CameraActivity
import com.eidlink.face.FaceSdkManager
import com.eidlink.face.inter.OnGetResultListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.RealNameAuthResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateFaceAuthResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateRealAuthResponse
import com.elrazo.hkshanghutong.model.data.verify.UserBankInfo
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.utils.FileUtil
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.utils.SystemUtil
import com.elrazo.hkshanghutong.widgets.BankDialogFragment
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.internal.entity.CaptureStrategy

import java.io.File
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_mine_debit_cord.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler
import org.greenrobot.eventbus.EventBus

/**
 * Serves as the presenter's view: the presenter reads the image path and upload fields through the
 * getters below and reports results through the Success/Fail callbacks. It also receives the
 * gallery or camera choice from ChoiceDialog.
 */
class UserBankCardActivity : BackBaseActivity<UserBankCardContract.View, UserBankCardPresenter>(), UserBankCardContract.View, ChoiceDialog.ChooseItemListener {

    /**
     * Must be set before mPresenter.upload() is called, because the presenter reads it back
     * through getCurrImagePath.
     */
    private var mCurrImagePath: String? = null //照相机拍摄的图片存放路径
    /**
     * Cached form saved by saveUserBankInfoInfo under "ChangeUserBankInfo"; its non-empty fields
     * take priority over compRealItem in initData and setRealNameInfoToView.
     */
    var userBankInfo: UserBankInfo.UserBankInfoItem? = null
    /**
     * The record that gets submitted; card lookups, picker events, uploads and the confirm button
     * all write into it.
     */
    var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null
    /**
     * Server path of the front image. It can hold the literal text "null", because
     * setRealNameInfoToView builds it with a string template from a nullable value; checkParams
     * treats that text as missing.
     */
    private var uploadFrontBankCardStatus = ""
    private var uploadReverseBankCardStatus = ""
    private var uploadPicNameType = ""
    /**
     * Compared in uploadSuccess to decide which side the returned path belongs to; it is set
     * together with uploadPicNameType before the choice dialog opens.
     */
    private var mCurrNameType: String? = null //照片类型：银行卡正面、银行卡反面
    private var posOpenType: Boolean = false
    private var collectOpenType: Boolean = false
    private var channelBusCode: String? = ""
    private var mCashComeSourch: String? = null
    private var hasGotToken: Boolean = false
    private var dialog: ProgressDialog? = null
    /**
     * Gates QueryCardTypeSuccess so only a lookup that initData or the card TextWatcher asked for
     * can fill the bank name; one successful result clears it.
     */
    private var isInputCardNo: Boolean = false //是否输入卡号
    private val REQUEST_CODE = 102
    /**
     * Unmasked card number; mCard may show a masked form, so the non-"2" submit path uses this
     * value instead of the field text.
     */
    private var bankId: String = ""
    /**
     * Unmasked reserved mobile, kept aside for the same reason as bankId.
     */
    private var mobilePhone: String = ""

    /**
     * 根据卡号查询开户行信息以及卡种类
     * **/
    override fun QueryCardTypeSuccess(it: BankResponse.BankInfo) {
        // A card type of "1" is rejected; clearing mOpen makes checkParams block submission until
        // another card is looked up.
        if (it.bankCardType == "1") {
            showToast("请使用银联标准储蓄卡")
            mOpen.text = ""

        } else {
            // Writes the looked-up bank into compRealItem as well as the view, so branch selection
            // and submission use the same bank.
            if (isInputCardNo) {
                compRealItem?.bankCode = it.bankCode.toString()
                compRealItem?.bankName = it.bankName.toString()
                mOpen.text = it.bankName
                isInputCardNo = false
            }

        }

    }

    override fun QueryCardTypeFail(it: BankResponse.BankInfo) {
        // Clearing the bank name makes checkParams report the bank as missing.
        mOpen.text = ""

    }


    /****
     * 返回照相图片地址
     ***/
    override fun getCurrImagePath(): String? {

        return mCurrImagePath

    }

    /****
     * 返回上传图片类型
     ***/
    override fun getUploadPicNameType(): String {
        return uploadPicNameType
    }

    /****
     * 返回银行卡正面
     ***/
    override fun getUploadFrontBankCardStatus(): String {
        return uploadFrontBankCardStatus
    }

    /****
     * 返回银行卡反面
     ***/
    override fun getUploadReverseBankCardStatus(): String {
        return uploadReverseBankCardStatus
    }

    override fun checkFaceAuthResultSuccess(it: UpdateFaceAuthResponse.UpdateFaceAuthInfo) {
        // Uses the same two submission paths as the confirm button: on-screen values plus SMS code
        // for status "2", or the stored unmasked values otherwise.
        if (compRealItem?.verifyStatus == "2") {
            compRealItem?.reservedMobile = "${mPhone.text}"
            compRealItem?.accountNo = "${mCard.text}"
            compRealItem?.verifyCode = "${mMsg.text}"
            mPresenter?.realNameVerification(compRealItem!!)
        } else {
            compRealItem?.reservedMobile = mobilePhone
            compRealItem?.accountNo = bankId
            mPresenter?.updateRealAuth(compRealItem!!)

        }
    }

    override fun checkFaceAuthResultFail(msg: String?) {
        showToast(msg)
    }


    override fun UpdateRealAuthResultSuccess(it: UpdateRealAuthResponse.UpdateRealAuthInfo) {

        // On confirm, posts a plain string on EventBus for any subscriber listening for it, then
        // finishes; there is no cancel path.
        CommonDialogFragment.CommonDialogBuilder()
                .setMessage("认证成功！")
                .setTitle("温馨提示")
                .setConfirmBtn {
                    EventBus.getDefault().post("关闭acticity")
                    finish()
                }.isAutoDismiss(true)
                .build()
                .show(supportFragmentManager, "test")

    }

    override fun UpdateRealAuthResultFail(msg: String?) {
        showToast(msg)
    }

    override fun realNameVerificationResultSuccess(it: RealNameAuthResponse.RealNameAuthInfo) {
        CommonDialogFragment.CommonDialogBuilder()
                .setMessage("认证成功！")
                .setTitle("温馨提示")
                .setConfirmBtn {
                    EventBus.getDefault().post("关闭acticity")
                    finish()
                }.isAutoDismiss(true)
                .build()
                .show(supportFragmentManager, "test")

    }

    override fun realNameVerificationResultFail(it: RealNameAuthResponse.RealNameAuthInfo) {
        showToast(it.msg)
    }

    override fun sendSuccess(it: VerifyCodeInfo) {
        // Starts the countdown that onResume created; its onTick disables the button again, so the
        // enable here lasts only until the first tick.
        tvSendMsg.isEnabled = true
        showToast("验证码已发送，请注意查收")
        if (timeOut != null) {
            timeOut!!.start()
        }
    }

    override fun sendFail(it: VerifyCodeInfo) {
        // On failure the button is re-enabled without a countdown, so the user can retry at once.
        tvSendMsg.isEnabled = true
        showToast(it.msg)

    }

    override fun setSendEnable() {
        tvSendMsg.isEnabled = true
    }


    /**
     * Stores the returned path both in the status field and on compRealItem, because checkParams
     * checks both, and then shows the remote image in the matching view.
     */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        when (mCurrNameType) {

            "银行卡正面" -> {
                uploadFrontBankCardStatus = it.filePath ?: ""
                compRealItem?.bankImg = uploadFrontBankCardStatus
                FrescoUtils.loadImage(it.filePath!!, mFrontOfBankCardIm)
            }
            "银行卡反面" -> {
                uploadReverseBankCardStatus = it.filePath ?: ""
                compRealItem?.bankImgBack = uploadReverseBankCardStatus
                FrescoUtils.loadImage(it.filePath!!, mReverseBankCardIm)

            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    private var invokeParam: InvokeParam? = null

    override fun takeSuccess(result: TResult?) {
        // Gallery result from TakePhoto; an empty path is still handed to the upload.
        mCurrImagePath = result?.image?.originalPath ?: ""
        mPresenter?.upload()
    }


    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)

    }


    override fun takeCancel() {

    }

    /**
     * 动态权限申请
     */
    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        // TakePhoto permission hook. When the check answers WAIT, the parameter is kept so
        // onRequestPermissionsResult can resume that operation later.
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the saved invokeParam back so PermissionManager can continue or abort the pending
        // TakePhoto call.
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    private var takePhoto: TakePhoto? = null

    private fun getImageCropUri(): Uri? {
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        var imageUri: Uri? = Uri.fromFile(file)
        if (imageUri == null) {
            imageUri = Uri.fromFile(File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/temp/" + System.currentTimeMillis() + ".jpg"))
        }
        return imageUri
    }

    /**
     * 获取TakePhoto实例
     */
    private fun getTakePhoto(): TakePhoto? {
        // Created lazily, wrapped by TakePhotoInvocationHandler so its calls pass through invoke
        // for permission checks.
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        // Compression is reapplied on every call: maximum size 100 * 1024 = 102400 and at most 800
        // pixels.
        val config: CompressConfig? = CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(800)
                .create()
        takePhoto!!.onEnableCompress(config, false)
        return takePhoto
    }

    /*******
     * 相册图片
     *******/
    override fun chooseTopItem() {
        // The picked image comes back through onActivityResult's default branch into takeSuccess.
        getTakePhoto()?.onPickFromGallery()
    }

    /*******
     * 系统相机拍摄图片
     *******/
    override fun chooseCenterItem() {
        // Camera use needs all three permissions; RxPermissions emits true only when every one is
        // granted.
        val rxPermissions = RxPermissions(this)
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe { aBoolean ->
                    if (aBoolean) {//权限全部授予才允许拍照

                        // Request code 10001 is matched in onActivityResult, which reads the saved
                        // file path from SystemUtil.getCurrentPhotoPath.
                        SystemUtil.useCamera2(this, this, CaptureStrategy(true, "com.elrazo.hkshanghutong.fileProvider"), 10001)

                    } else {
                        showToast("请查看相机，读写存储权限是否给予")
                    }
                }


    }


    override fun getChildPresent(): UserBankCardPresenter {
        return UserBankCardPresenter()
    }

    override fun onResume() {
        super.onResume()
        // Created once: 60000 ms total with 1000 ms ticks. The label and enabled state are reset
        // on every resume because onPause cancels any running countdown.
        if (timeOut == null) {
            timeOut = TimeCount(60000, 1000)
        }
        tvSendMsg.text = "获取验证码"
        tvSendMsg.isEnabled = true
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("实名认证")



        // A notice dialog with an empty message is shown each time the screen initialises.
        val dialogBuilder = BankDialogFragment.BankDialogFragmentBuilder().setMessage("").setTitle("温馨提示")
        dialogBuilder.setCancelBtn("确定")
                .isAutoDismiss(true)
                .build()
                .show(supportFragmentManager, "test")

        userBankInfo = PreferenceUtil.getInstance(this).getObject("ChangeUserBankInfo") as UserBankInfo.UserBankInfoItem?
        compRealItem = getMReceiverData()?.getSerializable("REAL_NAME_INFO") as CompanyAccountRealNameResponse.CompanyAccountRealNameItem
        // The !! throws if the bundle itself is null; a missing key simply reads as false.
        posOpenType = getMReceiverData()?.getBoolean("POS")!!
        collectOpenType = getMReceiverData()?.getBoolean("COLLECT")!!
        channelBusCode = getMReceiverData()?.getString("BUS_CODE")
        mCashComeSourch = getMReceiverData()?.getString("CASH_COME_SOURCE")

        //从缓存里拿到 实名认证信息
        userBankInfo?.let {
            if (userBankInfo?.openCity != null) {
                if (!TextUtils.isEmpty(userBankInfo?.openCity))
                    compRealItem?.openCity = userBankInfo?.openCity
            }
            if (userBankInfo?.openCounty != null) {
                if (!TextUtils.isEmpty(userBankInfo?.openCounty))
                    compRealItem?.openCounty = userBankInfo?.openCounty
            }

            if (userBankInfo?.openProvince != null) {
                if (!TextUtils.isEmpty(userBankInfo?.openProvince))
                    compRealItem?.openProvince = userBankInfo?.openProvince
            }

            if (userBankInfo?.bankOpenbankImg != null) {
                if (!TextUtils.isEmpty(userBankInfo?.bankOpenbankImg))
                    compRealItem?.bankImg = userBankInfo?.bankOpenbankImg
            }
            if (userBankInfo?.bankImgBack != null) {
                if (!TextUtils.isEmpty(userBankInfo?.bankImgBack))
                    compRealItem?.bankImgBack = userBankInfo?.bankImgBack
            }
            if (userBankInfo?.bankCode != null) {
                if (!TextUtils.isEmpty(userBankInfo?.bankCode))
                    compRealItem?.bankCode = userBankInfo?.bankCode
            }
            if (userBankInfo?.bankOpen != null) {
                if (!TextUtils.isEmpty(userBankInfo?.bankOpen))
                    compRealItem?.bankName = userBankInfo?.bankOpen
            }
            if (userBankInfo?.subCode != null) {
                if (!TextUtils.isEmpty(userBankInfo?.subCode))
                    compRealItem?.subCode = userBankInfo?.subCode
            }
            if (userBankInfo?.subName != null) {
                if (!TextUtils.isEmpty(userBankInfo?.subName))
                    compRealItem?.subName = userBankInfo?.subName
            }
            if (userBankInfo?.reservedMobile != null) {
                if (!TextUtils.isEmpty(userBankInfo?.reservedMobile))
                    compRealItem?.reservedMobile = userBankInfo?.reservedMobile
            }
            if (userBankInfo?.accountNo != null) {
                if (!TextUtils.isEmpty(userBankInfo?.accountNo))
                    compRealItem?.accountNo = userBankInfo?.accountNo
            }


        }

        // Only status "2" shows the SMS row, enables the card, phone and code fields and attaches
        // the region, bank and branch click listeners. Otherwise these stay as the layout defines
        // them and the pickers are not reachable.
        if(compRealItem?.verifyStatus == "2"){
            ll_msg.visibility = View.VISIBLE
            mCard.isEnabled = true
            mPhone.isEnabled = true
            mMsg.isEnabled = true
            mAddress.setOnClickListener(this)
            mOpen.setOnClickListener(this)
            mSubbranchBankLL.setOnClickListener(this)
            mBankCardOCR.visibility = View.GONE


        }else{
            mBankCardOCR.visibility = View.GONE
        }

        //设置界面各个组件信息 或隐藏手机号/银行卡号
        setRealNameInfoToView()

        // Looks up the type of the card already on the record; setting isInputCardNo lets the
        // answer fill in the bank name.
        if (!mCard.text.isNullOrBlank()) {
            mPresenter?.getQueryCardType(compRealItem!!)
            isInputCardNo = true
        }

    }

    /**
     * For each field, the cached value is used when it is non-empty; otherwise the record's value
     * is used.
     */
    private fun setRealNameInfoToView() {
        when {
            userBankInfo?.accountNo == "" || userBankInfo?.accountNo == null -> {
                // With no cached number, bankId comes from the record and becomes the text "null"
                // if the record has none; the field shows the masked form.
                bankId = "${compRealItem?.accountNo}"
                mCard.setText(StringUtils.hideCardNo(compRealItem?.accountNo))

            }
            else -> {
                bankId = "${userBankInfo?.accountNo}"
                // Status "2" shows the full cached number so it can be edited; other statuses show
                // it masked while bankId keeps the full value.
                if(compRealItem?.verifyStatus == "2"){
                    mCard.setText(userBankInfo?.accountNo)
                }else{
                    mCard.setText(StringUtils.hideCardNo(userBankInfo?.accountNo))
                }

            }

        }


        when {
            userBankInfo?.reservedMobile == "" || userBankInfo?.reservedMobile == null -> {
                // Same rule for the mobile: mobilePhone keeps the unmasked number and the field
                // shows the masked one.
                mobilePhone = "${compRealItem?.reservedMobile}"
                mPhone.setText(StringUtils.maskMobile(compRealItem?.reservedMobile))

            }
            else -> {
                mobilePhone = "${userBankInfo?.reservedMobile}"
                if(compRealItem?.verifyStatus == "2"){
                    mPhone.setText(userBankInfo?.reservedMobile)
                }else{
                    mPhone.setText(StringUtils.maskMobile(compRealItem?.reservedMobile))
                }

            }

        }

        when {
            userBankInfo?.openAddress == "" || userBankInfo?.openAddress == null -> {
                // Builds "province city county " from the record's names when the province name is
                // non-empty. A county stored as the text "null" becomes empty, so names P and C
                // with county "null" give "P C  ".
                if (!TextUtils.isEmpty(compRealItem?.openProvinceName)) {
                    val stringBuilder = StringBuilder()
                    stringBuilder.append(compRealItem?.openProvinceName).append(" ")
                            .append(compRealItem?.openCityName).append(" ")
                            .append(if (compRealItem?.openCountyName == "null") "" else compRealItem?.openCountyName ?: "").append(" ")

                    mAddress.text = stringBuilder.toString()

                }
            }
            else -> {
                mAddress.text = userBankInfo?.openAddress
            }
        }


        // compRealItem already holds the cached bank and branch at this point, so these two views
        // need no cache check.
        mOpen.text = compRealItem?.bankName
        mSubbranchBankTV.text = compRealItem?.subName


        when {
            userBankInfo?.bankOpenbankImg == "" || userBankInfo?.bankOpenbankImg == null -> {
                // A null image renders as the text "null" here, so uploadFrontBankCardStatus fails
                // checkParams until a real upload replaces it.
                var imagePath = "${compRealItem?.bankImg}"
                FrescoUtils.loadImage(imagePath, mFrontOfBankCardIm)

                uploadFrontBankCardStatus = "${compRealItem?.bankImg}"
            }
            else -> {
                var imagePath = "${userBankInfo?.bankOpenbankImg}"
                FrescoUtils.loadImage(imagePath, mFrontOfBankCardIm)

                uploadFrontBankCardStatus = "${userBankInfo?.bankOpenbankImg}"
            }

        }

        when {
            userBankInfo?.bankImgBack == "" || userBankInfo?.bankImgBack == null -> {
                // Same rule for the back image and uploadReverseBankCardStatus.
                var imagePath = "${compRealItem?.bankImgBack}"
                FrescoUtils.loadImage(imagePath, mReverseBankCardIm)

                uploadReverseBankCardStatus = "${compRealItem?.bankImgBack}"
            }
            else -> {
                var imagePath = "${userBankInfo?.bankImgBack}"
                FrescoUtils.loadImage(imagePath, mReverseBankCardIm)

                uploadReverseBankCardStatus = "${userBankInfo?.bankImgBack}"
            }
        }
    }

    /**
     * 监听事件
     * 比如点击事件,可以把设置点击事件统一放在这个方法
     */
    override fun initListener() {
        super.initListener()

        // The title bar back icon saves the form before finishing, just like the previous button
        // and the system back press.
        mABC.getLeftIconView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                saveUserBankInfoInfo()
                finish()
            }

        })


        mPrevious.setOnClickListener(this)
        mFrontOfBankCardLayout.setOnClickListener(this)
        mReverseBankCardLayout.setOnClickListener(this)

        mConfirm.setOnClickListener(this)
        mQuestionMarkIm.setOnClickListener(this)

        tvSendMsg.setOnClickListener(this)


        mCard.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) {
                    // At exactly 2 characters it only warns when is62CardNo fails; typing can
                    // continue.
                    if (s?.length == 2) {
                        if (!StringUtils.is62CardNo("${mCard.text}")) {
                            showToast("请使用银联标准储蓄卡")
                        }
                    }
                    // From 16 characters on, every edit stores the number and requests a lookup.
                    // Typing a 19-digit number therefore sends 4 lookups, at lengths 16, 17, 18
                    // and 19.
                    if (s?.length!! >= 16) {
                        compRealItem?.accountNo = s.toString()
                        if (compRealItem != null) {
                            mPresenter?.getQueryCardType(compRealItem!!)
                        }
                        isInputCardNo = true
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {

            //开户地区
            R.id.mAddress -> {
                // The region picker answers with an AddrAreaEvent (code 1000002) handled in
                // receiveEvent.
                getMDeliveryData()?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, getMDeliveryData())
                return
            }
            //开户银行
            R.id.mOpen -> {
                // Passes the chosen city and CARD_TYPE "1" to the bank list screen.
                getMDeliveryData()?.putString("code", compRealItem?.openCity)
                getMDeliveryData()?.putString("CARD_TYPE", "1")
                NavigationManager.goToBankActivity(this, getMDeliveryData())

            }
            //开户支行
            R.id.mSubbranchBankLL -> {
                // The branch picker needs the bank and region chosen first. Its BankBranchEvent
                // (code 1000003) sets the bank and the branch together.
                if (mOpen.text.toString().isBlank()) {
                    showToast("请选择开户银行！")
                    return
                }
                if (mAddress.text.toString().isBlank()) {
                    showToast("请先选择开户地区！")
                    return
                }
                getMDeliveryData()?.putString("code", compRealItem?.openCity)
                getMDeliveryData()?.putString("bank_code", compRealItem?.bankCode)
                getMDeliveryData()?.putString("bank_name", compRealItem?.bankName)
                NavigationManager.goToBankBranchActivity(this, getMDeliveryData())
            }
            //上传银行卡正面
            R.id.mFrontOfBankCardLayout -> {

                // Both values must be set before the dialog opens: mCurrNameType routes the result
                // in uploadSuccess, and uploadPicNameType is read by the presenter.
                mCurrNameType = "银行卡正面"
                uploadPicNameType = "frontOfBankCardPhoto"
                ChoiceDialog.show(this, "0", this)

            }
            //上传银行卡反面
            R.id.mReverseBankCardLayout -> {

                mCurrNameType = "银行卡反面"
                uploadPicNameType = "reverseBankCardPhoto"
                ChoiceDialog.show(this, "0", this)

            }

            //上一步
            R.id.mPrevious -> {
                // Saves before finishing, so the next visit is refilled from the cache.
                saveUserBankInfoInfo()
                finish()
            }
            //发送验证码
            R.id.tvSendMsg -> {

                // Disabled at once to block repeated taps. It is re-enabled on an empty phone
                // number, in sendSuccess, sendFail or setSendEnable, or when the countdown ends.
                tvSendMsg.isEnabled = false
                if (TextUtils.isEmpty("${mPhone.text}".trim())) {
                    showToast("请输入手机号")
                    tvSendMsg.isEnabled = true
                    return
                }

                mPresenter?.sendCode("${mPhone.text}".trim())

            }


            R.id.mQuestionMarkIm -> {
                showToast("如正面没有卡号，\n请在纸上与正面一起上传")
            }

            R.id.mConfirm -> {



                // checkParams returns true when something is missing and has already shown a
                // toast.
                if (checkParams()) {
                    return
                } else {
                    if (compRealItem?.verifyStatus == "2") {

                        val codeStr = "${mMsg.text}"
                        if (TextUtils.isEmpty(codeStr.trim())) {
                            showToast("请输入验证码")
                            return
                        }

                        // Status "2" submits exactly what is typed, since these fields are
                        // editable and unmasked for that status.
                        compRealItem?.reservedMobile = "${mPhone.text}"
                        compRealItem?.accountNo = "${mCard.text}"
                        compRealItem?.verifyCode = "${mMsg.text}"
                        mPresenter?.realNameVerification(compRealItem!!)


                    } else {

                        // Other statuses submit the unmasked values saved by
                        // setRealNameInfoToView, because the fields may show masked text.
                        compRealItem?.reservedMobile = mobilePhone
                        compRealItem?.accountNo = bankId
                        mPresenter?.updateRealAuth(compRealItem!!)

                    }
                }

            }


        }
    }


    private fun bankCamera() {

        val intent = Intent(this, CameraActivity::class.java)
        val file = FileUtil.getSaveFile(application)
        intent.putExtra("outputFilePath", file.absolutePath)
        intent.putExtra("contentType", "bankCard")
        startActivityForResult(intent, REQUEST_CODE)

    }

    /**
     * Returns true at the first failing check, in this order: card, bank, region, branch, phone,
     * then for status "2" a code that is non-empty and exactly 6 characters, and then the images.
     * A code "12345" fails the length check.
     */
    private fun checkParams(): Boolean {
        if (TextUtils.isEmpty("${mCard.text}")) {
            showToast("请输入银行卡号")
            return true
        }

        if (TextUtils.isEmpty("${mOpen.text}")) {
            showToast("请选择开户银行")
            return true
        }
        if (TextUtils.isEmpty("${mAddress.text}")) {
            showToast("请输入开户地区")
            return true
        }

        if (TextUtils.isEmpty("${mSubbranchBankTV.text}")) {
            showToast("请选择开户支行")
            return true
        }
        if (TextUtils.isEmpty("${mPhone.text}")) {
            showToast("请输入手机号")
            return true
        }

        if (compRealItem?.verifyStatus == "2") {
            val msgStr = "${mMsg.text}"
            if (TextUtils.isEmpty(msgStr.trim())) {
                showToast("请输入验证码")
                return true
            }
            if ("${mMsg.text}".length != 6) {
                showToast("请输入6位的验证码")
                return true
            }
        }


        // The image paths on the record are checked first; the status strings below are checked
        // next and also reject the text "null".
        if (TextUtils.isEmpty(compRealItem?.bankImg)) {
            showToast("请上传银行卡正面照片")
            return true
        }

        if (TextUtils.isEmpty(compRealItem?.bankImgBack)) {
            showToast("请上传银行卡反面照片")
            return true
        }



        if (uploadFrontBankCardStatus.isEmpty() || uploadFrontBankCardStatus == "null") {
            showToast("请上传银行卡正面照片")
            return true
        }
        if (uploadReverseBankCardStatus.isEmpty() || uploadReverseBankCardStatus == "null") {
            showToast("请上传银行卡反面照片")
            return true
        }
        if (uploadFrontBankCardStatus.isEmpty() || uploadFrontBankCardStatus == "null") {
            showToast("请上传银行卡正面照片")
            return true
        }
        return false
    }


    // 倒计时
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() { // 计时完毕时触发
            tvSendMsg?.text = resources.getString(R.string.res_reacquire)
            tvSendMsg?.isEnabled = true
        }

        /**
         * Integer division truncates: 59400 ms left gives "59s". Under 1000 ms, for example 800
         * ms, time is 0 and the timer finishes early.
         */
        override fun onTick(millisUntilFinished: Long) { // 计时过程显示
            tvSendMsg.isEnabled = false
            val time = millisUntilFinished / 1000
            if (time <= 0) {
                onFinish()
            } else {
                tvSendMsg.text = "${time}s"
            }

        }
    }

    /**
     * Created in onResume, cancelled in onPause and set to null in onDestroy.
     */
    private var timeOut: TimeCount? = null

    private fun startFace() {
        FaceSdkManager.setModel(true, true, true, true, 3)
        FaceSdkManager.start(this, object : OnGetResultListener {
            override fun onSuccess(faceToken: String) {

                val map = HashMap<String, String>()
                map["faceToken"] = "$faceToken"
                map["certNo"] = "${compRealItem?.certNo}"
                map["mobile"] = "${SPUtils.userInfo?.mobile}"
                map["realName"] = "${compRealItem?.realName}"


                mPresenter?.checkFaceAuth(map)
            }

            override fun onFailed(errorCode: String, errorMsg: String) {
                // 活体检测失败，按错误码提示
                if (errorCode == "0600002") {
                    showToast("活体检测失败")
                } else if (errorCode == "0600003") {
                    showToast("网络异常")
                } else if (errorCode == "0600001") {
                    showToast("动态权限请求失败,请给予相应权限")
                } else {
                    showToast("刷脸失败$errorCode")
                }

            }
        })


    }

    override fun onPause() {
        super.onPause()
        // Cancelling stops ticks while the screen is hidden; onResume restores the label
        // afterwards.
        if (timeOut != null) {
            timeOut?.cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timeOut != null) {
            timeOut = null
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Only RESULT_OK is handled, so a cancelled camera or gallery leaves the current images
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {

            try {


                when (requestCode) {
                    10001 -> {
                        // Code 10001 is the system camera started in chooseCenterItem; the file
                        // path comes from SystemUtil rather than from the returned intent.
                        mCurrImagePath = "${SystemUtil.getCurrentPhotoPath()}"
                        if(!TextUtils.isEmpty(mCurrImagePath)){
                            mPresenter?.upload()
                        }else{
                            showToast("图片过大，请使用相册选择图片")
                        }


                    }
                    else -> {
                        // Every other code goes to TakePhoto, which reports back through
                        // takeSuccess or takeFail.
                        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
                    }

                }
            }catch (e:Exception){
                // Any exception during handling is shown as a toast instead of crashing the
                // screen.
                showToast("图片过大，重新拍照或选择图片")
            }


        }
    }

    /**
     * 接收地址区域及开户支行
     * **/
    override fun receiveEvent(event: BaseEvent) {
        // Area event: shows the three names separated by spaces and stores the province, city and
        // county codes used by the bank and branch pickers.
        if (event.code == 1000002) {
            val addrAreaEvent = event as AddrAreaEvent
            mAddress.text = "${addrAreaEvent.provinceName} ${addrAreaEvent.cityName} ${addrAreaEvent.countryName}"
            compRealItem?.openProvince = addrAreaEvent.provinceCode
            compRealItem?.openCity = addrAreaEvent.cityCode
            compRealItem?.openCounty = addrAreaEvent.countryCode



        }

        // Branch event: replaces bank and branch together, so they always stay consistent.
        if (event.code == 1000003) {
            val bankBranchEvent = event as BankBranchEvent
            compRealItem?.bankCode = bankBranchEvent.bankCode
            compRealItem?.bankName = bankBranchEvent.bankName
            compRealItem?.subCode = bankBranchEvent.subCode
            compRealItem?.subName = bankBranchEvent.subName

            mOpen.text = bankBranchEvent.bankName

            mSubbranchBankTV.text = bankBranchEvent.subName

        }

    }

    override fun getLayoutID(): Int {
        return R.layout.activity_mine_debit_cord
    }

    /**
     * Must stay true for receiveEvent to get the picker events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {

    }

    override fun saveOcrResultFail(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {


    }

    /**
     * 保存实名认证数据 避免用户重复输入
     * **/
    private fun saveUserBankInfoInfo() {
        // Snapshots the form into a UserBankInfoItem and stores it under the same key that
        // initData reads.
        val certStime = compRealItem?.certStime
        val certEtime = compRealItem?.certEtime
        val certFace = compRealItem?.certFace
        val certBack = compRealItem?.certBack
        val certBody = compRealItem?.certBody
        val frontBankCardStatus = getUploadFrontBankCardStatus()
        val reverseBankCardStatus = getUploadReverseBankCardStatus()
        // For status "2" the card and mobile come from the editable fields; otherwise they come
        // from the record, because the fields show masked text.
        val accountNo = if(compRealItem?.verifyStatus == "2") "${mCard.text}" else  compRealItem?.accountNo
        val bankCode = compRealItem?.bankCode
        val subName = compRealItem?.subName
        val subCode = compRealItem?.subCode
        val openCity = compRealItem?.openCity
        val openCounty = compRealItem?.openCounty
        val openProvince = compRealItem?.openProvince
        val reservedMobile = if(compRealItem?.verifyStatus == "2") "${mPhone.text}" else compRealItem?.reservedMobile
        // Address and bank name are saved as the displayed text; the cached openAddress then
        // replaces the text built from names in setRealNameInfoToView.
        val openAddress = mAddress.text.toString()
        val bankOpen = mOpen.text.toString()
        val userBankInfoItem = UserBankInfo.UserBankInfoItem(certStime, certEtime,
                certFace, certBack, certBody, frontBankCardStatus,
                reverseBankCardStatus, accountNo, bankCode, subName, subCode,
                openCity, openCounty, openProvince, reservedMobile, openAddress, bankOpen)
        PreferenceUtil.getInstance(this).setObject("ChangeUserBankInfo", userBankInfoItem)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed; finishing does not stop the rest of this method, so the
        // save still happens.
        saveUserBankInfoInfo()
    }
}
