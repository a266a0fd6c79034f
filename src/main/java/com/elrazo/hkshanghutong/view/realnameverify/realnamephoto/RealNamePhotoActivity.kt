/*
 * Collects four verification photos (ID front, ID back, hand-held ID, bank card front), uploads
 * each through the presenter, and forwards everything to the settlement step once all photos and
 * recognized fields are present. A tile click records the photo type in mCurrNameType and
 * uploadPicNameType, then opens the ID scanner, the bank-card source dialog or the hand-held
 * dialog. Scanner and bank-card images first pass through a recognition screen (request 2002),
 * which returns the name, ID number, validity range or card number. The presenter reads the
 * pending image and type through the getters and reports back through uploadSuccess. uploadSuccess
 * stores the server path in the field for the current type and shows the image. Next runs
 * checkParams and then fetches merchant info, and onCompanyAccountRealNameSuccess merges the
 * collected values into that info before navigating.
 */
package com.elrazo.hkshanghutong.view.realnameverify.realnamephoto

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.dialog.IDHandDialog
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.verify.UserBankInfo
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.NewBitmapUtils
import com.elrazo.hkshanghutong.utils.PhotoUtils
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.utils.SystemUtil
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.dalvavex.sdk.autoscan.AutoScanAcitivty
import com.jy.init.AuthInit
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.internal.entity.CaptureStrategy

import io.reactivex.functions.Consumer

import java.io.File

import kotlinx.android.synthetic.main.activity_real_name_photo.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

/***
 * 实名认证图片页面
 */
class RealNamePhotoActivity : BaseActivity<RealNamePhotoContract.View, RealNamePhotoPresenter>(), RealNamePhotoContract.View, ChoiceDialog.ChooseItemListener {

    /**
     *  实名认证接口返回的商户信息
     */
    var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null


    /**
     * Set by chooseCenterItem from PhotoUtils.openCamera and read back when
     * PhotoUtils.REQUEST_CODE_CAMERA returns, to locate the photo that was taken.
     */
    private var uri: Uri? = null
    /**
     * Created lazily by getTakePhoto. Only the hand-held gallery path and the fallback branch of
     * onActivityResult use it.
     */
    private var takePhoto: TakePhoto? = null
    /**
     * Kept by invoke when TakePhoto has to wait for a permission answer, so
     * onRequestPermissionsResult can hand it back.
     */
    private var invokeParam: InvokeParam? = null
    /**
     * Request code for both the ID scanner and the rescan path. The scanner answers it with result
     * code 1, which is handled before any RESULT_OK branch.
     */
    private val REQUEST_CODE_CAMERA = 101
    private var nativeToken = ""
    /**
     * Local path of the image waiting to be uploaded. The presenter reads it through
     * getCurrImagePath and uploadSuccess clears it, so a non-empty value means an upload has not
     * completed.
     */
    var mCurrImagePath: String? = ""
    /**
     * Selects which field uploadSuccess fills and which source a rescan reopens. It is set before
     * the camera or picker opens, because their results come back later.
     */
    private var mCurrNameType = "" //手持身份证 身份证正面 身份证反面 银行卡
    /**
     * Retry count sent to the recognition screen. Each tile click and each confirmed result resets
     * it to 0, and each scanAgain adds 1.
     */
    private var photoNum = 0
    private var absolutePath = ""
    /**
     * Server paths from uploadSuccess: uploadFaceStatus holds the ID front, uploadFaceBackStatus
     * the back, uploadBankStatus the hand-held photo and uploadFrontBankCardStatus the bank card.
     * checkParams treats empty or the text "null" as not uploaded.
     */
    private var uploadFaceStatus = ""
    private var uploadFaceBackStatus = ""
    private var uploadBankStatus = ""
    private var uploadFrontBankCardStatus = ""
    /**
     * Both come from the incoming extras in initData. They survive recreation through saved state
     * and are passed unchanged to the settlement screen.
     */
    private var comeSource: String? = ""
    private var electronicAttest = false

    override fun getChildPresent(): RealNamePhotoPresenter {
        return RealNamePhotoPresenter()
    }

    override fun initView() {
        super.initView()
        mABC?.titleTextView?.text = "实名认证"
        // The title bar's back icon goes through the same give-up dialog as the system back key.
        mABC?.leftIconView?.setOnClickListener { backPressed() }
    }

    override fun initData() {
        super.initData()
        // A missing extra gives null for comeSource and false for electronicAttest.
        comeSource = mReceiverData?.getString("CASH_COME_SOURCE")
        electronicAttest = mReceiverData?.getBoolean("ELECTRONIC_ACCOUNT_ATTEST", false) ?: false
    }

    override fun initListener() {
        super.initListener()
        // Clicks on these five views are dispatched by id in onMultiClick.
        mTvNext.setOnClickListener(this)
        ll_id_card_font.setOnClickListener(this)
        ll_id_card_back.setOnClickListener(this)
        ll_id_card_hand.setOnClickListener(this)
        ll_bank_card_back.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mTvNext -> {
                // checkParams returns true when something is missing and has already shown a
                // toast, so Next stops here.
                if (checkParams()) {
                    return
                }
                photoNum = 0
                // The merchant info arrives in onCompanyAccountRealNameSuccess, which merges the
                // collected fields into it.
                mPresenter?.getSafeMerchantInfo()

            }
            R.id.ll_id_card_font -> {
                photoNum = 0
                // Type and upload name are set before the permission request, so the later scanner
                // result and upload know which slot this image fills.
                mCurrNameType = "身份证正面"
                uploadPicNameType = "cardPositivePhoto"
                // The scanner opens only when all three permissions are granted. Otherwise a toast
                // asks for them.
                RxPermissions(this)
                        .request(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).subscribe { aBoolean ->
                            if (aBoolean) {
                                // Position 0 opens the scanner in front mode, and its image
                                // returns to onActivityResult with result code 1.
                                bankCamera(0, REQUEST_CODE_CAMERA)
                            } else {
                                showToast("请给予相机，存储等相关权限")
                            }
                        }
            }
            R.id.ll_id_card_back -> {
                photoNum = 0
                mCurrNameType = "身份证反面"
                uploadPicNameType = "cardNegativePhoto"
                RxPermissions(this)
                        .request(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).subscribe { aBoolean ->
                            if (aBoolean) {
                                // Position 2 opens the scanner in back mode, which follows the
                                // same result path as the front.
                                bankCamera(2, REQUEST_CODE_CAMERA)
                            } else {
                                showToast("请给予相机，存储等相关权限")
                            }
                        }
            }
            R.id.ll_id_card_hand -> {
                photoNum = 0
                mCurrNameType = "手持身份证"
                uploadPicNameType = "cardHandHoldPhoto"
                // The hand-held photo skips the recognition screen. The camera path returns on
                // request 10001 and the gallery path through takeSuccess, and both upload
                // directly.
                IDHandDialog.show(this@RealNamePhotoActivity, object : IDHandDialog.PolicyListener {
                    override fun gotoPhoto() {
                        val rxPermissions = RxPermissions(this@RealNamePhotoActivity)
                        rxPermissions.request(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).subscribe(object : Consumer<Boolean> {
                            override fun accept(aBoolean: Boolean) {
                                if (aBoolean) {
                                    // useCamera2 returns the path the photo will be written to. It
                                    // stays in mCurrImagePath until request 10001 reports back.
                                    mCurrImagePath = SystemUtil.useCamera2(this@RealNamePhotoActivity, this@RealNamePhotoActivity, CaptureStrategy(false, "com.elrazo.hkshanghutong.fileProvider"), 10001)
                                } else {
                                    showToast("请给予相机，存储等相关权限")
                                }
                            }
                        })
                    }


                    override fun gotoPicture() {
                        // Goes through the proxy from getTakePhoto, so the pick is
                        // permission-checked by invoke and compressed by the config set there.
                        getTakePhoto()?.onPickFromGallery()
                    }

                })

            }
            R.id.ll_bank_card_back -> {
                photoNum = 0
                mCurrNameType = "银行卡"
                uploadPicNameType = "frontOfBankCardPhoto"
                RxPermissions(this)
                        .request(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).subscribe { aBoolean ->
                            if (aBoolean) {
                                // Position 3 shows the album/camera choice dialog. The chosen
                                // action comes back in chooseTopItem or chooseCenterItem.
                                bankCamera(3, REQUEST_CODE_CAMERA)
                            } else {
                                showToast("请给予相机，存储等相关权限")
                            }
                        }
            }
            else -> {

            }
        }
    }

    /**
     * 相机
     */
    private fun bankCamera(position: Int, requestCode: Int) {
        // Positions 0 and 2 initialize the scanning SDK before every launch, and onDestroy
        // releases it. A position other than 0, 2 or 3 does nothing.
        if (position == 0) {
            AuthInit.initialize(this, "YOUR_AUTH_KEY")
            val intent = Intent(this, AutoScanAcitivty::class.java)
            intent.putExtra("type", AutoScanAcitivty.TYPE_FRONT)
            startActivityForResult(intent, requestCode)
        } else if (position == 2) {
            AuthInit.initialize(this, "YOUR_AUTH_KEY")
            val intent = Intent(this, AutoScanAcitivty::class.java)
            intent.putExtra("type", AutoScanAcitivty.TYPE_BACKGOUND)
            startActivityForResult(intent, requestCode)
        } else if (position == 3) {
            ChoiceDialog.show(this@RealNamePhotoActivity, "0", this@RealNamePhotoActivity, true)
        }
    }

    /**
     * Dispatch runs first on result code, then on request code. Among non-OK codes only scanner
     * code 1 is handled, 2002 carries recognition results, and the remaining OK results are camera
     * or picker returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //身份证扫描返回
        if (resultCode != Activity.RESULT_OK) {
            // The ID scanner reports success with result code 1, not RESULT_OK. Only that code
            // with REQUEST_CODE_CAMERA is handled here, and every other non-OK result returns
            // silently. A failed decode or save is shown as a toast, and the user stays on this
            // screen.
            if (resultCode == 1 && requestCode == REQUEST_CODE_CAMERA) {
                try {
                    // The scanner hands back the image as a byte array through a static field, not
                    // through the result intent.
                    val info = AutoScanAcitivty.findCardData
                    val bitmap = BitmapFactory.decodeByteArray(info, 0, info.size)
                    // Only the front type maps to IDCardFront. Every other type, the back
                    // included, is sent as IDCardBack.
                    val contentType = if (mCurrNameType == "身份证正面") "IDCardFront" else "IDCardBack"
                    // The decoded bitmap is written to a file, so the recognition screen receives
                    // a path instead of a bitmap.
                    val filePath: String = NewBitmapUtils.saveCollectBitmap1(this@RealNamePhotoActivity, bitmap)
                    mDeliveryData?.putString("contentType", contentType)
                    mDeliveryData?.putString("mCurrNameType", mCurrNameType)
                    mDeliveryData?.putString("filePath", filePath)
                    mDeliveryData?.putInt("photoNum", photoNum)

                    // The recognition screen answers on 2002 with the text fields handled in the
                    // next branch.
                    NavigationManager.goToDistinguishActivity(this, mDeliveryData, 2002)
                } catch (e: Exception) {
                    showToast(e.toString())
                    return
                }
            }
            return
        }
        //真实姓名 卡号等  的界面跳转回来的处理
        if (requestCode == 2002) {
            try {
                // toString turns a missing extra into the text "null". That is not "scanAgain", so
                // such a result is treated as a confirmation.
                val type: String = data?.getStringExtra("type").toString()
                // This local shadows the field and takes the type the recognition screen returned,
                // so each result is matched to the slot it was scanned for.
                val mCurrNameType: String = data?.getStringExtra("mCurrNameType").toString()
                if (type == "scanAgain") {
                    //重新扫描
                    RxPermissions(this@RealNamePhotoActivity)
                            .request(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ).subscribe { aBoolean ->
                                photoNum += 1
                                // Reopens the same source as before. The hand-held type has no
                                // branch here because it never goes through recognition.
                                when (mCurrNameType) {
                                    "银行卡" -> bankCamera(3, REQUEST_CODE_CAMERA)
                                    "身份证正面" -> bankCamera(0, REQUEST_CODE_CAMERA)
                                    "身份证反面" -> bankCamera(2, REQUEST_CODE_CAMERA)
                                }
                            }
                    return
                } else {
                    photoNum = 0
                }
                val filePath: String? = data?.getStringExtra("filePath")
                // If the filePath extra is missing, File(null) throws and the catch below shows
                // the exception as a toast. Otherwise the upload reads this path through
                // getCurrImagePath.
                mCurrImagePath = File(filePath).toString()
                when (mCurrNameType) {
                    "身份证正面" -> {
                        // The upload result lands in uploadSuccess, which uses the field
                        // mCurrNameType, not this local, to choose the slot.
                        mPresenter?.upload()
                        // A missing extra becomes an empty string, so the TextUtils.isEmpty checks
                        // in checkParams catch it.
                        realName = data?.getStringExtra("idName") ?: ""
                        certNo = data?.getStringExtra("idNumber") ?: ""
                    }
                    "身份证反面" -> {
                        mPresenter?.upload()
                        // idCardDate is a range "start~end". For "A~B", certStime gets "A" and
                        // certEtime gets "B". A value without "~" throws at index 1 after
                        // certStime is set, and the catch shows the exception.
                        certStime = data?.getStringExtra("idCardDate").toString().split("~")[0]
                        certEtime = data?.getStringExtra("idCardDate").toString().split("~")[1]
                    }
                    "银行卡" -> {
                        mPresenter?.upload()
                        // An empty card number is rejected later by checkParams.
                        accountNo = data?.getStringExtra("bankNumber") ?: ""
                    }
                }
            } catch (e: Exception) {
                showToast(e.toString())
            }
            return
        }
        when (requestCode) {
            // A path that is empty or the text "null" gives a toast suggesting the album. A usable
            // path is uploaded at once, with no recognition step.
            10001 -> {
                try {
                    if (!TextUtils.isEmpty(mCurrImagePath) && mCurrImagePath != "null") {
                        mPresenter?.upload()
                        return
                    } else {
                        showToast("图片过大，请使用相册选择图片")
                    }
                } catch (e: Exception) {
                    showToast(e.toString())
                }
            }
            // Camera result from chooseCenterItem. The saved uri goes to PhotoUtils.updateSystem,
            // is resolved to a file path and is sent to recognition as a bank card.
            PhotoUtils.REQUEST_CODE_CAMERA -> {
                try {
                    PhotoUtils.updateSystem(this, uri)
                    absolutePath = PhotoUtils.getFileAbsolutePath(this, uri)
                    mDeliveryData?.putString("contentType", "bankCard")
                    mDeliveryData?.putString("mCurrNameType", mCurrNameType)
                    mDeliveryData?.putString("filePath", absolutePath)
                    mDeliveryData?.putInt("photoNum", photoNum)

                    NavigationManager.goToDistinguishActivity(this, mDeliveryData, 2002)
                } catch (e: Exception) {
                    showToast(e.toString())
                    return
                }
            }
            PhotoUtils.REQUEST_CODE_ALBUM -> {
                try {
                    // Album result from chooseTopItem. The picked uri is in data.data.
                    absolutePath = PhotoUtils.getFileAbsolutePath(this, data?.data)
                    mDeliveryData?.putString("contentType", "bankCard")
                    mDeliveryData?.putString("mCurrNameType", mCurrNameType)
                    mDeliveryData?.putString("filePath", absolutePath)
                    mDeliveryData?.putInt("photoNum", photoNum)

                    NavigationManager.goToDistinguishActivity(this, mDeliveryData, 2002)
                } catch (e: Exception) {
                    showToast(e.toString())
                    return
                }
            }
            // Reads a bank image and card number from bankImg2 and bankCardNumber. The image is
            // stored and shown only when non-empty, while accountNo is overwritten even when the
            // extra is absent.
            10010 -> {
                try {
                    val bankImg = data?.getStringExtra("bankImg2")
                    accountNo = data?.getStringExtra("bankCardNumber")

                    if (!TextUtils.isEmpty(bankImg)) {
                        uploadFrontBankCardStatus = bankImg ?: ""
                        FrescoUtils.loadImage(uploadFrontBankCardStatus, iv_bank_card_back)
                    }
                } catch (e: Exception) {
                    showToast(e.toString())
                }
            }
            else -> {
                try {
                    // Remaining OK results go to TakePhoto, which calls back takeSuccess or
                    // takeFail.
                    getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
                } catch (e: Exception) {
                    showToast(e.toString())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //实名认证回收资源
        if (AuthInit.authInit != null) {
            // Frees the scanner SDK state set up by AuthInit.initialize in bankCamera, but only if
            // it was initialized.
            AuthInit.getInstance().release()
        }
    }

    /**
     * 上传成功后按照片类型保存地址并显示图片
     */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        // Clearing the pending path marks the upload as done, so a later onRestoreInstanceState
        // will not send it again.
        mCurrImagePath = ""
        when (mCurrNameType) {
            "手持身份证" -> {
                // The hand-held photo goes into uploadBankStatus, which
                // onCompanyAccountRealNameSuccess later sends as certBody.
                uploadBankStatus = it.filePath ?: ""
                FrescoUtils.loadImage(uploadBankStatus, iv_id_card_head)
            }
            "身份证反面" -> {
                uploadFaceBackStatus = it.filePath ?: ""
                FrescoUtils.loadImage(uploadFaceBackStatus, iv_id_card_back)
            }
            "身份证正面" -> {
                uploadFaceStatus = it.filePath ?: ""
                FrescoUtils.loadImage(uploadFaceStatus, iv_id_card_font)
            }
            "银行卡" -> {
                uploadFrontBankCardStatus = it.filePath ?: ""
                FrescoUtils.loadImage(uploadFrontBankCardStatus, iv_bank_card_back)
            }
            else -> {

            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
    }

    /**
     * These getters are how the presenter reads the pending image, its type and the collected
     * values.
     */
    override fun getCurrImagePath(): String? {
        return mCurrImagePath
    }

    override fun getCurrNameType(): String {
        return mCurrNameType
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

    override fun getUploadPicNameType(): String {
        return uploadPicNameType
    }

    override fun getcertStime(): String {
        return certStime
    }

    override fun getcertEtime(): String {
        return certEtime
    }

    override fun getRealName(): String {
        return realName
    }

    override fun getCertNo(): String {
        return certNo
    }

    /**
     * Upload name for the server, set together with mCurrNameType at each tile click.
     */
    private var uploadPicNameType = "" //手持个人身份证正面 身份证正面 身份证反面 银行卡
    /**
     * Recognized text from request 2002: certNo and realName come from the ID front, certStime and
     * certEtime from the back, and accountNo from the bank card.
     */
    private var certNo = ""
    private var realName = ""
    private var accountNo: String? = ""
    private var certStime = ""
    private var certEtime = ""

    /**
     * 获取实商信息
     */
    override fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        // Server values are overwritten with this screen's data. The mapping is card image to
        // bankImg, back to certBack, hand-held to certBody and front to certFace.
        this.compRealItem = it
        this.compRealItem?.accountNo = accountNo
        this.compRealItem?.certNo = getCertNo()
        this.compRealItem?.realName = getRealName()
        this.compRealItem?.bankImg = getUploadFrontBankCardStatus()
        this.compRealItem?.certBack = getUploadFaceBackStatus()
        this.compRealItem?.certBody = getUploadBankStatus()
        this.compRealItem?.certFace = getUploadFaceStatus()
        this.compRealItem?.certStime = getcertStime()
        this.compRealItem?.certEtime = getcertEtime()
        mDeliveryData?.putSerializable("REAL_NAME_INFO", this.compRealItem)
        mDeliveryData?.putString("CASH_COME_SOURCE", comeSource)
        mDeliveryData?.putBoolean("ELECTRONIC_ACCOUNT_ATTEST", electronicAttest)
        // The merged item and the two flags from initData travel to the settlement screen in
        // mDeliveryData.
        NavigationManager.goToRealNameSettlementActivity(this, mDeliveryData)
    }

    override fun onCompanyAccountRealNameFail(it: String) {
        showToast(it)
    }


    /**
     * 检查所有参数 上传的图片和拍照识别结果是否为空
     */
    private fun checkParams(): Boolean {

        // Returns true at the first missing item after showing its toast, and false only when
        // every check passes. The text "null" counts as empty, because onRestoreInstanceState
        // turns a missing bundle value into "null" through toString.
        if (uploadFaceStatus.isNullOrEmpty() || uploadFaceStatus == "null") {
            showToast("请上传身份证人像面照片")
            return true
        }
        if (uploadFaceBackStatus.isNullOrEmpty() || uploadFaceBackStatus == "null") {
            showToast("请上传身份证国徽面照片")
            return true
        }
        if (uploadBankStatus.isNullOrEmpty() || uploadBankStatus == "null") {
            showToast("请上传手持身份证照片")
            return true
        }
        if (uploadFrontBankCardStatus.isNullOrEmpty() || uploadFrontBankCardStatus == "null") {
            showToast("请上传银行卡号面照片")
            return true
        }


        if (TextUtils.isEmpty(accountNo)) {
            showToast("未识别银行卡信息，请重新拍照识别")
            return true
        }
        // Reached only with a non-empty number. is62CardNo decides whether the card is accepted,
        // and a rejected card asks for a UnionPay standard debit card.
        if (!StringUtils.is62CardNo(accountNo)) {
            showToast("请使用银联标准储蓄卡")
            return true
        }

        // Both dates come from back-side recognition. The end date is checked before the start,
        // and both failures share one message.
        if (TextUtils.isEmpty(certEtime)) {
            showToast("未识别到身份证有效期，请重新拍照识别")
            return true
        }
        if (TextUtils.isEmpty(certStime)) {
            showToast("未识别到身份证有效期，请重新拍照识别")
            return true
        }

        // Name and ID number come from front-side recognition.
        if (TextUtils.isEmpty(realName)) {
            showToast("未识别姓名，请重新拍照识别")
            return true
        }
        if (TextUtils.isEmpty(certNo)) {
            showToast("未识别身份号，请重新拍照识别")
            return true
        }

        return false
    }

    fun getTakePhoto(): TakePhoto? {
        // The proxy from TakePhotoInvocationHandler routes each call through invoke for its
        // permission check.
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this)
                    .bind(TakePhotoImpl(this, this)) as TakePhoto

        }
        // Compression is applied again on every call, with a limit of 1.8 × 1024 × 1024 =
        // 1,843,200 bytes and 800 pixels.
        takePhoto?.onEnableCompress(CompressConfig.Builder().setMaxSize(1843200).setMaxPixel(800).create(), false) // 1.8m
        return takePhoto
    }

    override fun takeSuccess(result: TResult?) {
        // A result without an image gives an empty path, which the presenter then reads through
        // getCurrImagePath.
        this.mCurrImagePath = result?.image?.originalPath ?: ""
        mPresenter?.upload()
    }

    override fun takeFail(result: TResult?, msg: String) {
        showToast(msg)
    }

    override fun takeCancel() {}

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        // WAIT means TakePhoto has asked for permissions. The parameters are kept so the call can
        // continue in onRequestPermissionsResult.
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the permission answer and the kept invokeParam back to TakePhoto.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_real_name_photo
    }

    private fun backPressed() {
        // The cancel button ("give up") clears the stored bank info and closes the screen. The
        // confirm button only dismisses, so the user stays here.
        CommonDialogFragment.CommonDialogBuilder()
                .setMessage("是否放弃本次实名认证？")
                .setTitle("温馨提示")
                .setCancelBtn("放弃") {
                    //清空认证银行信息
                    PreferenceUtil.getInstance(this@RealNamePhotoActivity).setObject("RealNameUserBankInfo", UserBankInfo.UserBankInfoItem("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""))
                    finish()
                }
                .setConfirmBtn("取消") {
                }
                .isAutoDismiss(true)
                .build().show(supportFragmentManager, "test");
    }

    override fun onBackPressed() {
        // The system back key also asks before leaving instead of finishing at once.
        backPressed()
    }

    private fun getImageCropUri(): Uri {
        val fileUri: Uri
        val imageFileFolder = File(Environment.getExternalStorageDirectory(), "/temp/")
        val imageFileFolderPath = imageFileFolder.absolutePath + "/" + System.currentTimeMillis() + ".jpg"
        val file = File(imageFileFolderPath)
        if (!file.parentFile.exists())
        //创建临时目录
            file.parentFile.mkdirs()
        fileUri = Uri.fromFile(file)
        return fileUri
    }

    private var hasGotToken = false
    private var dialog: ProgressDialog? = null

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves every collected path and recognized value, so a recreated activity can continue
        // where this one stopped. Any exception while saving is ignored.
        super.onSaveInstanceState(outState)
        LogUtils.e("图片1", "onSaveInstanceState")
        try {
            outState.putString("uploadFaceStatus", uploadFaceStatus)
            outState.putString("uploadFaceBackStatus", uploadFaceBackStatus)
            outState.putString("uploadBankStatus", uploadBankStatus)
            outState.putString("uploadFrontBankCardStatus", uploadFrontBankCardStatus)
            outState.putString("mCurrImagePath", mCurrImagePath)
            outState.putString("mCurrNameType", mCurrNameType)
            outState.putString("uploadPicNameType", uploadPicNameType)
            outState.putString("certNo", certNo)
            outState.putString("realName", realName)
            outState.putString("accountNo", accountNo)
            outState.putString("certStime", certStime)
            outState.putString("certEtime", certEtime)
            outState.putString("comeSource", comeSource)
            outState.putBoolean("electronicAttest", electronicAttest)
        } catch (e: Exception) {
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        LogUtils.e("图片1", "onRestoreInstanceState")
        // getString on a missing key gives null, and toString turns it into the text "null", which
        // checkParams treats as missing.
        uploadFaceStatus = savedInstanceState.getString("uploadFaceStatus").toString()
        uploadFaceBackStatus = savedInstanceState.getString("uploadFaceBackStatus").toString()
        uploadBankStatus = savedInstanceState.getString("uploadBankStatus").toString()
        uploadFrontBankCardStatus = savedInstanceState.getString("uploadFrontBankCardStatus").toString()
        mCurrImagePath = savedInstanceState.getString("mCurrImagePath").toString()
        mCurrNameType = savedInstanceState.getString("mCurrNameType").toString()
        uploadPicNameType = savedInstanceState.getString("uploadPicNameType").toString()
        certNo = savedInstanceState.getString("certNo").toString()
        realName = savedInstanceState.getString("realName").toString()
        accountNo = savedInstanceState.getString("accountNo").toString()
        certStime = savedInstanceState.getString("certStime").toString()
        certEtime = savedInstanceState.getString("certEtime").toString()
        comeSource = savedInstanceState.getString("comeSource").toString()
        electronicAttest = savedInstanceState.getBoolean("electronicAttest")
        // Each slot that already has a server path is shown again.
        if (!TextUtils.isEmpty(uploadFaceStatus)) {
            FrescoUtils.loadImage(uploadFaceStatus, iv_id_card_font)
        }
        if (!TextUtils.isEmpty(uploadFaceBackStatus)) {
            FrescoUtils.loadImage(uploadFaceBackStatus, iv_id_card_back)
        }
        if (!TextUtils.isEmpty(uploadBankStatus)) {
            FrescoUtils.loadImage(uploadBankStatus, iv_id_card_head)
        }
        if (!TextUtils.isEmpty(uploadFrontBankCardStatus)) {
            FrescoUtils.loadImage(uploadFrontBankCardStatus, iv_bank_card_back)
        }
        // A pending path means an image was taken but never confirmed as uploaded, since
        // uploadSuccess clears it. The upload is repeated, and mCurrNameType restored above
        // decides the slot.
        if (!TextUtils.isEmpty(mCurrImagePath)) {
            mPresenter?.upload()
        }
    }

    /**
     * 选择照片类型Dialog确认按钮监听
     * 相册选择
     */
    override fun chooseTopItem() {
        // Album choice from the bank-card dialog. Its result arrives as
        // PhotoUtils.REQUEST_CODE_ALBUM and then goes through recognition.
        RxPermissions(this)
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe { aBoolean -> PhotoUtils.openAlbum(this@RealNamePhotoActivity) }
    }

    /**
     * 拍照
     */
    override fun chooseCenterItem() {
        // Camera choice. The uri that openCamera returns is kept in uri for the
        // PhotoUtils.REQUEST_CODE_CAMERA result.
        RxPermissions(this)
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe { aBoolean -> this@RealNamePhotoActivity.uri = PhotoUtils.openCamera(this@RealNamePhotoActivity, null, "pic") }
    }


}
