/*
 * Collects the enterprise merchant's basic details from text fields, picker screens, dictionary
 * dialogs and photo uploads, and keeps the non-text choices in private fields. Industry and
 * address region arrive as EventBus events, and dictionary choices arrive through SearchDicDialog.
 * Each photo goes from TakePhoto to takeSuccess, then to the presenter's upload, then to
 * uploadSuccess, which stores the server path in the slot named by mCurrNameType. The draft is
 * read once in initView and written back on every back press. nextProduct copies the form into a
 * BusinessMerchantInfo and passes it on in mDeliveryData.
 */
package com.elrazo.hkshanghutong.view.report.activity.business.basic

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.dialog.SearchDicDialog
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.BusinessMerchantInfo
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.model.data.report.business.BusinessMerchantBasic
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.IndustryEvent
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.KeyBoardUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment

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
import org.litepal.LitePal
import per.goweii.actionbarex.common.OnActionBarChildClickListener

/**
 * 企业商户入网第一步：商户基本信息。The form of BasiceBusinessSecondActivity for a new merchant: it
 * starts from the local draft (BusinessMerchantBasic, cleared by ReportActivity), saves it on back and
 * hands a BusinessMerchantInfo to ProductBusinessActivity.
 */
class BasiceBusinessActivity : BackBaseActivity<BasiceBusinessContract.View, BasiceBusinessPresenter>(), BasiceBusinessContract.View,
    ChoiceDialog.ChooseItemListener, SearchDicDialog.SearchDicListener {

    /**
     * Created lazily by getTakePhoto and reused for every pick.
     */
    private var takePhoto: TakePhoto? = null
    /**
     * Held while a permission request is pending, so onRequestPermissionsResult can resume the
     * pick that asked for it.
     */
    private var invokeParam: InvokeParam? = null
    /**
     * The stored draft row, or null when none exists. Saving reuses it, so the row is updated
     * instead of a second one being added.
     */
    private var localBusinessMerchantBasic: BusinessMerchantBasic? = null
    /**
     * Region codes from the last address event. Only the region names are shown in
     * mBusinessAddress.
     */
    private var province: String = ""
    private var cit: String = ""
    private var area: String = ""
    /**
     * Each upload slot holds the server file path from uploadSuccess or from the draft. An empty
     * string means no picture yet.
     */
    private var uploadFaceStatus: String = ""
    private var uploadFaceBackStatus: String = ""
    private var uploadLicencePicStatus: String = ""
    private var uploadHandLicencePicStatus: String = ""
    private var uploadPlaceStatus: String = ""
    private var uploadDoorStatus: String = ""
    private var uploadSalesStatus: String = ""
    /**
     * Decides which dialog searchDicSuccess opens, so it is set before each searchDic request.
     */
    private var mSearchDicType: String = ""
    private var mTitleTheme: String = ""
    /**
     * The field name sent for the picture being uploaded, such as "imgCardPositive", read through
     * uploadPicNameType().
     */
    private var uploadPicNameType: String = ""
    /**
     * The dictionary value of the licence type. The label shown in mLicenceType is kept apart from
     * it.
     */
    private var mLicenceTypeValue: String = ""
    /**
     * Starts as "N" and stays so unless another value is chosen in the Y_N_HK dialog.
     */
    private var mAuthTransValue: String = "N"
    /**
     * The slot name that uploadSuccess matches against. choosePicture sets it together with
     * uploadPicNameType.
     */
    private var mCurrNameType: String = ""
    /**
     * The original path of the last taken or picked image, shown locally once its upload succeeds.
     */
    private var mCurrImagePath: String = ""
    /**
     * industryCode and industrye_code both take the event's icode. Only industryCode decides
     * whether mDynamicLayout shows.
     */
    private var industryCode: String = ""
    private var industry_customCode: String = ""
    private var industrye_code: String = ""
    private var industry_mccType: String = ""

    /**
     * Builds the whole merchant from the current screen state and runs no checks of its own.
     */
    override fun nextProduct() {
        val businessMerchantInfo = BusinessMerchantInfo()
        businessMerchantInfo.mercName = getName()
        businessMerchantInfo.mercType = mLicenceTypeValue
        businessMerchantInfo.busLicenseNo = getLicenceNum()
        businessMerchantInfo.busLicenseValidityPeroidBegin = getLicenceStartTime()
        // These four values are fixed and do not depend on anything entered.
        businessMerchantInfo.isDiscountMerc = "N"
        businessMerchantInfo.isStandardMerc = "N"
        // The bank card phone is the legal person's phone, not the contact phone.
        businessMerchantInfo.bankcardPhone = getLegalPhone()
        businessMerchantInfo.docType = "ID_CARD"
        businessMerchantInfo.bankcardDocType = "ID_CARD"
        // 长期 is sent as "00000000". Any other text, including an empty field, is sent as typed.
        if (getLicenceEndTime() == "长期") {
            businessMerchantInfo.busLicenseValidityPeroid = "00000000"
        } else {
            businessMerchantInfo.busLicenseValidityPeroid = getLicenceEndTime()
        }
        businessMerchantInfo.bizScope = industry_mccType
        businessMerchantInfo.mcc = industrye_code
        businessMerchantInfo.customMccType = industry_customCode
        businessMerchantInfo.provCode = province
        businessMerchantInfo.cityCode = cit
        businessMerchantInfo.areaCode = area
        businessMerchantInfo.addrDetail = getAddress()
        businessMerchantInfo.isSupportAuthorize = mAuthTransValue
        // Null when no user info is stored.
        businessMerchantInfo.saleId = SPUtils.getUserInfo()?.masterName
        businessMerchantInfo.legalPerson = getLegalName()
        businessMerchantInfo.legalPhone = getLegalPhone()
        businessMerchantInfo.idCardNum = getLegalID()
        businessMerchantInfo.idCardValidityPeroidBegin = getLegalStartTime()
        // The legal person's ID number and dates also fill the bankcard ID fields.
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
        // The contact phone doubles as userName, and the contact name as realName.
        businessMerchantInfo.userName = getPhone()
        businessMerchantInfo.realName = getContact()
        businessMerchantInfo.linkPhone = getPhone()
        // The image fields carry server paths, so a slot whose upload never succeeded is sent as
        // an empty string.
        businessMerchantInfo.imgCardPositive = getUploadFaceStatus()
        businessMerchantInfo.imgCardBack = getUploadFaceBackStatus()
        businessMerchantInfo.imgBuslicense = getUploadLicencePicStatus()
        businessMerchantInfo.imgHandBusiness = getUploadHandLicencePicStatus()
        businessMerchantInfo.imgBusinessPlace = getUploadPlaceStatus()
        businessMerchantInfo.imgDoorPhoto = getUploadDoorStatus()
        businessMerchantInfo.imgHandGroup = getUploadSalesStatus()
        // With no mDeliveryData the merchant is not attached, but navigation still happens.
        mDeliveryData?.putSerializable("REPORT_BASIC_BUSINESS_MERCHANT", businessMerchantInfo)
        NavigationManager.goToProductBusinessActivity(this, mDeliveryData)
    }

    override fun chooseSearchDicItem(type: String, itemInfo: SearchDicResponse.SearchDicItemInfo) {
        // type names the dictionary that opened the dialog. Other types are ignored.
        when (type) {
            "merc_type" -> {
                mLicenceType.text = itemInfo.label
                // A null value is stored as an empty string. For Y_N_HK that replaces the "N"
                // default.
                mLicenceTypeValue = itemInfo.value ?: ""
            }
            "Y_N_HK" -> {
                mAuthTrans.text = itemInfo.label
                mAuthTransValue = itemInfo.value ?: ""
            }
        }
    }

    override fun searchDicSuccess(searchDicInfo: SearchDicResponse.SearchDicInfo) {
        // An empty list only shows a toast, and no dialog opens.
        if (searchDicInfo.sysDict.isNotEmpty()) {
            // The merc_type dialog gets an empty title, and Y_N_HK gets mTitleTheme.
            when (mSearchDicType) {
                "merc_type" -> SearchDicDialog.show(this, mSearchDicType, searchDicInfo.sysDict, this, "")
                "Y_N_HK" -> SearchDicDialog.show(this, mSearchDicType, searchDicInfo.sysDict, this, mTitleTheme)
            }
        } else {
            showToast("未查询到对应的类型")
        }
    }

    override fun searchDicFail(s: String?) {
        showToast(s)
    }

    override fun getLegalName(): String = mLegalName.text.toString()

    override fun getIndustryCode(): String = industryCode

    override fun getSearchDicType(): String = mSearchDicType

    override fun getLicenceType(): String = mLicenceType.text.toString()

    override fun getName(): String = mName.text.toString()

    override fun getLicenceNum(): String = mLicenceNum.text.toString()

    override fun getLicenceStartTime(): String = mLicenceStartTime.text.toString()

    override fun getLicenceEndTime(): String = mLicenceEndTime.text.toString()

    override fun getBusinessScope(): String = mBusinessScope.text.toString()

    override fun getBusinessAddress(): String = mBusinessAddress.text.toString()

    override fun getAddress(): String = mAddress.text.toString()

    override fun getAuthTrans(): String = mAuthTrans.text.toString()

    override fun getLegalStartTime(): String = mLegalStartTime.text.toString()

    override fun getLegalEndTime(): String = mLegalEndTime.text.toString()

    override fun getLegalPhone(): String = mLegalPhone.text.toString()

    override fun getLegalID(): String = mLegalIdNum.text.toString()

    override fun getContact(): String = mConcatPerson.text.toString()

    override fun getPhone(): String = mPhone.text.toString()

    override fun uploadPicNameType(): String = uploadPicNameType

    override fun uploadSuccess(uploadPicInfo: UploadPicResponse.UploadPicInfo) {
        // Branches on mCurrNameType as it is when the answer arrives. A name with no match stores
        // nothing.
        when (mCurrNameType) {
            "身份证反面" -> {
                uploadFaceBackStatus = uploadPicInfo.filePath ?: ""
                // The local file is shown, while the server path is what gets stored.
                FrescoUtils.loadLocalImage(mCurrImagePath, mSdvFaceBack)
            }
            "身份证正面" -> {
                uploadFaceStatus = uploadPicInfo.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath, mSdvFaceFront)
            }
            "门头照" -> {
                uploadDoorStatus = uploadPicInfo.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath, mSdvDoor)
            }
            "营业场所" -> {
                uploadPlaceStatus = uploadPicInfo.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath, mSdvPlace)
            }
            "营业执照" -> {
                uploadLicencePicStatus = uploadPicInfo.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath, mSdvLicencePic)
            }
            "业务员与店员法人合照" -> {
                uploadSalesStatus = uploadPicInfo.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath, mSdvSales)
            }
            "手持营业执照" -> {
                uploadHandLicencePicStatus = uploadPicInfo.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath, mSdvHandLicencePic)
            }
        }
    }

    override fun uploadFail(uploadPicInfo: UploadPicResponse.UploadPicInfo) {
        showToast(uploadPicInfo.msg)
    }

    override fun getUploadFaceStatus(): String = uploadFaceStatus

    override fun getUploadFaceBackStatus(): String = uploadFaceBackStatus

    override fun getUploadLicencePicStatus(): String = uploadLicencePicStatus

    override fun getUploadHandLicencePicStatus(): String = uploadHandLicencePicStatus

    override fun getUploadPlaceStatus(): String = uploadPlaceStatus

    override fun getUploadDoorStatus(): String = uploadDoorStatus

    override fun getUploadSalesStatus(): String = uploadSalesStatus

    override fun chooseTopItem() {
        // The dialog's top item picks from the gallery. The centre item below takes a photo into
        // the file from getImageCropUri.
        getTakePhoto()?.onPickFromGallery()
    }

    override fun chooseCenterItem() {
        getTakePhoto()?.onPickFromCapture(getImageCropUri())
    }

    override fun getCurrImagePath(): String = mCurrImagePath

    override fun getCurrNameType(): String = mCurrNameType

    override fun getLayoutID(): Int = R.layout.report_activity_basic_business

    /**
     * Each upload button sets mCurrNameType (the slot uploadSuccess fills) and uploadPicNameType
     * together, as on the edit screen.
     */
    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mBusinessScope -> NavigationManager.goToIndustryActivity(this, mDeliveryData)
            R.id.mBusinessAddress -> {
                // "-1" is put under "code" before the region picker opens. Its result comes back
                // as event 1000002.
                mDeliveryData?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }
            R.id.mLicenceType -> {
                // The dictionary type is stored before searchDic, so the answer opens the matching
                // dialog.
                mSearchDicType = "merc_type"
                mPresenter?.searchDic()
            }
            R.id.mAuthTrans -> {
                mTitleTheme = "是否支持预授权交易"
                mSearchDicType = "Y_N_HK"
                mPresenter?.searchDic()
            }
            // Start dates use the time picker, and end dates use ChoiceDialog.showDate. Both
            // receive the tapped TextView.
            R.id.mLicenceStartTime, R.id.mLegalStartTime -> {
                KeyBoardUtils.hideKeyBord(v, this)
                PickerTimeUtils.show(this, v as TextView)
            }
            R.id.mLicenceEndTime, R.id.mLegalEndTime -> {
                KeyBoardUtils.hideKeyBord(v, this)
                ChoiceDialog.showDate(this, v as TextView)
            }
            R.id.mUploadFaceFront -> choosePicture("身份证正面", "imgCardPositive")
            R.id.mUploadFaceBack -> choosePicture("身份证反面", "imgCardBack")
            R.id.mUploadLicencePic -> choosePicture("营业执照", "imgBuslicense")
            R.id.mUploadHandLicencePic -> choosePicture("手持营业执照", "imgHandBusiness")
            R.id.mUploadPlace -> choosePicture("营业场所", "imgBusinessPlace")
            R.id.mUploadDoorPic -> choosePicture("门头照", "imgDoorPhoto")
            R.id.mUploadSales -> choosePicture("业务员与店员法人合照", "imgHandGroup")
            // Confirm is handed to the presenter.
            R.id.mConfirm -> mPresenter?.nextProduct()
        }
    }

    private fun choosePicture(nameType: String, picNameType: String) {
        // Both names are set before the dialog opens, so takeSuccess and uploadSuccess work on the
        // slot chosen here.
        mCurrNameType = nameType
        uploadPicNameType = picNameType
        ChoiceDialog.show(this, "0", this)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("企业商户入网")
        // Reads the first stored draft. When none exists this is null and the form stays empty.
        localBusinessMerchantBasic = LitePal.findFirst(BusinessMerchantBasic::class.java)
        showBusinessMerchantBasic()
    }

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
        // The action bar back icon goes through onBackPressed, so it also saves the draft.
        mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
    }

    override fun getChildPresent(): BasiceBusinessPresenter = BasiceBusinessPresenter()

    override fun takeSuccess(result: TResult?) {
        // The original path is kept for display. A result with no image gives an empty path.
        mCurrImagePath = result?.image?.originalPath ?: ""
        mPresenter?.upload()
    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)
    }

    override fun takeCancel() {
    }

    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        // Asks PermissionManager whether the method about to run still needs permissions.
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        // Only a WAIT result stores the call, which onRequestPermissionsResult then resumes.
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // TakePhoto handles its own request codes and reports through takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Resumes or drops the stored invokeParam depending on the user's answer.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            // The invocation handler routes TakePhoto calls through invoke(), so permissions are
            // checked first.
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        // Compression is set again on every call: at most 100 * 1024 = 102400 bytes and 800
        // pixels.
        val config = CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create()
        takePhoto!!.onEnableCompress(config, false)
        return takePhoto
    }

    private fun getImageCropUri(): Uri {
        // Each capture gets a new file under /temp on external storage, named by the current time
        // in milliseconds.
        val imageFile = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        // Creates the temp directory on first use.
        if (!imageFile.parentFile.exists()) {
            imageFile.parentFile.mkdirs()
        }
        return Uri.fromFile(imageFile)
    }

    override fun isRegisterEventBus(): Boolean = true

    /**
     * 1000002 carries the address region, 1000013 the chosen industry.
     */
    override fun receiveEvent(event: BaseEvent) {
        // Events with any other code are ignored.
        if (event.code == 1000002) {
            val event1 = event as AddrAreaEvent
            province = event1.provinceCode
            cit = event1.cityCode
            area = event1.countryCode
            // Only the names are shown. The codes go to provCode, cityCode and areaCode in
            // nextProduct.
            mBusinessAddress.text = event1.provinceName + event1.cityName + event1.countryName
        } else if (event.code == 1000013) {
            val industryEvent = event as IndustryEvent
            industryCode = industryEvent.icode
            industry_mccType = industryEvent.mccType
            industry_customCode = industryEvent.customCode
            industrye_code = industryEvent.icode
            // Only the codes 7512 and 7011 show mDynamicLayout. Every other industry hides it.
            when (industryCode) {
                "7512", "7011" -> mDynamicLayout.visibility = View.VISIBLE
                else -> mDynamicLayout.visibility = View.GONE
            }
            mBusinessScope.text = industryEvent.name
        }
    }

    /**
     * Back saves the draft first and finishes once it is stored (or the user gives it up).
     */
    override fun onBackPressed() {
        // super is not called, so the screen finishes only from the save callback.
        saveBusinessMerchantBasic()
    }

    private fun saveBusinessMerchantBasic() {
        // The loading dialog stays up until the async save reports back.
        showLoadingDialog()
        // Reusing the loaded row updates it. With no draft a new row is created.
        val basic = localBusinessMerchantBasic ?: BusinessMerchantBasic()
        basic.mercName = getName()
        basic.busLicenseNo = getLicenceNum()
        basic.busLicenseValidityPeroidBegin = getLicenceStartTime()
        // End dates are stored as typed, including 长期, because the "00000000" form is only
        // produced in nextProduct.
        basic.busLicenseValidityPeroid = getLicenceEndTime()
        basic.addrDetail = getAddress()
        basic.legalPerson = getLegalName()
        basic.legalPhone = getLegalPhone()
        basic.idCardNum = getLegalID()
        basic.idCardValidityPeroidBegin = getLegalStartTime()
        basic.idCardValidityPeroid = getLegalEndTime()
        basic.bankcardIdCardValidityPeroidBegin = getLegalStartTime()
        basic.bankcardIdCardValidityPeroid = getLegalEndTime()
        basic.linkPerson = getContact()
        basic.linkPhone = getPhone()
        basic.imgCardPositive = getUploadFaceStatus()
        basic.imgCardBack = getUploadFaceBackStatus()
        basic.imgBuslicense = getUploadLicencePicStatus()
        basic.imgHandBusiness = getUploadHandLicencePicStatus()
        basic.imgBusinessPlace = getUploadPlaceStatus()
        basic.imgDoorPhoto = getUploadDoorStatus()
        basic.imgHandGroup = getUploadSalesStatus()
        // The listener gets true when the row was stored. On false the dialog offers 结束 to leave
        // without saving and 重试 to run this method again.
        basic.saveOrUpdateAsync().listen {
            closeLoadingDialog()
            if (it) {
                finish()
            } else {
                CommonDialogFragment.CommonDialogBuilder()
                    .setMessage("数据保存本地失败!")
                    .setTitle("温馨提示")
                    .setCancelBtn("结束") { finish() }
                    .setConfirmBtn("重试") { saveBusinessMerchantBasic() }
                    .isAutoDismiss(true).build()
                    .show(supportFragmentManager, "test")
            }
        }
    }

    /**
     * Restores the text fields and the uploaded image paths of the draft. Licence type, industry
     * and address region are picked again.
     */
    private fun showBusinessMerchantBasic() {
        // With no draft there is nothing to restore.
        val basic = localBusinessMerchantBasic ?: return
        mName.setText(basic.mercName ?: "")
        mLicenceNum.setText(basic.busLicenseNo ?: "")
        mLicenceStartTime.text = basic.busLicenseValidityPeroidBegin ?: ""
        mLicenceEndTime.text = basic.busLicenseValidityPeroid ?: ""
        mAddress.setText(basic.addrDetail ?: "")
        mLegalName.setText(basic.legalPerson ?: "")
        mLegalPhone.setText(basic.legalPhone ?: "")
        mLegalIdNum.setText(basic.idCardNum ?: "")
        mLegalStartTime.text = basic.idCardValidityPeroidBegin ?: ""
        mLegalEndTime.text = basic.idCardValidityPeroid ?: ""
        mConcatPerson.setText(basic.linkPerson ?: "")
        mPhone.setText(basic.linkPhone ?: "")
        // Restoring the paths also makes the status getters report these slots as uploaded, so
        // nextProduct sends them without a new upload.
        uploadFaceStatus = basic.imgCardPositive ?: ""
        uploadFaceBackStatus = basic.imgCardBack ?: ""
        uploadLicencePicStatus = basic.imgBuslicense ?: ""
        uploadHandLicencePicStatus = basic.imgHandBusiness ?: ""
        uploadPlaceStatus = basic.imgBusinessPlace ?: ""
        uploadDoorStatus = basic.imgDoorPhoto ?: ""
        uploadSalesStatus = basic.imgHandGroup ?: ""
        // Stored paths are server paths, so they load through loadImage rather than
        // loadLocalImage.
        FrescoUtils.loadImage(uploadFaceStatus, mSdvFaceFront)
        FrescoUtils.loadImage(uploadFaceBackStatus, mSdvFaceBack)
        FrescoUtils.loadImage(uploadLicencePicStatus, mSdvLicencePic)
        FrescoUtils.loadImage(uploadHandLicencePicStatus, mSdvHandLicencePic)
        FrescoUtils.loadImage(uploadPlaceStatus, mSdvPlace)
        FrescoUtils.loadImage(uploadDoorStatus, mSdvDoor)
        FrescoUtils.loadImage(uploadSalesStatus, mSdvSales)
    }
}
