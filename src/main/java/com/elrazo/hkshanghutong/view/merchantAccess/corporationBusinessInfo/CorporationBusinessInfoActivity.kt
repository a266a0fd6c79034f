/*
 * Collects and submits a corporate merchant's business details: name, licence number and dates,
 * registered capital, industry, region and address, the licence photos and a server-configured set
 * of qualification photos. Fields are prefilled from a draft item stored with PreferenceUtil under
 * "ChangeCorporationInfo", falling back to the real-name item passed in the intent and, for the
 * address, to a GPS lookup. Photos come from the album, the camera or the SDK's business-licence
 * camera; their results pass through the presenter, which reports back through uploadSuccess,
 * queryOCRInfoSuccess and the other View callbacks. upload(), queryOCRInfo(), saveOcrResult() and
 * getAddrByGps() take no arguments, so the state they need is exposed through the View getters and
 * must be set before each call. Leaving the screen saves the draft; a successful submit clears it.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.corporationBusinessInfo

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.Window

import androidx.core.app.ActivityCompat

import com.alibaba.fastjson.JSON
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.baidu.ocr.sdk.model.ResponseResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.common.EnterpriseCode
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.user.CorporationAccessUserInfo
import com.elrazo.hkshanghutong.model.data.user.GetAddRealAuthImgInfoListReq
import com.elrazo.hkshanghutong.model.data.user.MerImgCfgListResponse
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.model.event.IndustryEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.DoubleClickUtils
import com.elrazo.hkshanghutong.utils.FastJsonUtils
import com.elrazo.hkshanghutong.utils.FileUtil
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LocationUtil
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PhotoUtils
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.view.merchantAccess.MerchantAccessActivity
import com.elrazo.hkshanghutong.view.merchantAccess.adapter.MerImgCfgListAdapter
import com.elrazo.hkshanghutong.view.merchantAccess.corporationBankCard.CorporationBankCardActivity
import com.elrazo.hkshanghutong.view.merchantAccess.corporationUserInfo.CorporationUserInfoActivity
import com.elrazo.hkshanghutong.widgets.CustomGridLayoutManager
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_company_business_info.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

class CorporationBusinessInfoActivity : BackBaseActivity<CorporationBusinessInfoContract.View, CorporationBusinessInfoPresenter>(), CorporationBusinessInfoContract.View, ChoiceDialog.ChooseItemListener, LocationUtil.LocationCallBack, BaseQuickAdapter.OnItemClickListener {

    /**
     * Kept by invoke() when TakePhoto's permission check returns WAIT.
     */
    private var invokeParam: InvokeParam? = null
    /**
     * Set by chooseCenterItem from PhotoUtils.openCamera and read in onActivityResult to resolve
     * the captured file's path.
     */
    private var uri: Uri? = null //图片的uri路径path
    private var takePhoto: TakePhoto? = null //拍照处理类
    /**
     * Path of the picked or captured image, set in onActivityResult or takeSuccess and handed to
     * the presenter through getCurrImagePath.
     */
    private var mCurrImagePath: String? = null //当前图像的路径

    /**
     * Label of the photo slot being filled. uploadSuccess switches on it to choose which path
     * field gets the returned file, and onActivityResult sends the "营业执照" slot to OCR instead of a
     * plain upload. Set by the licence buttons or from a grid item's imgName.
     */
    private var mCurrNameType: String? = null

    private var adapter: MerImgCfgListAdapter? = null

    /**
     * Industry code returned by getBusiMccCode; comes from compRealItem, the draft, or an
     * IndustryEvent, and must be non-blank to pass checkParams.
     */
    private var industrye_code: String? = ""
    /**
     * Written together with industrye_code when an IndustryEvent arrives in receiveEvent.
     */
    private var industry_customCode: String? = ""
    private var industry_mccType: String? = ""
    /**
     * Both flags are read from the intent extras "POS" and "COLLECT" in initData.
     */
    private var posOpenType: Boolean = false
    private var collectOpenType: Boolean = false

    /**
     * Gate for recQyCard: while false it shows the failure toast and skips recognition.
     */
    private var hasGotToken = false

    /**
     * Tag for the licence photo being uploaded, set by the two licence buttons and exposed through
     * getUploadPicNameType.
     */
    private var uploadPicNameType: String = ""

    /**
     * These three hold the server file paths of the premises, door and cashier photos rather than
     * a flag; checkParams treats a blank value as not uploaded.
     */
    private var uploadBusinessPremisesStatus: String = ""  //营业场所照
    private var uploadSdvDoorStatus: String = ""  //门头照
    private var uploadBusinessCashierPhoStatus: String = ""  //收银台照片

    /**
     * Server paths of the licence photo and the hand-held licence photo, with the same
     * blank-means-missing rule in checkParams.
     */
    private var upbusiLicphoStatus: String = ""  //营业执照照片
    private var upbusiLicHoldPhoStatus: String = ""  //手持营业执照照片

    /**
     * Real-name data from the intent extra "REAL_NAME_INFO". It is the fallback source for
     * prefilled fields and certificate images, and getAddrByGpsSuccess writes region codes into
     * it.
     */
    var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null

    /**
     * Spinner shown while the SDK recognises a business licence; both recQyCard callbacks dismiss
     * it.
     */
    private var dialog: ProgressDialog? = null
    /**
     * ocrType becomes "2" when the licence OCR button is pressed. ocrStatus starts at "2" and is
     * set to "1" when SDK recognition returns null or an error, just before saveOcrResult is
     * called.
     */
    private var ocrType: String = ""
    private var ocrStatus: String = "2"
    /**
     * Request code for the SDK CameraActivity; onActivityResult uses it to tell OCR camera results
     * apart from PhotoUtils camera and album results.
     */
    private val REQUEST_CODE = 103
    /**
     * Coordinates as text, empty until LocationUtil reports a fix in onSuccess.
     */
    private var latitude: String = ""
    private var longitude: String = ""
    /**
     * Read from the intent extra "BUS_CODE" and exposed through getChannelBusCode.
     */
    private var channelBusCode: String? = ""

    /**
     * The draft item. Loaded in initData, reloaded on confirm, rebuilt and persisted by
     * saveChangeSmallInfo and reset by saveNullSmallInfo.
     */
    var smallaccessInfo: CorporationAccessUserInfo.CorporationAccessUserInfoItem? = null
    /**
     * Region codes for the business address, set from the draft, compRealItem, GPS or an
     * AddrAreaEvent; checkParams requires province to be non-blank.
     */
    private var province: String? = ""
    private var cit: String? = ""
    private var area: String? = ""
    /**
     * Index into micrInfoItemList of the grid item awaiting an upload. uploadSuccess writes the
     * returned path there and resets it to null, so null means the upload came from a licence
     * button.
     */
    private var clickPosition: Int? = null
    /**
     * Qualification photo configuration from the server; each item's exampleImgUrl is overwritten
     * with the uploaded or saved URL so convertRealAuthList sends it.
     */
    private var micrInfoItemList = ArrayList<MerImgCfgListResponse.MerImgCfgListResponseInfoItem>()
    /**
     * Accumulator rebuilt from empty on every convertRealAuthList call.
     */
    private var getImgInfoList: String = ""
    /**
     * Read from "CASH_COME_SOURCE"; forwarded to the result screen by addRealAuthSuccess and
     * mapped to an event code in viewFinish.
     */
    private var mCashComeSourch: String? = null
    /**
     * From here to getRegisteredCapital the overrides hand state to the presenter: those backed by
     * a text field read the widget at call time, the others return the private fields as last set.
     */
    override fun getLongitude(): String {
        return longitude
    }

    override fun getLatitude(): String {
        return latitude
    }

    override fun getOcrType(): String {
        return ocrType
    }

    override fun getOcrStatus(): String {
        return ocrStatus
    }

    override fun getChannelBusCode(): String? {
        return channelBusCode
    }

    override fun getUploadPicNameType(): String {
        return uploadPicNameType
    }

    override fun getUploadBusinessPremisesStatus(): String {
        return uploadBusinessPremisesStatus
    }

    override fun getUploadSdvDoorStatus(): String {
        return uploadSdvDoorStatus
    }

    override fun getUploadBusinessCashierPhoStatus(): String {
        return uploadBusinessCashierPhoStatus
    }

    override fun getCurrImagePath(): String? {
        return mCurrImagePath
    }

    /**
     * Reads the text field live, so checkParams and saveChangeSmallInfo see unsaved edits.
     */
    override fun getCustName(): String {
        return mName.text.toString()
    }

    override fun getBusiMccCode(): String? {
        return industrye_code
    }

    override fun getProvince(): String? {
        return province
    }

    override fun getCity(): String? {
        return cit
    }

    override fun getArea(): String? {
        return area
    }

    override fun getOfficeAddr(): String {
        return mAddress.text.toString()
    }

    /**
     * Creates a new presenter instance on each call.
     */
    override fun getChildPresent(): CorporationBusinessInfoPresenter {
        return CorporationBusinessInfoPresenter()
    }

    /**
     * Account values come from the draft and are null when no draft was loaded.
     */
    override fun getAccountNo(): String? {
        return smallaccessInfo?.accountNo
    }

    override fun getRealName(): String? {
        return compRealItem?.realName
    }

    override fun getCertNo(): String? {
        return compRealItem?.certNo
    }

    override fun getUpbusiLicPho(): String {
        return upbusiLicphoStatus
    }

    override fun getUpbusiLicHoldPho(): String {
        return upbusiLicHoldPhoStatus
    }

    override fun getbusiNbr(): String {
        return mLicenceNum.text.toString()
    }

    override fun getbusiStime(): String {
        return mLicenceStartTime.text.toString()
    }

    /**
     * Maps the display text "长期" to "00000000"; setSaveView does the reverse. Example: "长期" gives
     * "00000000", while "2030-01-01" is returned unchanged.
     */
    override fun getbusiEtime(): String {
        return if (mLicenceEndTime.text.toString() == "长期") {
            "00000000"
        } else {
            mLicenceEndTime.text.toString()
        }
    }

    /**
     * Calling toString on a nullable value gives the four-character text "null" when the draft or
     * its field is null, not an empty string.
     */
    override fun getAccountName(): String {
        return smallaccessInfo?.accountName.toString()
    }

    override fun getOpenProvince(): String {
        return smallaccessInfo?.openProvince.toString()
    }

    override fun getOpenCity(): String {
        return smallaccessInfo?.openCity.toString()
    }

    override fun getOpenCounty(): String {
        return smallaccessInfo?.openCounty.toString()
    }

    override fun getBankCode(): String {
        return smallaccessInfo?.bankCode.toString()
    }

    override fun getBankName(): String {
        return smallaccessInfo?.bankName.toString()
    }

    override fun getSubCode(): String {
        return smallaccessInfo?.subCode.toString()
    }

    override fun getSubName(): String {
        return smallaccessInfo?.subName.toString()
    }

    override fun getAccountType(): String? {
        return smallaccessInfo?.accountType
    }

    /**
     * Example: latitude "31.2" and longitude "121.4" give "31.2/121.4"; before any fix the result
     * is "/".
     */
    override fun getMerLocationGps(): String {
        return latitude + "/" + longitude
    }

    override fun getRegisteredCapital(): String {
        return mRegisteredCapital.text.toString()
    }

    /**
     * Only logs the message; the screen is not changed.
     */
    override fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {

        LogUtils.d("saveOcrResultSuccess:", it.msg.toString())
    }

    override fun saveOcrResultFail(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        showToast(it.msg)
    }

    /**
     * Closes the earlier onboarding screens through AppManager, passes title type "3", the source,
     * the title and the server's resDesc to the result screen, then clears the draft so a later
     * visit does not prefill from this submission.
     */
    override fun addRealAuthSuccess(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo) {
        AppManager.finishActivity(MerchantAccessActivity::class.java)
        AppManager.finishActivity(CorporationBankCardActivity::class.java)
        AppManager.finishActivity(CorporationUserInfoActivity::class.java)

        mDeliveryData?.putString("MERCHANT_IN_NEW_TITLE_TYPE","3")
        mDeliveryData?.putString("CASH_COME_SOURCE",mCashComeSourch)
        mDeliveryData?.putString("TITLE","企业商户入网")
        mDeliveryData?.putString("ADDREAL_MSG",it.resDesc)
        NavigationManager.goToMerchantInNetResultActivity(this,mDeliveryData)

        saveNullSmallInfo()
        finish()
    }
    /**
     * Maps mCashComeSourch to an event code, with 1000009 for a null or unlisted source, posts a
     * refresh event, clears the draft and finishes.
     */
    private fun viewFinish(){
        var event = CashAccountEvent()
        when(mCashComeSourch){
            "HOME_FRAGMENT" -> event.code = 1000022

            "MINE_FRAGMENT" -> event.code = 1000023

            "CASH" -> event.code = 1000011

            "AGGREGATE_FRAGMENT" -> event.code = 1000025

            else -> event.code = 1000009
        }
        event.refresh = true
        sendEvent(event)

        saveNullSmallInfo()
        finish()
    }
    override fun addRealAuthFail(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo) {
        showToast(it.msg)
    }

    /**
     * mCurrNameType picks the path field to fill; a null filePath is stored as "", so checkParams
     * still reports the photo as missing. Only the two licence slots redraw their own image view
     * here.
     */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        when (mCurrNameType) {

            "门头照" -> {

                uploadSdvDoorStatus = it.filePath ?: ""
            }
            "营业场所" -> {

                uploadBusinessPremisesStatus = it.filePath ?: ""
            }

            "收银台" -> {

                uploadBusinessCashierPhoStatus = it.filePath ?: ""
            }

            "营业执照" -> {

                upbusiLicphoStatus = it.filePath ?: ""
                FrescoUtils.loadImage(upbusiLicphoStatus, mSdvLicencePic)
            }
            "手持营业执照" -> {

                upbusiLicHoldPhoStatus = it.filePath ?: ""
                FrescoUtils.loadImage(upbusiLicHoldPhoStatus, mSdvHandLicencePic)
            }
        }
        // Grid uploads also update the list entry. Example: clickPosition 1 puts the path into
        // micrInfoItemList[1]. When a grid item's imgName matches a label above, both the status
        // field and the entry get the path. Resetting to null keeps a later licence upload from
        // overwriting the grid item.
        clickPosition?.let { position ->
            micrInfoItemList[position].exampleImgUrl = it.filePath
            adapter?.notifyDataSetChanged()
            clickPosition = null
        }
        // Writes the new path to the stored draft straight away.
        saveChangeSmallInfo()
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    /**
     * Builds the TakePhoto instance once, wrapped by TakePhotoInvocationHandler so its calls go
     * through invoke() for permission checks. Compression is set again on every call: at most 100
     * * 1024 bytes and 800 pixels.
     */
    private fun getTakePhoto(): TakePhoto {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }

        takePhoto!!.onEnableCompress(CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create(), false)

        return takePhoto!!
    }

    /**
     * Builds a timestamped .jpg file under "temp" in external storage, creating the directory
     * first if needed.
     */
    private fun getImageCropUri(): Uri {
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return Uri.fromFile(file)
    }


    /**
     * Album choice from ChoiceDialog; the picked image returns through onActivityResult with
     * PhotoUtils.REQUEST_CODE_ALBUM.
     */
    override fun chooseTopItem() {
        RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            PhotoUtils.openAlbum(this)
        }
    }

    /**
     * Camera choice; the uri is kept because onActivityResult needs it to find the captured file.
     */
    override fun chooseCenterItem() {
        RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            uri = PhotoUtils.openCamera(this, null, "pic")
        }
    }

    /**
     * A null result yields an empty path, and upload is still requested.
     */
    override fun takeSuccess(result: TResult?) {
        mCurrImagePath = result?.image?.originalPath ?: ""

        mPresenter?.upload()
    }

    override fun takeFail(result: TResult?, msg: String?) {

        showToast(msg)
    }

    /**
     * A WAIT result means the permission prompt is pending, so the call's parameters are kept in
     * invokeParam.
     */
    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    /**
     * setSaveView runs last because it reads smallaccessInfo and compRealItem, both loaded in the
     * lines above it.
     */
    override fun initData() {
        super.initData()
        setActionBarCommonTitle("营业信息")

        mPresenter?.getMerImgCfgList()

        initAdapter()
        registerFundingLL.visibility = View.VISIBLE
        mCashComeSourch = mReceiverData?.getString("CASH_COME_SOURCE")

        // The draft may be null or an empty item left by saveNullSmallInfo; setSaveView then falls
        // back to compRealItem.
        smallaccessInfo = PreferenceUtil.getInstance(this).getObject("ChangeCorporationInfo") as CorporationAccessUserInfo.CorporationAccessUserInfoItem?

        compRealItem = mReceiverData?.getSerializable("REAL_NAME_INFO") as CompanyAccountRealNameResponse.CompanyAccountRealNameItem
        posOpenType = mReceiverData?.getBoolean("POS") as Boolean
        collectOpenType = mReceiverData?.getBoolean("COLLECT") as Boolean
        channelBusCode = mReceiverData?.getString("BUS_CODE")

        mUploadBusInfoImgLL.visibility = View.VISIBLE
        mReceiverData?.getString("update")

        setSaveView()
    }

    /**
     * Two-column grid with scrolling turned off; item taps go to onItemClick.
     */
    private fun initAdapter() {

        val gridLayoutManager = CustomGridLayoutManager(this, 2)
        gridLayoutManager.setScrollEnabled(false)
        mRV.layoutManager = gridLayoutManager
        adapter = MerImgCfgListAdapter()
        mRV.iAdapter = adapter
        adapter?.onItemClickListener = this
    }


    //加载已保存的营业信息
    private fun setSaveView() {
        //营业执照照片

        FrescoUtils.loadImage(compRealItem?.busiLicPho.toString(), mSdvLicencePic)
        // Each field is first filled from compRealItem and then overwritten by the draft when the
        // draft value is neither null nor empty, so values saved by saveChangeSmallInfo win.
        // Example: compRealItem busiName "A" and draft busiName "B" show "B"; a draft value of ""
        // shows "A".
        upbusiLicphoStatus = compRealItem?.busiLicPho?.toString() ?: ""
        if (smallaccessInfo?.busiLicPho != "") {
            if (smallaccessInfo?.busiLicPho != null) {
                FrescoUtils.loadImage(smallaccessInfo?.busiLicPho.toString(), mSdvLicencePic)
                upbusiLicphoStatus = smallaccessInfo?.busiLicPho.toString()
            }
        }

        //手持营业执照照片
        FrescoUtils.loadImage(compRealItem?.busiLicHoldPho.toString(), mSdvHandLicencePic)
        upbusiLicHoldPhoStatus = compRealItem?.busiLicHoldPho?.toString() ?: ""
        if (smallaccessInfo?.busiLicHoldPho != "") {
            if (smallaccessInfo?.busiLicHoldPho != null) {
                FrescoUtils.loadImage(smallaccessInfo?.busiLicHoldPho.toString(), mSdvHandLicencePic)
                upbusiLicHoldPhoStatus = smallaccessInfo?.busiLicHoldPho.toString()
            }
        }
        mName.setText(compRealItem?.busiName)
        if (smallaccessInfo?.busiName != "") {
            if (smallaccessInfo?.busiName != null) {
                mName.setText(smallaccessInfo?.busiName)
            }
        }
        mLicenceNum.setText(compRealItem?.busiNbr)
        if (smallaccessInfo?.licenceNum != "") {
            if (smallaccessInfo?.licenceNum != null) {
                mLicenceNum.setText(smallaccessInfo?.licenceNum)
            }
        }

        // The end date and its separator line are shown only when some start date is filled in.
        if (smallaccessInfo?.busiStime != "" && smallaccessInfo?.busiStime != null) {
            mLicenceStartTime.text = smallaccessInfo?.busiStime
            mStartEndLine.visibility = View.VISIBLE
            mLicenceEndTime.visibility = View.VISIBLE
        }else if (compRealItem?.busiStime != "") {
            if (compRealItem?.busiStime != null) {
                mLicenceStartTime.text = compRealItem?.busiStime
                mStartEndLine.visibility = View.VISIBLE
                mLicenceEndTime.visibility = View.VISIBLE
            }
        }
        // "00000000" is shown as "长期", the reverse of getbusiEtime.
        if (smallaccessInfo?.busiEtime != "" && smallaccessInfo?.busiEtime != null) {
            if (smallaccessInfo?.busiEtime == "00000000") {
                mLicenceEndTime.text = "长期"
            } else {
                mLicenceEndTime.text = smallaccessInfo?.busiEtime
            }
        } else if(compRealItem?.busiStime!= "") {
            if (compRealItem?.busiStime != null) {
                if (compRealItem?.busiEtime == "00000000") {
                    mLicenceEndTime.text = "长期"
                } else {
                    mLicenceEndTime.text = compRealItem?.busiEtime
                }
            }
        }
        // Registered capital is taken only from compRealItem here.
        if (compRealItem?.busiRegCapital != "") {
            if (compRealItem?.busiRegCapital != null) {
                mRegisteredCapital.setText(compRealItem?.busiRegCapital)
            }
        }



        // industrye_code is kept in step with the displayed industry name, so getBusiMccCode
        // matches what the user sees.
        mBusinessScope.text = compRealItem?.busiMccName
        industrye_code = compRealItem?.busiMccCode?.toString() ?: ""

        if (smallaccessInfo?.busiMccName != "") {
            if (smallaccessInfo?.busiMccName != null) {
                mBusinessScope.text = smallaccessInfo?.busiMccName.toString()
                industrye_code = smallaccessInfo?.busiMccCode.toString()
            }
        }

        // Three tiers: the draft address with its stored codes; otherwise compRealItem's province,
        // city and area names joined by spaces with its codes; otherwise a GPS lookup through
        // initGPS.
        if (smallaccessInfo?.businessAddress != "" && smallaccessInfo?.businessAddress != null) {
            mBusinessAddress.text = smallaccessInfo?.businessAddress.toString()
            province = smallaccessInfo?.province.toString()
            cit = smallaccessInfo?.city.toString()
            area = smallaccessInfo?.area.toString()
            if (smallaccessInfo?.officeAddr != "") {
                if (smallaccessInfo?.officeAddr != null) {
                    mAddress.setText(smallaccessInfo?.officeAddr.toString())
                }
            }
        } else if (compRealItem?.provinceName != null) {

            mBusinessAddress.text = "${compRealItem?.provinceName} ${compRealItem?.cityName} ${compRealItem?.areaName}"
            province = compRealItem?.province
            cit = compRealItem?.city.toString()
            area = compRealItem?.area.toString()
            mAddress.setText(compRealItem?.officeAddr)
        } else {
            initGPS()
        }
    }
    /**
     * For every configured item, finds saved images in compRealItem.imgInfoList with the same
     * imgCode and copies the URL into exampleImgUrl so the grid shows it and convertRealAuthList
     * resends it. Matching names also fill the three status fields so checkParams passes without a
     * new upload.
     */
    private fun setSaveImgView() {
        //回显已上传的资质照片
        for (i in 0 until micrInfoItemList.size) {
            for (j in compRealItem?.imgInfoList!!.indices) {
                if (compRealItem?.imgInfoList!![j].imgCode == micrInfoItemList[i].imgCode) {
                    micrInfoItemList[i].exampleImgUrl = compRealItem?.imgInfoList!![j].imgUrl
                    when(micrInfoItemList[i].imgName){
                        "营业场所"->uploadBusinessPremisesStatus = compRealItem?.imgInfoList!![j].imgUrl?:""
                        "收银台"->uploadBusinessCashierPhoStatus = compRealItem?.imgInfoList!![j].imgUrl?:""
                        "门头照"->uploadSdvDoorStatus = compRealItem?.imgInfoList!![j].imgUrl?:""
                    }
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * 权限请求结果
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Request code 1 comes from initGPS; only the first result, the coarse location
        // permission, is checked.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // 如果请求被取消，则结果数组为空
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 权限被授予
                LocationUtil.getCurrentLocation(this, this)
            }
        }
    }

    /**
     * On API 23 and above it asks for coarse and fine location when coarse is missing; otherwise
     * it requests a fix and asks again if that call throws. Below API 23 it does nothing.
     */
    private fun initGPS() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//>6.0
            if (this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION), 1)
            } else {
                try {
                    LocationUtil.getCurrentLocation(this, this)
                } catch (e: Exception) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION), 1)
                }
            }
        }
    }

    override fun initView() {
        super.initView()

    }

    /**
     * The back icon saves the draft before finishing, like mPrevious; the other views route their
     * clicks to onMultiClick.
     */
    override fun initListener() {
        super.initListener()
        mABC.getLeftIconView().setOnClickListener {
            saveChangeSmallInfo()
            finish()
        }
        mBusinessScope.setOnClickListener(this)
        mBusinessAddress.setOnClickListener(this)
        mBusinessPremisesLayout.setOnClickListener(this)
        mUploadDoorPic.setOnClickListener(this)
        mCashRegisterRL.setOnClickListener(this)
        mPrevious.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        mMerchantName.setOnClickListener(this)
        mLicenceStartTime.setOnClickListener(this)
        mLicenceEndTime.setOnClickListener(this)
        mBusinessLicense.setOnClickListener(this)
        mUploadLicencePic.setOnClickListener(this)
        mUploadHandLicencePic.setOnClickListener(this)

    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            // The chosen industry comes back as an IndustryEvent with code 1000013 in
            // receiveEvent.
            R.id.mBusinessScope -> {
                NavigationManager.goToIndustryActivity(this, mDeliveryData)
            }

            // The chosen region comes back as an AddrAreaEvent with code 1000002 in receiveEvent.
            R.id.mBusinessAddress -> {
                mDeliveryData?.putString("code", "-1")

                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }

            R.id.mMerchantName -> {
                showToast("商户简称：\n" +
                        "门头经营名称+实际经营品类\n" +
                        "例：致胜便利店(请勿填写省市区)")
            }
            // Choosing a start date also reveals the end date field and the separator line.
            R.id.mLicenceStartTime -> {
                PickerTimeUtils.showStartData(this, mLicenceStartTime, mLicenceEndTime, true)
                mStartEndLine.visibility = View.VISIBLE
                mLicenceEndTime.visibility = View.VISIBLE
            }

            R.id.mLicenceEndTime -> {
                PickerTimeUtils.showEndData(this, mLicenceStartTime, mLicenceEndTime, true)
            }

            // ocrType must be set before enterpriseCamera, because the presenter reads it later
            // through getOcrType.
            R.id.mBusinessLicense -> {
                ocrType = "2"
                RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe {
                    enterpriseCamera()
                }
            }

            // Label and tag are set before the dialog opens; the choice returns through
            // chooseTopItem or chooseCenterItem, and onActivityResult then sends this slot to
            // queryOCRInfo.
            R.id.mUploadLicencePic -> {
                mCurrNameType = "营业执照"
                uploadPicNameType = "uploadLicencePic"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mUploadHandLicencePic -> {
                mCurrNameType = "手持营业执照"
                uploadPicNameType = "uploadHandLicencePic"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mPrevious -> {

                saveChangeSmallInfo()
                finish()
            }
            // The draft is reloaded from preferences before submitting, so addRealAuth receives
            // the state saved by the last saveChangeSmallInfo, while the getters supply the
            // current on-screen values.
            R.id.mConfirm -> {

                smallaccessInfo = PreferenceUtil.getInstance(this).getObject("ChangeCorporationInfo") as CorporationAccessUserInfo.CorporationAccessUserInfoItem?

                if (checkParams()) {
                    return
                }

                mPresenter?.addRealAuth(smallaccessInfo)
            }

        }
    }

    /**
     * The SDK camera writes to the fixed file from FileUtil.getSaveFile; onActivityResult reads
     * that same path back instead of taking one from the result intent.
     */
    private fun enterpriseCamera() {

        val intent = Intent(this, CameraActivity::class.java)
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(application).absolutePath)
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "general")
        startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * Returns true after the first failing check, having shown its toast, so the order of checks
     * decides which message appears. The name must be 5 to 30 characters inclusive: 4 fails, 5 and
     * 30 pass, 31 fails. isBlank rejects whitespace-only input such as "   ".
     */
    private fun checkParams(): Boolean {
        if (getCustName().isBlank()) {
            showToast("请上填写商户名称")
            return true
        }
        if (getCustName().length < 5 || getCustName().length > 30) {
            showToast("请输入5～30个字的商户名称")
            return true
        }
        if (getbusiNbr().isBlank()) {
            showToast("请填写营业执照编号")
            return true
        }

        if (getbusiStime().isBlank()) {
            showToast("请选择营业执照开始日期")
            return true
        }
        if (getBusiMccCode().isNullOrBlank()) {
            showToast("请选择营业范围")
            return true
        }


        if (getProvince().isNullOrBlank()) {
            showToast("请选择营业地址")
            return true
        }
        if (getOfficeAddr().isBlank()) {
            showToast("请填写详细地址")
            return true
        }
        if (StringUtils.isFind(getOfficeAddr())) {
            showToast("请输入不含特殊字符的详细地址")
            return true
        }
        if (getUpbusiLicPho().isBlank()) {
            showToast("请上传营业执照照片")
            return true
        }
        if (getUpbusiLicHoldPho().isBlank()) {
            showToast("请上传手持营业执照照片")
            return true
        }

        if (getUploadBusinessPremisesStatus().isBlank()) {
            showToast("请上传营业场所照片")
            return true
        }
        if (getUploadSdvDoorStatus().isBlank()) {
            showToast("请上传门头照照片")
            return true
        }

        if (getUploadBusinessCashierPhoStatus().isBlank()) {
            showToast("请上传收银台照片")
            return true
        }
        return false
    }

    /**
     * Certificate images prefer the draft value when it is neither null nor empty and otherwise
     * use compRealItem; bank and account values are copied from the draft only; business values
     * come from the current screen.
     */
    private fun saveChangeSmallInfo() {

        val composeDate = if(smallaccessInfo?.certStime != ""){
            if(smallaccessInfo?.certStime != null){

                smallaccessInfo?.certStime
            }else{
                compRealItem?.certStime

            }
        }else{
            compRealItem?.certStime
        }
        val validity = if(smallaccessInfo?.certEtime != ""){
            if(smallaccessInfo?.certEtime != null){
                smallaccessInfo?.certEtime
            }else{
                compRealItem?.certEtime
            }
        }else{
            compRealItem?.certEtime
        }
        val idFront = if(smallaccessInfo?.certFace != ""){
            if(smallaccessInfo?.certFace != null){
                smallaccessInfo?.certFace
            }else{
                compRealItem?.certFace
            }
        }else{
            compRealItem?.certFace
        }
        val idReverse = if(smallaccessInfo?.certBack != ""){
            if(smallaccessInfo?.certBack != null){

                smallaccessInfo?.certBack
            }else{
                compRealItem?.certBack
            }
        }else{
            compRealItem?.certBack
        }
        val personPho = if(smallaccessInfo?.certBody != ""){
            if(smallaccessInfo?.certBody != null){
                smallaccessInfo?.certBody
            }else{
                compRealItem?.certBody
            }
        }else{
            compRealItem?.certBody
        }
        val bankCardHandPho = if(smallaccessInfo?.bankImg != ""){
            if(smallaccessInfo?.bankImg != null){
                smallaccessInfo?.bankImg
            }else{
                compRealItem?.bankImg
            }
        }else{
            compRealItem?.bankImg
        }
        // When the draft is null every value in this block is null.
        val realName = smallaccessInfo?.accountName
        val certNo = smallaccessInfo?.accountNo
        val licenceOpenProvince = smallaccessInfo?.openProvince
        val licenceOpenCity = smallaccessInfo?.openCity
        val licenceOpenCounty = smallaccessInfo?.openCounty
        val licenceBankCode = smallaccessInfo?.bankCode
        val licenceBankName = smallaccessInfo?.bankName
        val licenceSubCode = smallaccessInfo?.subCode
        val licenceSubName = smallaccessInfo?.subName
        val licenceOpenAddress = smallaccessInfo?.openAddress
        val accountType = smallaccessInfo?.accountType
        val shopName = getCustName()
        val busiMccCode = getBusiMccCode()
        val province = getProvince()
        val city = getCity()
        val area = getArea()
        val officeAddr = getOfficeAddr()
        val uploadBusinessPremisesLicencePic = getUploadBusinessPremisesStatus() //营业场所照
        val uploadSdvDoorPic = getUploadSdvDoorStatus() //门头照
        val uploadBusinessCashierPhoStatus = getUploadBusinessCashierPhoStatus()
        val businessScope = mBusinessScope.text.toString()
        val businessAddress = mBusinessAddress.text.toString()
        val licenceNum = mLicenceNum.text.toString()
        val registeredCapital = mRegisteredCapital.text.toString()
        val upbusiLicPho = getUpbusiLicPho() //营业执照
        val upbusiLicHoldPho = getUpbusiLicHoldPho() //手持营业执照
        val licenceStartTime = getbusiStime()
        // Goes through getbusiEtime, so "长期" is stored as "00000000".
        val licenceEndTime = getbusiEtime()

        // The constructor is positional, so the arguments must stay in the order of the item's
        // parameters; inserting one shifts every later value.
        smallaccessInfo = CorporationAccessUserInfo.CorporationAccessUserInfoItem(

                composeDate,
                validity,
                idFront,
                idReverse,
                personPho,
                bankCardHandPho,
                realName,
                certNo,
                licenceOpenProvince,
                licenceOpenCity,
                licenceOpenCounty,
                licenceBankCode,
                licenceBankName,
                licenceSubCode,
                licenceSubName,
                licenceOpenAddress,
                accountType,
                shopName,
                busiMccCode,
                province,
                city,
                area,
                officeAddr,
                uploadBusinessPremisesLicencePic,
                uploadSdvDoorPic,
                uploadBusinessCashierPhoStatus,
                businessScope,
                businessAddress,
                licenceNum,
                registeredCapital,
                upbusiLicPho,
                upbusiLicHoldPho,
                licenceStartTime,
                licenceEndTime
        )

        // Saved under the same key that initData and the confirm handler read.
        PreferenceUtil.getInstance(this).setObject("ChangeCorporationInfo", smallaccessInfo)
    }

    private fun saveNullSmallInfo() {

        // Stores an item from the no-argument constructor under the key rather than removing it.
        PreferenceUtil.getInstance(this).setObject("ChangeCorporationInfo", CorporationAccessUserInfo.CorporationAccessUserInfoItem())
    }

    /**
     * Only RESULT_OK results are handled. The SDK camera branch also requires the "general"
     * content type; the other branch handles PhotoUtils camera and album results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    val contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)
                    val filePath = FileUtil.getSaveFile(applicationContext).absolutePath

                    if (!TextUtils.isEmpty(contentType) && CameraActivity.CONTENT_TYPE_GENERAL == contentType) {
                        if (TextUtils.isEmpty(filePath)) {
                            return
                        }
                        LogUtils.e("营业执照图片路径", filePath.toString())

                        recQyCard(filePath)
                    }
                }
            } else {
                showLoadingDialog()
                try {
                    // Both an empty path and the literal text "null" are rejected with a toast.
                    // The licence slot goes to queryOCRInfo, whose success handler then uploads;
                    // every other slot is uploaded straight away.
                    if (requestCode == PhotoUtils.REQUEST_CODE_CAMERA) {//拍照获取相片
                        PhotoUtils.updateSystem(this, uri)
                        mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, uri)
                        if (TextUtils.isEmpty(mCurrImagePath) || "null" == mCurrImagePath) {
                            showToast("图片过大，请使用相册选择图片")
                            return
                        }
                        when(mCurrNameType){
                            "营业执照"->mPresenter?.queryOCRInfo()
                            else->mPresenter?.upload()
                        }
                    } else if (requestCode == PhotoUtils.REQUEST_CODE_ALBUM) {//相册获取相片
                        mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, data?.data)
                        if (TextUtils.isEmpty(mCurrImagePath) || "null" == mCurrImagePath) {
                            showToast("图片过大，请重新选择图片")
                            return
                        }
                        when(mCurrNameType){
                            "营业执照"->mPresenter?.queryOCRInfo()
                            else->mPresenter?.upload()
                        }


                    }
                } catch (e: Exception) {
                    showToast("图片过大，请重新选择图片")
                }
            }
        }
    }

    /**
     * Only shows the failure toast until hasGotToken is true, and does nothing when the saved
     * camera file does not exist. The progress dialog is skipped while the activity is finishing,
     * and both callbacks check for a null or hidden dialog before dismissing it.
     */
    private fun recQyCard(filePath: String) {
        if (!hasGotToken) {
            showToast("识别失败，请重新尝试")
            return
        }

        val file = File(filePath)

        if (file.exists()) {

            if (!isFinishing) {
                dialog = ProgressDialog(this)
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog!!.setCanceledOnTouchOutside(false)
                dialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                dialog!!.setMessage("正在识别")
                dialog!!.show()
            }

            val param = OcrRequestParams()
            // 设置图片参数
            param.setImageFile(file)

            // 设置识别方向
            param.putParam("detect_direction", true)

            // 调用营业执照识别服务
            OCR.getInstance(this).recognizeBusinessLicense(param, object : OnResultListener<OcrResponseResult> {
                override fun onResult(result: OcrResponseResult?) {

                    LogUtils.d("result: ", result.toString())


                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }

                    // A null result counts as a failed recognition: ocrStatus becomes "1", the
                    // outcome is saved through the presenter, and the five licence fields are
                    // cleared.
                    if (result != null) {
                        setResult(result)
                    }else{

                        showToast("识别失败，请重新尝试")
                        ocrStatus = "1"
                        mPresenter?.saveOcrResult()
                        mLicenceNum.setText("")
                        mName.setText("")
                        mRegisteredCapital.setText("")
                        mLicenceStartTime.setText("")
                        mLicenceEndTime.setText("")
                    }
                }

                override fun onError(error: OCRError) {
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }

                    ocrStatus = "1"
                    mPresenter?.saveOcrResult()
                    LogUtils.e("onError: ", error.errorCode.toString())
                    LogUtils.e("onError: ", error.message.toString())
                    // Error codes 429 and 510 show the limit message asking for manual entry;
                    // every other code shows the generic retry message.
                    when (error.errorCode) {
                        429, 510 -> {
                            showToast("识别次数限制，请手动录入")
                        }

                        else -> {
                            showToast("识别失败，请重新尝试")
                        }

                    }
                }
            })
        }
    }

    /**
     * Parses the SDK JSON into EnterpriseCode; a field whose words are "无" clears its view. Dates
     * become dashed, e.g. "2015年3月8日" gives "2015-3-8". Capital loses its unit characters, e.g.
     * "100万元" gives "100"; a "无" capital becomes "0".
     */
    fun setResult(result: ResponseResult) {
        val enterpriseCode = FastJsonUtils.parseObject(result.jsonRes, EnterpriseCode::class.java)

        if (enterpriseCode.words_result.get社会信用代码().words != "无") {
            mLicenceNum.setText(enterpriseCode.words_result.get社会信用代码().words)

        } else {
            mLicenceNum.setText("")
        }

        if (enterpriseCode.words_result.get单位名称().words != "无") {
            mName.setText(enterpriseCode.words_result.get单位名称().words)
        } else {
            mName.setText("")
        }

        if (enterpriseCode.words_result.get成立日期().words != "无") {
            mLicenceStartTime.text = enterpriseCode.words_result.get成立日期().words.replace("年", "-").replace("月", "-").replace("日", "")
        } else {
            mLicenceStartTime.text = ""
        }
        mStartEndLine.visibility = View.VISIBLE
        mLicenceEndTime.visibility = View.VISIBLE
        if (enterpriseCode.words_result.get有效期().words != "无") {
            mLicenceEndTime.text = enterpriseCode.words_result.get有效期().words.replace("年", "-").replace("月", "-").replace("日", "")
        } else {
            mLicenceEndTime.text = ""
        }

        if (enterpriseCode.words_result.get注册资本().words != "无") {
            mRegisteredCapital.setText(enterpriseCode.words_result.get注册资本().words.replace("万", "").replace("元", ""))
        } else {
            mRegisteredCapital.setText("0")
        }
    }

    /**
     * GPS定位获取地址成功，回显营业地址
     */
    override fun getAddrByGpsSuccess(it: AddrByGpsResponse.AddrByGpsInfo) {
        // Sets the region codes used by the getters, also copies them into compRealItem's open
        // region fields, and shows the names separated by spaces.
        cit = it.cityCode
        province = it.provinceCode
        area = it.countyCode
        compRealItem?.openProvince = it.provinceCode
        compRealItem?.openCity = it.cityCode
        compRealItem?.openCounty = it.countyCode
        mBusinessAddress.text = "${it.provinceName} ${it.cityName} ${it.countyName}"
        mAddress.setText(it.addrDetail)
    }

    override fun getAddrByGpsFail(it: String) {

    }

    /**
     * micrInfoItemList refers to the same list object passed to setNewData, so later writes to
     * exampleImgUrl appear after notifyDataSetChanged. Saved images are merged only when the list
     * has entries.
     */
    override fun getMerImgCfgListResponseSuccess(it: MerImgCfgListResponse.MerImgCfgListResponseInfo) {
        LogUtils.d("获取需要上传的资质照片列表", it.resultList.toString())
        micrInfoItemList = it.resultList as ArrayList<MerImgCfgListResponse.MerImgCfgListResponseInfoItem>
        adapter!!.setNewData(it.resultList)
        if (micrInfoItemList.size > 0)  setSaveImgView()
    }

    override fun getMerImgCfgListResponseFail(msg: String) {
        showToast(msg)
    }

    /**
     * Serialises each item's imgCode and exampleImgUrl as JSON followed by ";". Example: two items
     * give "{...};{...};" with a trailing separator; an empty list gives "".
     */
    override fun convertRealAuthList():String{
        getImgInfoList = ""
        for(i in micrInfoItemList.indices){
            getImgInfoList += JSON.toJSONString(GetAddRealAuthImgInfoListReq.addRealAuthImgInfoItem(micrInfoItemList[i].imgCode.toString(),micrInfoItemList[i].exampleImgUrl))+";"
        }

        return getImgInfoList
    }
    /**
     * Server OCR result: fills name, number and start date, clears the end date only when
     * operatingPeriod is "无", and always sets capital to "0". Calling upload at the end is how the
     * licence photo is uploaded after recognition; queryOCRInfoFail only toasts, so nothing is
     * uploaded on failure.
     */
    override fun queryOCRInfoSuccess(it: OCRInfoResponse.OCRInfo) {
        if (it.creditCode != "无") {
            mLicenceNum.setText(it.creditCode)

        } else {
            mLicenceNum.setText("")
        }

        if (it.companyName != "无") {
            mName.setText(it.companyName)
        } else {
            mName.setText("")
        }

        if (it.startTime != "无") {
            mLicenceStartTime.text = it.startTime.replace("年", "-").replace("月", "-").replace("日", "")
        } else {
            mLicenceStartTime.text = ""
        }
        mStartEndLine.visibility = View.VISIBLE
        mLicenceEndTime.visibility = View.VISIBLE
        if (it.operatingPeriod == "无") {
            mLicenceEndTime.text = ""
        }

        mRegisteredCapital.setText("0")

        mPresenter?.upload()
    }
    override fun queryOCRInfoFail(msg: String) {

        showToast(msg)
    }
    /**
     * A null location makes both values the text "null". getAddrByGps then reads the coordinates
     * through getLatitude and getLongitude.
     */
    override fun onSuccess(location: Location?) {
        longitude = location?.longitude.toString()
        latitude = location?.latitude.toString()
        mPresenter?.getAddrByGps()
    }

    /**
     * Region names from the picker are joined without spaces, unlike the GPS and compRealItem
     * paths.
     */
    override fun receiveEvent(event: BaseEvent) {
        if (event.code == 1000013) {
            val industryEvent = event as IndustryEvent
            industry_mccType = industryEvent.mccType
            industry_customCode = industryEvent.customCode
            industrye_code = industryEvent.icode
            mBusinessScope.text = industryEvent.name

        }

        if (event.code == 1000002) {
            val addrAreaEvent = event as AddrAreaEvent
            province = addrAreaEvent.provinceCode
            cit = addrAreaEvent.cityCode

            area = addrAreaEvent.countryCode

            mBusinessAddress.text = "${addrAreaEvent.provinceName}${addrAreaEvent.cityName}${addrAreaEvent.countryName}"

        }
    }

    /**
     * Fast repeat taps are ignored. The adapter position is shifted by 2 before lookup, e.g.
     * position 2 selects item 0. A cameraStatus of "0" passes true to ChoiceDialog.show; any other
     * value passes false.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (DoubleClickUtils.isFastDoubleClick()) {
            return
        }
        clickPosition = position - 2
        val micrInfoItem = adapter?.getItem(clickPosition!!) as MerImgCfgListResponse.MerImgCfgListResponseInfoItem

        mCurrNameType = micrInfoItem.imgName

        if (micrInfoItem.cameraStatus == "0") {
            ChoiceDialog.show(this, "0", this, true)
        }else{
            ChoiceDialog.show(this, "0", this, false)
        }

    }

    override fun getLayoutID(): Int {
        return R.layout.activity_company_business_info
    }

    /**
     * Needed for receiveEvent to get the industry and address events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Location failures are ignored, so the address stays empty until the user picks one.
     */
    override fun onFail(it: String) {

    }
    override fun takeCancel() {

    }
}
