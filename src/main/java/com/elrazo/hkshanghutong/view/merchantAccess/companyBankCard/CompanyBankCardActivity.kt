/*
 * Runs the bank-card step of company onboarding. It shows the account details received in
 * mReceiverData and lets the user pick or photograph the card's number side. The picture is
 * uploaded through the presenter, and the collected data is forwarded to the business-info screen.
 * TakePhoto callbacks store the local path in mCurrImagePath before calling mPresenter.upload(),
 * and the contract getters expose that path and the picture key. The draft shared with other
 * onboarding screens lives in the "ChangeCompanyInfo" preference object, which saveChangeSmallInfo
 * rewrites whenever the user leaves this screen.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.companyBankCard

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.user.CompanyAccessUserInfo
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import kotlinx.android.synthetic.main.activity_small_access_bankcard_info.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

/**
 * Desc: 企业入驻--银行卡信息
 */

class CompanyBankCardActivity : BackBaseActivity<CompanyBankCardContract.View, CompanyBankCardPresenter>()
        , CompanyBankCardContract.View, ChoiceDialog.ChooseItemListener{

    private var takePhoto: TakePhoto? = null
    private var invokeParam: InvokeParam? = null
    private var mCurrImagePath: String? = null
    /**
     * Label of the picture currently being chosen; uploadSuccess only acts when it equals "银行卡号面".
     */
    private var mCurrNameType: String? = null
    /**
     * Holds the stored or uploaded path of the front image. An empty string counts as not
     * uploaded, and checkParams rejects it.
     */
    private var uploadFrontBankCardStatus: String = ""//银行卡正面照
    /**
     * Copied into the draft's second bank-image slot by saveChangeSmallInfo.
     */
    private var uploadReverseBankCardStatus: String = ""//银行卡反面照
    /**
     * Picture key read through getUploadPicNameType; set to "frontOfBankCardPhoto" when the card
     * image is tapped.
     */
    private var uploadPicNameType: String = ""

    /**
     * Draft snapshot from preferences; saveChangeSmallInfo copies its non-bank fields into the
     * rewritten draft.
     */
    var smallaccessInfo: CompanyAccessUserInfo.CompanyAccessUserInfoItem? = null
    /**
     * Real-name account details from the previous screen; fills the form and is forwarded
     * unchanged on confirm.
     */
    var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null

    /**
     * 点击打开pos
     */
    private var posOpenType = false
    /**
     * 点击打开收银台
     */
    private var collectOpenType = false

    /**
     * Extra received in initData and passed on unchanged when confirming.
     */
    private var mCashComeSourch: String? = null


    private var channelBusCode: String? = ""

    //修改信息标记
    private var isUpdate: String? = ""

    override fun getCurrImagePath(): String? {
        return mCurrImagePath
    }

    override fun getUploadPicNameType(): String {
        return uploadPicNameType
    }

    override fun getUploadFrontBankCardStatus(): String {
        return uploadFrontBankCardStatus
    }

    override fun getUploadReverseBankCardStatus(): String {
       return uploadReverseBankCardStatus
    }

    /**
     * Uses the server path as the stored value but previews the local file, so the image shows
     * without fetching it back. mCurrImagePath was set in takeSuccess just before the upload.
     */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        if (mCurrNameType.equals("银行卡号面")) {
            uploadFrontBankCardStatus = it.filePath ?: ""
            FrescoUtils.loadLocalImage(mCurrImagePath!!, mFrontOfBankCardIm)
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    // 取得图片后上传
    override fun takeSuccess(result: TResult?) {
        // Falls back to an empty path when the result carries no image; the upload is still
        // requested.
        mCurrImagePath = result?.image?.originalPath ?: ""
        mPresenter?.upload()
    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)
    }

    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        // When the check answers WAIT, the param is kept so onRequestPermissionsResult can hand it
        // back to PermissionManager once the user responds.
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.getMethod())
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Completes a request left in WAIT by invoke, using the saved invokeParam.
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    /**
     * 拍照图片保存路径
     * @return
     */
    private fun getImageCropUri(): Uri {
        // Timestamped name gives each capture its own file under a temp folder in external
        // storage.
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return Uri.fromFile(file)
    }

    /**
     * 控制相机相关
     * @return
     */
    private fun getTakePhoto(): TakePhoto? {
        // Created once and reused; bound through TakePhotoInvocationHandler with this activity as
        // listener for results and permission checks.
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this)
                    .bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        // Compression is reapplied on every call, limiting output to 1024 * 100 = 102400 bytes and
        // 800 pixels.
        takePhoto!!.onEnableCompress(CompressConfig.Builder().setMaxSize(1024 * 100).setMaxPixel(800).create(), false)
        return takePhoto
    }

    /**
     * 弹出框接口 选项选择
     */
    override fun chooseTopItem() {
        // Top dialog option opens the gallery; the result comes back through onActivityResult and
        // takeSuccess.
        getTakePhoto()?.onPickFromGallery()
    }

    override fun chooseCenterItem() {
        // Center dialog option asks for camera and storage permissions, then captures into a fresh
        // file from getImageCropUri.
        RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    getTakePhoto()?.onPickFromCapture(getImageCropUri())
                }
    }

    override fun getChildPresent(): CompanyBankCardPresenter {
        return CompanyBankCardPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_small_access_bankcard_info
    }

    override fun onResume() {
        super.onResume()
        // Reloads the shared draft whenever the screen returns, so a later save copies fields that
        // other steps may have changed.
        smallaccessInfo = PreferenceUtil.getInstance(this).getObject("ChangeCompanyInfo") as CompanyAccessUserInfo.CompanyAccessUserInfoItem?
    }

    // 初始化
    override fun initData() {
        super.initData()
        setActionBarCommonTitle("结算信息")
        // The cast on the next line throws if REAL_NAME_INFO is absent, so the previous screen
        // must supply it.
        smallaccessInfo =  PreferenceUtil.getInstance(this).getObject("ChangeCompanyInfo") as CompanyAccessUserInfo.CompanyAccessUserInfoItem?
        compRealItem = mReceiverData?.getSerializable("REAL_NAME_INFO") as CompanyAccountRealNameResponse.CompanyAccountRealNameItem
        posOpenType = mReceiverData?.getBoolean("POS") as Boolean
        collectOpenType = mReceiverData?.getBoolean("COLLECT") as Boolean
        mCashComeSourch = mReceiverData?.getString("CASH_COME_SOURCE")
        channelBusCode = mReceiverData?.getString("BUS_CODE")
        isUpdate = mReceiverData?.getString("update")
        setRealNameInfoToView()
    }

    private fun setRealNameInfoToView() {
        //银行卡信息
        mCard.setText(compRealItem?.accountNo)
        mPhone.setText(compRealItem?.reservedMobile)
        mOpen.setText(compRealItem?.bankName)
        mSubbranchBankTV.setText(compRealItem?.subName)
        // Address is written only when a province exists; city and county are joined with spaces
        // as they are.
        if (!compRealItem?.openProvinceName.isNullOrEmpty()) {
            mOpenAddress.setText("${compRealItem?.openProvinceName} ${compRealItem?.openCityName} ${compRealItem?.openCountyName}")
        }
        //银行卡正面
        val front = smallaccessInfo?.bankImg
        // The draft's image wins. For example, if the draft has "" and the account item has a URL,
        // that URL is shown and counts as already uploaded.
        if (front != null && front != "") {
            FrescoUtils.loadImage(front, mFrontOfBankCardIm)
            uploadFrontBankCardStatus = front
            } else {
                val frontOfBankCardPhoto = compRealItem?.bankImg?.toString() ?: ""
                FrescoUtils.loadImage(frontOfBankCardPhoto, mFrontOfBankCardIm)
                uploadFrontBankCardStatus = frontOfBankCardPhoto
            }

    }

    // 点击事件
    override fun initListener() {
        super.initListener()
        // Back arrow saves the draft before closing, like Previous and system back.
        mABC.leftIconView.setOnClickListener {
            saveChangeSmallInfo()
            this.finish()
        }
        mFrontOfBankCardIm.setOnClickListener(this)
        mPrevious.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
    }

    private fun saveChangeSmallInfo() {
        // Builds a new item from the draft's fields in constructor order, replacing only the two
        // bank-image slots with this screen's values.
        val changeSmallInfo = CompanyAccessUserInfo.CompanyAccessUserInfoItem(smallaccessInfo?.certStime,
                smallaccessInfo?.certEtime,
                smallaccessInfo?.certFace,
                smallaccessInfo?.certBack,
                smallaccessInfo?.certBody,
                getUploadFrontBankCardStatus(), getUploadReverseBankCardStatus(),
                smallaccessInfo?.busiName,
                smallaccessInfo?.busiMccCode,
                smallaccessInfo?.province,
                smallaccessInfo?.city,
                smallaccessInfo?.area,
                smallaccessInfo?.officeAddr,
                smallaccessInfo?.busiPlacePho,
                smallaccessInfo?.busiDoorPho,
                smallaccessInfo?.busiCashierPho,
                smallaccessInfo?.busiMccName,
                smallaccessInfo?.businessAddress,
                smallaccessInfo?.licenceNum,
                smallaccessInfo?.busiLicPho,
                smallaccessInfo?.busiLicHoldPho)
        // Overwrites the shared draft that onResume and other onboarding screens read.
        PreferenceUtil.getInstance(this).setObject("ChangeCompanyInfo", changeSmallInfo)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mFrontOfBankCardIm -> {
                mCurrNameType = "银行卡号面"
                uploadPicNameType = "frontOfBankCardPhoto"
                // Dialog answers through chooseTopItem (gallery) or chooseCenterItem (camera).
                ChoiceDialog.show(this, "0", this)
            }
            // 上一步
            R.id.mPrevious -> {
                saveChangeSmallInfo()
                this.finish()
            }
            // 确定
            R.id.mConfirm -> {
                // checkParams returns true on a missing image, so true stops navigation here.
                if (checkParams())  return
                saveChangeSmallInfo()
                // Forwards every extra received in initData so the next screen gets the same
                // context.
                mDeliveryData?.putSerializable("REAL_NAME_INFO", compRealItem)
                mDeliveryData?.putBoolean("POS", posOpenType)
                mDeliveryData?.putBoolean("COLLECT", collectOpenType)
                mDeliveryData?.putString("BUS_CODE", channelBusCode)
                mDeliveryData?.putString("CASH_COME_SOURCE", mCashComeSourch)
                mDeliveryData?.putString("update", isUpdate)
                NavigationManager.goToCompanyBusinessInfoActivity(this, mDeliveryData)
            }
        }
    }

    // 验证图片信息
    private fun checkParams(): Boolean {
        // An empty or whitespace-only path is treated as no image.
        if (getUploadFrontBankCardStatus().isNullOrBlank()) {
            showToast("请上传银行卡号面照片")
            return true
        }
        return false
    }

    // 选图或拍照返回后显示加载框并交给TakePhoto处理
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored; only OK results go to TakePhoto for processing.
        if (RESULT_OK == resultCode) {
            showLoadingDialog()
            getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Saves the draft on system back as well.
        saveChangeSmallInfo()
        this.finish()
    }

    override fun takeCancel() {}
}
