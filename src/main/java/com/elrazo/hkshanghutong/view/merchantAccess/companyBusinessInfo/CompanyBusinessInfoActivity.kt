/*
 * Collects the business details for a company merchant's onboarding: licence number and name,
 * licence dates, industry, address, the licence photos and a configurable grid of premises photos.
 * The presenter reads every value through this activity's getter overrides, and reports back
 * through the success and fail callbacks. On start, initData merges two sources: the draft stored
 * in preferences under "ChangeCompanyInfo" and the real-name item passed in the bundle. The draft
 * wins field by field, and GPS fills the address when neither source has one. A photo goes through
 * ChoiceDialog, the album or camera, onActivityResult, and then presenter upload or OCR.
 * uploadSuccess stores the returned path and rewrites the draft, and confirm validates the form
 * before submitting through addRealAuth.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.companyBusinessInfo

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
import com.baidu.ocr.ui.camera.CameraActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse.UploadPicInfo
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse.OnlineTradeDetailInfo
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.user.CompanyAccessUserInfo.CompanyAccessUserInfoItem
import com.elrazo.hkshanghutong.model.data.user.GetAddRealAuthImgInfoListReq
import com.elrazo.hkshanghutong.model.data.user.MerImgCfgListResponse
import com.elrazo.hkshanghutong.model.data.user.MerImgCfgListResponse.MerImgCfgListResponseInfo
import com.elrazo.hkshanghutong.model.data.user.MerImgCfgListResponse.MerImgCfgListResponseInfoItem
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse.AddrByGpsInfo
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.model.event.IndustryEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.DoubleClickUtils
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
import com.elrazo.hkshanghutong.view.merchantAccess.companyBankCard.CompanyBankCardActivity
import com.elrazo.hkshanghutong.view.merchantAccess.companyUserInfo.CompanyUserInfoActivity
import com.elrazo.hkshanghutong.widgets.CustomGridLayoutManager
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import kotlinx.android.synthetic.main.activity_company_business_info.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

/**
 * Acts as the presenter's view and as the listener for the choice dialog, the photo grid and
 * location results, so all of these callbacks land on this one instance.
 */
class CompanyBusinessInfoActivity : BackBaseActivity<CompanyBusinessInfoContract.View, CompanyBusinessInfoPresenter>(), CompanyBusinessInfoContract.View, ChoiceDialog.ChooseItemListener , BaseQuickAdapter.OnItemClickListener, LocationUtil.LocationCallBack {
    /**
     * Region codes come from one of four places: the GPS reverse lookup, the address picker event,
     * the draft, or compRealItem. province is nullable because compRealItem?.province can be null,
     * and checkParams rejects a blank or null province.
     */
    private var province: String? = ""
    private var cit = ""
    private var area = ""
    private var industry_customCode = ""
    /**
     * The industry code selected through IndustryEvent or restored in setSaveView. It is the only
     * industry value exposed to the presenter, through getBusiMccCode.
     */
    private var industrye_code = ""
    private var industry_mccType = ""
    /**
     * Set to a key string when one of the two licence photo tiles is tapped, and handed to the
     * presenter through getUploadPicNameType.
     */
    private var uploadPicNameType = ""
    /**
     * These four fields and upbusiLicHoldPhoStatus hold server file paths returned by upload or
     * restored from saved data, not status flags. A blank value means the photo is missing, and
     * checkParams blocks submission on it.
     */
    private var uploadSdvDoorStatus = ""
    private var uploadBusinessPremisesStatus = ""
    private var uploadBusinessCashierPhoStatus = ""
    private var upbusiLicphoStatus = ""
    private var upbusiLicHoldPhoStatus = ""
    /**
     * Local path of the picked or captured image, which the presenter reads through
     * getCurrImagePath. The album, the camera and takeSuccess all overwrite it.
     */
    private var mCurrImagePath: String? = null//图片路径+名称
    /**
     * Decides which field uploadSuccess fills. It also decides whether onActivityResult sends the
     * image to OCR, which it does only for the licence type.
     */
    private var mCurrNameType: String? = null//图片名称
    private var dialog: ProgressDialog? = null
    /**
     * recQyCard returns immediately while this is false.
     */
    private var hasGotToken = false
    private var ocrType = ""
    /**
     * Starts as "2" and is set to "1" when business licence recognition fails, just before
     * saveOcrResult reports it.
     */
    private var ocrStatus = "2"
    /**
     * Marks the result from the OCR camera screen so onActivityResult can tell it apart from album
     * and camera results.
     */
    private val REQUEST_CODE = 103
    /**
     * Both are empty until a location fix arrives in onSuccess. getMerLocationGps joins them as
     * "latitude/longitude", so before a fix it returns "/".
     */
    private var latitude = ""
    private var longitude = ""
    /**
     * The required qualification photos returned by the config request. Each item's exampleImgUrl
     * is overwritten with the uploaded or restored URL, and convertRealAuthList serialises that
     * URL.
     */
    private var micrInfoItemList = ArrayList<MerImgCfgListResponse.MerImgCfgListResponseInfoItem>()
    private var adapter: MerImgCfgListAdapter? = null
    /**
     * Buffer rebuilt from scratch on every convertRealAuthList call.
     */
    private var getImgInfoList = ""
    /**
     * The screen that opened this one, read from CASH_COME_SOURCE. It is forwarded to the result
     * page and mapped to an event code in viewFinish.
     */
    private var mCashComeSourch: String? = null
    /**
     * Real-name data received under REAL_NAME_INFO. It is the fallback source for every restored
     * field, and a GPS lookup writes open province, city and county codes into it.
     */
    var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null
    /**
     *拍照
     */
    private var takePhoto: TakePhoto? = null
    /**
     * Saved only when the TakePhoto permission check answers WAIT.
     */
    private var invokeParam: InvokeParam? = null
    /**
     * Output URI of the camera capture. The camera result is read back from this field, not from
     * the result intent.
     */
    private var uri: Uri? = null
    private var posOpenType = false
    private var collectOpenType = false
    /**
     * Index into micrInfoItemList of the grid tile being uploaded, or null for the two licence
     * tiles. uploadSuccess clears it after using it.
     */
    private var clickPosition: Int? = null
    private var channelBusCode: String? = null
    private var isUpdate:String? = null

    /**
     * The in-memory draft. It is loaded from preferences in initData, rebuilt by
     * saveChangeSmallInfo, and reloaded right before submission.
     */
    var smallaccessInfo: CompanyAccessUserInfoItem? = null

    override fun getOcrType() = ocrType

    override fun getOcrStatus() = ocrStatus

    /**
     * Success of saveOcrResult is only logged, while failure shows the message to the user.
     */
    override fun saveOcrResultSuccess(it: QueryOnlineOfficeBankcardInfo) {
        LogUtils.d("saveOcrResultSuccess:",it.msg.toString())
    }

    override fun saveOcrResultFail(it: QueryOnlineOfficeBankcardInfo) {
        showToast(it.msg)
    }

    override fun getLongitude() = longitude

    override fun getLatitude() = latitude

    /**
     * Example: latitude "31.2" and longitude "121.4" give "31.2/121.4".
     */
    override fun getMerLocationGps() =
        "$latitude/$longitude"

    /**
     * Applies the reverse-geocoded codes both to the local fields and to compRealItem's open*
     * fields, and fills the detail address. The names are joined with spaces here, while the
     * picker event in receiveEvent joins them with no separator.
     */
    override fun getAddrByGpsSuccess(it: AddrByGpsInfo) {
        cit = it.cityCode
        province = it.provinceCode
        area = it.countyCode
        compRealItem?.openProvince = it.provinceCode
        compRealItem?.openCity = it.cityCode
        compRealItem?.openCounty = it.countyCode
        mBusinessAddress.text = "${it.provinceName} ${it.cityName} ${it.countyName}"
        mAddress.setText(it.addrDetail)
    }

    /**
     * The cast keeps the same list object that is given to the adapter, so later changes to items
     * in micrInfoItemList show in the grid after notifyDataSetChanged. The adapter must already
     * exist, because it is dereferenced with !!. Saved image URLs are merged in only when the list
     * is not empty.
     */
    override fun getMerImgCfgListResponseSuccess(it: MerImgCfgListResponseInfo) {
        LogUtils.d("获取需要上传的资质照片列表",it.resultList.toString())
        micrInfoItemList = it.resultList as ArrayList<MerImgCfgListResponseInfoItem>
        adapter!!.setNewData(it.resultList)
        if (micrInfoItemList.size > 0){
            setSaveImgView()
        }
    }

    override fun getMerImgCfgListResponseFail(msg: String) {
        showToast(msg)
    }

    /**
     * Each item becomes the JSON of its imgCode and current exampleImgUrl, followed by ";". Two
     * items give "{...};{...};" with a trailing separator, and an empty list gives "".
     */
    override fun convertRealAuthList(): String {
        getImgInfoList = ""
        micrInfoItemList.indices.forEach {
            getImgInfoList += JSON.toJSONString(GetAddRealAuthImgInfoListReq.addRealAuthImgInfoItem(micrInfoItemList[it].imgCode.toString(),micrInfoItemList[it].exampleImgUrl)) +";"
        }
        return getImgInfoList
    }

    /**
     * A recognised value of "无" (none) means the field was not found, so the input is cleared.
     * Example: "2015年3月8日" becomes "2015-3-8". The end date is cleared only when the period is "无"
     * and is otherwise left as it was. Registered capital is forced to "0". Finally the image is
     * uploaded, and because mCurrNameType is still the licence type, uploadSuccess stores the path
     * as the licence photo.
     */
    override fun queryOCRInfoSuccess(it: OCRInfoResponse.OCRInfo) {
        if (it.creditCode != "无"){
            mLicenceNum.setText(it.creditCode)
        }else{
            mLicenceNum.setText("")
        }
        if (it.companyName != "无"){
            mName.setText(it.companyName)
        }else{
            mName.setText("")
        }
        //营业开始时间
        if (it.startTime != "无"){
            mLicenceStartTime.text = it.startTime.replace("年","-").replace("月","-").replace("日","")
        }else{
            mLicenceStartTime.text = ""
        }
        mStartEndLine.visibility = View.VISIBLE
        mLicenceEndTime.visibility = View.VISIBLE
        //营业结束时间
        if (it.operatingPeriod == "无"){
            mLicenceEndTime.text = ""
        }
        mRegisteredCapital.setText("0")
        mPresenter?.upload()
    }

    override fun queryOCRInfoFail(msg: String) {
        showToast(msg)
    }

    /**
     * 接口请求成功
     */
    override fun addRealAuthSuccess(it: OnlineTradeDetailInfo) {
        // Closes the earlier onboarding screens and passes the source and the server message to
        // the result page. The draft is cleared so the next entry starts empty.
        AppManager.finishActivity(MerchantAccessActivity::class.java)
        AppManager.finishActivity(CompanyUserInfoActivity::class.java)
        AppManager.finishActivity(CompanyBankCardActivity::class.java)
        mDeliveryData?.putString("MERCHANT_IN_NEW_TITLE_TYPE","0")
        mDeliveryData?.putString("CASH_COME_SOURCE",mCashComeSourch)
        mDeliveryData?.putString("TITLE","个体商户入网")
        mDeliveryData?.putString("ADDREAL_MSG",it.msg)
        //跳转到入网结果页面
        NavigationManager.goToMerchantInNetResultActivity(this,mDeliveryData)

        saveNullSmallInfo()
        finish()
    }

    /**
     * Maps the source screen to an event code and sends it with refresh set. Example:
     * "MINE_FRAGMENT" gives 1000023, and a null or unknown source gives 1000009.
     */
    private fun viewFinish() {
        val es = CashAccountEvent()
        when (mCashComeSourch) {
            //首页
            "HOME_FRAGMENT" -> es.code = 1000022
            //我的界面
            "MINE_FRAGMENT" -> es.code = 1000023
            "CASH" -> es.code = 1000011
            "AGGREGATE_FRAGMENT" -> es.code = 1000025//聚合码
            else -> es.code = 1000009
        }
        es.refresh = true
        sendEvent(es)
        saveNullSmallInfo()
        finish()
    }

    /**
     * 接口请求失败
     */
    override fun addRealAuthFail(it: OnlineTradeDetailInfo) {
        showToast(it.msg)
    }

    /**
     * 图片上传成功
     */
    override fun uploadSuccess(it: UploadPicInfo) {
        // mCurrNameType selects which path field receives the returned file path, and a null path
        // becomes "". The two licence photos are also redrawn from the server path.
        when(mCurrNameType){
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

        // For grid uploads, the tile's URL is replaced so both the grid and convertRealAuthList
        // use it. A grid tile whose name matches one of the three premises names above also fills
        // its status field, which is how checkParams sees those photos.
        if (clickPosition != null) {
            micrInfoItemList[clickPosition!!].exampleImgUrl = it.filePath
            adapter?.notifyDataSetChanged()
            clickPosition = null
        }

        // Every successful upload rewrites the draft, so a photo survives leaving the screen.
        saveChangeSmallInfo()
    }

    /**
     * 图片上传失败
     */
    override fun uploadFail(it: UploadPicInfo) {
        showToast(it.msg)
    }

    /**
     * Created lazily as a proxy around TakePhotoImpl. Compression is applied again on every call,
     * with a maximum of 100 * 1024 = 102400 bytes and 800 pixels.
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this)
                .bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        takePhoto!!.onEnableCompress(
            CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create(),
            false
        )
        return takePhoto
    }

    private fun getImageCropUri(): Uri {
        // The file name is the current time in milliseconds under /temp on external storage. The
        // folder is created first, so a write into it does not fail on a missing directory.
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return Uri.fromFile(file)
    }

    /**
     * *从相册选择图片
     * */
    override fun chooseTopItem() {
        // Opens the album once the permission request emits, without reading the grant result.
        RxPermissions(this).request(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .subscribe { PhotoUtils.openAlbum(this@CompanyBusinessInfoActivity) }
    }

    override fun chooseCenterItem() {
        // Keeps the URI returned by openCamera, because onActivityResult reads the captured file
        // from it.
        RxPermissions(this).request(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .subscribe { uri = PhotoUtils.openCamera(this@CompanyBusinessInfoActivity, null,"pic")}
    }


    override fun takeSuccess(result: TResult?) {
        // Falls back to "" when the result carries no image, and uploads either way.
        mCurrImagePath = result?.image?.originalPath ?: ""
        mPresenter?.upload()
    }

    override fun takeFail(result: TResult?, msg: String) {
        showToast(msg)
    }

    override fun takeCancel() {}

    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        // invokeParam must be non-null here because of the !!. A WAIT answer keeps it so the call
        // can be resumed later.
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun getChannelBusCode() = channelBusCode

    override fun onFail(msg: String) {}

    override fun getLayoutID(): Int = R.layout.activity_company_business_info

    /**
     * 是否注册事件分发
     *
     * @return true ：注册；false：不注册
     */
    override fun isRegisterEventBus(): Boolean = true

    /**
     * The getters below are how the presenter pulls form state. They read the current field or
     * view text at call time, not a cached copy.
     */
    override fun getUploadPicNameType() = uploadPicNameType

    override fun getUploadBusinessPremisesStatus() = uploadBusinessPremisesStatus

    override fun getUploadSdvDoorStatus() = uploadSdvDoorStatus

    override fun getUploadBusinessCashierPhoStatus() = uploadBusinessCashierPhoStatus

    override fun getCurrImagePath() = mCurrImagePath

    override fun getCustName() = mName.text.toString()

    override fun getBusiMccCode() = industrye_code

    override fun getProvince() = province

    override fun getCity() = cit

    override fun getArea() = area

    override fun getOfficeAddr() = mAddress.text.toString()

    override fun getChildPresent(): CompanyBusinessInfoPresenter = CompanyBusinessInfoPresenter()

    override fun getAccountNo() = compRealItem?.accountNo

    override fun getRealName() = compRealItem?.realName

    override fun getCertNo() = compRealItem?.certNo

    override fun getUpbusiLicPho() = upbusiLicphoStatus

    override fun getUpbusiLicHoldPho() = upbusiLicHoldPhoStatus

    override fun getbusiNbr() = mLicenceNum.text.toString()

    override fun getbusiStime() = mLicenceStartTime.text.toString()

    /**
     * "长期" (long-term) is sent as "00000000", and setSaveView maps "00000000" back to "长期".
     * Because of this the long-term choice never reaches checkParams as blank.
     */
    override fun getbusiEtime() = if (mLicenceEndTime.text.toString() == "长期"){ "00000000" }else{ mLicenceEndTime.text.toString() }

    /**
     *暂存
     */
    private fun saveChangeSmallInfo() {
        // Identity and bank fields start from compRealItem. A non-empty value from the previous
        // draft overrides each one, so earlier steps' saved values are not lost. Example:
        // compRealItem certFace "a" with draft certFace "" keeps "a".
        var certStime = compRealItem?.certStime
        var certEtime = compRealItem?.certEtime
        var certFace = compRealItem?.certFace
        var certBack = compRealItem?.certBack
        var certBody = compRealItem?.certBody
        var bankImg = compRealItem?.bankImg
        var bankImgBack = compRealItem?.bankImgBack

        // The two checks together skip both "" and null. A null draft makes the expression null,
        // which passes the first check and fails the second.
        if (smallaccessInfo?.certStime != ""){
            if (smallaccessInfo?.certStime != null){
                certStime = smallaccessInfo?.certStime
            }
        }
        if (smallaccessInfo?.certEtime != ""){
            if (smallaccessInfo?.certEtime != null){
                certEtime = smallaccessInfo?.certEtime
            }
        }
        if (smallaccessInfo?.certFace != ""){
            if (smallaccessInfo?.certFace != null){
                certFace = smallaccessInfo?.certFace
            }
        }
        if (smallaccessInfo?.certBack != ""){
            if (smallaccessInfo?.certBack != null){
                certBack = smallaccessInfo?.certBack
            }
        }
        if (smallaccessInfo?.certBody != ""){
            if (smallaccessInfo?.certBody != null){
                certBody = smallaccessInfo?.certBody
            }
        }
        if (smallaccessInfo?.bankImg != ""){
            if (smallaccessInfo?.bankImg != null){
                bankImg = smallaccessInfo?.bankImg
            }
        }
        if (smallaccessInfo?.bankImgBack != ""){
            if (smallaccessInfo?.bankImgBack != null){
                bankImgBack = smallaccessInfo?.bankImgBack
            }
        }
        // The business fields are read from the current form and state, so the draft reflects what
        // is on screen at the moment of saving.
        val custName = getCustName()
        val busiMccCode = getBusiMccCode()
        val province = getProvince()
        val city = getCity()
        val area = getArea()
        val officeAddr = getOfficeAddr()
        val uploadBusinessPremisesStatus = getUploadBusinessPremisesStatus()
        val uploadSdvDoorStatus = getUploadSdvDoorStatus()
        val uploadBusinessCashierPhoStatus = getUploadBusinessCashierPhoStatus()
        val businessScope = mBusinessScope.text.toString()
        val businessAddress = mBusinessAddress.text.toString()
        val licenceNum = mLicenceNum.text.toString()
        val upbusiLicPho = getUpbusiLicPho()
        val upbusiLicHoldPho = getUpbusiLicHoldPho()
        smallaccessInfo = CompanyAccessUserInfoItem(certStime,certEtime,certFace,certBack,certBody, bankImg, bankImgBack,custName,busiMccCode,province,city,area,officeAddr,uploadBusinessPremisesStatus,uploadSdvDoorStatus,uploadBusinessCashierPhoStatus,businessScope,businessAddress,licenceNum,upbusiLicPho,upbusiLicHoldPho)
        // Replaces the draft in memory and in preferences under the same key that initData and
        // confirm read.
        PreferenceUtil.getInstance(this).setObject("ChangeCompanyInfo",smallaccessInfo)
    }
    /**
     *清空企业暂存
     */
    private fun saveNullSmallInfo() {
        // Writes an empty item instead of removing the key, so later reads get an object whose
        // fields the restore code treats as absent.
        PreferenceUtil.getInstance(this).setObject("ChangeCompanyInfo",CompanyAccessUserInfoItem())
    }


    /**
     * The config request is sent before initAdapter runs, and its callback dereferences the
     * adapter. setSaveView runs last because it needs both the draft and compRealItem loaded.
     */
    override fun initData() {
        super.initData()
        setActionBarCommonTitle("营业信息")
        mRV.visibility = View.VISIBLE
        ll_img1.visibility = View.GONE
        ll_img2.visibility = View.GONE
        mPresenter?.getMerImgCfgList()
        initAdapter()
        mCashComeSourch = mReceiverData?.getString("CASH_COME_SOURCE")
        // A cast to the nullable type, so a missing draft gives null and every draft check in
        // setSaveView falls through to compRealItem.
        smallaccessInfo = PreferenceUtil.getInstance(this).getObject("ChangeCompanyInfo") as CompanyAccessUserInfoItem?
        compRealItem = mReceiverData?.getSerializable("REAL_NAME_INFO") as CompanyAccountRealNameResponse.CompanyAccountRealNameItem
        // The !! throws if the activity was started without extras.
        posOpenType = mReceiverData!!.getBoolean("POS")
        collectOpenType = mReceiverData!!.getBoolean("COLLECT")
        channelBusCode = mReceiverData?.getString("BUS_CODE")
        isUpdate = mReceiverData?.getString("update")
        mUploadBusInfoImgLL.visibility = View.VISIBLE
        setSaveView()
    }

    private fun initAdapter() {
        // A two-column grid with scrolling turned off.
        val manager = CustomGridLayoutManager(this, 2)
        manager.setScrollEnabled(false)
        mRV.layoutManager = manager
        adapter = MerImgCfgListAdapter()
        mRV.iAdapter = adapter
        adapter?.onItemClickListener = this
    }

    /**
     * @Description  恢复数据
     */
    private fun setSaveView() {
        // Each field is first taken from compRealItem and then replaced by a non-empty draft
        // value, so the draft always wins. A null photo path leaves the status field at "".
        FrescoUtils.loadImage(compRealItem?.busiLicPho.toString(), mSdvLicencePic)
        upbusiLicphoStatus = compRealItem?.busiLicPho?.toString() ?: ""
        if (smallaccessInfo?.busiLicPho != ""){
            if (smallaccessInfo?.busiLicPho != null){
                FrescoUtils.loadImage(smallaccessInfo?.busiLicPho.toString(), mSdvLicencePic)
                upbusiLicphoStatus = smallaccessInfo?.busiLicPho.toString()
            }
        }
        FrescoUtils.loadImage(compRealItem?.busiLicHoldPho.toString(), mSdvHandLicencePic)
        upbusiLicHoldPhoStatus = compRealItem?.busiLicHoldPho?.toString() ?: ""
        if (smallaccessInfo?.busiLicHoldPho != ""){
            if (smallaccessInfo?.busiLicHoldPho != null){
                FrescoUtils.loadImage(smallaccessInfo?.busiLicHoldPho.toString(), mSdvHandLicencePic)
                upbusiLicHoldPhoStatus = smallaccessInfo?.busiLicHoldPho.toString()
            }
        }
        mName.setText(compRealItem?.busiName)
        if (smallaccessInfo?.busiName != ""){
            if (smallaccessInfo?.busiName != null){
                mName.setText(smallaccessInfo?.busiName)
            }
        }
        mLicenceNum.setText(compRealItem?.busiNbr)
        if (smallaccessInfo?.licenceNum != ""){
            if (smallaccessInfo?.licenceNum != null){
                mLicenceNum.setText(smallaccessInfo?.licenceNum)
            }
        }
        // The start date comes from the draft, or else from compRealItem. Either way, showing a
        // start date also reveals the end-date row and its separator.
        if (smallaccessInfo?.busiStime != "" && smallaccessInfo?.busiStime != null){
            mLicenceStartTime.text = smallaccessInfo?.busiStime
            mStartEndLine.visibility = View.VISIBLE
            mLicenceEndTime.visibility = View.VISIBLE
        }else{
            if (compRealItem?.busiStime != ""){
                if (compRealItem?.busiStime != null){
                    mLicenceStartTime.text = compRealItem?.busiStime
                    mStartEndLine.visibility = View.VISIBLE
                    mLicenceEndTime.visibility = View.VISIBLE
                }
            }
        }
        // The draft's end date wins. "00000000" is shown as "长期" so getbusiEtime can convert it
        // back on the next read.
        if (smallaccessInfo?.busiEtime != "" && smallaccessInfo?.busiEtime != null){
            if (smallaccessInfo?.busiEtime == "00000000"){
                mLicenceEndTime.text = "长期"
            }else{
                mLicenceEndTime.text = smallaccessInfo?.busiEtime
            }
        }else{
            if (compRealItem?.busiStime != ""){
                if (compRealItem?.busiStime != null){
                    if (compRealItem?.busiEtime == "00000000"){
                        mLicenceEndTime.text = "长期"
                    }else{
                        mLicenceEndTime.text = compRealItem?.busiEtime
                    }
                }
            }
        }
        // Registered capital is restored only from compRealItem and is never read from the draft.
        if (compRealItem?.busiRegCapital != ""){
            if (compRealItem?.busiRegCapital != null){
                mRegisteredCapital.setText(compRealItem?.busiRegCapital)
            }
        }
        // The industry name and code are always replaced as a pair, so the label and the submitted
        // code come from the same source.
        mBusinessScope.text = compRealItem?.busiMccName
        industrye_code = compRealItem?.busiMccCode?.toString() ?: ""
        if (smallaccessInfo?.busiMccName != ""){
            if (smallaccessInfo?.busiMccName != null){
                mBusinessScope.text = smallaccessInfo?.busiMccName.toString()
                industrye_code = smallaccessInfo?.busiMccCode.toString()
            }
        }

        // A saved draft address takes priority and returns early, so neither compRealItem nor GPS
        // is consulted.
        if (smallaccessInfo?.businessAddress != ""){
            if (smallaccessInfo?.businessAddress != null){
                mBusinessAddress.text = smallaccessInfo?.businessAddress.toString()
                province = smallaccessInfo?.province.toString()
                cit = smallaccessInfo?.city.toString()
                area = smallaccessInfo?.area.toString()
                if (smallaccessInfo?.officeAddr != ""){
                    if (smallaccessInfo?.officeAddr != null){
                        mAddress.setText(smallaccessInfo?.officeAddr.toString())
                    }
                }
                return
            }
        }
        // compRealItem's address is used only when it has a province name. Otherwise the location
        // is looked up by GPS.
        if (compRealItem?.provinceName != null){
            mBusinessAddress.text = "${compRealItem?.provinceName} ${compRealItem?.cityName} ${compRealItem?.areaName}"
            province = compRealItem?.province
            cit = compRealItem?.city.toString()
            area = compRealItem?.area.toString()
            mAddress.setText(compRealItem?.officeAddr)
        }else{
            initGPS()
        }
    }

    /**
     * Matches each config item to the saved images by imgCode and copies the saved URL onto the
     * tile. The three premises types also fill their status fields so a restored form can pass
     * checkParams. imgInfoList must be non-null because of the !!.
     */
    private fun setSaveImgView(){
        for (i in 0 until micrInfoItemList.size){
            for (index in compRealItem?.imgInfoList!!.indices){
                if (compRealItem?.imgInfoList!![index].imgCode == micrInfoItemList[i].imgCode){
                    micrInfoItemList[i].exampleImgUrl = compRealItem?.imgInfoList!![index].imgUrl
                    when(micrInfoItemList[i].imgName){
                        "收银台" -> {
                            uploadBusinessCashierPhoStatus = compRealItem?.imgInfoList!![index].imgUrl ?: ""
                        }
                        "门头照" -> {
                            uploadSdvDoorStatus = compRealItem?.imgInfoList!![index].imgUrl ?: ""
                        }
                        "营业场所" -> {
                            uploadBusinessPremisesStatus = compRealItem?.imgInfoList!![index].imgUrl ?: ""
                        }
                    }
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * 初始化GPS
     */
    private fun initGPS(){
        //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//用于判断当前系统版本
            // Only runs on API 23 and above, so nothing is requested on older versions. Without
            // coarse location both permissions are requested with request code 1. With it,
            // LocationUtil reports back through onSuccess, and any exception from it leads to the
            // permission request.
            if(checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                    1 )

            } else {
                try { LocationUtil.getCurrentLocation(this, this) }
                catch (e: Exception) {
                    ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                        1 )
                }
            }
        }
    }

    override fun initView() {
        super.initView()
    }

    /**
     * The back icon saves the draft before finishing, the same as mPrevious, so leaving either way
     * keeps the entered data.
     */
    override fun initListener() {
        super.initListener()
        mABC.getLeftIconView().setOnClickListener {
            saveChangeSmallInfo()
            finish()
        }
        // Each view is given this activity as its click listener, and the ids are handled in
        // onMultiClick.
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
        when(v.id){
            R.id.mMerchantName -> {
                // The message explains the merchant short name: the storefront trading name plus
                // the category actually sold, with no province, city or district.
                showToast("商户简称：\n门头经营名称+实际经营品类\n例：致胜便利店(请勿填写省市区)")
            }
            R.id.mBusinessScope -> {//点击选择行业范围
                // The chosen industry comes back as IndustryEvent code 1000013 in receiveEvent.
                NavigationManager.goToIndustryActivity(this,mDeliveryData)
            }
            R.id.mBusinessAddress -> {
                // "-1" is written into the shared delivery bundle before opening the picker. The
                // selection comes back as AddrAreaEvent code 1000002.
                mDeliveryData?.putString("code","-1")
                NavigationManager.goToAddrAreaActivity(this,mDeliveryData)
            }
            R.id.mLicenceStartTime -> {//营业执照开始日期
                // Choosing a start date reveals the end-date row.
                PickerTimeUtils.showStartData(this, mLicenceStartTime, mLicenceEndTime, true)
                mStartEndLine.visibility = View.VISIBLE
                mLicenceEndTime.visibility = View.VISIBLE
            }
            R.id.mLicenceEndTime -> {//营业执照结束日期
                PickerTimeUtils.showEndData(this, mLicenceStartTime, mLicenceEndTime, true)
            }
            //手持营业执照
            R.id.mUploadHandLicencePic -> {
                // clickPosition is cleared so uploadSuccess does not also overwrite a grid tile.
                mCurrNameType = "手持营业执照"
                clickPosition = null
                uploadPicNameType = "uploadHandLicencePic"
                ChoiceDialog.show(this,"0", this)
            }
            //营业执照图片
            R.id.mUploadLicencePic -> {
                mCurrNameType = "营业执照"
                clickPosition = null
                uploadPicNameType = "uploadLicencePic"
                ChoiceDialog.show(this,"0", this)

            }
            //扫描营业执照
            R.id.mBusinessLicense -> {
                // The camera opens only after the permission request emits, and its result arrives
                // under REQUEST_CODE in onActivityResult.
                ocrType = "2"
                RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe{enterpriseCamera()}
            }
            //上一步
            R.id.mPrevious -> {
                saveChangeSmallInfo()
                finish()
            }
            //确定
            R.id.mConfirm -> {
                // Submission uses the draft as last written to preferences, not the object
                // currently in memory.
                smallaccessInfo = PreferenceUtil.getInstance(this).getObject("ChangeCompanyInfo") as CompanyAccessUserInfoItem?
                if (checkParams()) return
                mPresenter?.addRealAuth(smallaccessInfo)
            }

        }
    }

    /**
     * Description 调用企业扫描
     */
    private fun enterpriseCamera() {
        val intent = Intent(this, CameraActivity::class.java)
        // The OCR camera writes the captured image to the path from FileUtil.getSaveFile, which
        // the result branch reads back.
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(application).absolutePath)
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL)
        startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * 校验参数
     */
    private fun checkParams(): Boolean {
        // Rules are checked in the order shown, and only the first failure is reported.
        // StringUtils.isFind returning true makes the detail address fail with the
        // special-characters message.
        when {
            getCustName().isNullOrBlank() -> {
                showToast("请填写商户名称")
                return true
            }
            getbusiNbr().isNullOrBlank() -> {
                showToast("请填写营业执照编号")
                return true
            }
            getbusiStime().isNullOrBlank() -> {
                showToast("请选择营业执照起始日期")
                return true
            }
            getbusiEtime().isNullOrBlank() -> {
                showToast("请选择营业执照截止日期")
                return true
            }
            getBusiMccCode().isNullOrBlank() -> {
                showToast("请选择营业范围")
                return true
            }
            getProvince().isNullOrBlank() -> {
                showToast("请选择营业地址")
                return true
            }
            getOfficeAddr().isNullOrBlank() -> {
                showToast("请填写详细地址")
                return true
            }
            StringUtils.isFind(getOfficeAddr()) -> {
                showToast("请输入不含特殊字符的详细地址")
                return true
            }
            getUpbusiLicPho().isNullOrBlank() -> {
                showToast("请上传营业执照照片")
                return true
            }
            getUpbusiLicHoldPho().isNullOrBlank() -> {
                showToast("请上传手持营业执照照片")
                return true
            }

            getUploadBusinessPremisesStatus().isNullOrBlank() -> {
                showToast("请上传营业场所照片")
                return true
            }
            getUploadSdvDoorStatus().isNullOrBlank() -> {
                showToast("请上传门头照照片")
                return true
            }
            getUploadBusinessCashierPhoStatus().isNullOrBlank() -> {
                showToast("请上传收银台照片")
                return true
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored. Any request code other than REQUEST_CODE is
        // treated as an album or camera result.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE -> {//营业执照识别
                    if (null == data) return
                    // This branch only logs the saved image path. It does not start recognition or
                    // upload.
                    val contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)
                    val filePath = FileUtil.getSaveFile(applicationContext).absolutePath
                    if (!TextUtils.isEmpty(contentType)) {
                        if (CameraActivity.CONTENT_TYPE_GENERAL == contentType) {
                            if (!TextUtils.isEmpty(filePath)) {
                                LogUtils.e("营业执照图片路径",filePath.toString())
                            }
                        }
                    }
                }
                //相册和相机
                else -> {
                    try{
                        // The camera path is resolved from the saved uri after the media store
                        // update. The literal "null" check rejects a path that came back as that
                        // text.
                        if (requestCode == PhotoUtils.REQUEST_CODE_CAMERA) {
                            PhotoUtils.updateSystem(this, uri)
                            mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, uri)
                            if (!TextUtils.isEmpty(mCurrImagePath) && mCurrImagePath != "null") {
                                showLoadingDialog()
                                // A licence image goes to OCR first, and queryOCRInfoSuccess then
                                // uploads it. Every other type uploads directly.
                                if (mCurrNameType == "营业执照"){//扫描营业执照
                                    mPresenter?.queryOCRInfo()
                                }else{
                                    mPresenter?.upload()
                                }
                            } else showToast("图片过大，请使用相册选择图片")
                        } else if (requestCode == PhotoUtils.REQUEST_CODE_ALBUM) {
                            mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, data?.data)
                            if (!TextUtils.isEmpty(mCurrImagePath) && mCurrImagePath != "null") {
                                showLoadingDialog()
                                if (mCurrNameType == "营业执照"){
                                    mPresenter?.queryOCRInfo()
                                }else{
                                    mPresenter?.upload()
                                }
                            } else showToast("图片过大，请重新选择图片")
                        }
                    }catch (e:Exception){
                        showToast("图片过大，请重新选择图片")
                    }
                }
            }
        }
    }
    /**
     * 营业执照识别
     */
    private fun recQyCard(filePath: String){
        // Works only when the token flag is set and the file exists. The progress dialog is
        // skipped while the activity is finishing, and the request still runs.
        if(!hasGotToken){ return }
        val file = File(filePath)
        if (file.exists()) {
            if (!isFinishing) {
                dialog = ProgressDialog(this)
                dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog?.setCanceledOnTouchOutside(false)
                dialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                dialog?.setMessage("正在识别")
                dialog?.show()

            }
            //识别参数设置
            val param = OcrRequestParams()
            param.setImageFile(file)
            // Asks the OCR service to detect image orientation before recognition.
            param.putParam("detect_direction", true)
            //sdk识别
            OCR.getInstance(this).recognizeBusinessLicense(param, object: OnResultListener<OcrResponseResult> {
                override fun onResult(result: OcrResponseResult?) {
                    LogUtils.d("result: ", result.toString())
                    if (dialog != null && dialog!!.isShowing) { dialog!!.dismiss() }
                    // A null result marks OCR status "1", reports it and clears the recognised
                    // fields. A non-null result only dismisses the dialog.
                    if (result == null) {//失败
                        showToast("识别失败，请重新尝试")
                        ocrStatus = "1"
                        mPresenter?.saveOcrResult()
                        mLicenceNum.setText("")
                        mName.setText("")
                        mRegisteredCapital.setText("")
                        mLicenceStartTime.text = ""
                        mLicenceEndTime.text = ""
                    }
                }
                override fun onError(error: OCRError) {
                    if (dialog != null && dialog!!.isShowing) { dialog!!.dismiss() }
                    ocrStatus = "1"
                    mPresenter?.saveOcrResult()
                    LogUtils.e("onError: ", error.errorCode.toString())
                    LogUtils.e("onError: ", error.message.toString())
                    // Codes 429 and 510 show the message asking for manual entry. Every other
                    // error shows the retry message. Both paths report status "1" first.
                    if (error.errorCode == 429 || error.errorCode == 510) showToast("识别次数限制，请手动录入")
                    else{
                        showToast("识别失败，请重新尝试")
                    }
                }
            })
        }
    }

    override fun receiveEvent(event: BaseEvent) {
        // The casts assume the event class always matches its code. A mismatch would throw
        // ClassCastException.
        if (event.code == 1000013) {
            val e = event as IndustryEvent
            industry_mccType = e.mccType
            industry_customCode = e.customCode
            industrye_code = e.icode
            mBusinessScope.text = e.name
        }
        if (event.code == 1000002) {
            val e = event as AddrAreaEvent
            province = e.provinceCode
            cit = e.cityCode
            area = e.countryCode
            // The names are joined with no separator, unlike the GPS path.
            mBusinessAddress.text = "${e.provinceName}${e.cityName}${e.countryName}"
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (DoubleClickUtils.isFastDoubleClick()) return
        // The tile index is the adapter position minus two. Example: position 2 maps to index 0,
        // which is used both for the adapter lookup and later in uploadSuccess.
        clickPosition = position - 2
        val data = (adapter!!.getItem(clickPosition!!) as MerImgCfgListResponseInfoItem)
        mCurrNameType = data.imgName
        // cameraStatus "0" passes true to the dialog and any other value passes false.
        if (data.cameraStatus == "0"){//0拿相机去拍 1从相册选
            ChoiceDialog.show(this, "0", this,true)
        }else{
            ChoiceDialog.show(this, "0", this,false)
        }
    }

    override fun onSuccess(location: Location?) {
        // String templates turn a null location into the text "null" for both fields before the
        // reverse lookup is sent.
        longitude = "${location?.longitude}"
        latitude = "${location?.latitude}"
        mPresenter?.getAddrByGps()
    }

    /**
     * A failed reverse lookup changes nothing, so the address must be picked by hand.
     */
    override fun getAddrByGpsFail(it: String) {

    }
}
