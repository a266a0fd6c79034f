/*
 * Collects a small merchant's business details (shop name, business scope, region and street
 * address) and a set of shop photos, then submits them through the presenter. initData reads the
 * incoming bundle and the draft cached under the "ChangeSmallInfo" preference key, and setSaveView
 * fills the form from the draft first, then the passed real-name data, and only if both lack a
 * region does it fall back to a GPS lookup. A photo is picked through ChoiceDialog and TakePhoto,
 * the file path goes into mCurrImagePath, and the presenter uploads it. uploadSuccess records the
 * returned server path and re-caches the draft. Confirm validates with checkParams and submits the
 * stored draft; on success the earlier onboarding screens are closed, the draft is emptied and the
 * result page opens.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.smallBusinessInfo

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View

import androidx.core.app.ActivityCompat

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.user.GetAddRealAuthImgInfoListReq
import com.elrazo.hkshanghutong.model.data.user.MerImgCfgListResponse
import com.elrazo.hkshanghutong.model.data.user.SmallAccessUserInfo
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.model.event.IndustryEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.DoubleClickUtils
import com.elrazo.hkshanghutong.utils.LocationUtil
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.view.merchantAccess.MerchantAccessActivity
import com.elrazo.hkshanghutong.view.merchantAccess.adapter.MerImgCfgListAdapter
import com.elrazo.hkshanghutong.view.merchantAccess.smallBankCard.SmallAccesssBankCardActivity
import com.elrazo.hkshanghutong.view.merchantAccess.smallUserInfo.SmallUserInfoAccessActivity
import com.elrazo.hkshanghutong.widgets.CustomGridLayoutManager
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import kotlinx.android.synthetic.main.activity_small_business_info.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

/**
 * Acts as the contract's View, so the presenter pulls every form value through the getter
 * overrides below. It also serves as the ChoiceDialog listener for gallery or camera, the
 * LocationUtil callback for GPS fixes, and the click listener for the photo grid.
 */
class SmallBusinessInfoActivity : BackBaseActivity<SmallBusinessInfoContract.View, SmallBusinessInfoPresenter>(),
        SmallBusinessInfoContract.View, ChoiceDialog.ChooseItemListener, LocationUtil.LocationCallBack,
        BaseQuickAdapter.OnItemClickListener {

    override fun getLayoutID(): Int = R.layout.activity_small_business_info

    /**
     * Must stay true so receiveEvent gets the industry and address picks sent back from the picker
     * screens.
     */
    override fun isRegisterEventBus(): Boolean = true

    /**
     * Index into micrInfoItemList of the grid photo being replaced. It is set only by onItemClick
     * and cleared by the fixed photo layouts, so uploadSuccess updates the grid only for
     * grid-started uploads.
     */
    private var clickPosition: Int? = null

    /**
     * 临时图片
     */
    private var mCurrImagePath: String? = null
    /**
     * 当前上传图片类型
     */
    private var mCurrNameType: String? = null

    /**
     * POS
     */
    private var posOpenType = false

    /**
     * COLLECT
     */
    private var collectOpenType = false

    /**
     * Created on first use in getTakePhoto and reused after that.
     */
    private var takePhoto: TakePhoto? = null
    /**
     * Kept only when TakePhoto's permission check answers WAIT, and handed back in
     * onRequestPermissionsResult so the pending pick can continue.
     */
    private var invokeParam: InvokeParam? = null
    /**
     * Real-name data passed in under "REAL_NAME_INFO". It supplies defaults for the form and the
     * account, name and certificate getters, and stays null if the extra is missing.
     */
    var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null
    /**
     * Region codes (province, city, area) returned by getProvince, getCity and getArea. They come
     * from the draft, compRealItem, a GPS lookup or an address-picker event, whichever ran last.
     */
    private var province: String? = ""
    private var cit: String? = ""
    private var area: String? = ""
    private var industry_customCode: String? = ""
    /**
     * Business scope code returned by getBusiMccCode; checkParams refuses to submit while it is
     * null or blank.
     */
    private var industrye_code: String? = ""
    private var industry_mccType: String? = ""
    /**
     * Upload key sent for the current photo; each fixed photo layout in onMultiClick sets its own
     * key.
     */
    private var uploadPicNameType = ""
    /**
     * This field and the next three hold the server path of each fixed photo kind, and stay empty
     * until uploaded or prefilled. checkParams requires all four unless the POS flag is set.
     */
    private var uploadSdvDoorStatus = ""
    private var uploadBusinessPremisesStatus = ""
    private var uploadBusinessCashierPhoStatus = ""
    private var uploadBusiPlaceGroupPhoStatus = ""
    /**
     * Filled as text from a location fix in onSuccess and read back by the presenter through
     * getLatitude, getLongitude and getMerLocationGps.
     */
    private var latitude = ""
    private var longitude = ""
    /**
     * Source-page key from the bundle, forwarded to the result page as "CASH_COME_SOURCE".
     */
    private var mCashComeSourch: String? = null
    /**
     * Rebuilt from empty on every convertRealAuthList call.
     */
    private var getImgInfoList = ""
    private var adapter: MerImgCfgListAdapter? = null
    private var isUpdate: String? = ""
    /**
     * Current draft. It is loaded from preferences in initData and again on confirm, and replaced
     * by each saveChangeSmallInfo.
     */
    var smallaccessInfo: SmallAccessUserInfo.SmallAccessUserInfoItem? = null

    // 渠道号
    private var channelBusCode: String? = ""

    /**
     * 接收获取的需要上传的资质照片列表信息
     */
    private var micrInfoItemList = java.util.ArrayList<MerImgCfgListResponse.MerImgCfgListResponseInfoItem>()

    /**
     * Presenter instance the base activity binds to this view.
     */
    override fun getChildPresent(): SmallBusinessInfoPresenter? = SmallBusinessInfoPresenter()

    /** 提交商户信息框成功 */
    override fun addRealAuthSuccess(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo) {
        // Closes the earlier onboarding screens so that going back from the result page does not
        // return into the finished flow.
        AppManager.finishActivity(MerchantAccessActivity::class.java)
        AppManager.finishActivity(SmallUserInfoAccessActivity::class.java)
        AppManager.finishActivity(SmallAccesssBankCardActivity::class.java)
        // Bundle keys the result page reads: title type, source, title text and the server's
        // description.
        mDeliveryData?.putString("MERCHANT_IN_NEW_TITLE_TYPE", "0")
        mDeliveryData?.putString("CASH_COME_SOURCE", mCashComeSourch)
        mDeliveryData?.putString("TITLE", "小微商户入网")
        mDeliveryData?.putString("ADDREAL_MSG", it.resDesc)
        NavigationManager.goToMerchantInNetResultActivity(this, mDeliveryData)
        // Writes an empty draft so the next onboarding starts with blank fields.
        saveNullSmallInfo()
        finish()
    }

    /** 按来源页面发送刷新事件并关闭页面 */
    private fun viewFinish() {
        val event = CashAccountEvent()
        when (mCashComeSourch) {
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

    /** 提交商户信息失败 */
    override fun addRealAuthFail(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo) {
        showToast(it.msg)
    }

    /** 拼接资质照片信息 */
    override fun convertRealAuthList(): String? {
        // Each config item becomes its JSON followed by ";". Two items give two JSON objects each
        // ending in ";", trailing one included, and an empty list gives an empty string.
        getImgInfoList = ""
        for (i in 0 until micrInfoItemList.size) {
            // The string template turns a null imgCode into the text "null".
            getImgInfoList += JSON.toJSONString(GetAddRealAuthImgInfoListReq.addRealAuthImgInfoItem("${micrInfoItemList[i].imgCode}", micrInfoItemList[i].exampleImgUrl)) + ";"
        }
        return getImgInfoList
    }

    /** 图片上传成功 */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        // mCurrNameType picks which fixed-photo field receives the path. A grid item whose imgName
        // matches one of these four labels fills that field as well, and any other name only
        // updates the grid.
        when (mCurrNameType) {
            "门头照" -> uploadSdvDoorStatus = it.filePath ?: ""
            "营业场所" -> uploadBusinessPremisesStatus = it.filePath ?: ""
            "收银台" -> uploadBusinessCashierPhoStatus = it.filePath ?: ""
            "经营者与经营场所合影" -> uploadBusiPlaceGroupPhoStatus = it.filePath ?: ""
        }
        // Writes the new path into the grid item the user tapped, then clears the index so a later
        // fixed-layout upload cannot overwrite that grid item.
        if (null != clickPosition) {
            micrInfoItemList[clickPosition!!].exampleImgUrl = it.filePath
            adapter?.notifyDataSetChanged()
            clickPosition = null
        }
        // Saves the draft after every upload, so uploaded photos survive leaving and reopening the
        // screen.
        saveChangeSmallInfo()
    }

    /** 图片上传失败 */
    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    /**
     * 获取TakePhoto实例
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            // Wraps the implementation in TakePhoto's invocation handler, so permission-guarded
            // calls go through invoke() first.
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        // 设置压缩规则
        takePhoto!!.onEnableCompress(CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create(), false)
        // Compression limits of 100 * 1024 = 102400 bytes and 800 pixels are applied again on
        // every call, not only on creation.
        return takePhoto
    }

    /**
     * 裁剪图片 获取Uri
     */
    private fun getImageCropUri(): Uri {
        // Uses a new timestamp-named file under a temp folder in external storage for each
        // capture, and creates the folder when it is missing.
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        val parentFile = file.parentFile
        if (!parentFile!!.exists()) {
            parentFile.mkdirs()
        }
        return Uri.fromFile(file)
    }

    /**
     * 跳转专辑
     */
    override fun chooseTopItem() {
        // The gallery path requests no runtime permissions here; the camera path below does.
        getTakePhoto()?.onPickFromGallery()
    }

    /**
     * 跳转相机
     */
    override fun chooseCenterItem() {
        // Asks for camera and storage access together before capturing into a new file Uri.
        RxPermissions(this).request(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    getTakePhoto()?.onPickFromCapture(getImageCropUri())
                }
    }

    override fun takeSuccess(result: TResult?) {
        // Keeps the original (uncompressed-path) image location, or an empty string when the
        // result carries none; the presenter can read it through getCurrImagePath.
        mCurrImagePath = result?.image?.originalPath ?: ""
        // The result of this upload arrives in uploadSuccess or uploadFail.
        mPresenter?.upload()
    }

    override fun takeCancel() {
    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)
    }

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        // Checks the permission for the TakePhoto method being called; on WAIT the call is stored
        // and resumed after the permission dialog.
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun getLongitude(): String? = longitude
    override fun getLatitude(): String? = latitude
    /**
     * Joins latitude and longitude with a slash, e.g. "22.3" and "114.1" give "22.3/114.1"; before
     * any fix it is just "/".
     */
    override fun getMerLocationGps(): String? = "$latitude/$longitude"
    override fun getChannelBusCode(): String? = channelBusCode
    override fun getUploadPicNameType(): String? = uploadPicNameType
    override fun getUploadBusinessPremisesStatus(): String? = uploadBusinessPremisesStatus
    override fun getUploadSdvDoorStatus(): String? = uploadSdvDoorStatus
    override fun getUploadBusinessCashierPhoStatus(): String? = uploadBusinessCashierPhoStatus
    override fun getUploadBusiPlaceGroupPhoStatus(): String? = uploadBusiPlaceGroupPhoStatus

    /** 获取暂存地址 */
    override fun getCurrImagePath(): String? = mCurrImagePath

    /**
     * Name and street address are read live from the text fields at call time.
     */
    override fun getCustName(): String = mName.text.toString()
    override fun getBusiMccCode(): String? = industrye_code
    override fun getProvince(): String? = province
    override fun getCity(): String? = cit
    override fun getArea(): String? = area
    override fun getOfficeAddr(): String = mAddress.text.toString()
    /**
     * Account and certificate values come only from compRealItem and are null when it was not
     * passed in.
     */
    override fun getAccountNo(): String? = compRealItem?.accountNo
    override fun getRealName(): String? = compRealItem?.realName
    override fun getCertNo(): String? = compRealItem?.certNo

    /** 缓存上传营业信息数据 */
    private fun saveChangeSmallInfo() {
        // Certificate and bank-card images start from compRealItem and are replaced by the draft's
        // value when that is non-empty. For example, draft certFace "" and compRealItem certFace
        // "x" keep "x".
        var certStime = compRealItem?.certStime
        var certEtime = compRealItem?.certEtime
        var certFace = compRealItem?.certFace
        var certBack = compRealItem?.certBack
        var certBody = compRealItem?.certBody
        var bankImg = compRealItem?.bankImg
        var bankImgBack = compRealItem?.bankImgBack
        if (smallaccessInfo?.certStime != "" && smallaccessInfo?.certStime != null) certStime = smallaccessInfo?.certStime
        if (smallaccessInfo?.certEtime != "" && smallaccessInfo?.certEtime != null) certEtime = smallaccessInfo?.certEtime
        if (smallaccessInfo?.certFace != "" && smallaccessInfo?.certFace != null) certFace = smallaccessInfo?.certFace
        if (smallaccessInfo?.certBack != "" && smallaccessInfo?.certBack != null) certBack = smallaccessInfo?.certBack
        if (smallaccessInfo?.certBody != "" && smallaccessInfo?.certBody != null) certBody = smallaccessInfo?.certBody
        if (smallaccessInfo?.bankImg != "" && smallaccessInfo?.bankImg != null) bankImg = smallaccessInfo?.bankImg
        if (smallaccessInfo?.bankImgBack != "" && smallaccessInfo?.bankImgBack != null) bankImgBack = smallaccessInfo?.bankImgBack
        // The business fields are taken from the form's current state through the same getters the
        // presenter uses.
        val custName = getCustName()
        val busiMccCode = getBusiMccCode()
        val province = getProvince()
        val city = getCity()
        val area = getArea()
        val officeAddr = getOfficeAddr()
        val upPmis = getUploadBusinessPremisesStatus()
        val upSdv = getUploadSdvDoorStatus()
        val upBusCas = getUploadBusinessCashierPhoStatus()
        // Stores the scope label shown on screen, which setSaveView later restores as the scope
        // text.
        val busiCatosrNameChild = mBusinessScope.text.toString()
        val businessAddress = mBusinessAddress.text.toString()
        val upBusPlaGroup = getUploadBusiPlaceGroupPhoStatus()
        // The constructor is positional, so this argument order must match
        // SmallAccessUserInfoItem's parameter order.
        smallaccessInfo = SmallAccessUserInfo.SmallAccessUserInfoItem(certStime, certEtime, certFace,
                certBack, certBody, bankImg, bankImgBack, custName, busiMccCode, province, city,
                area, officeAddr, upPmis, upSdv, upBusCas, busiCatosrNameChild, businessAddress, upBusPlaGroup)
        // Same key that initData and confirm read back.
        PreferenceUtil.getInstance(this).setObject("ChangeSmallInfo", smallaccessInfo)
    }

    /** 缓存上传数据空 */
    private fun saveNullSmallInfo() {
        // Stores an item with empty fields rather than removing the key, so later reads get an
        // empty draft instead of nothing.
        PreferenceUtil.getInstance(this).setObject("ChangeSmallInfo", SmallAccessUserInfo.SmallAccessUserInfoItem())
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("营业信息")
        // Requests the list of required photos; the reply fills the grid in
        // getMerImgCfgListResponseSuccess.
        mPresenter?.getMerImgCfgList()
        initAdapter()
        mCashComeSourch = mReceiverData?.getString("CASH_COME_SOURCE")
        // Null when nothing has been stored under the key yet.
        smallaccessInfo = PreferenceUtil.getInstance(this).getObject("ChangeSmallInfo") as SmallAccessUserInfo.SmallAccessUserInfoItem?
        try {
            // A missing extra makes this cast to a non-null type throw; the empty catch then
            // leaves compRealItem null.
            compRealItem = mReceiverData?.getSerializable("REAL_NAME_INFO") as CompanyAccountRealNameResponse.CompanyAccountRealNameItem
        } catch (e: Exception) {
        }
        // When POS is true the photo section is hidden and checkParams skips all photo checks.
        posOpenType = mReceiverData?.getBoolean("POS", false)!!
        collectOpenType = mReceiverData?.getBoolean("COLLECT")!!
        channelBusCode = mReceiverData?.getString("BUS_CODE")
        mUploadBusInfoImgLL.visibility = View.VISIBLE
        if (posOpenType) mUploadBusInfoImgLL.visibility = View.GONE else mUploadBusInfoImgLL.visibility = View.VISIBLE
        isUpdate = mReceiverData?.getString("update")
        // Runs last, because it needs both compRealItem and the draft loaded above.
        setSaveView()
    }

    /**
     * 初始化图片列表
     */
    private fun initAdapter() {
        // Two-column grid with scrolling turned off inside the page.
        val layoutManager = CustomGridLayoutManager(this, 2)
        layoutManager.setScrollEnabled(false)
        mRV.layoutManager = layoutManager
        adapter = MerImgCfgListAdapter()
        // Taps on a grid cell reach onItemClick.
        mRV.iAdapter = adapter
        adapter?.setOnItemClickListener(this)
    }

    /** 设置保存的数据 */
    private fun setSaveView() {
        /** 商户名称 */
        mName.setText(compRealItem?.busiName)
        // A non-empty draft value wins over the real-name default; this pattern repeats for scope
        // and address below.
        if (smallaccessInfo?.busiName != "" && smallaccessInfo?.busiName != null) {
            mName.setText(smallaccessInfo?.busiName)
        }
        /** 营业范围 */
        mBusinessScope.text = compRealItem?.busiMccName
        // The scope code is set together with its label so the code matches the label the user
        // sees.
        industrye_code = compRealItem?.busiMccCode?.toString()
        if (smallaccessInfo?.busiMccName != "" && smallaccessInfo?.busiMccName != null) {
            mBusinessScope.text = "${smallaccessInfo?.busiMccName}"
            industrye_code = "${smallaccessInfo?.busiMccCode}"
        }
        /** 营业地址 */
        if (smallaccessInfo?.businessAddress != "" && smallaccessInfo?.businessAddress != null) {
            // With a saved draft address, the region codes and street come from the draft, and the
            // street is set only when the draft's street is non-empty.
            mBusinessAddress.text = "${smallaccessInfo?.businessAddress}"
            province = "${smallaccessInfo?.province}"
            cit = "${smallaccessInfo?.city}"
            area = "${smallaccessInfo?.area}"
            if (smallaccessInfo?.officeAddr != "" && smallaccessInfo?.officeAddr != null) {
                mAddress.setText(smallaccessInfo?.officeAddr)
            }
        }else{
            if (compRealItem?.provinceName!=null) {
                // Joins the names with single spaces, e.g. "P C A"; a null city or area name is
                // added as the text "null".
                mBusinessAddress.text =
                    compRealItem?.provinceName?.plus(" ")?.plus(compRealItem?.cityName)?.plus(" ")
                        ?.plus(compRealItem?.areaName)
                province = compRealItem?.province
                cit = "${compRealItem?.city}"
                area = "${compRealItem?.area}"
                mAddress.setText(compRealItem?.officeAddr)
            }else{
                // GPS获取商户地址
                initGPS()
            }
        }
    }

    /**
     * Prefills grid photos from the real-name image list by matching imgCode, and also fills the
     * four fixed-photo paths when the grid item's name matches one of their labels.
     */
    private fun setSaveImgView() {
        for (i in 0 until micrInfoItemList.size) {
            for (j in 0 until (compRealItem?.imgInfoList?.size ?: 0)) {
                if (compRealItem?.imgInfoList!![j].imgCode == micrInfoItemList[i].imgCode) {
                    micrInfoItemList[i].exampleImgUrl = compRealItem?.imgInfoList!![j].imgUrl
                    when (micrInfoItemList[i].imgName) {
                        "门头照" -> uploadSdvDoorStatus = compRealItem?.imgInfoList!![j].imgUrl ?: ""
                        "营业场所" -> uploadBusinessPremisesStatus = compRealItem?.imgInfoList!![j].imgUrl
                                ?: ""
                        "收银台" -> uploadBusinessCashierPhoStatus = compRealItem?.imgInfoList!![j].imgUrl
                                ?: ""
                        "经营者与经营场所合影" -> uploadBusiPlaceGroupPhoStatus = compRealItem?.imgInfoList!![j].imgUrl
                                ?: ""
                    }
                }
            }
        }
        // A single refresh after all matches are written.
        adapter?.notifyDataSetChanged()
    }

    /** GPS获取地理位置 */
    private fun initGPS() {
        // Below API 23 no location lookup is started here.
        if (Build.VERSION.SDK_INT >= 23) {
            // Without coarse location it requests both location permissions with request code 1;
            // onRequestPermissionsResult handles code 1.
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 1) else {
                try {
                    // If the lookup throws, the permissions are requested again; the fix then
                    // comes back through onSuccess.
                    LocationUtil.getCurrentLocation(this, this)
                } catch (e: Exception) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 1)
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // The toolbar back arrow saves the draft before closing, the same as the Previous button.
        mABC.leftIconView.setOnClickListener {
            saveChangeSmallInfo()
            finish()
        }
        // These views all route to onMultiClick below.
        mBusinessScope.setOnClickListener(this@SmallBusinessInfoActivity)
        mBusinessAddress.setOnClickListener(this@SmallBusinessInfoActivity)
        mBusinessPremisesLayout.setOnClickListener(this@SmallBusinessInfoActivity)
        mUploadDoorPic.setOnClickListener(this@SmallBusinessInfoActivity)
        mCashRegisterRL.setOnClickListener(this@SmallBusinessInfoActivity)
        mPeopleTheStorePhotoRl.setOnClickListener(this@SmallBusinessInfoActivity)
        mPrevious.setOnClickListener(this@SmallBusinessInfoActivity)
        mConfirm.setOnClickListener(this@SmallBusinessInfoActivity)
        mMerchantName.setOnClickListener(this@SmallBusinessInfoActivity)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            // The chosen industry returns as an event with code 1000013, handled in receiveEvent.
            R.id.mBusinessScope -> NavigationManager.goToIndustryActivity(this, mDeliveryData)
            R.id.mBusinessAddress -> {
                // Sets "code" to "-1" in the shared delivery bundle before opening the area
                // picker; the chosen area comes back as event code 1000002.
                mDeliveryData?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }
            R.id.mBusinessPremisesLayout -> {
                // Each fixed photo layout sets the label that uploadSuccess matches, the upload
                // key, and a null clickPosition, so the grid is left untouched.
                mCurrNameType = "营业场所"
                uploadPicNameType = "businessPremisesPhoto"
                clickPosition = null
                ChoiceDialog.show(this, "0", this@SmallBusinessInfoActivity, false)
            }
            R.id.mUploadDoorPic -> {
                mCurrNameType = "门头照"
                uploadPicNameType = "doorHeadPhoto"
                clickPosition = null
                ChoiceDialog.show(this, "0", this@SmallBusinessInfoActivity, false)
            }
            R.id.mCashRegisterRL -> {
                mCurrNameType = "收银台"
                uploadPicNameType = "busiCashierPho"
                clickPosition = null
                ChoiceDialog.show(this, "0", this@SmallBusinessInfoActivity, false)
            }
            R.id.mPeopleTheStorePhotoRl -> {
                mCurrNameType = "经营者与经营场所合影"
                uploadPicNameType = "busiPlaceGroupPho"
                clickPosition = null
                ChoiceDialog.show(this, "0", this@SmallBusinessInfoActivity, false)
            }
            R.id.mPrevious -> {
                saveChangeSmallInfo()
                finish()
            }
            R.id.mConfirm -> {
                // checkParams returns true when something is missing, after it has shown the
                // toast.
                if (checkParams()) return
                // Submits the draft as last written to preferences, not a copy built from the
                // fields at this moment; it is null if nothing was ever saved.
                smallaccessInfo = PreferenceUtil.getInstance(this).getObject("ChangeSmallInfo") as SmallAccessUserInfo.SmallAccessUserInfoItem?
                mPresenter?.addRealAuth(smallaccessInfo)
            }
            R.id.mMerchantName -> {
                // Shows the naming hint when the merchant-name label is tapped.
                showToast("商户简称：\n门头经营名称+实际经营品类\n例：致胜便利店(请勿填写省市区)")
            }
        }
    }

    /**
     * 检验所有数据必填项
     */
    private fun checkParams(): Boolean {
        // The first failing check shows its toast and falls through to return true. For example, a
        // four-character name fails the 5–30 length check.
        when {
            getCustName().isBlank() -> showToast("请上填写商户名称")
            getCustName().length < 5 || getCustName().length > 30 -> showToast("请输入5～30个字的商户名称")
            getBusiMccCode().isNullOrBlank() -> showToast("请选择营业范围")
            getProvince().isNullOrBlank() -> showToast("请选择营业地址")
            getOfficeAddr().isBlank() -> showToast("请填写详细地址")
            // Addresses that StringUtils.isFind flags are refused.
            StringUtils.isFind(getOfficeAddr()) -> showToast("请输入不含特殊字符的详细地址")
            // Photo checks run only when the POS flag is false; with POS set, the branch below
            // returns false right away.
            !posOpenType -> {
                when {
                    getUploadBusinessPremisesStatus().isNullOrBlank()   -> showToast("请上传营业场所照片")
                    getUploadSdvDoorStatus().isNullOrBlank()            -> showToast("请上传门头照照片")
                    getUploadBusinessCashierPhoStatus().isNullOrBlank() -> showToast("请上传收银台照片")
                    getUploadBusiPlaceGroupPhoStatus().isNullOrBlank()  -> showToast("请上传经营者与经营场所合影")
                    else                                                -> return false
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * GPS获取地址信息成功
     */
    override fun getAddrByGpsSuccess(it: AddrByGpsResponse.AddrByGpsInfo) {
        // The GPS region codes are also copied into compRealItem's opening-region fields.
        cit = it.cityCode
        province = it.provinceCode
        area = it.countyCode
        compRealItem?.openProvince = it.provinceCode
        compRealItem?.openCity = it.cityCode
        compRealItem?.openCounty = it.countyCode
        // Region names here are separated by spaces, while address-picker events join them with no
        // separator.
        mBusinessAddress.text = "${it.provinceName} ${it.cityName} ${it.countyName}"
        mAddress.setText(it.addrDetail)
    }

    /**
     * GPS获取地理位置信息失败
     */
    override fun getAddrByGpsFail(it: String?) {
    }

    /**
     * 收集需要上传的营业信息照片列表数据
     */
    override fun getMerImgCfgListResponseSuccess(it: MerImgCfgListResponse.MerImgCfgListResponseInfo) {
        LogUtils.d("获取需要上传的资质照片列表", "${it.resultList}")
        // The cast keeps the same list object that the adapter receives, so edits made in
        // setSaveImgView show after notifyDataSetChanged.
        micrInfoItemList = it.resultList as java.util.ArrayList<MerImgCfgListResponse.MerImgCfgListResponseInfoItem>
        adapter!!.setNewData(it.resultList)
        // Prefilling runs only when at least one photo is configured.
        if (micrInfoItemList.size > 0) {
            setSaveImgView()
        }
    }

    override fun getMerImgCfgListResponseFail(msg: String?) {
        showToast(msg)
    }

    override fun onSuccess(location: Location?) {
        // Stores the coordinates as text, then asks the presenter to resolve them; the reply
        // arrives in getAddrByGpsSuccess.
        longitude = "${location?.longitude}"
        latitude = "${location?.latitude}"
        mPresenter?.getAddrByGps()
    }

    override fun onFail(msg: String?) {
        showToast(msg)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // TakePhoto's permission flow is handled first, resuming the stored invokeParam when there
        // is one.
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
        if (requestCode == 1) {
            // For the location request, code 1, only the first result (coarse location) is checked
            // before the lookup starts.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationUtil.getCurrentLocation(this, this)
            }
        }
    }

    /**
     * 接收行业/地址返回事件
     */
    override fun receiveEvent(event: BaseEvent) {
        // 行业选择返回
        if (event.code == 1000013) {
            // The event is cast based only on its code, so code 1000013 must always carry an
            // IndustryEvent.
            val eve = event as IndustryEvent
            industry_mccType = eve.mccType
            industry_customCode = eve.customCode
            industrye_code = eve.icode
            mBusinessScope.text = eve.name
        }
        // 地址选择返回
        if (event.code == 1000002) {
            // Likewise, code 1000002 must carry an AddrAreaEvent; only the region changes, and the
            // street address is left as it is.
            val eve = event as AddrAreaEvent
            province = eve.provinceCode
            cit = eve.cityCode
            area = eve.countryCode
            mBusinessAddress.text = "${eve.provinceName}${eve.cityName}${eve.countryName}"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results reach TakePhoto, and the loading dialog is shown before the
        // result is processed.
        if (resultCode == RESULT_OK) {
            showLoadingDialog()
            // TakePhoto then reports back through takeSuccess or takeFail.
            getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps that come too quickly are ignored.
        if (DoubleClickUtils.isFastDoubleClick()) return
        // 减去IRecyclerView头部所占的位置
        clickPosition = position - 2
        // The shifted index must point at the tapped item in the adapter's data; its imgName
        // becomes the label that uploadSuccess matches.
        val imgName = adapter.getItem(clickPosition!!) as MerImgCfgListResponse.MerImgCfgListResponseInfoItem
        mCurrNameType = imgName.imgName
        // The dialog's last argument is true only when the item's cameraStatus is "0".
        if (imgName.cameraStatus == "0") {
            ChoiceDialog.show(this, "0", this@SmallBusinessInfoActivity, true)
        } else {
            ChoiceDialog.show(this, "0", this@SmallBusinessInfoActivity, false)
        }
    }
}
