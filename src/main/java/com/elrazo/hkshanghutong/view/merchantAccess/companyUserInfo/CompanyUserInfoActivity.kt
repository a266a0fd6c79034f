/*
 * Collects and checks the legal person's identity data during company merchant onboarding, then
 * passes it to the bank-card step. initView reads the incoming bundle and asks the presenter for
 * the merchant status. A status of "0" opens the real-name dialog; any other status requests
 * merchant info, and the company real-name result fills the name, ID number, validity range and
 * three ID photos. Tapping a photo view records which slot is being filled, TakePhoto supplies an
 * image, and the presenter's upload result is stored in that slot's status field. Confirm
 * validates the fields, merges them into the "ChangeCompanyInfo" preference object and forwards
 * the bundle.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.companyUserInfo

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.ui.camera.CameraActivity
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.dialog.RealNameDialog
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.report.MicroMerchantsInfo
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.user.CompanyAccessUserInfo
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.utils.FileUtil
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.KeyBoardUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File
import kotlinx.android.synthetic.main.activity_company_user_info.*
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler
import per.goweii.actionbarex.common.OnActionBarChildClickListener

/**
 * Serves as the presenter's View: the presenter reads form values through the overridden getters
 * and returns results through the success and fail callbacks. The activity also receives the
 * gallery or camera choice from ChoiceDialog.
 */
class CompanyUserInfoActivity : BackBaseActivity<CompanyUserInfoContract.View, CompanyUserInfoPresenter>(), CompanyUserInfoContract.View, ChoiceDialog.ChooseItemListener {

    /**
     * Null until onCompanyAccountRealNameSuccess runs. The certificate date getters read from it,
     * and Confirm puts it in the outgoing bundle under "REAL_NAME_INFO".
     */
    var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null

    /**
     * When compRealItem or its certStime is null, this returns an empty string.
     */
    override fun getcertStime(): String {
        return compRealItem?.certStime ?: ""
    }

    /**
     * Uses the same empty-string fallback as getcertStime, and checkParams reads that empty result
     * as a missing end date.
     */
    override fun getcertEtime(): String {
        return compRealItem?.certEtime ?: ""
    }

    /**
     * Set in takeSuccess before the upload starts; the presenter reads it through
     * getCurrImagePath, and uploadSuccess uses it for the local preview.
     */
    private var mCurrImagePath: String? = null
    /**
     * Holds the label of the photo slot being filled. uploadSuccess matches on the same literal
     * strings that onMultiClick assigns, so the two places must keep identical text.
     */
    private var mCurrNameType: String? = null
    private var mCashComeSourch: String? = null
    private var dialog: ProgressDialog? = null
    /**
     * 是否开通pos，false未开通，true开通
     */
    private var posOpenType = false
    /**
     * 是否开通收款，false未开通，true开通
     */
    private var collectOpenType = false
    /**
     * 小微信息
     */
    private var microMerchantsInfo: MicroMerchantsInfo? = null

    /**
     * 身份证人像面
     */
    private var uploadFaceStatus = ""
    /**
     * 身份证国徽面
     */
    private var uploadFaceBackStatus = ""
    /**
     * 手持身份证照
     */
    private var uploadBankStatus = ""
    /**
     * 银行卡正面
     */
    private var uploadFrontBankCardStatus = ""
    /**
     * 银行卡反面
     */
    private var uploadReverseBankCardStatus = ""

    /**
     * Region codes written by receiveEvent when a region-selection event arrives.
     */
    private var province: String = ""
    private var cit: String = ""
    private var area: String = ""

    /**
     * Written by receiveEvent from a branch-selection event; null fields become empty strings, and
     * subName is the only one exposed, through getSubName.
     */
    private var bankCode: String = ""
    private var bankName: String = ""
    private var subCode: String = ""
    private var subName: String = ""
    /**
     * Nullable because setCompRealInfo copies it from compRealItem, which can be null.
     */
    private var accountNo: String? = ""
    /**
     * A key for the current photo slot, set together with mCurrNameType in onMultiClick; the
     * presenter reads it through getUploadPicNameType.
     */
    private var uploadPicNameType: String = ""
    override fun getSubName() = subName
    override fun getAccountNo() = accountNo
    override fun getUploadFaceStatus(): String = uploadFaceStatus
    override fun getUploadFaceBackStatus(): String = uploadFaceBackStatus
    override fun getUploadBankStatus(): String = uploadBankStatus
    override fun getUploadFrontBankCardStatus(): String = uploadFrontBankCardStatus
    override fun getUploadReverseBankCardStatus(): String = uploadReverseBankCardStatus
    override fun getUploadPicNameType(): String = uploadPicNameType
    private var mRealNameStatus: String? = ""
    private var sex: Int = 0
    /**
     * Status "0" opens the real-name dialog, whose action goes to the real-name photo screen with
     * the same bundle. Any other value, for example "1", is stored in mRealNameStatus and then
     * leads to getMerchantInfo.
     */
    override fun onRealNameStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo) {
        if (it.status == "0") {
            RealNameDialog.show(this, object : RealNameDialog.PolicyListener {
                override fun goToRealName() {
                    NavigationManager.goToRealNamePhotoActivity(this@CompanyUserInfoActivity, mDeliveryData)
                }
            })
        } else {
            mRealNameStatus = it.status
            mPresenter?.getMerchantInfo()
        }
    }

    override fun onRealNameStatusFail(it: MerchantStatusResponse.MerchantStatusInfo) {
        showToast(it.msg)
    }


    /**
     * Keeps the result so the date getters and Confirm can use it, then draws it on screen.
     */
    override fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        compRealItem = it
        setCompRealInfo()
    }

    override fun onCompanyAccountRealNameFail(msg: String?) {
        showToast(msg)
    }


    /**
     * Copies the real-name data into the form and into the three ID photo status fields. The dates
     * are shown only when both are present. A start of "20200115" with an end of "20300115" is
     * shown as "2020-01-15~2030-01-15". An end of "00000000", "20991231" or "长期" is shown as
     * "~长期".
     */
    fun setCompRealInfo() {
        accountNo = compRealItem?.accountNo
        mName.setText(compRealItem?.realName)
        mIdentityNumber.setText(compRealItem?.certNo)
        // A null or blank date on either side skips the date display.
        if (!compRealItem?.certStime.isNullOrBlank() && !compRealItem?.certEtime.isNullOrBlank()) {
            val start = StringBuilder(compRealItem?.certStime.toString())
            // The second insert at index 7 counts the hyphen already added: "20200115" becomes
            // "2020-0115" and then "2020-01-15". An undashed value needs at least seven
            // characters, because inserting past the end throws.
            if (!start.contains("-")) {
                start.insert(4, "-")
                start.insert(7, "-")
            }
            if (compRealItem?.certEtime == "00000000" || compRealItem?.certEtime == "20991231") {
                mLegalStartTime.text = start.toString() + "~长期"
            } else {
                // The literal "长期" is replaced with "00000000", so getcertEtime then returns the
                // digit form.
                if (compRealItem?.certEtime.toString() == "长期") {
                    compRealItem?.certEtime = "00000000"
                    mLegalStartTime.text = start.toString() + "~长期"
                } else {
                    val end = StringBuilder(compRealItem?.certEtime.toString())
                    if (!end.contains("-")) {
                        end.insert(4, "-")
                        end.insert(7, "-")
                    }
                    mLegalStartTime.text = start.toString() + "~" + end.toString()
                }
            }
        }
        FrescoUtils.loadImage(compRealItem?.certFace.toString(), mSdvFaceFront)

        FrescoUtils.loadImage(compRealItem?.certBack.toString(), mSdvFaceBack)

        FrescoUtils.loadImage(compRealItem?.certBody.toString(), mSdvBank)

        // Using the server paths as upload status lets checkParams pass without a new upload when
        // the real-name record already has the photos.
        uploadFaceStatus = compRealItem?.certFace ?: ""
        uploadFaceBackStatus = compRealItem?.certBack ?: ""
        uploadBankStatus = compRealItem?.certBody ?: ""
    }

    /**
     * The chosen image comes back through TakePhoto to takeSuccess.
     */
    override fun chooseTopItem() {
        getTakePhoto()?.onPickFromGallery()

    }

    /**
     * Asks for camera and storage access, then starts a capture into a new timestamped file from
     * getImageCropUri.
     */
    override fun chooseCenterItem() {
        RxPermissions(this).
                request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            getTakePhoto()?.onPickFromCapture(getImageCropUri())
        }
    }

    override fun getCurrImagePath(): String? {
        return mCurrImagePath
    }

    override fun getCurrNameType(): String? {
        return mCurrNameType
    }

    /**
     * Clicks arrive here from the multi-click handling in the base class; each photo branch sets
     * the slot label and the upload key together before opening the chooser.
     */
    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mConfirm -> {
                // checkParams returns true when a field is missing, so the handler stops after the
                // toast.
                if (checkParams()) {
                    return
                }
                // The first five fields come from this screen and the rest are copied from the
                // stored object, so data entered on later steps survives a return to this screen.
                // If nothing is stored, those fields are null.
                val changeInfo = PreferenceUtil.getInstance(this).getObject("ChangeCompanyInfo") as CompanyAccessUserInfo.CompanyAccessUserInfoItem?
                val info = CompanyAccessUserInfo.CompanyAccessUserInfoItem(
                        getcertStime(),
                        getcertEtime(),
                        getUploadFaceStatus(),
                        getUploadFaceBackStatus(),
                        getUploadBankStatus(),
                        changeInfo?.bankImg,
                        changeInfo?.bankImgBack,
                        changeInfo?.busiName,
                        changeInfo?.busiMccCode,
                        changeInfo?.province,
                        changeInfo?.city,
                        changeInfo?.area,
                        changeInfo?.officeAddr,
                        changeInfo?.busiPlacePho,
                        changeInfo?.busiDoorPho,
                        changeInfo?.busiCashierPho,
                        changeInfo?.busiMccName,
                        changeInfo?.businessAddress,
                        changeInfo?.licenceNum,
                        changeInfo?.busiLicPho,
                        changeInfo?.busiLicHoldPho
                )
                // The merged object is written before navigating so the next screen can read the
                // updated identity fields.
                PreferenceUtil.getInstance(this).setObject("ChangeCompanyInfo", info)
                mDeliveryData?.putSerializable("REAL_NAME_INFO", compRealItem)
                mDeliveryData?.putBoolean("POS", posOpenType)
                mDeliveryData?.putBoolean("COLLECT", collectOpenType)
                mDeliveryData?.putString("BUS_CODE", channelBusCode)
                mDeliveryData?.putString("CASH_COME_SOURCE", mCashComeSourch)
                mDeliveryData?.putString("update", isUpdate)
                NavigationManager.goToCompanyBankCardActivity(this, mDeliveryData)
            }
            R.id.mToLegalStartBeginTime -> {
                KeyBoardUtils.hideKeyBord(v, this)
                // The picker writes its result into the tapped TextView.
                PickerTimeUtils.show(this, v as TextView)
            }
            R.id.mSdvFaceFront -> {
                mCurrNameType = "身份证人像面"
                uploadPicNameType = "cardPositivePhoto"
                ChoiceDialog.show(this, "0", this)

            }
            R.id.mSdvFaceBack -> {
                mCurrNameType = "身份证国徽面"
                uploadPicNameType = "cardNegativePhoto"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mSdvBank -> {
                mCurrNameType = "手持身份证照"
                uploadPicNameType = "cardHandHoldPhoto"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mSdvBankFront -> {
                mCurrNameType = "银行卡正面"
                uploadPicNameType = "frontOfBankCardPhoto"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mSdvBankReverse -> {
                mCurrNameType = "银行卡反面"
                uploadPicNameType = "reverseBankCardPhoto"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mImBankCard -> {
                // Set before the camera opens so the presenter sees the bank-card OCR mode through
                // getOcrType.
                ocrType = "1"
                RxPermissions(this).
                        request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe {
                    bankCamera(1)
                }
            }
        }
    }

    override fun getOcrType(): String = ocrType

    override fun getOcrStatus(): String = ocrStatus

    /**
     * 检验各项参数是否有效
     *
     * @return 如果有未填写参数*/
    private fun checkParams(): Boolean {
        return if (getcertStime().isBlank()) {
            showToast("请选择身份证起始时间")
            true
        } else if (getcertEtime().isBlank()) {
            showToast("请选择身份证终止时间")
            true
        } else if (getUploadFaceStatus().isBlank()) {
            showToast("请上传身份证人像面照片")
            true
        } else if (getUploadFaceBackStatus().isBlank()) {
            showToast("请上传身份证国徽面照片")
            true
        } else if (getUploadBankStatus().isBlank()) {
            showToast("请上传手持身份证照片")
            true
        } else {
            false
        }
    }

    /**
     * Request codes for the two OCR camera modes that bankCamera starts.
     */
    private val REQUEST_CODE_CAMERA = 101
    private val REQUEST_CODE = 102

    /**
     * An argument of 0 opens the OCR camera in ID-card-front mode with REQUEST_CODE_CAMERA. Any
     * other value, as in the call with 1, opens it in bank-card mode with REQUEST_CODE. The
     * capture is written to the path from FileUtil.getSaveFile.
     */
    private fun bankCamera(i: Int) {
        val intent = Intent(this, CameraActivity::class.java)
        val file = FileUtil.getSaveFile(application)
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                file.absolutePath)
        if (i == 0) {
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_ID_CARD_FRONT)
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        } else {
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_BANK_CARD)
            startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        LogUtils.d("saveOcrResultSuccess:", it.msg.toString())
    }

    override fun saveOcrResultFail(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        showToast(it.msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results reach TakePhoto. Any exception it throws while handling the image
        // is shown as the image-too-large toast.
        if (resultCode == Activity.RESULT_OK) {
            try {
                getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
            } catch (e: Exception) {
                showToast("图片过大，请重新选择图片")
            }

        }
    }

    /**
     * The "as Boolean" casts require mReceiverData to be non-null, because casting a null to a
     * non-null Boolean throws. The status request starts before the bundle is read.
     */
    override fun initView() {
        super.initView()
        setActionBarCommonTitle("身份信息")
        mPresenter?.getMerchantStatus()
        posOpenType = mReceiverData?.getBoolean("POS") as Boolean
        collectOpenType = mReceiverData?.getBoolean("COLLECT") as Boolean
        mCashComeSourch = mReceiverData?.getString("CASH_COME_SOURCE")
        channelBusCode = mReceiverData?.getString("BUS_CODE")
        isUpdate = mReceiverData?.getString("update")
    }

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
        // The action-bar back icon leads to the same abandon prompt as the hardware back key.
        mABC.setOnLeftIconClickListener(OnActionBarChildClickListener() {
            backPressed()
        })
    }

    /**
     * The button set through setCancelBtn, labelled "放弃", discards the data through cleanData. The
     * one labelled "取消" only closes the dialog.
     */
    private fun backPressed() {
        CommonDialogFragment
                .CommonDialogBuilder()
                .setMessage("是否放弃本次商户入网？")
                .setTitle("温馨提示")
                .setCancelBtn("放弃") { cleanData() }
                .setConfirmBtn("取消") { }
                .isAutoDismiss(true)
                .build()
                .show(this@CompanyUserInfoActivity.supportFragmentManager, "test")
    }

    /**
     * Replaces the stored object with an empty item so a later onboarding run starts blank, then
     * closes the screen.
     */
    private fun cleanData() {
        PreferenceUtil.getInstance(this).setObject("ChangeCompanyInfo", CompanyAccessUserInfo.CompanyAccessUserInfoItem())
        finish()

    }

    override fun getChildPresent(): CompanyUserInfoPresenter = CompanyUserInfoPresenter()

    /**
     * If the result has no path, an empty string is stored. The presenter reads the path through
     * getCurrImagePath during upload.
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
     * Created lazily in getTakePhoto.
     */
    private var takePhoto: TakePhoto? = null


    /**
     * Kept only when the permission check answers WAIT, so onRequestPermissionsResult can resume
     * the pending TakePhoto call.
     */
    private var invokeParam: InvokeParam? = null

    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    /**
     * Passes the grant result to TakePhoto's PermissionManager together with the saved invokeParam
     * to continue or abandon the pending action.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    /**
     * The invocation-handler proxy sends TakePhoto calls through invoke for permission checks. The
     * compression settings, a 1024000 size limit and 800 pixels, are reapplied on every call.
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        takePhoto!!.onEnableCompress(CompressConfig.Builder().setMaxSize(1024000).setMaxPixel(800).create(), false)
        return takePhoto
    }

    /**
     * Builds a path named by the current millisecond under "temp" in external storage, and creates
     * the folder if it is missing.
     */
    private fun getImageCropUri(): Uri {
        val cropFile = File(Environment.getExternalStorageDirectory(), "/temp/" +
                System.currentTimeMillis() + ".jpg")
        if (!cropFile.parentFile.exists()) {
            cropFile.parentFile.mkdirs()
        }
        return Uri.fromFile(cropFile)
    }

    private var hasGotToken = false


    /**
     * Each event code is assumed to come with a matching event class; a different class under that
     * code makes the cast throw.
     */
    override fun receiveEvent(event: BaseEvent) {
        // 地区选择结果
        if (event.code == 1000002) {
            province = (event as AddrAreaEvent).provinceCode
            cit = event.cityCode
            area = event.countryCode
        }
        // 支行选择结果
        if (event.code == 1000003) {
            bankCode = (event as BankBranchEvent).bankCode ?: ""
            bankName = event.bankName ?: ""
            subCode = event.subCode ?: ""
            subName = event.subName ?: ""
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_company_user_info

    /**
     * Returning true registers the activity for events, which is what makes receiveEvent get
     * called.
     */
    override fun isRegisterEventBus() = true

    /**
     * Releases the OCR instance on the way out; any exception from the release is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            OCR.getInstance(this)?.release()
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        backPressed()
    }

    /**
     * Posts a CashAccountEvent with refresh set so listeners registered for that code can reload.
     */
    private fun sendRefreshEvent(refreshCode: Int) {
        val refreshEvent = CashAccountEvent()
        refreshEvent.code = refreshCode
        refreshEvent.refresh = true
        sendEvent(refreshEvent)

    }

    /**
     * Stores the server path in the status field for the current slot and previews the local file.
     * mCurrImagePath was set in takeSuccess before the upload, which the non-null assertion relies
     * on.
     */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        when (mCurrNameType) {
            "身份证人像面" -> {
                uploadFaceStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceFront)
            }
            "身份证国徽面" -> {
                uploadFaceBackStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceBack)
            }
            "手持身份证照" -> {
                uploadBankStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvBank)
            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    /**
     * Stays empty until the bank-card button sets "1". ocrStatus keeps "2" because nothing in this
     * class changes it.
     */
    private var ocrType: String = ""
    private var ocrStatus: String = "2"
    /**
     * Read from the incoming bundle in initView and sent on unchanged under "BUS_CODE" and
     * "update" on Confirm.
     */
    private var channelBusCode : String? =""
    private var isUpdate :String? = ""
}
