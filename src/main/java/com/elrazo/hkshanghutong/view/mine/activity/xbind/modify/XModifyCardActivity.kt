/*
 * Drives a screen for switching the bank card bound to an account, acting as the View for
 * XModifyCardPresenter, which reads form state through the getters here and reports back through
 * the success and fail callbacks. The card number can be typed, prefilled from the incoming
 * extras, or read from a camera photo. Typing is debounced through the handler before the card
 * type and binding status are queried. Bank, area and branch choices arrive as bus events in
 * receiveEvent, and card photos go through TakePhoto and the upload call. Confirm submits one of
 * two requests, chosen by whether the binding query turned on SMS verification, and a success
 * opens a web view and finishes this screen.
 */
package com.elrazo.hkshanghutong.view.mine.activity.xbind.modify

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window

import cn.forward.androids.utils.LogUtil

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.dialog.InputAmountDialog
import com.elrazo.hkshanghutong.listener.SimpleListener
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.NetworkUtils
import com.elrazo.hkshanghutong.utils.PhotoUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import java.io.File

import kotlinx.android.synthetic.main.mine_activity_xbind_modify_card.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

/**
 * Implements the presenter's View contract, the choice dialog's two picks, the account input
 * dialog, and SimpleListener for the retry tap on the multi-state view; TakePhoto callbacks and
 * the invoke override are also handled here.
 */
class XModifyCardActivity :
    BackBaseActivity<XModifyCardContract.View, XModifyCardPresenter>(),
    XModifyCardContract.View,
    ChoiceDialog.ChooseItemListener,
    InputAmountDialog.InputAmountListener,SimpleListener{
    /**
     * A card type of "1" is rejected with a toast and an empty bank label; bankCode and bankName
     * keep their old values in that case.
     */
    override fun QueryCardTypeSuccess(it: BankResponse.BankInfo) {
        if(it.bankCardType != "1"){
            // Other types are applied only while isInputCardNo is set. The handler and initView
            // set it before querying, and it is cleared once used, so a late or repeated response
            // cannot overwrite a bank picked later from the branch screen.
            if(!isInputCardNo){
                return
            }
            bankCode = it.bankCode.toString()
            bankName = it.bankName.toString()
            mBankTV.text = it.bankName
            isInputCardNo = false
        }else{
            showToast("请使用银联标准储蓄卡")
            mBankTV.text = ""
        }
    }

    override fun QueryCardTypeFail(it: BankResponse.BankInfo) {
        mBankTV.text = ""
    }

    /**
     * The presenter reads the type and status when saving an OCR result. ocrType is "" until the
     * bank card OCR button sets it to "1", and ocrStatus stays "2" until a recognition finishes.
     */
    override fun getOcrType(): String? = ocrType

    override fun getOcrStatus(): String = ocrStatus

    override fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        LogUtils.d("saveOcrResultSuccess:", it.msg.toString())
    }

    override fun saveOcrResultFail(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        showToast(it.msg)
    }

    /**
     * A sent code starts a 60 second countdown, whose ticks come back as events on code 1000004 in
     * receiveEvent, and it turns the confirm button on.
     */
    override fun sendSuccess(it: VerifyCodeInfo) {
        showToast(it.msg)

        if (countTimeUtils != null) {
            countTimeUtils!!.startNormalCountDownTime(60L, timeTaskEvent!!, null)
        }
        mConfirm.isEnabled = true
        mConfirm.setBackgroundResource(R.drawable.res_textview_bg_color_selector)

    }

    /**
     * mSend is turned back on here so the user can retry, because the countdown never started.
     */
    override fun sendFail(it: VerifyCodeInfo) {
        mSend.isEnabled = true
        showToast(it.msg)
    }

    override fun setSendEnable() {
        mSend.isEnabled = true
    }

    /**
     * Puts the returned url into the delivery bundle and opens the web view. sendRefreshViewEvent
     * then posts the refresh event and finishes this activity.
     */
    override fun sprataModifyOfficeBindcardSuccess(it: UpdateSprataAccountResponse.UpdateSprataAccountInfo) {
        getMDeliveryData()?.putString("View_Source", "change")
        getMDeliveryData()?.putString("web_title", "")
        getMDeliveryData()?.putString("web_url", it.url)
        NavigationManager.goToWebViewActivity(this, mDeliveryData)
        sendRefreshViewEvent(1000009)
    }

    override fun sprataModifyOfficeBindcardFail(it: UpdateSprataAccountResponse.UpdateSprataAccountInfo) {
        showToast(it.msg)
    }


    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {

        // The slot is chosen by mCurrNameType as it stands when the response arrives. If the other
        // upload button was tapped before the reply, the path lands in that other slot. The
        // server's filePath is kept for the presenter, while the preview shows the local file.
        when(mCurrNameType){
            "银行卡正面"->{
                isUploadBankStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath ?: "", mSdvBank)
            }
            "银行卡背面"->{
                isUploadBankBackStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath ?: "", mSdvBankBack)
            }
        }

    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    override fun queryBingCardSuccess(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        // "0" hides the phone and code rows and marks verification as not needed, and "1" shows
        // them and marks it as needed. Any other value leaves both the rows and isSendCode
        // unchanged. INVISIBLE keeps the rows' space in the layout.
        if (it.openStatus == "0") {
            mPhoneLL.visibility = View.INVISIBLE
            mCodeLL.visibility = View.INVISIBLE
            isSendCode = false
        }
        if (it.openStatus == "1") {
            mPhoneLL.visibility = View.VISIBLE
            mCodeLL.visibility = View.VISIBLE
            isSendCode = true
        }

    }

    /**
     * On failure the rows are shown, but isSendCode keeps its previous value.
     */
    override fun queryBingCardFail(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        mPhoneLL.visibility = View.VISIBLE
        mCodeLL.visibility = View.VISIBLE
        showToast(it.msg)
    }

    /**
     * Uses the same navigation as sprataModifyOfficeBindcardSuccess: it opens the returned url and
     * finishes with the refresh event.
     */
    override fun officeModifyAccountSuccess2(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        getMDeliveryData()?.putString("View_Source", "change")
        getMDeliveryData()?.putString("web_title", "")
        getMDeliveryData()?.putString("web_url", it.url)
        NavigationManager.goToWebViewActivity(this, mDeliveryData)
        sendRefreshViewEvent(1000009)
    }

    override fun officeModifyAccountFail2(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        showToast(it.msg)
    }

    /**
     * Handles the request-code step sent by mSend. It starts the countdown and stores transId,
     * which getTransID later hands to the presenter. A blank transId only shows a toast and keeps
     * any earlier value.
     */
    override fun officeModifyAccountSuccess(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        showToast(it.msg)

        if (countTimeUtils != null) {
            countTimeUtils!!.startNormalCountDownTime(60L, timeTaskEvent!!, null)
        }

        if (it.transId.isNullOrBlank()){
            showToast("transId为空")
        }else{
            transId = it.transId ?: ""
        }
    }

    override fun officeModifyAccountFail(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        showToast(it.msg)
    }

    /**
     * Switches the multi-state view to its content. The raw name and certificate number are kept
     * for getName and getCerNo, while the fields show masked text.
     */
    override fun getOfficeSprataBindCarDetailSuccess(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo) {

        MultiStateUtils.toContent(mMSV)
        name = it.name
        certNbr = it.certNbr
        mName.setText(StringUtils.nameDesensitization(it.name))
        mID.setText(StringUtils.custNoDesensitization(it.certNbr))
        mStartTime.text = it.certStime

        // Either of these two end values is shown as the long-term label instead of the raw
        // string.
        if(it.certEtime == "00000000" || it.certEtime == "20991231"){
            mEndTime.text = "长期"
        }else{
            mEndTime.text = it.certEtime
        }
    }

    override fun getOfficeSprataBindCarDetailFail(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo) {
        showToast(it.msg)
    }

    override fun getTransID(): String = transId
    override fun getOfficeAddr(): String = ""

    override fun getUploadBankStatus(): String = isUploadBankStatus
    override fun getUploadBankBackStatus(): String = isUploadBankBackStatus

    override fun getIsSendCode(): Boolean = isSendCode
    override fun getBankName(): String = bankName
    override fun getBankCode(): String = bankCode
    override fun getSubCode(): String = subCode

    override fun getSubName(): String = subName
    override fun getCode(): String = mCode.text.toString()

    /**
     * Spaces are removed from the field text, so "6222 0000" is sent as "62220000".
     */
    override fun getAccountNo(): String = mAccountNo.text.toString().replace(" ","")

    override fun getProvince(): String? = province
    override fun getCit(): String? = cit
    override fun getAreaCode(): String = area

    override fun getArea(): String = mAreaTV.text.toString()
    override fun getBank(): String = mBankTV.text.toString()
    override fun getPhone(): String = mPhone.text.toString()


    override fun getName(): String = name ?: ""

    override fun getCerNo(): String = certNbr ?: ""

    override fun getCurrImagePath(): String? = mCurrImagePath
    override fun getCurrNameType(): String? = mCurrNameType
    /**
     * The top choice picks from the gallery and the center choice captures with the camera into a
     * new temp file. Both go through the proxied TakePhoto, so permission checks pass through
     * invoke.
     */
    override fun chooseTopItem() {
        getTakePhoto()?.onPickFromGallery()
    }

    override fun chooseCenterItem() {
        getTakePhoto()?.onPickFromCapture(getImageCropUri())
    }

    /**
     * Keeps the chosen image's original path, which the presenter reads through getCurrImagePath
     * when uploading. mCurrNameType was set by the button that opened the dialog.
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
     * A WAIT result means a permission request is pending. invokeParam is kept so
     * onRequestPermissionsResult can resume the TakePhoto call once the user answers.
     */
    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        // Hands the stored invokeParam back to TakePhoto so the pending pick or capture goes on or
        // fails, depending on the answer.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    /**
     * Names which card side the current image belongs to, either "银行卡正面" or "银行卡背面". uploadSuccess
     * uses it to choose the slot.
     */
    private var mCurrNameType: String? = null
    private var takePhoto: TakePhoto? = null
    private var invokeParam: InvokeParam? = null
    private var mCurrImagePath: String? = null
    private var province = ""
    private var cit = ""
    private var area = ""
    private var bankCode = ""
    private var bankName = ""
    private var subCode = ""
    private var subName = ""
    private var countTimeUtils: CountTimeUtils? = null
    private var timeTaskEvent: TimeTaskEvent? = null
    /**
     * Server file paths of the uploaded front and back images. They are empty until each upload
     * succeeds.
     */
    private var isUploadBankStatus = ""
    private var isUploadBankBackStatus = ""
    /**
     * A one-shot flag that allows the next card type response to set the bank. See
     * QueryCardTypeSuccess.
     */
    private var isInputCardNo = false
    /**
     * Set by the binding query. It picks which request mConfirm sends and what getIsSendCode
     * reports.
     */
    private var isSendCode = false
    /**
     * Builds the TakePhoto instance once, through the invocation handler proxy, so that its calls
     * check permissions by way of invoke. The compression settings are applied again on every
     * call: at most 100 * 1024 = 102400 bytes and 800 pixels.
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this)
                .bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        //设置图片处理参数
        takePhoto!!.onEnableCompress(
            CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create(),
            false
        )
        return takePhoto
    }

    /**
     * Each call names a new file under the external storage root's temp folder, using the current
     * millisecond time, and creates the folder when it is missing.
     */
    private fun getImageCropUri(): Uri {
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (file.parentFile?.exists() == false) {
            file.parentFile?.mkdirs()
        }
        //默认使用当前时间为图片名称
        return Uri.fromFile(file)
    }

    private var transId = ""
    private var certNbr: String? = null
    private var name: String? = null
    private var sex = 0
    private var dialog: ProgressDialog? = null

    /**
     * On confirm, a verified binding sends sprataModifyOfficeBindcard. Otherwise
     * officeModifyAccount is sent with false, while mSend calls the same method with true to
     * request a code.
     */
    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mConfirm -> {
                if (isSendCode) {
                    mPresenter?.sprataModifyOfficeBindcard()
                } else {
                    mPresenter?.officeModifyAccount(isSendCode)
                }


            }
            R.id.mSend -> {
                mPresenter?.officeModifyAccount(true)
            }
            // Opens bank selection with the current city code and card type "1". The choice
            // returns as event 1000003.
            R.id.mBankLL -> {
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("CARD_TYPE", "1")
                NavigationManager.goToBankActivity(this, mDeliveryData)
            }
            R.id.mSubbranchBankLL -> {

                // A branch needs both a bank and a province first, since the branch list is looked
                // up by city and bank.
                if (bankCode.isEmpty()){
                    showToast("请选择开户银行")
                    return
                }
                if (getProvince().isNullOrBlank()){
                    showToast("请选择省市区")
                    return
                }
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("bank_code", bankCode)
                mDeliveryData?.putString("bank_name", bankName)
                NavigationManager.goToBankBranchActivity(this, mDeliveryData)
            }

            R.id.mUploadBankBack -> {
                mCurrNameType = "银行卡背面"
                ChoiceDialog.show(this, "0", this)
            }

            R.id.mUploadBank -> {
                mCurrNameType = "银行卡正面"
                ChoiceDialog.show(this, "0", this)
            }
            // Sets ocrType before asking for camera and storage permissions. The subscriber then
            // opens the camera, and the photo comes back in onActivityResult under
            // PhotoUtils.REQUEST_CODE_CAMERA.
            R.id.mBankCardOCR ->{
                ocrType = "1"
                val rxPermission = RxPermissions(this)
                rxPermission.request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(Consumer<Boolean> {
                        bankCamera()
                    })
            }
            // Changing the area clears the chosen branch, because the branch list depends on the
            // city. "-1" is passed as the code to the area screen, which returns its choice as
            // event 1000002.
            R.id.mAreaLL -> {
                if (bankCode.isEmpty()){
                    showToast("请选择开户银行")
                    return
                }
                subCode = ""
                subName = ""
                mSubbranchBankTV.setText("")

                mDeliveryData?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }
        }
    }

    private val REQUEST_CODE_CAMERA = 101
    private val REQUEST_CODE = 102
    private var uri: Uri? = null


    /**
     * Keeps the uri returned by PhotoUtils, because onActivityResult needs it to find the captured
     * file.
     */
    private fun bankCamera() {
        uri = PhotoUtils.openCamera(this, null, "pic")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK stop here, for the camera request and for TakePhoto alike, so
        // TakePhoto never receives a cancelled result.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            PhotoUtils.REQUEST_CODE_CAMERA -> {
                // Registers the photo with the system, resolves its path and asks the presenter
                // for OCR of the card. Any exception on the way shows the retry toast.
                try {
                    PhotoUtils.updateSystem(this, uri)
                    mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, uri)
                    mPresenter?.queryOCRInfo()
                }catch (e:Exception){
                    showToast("识别失败，请重新尝试")
                }
            }
            else -> {
                // All other request codes belong to TakePhoto, which reports through takeSuccess,
                // takeFail or takeCancel.
                val takePhoto = getTakePhoto()
                if (takePhoto != null) {
                    takePhoto.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    private var hasGotToken = false
    /**
     * Recognizes an ID card side from a file. It does nothing but show a toast unless hasGotToken
     * is true. A spinner dialog is shown unless the activity is finishing.
     */
    private fun recIDCard(idCardSide: String, filePath: String) {
        if (!hasGotToken) {
            showToast("识别失败，请检查图片质量！")
            return
        }
        val file = File(filePath)


        if (!this@XModifyCardActivity.isFinishing) {
            dialog = ProgressDialog(this@XModifyCardActivity)
            dialog?.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCanceledOnTouchOutside(false)
                setProgressStyle(ProgressDialog.STYLE_SPINNER)
                this.setMessage("正在识别")
                show()
            }
        }

        val param = IDCardParams()
        param.imageFile = file

        // 设置身份证正反面
        param.idCardSide = idCardSide

        // 设置方向检测
        param.isDetectDirection = true
        // 设置图像压缩质量0-100
        param.imageQuality = 40
        // On success the dialog is dismissed, and only non-empty name and ID values overwrite the
        // fields. Gender "男" maps to 1 and "女" to 2, and any other value leaves sex unchanged.
        OCR.getInstance(this).recognizeIDCard(param, object : OnResultListener<IDCardResult> {
            override fun onResult(result: IDCardResult) {
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
                LogUtil.e("tag", result.toString())
                if (result.name != null && !TextUtils.isEmpty(result.name.toString())) {
                    mName.setText(result.name.toString())
                }
                if (result.idNumber != null && !TextUtils.isEmpty(result.idNumber.toString())) {
                    mID.setText(result!!.idNumber.toString())
                }

                if (result.gender != null && !TextUtils.isEmpty(result.gender.toString())) {
                    if ("男" == result.gender.toString()) {
                        sex = 1
                    } else if ("女" == result.gender.toString()) {
                        sex = 2
                    }
                }

            }

            override fun onError(error: OCRError) {
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
                LogUtil.e("onError: " + error.errorCode)
                LogUtil.e("onError: " + error.message)
                // Error codes 429 and 510 get the message asking for manual entry, and all other
                // errors get the retry message.
                if (error.errorCode == 429 || error.errorCode == 510) {
                    showToast("识别次数限制，请手动录入")
                } else {
                    showToast("识别失败，请重新尝试")
                }
            }
        })
    }

    private var ocrType: String = ""
    private var ocrStatus : String = "2"
    /**
     * Recognizes a bank card from a file. A missing file returns before any dialog or request.
     */
    private fun recCreditCard(filePath: String) {
        val file = File(filePath)
        if (!file.exists()) {
            return
        }
        val param = BankCardParams()
        param.imageFile = File(filePath)

        if (!this@XModifyCardActivity.isFinishing) {
            dialog = ProgressDialog(this@XModifyCardActivity)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            dialog!!.setMessage("正在识别")
            dialog!!.show()
        }
        OCR.getInstance(this).recognizeBankCard(param, object : OnResultListener<BankCardResult> {
            override fun onResult(result: BankCardResult?) {
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
                // Whitespace is stripped from the recognized number, so "6222 0000 1111" becomes
                // "622200001111". Success sets ocrStatus to "0", an empty number sets it to "1",
                // and the presenter records the result each time. A null result only dismisses the
                // dialog.
                if (result != null) {
                    if(!TextUtils.isEmpty(result.bankCardNumber)){
                        val regEx = "\\s"
                        var bankNumber = result.bankCardNumber

                        bankNumber =  bankNumber.replace(regEx.toRegex(), "")

                        mAccountNo.setText(bankNumber)
                        ocrStatus = "0"
                        mPresenter?.saveOcrResult()
                    }
                    else{
                        ocrStatus = "1"
                        mPresenter?.saveOcrResult()
                        showToast("识别失败，请重新尝试")
                    }
                }

            }

            override fun onError(error: OCRError) {

                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
                // Every error is recorded as ocrStatus "1" before the message is chosen by error
                // code.
                ocrStatus = "1"
                mPresenter?.saveOcrResult()
                if (error.errorCode == 429 || error.errorCode == 510) {
                    showToast("识别次数限制，请手动录入")
                } else {
                    showToast("识别失败，请重新尝试")
                }
            }
        })
    }



    override fun getLayoutID(): Int = R.layout.mine_activity_xbind_modify_card

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)

        mSend.setOnClickListener(this)
        mAreaLL.setOnClickListener(this)
        mBankLL.setOnClickListener(this)
        mSubbranchBankLL.setOnClickListener(this)
        mUploadBank.setOnClickListener(this)
        mUploadBankBack.setOnClickListener(this)
        mAccountNo.setOnClickListener(this)
        // Debounces card number input. Each change removes the pending message 1, and once the
        // text reaches 16 characters, a message is posted 2000 ms later. The queries run only
        // after 2 seconds without further edits.
        mAccountNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()){
                    return
                }
                // At exactly two characters, StringUtils.is62CardNo checks the prefix, and a
                // failing prefix only shows a toast without blocking input.
                if (s.length == 2) {
                    if(!StringUtils.is62CardNo(mAccountNo.text.toString())){
                        showToast("请使用银联标准储蓄卡")
                    }
                }
                if (s.length >= 16) {
                    handler.sendEmptyMessageDelayed(1, 2000)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                handler.removeMessages(1)
            }
        })

        mIDOCR.setOnClickListener(this)
        mBankCardOCR.setOnClickListener(this)
    }
    /**
     * Message 1 runs the binding and card type queries, and it arms isInputCardNo so the type
     * response may set the bank.
     */
    var handler =object : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                mPresenter?.queryBingCard()
                mPresenter?.getQueryCardType()
                isInputCardNo = true
            }
        }
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("变更银行卡")

        // The countdown event uses code 1000004 and type "pwd_reset_type", which receiveEvent
        // matches and onDestroy removes.
        timeTaskEvent = TimeTaskEvent()
        timeTaskEvent!!.setCode(1000004)
        timeTaskEvent?.type ="pwd_reset_type"
        countTimeUtils = CountTimeUtils()

        StringUtils.bankCardInput(mAccountNo)

        // Prefills the account from the ACCOUNTNO extra. When changeCard is true, the OCR button
        // is hidden and the field is locked.
        mAccountNo.setText(mReceiverData?.getString("ACCOUNTNO"))
        if (mReceiverData?.getBoolean("changeCard", false )!!){
            mBankCardOCR.visibility = View.INVISIBLE
            mAccountNo.isEnabled = false
        }

        // Both loads need the network. Without it the error state is shown, and the retry tap
        // reaches onResult through setEmptyAndErrorClick.
        if (NetworkUtils.isNetworkAvailable(this)) {
            mPresenter?.queryBingCard()
            mPresenter?.getOfficeSprataBindCarDetail()
        } else {
            MultiStateUtils.toError(mMSV)
        }
        MultiStateUtils.setEmptyAndErrorClick(mMSV,this)
        // A prefilled number is checked right away, with isInputCardNo set so the response can
        // fill in the bank.
        if(!mAccountNo.text.isNullOrBlank()){
            mPresenter?.getQueryCardType()
            isInputCardNo = true
        }

    }

    override fun getChildPresent(): XModifyCardPresenter = XModifyCardPresenter()

    override fun queryOCRInfoSuccess(it: OCRInfoResponse.OCRInfo) {
        mAccountNo.setText(it.cardNumber.toString())
    }

    override fun queryOCRInfoFail(msg: String?) {
        showToast(msg)
    }


    /**
     * Removes the countdown, and drops any pending debounce message so no query runs after the
     * screen is gone. Any exception from releasing OCR is caught and ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        CountTimeUtils.remove("pwd_reset_type")
        handler.removeCallbacksAndMessages(null)

        try {
            OCR.getInstance(this).release()
        }catch (e:Exception){
        }

    }

    override fun isRegisterEventBus(): Boolean = true
    /**
     * Each code is cast to its matching event class, so a different class sent under one of these
     * codes would throw a ClassCastException.
     */
    override fun receiveEvent(event: BaseEvent) {
        if (event.code == 1000002) {
            // The area codes are stored for the presenter and the branch lookup, and the label
            // joins the three names with no separator.
            val simpleEvent = event as AddrAreaEvent
            province = simpleEvent.provinceCode
            cit = simpleEvent.cityCode
            area = simpleEvent.countryCode
            mAreaTV.setText(
                simpleEvent.provinceName +
                        simpleEvent.cityName +
                        simpleEvent.countryName
            )
        }

        if (event.code == 1000003) {
            // A branch event replaces the bank and the branch together, with null values turned
            // into "".
            val simpleEvent = event as BankBranchEvent
            bankCode = simpleEvent.bankCode ?: ""
            this.bankName = simpleEvent.bankName ?: ""
            subCode = simpleEvent.subCode ?: ""
            subName = simpleEvent.subName ?: ""
            mBankTV.setText(simpleEvent.bankName)
            mSubbranchBankTV.setText(simpleEvent.subName)
        }
        if (event.code == 1000004) {
            // Each tick replaces timeTaskEvent. A count of 0 turns mSend back on with the retry
            // label, and any other count disables it and shows the seconds, for example "45s".
            timeTaskEvent = event as TimeTaskEvent
            if ("pwd_reset_type" == timeTaskEvent!!.type) {
                if (timeTaskEvent!!.count.toInt() == 0) {
                    mSend.text = "重新获取"
                    mSend.isEnabled = true
                } else {
                    mSend.isEnabled = false
                    mSend.text = timeTaskEvent!!.count.toString() + "s"
                }
            }
        }

    }

    /**
     * Posts a CashAccountEvent carrying the given code with refresh set, then finishes this
     * activity.
     */
    private fun sendRefreshViewEvent(cashAccountRefreshCode: Int) {
        val event = CashAccountEvent()
        event.code = (cashAccountRefreshCode)
        event.refresh = (true)
        sendEvent(event)
        finish()
    }

    override fun exceptionHandlingLayout() {
        super.exceptionHandlingLayout()
    }

    /**
     * Fills in an account number from the input dialog and repeats the binding query for it.
     */
    override fun inputAmount(account: String) {
        mAccountNo.setText(account)
        mPresenter?.queryBingCard()
    }

    /**
     * The retry from the error or empty state reruns both queries that initView starts.
     */
    override fun onResult() {
        mPresenter?.queryBingCard()
        mPresenter?.getOfficeSprataBindCarDetail()
    }

}
