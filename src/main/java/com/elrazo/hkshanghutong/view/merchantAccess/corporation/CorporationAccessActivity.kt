/*
 * Collects a corporate merchant's onboarding data and submits it through
 * CorporationAccessPresenter: business licence details, legal person identity, settlement account
 * and bank, business address, industry, and up to ten photos. The activity acts as the contract
 * View, so the presenter pulls every value back through the getters below; text comes live from
 * the views, and codes come from state fields that picker screens fill via EventBus events in
 * receiveEvent. Startup asks for merchant status, and any status other than "0" loads existing
 * merchant info, which prefills identity fields and photo paths. A photo flows from a tile click
 * that sets mCurrNameType and uploadPicNameType, to a gallery or camera choice through TakePhoto,
 * to presenter upload, and finally to uploadSuccess, which stores the server path. Baidu OCR fills
 * either the card number or the licence fields.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.corporation

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.TextView

import cn.forward.androids.utils.LogUtil

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.baidu.ocr.sdk.model.ResponseResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.common.EnterpriseCode
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccessResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.model.event.IndustryEvent
import com.elrazo.hkshanghutong.utils.FastJsonUtils
import com.elrazo.hkshanghutong.utils.FileUtil
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.KeyBoardUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import kotlinx.android.synthetic.main.merchant_activity_individual_access.*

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
 * Each picker screen (address, industry, bank, branch) answers through receiveEvent rather than
 * onActivityResult, so the order of selections matters: the branch picker needs the opening region
 * and bank code first.
 */
class CorporationAccessActivity : BackBaseActivity<CorporationAccessContract.View, CorporationAccessPresenter>(), CorporationAccessContract.View, ChoiceDialog.ChooseItemListener {

    /**
     * Codes for the business address, filled from an AddrAreaEvent only while accountOpening is
     * false; the open* fields below take the same event when it is true.
     */
    private var province = ""
    private var cit = ""
    private var area = ""
    private var openProvince = ""
    private var openCit = ""
    private var openArea = ""

    /**
     * Both address rows open the same area screen and receive the same event code 1000002, so this
     * flag, set just before navigating, decides which field set the result overwrites.
     */
    private var accountOpening: Boolean = false

    /**
     * True while a card-type lookup triggered by the card number is pending; QueryCardTypeSuccess
     * copies the bank only when it is true and then resets it, so a second response for the same
     * lookup changes nothing.
     */
    private var isInputCardNo = false


    /**
     * Bank values come either from the card-type lookup or from a BankBranchEvent; subCode and
     * subName are cleared whenever the opening region is picked again.
     */
    private var bankCode = ""
    private var bankName = ""
    private var subCode = ""
    private var subName = ""

    //实名状态
    private var mRealNameStatus: String? = ""
    //账户号
    private var mAaccountNo = ""

    /**
     * Card type "1" is rejected with a toast and the bank label is blanked; any other type fills
     * bankCode, bankName and the label, but only when the lookup was started from the typed card
     * number.
     */
    override fun QueryCardTypeSuccess(info: BankResponse.BankInfo) {
        if (info.bankCardType != "1") {
            if (isInputCardNo) {
                bankCode = info.bankCode.toString()
                bankName = info.bankName.toString()
                mBankPrivateLegal.text = info.bankName
                isInputCardNo = false
            }
        } else {
            showToast("请使用银联标准储蓄卡")
            mBankPrivateLegal.text = ""
        }
    }


    /**
     * Clearing all three values keeps a bank from an earlier lookup from being submitted alongside
     * a card number that failed lookup.
     */
    override fun QueryCardTypeFail(info: BankResponse.BankInfo) {
        bankCode = ""
        bankName = ""
        mBankPrivateLegal.text = ""
    }

    /**
     * Read by the presenter when it saves an OCR outcome; the value is the BUS_CODE string taken
     * from the incoming bundle in initData and may be null.
     */
    override fun getChannelBusCode(): String? = channelBusCode

    /**
     * "1" after a bank card scan is started, "2" after a licence scan, and empty before any scan.
     */
    override fun getOcrType(): String = ocrType

    override fun getOcrStatus(): String = ocrStatus

    override fun saveOcrResultSuccess(info: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        LogUtils.d("saveOcrResultSuccess:", info.msg.toString())
    }

    override fun saveOcrResultFail(info: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        showToast(info.msg)
    }

    /**
     * Puts title type "3" into the delivery bundle before it is handed to the result screen, then
     * broadcasts a refresh event with code 1000025 and finishes, so Back does not reopen the
     * submitted form.
     */
    override fun onMerchantAccesSuccess(info: CompanyAccessResponse.CompanyAccessResponseInfo) {
        //入网提交成功,跳转结果页
        getMDeliveryData()?.putString("MERCHANT_IN_NEW_TITLE_TYPE", "3")
        NavigationManager.goToMerchantInNetResultActivity(this, getMDeliveryData())
        sendRefreshViewEvent(1000025)
        finish()
    }

    override fun onMerchantAccesFail(msg: String?) {
        showToast(msg)
    }

    /**
     * All the text getters read the view at call time, so the presenter always sees the latest
     * edits; nothing is trimmed here.
     */
    override fun getCustName(): String = mName.text.toString()

    override fun getOrganizCode(): String = mLicenceNum.text.toString()

    override fun getBusiStime(): String = mLicenceStartTime.text.toString()

    override fun getBusiEtime(): String = mLicenceEndTime.text.toString()

    /**
     * Returns the icode from the last IndustryEvent, not its mccType; it stays empty until an
     * industry is chosen.
     */
    override fun getBusiMccCode(): String = industrye_code

    override fun getProvince(): String = province

    override fun getCity(): String = cit

    override fun getArea(): String = area

    override fun getOfficeAddr(): String = mAddress.text.toString()

    /**
     * After a prefill these two return the masked strings written by
     * onCompanyAccountRealNameSuccess, not the raw name and ID number.
     */
    override fun getrealName(): String = mLegalName.text.toString()

    override fun getCerNbr(): String = mIdentityNumber.text.toString()

    override fun getcertStime(): String = mLegalStartTime.text.toString()

    override fun getcertEtime(): String = mLegalEndTime.text.toString()

    /**
     * The settlement account comes from the card number field; mAaccountNo, set during prefill, is
     * not what is returned here.
     */
    override fun getAccountNo(): String = mSettlCard.text.toString()

    override fun getAccountName(): String = mAccountName.text.toString()

    override fun getRegisteredCapital(): String = mRegisteredCapital.text.toString()

    override fun getOpenProvince(): String = openProvince

    override fun getOpenCity(): String = openCit

    override fun getOpenCounty(): String = openArea

    override fun getBankCode(): String = bankCode

    override fun getBankName(): String = bankName

    override fun getSubCode(): String = subCode

    override fun getSubName(): String = subName

    /**
     * Each upload getter returns a server file path, set either by uploadSuccess or by the
     * prefill, or an empty string when neither has happened.
     */
    override fun getUploadFaceStatus(): String = uploadFaceStatus

    override fun getUploadFaceBackStatus(): String = uploadFaceBackStatus

    override fun getUploadBankStatus(): String = uploadBankStatus

    override fun getUploadFrontBankCardStatus(): String = uploadFrontBankCardStatus

    override fun getUploadReverseBankCardStatus(): String = uploadReverseBankCardStatus

    override fun getUpbusiLicPho(): String = upbusiLicphoStatus

    override fun getUpbusiLicHoldPho(): String = upbusiLicHoldPhoStatus

    override fun getUploadSdvDoorStatus(): String = uploadSdvDoorStatus

    override fun getUploadBusinessPremisesStatus(): String = uploadBusinessPremisesStatus

    /**
     * Type tag for the photo currently being uploaded, set together with mCurrNameType by the tile
     * click.
     */
    override fun getUploadPicNameType(): String = uploadPicNameType

    //当前图片路径
    private var mCurrImagePath: String? = null

    //图片名称
    private var mCurrNameType: String? = null

    //身份证正面
    private var uploadFaceStatus = ""

    //身份证反面
    private var uploadFaceBackStatus = ""

    //手持身份证照
    private var uploadBankStatus = ""

    //开户许可证
    private var uploadFrontBankCardStatus = ""

    //银行卡反面
    private var uploadReverseBankCardStatus = ""

    //店门头照片
    private var uploadSdvDoorStatus = ""

    //营业场所照片
    private var uploadBusinessPremisesStatus = ""

    //营业执照照片
    private var upbusiLicphoStatus = ""

    //持证营业执照照片
    private var upbusiLicHoldPhoStatus = ""

    //收款台
    private var uploadBusinessCashierPhoStatus = ""

    //其他资质
    private var uploadBusinessOtherPhoStatus = ""

    //图片类型
    private var uploadPicNameType = ""

    /**
     * Local path of the last photo taken or picked; upload reads it, and uploadSuccess uses it for
     * the preview.
     */
    override fun getCurrImagePath(): String? = mCurrImagePath

    override fun getUploadBusinessCashierPhoStatus(): String = uploadBusinessCashierPhoStatus

    override fun getUploadBusinessOtherPhoStatus(): String = uploadBusinessOtherPhoStatus

    /**
     * A null result becomes an empty path, but upload is still requested, so a missing image
     * reaches the presenter as "".
     */
    override fun takeSuccess(result: TResult?) {
        mCurrImagePath = result?.image?.originalPath ?: ""
        mPresenter?.upload()
    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)
    }

    /**
     * Cancelling leaves the previous photo and its stored path untouched.
     */
    override fun takeCancel() {
    }

    private var takePhoto: TakePhoto? = null
    private var invokeParam: InvokeParam? = null

    /**
     * Called by the TakePhoto proxy before each operation; a WAIT result keeps the parameters so
     * onRequestPermissionsResult can resume the operation once the user answers.
     */
    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    /**
     * Passes the grant result on to PermissionManager together with the stored invokeParam, which
     * resumes or fails the waiting TakePhoto call.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    /**
     * mCurrNameType, set by the last tile click, chooses which path field and preview receive the
     * result; when it is null nothing is stored. The preview shows the local file, so no download
     * is needed.
     */
    override fun uploadSuccess(info: UploadPicResponse.UploadPicInfo) {
        mCurrNameType?.let {
            when (mCurrNameType) {
                "身份证正面" -> {
                    uploadFaceStatus = info.filePath ?: ""
                    FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceFront)
                }
                "身份证反面" -> {
                    uploadFaceBackStatus = info.filePath ?: ""
                    FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceBack)
                }
                "手持身份证照" -> {
                    uploadBankStatus = info.filePath ?: ""
                    FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvBank)
                }
                "开户许可证" -> {
                    uploadFrontBankCardStatus = info.filePath ?: ""
                    FrescoUtils.loadLocalImage(mCurrImagePath!!, mFrontOfBankCardIm)
                }
                "营业执照" -> {
                    upbusiLicphoStatus = info.filePath ?: ""
                    FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvLicencePic)
                }
                "营业场所" -> {
                    uploadBusinessPremisesStatus = info.filePath ?: ""
                    FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvPlace)
                }
                "手持营业执照" -> {
                    upbusiLicHoldPhoStatus = info.filePath ?: ""
                    FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvHandLicencePic)
                }
                "门头照" -> {
                    uploadSdvDoorStatus = info.filePath ?: ""
                    FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvDoor)
                }
                "收款台" -> {
                    uploadBusinessCashierPhoStatus = info.filePath ?: ""
                    FrescoUtils.loadLocalImage(mCurrImagePath!!, mCashRegister)
                }
                "其他资质" -> {
                    uploadBusinessOtherPhoStatus = info.filePath ?: ""
                    FrescoUtils.loadLocalImage(mCurrImagePath!!, mOtherQualifications)
                }
            }
        }
    }

    override fun uploadFail(info: UploadPicResponse.UploadPicInfo) {
        showToast(info.msg)
    }

    /**
     * Gallery pick; the result comes back through onActivityResult into TakePhoto and then to
     * takeSuccess.
     */
    override fun chooseTopItem() {
        getTakePhoto()?.onPickFromGallery()

    }

    /**
     * The capture starts in the subscriber once the permission request completes and writes to a
     * fresh file from getImageCropUri.
     */
    override fun chooseCenterItem() {
        RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    getTakePhoto()?.onPickFromCapture(getImageCropUri())
                }
    }

    //获取拍照工具并开启压缩
    private fun getTakePhoto(): TakePhoto? {

        // The proxy is built once and reused; binding through TakePhotoInvocationHandler sends
        // each call through invoke for the permission check.
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this)
                    .bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        // Compression is set again on every call: at most 100 * 1024 = 102400 bytes and 800
        // pixels.
        val mConfig = CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create()
        takePhoto!!.onEnableCompress(mConfig, false)

        return takePhoto
    }


    //图片拍摄路径
    private fun getImageCropUri(): Uri {
        // The file is named after the current time in milliseconds, so each capture gets a new
        // name under temp on external storage.
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        // The parent folder is created first, because the camera cannot write into a folder that
        // does not exist.
        if (!file.parentFile.exists()) file.parentFile.mkdirs()
        return Uri.fromFile(file)

    }


    /**
     * Prefills from an existing record: the name and ID number are masked by StringUtils before
     * display, and every photo preview loads from its server path.
     */
    override fun onCompanyAccountRealNameSuccess(info: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        mLegalName.setText(StringUtils.nameDesensitization(info.realName))
        mIdentityNumber.setText(StringUtils.custNoDesensitization(info.certNo))
        mAaccountNo = info.accountNo
        //法人身份证正面
        FrescoUtils.loadImage(info.certFace ?: "", mSdvFaceFront)
        //法人身份证反面
        FrescoUtils.loadImage(info.certBack
                ?: "", mSdvFaceBack)
        //法人手持身份证照
        FrescoUtils.loadImage(info.certBody
                ?: "", mSdvBank)
        //开户许可证
        FrescoUtils.loadImage(info.bankImg
                ?: "", mFrontOfBankCardIm)
        //营业场所照片
        FrescoUtils.loadImage(info.busiPlacePho
                ?: "", mSdvPlace)
        //营业执照照片
        FrescoUtils.loadImage(info.busiLicPho
                ?: "", mSdvLicencePic)
        //手持营业执照照片
        FrescoUtils.loadImage(info.busiLicHoldPho
                ?: "", mSdvHandLicencePic)
        //门头照
        FrescoUtils.loadImage(info.busiDoorPho
                ?: "", mSdvDoor)
        //收款台
        FrescoUtils.loadImage(info.busiCashierPho
                ?: "", mCashRegister)
        //其他资质
        FrescoUtils.loadImage(info.busiOtherPho
                ?: "", mOtherQualifications)


        // Copying the server paths into the upload fields makes prefilled photos count as
        // uploaded, so a submit without retaking them still sends them; bankImgBack is stored even
        // though it has no preview.
        uploadFaceStatus = info.certFace ?: ""
        uploadFaceBackStatus = info.certBack ?: ""
        uploadBankStatus = info.certBody ?: ""
        uploadFrontBankCardStatus = info.bankImg ?: ""
        uploadReverseBankCardStatus = info.bankImgBack ?: ""
        uploadBusinessPremisesStatus = info.busiPlacePho ?: ""
        upbusiLicphoStatus = info.busiLicPho ?: ""
        upbusiLicHoldPhoStatus = info.busiLicHoldPho ?: ""
        uploadSdvDoorStatus = info.busiDoorPho ?: ""
        uploadBusinessCashierPhoStatus = info.busiCashierPho ?: ""
        uploadBusinessOtherPhoStatus = info.busiOtherPho ?: ""
    }

    override fun onCompanyAccountRealNameFail(msg: String?) {
        showToast(msg)
    }


    /**
     * Status "0" only shows the message and stops; any other status is kept and triggers
     * getMerchantInfo, whose result reaches onCompanyAccountRealNameSuccess.
     */
    override fun onRealNameStatusSuccess(info: MerchantStatusResponse.MerchantStatusInfo) {
        if (info.status == "0") {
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
     * ocr
     */
    private var dialog: ProgressDialog? = null
    /**
     * These two codes separate the OCR camera launches in onActivityResult; any other request code
     * is treated as a TakePhoto result.
     */
    private val REQUEST_CODE_CAMERA = 102 // 银行卡
    private val REQUEST_CODE = 103    // 营业执照
    private var hasGotToken = false

    private var ocrType = ""
    /**
     * Starts at "2" and is set to "0" on a licence recognition result or "1" on failure, just
     * before saveOcrResult reads it.
     */
    private var ocrStatus = "2"

    private var channelBusCode: String? = ""

    /**
     * Each photo tile sets two values: the label, which uploadSuccess later uses as the key, and
     * the upload type. It then opens the same chooser with mode "0".
     */
    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            //身份证正面
            R.id.mUploadFaceFront -> {
                mCurrNameType = "身份证正面"
                uploadPicNameType = "cardPositivePhoto"
                ChoiceDialog.show(this, "0", this)

            }
            //身份证反面
            R.id.mUploadFaceBack -> {
                mCurrNameType = "身份证反面"
                uploadPicNameType = "cardNegativePhoto"
                ChoiceDialog.show(this, "0", this)

            }
            //手持身份证照
            R.id.mUploadBank -> {
                mCurrNameType = "手持身份证照"
                uploadPicNameType = "cardHandHoldPhoto"
                ChoiceDialog.show(this, "0", this)

            }
            //开户许可证
            R.id.mFrontOfBankCardLayout -> {
                mCurrNameType = "开户许可证"
                uploadPicNameType = "frontOfBankCardPhoto"
                ChoiceDialog.show(this, "0", this)
            }
            //营业执照
            R.id.mUploadLicencePic -> {
                mCurrNameType = "营业执照"
                uploadPicNameType = "uploadLicencePic"
                ChoiceDialog.show(this, "0", this)

            }
            //手持营业执照
            R.id.mUploadHandLicencePic -> {
                mCurrNameType = "手持营业执照"
                uploadPicNameType = "uploadHandLicencePic"
                ChoiceDialog.show(this, "0", this)
            }
            //门头照
            R.id.mUploadDoorPic -> {
                mCurrNameType = "门头照"
                uploadPicNameType = "doorHeadPhoto"
                ChoiceDialog.show(this, "0", this)

            }
            //营业场所
            R.id.mBusinessPremisesLayout -> {
                mCurrNameType = "营业场所"
                uploadPicNameType = "businessPremisesPhoto"
                ChoiceDialog.show(this, "0", this)
            }
            //收款台
            R.id.mCashRegisterRL -> {
                mCurrNameType = "收款台"
                uploadPicNameType = "busiCashierPho"
                ChoiceDialog.show(this, "0", this)
            }
            //其他资质
            R.id.mOtherQualificationsRL -> {
                mCurrNameType = "其他资质"
                uploadPicNameType = "busiOtherPho"
                ChoiceDialog.show(this, "0", this)

            }
            R.id.mLegalStartTime -> {
                KeyBoardUtils.hideKeyBord(v, this)
                PickerTimeUtils.show(this, v as TextView)
            }
            // Unlike the other three date fields, the legal person end date uses
            // ChoiceDialog.showDate instead of PickerTimeUtils.
            R.id.mLegalEndTime -> {
                KeyBoardUtils.hideKeyBord(v, this)
                ChoiceDialog.showDate(this, v as TextView)
            }
            R.id.mLicenceStartTime -> {
                //调用时间选择器
                KeyBoardUtils.hideKeyBord(v, this)
                PickerTimeUtils.show(this, v as TextView)
            }
            R.id.mLicenceEndTime -> {
                KeyBoardUtils.hideKeyBord(v, this)
                PickerTimeUtils.show(this, v as TextView)
            }
            // Submission is left to the presenter, which gathers every value through this class's
            // getters.
            R.id.mConfirm -> {
                mPresenter?.goMerchantAccess()
            }
            R.id.mBusinessAddress -> {
                //营业地址
                accountOpening = false
                // Both address rows send code "-1" to the area screen; only accountOpening tells
                // the returned event apart.
                getMDeliveryData()?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, getMDeliveryData())
            }

            R.id.mAddressPrivateLegal -> {
                //重新选择开户地区时清空已选支行
                subCode = ""
                subName = ""
                mSubbranchBankPrivateLegalTV.text = ""
                accountOpening = true
                getMDeliveryData()?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, getMDeliveryData())
            }

            //选择银行
            R.id.mBankPrivateLegal -> {
                // The bank list receives the business address city code cit, not the opening city,
                // along with card type "1".
                getMDeliveryData()?.putString("code", cit)
                getMDeliveryData()?.putString("CARD_TYPE", "1")
                NavigationManager.goToBankActivity(this, getMDeliveryData())
            }

            //开户许可证提示
            R.id.mQuestionMarkIV -> {
                showToast("开户许可证、印鉴卡、\n银行开户证明任意一个")
            }

            //选择银行支行
            R.id.mSubbranchBankPrivateLegalLL -> {
                // The branch list needs the opening region text and a bank code; it is given
                // openCit and the current bank, whose branch choice then returns as event 1000003.
                if (mAddressPrivateLegal.text.toString().isNotBlank()) {
                    if (TextUtils.isEmpty(bankCode)) {
                        showToast("请选择开户银行")
                    } else {
                        getMDeliveryData()?.putString("code", openCit)
                        getMDeliveryData()?.putString("bank_code", bankCode)
                        getMDeliveryData()?.putString("bank_name", bankName)
                        NavigationManager.goToBankBranchActivity(this, getMDeliveryData())
                    }
                } else {
                    showToast("请先选择开户地区！")
                }
            }
            //拍摄营业执照
            R.id.mBusinessLicense -> {
                // ocrType is set before the permission request, so the later saveOcrResult reports
                // the licence type whatever the scan's outcome.
                ocrType = "2"
                //获取相机权限
                RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe { enterpriseCamera(REQUEST_CODE) }
            }
            //拍摄银行卡
            R.id.mBankCardOCR -> {
                ocrType = "1"
                //获取相机权限
                RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe { enterpriseCamera(REQUEST_CODE_CAMERA) }
            }
            R.id.mBusinessScope -> {
                NavigationManager.goToIndustryActivity(this, getMDeliveryData())
            }
        }
    }


    /**
     * Both scan types write to the same FileUtil save file; the request code chooses the general
     * content type for a licence or the bank card type, and it is passed back as the request code.
     */
    private fun enterpriseCamera(type: Int) {
        val intent = Intent(this@CorporationAccessActivity, CameraActivity::class.java)
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(application).absolutePath)
        if (type == REQUEST_CODE) {
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL)
            startActivityForResult(intent, REQUEST_CODE)
        } else {
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD)
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        }
    }


    /**
     * Only RESULT_OK is handled; for OCR the path comes from FileUtil again rather than from the
     * intent, and the returned content type must match the request before recognition runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    val contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)
                    val filePath = FileUtil.getSaveFile(applicationContext).absolutePath
                    if (!TextUtils.isEmpty(contentType) && CameraActivity.CONTENT_TYPE_GENERAL == contentType) {
                        if (!TextUtils.isEmpty(filePath)) {
                            LogUtils.e("营业执照图片路径", filePath.toString())
                            recQyCard(filePath)
                        }
                    }
                }

            } else if (requestCode == REQUEST_CODE_CAMERA) {
                if (data != null) {
                    val contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)
                    val filePath = FileUtil.getSaveFile(applicationContext).absolutePath
                    if (!TextUtils.isEmpty(contentType) && CameraActivity.CONTENT_TYPE_BANK_CARD == contentType) {
                        if (!TextUtils.isEmpty(filePath)) {
                            LogUtil.e(filePath)
                            recCreditCard(filePath)
                        }
                    }
                }
            } else {
                // Any exception from TakePhoto processing is turned into the image-too-large toast
                // instead of crashing.
                try {
                    getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
                } catch (e: Exception) {
                    showToast("图片过大，请重新选择图片")

                }

            }
        }


    }

    /**
     * Nothing happens if the saved file is missing; the spinner is shown only while the activity
     * is not finishing.
     */
    private fun recCreditCard(filePath: String) {
        if (File(filePath).exists()) {
            val param = BankCardParams()
            param.setImageFile(File(filePath))
            if (!isFinishing) {
                dialog = ProgressDialog(this)
                dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog?.setCanceledOnTouchOutside(false)
                dialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                dialog?.setMessage("正在识别")
                dialog?.show()
            }


            OCR.getInstance(this).recognizeBankCard(param, object : OnResultListener<BankCardResult> {
                override fun onResult(result: BankCardResult?) {
                    if (dialog != null && dialog?.isShowing!!) {
                        dialog?.dismiss()
                    }
                    if (result != null && !TextUtils.isEmpty(result.bankCardNumber)) {
                        // Whitespace is removed, so "6222 0210 0000 1234" becomes
                        // "6222021000001234"; setting the text runs the TextWatcher, which starts
                        // a card-type lookup once 16 or more characters are present.
                        mSettlCard.setText(result.bankCardNumber.replace("\\s".toRegex(), ""))
                    }
                }

                override fun onError(error: OCRError) {
                    if (dialog != null && dialog?.isShowing!!) {
                        dialog?.dismiss()
                    }
                    LogUtil.e("onError: " + error.errorCode)
                    LogUtil.e("onError: " + error.message)
                    // Error codes 429 and 510 get a request for manual entry; every other error
                    // gets a retry toast.
                    if (error.errorCode == 429 || error.errorCode == 510) {
                        showToast("识别次数限制，请手动录入")
                    } else {
                        showToast("识别失败，请重新尝试")
                    }
                }
            })
        }
    }


    private fun recQyCard(filePath: String?) {
        // Licence recognition only shows the failure toast until hasGotToken is true.
        if (!hasGotToken) {
            showToast("识别失败，请重新尝试")
            return
        }
        if (File(filePath).exists()) {
            if (!isFinishing) {
                dialog = ProgressDialog(this)
                dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog?.setCanceledOnTouchOutside(false)
                dialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                dialog?.setMessage("正在识别")
                dialog?.show()
            }

            val param = OcrRequestParams()
            param.setImageFile(File(filePath))
            // 开启方向判断
            param.putParam("detect_direction", true)

            // Each outcome is reported through saveOcrResult, which reads ocrType and ocrStatus
            // from the getters, so ocrStatus has to be set before that call.
            OCR.getInstance(this).recognizeBusinessLicense(param, object : OnResultListener<OcrResponseResult> {
                override fun onResult(result: OcrResponseResult?) {
                    LogUtils.d("result: ", result.toString())
                    if (dialog != null && dialog?.isShowing!!) {
                        dialog?.dismiss()
                    }
                    if (result != null) {
                        //解析保存成功后，通知后台识别成功
                        setResult(result)
                        ocrStatus = "0"
                        mPresenter?.saveOcrResult()
                    } else {
                        showToast("识别失败，请重新尝试")
                        //解析保存失败后，通知后台识别失败
                        ocrStatus = "1"
                        mPresenter?.saveOcrResult()
                    }
                }

                override fun onError(error: OCRError) {
                    if (dialog != null && dialog?.isShowing!!) {
                        dialog?.dismiss()
                    }
                    //解析保存失败后，通知后台识别失败
                    ocrStatus = "1"
                    mPresenter?.saveOcrResult()
                    LogUtils.e("onError: ", error.errorCode.toString())
                    LogUtils.e("onError: ", error.message.toString())
                    if (error.errorCode == 429 || error.errorCode == 510) {
                        showToast("识别次数限制，请手动录入")
                    } else {
                        showToast("识别失败，请重新尝试")
                    }
                }
            })
        }
    }


    /**
     * Maps four recognised licence fields into the form; the dates turn from X年Y月Z日 into X-Y-Z,
     * and text without those characters passes through unchanged.
     */
    fun setResult(result: ResponseResult) {
        //解析接口返回的json数据
        val enterpriseCode = FastJsonUtils.parseObject(result.jsonRes, EnterpriseCode::class.java)
        mLicenceNum.setText(enterpriseCode.words_result.get社会信用代码().words)
        mName.setText(enterpriseCode.words_result.get单位名称().words)
        var startDate = enterpriseCode.words_result.get成立日期().words
        startDate = startDate.replace("年", "-")
        startDate = startDate.replace("月", "-")
        startDate = startDate.replace("日", "")
        mLicenceStartTime.text=startDate
        var endDate = enterpriseCode.words_result.get有效期().words
        endDate = endDate.replace("年", "-")
        endDate = endDate.replace("月", "-")
        endDate = endDate.replace("日", "")
        mLicenceEndTime.text=endDate
    }

    /**
     * BUS_CODE from the received bundle is later read by getChannelBusCode; it is null if the
     * bundle or key is missing.
     */
    override fun initData() {
        super.initData()

        channelBusCode = getMReceiverData()?.getString("BUS_CODE")
    }


    /**
     * The merchant status request starts the prefill chain; the card-type lookup runs only if the
     * card field already has text at this point.
     */
    override fun initView() {
        super.initView()
        setActionBarCommonTitle("企业商户")
        //返回键监听
        mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        mPresenter?.getMerchantStatus()




        //获取银行卡卡类别
        if (!mSettlCard.text.isNullOrBlank()) {
            mPresenter?.getQueryCardType()
            isInputCardNo = true
        }
    }

    /**
     * Every clickable view routes to onMultiClick through this activity as its click listener.
     */
    override fun initListener() {
        super.initListener()
        mBusinessLicense.setOnClickListener(this)
        mBankCardOCR.setOnClickListener(this)
        mLegalStartTime.setOnClickListener(this)
        mLegalEndTime.setOnClickListener(this)
        mLicenceStartTime.setOnClickListener(this)
        mLicenceEndTime.setOnClickListener(this)
        mBusinessScope.setOnClickListener(this)
        mBusinessAddress.setOnClickListener(this)
        mAddressPrivateLegal.setOnClickListener(this)
        mBankPrivateLegal.setOnClickListener(this)
        mSubbranchBankPrivateLegalLL.setOnClickListener(this)
        mUploadFaceFront.setOnClickListener(this)
        mUploadFaceBack.setOnClickListener(this)
        mUploadBank.setOnClickListener(this)
        mFrontOfBankCardLayout.setOnClickListener(this)
        mUploadLicencePic.setOnClickListener(this)
        mUploadHandLicencePic.setOnClickListener(this)
        mUploadDoorPic.setOnClickListener(this)
        mBusinessPremisesLayout.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        mQuestionMarkIV.setOnClickListener(this)
        mCashRegisterRL.setOnClickListener(this)
        mOtherQualificationsRL.setOnClickListener(this)
        // From two characters on, each edit checks the number with is62CardNo and warns; from 16
        // characters on, each edit sends another lookup, so typing a 19-digit number sends four
        // lookups, at 16, 17, 18 and 19.
        mSettlCard.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) {
                    if (s!!.length >= 2) {
                        if (!StringUtils.is62CardNo(mSettlCard.text.toString())) {
                            showToast("请使用银联标准储蓄卡")
                        }
                    }
                    if (s.length >= 16) {
                        //获取银行卡卡类别
                        mPresenter?.getQueryCardType()
                        isInputCardNo = true
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }


    /**
     * The OCR instance is released when the screen is destroyed, and any exception during release
     * is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            OCR.getInstance(this)?.let {
                it.release()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 行业
     */
    private var industry_customCode: String = ""
    /**
     * Only this industry value is returned to the presenter (via getBusiMccCode); the custom code
     * and mccType are stored but not read here.
     */
    private var industrye_code: String = ""

    private var industry_mccType: String = ""

    override fun getChildPresent(): CorporationAccessPresenter = CorporationAccessPresenter()

    override fun getLayoutID() = R.layout.merchant_activity_individual_access

    /**
     * Registering for events is what lets receiveEvent get results back from the picker screens.
     */
    override fun isRegisterEventBus() = true

    /**
     * Event codes pick the cast: 1000002 is an address, 1000013 is an industry, and 1000003 is a
     * bank branch; a branch event overwrites any bank found by card lookup and falls back to ""
     * for null fields.
     */
    override fun receiveEvent(event: BaseEvent) {
        if (event.code == 1000002) {
            event as AddrAreaEvent
            if (!accountOpening) {
                mBusinessAddress.text = event.provinceName + event.cityName + event.countryName
                province = event.provinceCode
                cit = event.cityCode
                area = event.countryCode
            } else {
                mAddressPrivateLegal.text = event.provinceName + event.cityName + event.countryName
                openProvince = event.provinceCode
                openCit = event.cityCode
                openArea = event.countryCode
            }
        }
        if (event.code == 1000013) {
            event as IndustryEvent
            industry_mccType = event.mccType
            industry_customCode = event.customCode
            industrye_code = event.icode
            mBusinessScope.setText(event.name)
        }

        if (event.code == 1000003) {
            event as BankBranchEvent
            bankCode = event.bankCode ?: ""
            bankName = event.bankName ?: ""
            subCode = event.subCode ?: ""
            subName = event.subName ?: ""
            mBankPrivateLegal.text = event.bankName
            mSubbranchBankPrivateLegalTV.text = event.subName
        }
    }

    /**
     * Builds a CashAccountEvent with the given code and refresh set, then broadcasts it through
     * sendEvent.
     */
    private fun sendRefreshViewEvent(cashAccountRefreshCode: Int) {
        val event = CashAccountEvent()
        event.code = cashAccountRefreshCode
        event.setRefresh(true)
        sendEvent(event)
    }
}
