/*
 * Shows the bank card from the real-name record passed in the launch bundle and lets the user
 * capture or pick a photo of the card's front, which the presenter uploads. The uploaded file path
 * is kept in memory and written back into the small-merchant item cached in PreferenceUtil under
 * "ChangeSmallInfo" whenever the screen is left, confirmed or its state is saved. Camera capture
 * stores the target path first and uploads it when onActivityResult sees code 10001. Gallery picks
 * go through the TakePhoto proxy, which calls takeSuccess, and that call triggers the upload.
 * initData must read the bundle before setRealNameInfoToView fills the views.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.smallBankCard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.user.SmallAccessUserInfo
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.utils.SystemUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.internal.entity.CaptureStrategy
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
 * 小微商户入件    银行卡信息界面
 */
class SmallAccesssBankCardActivity : BackBaseActivity<SmallAccesssBankCardContract.View, SmallAccesssBankCardPresenter>(), SmallAccesssBankCardContract.View, ChoiceDialog.ChooseItemListener {


    /**
     * Despite its name, this holds the server file path of the front image rather than a status.
     * Empty means no image yet, and checkParams rejects a blank value.
     */
    private var uploadFrontBankCardStatus = ""//银行卡正面
    private var uploadReverseBankCardStatus = ""//反面
    /**
     * Set to "frontOfBankCardPhoto" when the front layout is tapped and read by the presenter
     * through its getter.
     */
    private var uploadPicNameType: String = ""//上传图片类型
    /**
     * Local path of the latest photo. The camera call sets it before the camera opens, and
     * takeSuccess sets it for gallery picks. The presenter uploads it and uploadSuccess previews
     * it.
     */
    private var mCurrImagePath: String? = null
    var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null
    var smallaccessInfo: SmallAccessUserInfo.SmallAccessUserInfoItem? = null
    private var channelBusCode: String? = ""
    private var mCashComeSourch: String? = null
    private var posOpenType: Boolean = false
    private var collectOpenType: Boolean = false
    /**
     * Chooses which image uploadSuccess updates; the front label is the only value handled.
     */
    private var mCurrNameType: String? = null
    private var takePhoto: TakePhoto? = null
    /**
     * Kept only while a permission request is pending, so onRequestPermissionsResult can resume
     * the stalled TakePhoto call.
     */
    private var invokeParam: InvokeParam? = null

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


    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        // A response for any other label is ignored, so nothing is stored for it.
        when (mCurrNameType) {
            "银行卡正面" -> {
                this.uploadFrontBankCardStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mFrontOfBankCardIm)
            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }


    override fun takeSuccess(result: TResult?) {
        // Falls back to an empty string when the result carries no image; the upload still runs
        // and reads this path through getCurrImagePath.
        mCurrImagePath = result?.image?.originalPath ?: ""
        mPresenter?.upload()
    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)
    }

    override fun takeCancel() {
    }

    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        // Called by the TakePhoto proxy before each operation. A WAIT result means the permission
        // dialog is showing and the call is stored for later.
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Converts the system result and lets PermissionManager continue or drop the stored
        // invokeParam.
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    private fun getImageCropUri(): Uri {
        // Builds a unique file under external storage as "/temp/<current millis>.jpg" and creates
        // the temp directory if it does not exist yet.
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return Uri.fromFile(file)
    }

    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            // Created lazily through the invocation handler so every TakePhoto call passes through
            // invoke for permission checks.
            takePhoto = TakePhotoInvocationHandler.of(this)
                    .bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        // Compression is set again on every access: at most 100 * 1024 = 102400 bytes and 800
        // pixels on the longer side.
        takePhoto!!.onEnableCompress(CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create(), false)
        return takePhoto
    }

    /**
     * 相册
     */
    override fun chooseTopItem() {
        // The picked image comes back through onActivityResult's else branch and TakePhoto, ending
        // in takeSuccess or takeFail.
        getTakePhoto()?.onPickFromGallery()
    }

    /**
     * 拍照
     */
    override fun chooseCenterItem() {
        // RxPermissions emits one boolean that is true only when all three permissions are
        // granted.
        RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    if (it) {
                        // Returns the file path the camera will write to, and 10001 is the request
                        // code matched in onActivityResult.
                        mCurrImagePath = SystemUtil.useCamera2(this, this, CaptureStrategy(false, "com.elrazo.hkshanghutong.fileProvider"), 10001)
                    } else {
                        showToast("请给予相机，存储等相关权限")
                    }
                }
    }

    override fun getChildPresent(): SmallAccesssBankCardPresenter? {
        return SmallAccesssBankCardPresenter()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the cached item on each resume so changes saved by other screens are picked up.
        smallaccessInfo = PreferenceUtil.getInstance(this).getObject("ChangeSmallInfo") as SmallAccessUserInfo.SmallAccessUserInfoItem?
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("小微商户")
        smallaccessInfo = PreferenceUtil.getInstance(this).getObject("ChangeSmallInfo") as SmallAccessUserInfo.SmallAccessUserInfoItem?
        compRealItem = mReceiverData?.getSerializable("REAL_NAME_INFO") as CompanyAccountRealNameResponse.CompanyAccountRealNameItem
        // The !! makes a missing receiver bundle throw instead of defaulting.
        posOpenType = mReceiverData?.getBoolean("POS")!!
        collectOpenType = mReceiverData?.getBoolean("COLLECT")!!
        channelBusCode = mReceiverData?.getString("BUS_CODE")
        mCashComeSourch = mReceiverData?.getString("CASH_COME_SOURCE")
        setRealNameInfoToView()
    }

    /**
     * 设置数据到界面
     */
    private fun setRealNameInfoToView() {
        mCard.setText(StringUtils.hideCardNo(compRealItem?.accountNo))//银行卡
        mPhone.setText(StringUtils.maskMobile(compRealItem?.reservedMobile))//手机号
        // Kotlin string concatenation turns a null province or city into the text "null".
        mOpenAddress.setText(compRealItem?.openProvinceName + " " + compRealItem?.openCityName + " ")//开户地址
        mOpen.setText(compRealItem?.bankName)
        mSubbranchBankTV.setText(compRealItem?.subName)//开户支行
        // A cached image wins over the real-name record. For example, a cached bankImg "a.jpg" is
        // shown and kept even if the record holds "b.jpg".
        if (smallaccessInfo?.bankImg != "" && smallaccessInfo?.bankImg != null) {
            FrescoUtils.loadImage(smallaccessInfo?.bankImg.toString(), mFrontOfBankCardIm)//正面
            uploadFrontBankCardStatus = smallaccessInfo?.bankImg.toString()
        } else {
            FrescoUtils.loadImage(compRealItem?.bankImg.toString(), mFrontOfBankCardIm)//正面
            // With no cached or record image, this stays empty and confirmation is blocked.
            uploadFrontBankCardStatus = compRealItem?.bankImg?.toString() ?: ""
        }
    }

    override fun initListener() {
        super.initListener()
        // The toolbar back icon saves the cache before closing, like mPrevious.
        mABC.leftIconView.setOnClickListener {
            saveChangeSmallInfo()
            finish()
        }
        mPrevious.setOnClickListener(this)//保存并返回
        mFrontOfBankCardLayout.setOnClickListener(this)//银行卡正面
        mQuestion.setOnClickListener(this)
        mConfirm.setOnClickListener(this)//确认
    }

    //保存修改的小微商户信息
    private fun saveChangeSmallInfo() {
        // Rebuilds the item positionally from the cached smallaccessInfo, replacing only the two
        // bank image fields. The argument order must match the constructor, and every other field
        // is null when nothing was cached.
        val smallAccessUserInfoItem = SmallAccessUserInfo.SmallAccessUserInfoItem(
                smallaccessInfo?.certStime, smallaccessInfo?.certEtime, smallaccessInfo?.certFace, smallaccessInfo?.certBack, smallaccessInfo?.certBody,
                getUploadFrontBankCardStatus(), getUploadReverseBankCardStatus(),
                smallaccessInfo?.busiName, smallaccessInfo?.busiMccCode, smallaccessInfo?.province, smallaccessInfo?.city, smallaccessInfo?.area, smallaccessInfo?.officeAddr,
                smallaccessInfo?.busiPlacePho, smallaccessInfo?.busiDoorPho, smallaccessInfo?.busiCashierPho, smallaccessInfo?.busiMccName, smallaccessInfo?.businessAddress,
                smallaccessInfo?.busiPlaceGroupPho
        )
        PreferenceUtil.getInstance(this).setObject("ChangeSmallInfo", smallAccessUserInfoItem)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mPrevious -> {   //保存并返回
                saveChangeSmallInfo()
                finish()
            }
            R.id.mFrontOfBankCardLayout -> {  //银行卡正面
                mCurrNameType = "银行卡正面"
                uploadPicNameType = "frontOfBankCardPhoto"
                ChoiceDialog.show(this, "0", this@SmallAccesssBankCardActivity)
            }
            R.id.mQuestion -> {
                showToast("如正面没有卡号，\n请在纸上与正面一起上传")
            }

            R.id.mConfirm -> {     //下一步
                // checkParams returns true on failure, so true stops navigation.
                if (checkParams()) {
                    return
                }
                saveChangeSmallInfo()
                // Forwards the same extras read in initData so the next screen receives an
                // identical bundle.
                mDeliveryData?.putSerializable("REAL_NAME_INFO", compRealItem)
                mDeliveryData?.putBoolean("POS", posOpenType!!)
                mDeliveryData?.putBoolean("COLLECT", collectOpenType!!)
                mDeliveryData?.putString("BUS_CODE", channelBusCode)
                mDeliveryData?.putString("CASH_COME_SOURCE", mCashComeSourch)
                NavigationManager.goToSmallBusinessInfoActivity(this, mDeliveryData)
            }
        }
    }

    private fun checkParams(): Boolean {
        val uploadFrontBankCardStatus = getUploadFrontBankCardStatus()
        // The null check cannot be true for this String return; isBlank alone decides.
        if (uploadFrontBankCardStatus == null || uploadFrontBankCardStatus.isBlank()) {
            showToast("请上传银行卡正面照片")
            return true
        }

        return false
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled; cancelled or failed results leave the current image
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            try {
                when (requestCode) {
                    10001 -> {
                        // The literal "null" is rejected alongside empty, covering a path value
                        // written out as text.
                        if (!TextUtils.isEmpty(mCurrImagePath) && mCurrImagePath != "null") {
                            mPresenter?.upload()
                        } else {
                            showToast("图片过大，请使用相册选择图片")
                        }
                    }
                    else -> {
                        // Any other request code is treated as a TakePhoto result, which then
                        // calls takeSuccess or takeFail.
                        showLoadingDialog()
                        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
                    }
                }
            } catch (e: Exception) {
                // Every exception here is shown to the user as an oversized image.
                showToast("图片过大，请重新选择图片")
            }

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtils.e("图片1","onSaveInstanceState")
        // Writes the current image paths to preferences so they survive if the activity is
        // recreated; any error is swallowed so saving state cannot crash.
        try {
            //要保存的东西
            saveChangeSmallInfo()
        } catch (e: Exception) {

        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_small_access_bankcard_info
    }


}
