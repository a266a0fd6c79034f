/*
 * Drives a form for re-submitting an existing enterprise merchant's basic details: it loads the
 * merchant's stored record, lets the user edit text fields, pick dictionary values, dates, an
 * address and an industry, and replace any of seven photos, then packs everything into a
 * BusinessMerchantInfo for the next screen. The presenter does the network work and calls back
 * into this view; it reads the form through the getter methods and the upload state fields. Each
 * photo upload is a chain: a button click sets mCurrNameType and uploadPicNameType, ChoiceDialog
 * picks gallery or camera, TakePhoto returns a path to takeSuccess, and the presenter's upload
 * answer lands in uploadSuccess. Address and industry choices come back from other activities as
 * EventBus events handled in receiveEvent.
 */
package com.elrazo.hkshanghutong.view.report.activity.businessSecond.basic

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.dialog.SearchDicDialog
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.BusinessMerchantInfo
import com.elrazo.hkshanghutong.model.data.report.MerInFoToAppResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.IndustryEvent
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.KeyBoardUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.utils.SPUtils

import java.io.File

import kotlinx.android.synthetic.main.report_activity_basic_business.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

/**
 * Acts as the presenter's view, as the listener for the gallery/camera choice dialog and the
 * dictionary dialog, and, through methods such as takeSuccess and invoke, as the receiver of
 * TakePhoto results and permission checks.
 */
class BasiceBusinessSecondActivity : BackBaseActivity<BasiceBusinessSecondContract.View, BasiceBusinessSecondPresenter>(), BasiceBusinessSecondContract.View, ChoiceDialog.ChooseItemListener,
    SearchDicDialog.SearchDicListener {


    private var comeSource: String? = null
    /**
     * Record loaded in getMerInFoToAppSuccess; it is forwarded unchanged to the next screen beside
     * the edited data.
     */
    private var mMerInFoToAppItemInfo: MerInFoToAppResponse.MerInFoToAppItemInfo? = null
    /**
     * Created lazily by getTakePhoto; use that method rather than this field so the instance
     * exists and compression is configured.
     */
    private var takePhoto: TakePhoto? = null
    /**
     * Kept only while a permission request is pending, so onRequestPermissionsResult can resume
     * the TakePhoto call that asked for it.
     */
    private var invokeParam: InvokeParam? = null
    /**
     * Region codes from the last address event; they stay empty until an address is picked, and
     * nextProduct sends them as they are.
     */
    private var province: String = ""
    private var cit: String = ""
    private var area: String = ""
    private var bankCode: String = ""
    private var subCode: String = ""
    private var bankName: String = ""
    /**
     * Each upload status holds the server path of one photo: first the path from the loaded
     * record, then the filePath returned by a new upload. An empty string means there is no image
     * for that slot.
     */
    private var uploadFaceStatus: String = ""
    private var uploadFaceBackStatus: String = ""
    private var uploadLicencePicStatus: String = ""
    private var uploadHandLicencePicStatus: String = ""
    private var uploadPlaceStatus: String = ""
    private var uploadDoorStatus: String = ""
    private var uploadSalesStatus: String = ""
    /**
     * Set by a click before searchDic is called; the presenter reads it through getSearchDicType,
     * and searchDicSuccess uses it to choose the dialog title.
     */
    private var mSearchDicType: String = ""
    private var mTitleTheme: String = ""
    /**
     * Upload field key such as imgCardPositive, which the presenter reads through
     * uploadPicNameType() for the image it uploads next.
     */
    private var uploadPicNameType: String = ""
    /**
     * Dictionary value for merc_type. It stays empty until the user picks an item, because the
     * loaded record does not set it.
     */
    private var mLicenceTypeValue: String = ""
    /**
     * Starts as "N" so a form sent without a choice still carries a value; picking an item with a
     * null value stores an empty string.
     */
    private var mAuthTransValue: String = "N"
    /**
     * Label of the photo slot being replaced; uploadSuccess matches on it to know which status
     * field and image view to update.
     */
    private var mCurrNameType: String? = null
    /**
     * Local path of the last picked or captured image; set in takeSuccess before the upload
     * starts, and read back in uploadSuccess for the preview.
     */
    private var mCurrImagePath: String? = null
    private var industryCode: String = ""
    private var industry_customCode: String = ""
    private var industrye_code: String = ""
    private var industry_mccType: String = ""

    /**
     * Fills the form from the stored record. The photo status fields take the record's server
     * paths, so photos the user does not replace are still sent by nextProduct.
     */
    override fun getMerInFoToAppSuccess(itemInfo: MerInFoToAppResponse.MerInFoToAppItemInfo) {
        mMerInFoToAppItemInfo = itemInfo
        mName.setText(itemInfo.mercName)
        mLicenceNum.setText(itemInfo.busLicenseNo)
        mLicenceStartTime.setText(itemInfo.busLicenseValidityPeroidBegin)
        // "00000000" and "20991231" both appear as the 长期 label. nextProduct turns that label back
        // into "00000000", so a stored "20991231" goes out as "00000000".
        if (itemInfo.busLicenseValidityPeroid == "00000000" || itemInfo.busLicenseValidityPeroid == "20991231") {
            mLicenceEndTime.text = "长期"
        } else {
            mLicenceEndTime.text = itemInfo.busLicenseValidityPeroid
        }
        mAddress.setText(itemInfo.addrDetail)
        mLegalName.setText(itemInfo.legalPerson)
        mLegalPhone.setText(itemInfo.legalPhone)
        mLegalIdNum.setText(itemInfo.idCardNum)
        mLegalStartTime.text = itemInfo.idCardValidityPeroidBegin
        if (itemInfo.idCardValidityPeroid == "00000000" || itemInfo.idCardValidityPeroid == "20991231") {
            mLegalEndTime.text = "长期"
        } else {
            // The ID expiry may already hold the label text itself; this branch shows it the same
            // way as the two date markers.
            if (itemInfo.idCardValidityPeroid.toString() == "长期") {
                mLegalEndTime.text = "长期"
            } else {
                mLegalEndTime.text = itemInfo.idCardValidityPeroid
            }
        }
        mConcatPerson.setText(itemInfo.linkPerson)
        mPhone.setText(itemInfo.linkPhone)
        // A null image path becomes "", both for the status field and for the Fresco load.
        uploadFaceStatus = itemInfo.imgCardPositive ?: ""
        FrescoUtils.loadImage(itemInfo.imgCardPositive
                ?: "", mSdvFaceFront)
        uploadFaceBackStatus = itemInfo.imgCardBack ?: ""
        FrescoUtils.loadImage(itemInfo.imgCardBack
                ?: "", mSdvFaceBack)
        uploadLicencePicStatus = itemInfo.imgBuslicense ?: ""
        FrescoUtils.loadImage(itemInfo.imgBuslicense
                ?: "", mSdvLicencePic)
        uploadHandLicencePicStatus = itemInfo.imgHandBusiness ?: ""
        FrescoUtils.loadImage(itemInfo.imgHandBusiness
                ?: "", mSdvHandLicencePic)
        uploadPlaceStatus = itemInfo.imgBusinessPlace ?: ""
        FrescoUtils.loadImage(itemInfo.imgBusinessPlace
                ?: "", mSdvPlace)
        uploadDoorStatus = itemInfo.imgDoorPhoto ?: ""
        FrescoUtils.loadImage(itemInfo.imgDoorPhoto
                ?: "", mSdvDoor)
        uploadSalesStatus = itemInfo.imgHandGroup ?: ""
        FrescoUtils.loadImage(itemInfo.imgHandGroup
                ?: "", mSdvSales)
    }

    override fun getMerInFoToAppFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Called by the presenter after the Confirm click. It builds the request from the current view
     * text and state fields, not from mMerInFoToAppItemInfo, so anything the user never touched
     * comes from what getMerInFoToAppSuccess put on screen.
     */
    override fun nextProduct() {
        val businessMerchantInfo = BusinessMerchantInfo()
        businessMerchantInfo.mercName = getName()
        businessMerchantInfo.mercType = mLicenceTypeValue
        businessMerchantInfo.busLicenseNo = getLicenceNum()
        businessMerchantInfo.busLicenseValidityPeroidBegin = getLicenceStartTime()
        // Fixed flags and document types: every request is marked non-discount, non-standard, with
        // ID card documents.
        businessMerchantInfo.isDiscountMerc = "N"
        businessMerchantInfo.isStandardMerc = "N"
        businessMerchantInfo.bankcardPhone = getLegalPhone()
        businessMerchantInfo.docType = "ID_CARD"
        businessMerchantInfo.bankcardDocType = "ID_CARD"
        // Maps the long-term label back to the stored marker; a date such as 20251231 passes
        // through unchanged.
        if (getLicenceEndTime() == "长期") {
            businessMerchantInfo.busLicenseValidityPeroid = "00000000"
        } else {
            businessMerchantInfo.busLicenseValidityPeroid = getLicenceEndTime()
        }
        // Industry values stay empty unless an industry event arrived in receiveEvent during this
        // screen's life.
        businessMerchantInfo.bizScope = industry_mccType
        businessMerchantInfo.mcc = industrye_code
        businessMerchantInfo.customMccType = industry_customCode
        businessMerchantInfo.provCode = province
        businessMerchantInfo.cityCode = cit
        businessMerchantInfo.areaCode = area
        businessMerchantInfo.addrDetail = getAddress()
        businessMerchantInfo.isSupportAuthorize = mAuthTransValue
        // The sale id comes from the saved login info; if there is no saved user, it is null.
        businessMerchantInfo.saleId = SPUtils.getUserInfo()?.masterName
        businessMerchantInfo.legalPerson = getLegalName()
        businessMerchantInfo.legalPhone = getLegalPhone()
        businessMerchantInfo.idCardNum = getLegalID()
        businessMerchantInfo.idCardValidityPeroidBegin = getLegalStartTime()
        // The bank card holder fields copy the legal person's ID number, start date and expiry, so
        // the two sets always match.
        businessMerchantInfo.bankcardIdCardValidityPeroidBegin = getLegalStartTime()
        businessMerchantInfo.bankcardIdCardNum = getLegalID()
        if (getLegalEndTime() == "长期") {
            businessMerchantInfo.idCardValidityPeroid = "00000000"
            businessMerchantInfo.bankcardIdCardValidityPeroid = "00000000"
        } else {
            businessMerchantInfo.idCardValidityPeroid = getLegalEndTime()
            businessMerchantInfo.bankcardIdCardValidityPeroid = getLegalEndTime()
        }
        businessMerchantInfo.linkPerson = getContact()
        // The contact person fills both linkPerson and realName, and the contact phone fills both
        // userName and linkPhone.
        businessMerchantInfo.userName = getPhone()
        businessMerchantInfo.realName = getContact()
        businessMerchantInfo.linkPhone = getPhone()
        businessMerchantInfo.imgCardPositive = getUploadFaceStatus()
        businessMerchantInfo.imgCardBack = getUploadFaceBackStatus()
        businessMerchantInfo.imgBuslicense = getUploadLicencePicStatus()
        businessMerchantInfo.imgHandBusiness = getUploadHandLicencePicStatus()
        businessMerchantInfo.imgBusinessPlace = getUploadPlaceStatus()
        businessMerchantInfo.imgDoorPhoto = getUploadDoorStatus()
        businessMerchantInfo.imgHandGroup = getUploadSalesStatus()
        // If mDeliveryData is null, nothing is stored but navigation still happens, and the next
        // screen gets no merchant data.
        mDeliveryData?.putSerializable("REPORT_BASIC_BUSINESS_SECOND_MERCHANT", businessMerchantInfo)
        mDeliveryData?.putSerializable("REPORT_SECOND_MER_INFO_TO_APP_ITEM_INFO", mMerInFoToAppItemInfo)
        NavigationManager.goToProductBusinessSecondActivity(this, mDeliveryData)
    }


    /**
     * Callback from SearchDicDialog; type is the one passed to SearchDicDialog.show. The label is
     * shown on screen and the value is kept for nextProduct. Any other type is ignored.
     */
    override fun chooseSearchDicItem(type: String, itemInfo: SearchDicResponse.SearchDicItemInfo) {
        when (type) {
            "merc_type" -> {
                findViewById<TextView>(R.id.mLicenceType).text = itemInfo.label
                mLicenceTypeValue = itemInfo.value ?: ""
            }
            "Y_N_HK" -> {
                findViewById<TextView>(R.id.mAuthTrans).text = itemInfo.label
                mAuthTransValue = itemInfo.value ?: ""
            }
        }
    }

    /**
     * An empty dictionary shows a toast and no dialog. The merc_type dialog gets an empty title,
     * the Y_N_HK dialog gets mTitleTheme.
     */
    override fun searchDicSuccess(searchDicInfo: SearchDicResponse.SearchDicInfo) {
        if (searchDicInfo.sysDict.isNotEmpty()) {
            when (mSearchDicType) {
                "merc_type" -> {
                    SearchDicDialog.show(this, mSearchDicType, searchDicInfo.sysDict, this, "")
                }
                "Y_N_HK" -> {
                    SearchDicDialog.show(this, mSearchDicType, searchDicInfo.sysDict, this, mTitleTheme)
                }
            }
        } else {
            showToast("未查询到对应的类型")
        }
    }

    override fun searchDicFail(msg: String?) {
        showToast(msg)
    }

    /**
     * These getters read the current text of their views each time they are called. The presenter
     * and nextProduct use them, so they reflect user edits as well as loaded values.
     */
    override fun getLegalName(): String {
        return mLegalName.text.toString()

    }

    override fun getIndustryCode(): String {
        return industryCode
    }

    override fun getSearchDicType(): String {
        return this.mSearchDicType
    }

    override fun getLicenceType(): String {
        return mLicenceType.text.toString()
    }

    override fun getName(): String {
        return mName.text.toString()
    }

    override fun getLicenceNum(): String {
        return mLicenceNum.text.toString()

    }

    override fun getLicenceStartTime(): String {
        return mLicenceStartTime.text.toString()
    }

    override fun getLicenceEndTime(): String {
        return mLicenceEndTime.text.toString()
    }

    override fun getBusinessScope(): String {
        return mBusinessScope.text.toString()
    }

    override fun getBusinessAddress(): String {
        return mBusinessAddress.text.toString()
    }

    override fun getAddress(): String {
        return mAddress.text.toString()
    }

    override fun getAuthTrans(): String {
        return mAuthTrans.text.toString()
    }

    override fun getLegalStartTime(): String {
        return mLegalStartTime.text.toString()
    }

    override fun getLegalEndTime(): String {
        return mLegalEndTime.text.toString()
    }

    override fun getLegalPhone(): String {
        return mLegalPhone.text.toString()
    }

    override fun getLegalID(): String {
        return mLegalIdNum.text.toString()
    }

    override fun getContact(): String {
        return mConcatPerson.text.toString()
    }

    override fun getPhone(): String {
        return mPhone.text.toString()
    }

    override fun uploadPicNameType(): String {
        return uploadPicNameType
    }


    /**
     * Runs after the presenter's upload of mCurrImagePath succeeds. It stores the returned server
     * path in the status field for the slot named by mCurrNameType and previews the local file. A
     * label matching no branch changes nothing.
     */
    override fun uploadSuccess(uploadInfo: UploadPicResponse.UploadPicInfo) {
        when (mCurrNameType) {
            "身份证反面" -> {
                uploadFaceBackStatus = uploadInfo.filePath ?: ""
                // The !! holds because takeSuccess sets mCurrImagePath to a non-null value before
                // starting the upload.
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceBack)
            }
            "身份证正面" -> {
                uploadFaceStatus = uploadInfo.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceFront)
            }
            "门头照" -> {
                uploadDoorStatus = uploadInfo.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvDoor)
            }
            "营业场所" -> {
                uploadPlaceStatus = uploadInfo.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvPlace)
            }
            "营业执照" -> {
                uploadLicencePicStatus = uploadInfo.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvLicencePic)
            }
            "业务员与店员法人合照" -> {
                uploadSalesStatus = uploadInfo.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvSales)
            }
            "手持营业执照" -> {
                uploadHandLicencePicStatus = uploadInfo.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvHandLicencePic)
            }
        }

    }

    /**
     * A failed upload leaves the slot's previous server path and preview in place.
     */
    override fun uploadFail(uploadInfo: UploadPicResponse.UploadPicInfo) {
        showToast(uploadInfo.msg)
    }

    override fun getUploadFaceStatus(): String {
        return this.uploadFaceStatus
    }

    override fun getUploadFaceBackStatus(): String {
        return this.uploadFaceBackStatus
    }

    override fun getUploadLicencePicStatus(): String {
        return this.uploadLicencePicStatus
    }

    override fun getUploadHandLicencePicStatus(): String {
        return this.uploadHandLicencePicStatus
    }

    override fun getUploadPlaceStatus(): String {
        return this.uploadPlaceStatus
    }

    override fun getUploadDoorStatus(): String {
        return this.uploadDoorStatus
    }

    override fun getUploadSalesStatus(): String {
        return this.uploadSalesStatus
    }

    /**
     * The top item of the ChoiceDialog opened by an upload click picks from the gallery.
     */
    override fun chooseTopItem() {
        getTakePhoto()?.onPickFromGallery()
    }

    override fun chooseCenterItem() {
        // The centre item captures with the camera into a new file, so each capture gets its own
        // timestamped file.
        getTakePhoto()?.onPickFromCapture(getImageCropUri())
    }

    override fun getCurrImagePath(): String? {
        return this.mCurrImagePath
    }

    override fun getCurrNameType(): String? {
        return this.mCurrNameType
    }

    override fun getLayoutID(): Int {
        return R.layout.report_activity_basic_business
    }

    /**
     * Upload clicks set the slot label and field key before opening the source dialog; both must
     * be set first, because the later callbacks read them.
     */
    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mBusinessScope -> {
                NavigationManager.goToIndustryActivity(this, mDeliveryData)
            }
            R.id.mBusinessAddress -> {
                if (mDeliveryData != null) {
                    // Puts "code" = "-1" into the shared bundle before opening the address picker.
                    // The same bundle is passed to later screens, so the key stays in it.
                    mDeliveryData!!.putString("code", "-1")
                }
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }
            R.id.mLicenceType -> {
                mSearchDicType = "merc_type"
                mPresenter?.searchDic()
            }
            R.id.mAuthTrans -> {
                // Only the Y_N_HK path sets a title; mTitleTheme keeps its value after that but is
                // used only for Y_N_HK.
                mTitleTheme = "是否支持预授权交易"
                mSearchDicType = "Y_N_HK"
                mPresenter?.searchDic()
            }
            R.id.mLicenceStartTime -> {
                // Start dates use PickerTimeUtils and end dates use ChoiceDialog.showDate. Each
                // writes into the clicked TextView, which the getters then read.
                KeyBoardUtils.hideKeyBord(v, this)
                PickerTimeUtils.show(this, v as TextView)
            }
            R.id.mLicenceEndTime -> {
                KeyBoardUtils.hideKeyBord(v, this)
                ChoiceDialog.showDate(this, v as TextView)
            }
            R.id.mLegalStartTime -> {
                KeyBoardUtils.hideKeyBord(v, this)
                PickerTimeUtils.show(this, v as TextView)
            }
            R.id.mLegalEndTime -> {
                KeyBoardUtils.hideKeyBord(v, this)
                ChoiceDialog.showDate(this, v as TextView)
            }
            R.id.mUploadFaceFront -> {
                mCurrNameType = "身份证正面"
                uploadPicNameType = "imgCardPositive"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mUploadFaceBack -> {
                mCurrNameType = "身份证反面"
                uploadPicNameType = "imgCardBack"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mUploadLicencePic -> {
                mCurrNameType = "营业执照"
                uploadPicNameType = "imgBuslicense"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mUploadHandLicencePic -> {
                mCurrNameType = "手持营业执照"
                uploadPicNameType = "imgHandBusiness"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mUploadPlace -> {
                mCurrNameType = "营业场所"
                uploadPicNameType = "imgBusinessPlace"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mUploadDoorPic -> {
                mCurrNameType = "门头照"
                uploadPicNameType = "imgDoorPhoto"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mUploadSales -> {
                mCurrNameType = "业务员与店员法人合照"
                uploadPicNameType = "imgHandGroup"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mConfirm -> {
                mPresenter?.nextProduct()
            }
        }
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("企业商户入网")

    }

    override fun initView() {
        super.initView()
        // The merchant must be passed under "fragment_directly". Without it the screen throws at
        // once rather than loading with no merchant codes.
        val serializable = mReceiverData?.getSerializable("fragment_directly")
                ?: throw NullPointerException("null cannot be cast to non-null type com.elrazo.hkshanghutong.model.data.home.MerchantResponse.MerchantItemInfo")
        val merchantItemInfo = serializable as MerchantResponse.MerchantItemInfo
        // Loads the stored record with both merchant codes; the result arrives in
        // getMerInFoToAppSuccess or getMerInFoToAppFail.
        mPresenter?.getMerInFoToApp(merchantItemInfo.merCode, merchantItemInfo.merCodeHK)
    }


    /**
     * The activity is the click listener for each view registered here, and each one has a branch
     * in onMultiClick.
     */
    override fun initListener() {
        super.initListener()
        mLicenceType.setOnClickListener(this)
        mLicenceStartTime.setOnClickListener(this)
        mLicenceEndTime.setOnClickListener(this)
        mBusinessScope.setOnClickListener(this)
        mBusinessAddress.setOnClickListener(this)
        mAuthTrans.setOnClickListener(this)
        mLegalStartTime.setOnClickListener(this)
        mLegalEndTime.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        mUploadFaceFront.setOnClickListener(this)
        mUploadFaceBack.setOnClickListener(this)
        mUploadLicencePic.setOnClickListener(this)
        mUploadHandLicencePic.setOnClickListener(this)
        mUploadPlace.setOnClickListener(this)
        mUploadDoorPic.setOnClickListener(this)
        mUploadSales.setOnClickListener(this)
    }

    override fun getChildPresent(): BasiceBusinessSecondPresenter {
        return BasiceBusinessSecondPresenter()
    }

    /**
     * A null result gives an empty path, and the upload is still requested. The presenter reads
     * the path through getCurrImagePath and the field key through uploadPicNameType.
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
     * TakePhoto checks permissions through this method. When the answer is WAIT, the call is saved
     * so onRequestPermissionsResult can pass it to handlePermissionsResult after the user
     * responds.
     */
    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this),
            invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the gallery or camera result to TakePhoto, which reports back through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions,
            grantResults)
        // invokeParam is null if no request was waiting, and that null is passed on as it is.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            // Wrapping TakePhotoImpl in the invocation handler sends its calls through invoke for
            // the permission check.
            takePhoto = TakePhotoInvocationHandler.of(this)
                .bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        // Compression is set again on every call: at most 100 * 1024 = 102400 bytes and 800 pixels
        // on the longest side.
        val config = CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create()
        takePhoto!!.onEnableCompress(config, false)
        return takePhoto
    }

    private fun getImageCropUri(): Uri {
        // Builds the capture file as temp/<current millis>.jpg in external storage, so two
        // captures in different milliseconds never share a file.
        val imageFile = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        // Creates the temp directory on first use so the camera has somewhere to write.
        if (!imageFile.parentFile.exists()) {
            imageFile.parentFile.mkdirs()
        }

        return Uri.fromFile(imageFile)
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: BaseEvent) {
        // Address event: the codes go to province, cit and area for nextProduct, and the three
        // names are joined with no separator for display.
        if (event.code == 1000002) {//address
            val event1 = event as AddrAreaEvent
            province = event1.provinceCode
            cit = event1.cityCode
            area = event1.countryCode
            mBusinessAddress.text = event1.provinceName + event1.cityName + event1.countryName

        } else if (event.code == 1000013) {//当选择了经营业务
            val industryEvent = event as IndustryEvent
            // The industry code is stored twice: industryCode is what getIndustryCode returns, and
            // industrye_code is what nextProduct sends as mcc.
            industryCode = industryEvent.icode
            industry_mccType = industryEvent.mccType;
            industry_customCode = industryEvent.customCode;
            industrye_code = industryEvent.icode;
            // Codes 7512 and 7011 show mDynamicLayout and every other code hides it; the layout is
            // switched again on each industry event.
            when (industryCode) {
                "7512", "7011" -> {
                    mDynamicLayout.visibility = View.VISIBLE
                }
                else -> {
                    mDynamicLayout.visibility = View.GONE
                }
            }
            mBusinessScope.text = industryEvent.name

        }

    }


}
