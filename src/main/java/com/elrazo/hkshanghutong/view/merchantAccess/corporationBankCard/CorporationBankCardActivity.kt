/*
 * Drives a settlement bank account form in either a private mode (accountType "2") or a corporate
 * mode (accountType "1"), switched by tabs. Real-name data from the incoming bundle prefills the
 * form. Bank, area and branch come back as EventBus events from picker screens, and the bank is
 * also looked up through the presenter from a typed card number. A photo is picked or captured
 * with TakePhoto and uploaded by the presenter, which reads this screen's state back through the
 * getter overrides. On back, previous and confirm the entered values are saved as a draft under
 * "ChangeCorporationInfo", and confirm first runs checkParams and then forwards the incoming
 * bundle values to the next screen.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.corporationBankCard

import android.Manifest
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Environment
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.androidkun.xtablayout.XTabLayout
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.user.CorporationAccessUserInfo
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LocationUtil
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.elrazo.hkshanghutong.utils.StringUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import kotlinx.android.synthetic.main.activity_corporation_bankcard_info.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

/**
 * Serves as the contract view for CorporationBankCardPresenter, the listener for the photo-source
 * ChoiceDialog and the location callback; TakePhotoImpl is also given this activity as its
 * listener, so the take* callbacks below land here.
 */
class CorporationBankCardActivity : BackBaseActivity<CorporationBankCardContract.View, CorporationBankCardPresenter>(), CorporationBankCardContract.View, ChoiceDialog.ChooseItemListener, LocationUtil.LocationCallBack {
    /**
     * Created lazily in getTakePhoto; always reach it through that method so the proxy and the
     * compression config are in place.
     */
    private var takePhoto: TakePhoto? = null
    /**
     * Kept only while a TakePhoto permission check returns WAIT, so that
     * onRequestPermissionsResult can resume the pending action.
     */
    private var invokeParam: InvokeParam? = null
    private var mCurrImagePath: String? = null
    override fun takeSuccess(result: TResult?) {
        //  图片选择成功
        mCurrImagePath = result?.image?.originalPath ?: ""
        mPresenter?.upload()
    }

    override fun getCurrImagePath(): String? {
        return mCurrImagePath
    }

    /** 当前点击的图片类型 */
    private var mCurrNameType: String? = null

    /**
     * Read by the presenter as the upload's name; it becomes "frontOfBankCardPhoto" when the photo
     * area is clicked.
     */
    override fun getUploadPicNameType() = uploadPicNameType
    private var uploadPicNameType: String = ""// 上传照片名称

    /**
     * Holds the image path to submit, either the bankImg from the real-name record or the server
     * path from an upload; empty means no image, which checkParams rejects, and the value is
     * written into the draft.
     */
    override fun getUploadFrontBankCardStatus() = uploadFrontBankCardStatus
    private var uploadFrontBankCardStatus: String = ""// 银行卡照片存储路径

    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        /** 上传成功回调 */
        when (mCurrNameType) {
            "银行开户证明" -> {
                // A null filePath leaves the field empty, so the form still counts as having no
                // photo.
                uploadFrontBankCardStatus = it.filePath ?: ""
                FrescoUtils.loadImage(uploadFrontBankCardStatus, mFrontOfBankCardIm)
            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        /** 上传失败回调 显示错误信息 */
        showToast(it.msg)
    }

    override fun takeCancel() {
        //  图片选择取消
    }

    override fun takeFail(result: TResult?, msg: String?) {
        //  图片选择失败
        showToast(msg)
    }

    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        val type: PermissionManager.TPermissionType
        // Called through the TakePhotoInvocationHandler proxy before a TakePhoto action runs;
        // invokeParam must not be null here.
        type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the grant result to TakePhoto's PermissionManager, which uses the stored
        // invokeParam to continue or fail the waiting action.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    // 拍照图片保存路径
    private fun getImageCropUri(): Uri {
        // Each call names a new file by the current milliseconds under a temp folder on external
        // storage, creating the folder first if needed.
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return Uri.fromFile(file)
    }

    /**
     * Binding through TakePhotoInvocationHandler makes TakePhoto calls pass through invoke for
     * permission checks. The compression config is applied again on every call: max size 100 *
     * 1024 = 102400 and max pixel 800.
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this)
                    .bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        val config = CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create()
        takePhoto!!.onEnableCompress(config, false)
        return takePhoto
    }

    override fun chooseTopItem() {
        //选择照片按钮回调
        getTakePhoto()?.onPickFromGallery()
    }

    /**
     * Gallery picking goes straight to TakePhoto, while capture first requests camera and storage
     * permissions and then starts with a fresh file from getImageCropUri.
     */
    override fun chooseCenterItem() {
        //使用相机按钮回调
        RxPermissions(this@CorporationBankCardActivity)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { getTakePhoto()?.onPickFromCapture(getImageCropUri()) }
    }

    override fun getChildPresent(): CorporationBankCardPresenter {
        return CorporationBankCardPresenter()
    }

    /**
     * Reloads the draft so it reflects anything saved while another screen was open; it supplies
     * the non-bank fields in saveChangeSmallInfo and the address check in getAddrByGpsSuccess.
     */
    override fun onResume() {
        super.onResume()
        smallaccessInfo = PreferenceUtil.getInstance(this).getObject("ChangeCorporationInfo") as CorporationAccessUserInfo.CorporationAccessUserInfoItem?
    }

    /**
     * Real-name record from the bundle; it prefills the private tab and decides which tabs exist.
     */
    var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null
    private var posOpenType: Boolean = false
    private var collectOpenType: Boolean = false
    /**
     * Carried through unchanged from the incoming bundle to the next screen.
     */
    private var mCashComeSourch: String? = null
    var smallaccessInfo: CorporationAccessUserInfo.CorporationAccessUserInfoItem? = null // 临时存储对象，用于返回上一个界面时保存已输入内容


    override fun initData() {
        super.initData()
        setActionBarCommonTitle("结算信息")
        smallaccessInfo = PreferenceUtil.getInstance(this).getObject("ChangeCorporationInfo") as CorporationAccessUserInfo.CorporationAccessUserInfoItem?

        compRealItem = mReceiverData?.getSerializable("REAL_NAME_INFO") as CompanyAccountRealNameResponse.CompanyAccountRealNameItem
        // The bundle must contain REAL_NAME_INFO as a non-null value, since the cast above is to a
        // non-null type, and the bundle itself is unwrapped with !! here.
        posOpenType = mReceiverData?.getBoolean("POS")!!
        collectOpenType = mReceiverData?.getBoolean("COLLECT")!!
        mCashComeSourch = mReceiverData?.getString("CASH_COME_SOURCE")
        // Along with the cash source, these two values are not used on this screen except to be
        // passed on in onMultiClick.
        channelBusCode = mReceiverData?.getString("BUS_CODE")
        isUpdate = mReceiverData?.getString("update")
        /** 格式化输入框 */
        StringUtils.bankCardInput(mCard)
        setRealNameInfoToView()
        // A prefilled card number starts a lookup right away, and isInputCardNo lets
        // QueryCardTypeSuccess fill the bank name from its result.
        if (!mCard.text.isNullOrBlank()) {
            mPresenter?.getQueryCardType(mCard.text.toString())
            isInputCardNo = true
        }

        // accountType stays at its default "2" unless the real-name record gives a value.
        if (!compRealItem?.accountType.isNullOrBlank()) {
            accountType = compRealItem?.accountType!!
        }

        // A corporate record gets only the corporate tab; any other record gets private at
        // position 0 and corporate at position 1, with the prefilled private fields locked.
        if (accountType == "1") {
            /** 设置Tab */
            mTabLayout.addTab(mTabLayout.newTab().setText("对公结算"))
            initTabLayoutPublic()
            if (!compRealItem?.accountNo.isNullOrEmpty()) {
            }
        } else {
            mTabLayout.addTab(mTabLayout.newTab().setText("对私结算"))
            mTabLayout.addTab(mTabLayout.newTab().setText("对公结算"))

            initTabLayoutPrivate()
            setEditEnable(false)
        }
        /** 默认选中第一个Tab */
        mTabLayout.getTabAt(0)?.select()
        mTabLayout.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                // Position 0 restores the locked real-name values; position 1 unlocks the fields
                // and clears them for corporate input. The clearing touches only the views and the
                // upload path, so bankCode, subCode and the area codes keep their values until a
                // picker event or lookup replaces them.
                if (tab?.position == 0) {
                    accountType = "2"
                    initTabLayoutPrivate()
                    setEditEnable(false)
                    setRealNameInfoToView()
                } else if (tab?.position == 1) {
                    setEditEnable(true)
                    accountType = "1"
                    initTabLayoutPublic()
                    //清空数据
                    FrescoUtils.loadImage("", mFrontOfBankCardIm)
                    uploadFrontBankCardStatus = ""
                    mCard.setText("")
                    mAccountName.setText("")
                    mOpenAddress.text = ""
                    mPhone.setText("")
                    mOpen.text = ""
                    mSubbranchBankTV.text = ""
                }

            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {
            }

            override fun onTabReselected(tab: XTabLayout.Tab?) {
            }

        })
    }

    /**
     * Codes default to "" rather than null, so later checks test for emptiness; the address text
     * is built only when a province name exists, with a missing county shown as an empty string.
     */
    private fun setRealNameInfoToView() {
        bankCode = compRealItem?.bankCode ?: ""
        bankName = compRealItem?.bankName ?: ""
        subCode = compRealItem?.subCode ?: ""
        subName = compRealItem?.subName ?: ""
        openProvince = compRealItem?.openProvince ?: ""
        openCit = compRealItem?.openCity ?: ""
        openArea = compRealItem?.openCounty ?: ""
        mCard.setText(compRealItem?.accountNo)//银行卡号
        mAccountName.setText(compRealItem?.accountName) //账户
        //开户地址
        if (!compRealItem?.openProvinceName.isNullOrEmpty())
            mOpenAddress.text =
                    "${compRealItem?.openProvinceName} ${compRealItem?.openCityName} ${compRealItem?.openCountyName ?: ""}"

        mPhone.setText(compRealItem?.reservedMobile) //预留电话
        //开户银行
        if (!bankName.isNullOrEmpty())
            mOpen.text = bankName //开户银行
        //支行
        if (!compRealItem?.subName.isNullOrEmpty())
            mSubbranchBankTV.text = "${compRealItem?.subName}" //支行
        FrescoUtils.loadImage("${compRealItem?.bankImg}", mFrontOfBankCardIm) //银行卡正面
        uploadFrontBankCardStatus = compRealItem?.bankImg ?: "" //银行卡正面
    }

    /**
     * false locks the fields filled from the real-name record; mIvOpen is hidden with INVISIBLE,
     * so it still takes up layout space.
     */
    private fun setEditEnable(
            isEdit: Boolean
    ) {
        mAccountName.isEnabled = isEdit
        mPhone.isEnabled = isEdit
        mOpen.isEnabled = isEdit
        mCard.isEnabled = isEdit
        mFrontOfBankCardLayout.isEnabled = isEdit
        mIvOpen.visibility =
                if (isEdit) View.VISIBLE
                else View.INVISIBLE
    }

    /**
     * Set whenever a lookup starts from a card number; QueryCardTypeSuccess fills the bank only
     * while it is true and then clears it, so one lookup updates the bank once.
     */
    private var isInputCardNo: Boolean = false

    private var openProvince: String = ""
    private var openCit: String = ""
    private var openArea: String = ""
    private var bankCode: String = ""
    private var bankName: String = ""
    private var subCode: String = ""
    private var subName: String = ""
    private var accountType: String = "2" // 结算类型 2：对私（默认）,1：对公
    /**
     * Filled as strings by the location callback and read back by the presenter through
     * getLatitude and getLongitude.
     */
    private var latitude: String = ""
    private var longitude: String = ""
    private var isUpdate: String? = ""
    private var channelBusCode: String? = ""

    override fun initView() {
        super.initView()
    }

    /**
     * Corporate account numbers are limited to 34 characters, while private card numbers
     * (initTabLayoutPrivate) are limited to 26.
     */
    private fun initTabLayoutPublic() {
        mPhTV.text = "银行开户证明"
        mCardTagName.text = "对公账号"
        mIVBG.background = resources.getDrawable(R.drawable.quick_icon_personal_bg7)
        mAccountTitle_1.visibility = View.VISIBLE
        mPhoneNumLayout_0.visibility = View.GONE
        mCard.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(34))
    }

    private fun initTabLayoutPrivate() {
        mPhTV.text = "银行卡号面"
        mCardTagName.text = "银行卡号"
        mIVBG.background = resources.getDrawable(R.drawable.quick_icon_personal_bg4)
        mAccountTitle_1.visibility = View.GONE
        mPhoneNumLayout_0.visibility = View.VISIBLE
        mCard.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(26))
    }

    override fun initListener() {
        super.initListener()
        // The back icon, the previous button and the system back all save the draft before
        // finishing.
        mABC.getLeftIconView().setOnClickListener {
            saveChangeSmallInfo()
            finish()
        }
        mPrevious.setOnClickListener(this)
        mFrontOfBankCardLayout.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        mQuestionMarkIV.setOnClickListener(this)
        mOpenAddress.setOnClickListener(this)
        mSubbranchBankTV.setOnClickListener(this)
        mOpen.setOnClickListener(this)
        mCard.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The checks run only in private mode. From 2 characters the is62CardNo check
                // warns on every edit, and from 16 characters every further edit fires a new card
                // type lookup.
                if (s.isNullOrBlank() || accountType != "2") {
                    return
                }
                if ((s?.length ?: 0) >= 2 && accountType == "2") {

                    if (!StringUtils.is62CardNo(mCard.text.toString())) {
                        showToast("请使用银联标准储蓄卡")
                    }
                }
                if (s!!.length >= 16) {
                    mPresenter?.getQueryCardType(mCard.text.toString())
                    isInputCardNo = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun saveChangeSmallInfo() {
        val accountName = mAccountName.text.toString()
        // Spaces are removed before saving, so "1234 5678" is stored as "12345678".
        val cardNo: String = mCard.text.toString().replace(" ", "")
        val openAddress = mOpenAddress.text.toString()
        // Only the bank fields come from this screen; every other field is copied from the loaded
        // draft, so a null draft saves those fields as null.
        val item = CorporationAccessUserInfo.CorporationAccessUserInfoItem(
                smallaccessInfo?.certStime,
                smallaccessInfo?.certEtime,
                smallaccessInfo?.certFace, smallaccessInfo?.certBack, smallaccessInfo?.certBody,
                getUploadFrontBankCardStatus(),
                accountName, cardNo, openProvince, openCit, openArea, bankCode, bankName, subCode, subName, openAddress, accountType, smallaccessInfo?.busiName,
                smallaccessInfo?.busiMccCode, smallaccessInfo?.province, smallaccessInfo?.city, smallaccessInfo?.area,
                smallaccessInfo?.officeAddr, smallaccessInfo?.busiPlacePho, smallaccessInfo?.busiDoorPho, smallaccessInfo?.busiCashierPho,

                smallaccessInfo?.busiMccName, smallaccessInfo?.businessAddress, smallaccessInfo?.licenceNum
                , smallaccessInfo?.registeredCapital, smallaccessInfo?.busiLicPho, smallaccessInfo?.busiLicHoldPho, smallaccessInfo?.busiStime, smallaccessInfo?.busiEtime)
        // Stored under the same key that initData and onResume read, so reopening the screen loads
        // this draft.
        PreferenceUtil.getInstance(this).setObject("ChangeCorporationInfo", item)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {

            R.id.mPrevious -> {
                saveChangeSmallInfo()
                finish()
            }

            R.id.mConfirm -> {  // to next

                // checkParams returns true on the first failed check, after showing that check's
                // toast.
                if (checkParams()) return

                // The draft is saved before navigating, and the incoming bundle values are passed
                // on unchanged.
                saveChangeSmallInfo()
                mDeliveryData?.putSerializable("REAL_NAME_INFO", compRealItem)
                mDeliveryData?.putBoolean("POS", posOpenType)
                mDeliveryData?.putBoolean("COLLECT", collectOpenType)
                mDeliveryData?.putString("BUS_CODE", channelBusCode)
                mDeliveryData?.putString("CASH_COME_SOURCE", mCashComeSourch)
                mDeliveryData?.putString("update", isUpdate)
                NavigationManager.goToCorporationBusinessInfoActivity(this, mDeliveryData)

            }
            R.id.mQuestionMarkIV -> {
                showToast("开户许可证、印鉴卡、\n银行开户证明任意一个")
            }
            R.id.mOpen -> {
                // The bank picker is given the current city code, which is empty until an area has
                // been chosen.
                mDeliveryData?.putString("code", openCit)
                mDeliveryData?.putString("CARD_TYPE", "1")
                NavigationManager.goToBankActivity(this, mDeliveryData)
            }
            R.id.mOpenAddress -> {
                // The area picker requires a bank first; choosing a new area clears the branch,
                // since the branch picker searches by city.
                if (mOpen.text.toString().isBlank()) {
                    showToast("请选择开户银行！")
                    return
                }
                subCode = ""
                subName = ""
                mSubbranchBankTV.text = ""
                mDeliveryData?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }
            R.id.mSubbranchBankTV -> {
                // The branch picker needs both the bank code and an area, and it is given the city
                // code plus the bank code and name.
                if (TextUtils.isEmpty(bankCode)) {
                    showToast("请选择开户银行")
                    return
                }
                if (mOpenAddress.text.toString().isBlank()) {
                    showToast("请先选择开户地区")
                    return
                }
                mDeliveryData?.putString("code", openCit)
                mDeliveryData?.putString("bank_code", bankCode)
                mDeliveryData?.putString("bank_name", bankName)
                NavigationManager.goToBankBranchActivity(this, mDeliveryData)
            }
            R.id.mFrontOfBankCardLayout -> {
                /** 选择银行卡照片 */
                mCurrNameType = "银行开户证明"
                uploadPicNameType = "frontOfBankCardPhoto"
                ChoiceDialog.show(this, "0", this)
            }
        }
    }

    override fun QueryCardTypeSuccess(it: BankResponse.BankInfo) {
        // A bankCardType of "1" is rejected with the same debit-card toast the text watcher shows
        // and clears the bank name, unless the real-name record is corporate. Any other type fills
        // the bank only after a fresh card number input.
        if (it.bankCardType != "1") {
            if (isInputCardNo) {
                bankCode = "${it.bankCode}"
                bankName = "${it.bankName}"
                mOpen.text = it.bankName
                isInputCardNo = false
            }
        } else {
            if (compRealItem?.accountType != "1") {
                showToast("请使用银联标准储蓄卡")
                mOpen.text = ""
            }
        }
    }

    override fun QueryCardTypeFail(it: BankResponse.BankInfo) {
        // On failure only the shown bank name is cleared, and only for non-corporate records;
        // bankCode keeps its earlier value.
        if (compRealItem?.accountType != "1") {
            mOpen.text = ""
        }
    }

    /**
     * The checks run in a fixed order and only the first failure is reported. For example, a
     * corporate form with a photo and an account name but the number "12345" stops at the length
     * check, because 5 is less than 6. The branch check needs both the text and subCode, and
     * subCode is set only by the real-name record or a branch event.
     */
    private fun checkParams(): Boolean {
        if (getUploadFrontBankCardStatus().isNullOrBlank()) {
            if (accountType == "1") showToast("请上传银行开户证明照片") else showToast("请上传银行卡号面照片")
            return true
        }

        if (mAccountName.text.isNullOrEmpty() && accountType == "1") {
            showToast("请输入账户名称")
            return true
        }

        if (mCard.text.isNullOrEmpty()) {
            if (accountType == "1") showToast("请输入对公账号") else showToast("请输入银行卡号")
            return true
        }

        if (mCard.text!!.length < 6 && accountType == "1") {
            showToast("请输入正确的对公账号")
            return true
        }

        if (mOpen.text.isNullOrEmpty()) {
            showToast("请选择开户银行")
            return true
        }

        if (mOpenAddress.text.isNullOrEmpty()) {
            showToast("请输入开户地区")
            return true
        }

        if (mSubbranchBankTV.text.isNullOrEmpty() || subCode.isNullOrEmpty()) {
            showToast("请选择开户支行")
            return true
        }

        if (mPhone.text.isNullOrEmpty() && accountType == "2") {
            showToast("请输入预留手机号")
            return true
        }
        return false
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_corporation_bankcard_info
    }

    override fun isRegisterEventBus() = true
    override fun receiveEvent(event: BaseEvent) {
        // Code 1000002 is handled as the area picker's result and cast to AddrAreaEvent; it sets
        // the shown address and all three area codes.
        if (event.code == 1000002) {
            event as AddrAreaEvent
            mOpenAddress.text = "${event.provinceName} ${event.cityName}  ${event.countryName}"
            // 开户地区
            openProvince = event.provinceCode
            openCit = event.cityCode
            openArea = event.countryCode
        }

        // Code 1000003 is handled as a branch picker result; it sets bank and branch together,
        // replacing any bank found by the card lookup.
        if (event.code == 1000003) {
            event as BankBranchEvent
            bankCode = event.bankCode ?: ""
            bankName = event.bankName ?: ""
            subCode = event.subCode ?: ""
            subName = event.subName ?: ""
            mOpen.text = event.bankName
            mSubbranchBankTV.text = event.subName
        }
    }

    override fun onSuccess(location: Location?) {
        // A null location turns both values into the string "null" through the string templates.
        latitude = "${location?.latitude}"
        longitude = "${location?.longitude}"
        mPresenter?.getAddrByGps()
    }

    override fun onFail(msg: String?) {
        showToast(msg)
    }

    override fun getAddrByGpsSuccess(it: AddrByGpsResponse.AddrByGpsInfo) {
        // The GPS area is used only when the draft has no open address, so a saved choice is not
        // overwritten; the address is also written into the in-memory draft object.
        if (TextUtils.isEmpty(smallaccessInfo?.openAddress)) {
            openProvince = it.provinceCode
            openCit = it.cityCode
            openArea = it.countyCode
            smallaccessInfo?.openAddress = "${it.provinceName} ${it.cityName} ${it.countyName}"
            mOpenAddress.text = smallaccessInfo?.openAddress
        }
    }

    override fun getAddrByGpsFail(it: String?) {

    }

    override fun getLongitude(): String {
        return longitude
    }

    override fun getLatitude(): String {
        return latitude
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results reach TakePhoto, and a loading dialog is shown first.
        if (resultCode == RESULT_OK) {
            showLoadingDialog()
            getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, so the draft is saved while the activity is finishing.
        saveChangeSmallInfo()
        finish()
    }
}
