/*
 * Collects the data a merchant submits to join the network: licence, legal person, account and a
 * set of photos. The presenter drives the exchange by reading the form through the getter
 * overrides and calling back the success and fail methods. Start-up asks the presenter for
 * merchant status; when that status is not "0" it loads the existing account, whose masked values
 * and photo paths prefill the form. Each photo tile goes through ChoiceDialog and TakePhoto to
 * presenter.upload(), and mCurrNameType routes the returned server path into one status field. The
 * licence OCR result fills the text fields and reports ocrStatus back through saveOcrResult().
 */
package com.elrazo.hkshanghutong.view.merchantAccess.company

import android.Manifest.permission
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.baidu.ocr.sdk.model.ResponseResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.common.EnterpriseCode
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccessResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.report.micro.MicroMerchantAccount
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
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

import kotlinx.android.synthetic.main.merchant_activity_company_access_new.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.PermissionManager.TPermissionType
import org.devio.takephoto.permission.TakePhotoInvocationHandler
import org.litepal.LitePal

/**
 * @Description : 对公商户入网界面
 */

@Suppress("PrivatePropertyName")
class CompanyAccessActivity : BackBaseActivity<CompanyAccessContract.View, CompanyAccessPresenter>(), CompanyAccessContract.View, ChoiceDialog.ChooseItemListener {
    private var CASH_COME_SOURCE: String? = null
    private var mLocalMicroMerchantAccount: MicroMerchantAccount? = null
    /**
     * Created lazily by getTakePhoto(); every gallery, camera and activity-result call goes
     * through that method, never through this field directly.
     */
    private var takePhoto: TakePhoto? = null

    private var province = ""
    private var cit = ""
    private var area = ""
    /**
     * Chinese label of the photo slot being picked; uploadSuccess() matches on exactly these
     * strings, so a label set in onMultiClick must also appear there.
     */
    private var mCurrNameType: String? = null

    /**
     * Local path of the last picked image, set in takeSuccess(); the presenter reads it through
     * getCurrImagePath() to upload, and uploadSuccess() uses it for the preview.
     */
    private var mCurrImagePath: String? = null
    /**
     * Kept only while TakePhoto's permission check returns WAIT, so onRequestPermissionsResult()
     * can resume the pending call.
     */
    private var invokeParam: InvokeParam? = null
    /**
     * Despite the "Status" names, these ten fields hold the server file path of each photo, from
     * an upload response or from the prefilled account. They stay empty until then, and the
     * presenter reads them through the getUpload…/getUpbusi… getters.
     */
    private var uploadFaceStatus = ""//身份证正面状态
    private var uploadFaceBackStatus = ""//身份证反面状态
    private var uploadBankStatus = ""// 手持身份证照
    private var uploadFrontBankCardStatus = ""//银行卡正面状态
    private var uploadReverseBankCardStatus = ""//银行卡反面状态
    private var uploadSdvDoorStatus = ""//门头照状态
    private var uploadBusinessPremisesStatus = ""//营业场所状态
    private var upbusiLicphoStatus = ""//营业执照状态
    private var upbusiLicHoldPhoStatus = ""//手持营业执照状态
    private var uploadBusinessCashierPhoStatus = ""//收款台状态
    /**
     * Upload key that the presenter reads through getUploadPicNameType(), e.g. "cardPositivePhoto"
     * for the ID front; it is set together with mCurrNameType on each tile click.
     */
    private var uploadPicNameType = ""
    /**
     * Filled from an IndustryEvent; of the three, only industrye_code leaves this class, as
     * getbusiMccCode().
     */
    private var industry_customCode = ""
    private var industrye_code = ""
    private var industry_mccType = ""
    private var mRealNameStatus: String? = ""
    /**
     * Unmasked account number from the real-name response; the on-screen mCard only shows the
     * hidden form.
     */
    private var mAaccountNo = ""
    private var dialog: ProgressDialog? = null
    /**
     * Tells the licence camera's result apart from TakePhoto's results in onActivityResult().
     */
    private val REQUEST_CODE = 103
    /**
     * recQyCard() refuses to run OCR while this is false.
     */
    private var hasGotToken = false

    override fun getOcrType(): String = ocrType
    /**
     * Set to "2" when the licence recognition button is tapped; the presenter reads it through
     * getOcrType().
     */
    private var ocrType = ""

    override fun getOcrStatus(): String = ocrStatus
    /**
     * Starts at "2"; recQyCard() sets "0" after a non-null result and "1" after a null result or
     * an error, each time just before saveOcrResult().
     */
    private var ocrStatus = "2"
    /**
     * Read from the "BUS_CODE" extra in initData() and handed to the presenter through
     * getChannelBusCode().
     */
    private var channelBusCode: String? = ""
    override fun getChannelBusCode(): String? = channelBusCode

    /**
     * Saving the OCR outcome only logs on success; the form is already filled by setResult().
     */
    override fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        LogUtils.d("saveOcrResultSuccess:", it.msg.toString())
    }

    override fun saveOcrResultFail(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        showToast(it.msg)
    }

    override fun getChildPresent(): CompanyAccessPresenter = CompanyAccessPresenter()

    /**
     * Kicks off the start-up chain: getMerchantStatus() answers in onRealNameStatusSuccess/Fail,
     * which may go on to getMerchantInfo().
     */
    override fun initView() {
        super.initView()
        mLocalMicroMerchantAccount = LitePal.findFirst(MicroMerchantAccount::class.java)

        mPresenter?.getMerchantStatus()
    }

    override fun initData() {
        setActionBarCommonTitle("个体商户")
        CASH_COME_SOURCE = mReceiverData?.getString("CASH_COME_SOURCE")
        channelBusCode = mReceiverData?.getString("BUS_CODE")
    }

    override fun initListener() {
        super.initListener()

        //营业期限开始时间
        mLicenceStartTime.setOnClickListener(this)
        //营业期限结束时间
        mLicenceEndTime.setOnClickListener(this)
        //营业执照经营范围
        mBusinessScope.setOnClickListener(this)
        //营业执照经营地址
        mBusinessAddress.setOnClickListener(this)
        //身份证开始有效期
        mLegalStartTime.setOnClickListener(this)
        //身份证结束有效期
        mLegalEndTime.setOnClickListener(this)
        //身份证正面
        mUploadFaceFront.setOnClickListener(this)
        //身份证反面
        mUploadFaceBack.setOnClickListener(this)
        //手持身份证照
        mUploadBank.setOnClickListener(this)
        //银行卡正面
        mFrontOfBankCardLayout.setOnClickListener(this)
        //银行卡反面
        mReverseBankCardLayout.setOnClickListener(this)
        //营业执照扫描件
        mUploadLicencePic.setOnClickListener(this)
        //手持营业执照
        mUploadHandLicencePic.setOnClickListener(this)
        //门头照
        mUploadDoorPic.setOnClickListener(this)
        //营业场所扫描件
        mBusinessPremisesLayout.setOnClickListener(this)
        //营业场所收款台扫描件
        mCashRegisterRL.setOnClickListener(this)
        //点击确认按钮
        mConfirm.setOnClickListener(this)
        //识别营业执照
        mBusinessLicense.setOnClickListener(this)
    }

    /**
     * Every clickable tile and button registered in initListener() lands here; the photo tiles
     * only set the two slot keys and open the source chooser, and the upload happens later in
     * takeSuccess().
     */
    override fun onMultiClick(v: View) {
        when (v.id) {
            //选择时间
            R.id.mLicenceStartTime,
            R.id.mLicenceEndTime -> {
                KeyBoardUtils.hideKeyBord(v, this@CompanyAccessActivity)
                PickerTimeUtils.show(this, v as TextView)
            }

            R.id.mBusinessScope -> {
                NavigationManager.goToIndustryActivity(this, mDeliveryData)
            }

            R.id.mBusinessAddress -> {
                // The address picker gets "code" = "-1" in the shared delivery bundle; its answer
                // comes back as an event handled in receiveEvent().
                mDeliveryData?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }

            //身份证有效期
            R.id.mLegalStartTime -> {
                KeyBoardUtils.hideKeyBord(v, this@CompanyAccessActivity)
                PickerTimeUtils.show(this, v as TextView)
            }

            // Unlike the other three date fields, the ID end date uses ChoiceDialog.showDate
            // rather than PickerTimeUtils.
            R.id.mLegalEndTime -> {
                KeyBoardUtils.hideKeyBord(v, this@CompanyAccessActivity)
                ChoiceDialog.showDate(this, v as TextView)
            }
            //身份证正面
            R.id.mUploadFaceFront -> {
                // Both keys must be set before ChoiceDialog opens, because the upload and its
                // callback read them after the picker returns; the same pattern repeats for each
                // photo tile below.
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
            R.id.mUploadBank->{
                mCurrNameType = "手持身份证照"
                uploadPicNameType = "cardHandHoldPhoto"
                ChoiceDialog.show(this, "0", this)
            }
            //银行卡正面
            R.id.mFrontOfBankCardLayout -> {
                mCurrNameType = "银行卡正面"
                uploadPicNameType = "frontOfBankCardPhoto"
                ChoiceDialog.show(this, "0", this)
            }
            //银行卡反面
            R.id.mReverseBankCardLayout -> {
                mCurrNameType = "银行卡反面"
                uploadPicNameType = "reverseBankCardPhoto"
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
            //营业场所照片
            R.id.mBusinessPremisesLayout -> {
                mCurrNameType = "营业场所"
                uploadPicNameType = "businessPremisesPhoto"
                ChoiceDialog.show(this, "0", this)
            }
            //收款台照片
            R.id.mCashRegisterRL -> {
                mCurrNameType = "收款台"
                uploadPicNameType = "busiCashierPho"
                ChoiceDialog.show(this, "0", this)
            }

            //确认
            R.id.mConfirm -> {
                // The presenter pulls every field through the getters below and answers with
                // onMerchantAccesSuccess or onMerchantAccesFail.
                mPresenter?.goMerchantAccess()
            }

            //识别营业执照
            R.id.mBusinessLicense -> {
                ocrType = "2"
                // Asks for camera and storage access, then opens the licence camera from the
                // subscription.
                RxPermissions(this).request(permission.CAMERA, permission.READ_EXTERNAL_STORAGE).subscribe { enterpriseCamera() }
            }

            else -> {
            }
        }
    }

    /** 识别营业执照  **/
    private fun enterpriseCamera() {
        // Opens the OCR SDK camera in general mode, writing the shot to the file that
        // FileUtil.getSaveFile() names, and tags the launch with REQUEST_CODE.
        val intent = Intent(this, CameraActivity::class.java)
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(application).absolutePath)
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL)
        startActivityForResult(intent, REQUEST_CODE)
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == REQUEST_CODE){
                if (data != null) {
                    val contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)
                    // Rebuilds the same path that enterpriseCamera() passed as the output file, so
                    // it points at the photo just taken.
                    val filePath = FileUtil.getSaveFile(applicationContext).absolutePath
                    if (!TextUtils.isEmpty(contentType) && CameraActivity.CONTENT_TYPE_GENERAL == contentType) {
                        if (!TextUtils.isEmpty(filePath)){
                            LogUtils.e("营业执照图片路径",filePath.toString())
                            recQyCard(filePath)
                        }
                    }
                }
            }else{
                try {
                    // TakePhoto finishes the pick here and calls takeSuccess/takeFail; any
                    // exception it throws is shown as an image-too-large toast instead of
                    // crashing.
                    getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
                }catch (e:Exception){
                    showToast("图片过大，请重新选择图片")
                }
            }
        }
    }

    /**
     * Runs Baidu business-licence OCR on the file at path; nothing happens if the file does not
     * exist. A spinner blocks the screen while it runs and is closed in both callbacks.
     */
    private fun recQyCard(path:String) {
        if (!hasGotToken) {
            showToast("识别失败，请重新尝试")
            return
        }
        val file = File(path)
        if (file.exists()) {
            // Showing a dialog on a finishing activity would fail, so the spinner is skipped then,
            // while recognition still runs.
            if(!isFinishing){
                dialog = ProgressDialog(this)
                dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog?.setCanceledOnTouchOutside(false)
                dialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                dialog?.setMessage("正在识别")
                dialog?.show()
            }

            val param = OcrRequestParams()
            param.setImageFile(file)
            // Asks the OCR service to detect image orientation, so a rotated licence photo can
            // still be read.
            param.putParam("detect_direction",true)

            OCR.getInstance(this).recognizeBusinessLicense(param, object : OnResultListener<OcrResponseResult> {
                override fun onResult(result: OcrResponseResult?) {
                    LogUtils.d("result: ", result.toString())
                    // The dialog may never have been created (activity finishing), hence the null
                    // check before dismissing.
                    if (dialog != null && dialog?.isShowing!!) dialog?.dismiss()
                    if(result!=null){
                        setResult(result)
                        // The status must be assigned before saveOcrResult(), because the
                        // presenter reads it through getOcrStatus().
                        ocrStatus = "0"
                        mPresenter?.saveOcrResult()
                    }else{
                        showToast("识别失败，请重新尝试")
                        ocrStatus = "1"
                        mPresenter?.saveOcrResult()
                    }
                }

                override fun onError(error: OCRError) {
                    if (dialog != null && dialog?.isShowing!!) dialog?.dismiss()
                    ocrStatus = "1"
                    mPresenter?.saveOcrResult()
                    LogUtils.e("onError: ", error.errorCode.toString())
                    LogUtils.e("onError: ", error.message.toString())
                    // For error codes 429 and 510 the user is told to enter the data by hand; any
                    // other error gets the generic retry toast.
                    if(error.errorCode ==429 || error.errorCode ==510){
                        showToast("识别次数限制，请手动录入")
                    }else{
                        showToast("识别失败，请重新尝试")
                    }
                }
            })
        }
    }

    /**
     * Parses the OCR JSON into EnterpriseCode and copies credit code, name, scope, dates and
     * address into the form, overwriting anything typed before.
     */
    fun setResult(result: ResponseResult) {
        val response = FastJsonUtils.parseObject(result.jsonRes, EnterpriseCode::class.java)

        // 统一社会信用代码
        mLicenceNum.setText(response.words_result.get社会信用代码().words)
        // 企业名字
        mName.setText(response.words_result.get单位名称().words)
        // 营业范围
        mBusinessScope.text = response.words_result.get经营范围().words
        // 开始日期
        var dateStart = response.words_result.get成立日期().words
        // "年" and "月" become dashes and "日" is dropped, so "2015年3月12日" becomes "2015-3-12"; the
        // month and day are not zero-padded.
        dateStart = dateStart.replace("年","-").replace("月", "-").replace("日", "")
        mLicenceStartTime.text = dateStart
        // 结束日期
        var dateEnd = response.words_result.get有效期().words
        dateEnd = dateEnd.replace("年", "-").replace("月", "-").replace("日", "")
        mLicenceEndTime.text = dateEnd

        // 地址解析
        val address = response.words_result.get地址().words
        // Keeps the text up to and including the first "市": "上海市浦东新区…" gives "上海市". Without a "市",
        // indexOf returns -1 and the field becomes empty.
        mBusinessAddress.text = address.substring(0, (address.indexOf("市") + 1))

        // 地址详情
        mAddress.setText(response.words_result.get地址().words)
    }

    /**
     * Results from the address and industry pickers arrive as events; code 1000002 is cast to
     * AddrAreaEvent and 1000013 to IndustryEvent, so another event type under those codes would
     * fail the cast.
     */
    override fun receiveEvent(event: BaseEvent) {
        if (event.code == 1000002) {
            val eventAddr = event as AddrAreaEvent
            // The codes go to the presenter through getProvince/getCity/getArea, while only the
            // names are shown.
            province = eventAddr.provinceCode
            cit = eventAddr.cityCode
            area = eventAddr.countryCode
            mBusinessAddress.text = (eventAddr.provinceName + eventAddr.cityName + eventAddr.countryName)
        }

        if (event.code == 1000013) {
            val eventIndustry = event as IndustryEvent
            industry_mccType = eventIndustry.mccType
            industry_customCode = eventIndustry.customCode
            industrye_code = eventIndustry.icode
            mBusinessScope.text = (eventIndustry.name)
        }
    }

    /**
     * Wraps TakePhotoImpl in TakePhotoInvocationHandler so calls first go through invoke() for
     * permission checks. The compression settings are applied again on every call, not only at
     * creation.
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        //压缩配置
        val compressConfig = CompressConfig.Builder().setMaxSize(102400).setMaxPixel(800).create()
        takePhoto!!.onEnableCompress(compressConfig, false)

        return takePhoto
    }

    /**
     * Camera captures go to <external storage>/temp/<current millis>.jpg, creating the temp folder
     * first, so each capture gets a new file name.
     */
    private fun getImageCropUri(): Uri {
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }

        return Uri.fromFile(file)
    }

    /**
     * Returns the unmasked number saved from the account response, or an empty string if that
     * response never arrived.
     */
    override fun getAccountNo(): String {
        return mAaccountNo
    }

    /**
     * These getters read the current text of the views at call time, so they return whatever OCR,
     * the pickers or the user left there.
     */
    override fun getcertStime(): String {
        return mLegalStartTime.text.toString()
    }

    override fun getcertEtime(): String {
        return mLegalEndTime.text.toString()
    }

    override fun getcustName(): String {
        return mName.text.toString()
    }

    override fun getbusiNbr(): String {
        return mLicenceNum.text.toString()
    }

    override fun getbusiStime(): String {
        return mLicenceStartTime.text.toString()
    }

    override fun getbusiEtime(): String {
        return mLicenceEndTime.text.toString()
    }

    override fun getbusiMccCode(): String {
        return industrye_code
    }

    /**
     * Returns the codes from the address event, not the displayed names; empty until an area is
     * picked.
     */
    override fun getProvince(): String {
        return province.toString()
    }

    override fun getCity(): String {
        return cit.toString()
    }

    override fun getArea(): String {
        return area.toString()
    }

    override fun getofficeAddr(): String {

        return mAddress.text.toString()
    }

    /**
     * ChoiceDialog's top item picks from the gallery and its centre item opens the camera; both
     * end in takeSuccess or takeFail.
     */
    override fun chooseTopItem() {
        getTakePhoto()?.onPickFromGallery()
    }

    override fun chooseCenterItem() {
        getTakePhoto()?.onPickFromCapture(getImageCropUri())
    }

    override fun takeCancel() {

    }

    /**
     * A result without an image stores an empty path, and the upload is still started.
     */
    override fun takeSuccess(result: TResult?) {
        mCurrImagePath = result?.image?.originalPath ?: ""
        mPresenter?.upload()
    }

    override fun takeFail(result: TResult?, msg: String?) {

        showToast(msg)
    }

    /**
     * TakePhoto calls this before acting. On WAIT the parameter is kept for
     * onRequestPermissionsResult(); invokeParam must not be null, or the !! throws.
     */
    override fun invoke(invokeParam: InvokeParam?): TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }

        return type
    }


    /**
     * Hands the grant result to TakePhoto's PermissionManager, which resumes or drops the pending
     * call saved in invoke().
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)

        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    /**
     * Each of these returns a server photo path, or an empty string when that photo is still
     * missing.
     */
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

    override fun getUploadReverseBankCardStatus(): String {
        return uploadReverseBankCardStatus
    }

    override fun getUpbusiLicPho(): String {
        return upbusiLicphoStatus
    }

    override fun getUpbusiLicHoldPho(): String {
        return upbusiLicHoldPhoStatus
    }

    override fun getUploadBusinessCashierPhoStatus(): String {

        return uploadBusinessCashierPhoStatus
    }
    override fun getUploadSdvDoorStatus(): String {
        return uploadSdvDoorStatus
    }

    override fun getUploadBusinessPremisesStatus(): String {
        return uploadBusinessPremisesStatus
    }

    override fun getUploadPicNameType(): String {
        return uploadPicNameType
    }

    /**
     * Opens the result screen with title type "3", sends a refresh event with code 1000025 and
     * closes this screen.
     */
    override fun onMerchantAccesSuccess(it: CompanyAccessResponse.CompanyAccessResponseInfo) {
        mDeliveryData?.putString("MERCHANT_IN_NEW_TITLE_TYPE", "3")
        NavigationManager.goToMerchantInNetResultActivity(this, mDeliveryData)
        sendRefreshViewEvent(1000025)
        finish()
    }

    override fun onMerchantAccesFail(msg: String) {
        showToast(msg)
    }

    /**
     * Puts the returned server path into the status field matching mCurrNameType and previews the
     * local file in that tile; an unknown label stores nothing.
     */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        when (mCurrNameType) {
            //身份证正面
            "身份证正面" -> {
                uploadFaceStatus = it.filePath ?: ""
                // mCurrImagePath is set in takeSuccess() before the upload starts, so it is
                // non-null here in the normal flow.
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceFront)
            }
            //身份证反面
            "身份证反面" -> {
                uploadFaceBackStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceBack)
            }
            //手持身份证照
            "手持身份证照"->{
                uploadBankStatus = it.filePath ?:""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvBank)
            }
            //银行卡正面
            "银行卡正面" -> {
                uploadFrontBankCardStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mFrontOfBankCardIm)
            }
            //银行卡反面
            "银行卡反面" -> {
                uploadReverseBankCardStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mReverseBankCardIm)
            }
            //营业执照扫描件
            "营业执照" -> {
                upbusiLicphoStatus = it.filePath ?:""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvLicencePic)
            }
            //手持营业执照
            "手持营业执照"->{
                upbusiLicHoldPhoStatus = it.filePath ?:""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvHandLicencePic)
            }
            //门头照
            "门头照"->{
                uploadSdvDoorStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!,mSdvDoor)
            }
            //营业场所照片
            "营业场所" -> {
                uploadBusinessPremisesStatus = it.filePath ?:""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvPlace)
            }
            //收款台照片
            "收款台"->{
                uploadBusinessCashierPhoStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!,mCashRegister)
            }
            else -> {
            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    /**
     * Status "0" only shows the message; any other status is stored and the existing account is
     * fetched to prefill the form.
     */
    override fun onRealNameStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo) {
        if (it.status == "0") {
            showToast(it.msg)
        } else {
            mRealNameStatus = it.status
            mPresenter?.getMerchantInfo()
        }

    }

    override fun onRealNameStatusFail(it: MerchantStatusResponse.MerchantStatusInfo) {
        showToast(it.msg)
    }

    @SuppressLint("SetTextI18n")
    override fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        //法人账户姓名
        mPosName.setText(StringUtils.nameDesensitization(it.realName))
        //法人账户证件号码
        mIdentityNumber.setText(StringUtils.custNoDesensitization(it.certNo))
        //收款账户
        mCard.setText(StringUtils.hideCardNo(it.accountNo))
        //开户地区
        mKHAddress.text = it.openProvinceName + " " + it.openCityName
        //开户行
        mOpen.text = it.bankName.toString()
        //账户预留手机号
        mCardPhone.setText(StringUtils.maskMobile(it.reservedMobile.toString()))
        //收款账户内容看不到
        mAaccountNo = it.accountNo

        //身份证正面
        FrescoUtils.loadImage(it.certFace ?: "", mSdvFaceFront)
        //身份证反面
        FrescoUtils.loadImage(it.certBack ?: "", mSdvFaceBack)
        //手持证照
        FrescoUtils.loadImage(it.certBody ?: "",mSdvBank)
        //银行卡正面
        FrescoUtils.loadImage(it.bankImg ?: "", mFrontOfBankCardIm)
        //银行卡反面
        FrescoUtils.loadImage(it.bankImgBack ?: "", mReverseBankCardIm)
        //营业场所
        FrescoUtils.loadImage(it.busiPlacePho ?: "", mSdvPlace)
        //营业执照
        FrescoUtils.loadImage(it.busiLicPho ?: "", mSdvLicencePic)
        //手持营业执照
        FrescoUtils.loadImage(it.busiLicHoldPho ?: "", mSdvHandLicencePic)
        //门头照
        FrescoUtils.loadImage(it.busiDoorPho ?: "", mSdvDoor)
        //收款台
        FrescoUtils.loadImage(it.busiCashierPho ?: "", mCashRegister)

        // A null path becomes an empty string, the same value as a photo that was never uploaded.
        uploadFaceStatus = it.certFace ?: ""
        uploadFaceBackStatus = it.certBack ?: ""
        uploadBankStatus = it.certBody ?: ""
        uploadFrontBankCardStatus = it.bankImg ?: ""
        uploadReverseBankCardStatus = it.bankImgBack ?:""
        uploadSdvDoorStatus = it.busiDoorPho ?: ""
        uploadBusinessPremisesStatus = it.busiPlacePho ?:""
        upbusiLicphoStatus = it.busiLicPho ?: ""
        upbusiLicHoldPhoStatus = it.busiLicHoldPho ?: ""
        uploadBusinessCashierPhoStatus = it.busiCashierPho ?: ""
    }

    override fun onCompanyAccountRealNameFail(msg: String) {
        showToast(msg)
    }
    override fun getCurrImagePath(): String? {
        return mCurrImagePath
    }

    override fun getLayoutID(): Int {
        return R.layout.merchant_activity_company_access_new
    }

    /**
     * Sends a CashAccountEvent with isRefresh set so that other listening screens reload.
     */
    private fun sendRefreshViewEvent(cashAccountRefreshCode: Int) {
        val event = CashAccountEvent()

        event.code = cashAccountRefreshCode

        event.isRefresh = true

        sendEvent(event)
    }

    /**
     * Needed for receiveEvent() to get the picker results.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Frees the OCR SDK instance; any exception during release is ignored so destruction still
     * completes.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            OCR.getInstance(this)?.release()
        } catch (e: Exception) {
        }
    }

}
