/*
 * Collects the legal person's identity details for a corporate merchant during merchant
 * registration, then hands them to the bank-card step. On start it asks the presenter for the
 * real-name status. Company real-name data that reaches onCompanyAccountRealNameSuccess fills in
 * the name, ID number, validity dates and three ID photos. An empty photo slot opens a chooser;
 * the picked or captured image passes through TakePhoto, the presenter uploads it, and
 * uploadSuccess stores the returned server path in that slot's field. Confirm merges the dates and
 * photo paths into the "ChangeCorporationInfo" object in preferences and opens the next page;
 * leaving through the back dialog resets that object.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.corporationUserInfo

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View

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
import com.elrazo.hkshanghutong.model.data.user.CorporationAccessUserInfo
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.utils.FileUtil
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import kotlinx.android.synthetic.main.activity_corporation_user_info.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

import per.goweii.actionbarex.common.OnActionBarChildClickListener

class CorporationUserInfoActivity : BackBaseActivity<CorporationUserInfoContract.View, CorporationUserInfoPresenter>(), CorporationUserInfoContract.View, ChoiceDialog.ChooseItemListener {

    /**
     * Stays null until onCompanyAccountRealNameSuccess sets it. Its photo fields decide which
     * upload slots can still be tapped, and its dates feed getcertStime and getcertEtime.
     */
    var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null
    private var collectOpenType = false
    private var dialog: ProgressDialog? = null
    /**
     * Local path of the last image TakePhoto returned. uploadSuccess shows it in a slot, and
     * getCurrImagePath exposes it.
     */
    private var mCurrImagePath: String? = null
    /**
     * Picture-type label set by onMultiClick before the chooser opens. uploadSuccess matches it
     * against the same three literals, so the two places must stay identical.
     */
    private var mCurrNameType: String? = null
    private var microMerchantsInfo: MicroMerchantsInfo? = null
    /**
     * If compRealItem or certStime is null, an empty string is returned. The same holds for
     * getcertEtime().
     */
    override fun getcertStime(): String {
        return compRealItem?.certStime.orEmpty()
    }

    override fun getcertEtime(): String {
        return compRealItem?.certEtime.orEmpty()
    }

    override fun getOcrType(): String {
        return ocrType
    }

    override fun getOcrStatus(): String {
        return ocrStatus
    }

    override fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {

        LogUtils.d("saveOcrResultSuccess:",it.msg.toString())
    }

    override fun saveOcrResultFail(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        showToast(it.msg)
    }

    private fun sendRefreshEvent(refreshCode: Int) {
        val event = CashAccountEvent()
        event.code = refreshCode
        event.isRefresh = true
        sendEvent(event)
    }

    /**
     * Shows the uploaded picture in the slot that matches the current picture type.
     */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        // A label that matches none of the three branches does nothing, so the upload result is
        // dropped.
        when (mCurrNameType) {
            "\u8eab\u4efd\u8bc1\u4eba\u50cf\u9762" -> {
                // The server path, not the local one, is kept here. checkParams tests this field,
                // and the confirm step writes it into the saved merchant info.
                uploadFaceStatus = it.filePath.orEmpty()
                FrescoUtils.loadLocalImage(mCurrImagePath!!, findViewById(R.id.mSdvFaceFront))
            }
            "\u8eab\u4efd\u8bc1\u56fd\u5fbd\u9762" -> {
                uploadFaceBackStatus = it.filePath.orEmpty()
                FrescoUtils.loadLocalImage(mCurrImagePath!!, findViewById(R.id.mSdvFaceBack))
            }
            "\u624b\u6301\u8eab\u4efd\u8bc1\u7167" -> {
                uploadBankStatus = it.filePath.orEmpty()
                FrescoUtils.loadLocalImage(mCurrImagePath!!, findViewById(R.id.mSdvBank))
            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) = showToast(it.msg)

    private var invokeParam: InvokeParam? = null
    private var takePhoto: TakePhoto? = null
    private var hasGotToken = false
    override fun takeSuccess(result: TResult?) {
        // A result without an image leaves an empty path, and upload is still called with it.
        mCurrImagePath = result?.image?.originalPath.orEmpty()
        // Upload starts as soon as a picture arrives. The presenter can read the path, label and
        // name type it needs through this view's getters.
        mPresenter?.upload()
    }

    override fun takeCancel() {

    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)
    }

    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        // The non-null assertion throws if TakePhoto calls this without a parameter.
        val type: PermissionManager.TPermissionType = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT === type) {
            // The request is kept only while permission is pending, so onRequestPermissionsResult
            // can resume it after the user answers.
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type: PermissionManager.TPermissionType = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the pending invokeParam back so TakePhoto can carry on the call that was waiting
        // for permission.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    override fun onBackPressed() {
        // The system back key never closes the page directly. It always goes through the
        // confirmation dialog.
        backPressed()
    }

    override fun getSubName() = subName
    override fun getAccountNo() = accountNo
    override fun getUploadFaceStatus() = uploadFaceStatus
    override fun getUploadFaceBackStatus() = uploadFaceBackStatus
    override fun getUploadBankStatus() = uploadBankStatus
    override fun getUploadFrontBankCardStatus() = uploadFrontBankCardStatus
    override fun getUploadReverseBankCardStatus() = uploadReverseBankCardStatus
    override fun getUploadPicNameType() = uploadPicNameType
    override fun getCurrImagePath(): String? = mCurrImagePath

    override fun getCurrNameType(): String? = mCurrNameType

    override fun getChildPresent(): CorporationUserInfoPresenter {
        return CorporationUserInfoPresenter()
    }

    override fun onRealNameStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo) {
        // Status "0" sends the user to the real-name photo page with the same delivery bundle. Any
        // other status is stored and the merchant info is requested.
        if (it.status == "0") {
            RealNameDialog.show(this, object : RealNameDialog.PolicyListener {
                override fun goToRealName() {
                    NavigationManager.goToRealNamePhotoActivity(this@CorporationUserInfoActivity, mDeliveryData)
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

    override fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        // Stored before setCompRealInfo runs, because that method reads only this field.
        compRealItem = it
        setCompRealInfo()

    }

    override fun onCompanyAccountRealNameFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Fills the form with the real-name data of the company account.
     */
    fun setCompRealInfo() {
        // Both the account number and the form fields come straight from compRealItem, so calling
        // this while it is null clears them.
        accountNo = compRealItem?.accountNo
        mName.setText(compRealItem?.realName)
        mIdentityNumber.setText(compRealItem?.certNo)

        // If either date is null or blank, the date text is left unchanged.
        if (compRealItem?.certStime.isNullOrBlank() || compRealItem?.certEtime.isNullOrBlank()) {

        } else {

            // Digits-only dates get dashes at positions 4 and 7. For example, "20200115" becomes
            // "2020-0115" and then "2020-01-15". A string shorter than six characters makes insert
            // throw.
            val startTime = StringBuilder(compRealItem?.certStime.toString())
            if (!startTime.contains("-")) {
                startTime.insert(4, "-").insert(7, "-")
            }
            // 00000000 and 20991231 both stand for a certificate without expiry
            if (compRealItem?.certEtime == "00000000" || compRealItem?.certEtime == "20991231") {
                mLegalStartTime.text = "$startTime~\u957f\u671f"
            } else if (compRealItem?.certEtime.toString() == "\u957f\u671f") {
                // The item itself is rewritten to "00000000". Later getcertEtime calls, and the
                // info saved on confirm, carry that value instead of the text form.
                compRealItem?.certEtime = "00000000"
                mLegalStartTime.text = "$startTime~\u957f\u671f"
            } else {
                // Any other end date gets the same dash formatting as the start date, for example
                // "2030-01-15".
                val endTime = StringBuilder(compRealItem?.certEtime.toString())
                if (!endTime.contains("-")) {
                    endTime.insert(4, "-").insert(7, "-")
                }
                mLegalStartTime.text = "$startTime~$endTime"
            }
        }
        // A null photo field turns into the text "null" through toString before it is passed to
        // the loader.
        FrescoUtils.loadImage(compRealItem?.certFace.toString(), mSdvFaceFront)
        FrescoUtils.loadImage(compRealItem?.certBack.toString(), mSdvFaceBack)
        FrescoUtils.loadImage(compRealItem?.certBody.toString(), mSdvBank)

        // Photos the server already holds count as uploaded, so checkParams passes for them
        // without a new upload.
        uploadFaceStatus = compRealItem?.certFace.orEmpty()
        uploadFaceBackStatus = compRealItem?.certBack.orEmpty()
        uploadBankStatus = compRealItem?.certBody.orEmpty()
    }

    // Pick from gallery
    override fun chooseTopItem() {
        // Goes through getTakePhoto, so the compression settings are applied before the gallery
        // opens.
        getTakePhoto()?.onPickFromGallery()
    }

    // Take a photo with the camera
    override fun chooseCenterItem() {
        // The capture starts in the subscribe callback whatever the permission result is. Each
        // capture writes to a new file from getImageCropUri.
        RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { getTakePhoto()?.onPickFromCapture(getImageCropUri()) }
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mUploadFaceFront -> {
                // A slot opens the chooser only while the server has no photo for it, so an
                // existing ID photo cannot be replaced here.
                if (compRealItem?.certFace.isNullOrBlank()) {
                    mCurrNameType = "\u8eab\u4efd\u8bc1\u4eba\u50cf\u9762"
                    // Sets the name type that goes with the label above. The two values are
                    // changed together for each slot.
                    uploadPicNameType = "cardPositivePhoto"
                    ChoiceDialog.show(this, "0", this)
                }
            }
            R.id.mUploadFaceBack -> {
                if (compRealItem?.certBack.isNullOrBlank()) {
                    mCurrNameType = "\u8eab\u4efd\u8bc1\u56fd\u5fbd\u9762"
                    uploadPicNameType = "cardNegativePhoto"
                    ChoiceDialog.show(this, "0", this)
                }
            }
            R.id.mUploadBank -> {
                if (compRealItem?.certBody.isNullOrBlank()) {
                    mCurrNameType = "\u624b\u6301\u8eab\u4efd\u8bc1\u7167"
                    uploadPicNameType = "cardHandHoldPhoto"
                    ChoiceDialog.show(this, "0", this)
                }
            }
            R.id.mConfirm -> {
                // checkParams returns true when a field is missing and has already shown a hint,
                // so the page stays open.
                if (checkParams()) return

                // Merge the identity data of this page into the saved merchant info
                val banckCardInfo = PreferenceUtil.getInstance(this).getObject("ChangeCorporationInfo") as CorporationAccessUserInfo.CorporationAccessUserInfoItem?

                val changeShanghutongInfo = CorporationAccessUserInfo.CorporationAccessUserInfoItem(
                        getcertStime(),
                        getcertEtime(),
                        getUploadFaceStatus(),
                        getUploadFaceBackStatus(),
                        getUploadBankStatus(),
                        bankImg = banckCardInfo?.bankImg,
                        accountName = banckCardInfo?.accountName,
                        accountNo = banckCardInfo?.accountNo,
                        openProvince = banckCardInfo?.openProvince,
                        openCity = banckCardInfo?.openCity,
                        openCounty = banckCardInfo?.openCounty,
                        bankCode = banckCardInfo?.bankCode,
                        bankName = banckCardInfo?.bankName,
                        subCode = banckCardInfo?.subCode,
                        subName = banckCardInfo?.subName,
                        openAddress = banckCardInfo?.openAddress,
                        accountType = banckCardInfo?.accountType,
                        busiName = banckCardInfo?.busiName,
                        busiMccCode = banckCardInfo?.busiMccCode,
                        province = banckCardInfo?.province,
                        city = banckCardInfo?.city,
                        area = banckCardInfo?.area,
                        officeAddr = banckCardInfo?.officeAddr,
                        busiPlacePho = banckCardInfo?.busiPlacePho,
                        busiDoorPho = banckCardInfo?.busiDoorPho,
                        busiCashierPho = banckCardInfo?.busiCashierPho,
                        busiMccName = banckCardInfo?.busiMccName,
                        businessAddress = banckCardInfo?.businessAddress,
                        licenceNum = banckCardInfo?.licenceNum,
                        registeredCapital = banckCardInfo?.registeredCapital,
                        busiLicPho = banckCardInfo?.busiLicPho,
                        busiLicHoldPho = banckCardInfo?.busiLicHoldPho,
                        busiStime = banckCardInfo?.busiStime,
                        busiEtime = banckCardInfo?.busiEtime
                )

                // Saved under the same key it was read from. The next page can read it, and
                // cleanData resets it.
                PreferenceUtil.getInstance(this).setObject("ChangeCorporationInfo", changeShanghutongInfo)

                // Puts the real-name item and the flags received in initView back into the bundle
                // for the bank-card page. If mDeliveryData is null, all of these puts are skipped.
                mDeliveryData?.putSerializable("REAL_NAME_INFO", compRealItem)
                mDeliveryData?.putBoolean("POS", posOpenType)
                mDeliveryData?.putBoolean("COLLECT", collectOpenType)
                mDeliveryData?.putString("BUS_CODE", channelBusCode)
                mDeliveryData?.putString("CASH_COME_SOURCE", mCashComeSourch)
                mDeliveryData?.putString("update", isUpdate)

                NavigationManager.goToCorporationBankCardActivity(this, mDeliveryData)
            }
        }
    }

    /**
     * Returns true and shows a hint when a required field is missing.
     */
    private fun checkParams(): Boolean {
        // Checks run in a fixed order: start date, portrait side, emblem side, then hand-held
        // photo. Only the first missing item is reported. The end date is not checked.
        return when {
            getcertStime().isNullOrBlank() -> {
                showToast("\u8bf7\u9009\u62e9\u8eab\u4efd\u8bc1\u8d77\u59cb\u65f6\u95f4")
                true
            }
            getUploadFaceStatus().isNullOrBlank() -> {
                showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u4eba\u50cf\u9762\u7167\u7247")
                true
            }
            getUploadFaceBackStatus().isNullOrBlank() -> {
                showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u56fd\u5fbd\u9762\u7167\u7247")
                true
            }
            getUploadBankStatus().isNullOrBlank() -> {
                showToast("\u8bf7\u4e0a\u4f20\u624b\u6301\u8eab\u4efd\u8bc1\u7167\u7247")
                true
            }
            else -> false
        }
    }

    /**
     * Asks whether to give up the merchant registration.
     */
    private fun backPressed() {
        // Both the back key and the action-bar back icon open this dialog. Only the cancel-side
        // button runs cleanData; the other button just dismisses the dialog.
        CommonDialogFragment.CommonDialogBuilder()
                .setMessage("\u662f\u5426\u653e\u5f03\u672c\u6b21\u5546\u6237\u5165\u7f51\uff1f")
                .setTitle("\u6e29\u99a8\u63d0\u793a")
                .setCancelBtn("\u653e\u5f03") {
                    cleanData()
                }
                .setConfirmBtn("\u53d6\u6d88") {
                }
                .isAutoDismiss(true)
                .build()
                .show(supportFragmentManager, "test")
    }

    /**
     * Clears the saved merchant info and closes the page.
     */
    private fun cleanData() {
       // Writes an empty item instead of removing the key, so later reads of
       // "ChangeCorporationInfo" get a blank object.
       PreferenceUtil.getInstance(this).setObject("ChangeCorporationInfo", CorporationAccessUserInfo.CorporationAccessUserInfoItem())
        finish()
    }

    private fun bankCamera(camerType: Int) {
        val intent = Intent(this, CameraActivity::class.java)
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(application).absolutePath)
        if (camerType == 0) {
            intent.putExtra("contentType", "IDCardFront")
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            intent.putExtra("contentType", "bankCard")
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are passed on to TakePhoto. An exception there shows a toast
        // asking the user to pick another picture.
        if (resultCode == Activity.RESULT_OK) {
            try {
                getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
            } catch (e: Exception) {
                showToast("\u56fe\u7247\u8fc7\u5927\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u56fe\u7247")
            }
        }
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("\u8eab\u4efd\u4fe1\u606f")
        // The status request is sent before the bundle values below are read.
        mPresenter?.getMerchantStatus()
        // Bundle.getBoolean returns false for a missing key. The non-null assertion throws only if
        // the whole bundle is null.
        posOpenType = mReceiverData?.getBoolean("POS")!!
        collectOpenType = mReceiverData?.getBoolean("COLLECT")!!
        mCashComeSourch = mReceiverData?.getString("CASH_COME_SOURCE")
        channelBusCode = mReceiverData?.getString("BUS_CODE")
        isUpdate = mReceiverData?.getString("update")
    }
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            // Created lazily once. It is wrapped by TakePhotoInvocationHandler, which lets
            // TakePhoto route permission checks through invoke.
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        // Runs on every call, not only on creation. Images are limited to 100*1024 = 102400 bytes
        // and 800 pixels.
        takePhoto!!.onEnableCompress(CompressConfig.Builder().setMaxSize(100*1024).setMaxPixel(800).create(), false)
        return takePhoto
    }

    private fun getImageCropUri(): Uri {
        // The current time in milliseconds makes each file name unique, so captures do not
        // overwrite each other.
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return Uri.fromFile(file)
    }

    override fun initListener() {
        super.initListener()
        mUploadFaceFront.setOnClickListener(this)
        mUploadFaceBack.setOnClickListener(this)
        mUploadBank.setOnClickListener(this)
        mLegalStartTime.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        // Uses the same dialog as the back key, so every way back asks first.
        mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(view: View) {
                backPressed()
            }
        })
    }

    /**
     * These hold server paths of uploaded photos. An empty string means nothing has been uploaded
     * for that slot.
     */
    private var uploadFaceStatus = ""
    private var uploadFaceBackStatus = ""
    private var uploadBankStatus = ""
    private var uploadFrontBankCardStatus = ""
    private var uploadReverseBankCardStatus = ""
    private var uploadPicNameType = ""

    private var mRealNameStatus: String? = ""

    private var sex = 0
    private var province: String = ""
    private var cit: String = ""
    private var area: String = ""
    private var bankCode: String = ""
    private var bankName: String = ""
    private var subCode: String = ""
    private var subName: String = ""
    private var accountNo: String? = ""
    private var mCashComeSourch: String? = null
    private var channelBusCode: String? = ""
    private var isUpdate: String? = ""


    private var posOpenType = false

    /**
     * Request codes for the OCR camera page.
     */
    private val REQUEST_CODE_CAMERA = 101
    private val REQUEST_CODE = 102
    private var ocrType: String = ""
    private var ocrStatus: String = "2"

    override fun receiveEvent(event: BaseEvent) {
        // Each cast assumes that the event code matches the event class. A different class with
        // this code would throw ClassCastException.
        if (event.code == 1000002) {
            event as AddrAreaEvent
            province = event.provinceCode
            cit = event.cityCode
            area = event.countryCode
        }
        if (event.code == 1000003) {
            event as BankBranchEvent
            // Missing bank fields are stored as empty strings, so these fields never hold null.
            bankCode = event.bankCode.orEmpty()
            bankName = event.bankName.orEmpty()
            subCode = event.subCode.orEmpty()
            subName = event.subName.orEmpty()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Releases the OCR singleton when the page closes. Any exception from the release is
            // ignored so onDestroy can finish.
            OCR.getInstance(this)?.release()
        }catch (ex: Exception) {

        }
    }

    /**
     * Returning true is what lets receiveEvent get events.
     */
    override fun isRegisterEventBus() = true

    override fun getLayoutID() = R.layout.activity_corporation_user_info

}
