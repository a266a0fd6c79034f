/*
 * Collects the settlement-account part of a micro-merchant application: the holder's name, card
 * number and phone, the bank area, bank and branch, and three ID photos. It then submits it,
 * together with the MicroMerchantsInfo received from the previous screen, through
 * AccountPresenter. Photos are taken or picked through TakePhoto and uploaded by the presenter,
 * which reports back through uploadSuccess. Area and bank choices arrive as EventBus events from
 * other screens. A local LitePal draft is loaded on start and written back on back press, and the
 * screen only closes once that save ends.
 */
package com.elrazo.hkshanghutong.view.report.activity.person.account

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.Window

import cn.forward.androids.utils.LogUtil

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.report.MicroMerchantsInfo
import com.elrazo.hkshanghutong.model.data.report.PerMercIncomeResponse
import com.elrazo.hkshanghutong.model.data.report.micro.MicroMerchantAccount
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PhotoUtils
import com.elrazo.hkshanghutong.view.report.activity.person.product.ProductActivity
import com.elrazo.hkshanghutong.view.report.activity.report.ReportActivity
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import kotlinx.android.synthetic.main.report_activity_account.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler
import org.litepal.LitePal
import org.litepal.crud.callback.SaveCallback

import per.goweii.actionbarex.common.OnActionBarChildClickListener

/**
 * Serves as the contract view for AccountPresenter and as the listener for the gallery or camera
 * ChoiceDialog; clicks arrive through onMultiClick.
 */
class AccountActivity : BackBaseActivity<AccountContract.View, AccountPresenter>(),
    AccountContract.View, ChoiceDialog.ChooseItemListener {
    /** 临时路径，当照片拍照或者拍照后裁剪之后用来存储路径使用  */
    private var mCurrImagePath: String? = null

    /** 当前上传的文件名称  */
    private var mCurrNameType: String? = null

    /**
     * Application object from the previous screen; the account fields are copied onto it just
     * before submission.
     */
    private var microMerchantsInfo: MicroMerchantsInfo? = null

    /**
     * These three hold the server file paths of the uploaded photos, or a draft's saved paths; an
     * empty string means no photo yet.
     */
    private var uploadFaceStatus = ""
    private var uploadFaceBackStatus = ""
    private var uploadBankStatus = ""
    /**
     * Codes and names set only by receiveEvent, never typed by the user; onMultiClick and
     * submission read them from here.
     */
    private var province=""
    private var cit=""
    private var area=""
    private var bankCode=""
    private var bankName=""
    private var subCode=""
    private var subName=""
    /**
     * Upload key for the current photo slot, exposed through getUploadPicNameType; it is set
     * together with mCurrNameType.
     */
    private var uploadPicNameType=""
    private var dialog: ProgressDialog? = null
    private val REQUEST_CODE = 102

    private var hasGotToken = false

    /**
     * First MicroMerchantAccount row in LitePal, or null when no draft exists; saving reuses it so
     * the same row is updated.
     */
    private var mLocalMicroMerchantAccount: MicroMerchantAccount? = null

    /**
     * Created lazily by getTakePhoto; invokeParam keeps a TakePhoto call that is waiting for a
     * runtime permission.
     */
    private var takePhoto: TakePhoto? = null
    private var invokeParam: InvokeParam? = null

    /**
     * Called when submission succeeds: it flags the result screen, then closes the product and
     * report screens and this one.
     */
    override fun addPerMercIncomeSuccess(it: PerMercIncomeResponse.PerMercIncomeInfo) {
        mDeliveryData?.putString("MERCHANT_IN_NEW_TITLE_TYPE", "0")
        NavigationManager.goToMerchantInNetResultActivity(this@AccountActivity, mDeliveryData)
        AppManager.finishActivity(ReportActivity::class.java)
        AppManager.finishActivity(ProductActivity::class.java)
        finish()
    }

    override fun addPerMercIncomeFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Matches the result to a slot through mCurrNameType, which was set when the slot was tapped.
     * It keeps the server path, or "" when filePath is null, and previews the local file rather
     * than the remote one.
     */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        // 通过文件名称判断是那张图片，设置显示
        when (mCurrNameType) {
            "身份证正面" -> {
                uploadFaceStatus = it.filePath ?: ""
                // mCurrImagePath is non-null here because takeSuccess sets it, falling back to "",
                // before it starts the upload.
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceFront)
            }
            "身份证反面" -> {
                uploadFaceBackStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceBack)
            }
            "手持身份证照" -> {
                uploadBankStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvBank)
            }
            else -> {
            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    override fun getName(): String {
        return mName.text.toString()
    }

    override fun getCard(): String {

        return mCard.text.toString()
    }
    override fun getOpen(): String {
        return mOpen.text.toString()
    }

    override fun getAddress(): String {
        return mAddress.text.toString()
    }

    override fun getPhone(): String {
        return mPhone.text.toString()
    }

    private fun getSubName(): String {
        return subName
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

    override fun getUploadPicNameType(): String {
        return uploadPicNameType
    }

    /**
     * 查询ocr信息
     */
    override fun queryOCRInfoSuccess(it: OCRInfoResponse.OCRInfo) {
        mCard.setText(it.cardNumber)
    }
    override fun queryOCRInfoFail(msg :String){
        showToast(msg)
    }

    /**
     * Top dialog item picks from the gallery; the centre item shoots a new photo to a fresh temp
     * file.
     */
    override fun chooseTopItem() {
        getTakePhoto()?.onPickFromGallery()
    }

    override fun chooseCenterItem() {
        getTakePhoto()?.onPickFromCapture(getImageCropUri())
    }

    override fun getCurrImagePath(): String? {
        return mCurrImagePath
    }

    override fun getCurrNameType(): String? {
        return mCurrNameType

    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            //选择卡的开户地址
            R.id.mAddress -> {
                // The area is picked only after a bank, and the branch choice is cleared first
                // because a branch belongs to a specific area and bank.
                if (TextUtils.isEmpty(bankCode)){
                    showToast("请选择开户银行")
                    return
                }
                subCode = ""
                subName = ""
                mSubbranchBankTV.text=""
                mDeliveryData?.putString("code","-1")
                NavigationManager.goToAddrAreaActivity(this@AccountActivity, mDeliveryData)
            }
            //选择开户银行
            R.id.mOpen -> {
                // Passes the current `cit` code, which is empty until an area event arrives, along
                // with a CARD_TYPE of "1".
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("CARD_TYPE", "1")
                NavigationManager.goToBankActivity(this@AccountActivity,mDeliveryData)
            }
            //选择开户支行
            R.id.mSubbranchBankLL -> {
                // Both the area text and a bank code are required before branches can be listed,
                // since both are sent to the branch screen.
                if (getAddress().isNullOrBlank()){
                    showToast("请输入开户地区！")
                    return
                }
                if (TextUtils.isEmpty(bankCode)){
                    showToast("请选择开户银行")
                    return
                }
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("bank_code", bankCode)
                mDeliveryData?.putString("bank_name", bankName)
                NavigationManager.goToBankBranchActivity(this@AccountActivity, mDeliveryData)
            }
            //手持身份证
            R.id.mUploadBank -> {
                // Each photo slot sets both its label and its upload key before the dialog opens,
                // because uploadSuccess and the presenter read them after the photo returns.
                mCurrNameType = "手持身份证照"
                uploadPicNameType = "cardHandHoldPhoto"
                ChoiceDialog.show(this@AccountActivity, "0", this)
            }
            //身份证反面
            R.id.mUploadFaceBack -> {
                mCurrNameType = "身份证反面"
                 uploadPicNameType = "cardNegativePhoto"
                ChoiceDialog.show(this@AccountActivity, "0", this)
            }
            //身份证正面
            R.id.mUploadFaceFront -> {
                mCurrNameType = "身份证正面"
                 uploadPicNameType = "cardPositivePhoto"
                ChoiceDialog.show(this@AccountActivity, "0", this)
            }
            //确定
            R.id.mConfirm -> {
                // A true result from checkParams stops submission; the fields are copied onto
                // microMerchantsInfo only once it returns false.
                if (mPresenter?.checkParams()!!) {
                    return
                }
                microMerchantsInfo!!.settleName=getName()
                microMerchantsInfo!!.accNum=getCard()
                // Bank and area values come from the event-held fields, not from the visible text.
                microMerchantsInfo!!.bankCardProvCode=province
                microMerchantsInfo!!.bankCardCityCode=cit
                microMerchantsInfo!!.bankName=bankName
                microMerchantsInfo!!.bankCode=bankCode
                microMerchantsInfo!!.bankNameBranch=subName
                microMerchantsInfo!!.bankCodeBranch=subCode
                microMerchantsInfo!!.phoneShow=getPhone()
                mPresenter?.addPerMercIncome(microMerchantsInfo!!)
            }
            // The camera opens after the permission request's subscription fires.
            R.id.mBankCardOCR -> {
                RxPermissions(this@AccountActivity)
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe {
                        bankCamera()
                    }
            }

            else -> {}
        }
    }

    /**
     * Keeps the output Uri so onActivityResult can locate the photo under
     * PhotoUtils.REQUEST_CODE_CAMERA.
     */
    private fun bankCamera() {
        uri = PhotoUtils.openCamera(this,
            null,
            "pic")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK returns here, so neither branch below receives it.
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        // A card photo from bankCamera: it is registered with the system, its file path is stored
        // in mCurrImagePath, and recognition is then requested from the presenter. Any exception
        // in these steps shows a retry toast.
        if (requestCode == PhotoUtils.REQUEST_CODE_CAMERA) {
            try {
                PhotoUtils.updateSystem(this, uri)
                mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, uri)

                mPresenter?.queryOCRInfo()
            } catch (e: Exception) {
                showToast("图片处理失败，请重试")
            }
        }else{
            // Every other request code belongs to TakePhoto, which then calls takeSuccess or
            // takeFail.
            getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
        }
    }

    private var uri: Uri? = null
    /**
     * Runs on-device bank card recognition on a file and returns at once if the file is missing.
     * The spinner is shown only while the activity is not finishing, and both callbacks dismiss it
     * only when it is showing.
     */
    private fun recCreditCard(filePath: String) {
        val file = File(filePath)
        if (!file.exists()) {
            return
        }
        val param = BankCardParams()
        param.setImageFile(file)
        if (!isFinishing) {
            dialog = ProgressDialog(this)
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            dialog?.setMessage("正在识别")
            dialog?.show()
        }
        OCR.getInstance(this).recognizeBankCard(param, object : OnResultListener<BankCardResult?> {
            override fun onResult(result: BankCardResult?) {
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                if (result != null && !TextUtils.isEmpty(result.getBankCardNumber())) {
                    // Whitespace is removed from the recognised number, so "1234 5678" becomes
                    // "12345678".
                    mCard.setText(result.getBankCardNumber().replace("\\s".toRegex(), ""))
                }
            }

            override fun onError(error: OCRError) {
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                LogUtil.e("onError: " + error.errorCode)
                LogUtil.e("onError: " + error.message)
                // Error codes 429 and 510 get the manual-entry message; every other code gets a
                // generic retry message.
                when (error.errorCode) {
                    429,510 -> {
                        showToast("识别次数限制，请手动录入")
                    }
                    else -> {
                        showToast("识别失败，请重新尝试")
                    }
                }
            }

        })
    }

    override fun initData() {
        super.initData()
        // The caller must supply this Serializable extra, since the cast is non-null and the
        // submit path dereferences the field with !!.
        microMerchantsInfo = mReceiverData?.getSerializable("REPORT_PRODUCT_MICRO_MERCHANT")
                as MicroMerchantsInfo
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("小微商户入网")

        // Restores the saved draft, if any, before listeners are attached.
        mLocalMicroMerchantAccount = LitePal.findFirst(MicroMerchantAccount::class.java)
        showMicroMerchantAccount()
    }

    override fun initListener() {
        super.initListener()
        mAddress.setOnClickListener(this)
        mOpen.setOnClickListener(this)
        mSubbranchBankLL.setOnClickListener(this)
        mUploadFaceFront.setOnClickListener(this)
        mUploadFaceBack.setOnClickListener(this)
        mUploadBank.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        mBankCardOCR.setOnClickListener(this)

        // The action bar back icon follows the same path as the system back key, so the draft is
        // saved either way.
        mABC.setOnLeftIconClickListener(object :
            OnActionBarChildClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
    }

    override fun getChildPresent(): AccountPresenter {
        return AccountPresenter()
    }

    /**
     * A null result leaves an empty path, which is still passed to the upload.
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
     * Checks the permission TakePhoto needs and keeps the call only when the state is WAIT, so
     * onRequestPermissionsResult can resume it.
     */
    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this),
            invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode,
            permissions,
            grantResults)
        // Resumes or rejects the call stored by invoke, once the user has answered the permission
        // prompt.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    /**
     * The instance is proxied through TakePhotoInvocationHandler so its calls pass through invoke.
     * Compression is reapplied on each call, capping output at 100*1024 = 102400 bytes and 800
     * pixels.
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto =
                TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        takePhoto!!.onEnableCompress(CompressConfig.Builder()
            .setMaxSize(100 * 1024)
            .setMaxPixel(800).create(),
            false)
        return takePhoto
    }

    private fun getImageCropUri(): Uri {
        // Each capture gets a new file named <currentTimeMillis>.jpg under /temp on external
        // storage, and missing folders are created first.
        val file = File(Environment.getExternalStorageDirectory(),
            "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return Uri.fromFile(file)
    }

    override fun receiveEvent(event: BaseEvent) {
        // Event code 1000002 carries the area choice; the three codes are stored and the three
        // names are joined for display.
        if (event.code == 1000002) {
            event as AddrAreaEvent

            province=event.provinceCode
            cit=event.cityCode
            area=event.countryCode
            mAddress.text ="${event.provinceName}${event.cityName}${event.countryName}"
        }

        // Event code 1000003 replaces the bank and the branch together, and any null code or name
        // is stored as "".
        if (event.code == 1000003) {
            event as BankBranchEvent
            bankCode=event.bankCode?:""
            bankName=event.bankName?:""
            subCode=event.subCode?:""
            subName=event.subName?:""
            mOpen.text=event.bankName
            mSubbranchBankTV.text =event.subName
        }
    }

    /**
     * Leaving is deferred: it does not call super, so the screen closes only through finish in the
     * save callback or in the failure dialog.
     */
    override fun onBackPressed() {
        saveMicroMerchantAccount()
    }

    /**
     * A restored photo path counts as already uploaded, and FrescoUtils.loadImage shows it from
     * that stored value.
     */
    private fun showMicroMerchantAccount() {
        mName.setText(mLocalMicroMerchantAccount?.settleName)
        mCard.setText(mLocalMicroMerchantAccount?.accNum)
        mPhone.setText(mLocalMicroMerchantAccount?.phoneShow)
        uploadFaceStatus = mLocalMicroMerchantAccount?.cardPositivePhoto ?: ""
        FrescoUtils.loadImage(uploadFaceStatus, mSdvFaceFront)
        uploadFaceBackStatus = mLocalMicroMerchantAccount?.cardNegativePhoto ?: ""
        FrescoUtils.loadImage(uploadFaceBackStatus, mSdvFaceBack)
        uploadBankStatus = mLocalMicroMerchantAccount?.cardHandHoldPhoto ?: ""
        FrescoUtils.loadImage(uploadBankStatus, mSdvBank)
    }

    /**
     * Only the name, card number, phone and the three photo paths are stored in the draft; area
     * and bank selections are not.
     */
    fun saveMicroMerchantAccount() {
        super.showLoadingDialog()
        val localMicroMerchantAccount = mLocalMicroMerchantAccount ?: MicroMerchantAccount()
        localMicroMerchantAccount.settleName = getName()
        localMicroMerchantAccount.accNum = getCard()
        localMicroMerchantAccount.phoneShow = getPhone()
        localMicroMerchantAccount.cardPositivePhoto = uploadFaceStatus
        localMicroMerchantAccount.cardNegativePhoto = uploadFaceBackStatus
        localMicroMerchantAccount.cardHandHoldPhoto = uploadBankStatus
        // The save runs asynchronously, with the loading dialog closed on both outcomes. On
        // failure, the "结束" button closes the screen and "重试" calls this method again.
        localMicroMerchantAccount.saveOrUpdateAsync().listen(object : SaveCallback {
            override fun onFinish(success: Boolean) {
                if (success) {
                    super@AccountActivity.closeLoadingDialog()
                    finish()
                } else {
                    super@AccountActivity.closeLoadingDialog()
                    CommonDialogFragment.CommonDialogBuilder()
                        .setMessage("数据保存本地失败!")
                        .setTitle("温馨提示")
                        .setCancelBtn("结束") {
                            finish()
                        }
                        .setConfirmBtn("重试") {
                            saveMicroMerchantAccount()
                        }
                        .isAutoDismiss(true)
                        .build()
                        .show(this@AccountActivity.supportFragmentManager,
                            "test")
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutID(): Int {
        return R.layout.report_activity_account
    }

    /**
     * Returning true lets receiveEvent get the area and bank events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
