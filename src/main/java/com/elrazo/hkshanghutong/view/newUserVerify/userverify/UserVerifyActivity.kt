/*
 * Runs the real-name verification screen. The user supplies the front and back of an ID card, a
 * hand-held photo and the card's validity dates, and the screen passes them on to the bank-card
 * step. Front and back images come from a card scanner activity and go through Baidu OCR or the
 * presenter's OCR query before the presenter uploads them. The hand-held photo comes from the
 * gallery through TakePhoto or from the camera. mCurrNameType is set when a slot is tapped, and it
 * decides which slot each later recognition and upload result fills. Prefilled data comes from the
 * intent extras and the company real-name callback, and confirm copies the checked values into
 * compRealItem for the next activity.
 */
package com.elrazo.hkshanghutong.view.newUserVerify.userverify

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView

import cn.forward.androids.utils.LogUtil

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse
import com.elrazo.hkshanghutong.model.data.report.MicroMerchantsInfo
import com.elrazo.hkshanghutong.model.data.report.PerMercIncomeResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.verify.UserBankInfo
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.utils.FileUtil
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.KeyBoardUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.NewBitmapUtils
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.utils.SystemUtil
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.dalvavex.sdk.autoscan.AutoScanAcitivty
import com.jy.init.AuthInit
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.internal.entity.CaptureStrategy

import java.io.File

import kotlinx.android.synthetic.main.activity_mine_new_verify.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import per.goweii.actionbarex.common.OnActionBarChildClickListener

/**
 * Serves as the presenter's View: the overridden getters expose the form state, and the success
 * and fail callbacks write results back. It is also ChoiceDialog's listener for choosing where the
 * hand-held photo comes from.
 */
class UserVerifyActivity : BackBaseActivity<UserVerifyContract.View, UserVerifyPresenter>(), UserVerifyContract.View, ChoiceDialog.ChooseItemListener {

    /**
     * Reads the start date from the displayed text. Whatever the date picker, the OCR signDate or
     * the prefill last wrote is what gets validated and submitted. The value is empty until one of
     * them runs.
     */
    override fun getcertStime(): String {
        val mLegalStartTime = findViewById<TextView>(R.id.mLegalStartTime)

        return mLegalStartTime.text.toString()
    }

    /**
     * Reads the end date the same way. It may hold the long-term label instead of a date, as set
     * in setCompRealInfo.
     */
    override fun getcertEtime(): String {
        val mLegalEndTime = findViewById<TextView>(R.id.mLegalEndTime)

        return mLegalEndTime.text.toString()
    }

    override fun getOcrType(): String {
        return ocrType
    }

    /**
     * ocrStatus starts as "2", and nothing in this class reassigns it.
     */
    override fun getOcrStatus(): String {
        return ocrStatus
    }

    override fun saveOcrResultSuccess(info: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {

    }

    override fun saveOcrResultFail(info: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        showToast(info.msg)
    }

    /**
     * Returns the unmasked name held in realName. The mName view shows only a masked copy, so its
     * text cannot stand in for the real value.
     */
    override fun getRealName(): String {


        return realName
    }

    override fun getcardId(): String {

        return certNo
    }

    private var collectOpenType: Boolean = false
    private var posOpenType: Boolean = false
    private var dialog: ProgressDialog? = null
    /**
     * Guards recIDCard: while this is false, recognition is refused with a failure toast before
     * any file is read or any dialog is shown.
     */
    private var hasGotToken: Boolean = false
    private var mCashComeSourch: String? = null
    private var microMerchantsInfo: MicroMerchantsInfo? = null
    /**
     * Callback for the presenter's OCR query. It goes on to upload mCurrImagePath without using
     * the recognised fields.
     */
    override fun queryOCRInfoSuccess(info: OCRInfoResponse.OCRInfo) {
        if (mCurrNameType == "身份证反面") {
            try {
                TextUtils.isEmpty(info.vaildPriod)
            } catch (e: Exception) {

            }
        }

        mPresenter?.upload()

    }

    override fun queryOCRInfoFail(msg: String) {
        showToast(msg)
    }

    /**
     * Final success path. It broadcasts refresh code 1000025, sets the result screen's title type
     * to "0", opens the result activity with the same bundle and closes this screen.
     */
    override fun addPerMercIncomeSuccess(info: PerMercIncomeResponse.PerMercIncomeInfo) {
        sendRefreshEvent(1000025)
        mDeliveryData?.putString("MERCHANT_IN_NEW_TITLE_TYPE", "0")
        NavigationManager.goToMerchantInNetResultActivity(this@UserVerifyActivity, mDeliveryData)
        finish()
    }

    /**
     * Wraps the code in a CashAccountEvent with isRefresh set, then posts it through the base
     * class's sendEvent.
     */
    private fun sendRefreshEvent(refreshCode: Int) {
        var bellEvent = CashAccountEvent()
        bellEvent.code = refreshCode
        bellEvent.isRefresh = true
        sendEvent(bellEvent)
    }

    override fun addPerMercIncomeFail(msg: String) {
        showToast(msg)
    }

    /**
     * Stores the server file path in the slot named by mCurrNameType and previews it. A null path
     * is stored as "", so checkParams still treats that slot as missing. A null or unmatched type
     * changes nothing.
     */
    override fun uploadSuccess(info: UploadPicResponse.UploadPicInfo) {
        when (mCurrNameType) {
            "身份证正面" -> {
                uploadFaceStatus = info.filePath ?: ""
                FrescoUtils.loadImage(uploadFaceStatus, findViewById(R.id.mSdvFaceFront))
            }

            "身份证反面" -> {
                uploadFaceBackStatus = info.filePath ?: ""
                FrescoUtils.loadImage(uploadFaceBackStatus, findViewById(R.id.mSdvFaceBack))
            }

            "手持身份证照" -> {
                uploadBankStatus = info.filePath ?: ""
                FrescoUtils.loadImage(uploadBankStatus, findViewById(R.id.mSdvBank))
            }

        }

    }

    override fun uploadFail(info: UploadPicResponse.UploadPicInfo) {
        showToast(info.msg)
    }

    /**
     * Server paths of the three ID photos. Either "" or the literal "null" means not uploaded.
     * "null" arrives through toString on a null value in setCompRealInfo.
     */
    private var uploadFaceStatus: String = ""
    private var uploadFaceBackStatus: String = ""
    private var uploadBankStatus: String = ""
    private var uploadFrontBankCardStatus = ""
    private var uploadReverseBankCardStatus = ""
    private var province: String = ""
    private var cit: String = ""
    private var area: String = ""
    private var bankCode: String = ""
    private var bankName: String = ""
    private var subCode: String = ""
    private var subName: String = ""
    /**
     * Full, unmasked ID number and name. The views show masked text only, so these fields are the
     * source for the getters.
     */
    private var certNo: String = ""
    private var realName: String = ""
    /**
     * Nullable because it is copied directly from compRealItem.accountNo.
     */
    private var accountNo: String? = ""
    private var centerUid: String = ""
    /**
     * Upload field name, set together with mCurrNameType whenever an ID slot is tapped.
     */
    private var uploadPicNameType: String = ""
    override fun getSubName(): String {
        return subName
    }

    override fun getAccountNo(): String? {
        return accountNo
    }

    override fun getUploadFaceStatus(): String {
        return uploadFaceStatus
    }

    override fun getUploadFaceBackStatus(): String {
        return uploadFaceBackStatus
    }

    override fun getUploadBankStatus(): String {
        return uploadBankStatus
    }

    override fun getUploadFrontBankCardStatus(): String {
        return uploadFrontBankCardStatus
    }

    override fun getUploadReverseBankCardStatus(): String {
        return uploadReverseBankCardStatus
    }

    override fun getUploadPicNameType(): String {
        return uploadPicNameType
    }

    private var sex: Int = 0
    var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null
    /**
     * Same final path as addPerMercIncomeSuccess.
     */
    override fun addRealAuthSuccess(info: OnlineTradeDetailResponse.OnlineTradeDetailInfo) {
        sendRefreshEvent(1000025)
        mDeliveryData?.putString("MERCHANT_IN_NEW_TITLE_TYPE", "0")
        NavigationManager.goToMerchantInNetResultActivity(this@UserVerifyActivity, mDeliveryData)
        finish()
    }

    override fun addRealAuthFail(info: OnlineTradeDetailResponse.OnlineTradeDetailInfo) {
        showToast(info.msg)
    }

    private var mRealNameStatus: String? = ""

    /**
     * Status "0" opens the ID-verify activity with mCashComeSourch as CASH_COME_SOURCE, and this
     * screen stays open. Any other status is kept and merchant info is reloaded.
     */
    override fun onRealNameStatusSuccess(info: MerchantStatusResponse.MerchantStatusInfo) {
        if (info.status == "0") {
            mDeliveryData?.putString("CASH_COME_SOURCE", mCashComeSourch)
            NavigationManager.goToIDVerifyActivity(this@UserVerifyActivity, mDeliveryData)
            showToast(info.msg)
        } else {
            mRealNameStatus = info.status
            mPresenter?.getMerchantInfo()
        }

    }

    override fun onRealNameStatusFail(info: MerchantStatusResponse.MerchantStatusInfo) {
        showToast(info.msg)
    }

    /**
     * Keeps the item so that confirm can write the edited values back into it, then fills the form
     * from it.
     */
    override fun onCompanyAccountRealNameSuccess(info: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        compRealItem = info
        setCompRealInfo()
    }

    override fun onCompanyAccountRealNameFail(msg: String) {
        showToast(msg)
    }

    /**
     * Copies compRealItem into fields and views. toString on a null gives the string "null", so
     * each text value is checked against it. The photo paths are not checked, so a missing photo
     * becomes "null", which checkParams rejects.
     */
    fun setCompRealInfo() {
        accountNo = compRealItem?.accountNo
        val itemRealName = (compRealItem?.realName).toString()
        val itemCertNo = (compRealItem?.certNo).toString()

        if (itemRealName.isNotEmpty() && itemRealName != "null") {
            realName = itemRealName
            mName.setText(StringUtils.custNoDesensitization(realName))
        }

        if (itemCertNo.isNotEmpty() && itemCertNo != "null") {
            certNo = itemCertNo
            mIdentityNumber.setText(StringUtils.custNoDesensitization(certNo))
        }

        var certStime = (compRealItem?.certStime).toString()

        if (certStime.isNotBlank() && certStime != "null") {
            if (!certStime.contains("-")) {
                // Adds dashes to an eight-digit date. For example, "20200115" becomes "2020-0115"
                // after the insert at index 4, then "2020-01-15" after the insert at index 7,
                // which counts the first dash. A value shorter than six characters makes insert
                // throw.
                certStime = StringBuilder(certStime).insert(4, "-").insert(7, "-").toString()
            }

            mLegalStartTime.text = certStime
        }

        var certEtime = (compRealItem?.certEtime).toString()
        if (certEtime.isNotBlank() && certEtime != "null") {
            // An all-zero end date is shown as the long-term label. If the stored value already is
            // that label, the item is rewritten to the zero form while the view keeps showing the
            // label.
            if (certEtime.contains("00000000")) {
                certEtime = "长期"
            } else if (certEtime.contains("长期")) {
                compRealItem?.certEtime = "00000000"
            } else if (!certEtime.contains("-")) {
                certEtime = StringBuilder(certEtime).insert(4, "-").insert(7, "-").toString()
            }
            mLegalEndTime.text = certEtime
        }

        // Whatever string results, including "null", is handed to the image loader.
        FrescoUtils.loadImage((compRealItem?.certFace).toString(), mSdvFaceFront)

        FrescoUtils.loadImage((compRealItem?.certBack).toString(), mSdvFaceBack)

        FrescoUtils.loadImage((compRealItem?.certBody).toString(), mSdvBank)

        uploadFaceStatus = (compRealItem?.certFace).toString()
        uploadFaceBackStatus = (compRealItem?.certBack).toString()
        uploadBankStatus = (compRealItem?.certBody).toString()
    }

    /**
     * Local file that the next upload sends. The scanner, camera, gallery and preset-photo paths
     * set it.
     */
    private var mCurrImagePath: String? = null
    /**
     * Names the photo slot being filled; uploadSuccess and the OCR listener read it. Only slot
     * taps and the preset photo in initView set it.
     */
    private var mCurrNameType: String? = null

    /**
     * Gallery choice from ChoiceDialog. TakePhoto reports the picked image back through
     * takeSuccess.
     */
    override fun chooseTopItem() {
        getTakePhoto()?.onPickFromGallery()
    }

    override fun chooseCenterItem() {
        // Camera choice: all three permissions must be granted. The shot comes back under request
        // code 10001, where onActivityResult reads SystemUtil's current photo path.
        RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe {
                    if (it) {
                        SystemUtil.useCamera2(this,
                                this,
                                CaptureStrategy(true, "com.elrazo.hkshanghutong.fileProvider"),
                                10001)
                    } else {
                        showToast("请查看相机，读写存储权限是否给予")
                    }
                }
    }

    override fun getCurrImagePath(): String? {
        return mCurrImagePath
    }

    override fun getCurrNameType(): String? {
        return mCurrNameType
    }

    override fun onMultiClick(v: View) {
        // Each ID slot sets ocrType, the slot label and the upload field name before capture
        // starts, because the later callbacks depend on all three.
        when (v.id) {
            R.id.mUploadFaceFront -> {
                ocrType = "0"
                mCurrNameType = "身份证正面"
                uploadPicNameType = "cardPositivePhoto"
                // The grant flag is not checked, so the scanner opens whatever the user answers.
                RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe {
                            // The scanner asks for the camera itself and tells the user when it is
                            // refused.
                            bankCamera(0, REQUEST_CODE_CAMERA)
                        }
            }

            R.id.mUploadFaceBack -> {
                ocrType = "0"
                mCurrNameType = "身份证反面"
                uploadPicNameType = "cardNegativePhoto"
                RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe {
                            // Card type 2 selects the scanner's back-side mode.
                            bankCamera(2, REQUEST_CODE_CAMERA)
                        }

            }


            R.id.mUploadBank -> {
                ocrType = "0"
                mCurrNameType = "手持身份证照"
                uploadPicNameType = "cardHandHoldPhoto"

                // The hand-held photo skips OCR. The dialog's two choices lead to chooseTopItem or
                // chooseCenterItem.
                ChoiceDialog.show(this, "0", this)
            }

            R.id.mFrontOfBankCardLayout -> {
                ocrType = "1"
                RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe {
                            bankCamera(1, REQUEST_CODE)
                        }
            }

            R.id.mLegalStartTime -> {
                KeyBoardUtils.hideKeyBord(v, this)
                // The start date uses ChoiceDialog.showDate and the end date uses PickerTimeUtils.
                // Both write into the tapped TextView, which the date getters then read.
                ChoiceDialog.showDate(this, v as TextView)
            }
            R.id.mLegalEndTime -> {
                KeyBoardUtils.hideKeyBord(v, this)
                PickerTimeUtils.show(this, v as TextView)
            }

            R.id.mConfirm -> {
                // checkParams returns true at the first missing item, after showing its toast. If
                // the company callback never ran, compRealItem is null, the safe calls do nothing
                // and null is stored under REAL_NAME_INFO.
                if (checkParams()) return
                compRealItem?.certStime = getcertStime()
                compRealItem?.certEtime = getcertEtime()
                compRealItem?.certNo = getcardId()
                compRealItem?.realName = getRealName()
                compRealItem?.certFace = getUploadFaceStatus()
                compRealItem?.certBack = getUploadFaceBackStatus()
                compRealItem?.certBody = getUploadBankStatus()
                mDeliveryData?.putSerializable("REAL_NAME_INFO", compRealItem)
                NavigationManager.goToUserBankCardActivity(this@UserVerifyActivity, mDeliveryData)
            }

            // Sets no slot label, so the result goes to whichever slot mCurrNameType still names
            // from the last tap.
            R.id.mIDOCR -> {
                ocrType = "0"
                RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe {
                            bankCamera(0, REQUEST_CODE_CAMERA)
                        }
            }
        }
    }

    private fun checkParams(): Boolean {
        // The check order decides which toast appears: the two dates first, then the front, back
        // and hand-held photos.
        if (getcertStime().isEmpty()) {
            showToast("请选择身份证起始时间")
            return true
        }
        if (getcertEtime().isEmpty()) {
            showToast("请选择身份证终止时间")
            return true
        }
        if (getUploadFaceStatus().isEmpty() || getUploadFaceStatus() == "null") {
            showToast("请上传身份证正面照片")
            return true
        }
        if (getUploadFaceBackStatus().isEmpty() || getUploadFaceBackStatus() == "null") {
            showToast("请上传身份证反面照片")
            return true
        }
        if (getUploadBankStatus().isEmpty() || getUploadBankStatus() == "null") {
            showToast("请上传手持身份证照片")
            return true
        }
        return false
    }

    /**
     * Exposed through getOcrType: "0" when an ID image is captured, "1" when the bank card area is
     * tapped.
     */
    private var ocrType = ""
    private var ocrStatus = "2";
    private var channelBusCode = ""
    /**
     * 101 marks scanner results in onActivityResult; 102 is passed only for the bank card tap.
     */
    private val REQUEST_CODE_CAMERA = 101
    private val REQUEST_CODE = 102
    /**
     * Type 0 opens the scanner in front mode and type 2 in back mode, each after initialising
     * AuthInit. Any other type starts nothing.
     */
    private fun bankCamera(cardType: Int, requestCode: Int) {
        if (cardType == 0) {
            AuthInit.initialize(this, "YOUR_AUTH_INIT_KEY")
            val intent = Intent(this, AutoScanAcitivty::class.java)
            intent.putExtra("type", AutoScanAcitivty.TYPE_FRONT)
            startActivityForResult(intent, requestCode)
        } else if (cardType == 2) {
            AuthInit.initialize(this, "YOUR_AUTH_INIT_KEY")
            val intent1 = Intent(this, AutoScanAcitivty::class.java)
            intent1.putExtra("type", AutoScanAcitivty.TYPE_BACKGOUND)
            startActivityForResult(intent1, requestCode)
        }
    }

    /**
     * Handles three kinds of return. RESULT_OK on 101 brings a contentType naming the scanned
     * side. RESULT_OK on 10001 is a camera photo. Result code 0x01, the value of
     * Activity.RESULT_FIRST_USER, on 101 means the scanner left its image bytes in findCardData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_CODE_CAMERA) {

                    if (data != null) {
                        val contentType = data.getStringExtra("contentType")
                        // The intent only names the side. The image path is always FileUtil's save
                        // file.
                        val file = FileUtil.getSaveFile(applicationContext)
                        val base64ImgPath = file.absolutePath
                        if (!TextUtils.isEmpty(contentType)) {
                            if ("IDCardFront" == contentType) {
                                if (!TextUtils.isEmpty(base64ImgPath)) {
                                    recIDCard("front", base64ImgPath)
                                }
                            } else if ("IDCardBack" == contentType) {
                                if (!TextUtils.isEmpty(base64ImgPath)) {
                                    recIDCard("back", base64ImgPath)
                                }
                            }
                        }
                    }
                } else if (requestCode == 10001) {
                    // An empty path brings up the size toast instead of an upload.
                    mCurrImagePath = SystemUtil.getCurrentPhotoPath().toString()
                    if (!TextUtils.isEmpty(mCurrImagePath)) {
                        mPresenter?.upload()
                    } else {
                        showToast("图片过大，请使用相册选择图片")
                    }
                }
            } else if (resultCode == 0x01) {
                if (requestCode == REQUEST_CODE_CAMERA) {
                    try {
                        val idcardContent = AutoScanAcitivty.findCardData
                        // decodeByteArray returns null for bytes it cannot decode. Any failure
                        // here is swallowed, and mCurrImagePath keeps its previous value. The
                        // saved picture goes to recognition, whose success uploads it.
                        val mBit: Bitmap = BitmapFactory.decodeByteArray(idcardContent, 0, idcardContent.size)
                        mCurrImagePath = NewBitmapUtils.saveCollectBitmap1(this, mBit)
                        mPresenter?.queryOCRInfo()
                    } catch (e: Exception) {

                    }

                }
            }
        } catch (e: Exception) {

            // Any exception that the inner block does not catch ends in this retake-or-gallery
            // toast.
            showToast("图片过大，请重新拍照或使用相册选择照片")
        }

    }

    // 调用百度OCR识别身份证图片
    private fun recIDCard(idCardSide: String, filePath: String) {
        // With no token, nothing is read or shown, and the user only gets the failure toast.
        if (!hasGotToken) {
            showToast("识别失败，请检查图片质量！")
            return
        }
        val file = File(filePath)
        // Set before recognition so that a later upload sends this file.
        mCurrImagePath = file.toString()

        // The progress dialog is skipped while the activity is finishing, since it cannot be shown
        // then.
        if (!isFinishing) {
            dialog = ProgressDialog(this)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            dialog!!.setMessage("正在识别")
            dialog!!.show()
        }
        val param = IDCardParams()
        param.imageFile = file
        // 设置身份证正反面
        param.idCardSide = idCardSide
        // 设置方向检测
        param.isDetectDirection = true
        param.imageQuality = 40
        // The listener chooses the branch by mCurrNameType, not by idCardSide. A result for a slot
        // that is neither front nor back triggers no upload.
        OCR.getInstance(this).recognizeIDCard(param, object : OnResultListener<IDCardResult> {
            override fun onResult(result: IDCardResult?) {
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                if (result != null) {
                    if (mCurrNameType == "身份证反面") {
                        try {
                            // signDate should be eight digits, and "20200115" is shown as
                            // "2020-01-15". A shorter value throws inside the try, is treated as
                            // the wrong side and is not uploaded.
                            var signDate = result.signDate.toString()
                            mLegalStartTime.text = signDate.substring(0, 4) + "-" + signDate.substring(4, 6) + "-" + signDate.substring(6, 8)

                            mPresenter?.upload()

                        } catch (e: Exception) {
                            showToast("请拍摄身份证反面")
                        }
                    } else if (mCurrNameType == "身份证正面") {
                        // The front is accepted only when an ID number was read. Otherwise the
                        // user is asked to shoot the front.
                        if (result.idNumber == null || TextUtils.isEmpty(result.idNumber.toString())) {
                            showToast("请拍摄身份证正面")
                        } else {
                            mPresenter?.upload()
                        }
                    }

                } else {
                    showToast("识别失败，请重新尝试")
                }
            }

            override fun onError(error: OCRError) {
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                LogUtil.e("onError: " + error.errorCode)
                LogUtil.e("onError: " + error.message)
                // These two error codes get the manual-entry message; every other code gets the
                // generic retry toast.
                if (error.errorCode == 429||error.errorCode == 510) {
                    showToast("识别次数限制，请手动录入")
                } else {
                    showToast("识别失败，请重新尝试")
                }

            }
        })
    }

    /**
     * Reads the extras. Name and ID number are kept unmasked and shown masked, and a missing
     * "status" becomes the string "null". It also resets the ChangeUserBankInfo preference to an
     * item with every field empty.
     */
    override fun initView() {
        super.initView()
        setActionBarCommonTitle("实名认证")
        // mReceiverData must be non-null here, otherwise the !! throws.
        if (mReceiverData!!.containsKey("ID_VERIFY_NAME")) {
            realName = mReceiverData?.getString("ID_VERIFY_NAME").toString()
            mName.setText(StringUtils.nameDesensitization(realName))
        }
        if (mReceiverData!!.containsKey("ID_VERIFY_CERT_NBR")) {
            certNo = mReceiverData?.getString("ID_VERIFY_CERT_NBR").toString()
            mIdentityNumber.setText(StringUtils.custNoDesensitization(certNo))
        }
        mRealNameStatus = mReceiverData?.getString("status").toString()

        if (mReceiverData!!.containsKey("centerUid")) {
            centerUid = mReceiverData?.getString("centerUid").toString()
        }
        PreferenceUtil.getInstance(this@UserVerifyActivity).setObject("ChangeUserBankInfo", UserBankInfo.UserBankInfoItem("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""))

        // Status "2" loads the safe merchant info. If a cardIdPhoto path was passed, that path is
        // uploaded straight into the front slot. Any other status, including "null", loads the
        // ordinary merchant info.
        if (mRealNameStatus != "2") {
            mPresenter?.getMerchantInfo()
        } else {
            mPresenter?.getSafeMerchantInfo()

            if (mReceiverData!!.containsKey("cardIdPhoto")) {
                mCurrNameType = "身份证正面"
                uploadPicNameType = "cardPositivePhoto"
                mCurrImagePath = mReceiverData?.getString("cardIdPhoto").toString()
                mPresenter?.upload()
            }
        }
    }

    override fun initListener() {
        super.initListener()

        // Every listed view reports its clicks to this activity. The action-bar back icon shares
        // the leave-confirmation dialog with the system back key.
        mUploadFaceFront.setOnClickListener(this)
        mUploadFaceBack.setOnClickListener(this)
        mUploadBank.setOnClickListener(this)
        mFrontOfBankCardLayout.setOnClickListener(this)
        mReverseBankCardLayout.setOnClickListener(this)
        mLegalStartTime.setOnClickListener(this)
        mLegalEndTime.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        mIDOCR.setOnClickListener(this)


        mABC.setOnLeftIconClickListener(OnActionBarChildClickListener { backPressed() })


    }

    /**
     * The button labelled give-up, set as the cancel button, finishes the screen. The one labelled
     * cancel, set as the confirm button, only closes the dialog.
     */
    private fun backPressed() {
        CommonDialogFragment.CommonDialogBuilder()
                .setMessage("是否放弃本次实名认证？")
                .setTitle("温馨提示")
                .setCancelBtn("放弃") { finish() }
                .setConfirmBtn("取消") {}
                .isAutoDismiss(true)
                .build()
                .show(supportFragmentManager, "test")
    }


    override fun getChildPresent(): UserVerifyPresenter {
        return UserVerifyPresenter()
    }

    /**
     * ***********************************************************TakePhoto调用******************************************************************
     */


    /**
     * 获取TakePhoto实例
     *
     */
    private var takePhoto: TakePhoto? = null

    override fun takeSuccess(result: TResult?) {

        // Uses the original path of the picked image, or "" when there is none, and uploads it to
        // the current slot.
        mCurrImagePath = result?.image?.originalPath.orEmpty()

        mPresenter?.upload()
    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)

    }

    override fun takeCancel() {
    }

    /**
     * 对Instruction进行校验
     *
     */
    private var invokeParam: InvokeParam? = null

    /**
     * TakePhoto's permission hook. When the check has to wait for the user, the request is stored
     * so onRequestPermissionsResult can resume it.
     */
    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the grant results, along with the stored invokeParam, to PermissionManager so
        // TakePhoto can carry on or report the refusal.
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    /**
     * Creates the proxied TakePhoto only once but reapplies compression on every call. Images are
     * limited to 100 * 1024 = 102400 bytes and 800 px on the longer side.
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this)
                    .bind(TakePhotoImpl(this, this)) as TakePhoto

        }
        val builder = CompressConfig.Builder()
                .setMaxSize(100 * 1024)//指定压缩后的图片的最大的大小
                .setMaxPixel(800)//指定压缩图片的最大的长或宽
        takePhoto!!.onEnableCompress(builder.create(), false)
        return takePhoto
    }

    /**
     * 获取uri
     *
     * @return uri
     */
    private fun getImageCropUri(): Uri {
        // Builds a timestamped jpg path in a temp folder under external storage, creating the
        // folder if it is missing. The file itself is not created.
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return Uri.fromFile(file)
    }

    /**
     * ***********************************************************TakePhoto调用******************************************************************
     */

    override fun onDestroy() {
        super.onDestroy()
        // Releases the OCR instance when the screen is destroyed, and ignores any failure.
        if (OCR.getInstance(this) != null) {
            try {
                OCR.getInstance(this).release()
            } catch (e: Exception) {

            }

        }
    }

    /**
     * Any String posted on the bus blanks the stored bank info and closes the screen. Delivery
     * depends on isRegisterEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeActivity(tag: String) {
        PreferenceUtil.getInstance(this@UserVerifyActivity).setObject("ChangeUserBankInfo", UserBankInfo.UserBankInfoItem("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""))
        finish()
    }

    override fun onBackPressed() {
        // The system back key asks for confirmation instead of leaving at once.
        backPressed()
    }


    override fun onStart() {
        super.onStart()
    }


    override fun getLayoutID(): Int {
        return R.layout.activity_mine_new_verify
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
