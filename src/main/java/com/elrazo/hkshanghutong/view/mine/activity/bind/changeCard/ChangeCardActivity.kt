/*
 * Drives the screen for changing a settlement bank account. It collects the holder name, ID
 * number, account number, region, bank, branch, reserved phone and a photo of the card face, or of
 * the account-opening proof on the corporate tab, and passes each submission step to
 * ChangeCardPresenter. Taps go through onMultiClick, which opens a photo chooser, launches a
 * picker whose choice later reaches receiveEvent as an EventBus event, or calls a presenter method
 * whose outcome comes back through the matching Success or Fail override. What the user has
 * entered or picked lives in private fields (region, bank and branch codes, uploaded photo paths,
 * OCR flags), which the ChangeCardContract.View getters return. A new photo either goes through
 * OCR first, when ocrType is "1", or is uploaded directly, and uploadSuccess files the returned
 * path under the slot named by mCurrNameType.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.changeCard

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cn.forward.androids.utils.LogUtil

import com.androidkun.xtablayout.XTabLayout
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.FileUtil
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LocationUtil
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PhotoUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.view.mine.activity.userInfo.UserInfoActivity
import com.elrazo.hkshanghutong.widgets.BankDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import kotlinx.android.synthetic.main.mine_activity_change_card.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

/**
 * Also serves as the ChoiceDialog.ChooseItemListener for the album/camera chooser and as the
 * LocationUtil.LocationCallBack for GPS fixes, and overrides the TakePhoto callbacks takeSuccess,
 * takeFail, takeCancel and invoke.
 */
class ChangeCardActivity : BackBaseActivity<ChangeCardContract.View, ChangeCardPresenter>(), ChangeCardContract.View, ChoiceDialog.ChooseItemListener, LocationUtil.LocationCallBack {
    /**
     * A bankCardType of "1" is rejected with a toast and the bank label is cleared. Any other type
     * fills the bank code, name and label only while isInputCardNo is set, which happens when a
     * card-number lookup is started, and the flag is then cleared so a later reply does not
     * replace a bank that was picked by hand.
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
     * Clears only the label; bankCode and bankName keep whatever values they held before.
     */
    override fun QueryCardTypeFail(it: BankResponse.BankInfo) {
        mBankTV.text = ""
    }

    /**
     * Set after each card-type lookup request, made either by typing 16 or more characters or by a
     * prefilled number in initView, and consumed by QueryCardTypeSuccess.
     */
    private var isInputCardNo = false

    private var timeTaskEvent: TimeTaskEvent? = null
    private var countTimeUtils: CountTimeUtils? = null
    /**
     * Region codes come from GPS, from the real-name or card-bag record, or from an AddrAreaEvent,
     * and are read back through getProvince, getCit and getAreaCode.
     */
    private var province: String = ""//省code

    private var cit: String = ""//市code

    private var area: String = ""//县code
    /**
     * The bank must be chosen (bankCode non-empty) before the region or branch picker will open.
     */
    private var bankCode: String = ""
    private var subCode: String = ""
    private var bankName: String = ""
    private var subName: String = ""
    /**
     * Server paths stored by uploadSuccess for the card front and back; an empty front path makes
     * checkParams block submission.
     */
    private var uploadFrontBankCardStatus = ""
    private var uploadReverseBankCardStatus = ""
    /**
     * Upload field name, either "frontOfBankCardPhoto" or "reverseBankCardPhoto", returned by
     * getUploadPicNameType and always set together with mCurrNameType.
     */
    private var uploadPicNameType = ""
    /**
     * Label of the photo slot being filled; uploadSuccess matches on it to choose which status
     * field and image view receive the result. mCurrImagePath is the local file that was last
     * picked, shot or recognised.
     */
    private var mCurrNameType: String? = null
    private var mCurrImagePath: String? = null
    private var latitude = ""//纬度
    private var longitude = ""//经度
    /**
     * Request code for the card-scan result; onActivityResult answers it by running recCreditCard
     * on the saved file.
     */
    private val REQUEST_CODE = 102

    /**
     * When ocrType is "1", a picked photo goes to queryOCRInfo instead of a plain upload; it is
     * set to "1" only for the front slot on the private tab. recCreditCard sets ocrStatus to "0"
     * after a recognised number and to "1" after a failure.
     */
    private var ocrType = ""
    private var ocrStatus = "2"
    /**
     * Copied from userRealNameInfo in initListener when that value is non-blank.
     */
    private var merType = ""


    /**
     * Real-name record received when CHANGE_CARD_TYPE is "0"; its accountType and merType decide
     * which tabs initListener adds.
     */
    private var userRealNameInfo: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null
    /**
     * 结算账户类型 1 对公账户 2 银行借记卡
     */
    private var accountType: String? = "2"
    /**
     * Card number from the card-bag record; initListener writes it back into the account field
     * after initTabLayoutPrivate has emptied it.
     */
    private var cardName: String? = ""
    /**
     * Spinner shown while recCreditCard waits for the OCR SDK.
     */
    private var dialog: ProgressDialog? = null

    /**
     * Output uri of a camera capture, set in chooseCenterItem and read by onActivityResult for
     * REQUEST_CODE_CAMERA.
     */
    private var uri: Uri? = null

    override fun getOcrType(): String {
        return ocrType
    }

    override fun getOcrStatus(): String {
        return ocrStatus
    }

    override fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        LogUtils.d("saveOcrResultSuccess:", it.msg.toString())
    }

    override fun saveOcrResultFail(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        showToast(it.msg)
    }

    /**
     * After a successful change it broadcasts a refresh and moves on to the result screen through
     * sendRefreshViewEvent.
     */
    override fun sprataModifyOfficeBindcardSuccess(it: UpdateSprataAccountResponse.UpdateSprataAccountInfo) {
        showToast(it.msg)
        sendRefreshViewEvent(1000009)
    }

    override fun sprataModifyOfficeBindcardFail(it: UpdateSprataAccountResponse.UpdateSprataAccountInfo) {
        showToast(it.msg)
    }

    /**
     * A null or empty filePath leaves the slot status empty, which makes checkParams fail for the
     * front slot. The preview shows the local file, so mCurrImagePath must be set before the
     * upload. Example: after OCR on the front, mCurrNameType is the front label, so
     * uploadFrontBankCardStatus receives the path and mFrontOfBankCardIm shows the photo.
     */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        when (mCurrNameType) {
            "银行卡反面" -> {
                uploadReverseBankCardStatus = when {
                    it.filePath != "" -> it.filePath ?: ""
                    else -> ""
                }
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mReverseBankCardIm)
            }
            "银行卡正面" -> {
                uploadFrontBankCardStatus = when {
                    it.filePath != "" -> it.filePath ?: ""
                    else -> ""
                }
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mFrontOfBankCardIm)
            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    /**
     * Album choice: the subscriber ignores the permission result, so the album opens whether or
     * not access was granted.
     */
    override fun chooseTopItem() {
        RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            PhotoUtils.openAlbum(this)
        }
    }

    /**
     * Camera choice: checks CAMERA again itself and keeps the returned uri so that
     * onActivityResult can find the captured file.
     */
    override fun chooseCenterItem() {
        RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                uri = PhotoUtils.openCamera(this, null, "pic")
            } else {
                showToast("请给予相机权限")
            }
        }
    }

    /**
     * Passes permission results on to TakePhoto's PermissionManager so that a call parked in
     * invokeParam by invoke can resume.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    /**
     * Built lazily by getTakePhoto; invokeParam holds a TakePhoto call that is waiting for a
     * permission.
     */
    private var takePhoto: TakePhoto? = null
    private var invokeParam: InvokeParam? = null
    private var hasGotToken = false

    /**
     * Creates the proxy once but applies the compression config on every call: max size 102400 and
     * max pixel 800.
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        takePhoto!!.onEnableCompress(CompressConfig.Builder().setMaxSize(102400).setMaxPixel(800).create(), false)
        return takePhoto
    }

    /**
     * Returns a file uri such as <external storage>/temp/<current millis>.jpg and creates the temp
     * folder if it does not exist.
     */
    private fun getImageCropUri(): Uri {
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return Uri.fromFile(file)
    }

    /**
     * A missing result path becomes an empty string; the file is then uploaded for whichever slot
     * mCurrNameType names.
     */
    override fun takeSuccess(result: TResult?) {

        mCurrImagePath = result?.image?.originalPath ?: ""
        mPresenter?.upload()
    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)
    }

    override fun takeCancel() {

    }

    /**
     * Keeps the param only when the check returns WAIT, so that onRequestPermissionsResult can
     * resume it.
     */
    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type!!

    }

    /**
     * Fills the form from the saved card details. An account number equal to the literal string
     * "null" is shown as empty. Region and bank are set as labels only, and their codes stay
     * unchanged.
     */
    override fun getOfficeSprataBindCarDetailSuccess(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo) {
        mName.setText(it.name)
        mID.setText(it.certNbr)
        val number = it.accountNo
        mAccountNo.setText(if (number == "null") "" else number)
        mAreaTV.text = it.provinceName + " " + it.cityName
        mBankTV.text = it.openBankName
        mPhone.setText(it.reservedMobile)
    }

    override fun getOfficeSprataBindCarDetailFail(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo) {
        showToast(it.msg)
    }

    /**
     * Starts the 60-second resend countdown; its ticks arrive in receiveEvent as code 1000004.
     */
    override fun sprataVerificationSuccess(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        countTimeUtils?.startNormalCountDownTime(60L, timeTaskEvent!!, null)
    }

    override fun sprataVerificationFail(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        showToast(it.msg)
    }

    /**
     * The getters below return fields or view text as they are, with no checks.
     */
    override fun getUploadFrontBankCardStatus(): String {
        return uploadFrontBankCardStatus
    }

    override fun getUploadReverseBankCardStatus(): String {
        return uploadReverseBankCardStatus
    }

    override fun getUploadPicNameType(): String {
        return uploadPicNameType
    }

    override fun getCurrImagePath(): String? {
        return mCurrImagePath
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

    /**
     * Removes every space, e.g. "6222 0212 3456" gives "622202123456".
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

    override fun getArea(): String {
        return mAreaTV.text.toString()
    }

    override fun getBank(): String {
        return mBankTV.text.toString()
    }

    override fun getAccountType(): String? {
        return accountType
    }

    override fun getAccountName(): String {
        return mAccountName.text.toString()
    }

    /**
     * The button is enabled again here, but each countdown tick in receiveEvent with a count above
     * zero disables it and shows the seconds left.
     */
    override fun sendSuccess(it: VerifyCodeInfo) {
        mSendCode.isEnabled = true

        showToast("验证码发送" + it.msg)
        countTimeUtils?.startNormalCountDownTime(60L, timeTaskEvent!!, null)
    }

    /**
     * Undoes the lock applied by the mSendCode click so the user can edit the form and ask for a
     * code again; setSendEnable does the same without a toast.
     */
    override fun sendFail(it: VerifyCodeInfo) {
        mSendCode.isEnabled = true

        setEditEnable(true)
        showToast(it.msg)
    }

    override fun setSendEnable() {
        mSendCode.isEnabled = true

        setEditEnable(true)
    }

    /**
     * Unlike the area-picker event, this label puts spaces between the province, city and county
     * names.
     */
    override fun getAddrByGpsSuccess(it: AddrByGpsResponse.AddrByGpsInfo) {
        province = it.provinceCode.toString()
        cit = it.cityCode.toString()
        area = it.countyCode.toString()
        mAreaTV.text = it.provinceName + " " + it.cityName + " " + it.countyName
    }

    override fun getAddrByGpsFail(it: String?) {
        showToast(it)
    }

    override fun getLongitude(): String {
        return longitude
    }

    override fun getLatitude(): String {
        return latitude
    }

    override fun getMerType(): String {
        return merType
    }

    /**
     * Fills the card number, then uploads the same image as the card front; the slot is forced to
     * front whatever it was before.
     */
    override fun queryOCRInfoSuccess(it: OCRInfoResponse.OCRInfo) {
        mCurrNameType = "银行卡正面"
        uploadPicNameType = "frontOfBankCardPhoto"
        mAccountNo.setText(it.cardNumber)
        mPresenter?.upload()
    }

    override fun queryOCRInfoFail(msg: String?) {
        showToast(msg)
    }


    override fun getChildPresent(): ChangeCardPresenter = ChangeCardPresenter()


    override fun onMultiClick(v: View) {
        when (v.id) {
            // Clears only the labels; the stored region, bank and branch codes are kept and the
            // getters still return them.
            R.id.mCleanBtn -> {
                mAreaTV.text = ""
                mBankTV.text = ""
                mSubbranchBankTV.text = ""
            }
            // Front photo: on the corporate tab ("1") the chooser opens with OCR off; otherwise
            // OCR is turned on and camera and storage permission are requested first.
            R.id.mFrontOfBankCardLayout -> {
                mCurrNameType = "银行卡正面"
                uploadPicNameType = "frontOfBankCardPhoto"
                if (accountType == "1") {
                    ocrType = ""
                    ChoiceDialog.show(this, "0", this)
                } else {
                    ocrType = "1"
                    RxPermissions(this)
                            .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe({
                                bankCamera()
                            })

                }
            }
            // Back photo: sets the slot and opens the chooser without changing ocrType.
            R.id.mReverseBankCardLayout -> {
                mCurrNameType = "银行卡反面"
                uploadPicNameType = "reverseBankCardPhoto"
                ChoiceDialog.show(this, "0", this)
            }
            // Picking a region requires a bank and clears the branch, so a branch from the old
            // region is not kept; the code sent to the picker is "-1".
            R.id.mAreaLL -> {
                if (bankCode.isEmpty()) {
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
            // The branch picker needs both a bank and a province code, and is given the city, bank
            // code and bank name.
            R.id.mSubbranchBankLL -> {
                if (bankCode.isEmpty()) {
                    showToast("请选择开户银行")
                    return
                }
                if (province.isBlank()) {
                    showToast("请选择省市区")
                    return
                }
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("bank_code", bankCode)
                mDeliveryData?.putString("bank_name", bankName)
                NavigationManager.goToBankBranchActivity(this, mDeliveryData)
            }
            // checkParams returns true on a failed check, so true means stop. The flag passed to
            // newUpdateCard follows the visibility of mBankCardPhoto, which initView sets to
            // VISIBLE.
            R.id.mConfirm -> {
                if (checkParams()) return
                if (mBankCardPhoto.visibility == View.VISIBLE) {
                    mPresenter?.newUpdateCard(true)
                } else {
                    mPresenter?.newUpdateCard(false)
                }
            }
            // Locks the form while the code is requested; sendSuccess, sendFail and setSendEnable
            // unlock it again.
            R.id.mSendCode -> {
                setEditEnable(false)
                mPresenter?.sendVerificationCode()
            }
        }
    }

    /**
     * Opens the same album/camera chooser as the other photo slots.
     */
    private fun bankCamera() {
        ChoiceDialog.show(this, "0", this)
    }

    /**
     * Runs the bank-card OCR SDK on a saved file and returns at once if the file does not exist.
     * The spinner is skipped when the activity is finishing.
     */
    private fun recCreditCard(filePath: String) {
        val file = File(filePath)
        if (!file.exists()) {
            return
        }
        val params = BankCardParams()
        params.imageFile = File(filePath)
        if (!this.isFinishing) {
            dialog = ProgressDialog(this)
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            dialog?.setMessage("正在识别")
            dialog?.show()
        }
        // Both callbacks dismiss the spinner first. A recognised number is stripped of whitespace,
        // sets ocrStatus to "0" and is uploaded as the card front; an empty number or an error
        // sets "1". ocrStatus is always set before saveOcrResult is called.
        OCR.getInstance(this).recognizeBankCard(params, object : OnResultListener<BankCardResult> {
            override fun onResult(result: BankCardResult?) {
                if (dialog != null && dialog?.isShowing!!) {
                    dialog?.dismiss()
                }
                // A null result only dismisses the spinner; no toast is shown and nothing is
                // saved.
                if (result != null) {
                    if (!TextUtils.isEmpty(result.bankCardNumber)) {
                        // E.g. "6222 0212 3456 7890" becomes "6222021234567890".
                        val cardNumber = result.bankCardNumber.replace("\\s".toRegex(), "")
                        mAccountNo.setText(cardNumber)
                        ocrStatus = "0"
                        mPresenter?.saveOcrResult()
                        mCurrNameType = "银行卡正面"
                        uploadPicNameType = "frontOfBankCardPhoto"
                        // The scanned file becomes the current image so that uploadSuccess can
                        // preview it.
                        mCurrImagePath = filePath
                        mPresenter?.upload()
                    } else {
                        ocrStatus = "1"
                        mPresenter?.saveOcrResult()
                        showToast("识别失败，请重新尝试")
                    }
                }
            }

            override fun onError(error: OCRError) {
                if (dialog != null && dialog?.isShowing!!) {
                    dialog?.dismiss()
                }
                ocrStatus = "1"
                mPresenter?.saveOcrResult()
                LogUtil.e("onError: ${error.errorCode}")
                LogUtil.e("onError: ${error.message}")
                // Codes 429 and 510 get the manual-entry toast; any other code gets the retry
                // toast.
                if (error.errorCode == 429 || error.errorCode == 510) {
                    showToast("识别次数限制，请手动录入")
                } else {
                    showToast("识别失败，请重新尝试")
                }
            }
        })
    }

    /**
     * Only RESULT_OK is handled. Request 3000 is the camera, which reads the uri saved in
     * chooseCenterItem. Request 3001 is the album, which reads data.data. Any exception in these
     * two branches ends the call with a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == PhotoUtils.REQUEST_CODE_CAMERA) {
                    PhotoUtils.updateSystem(this, uri)
                    mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, uri).toString()
                    // ocrType "1" sends the image through presenter OCR, whose success path
                    // uploads it afterwards.
                    if (ocrType == "1") {
                        mPresenter?.queryOCRInfo()
                    } else {
                        mPresenter?.upload()
                    }
                    return
                } else if (requestCode == PhotoUtils.REQUEST_CODE_ALBUM) {
                    mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, data?.data).toString()
                    if (ocrType == "1") {
                        mPresenter?.queryOCRInfo()
                    } else {
                        mPresenter?.upload()
                    }
                    return
                }
            } catch (e: Exception) {
                showToast("图片读取失败，请重新选择图片")
                return
            }
            // This is reached only for request codes other than the camera and album codes.
            if (requestCode == REQUEST_CODE) {
                if (data == null) {
                    return
                }
                val contentType = data.getStringExtra("contentType")
                // The file to recognise is the one at FileUtil.getSaveFile, not a path taken from
                // data, and only contentType "bankCard" is handled.
                val resultFile = FileUtil.getSaveFile(applicationContext)
                val filePath = resultFile.absolutePath
                if (!TextUtils.isEmpty(contentType) && "bankCard" == contentType) {
                    if (!TextUtils.isEmpty(filePath)) {
                        LogUtil.e("onActivityResult_filePath", filePath)
                        recCreditCard(filePath)
                    }
                }

            } else if (requestCode == 10010) {
                val filePath = data?.getStringExtra("bankImg")
                val bankCardNumber = data?.getStringExtra("bankCardNumber")
                if (!TextUtils.isEmpty(filePath)) {
                    FrescoUtils.loadLocalImage(filePath!!, mFrontOfBankCardIm)

                    mAccountNo.setText(bankCardNumber)

                }

            } else {
                // Any other code goes to TakePhoto, which reports back through takeSuccess,
                // takeFail or takeCancel.
                try {
                    showLoadingDialog()
                    getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
                } catch (e: Exception) {
                    showToast("图片过大，请重新选择图片")
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
        mSendCode.setOnClickListener(this)
        mAreaLL.setOnClickListener(this)
        mBankLL.setOnClickListener(this)
        mSubbranchBankLL.setOnClickListener(this)
        mFrontOfBankCardLayout.setOnClickListener(this)
        mReverseBankCardLayout.setOnClickListener(this)
        // On the private tab, when merType is not "3", any text of 2 or more characters that
        // StringUtils.is62CardNo rejects triggers a warning. At 16 or more characters, spaces
        // included, every change requests the card type and sets isInputCardNo.
        mAccountNo?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                if (accountType != "1" && userRealNameInfo?.merType != "3") {
                    if (p0!!.length >= 2) {
                        if (!StringUtils.is62CardNo(mAccountNo.text.toString())) {
                            showToast("请使用银联标准储蓄卡")
                        }
                    }
                }
                if (p0!!.length >= 16) {
                    mPresenter?.getQueryCardType()

                    isInputCardNo = true


                }
                if (p0.length < 16) {
                }


            }
        })
        StringUtils.bankCardInput(mAccountNo)
        // Non-blank real-name values override the defaults, which are accountType "2" and an empty
        // merType.
        if (userRealNameInfo?.accountType.isNullOrBlank().not()) {
            accountType = userRealNameInfo?.accountType
        }
        if (userRealNameInfo?.merType.isNullOrBlank().not()) {
            merType = userRealNameInfo?.merType.toString()
        }
        // A private account gets the private tab, and also a corporate tab only when merType is
        // "3"; a corporate account gets only the corporate tab. initTabLayoutPrivate empties the
        // number field, so cardName is written back after it runs.
        if (accountType == "2") {
            mTabLayout.addTab(mTabLayout.newTab().setText("对私结算"))
            if (userRealNameInfo?.merType == "3") {
                mTabLayout.addTab(mTabLayout.newTab().setText("对公结算"))
            }
            initTabLayoutPrivate()
            mAccountNo?.setText(cardName)
        } else if (accountType == "1") {
            mTabLayout.addTab(mTabLayout.newTab().setText("对公结算"))
            initTabLayoutPublic()
        }
        // The first tab is selected before the listener is attached.
        mTabLayout.getTabAt(0)?.select()
        mTabLayout.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: XTabLayout.Tab?) {

            }

            // Position 0 maps to accountType "2" and position 1 to "1", and the matching init
            // method then resets the form.
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                if (tab?.position == 0) {
                    accountType = "2"
                    initTabLayoutPrivate()
                } else if (tab?.position == 1) {
                    accountType = "1"
                    initTabLayoutPublic()
                }
                if (tab?.position == 0) {
                    accountType = "2"
                    initTabLayoutPrivate()
                } else if (tab?.position == 1) {
                    accountType = "1"
                    initTabLayoutPublic()
                }
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {
            }

        })
    }

    /**
     * Corporate layout: shows the account-title row, hides the phone rows and limits the number to
     * 34 characters. It also clears the front photo, its uploaded path and every entered field,
     * but leaves the stored bank, branch and region codes untouched.
     */
    private fun initTabLayoutPublic() {
        mPhTV.text = "银行开户证明"
        mCardTagName.text = "对公账号"
        mIVBG.background = resources.getDrawable(R.drawable.quick_icon_personal_bg7)
        mAccountTitle_1.visibility = View.VISIBLE
        mHorizontalLine1.visibility = View.VISIBLE
        mPhoneNumLayout_0.visibility = View.GONE
        mPhoneNumLayout_1.visibility = View.GONE
        mHorizontalLine2.visibility = View.GONE
        mAccountNo.filters = arrayOf(InputFilter.LengthFilter(34))
        FrescoUtils.loadImage("", mFrontOfBankCardIm)
        uploadFrontBankCardStatus = ""
        mAccountNo?.setText("")
        mAccountName?.setText("")
        mAreaTV?.text = ""
        mPhone?.setText("")
        mBankTV?.text = ""
        mSubbranchBankTV?.text = ""

    }

    /**
     * Private layout: the reverse of initTabLayoutPublic, with the number limited to 26
     * characters; it clears the same fields and leaves the same codes.
     */
    private fun initTabLayoutPrivate() {
        mPhTV.text = "银行卡号面"
        mCardTagName.text = "银行卡号"
        mIVBG.background = resources.getDrawable(R.drawable.quick_icon_personal_bg4)
        mAccountTitle_1.visibility = View.GONE
        mHorizontalLine1.visibility = View.GONE
        mPhoneNumLayout_0.visibility = View.VISIBLE
        mPhoneNumLayout_1.visibility = View.VISIBLE
        mHorizontalLine2.visibility = View.VISIBLE
        mAccountNo.filters = arrayOf(InputFilter.LengthFilter(26))
        FrescoUtils.loadImage("", mFrontOfBankCardIm)
        uploadFrontBankCardStatus = ""
        mAccountNo?.setText("")
        mAccountName?.setText("")
        mAreaTV?.text = ""
        mPhone?.setText("")
        mBankTV?.text = ""
        mSubbranchBankTV?.text = ""
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("变更结算卡")
        BankDialogFragment.BankDialogFragmentBuilder().setMessage("").setTitle("温馨提示")
                .setCancelBtn("确定")
                .isAutoDismiss(true)
                .build()
                .show(supportFragmentManager, "test")
        // receiveEvent handles only code 1000004 events of type "pwd_reset_type", and onDestroy
        // removes that type.
        timeTaskEvent = TimeTaskEvent()
        timeTaskEvent?.code = 1000004
        timeTaskEvent?.type = "pwd_reset_type"
        countTimeUtils = CountTimeUtils()

        StringUtils.bankCardInput(mAccountNo)
        // CHANGE_CARD_TYPE "0" loads the real-name record; any other value, null included, loads
        // the card-bag record. Any exception, such as a missing extra failing the non-null cast,
        // is caught and ignored, and the fields stay unset.
        var changeCardType = mReceiverData?.getString("CHANGE_CARD_TYPE")
       try {
           mBankCardPhoto.visibility = View.VISIBLE
           if (changeCardType == "0") {
               userRealNameInfo = mReceiverData?.getSerializable("USER_REAL_NAME_INFO") as CompanyAccountRealNameResponse.CompanyAccountRealNameItem
               setUserRealNameInfo()
           } else {
               val cardBagClickInfo = mReceiverData?.getSerializable("CARD_BAG_CLICK_INFO") as QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardItemInfo
               cardName = cardBagClickInfo?.cardNumber
               setCardBagInfo(cardBagClickInfo)
           }
       } catch (exception: Exception) {
       }
        // A number that is already filled in, from the card-bag record, starts the bank lookup
        // straight away.
        if (!mAccountNo.text.isNullOrBlank()) {
            mPresenter?.getQueryCardType()
            isInputCardNo = true

        }
    }

    /**
     * Does nothing below API 23. Without coarse location it requests both location permissions and
     * fetches a fix if they are granted. With it, it fetches directly and, if that throws, falls
     * back to a permission request with code 1. The fix arrives in onSuccess.
     */
    @SuppressLint("CheckResult")
    private fun initLoaction() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe {
                    if (it) {
                        LocationUtil.getCurrentLocation(this, this)
                    } else {
                        showToast("请给予定位权限")
                    }
                }
            } else {
                try {
                    LocationUtil.getCurrentLocation(this, this)
                } catch (e: Exception) {
                    ActivityCompat.requestPermissions(this,
                            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                            1)
                }
            }
        }
    }

    /**
     * Calling toString on a null field gives the text "null", so any missing code is stored as
     * "null" and not as an empty string.
     */
    fun setUserRealNameInfo() {
        mName.setText(userRealNameInfo?.realName)
        mID.setText(userRealNameInfo?.certNo)
        province = userRealNameInfo?.openProvince.toString()
        cit = userRealNameInfo?.openCity.toString()
        area = userRealNameInfo?.area.toString()
        bankCode = userRealNameInfo?.bankCode.toString()
        subCode = userRealNameInfo?.subCode.toString()
        bankName = userRealNameInfo?.bankName.toString()
        subName = userRealNameInfo?.subName.toString()
    }

    /**
     * Fills the region codes and the identity and number fields; the bank code is left to the
     * card-type lookup that initView starts.
     */
    fun setCardBagInfo(cardBagClickInfo: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardItemInfo) {
        province = cardBagClickInfo.openProvince.toString()
        cit = cardBagClickInfo.openCity.toString()
        area = cardBagClickInfo.area.toString()
        mName.setText(cardBagClickInfo.accountName)
        mID.setText(cardBagClickInfo.certNumber)
        mAccountNo.setText(cardBagClickInfo.cardNumber)
    }

    override fun getLayoutID() = R.layout.mine_activity_change_card

    override fun isRegisterEventBus(): Boolean = true

    /**
     * Removes the countdown registered under "pwd_reset_type" and releases the OCR SDK; any
     * exception from the release is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        CountTimeUtils.remove("pwd_reset_type")
        if (countTimeUtils != null) {
            countTimeUtils = null
        }
        try {
            OCR.getInstance(this)?.release()
        } catch (e: Exception) {

        }
    }

    override fun receiveEvent(event: BaseEvent) {
        // Region picked: the label joins the names with no separator, unlike the GPS fill.
        if (event.code == 1000002) {
            val areaEvent: AddrAreaEvent = event as AddrAreaEvent
            province = areaEvent.provinceCode.toString()
            cit = areaEvent.cityCode.toString()
            area = areaEvent.countryCode.toString()

            mAreaTV.text = areaEvent.provinceName + areaEvent.cityName + areaEvent.countryName
        }
        // Bank and branch arrive together; null fields become empty strings in the stored values.
        if (event.code == 1000003) {
            val bankBrancEvent: BankBranchEvent = event as BankBranchEvent
            bankCode = bankBrancEvent.bankCode ?: ""
            bankName = bankBrancEvent.bankName ?: ""
            subCode = bankBrancEvent.subCode ?: ""
            subName = bankBrancEvent.subName ?: ""
            mBankTV.text = bankBrancEvent.bankName
            mSubbranchBankTV.text = bankBrancEvent.subName
        }
        // Countdown tick: a count of 0 relabels the button for a resend, enables it and unlocks
        // the form; otherwise it shows e.g. "42s" and keeps the button disabled.
        if (event.code == 1000004) {
            timeTaskEvent = event as TimeTaskEvent
            if ("pwd_reset_type" == timeTaskEvent?.type) {
                if (timeTaskEvent!!.count.toInt() == 0) {
                    mSendCode.text = "重新获取"
                    mSendCode.isEnabled = true

                    setEditEnable(true)
                } else {
                    mSendCode.isEnabled = false

                    mSendCode.text = timeTaskEvent!!.count.toString() + "s"
                }
            }
        }
    }

    /**
     * Order: broadcast a CashAccountEvent with isRefresh set, close any UserInfoActivity, open the
     * result screen with BIND_CHARD_RESULT_TYPE "0", then finish this screen.
     */
    private fun sendRefreshViewEvent(cashAccountRefreshCode: Int) {
        val event = CashAccountEvent()
        event.code = cashAccountRefreshCode
        event.isRefresh = true
        sendEvent(event)
        AppManager.finishActivity(UserInfoActivity::class.java)
        mDeliveryData?.putString("BIND_CHARD_RESULT_TYPE","0")
        NavigationManager.goToBindYhcResultActivity(this,mDeliveryData)
        finish()
    }

    /**
     * A null location turns both coordinates into the string "null" before getAddrByGps runs.
     */
    override fun onSuccess(location: Location?) {
        longitude = location?.longitude.toString()
        latitude = location?.latitude.toString()
        mPresenter?.getAddrByGps()
    }

    override fun onFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Toggles every editable field and the send button together. The edit icons become INVISIBLE
     * rather than GONE, so the rows keep their layout space.
     */
    fun setEditEnable(isEnable: Boolean) {
        mAccountName.isEnabled = isEnable
        mAccountNo.isEnabled = isEnable
        mBankLL.isEnabled = isEnable
        mAreaLL.isEnabled = isEnable
        mSubbranchBankLL.isEnabled = isEnable
        mSendCode.isEnabled = isEnable
        mPhone.isEnabled = isEnable
        mFrontOfBankCardIm.isEnabled = isEnable
        if (isEnable) {
            ivAccountName.visibility = View.VISIBLE
            ivAccountNo.visibility = View.VISIBLE
            ivArea.visibility = View.VISIBLE
            ivBank.visibility = View.VISIBLE
            ivPhone.visibility = View.VISIBLE
            ivSubbranch.visibility = View.VISIBLE
        } else {
            ivAccountName.visibility = View.INVISIBLE
            ivAccountNo.visibility = View.INVISIBLE
            ivArea.visibility = View.INVISIBLE
            ivBank.visibility = View.INVISIBLE
            ivPhone.visibility = View.INVISIBLE
            ivSubbranch.visibility = View.INVISIBLE
        }
    }

    /**
     * 验证
     */
    private fun checkParams(): Boolean {
        // Returns true at the first failed check, after its toast: no uploaded front path, an
        // empty number, or a corporate number shorter than 6 characters. E.g. a corporate "12345"
        // fails here, while a private "12345" passes.
        if (getUploadFrontBankCardStatus().isBlank()) {
            if (accountType == "1") {
                showToast("请上传银行开户证明照片")
            } else {
                showToast("请上传银行卡号面照片")
            }
            return true
        }
        if (TextUtils.isEmpty(mAccountNo.text)) {
            if (accountType == "1") {
                showToast("请输入对公账号")
            } else {
                showToast("请输入银行卡号")
            }
            return true
        }
        if (mAccountNo.text!!.length < 6 && accountType == "1") {
            showToast("请输入正确的对公账号")
            return true
        }
        return false
    }

}
