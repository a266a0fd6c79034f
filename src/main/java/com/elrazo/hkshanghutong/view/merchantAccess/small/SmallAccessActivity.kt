/*
 * Collects a micro-merchant's settlement details and seven photos, uploads each photo through the
 * presenter, and submits the form with addRealAuth. A photo tile click records which slot is being
 * filled and opens ChoiceDialog. The gallery or camera choice goes through TakePhoto, and
 * takeSuccess then asks the presenter to upload. uploadSuccess stores the returned server path in
 * that slot's field. Region and bank choices come back from picker screens as EventBus events
 * handled in receiveEvent. A draft of the form is read from LitePal in initView and written back
 * on every back press.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.small

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.MicroMerchantsInfo
import com.elrazo.hkshanghutong.model.data.report.PerMercIncomeResponse
import com.elrazo.hkshanghutong.model.data.report.micro.MicroMerchantAccount
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.merchant_activity_small2_access.*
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
import java.io.File

/**
 * Acts as the presenter's View and also as the ChoiceDialog listener that receives the gallery or
 * camera choice.
 */
class SmallAccessActivity : BackBaseActivity<SmallAccessContract.View, SmallAccessPresenter>(),
    SmallAccessContract.View, ChoiceDialog.ChooseItemListener {
    /**
     * Sets the title type to "0" for the result screen, opens it and finishes, so back never
     * returns to the submitted form; if mDeliveryData is null the flag is skipped but navigation
     * still happens.
     */
    override fun addPerMercIncomeSuccess(it: PerMercIncomeResponse.PerMercIncomeInfo) {
        mDeliveryData?.putString("MERCHANT_IN_NEW_TITLE_TYPE", "0")
        NavigationManager.goToMerchantInNetResultActivity(this, mDeliveryData)
        finish()
    }

    override fun addPerMercIncomeFail(msg: String?) {
        showToast(msg)
    }

    /**
     * The slot is chosen by whatever tile was tapped last, because mCurrNameType is read when the
     * result arrives; a label not listed here changes nothing. The server path (empty if null) is
     * what submission and saveMicroMerchantAccount read, while the preview shows the local file
     * from mCurrImagePath, which takeSuccess must have set.
     */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        when (mCurrNameType) {
            "身份证反面" -> {
                uploadFaceBackStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceBack)
            }
            "身份证正面" -> {
                uploadFaceStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceFront)
            }
            "门头照" -> {
                uploadSdvDoorStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvDoor)
            }
            "营业场所" -> {
                uploadBusinessPremisesStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mBusinessPremises)
            }
            "手持身份证照" -> {
                // The hand-held ID photo is kept in uploadBankStatus and mSdvBank;
                // showMicroMerchantAccount and saveMicroMerchantAccount use the same pairing, so
                // any change must be made in all three places.
                uploadBankStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvBank)
            }
            "银行卡反面" -> {
                uploadReverseBankCardStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mReverseBankCardIm)
            }
            "银行卡正面" -> {
                uploadFrontBankCardStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mFrontOfBankCardIm)
            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }


    /**
     * Filled from the intent in initData; the confirm branch fills it in and dereferences it with
     * !!.
     */
    private var microMerchantsInfo: MicroMerchantsInfo? = null

    /**
     * 是否开通pos
     */
    private var posOpenType: Boolean = false

    /**
     * 是否开通收款
     */
    private var collectOpenType: Boolean = false

    /**
     * These getters read the live widget text each time, so callers through the View contract
     * always see the current input.
     */
    override fun getName(): String {
        return mName.text.toString()
    }

    override fun getIdentityNumber(): String {
        return mIdentityNumber.text.toString()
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

    /**
     * Each field holds a server path, is empty until an upload succeeds or a draft restores it,
     * and is copied into the draft on back.
     */
    private var uploadFaceStatus: String = ""//身份证正面
    private var uploadFaceBackStatus: String = ""//身份证反面
    private var uploadBankStatus: String = ""//手持身份证
    private var uploadFrontBankCardStatus: String = ""//银行卡正面照
    private var uploadReverseBankCardStatus: String = ""//银行卡反面照
    private var uploadSdvDoorStatus: String = ""//门头照
    private var uploadBusinessPremisesStatus: String = ""//营业场所

    /**
     * Codes from AddrAreaEvent; cit is passed as "code" to both the bank and branch pickers.
     */
    private var province: String = ""
    private var cit: String = ""
    private var area: String = ""
    /**
     * Set from BankBranchEvent; choosing a new area clears only the branch pair, not the bank
     * pair.
     */
    private var bankCode: String = ""
    private var bankName: String = ""
    private var subCode: String = ""
    private var subName: String = ""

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

    override fun getUploadSdvDoorStatus(): String {
        return uploadSdvDoorStatus
    }

    override fun getUploadBusinessPremisesStatus(): String {
        return uploadBusinessPremisesStatus
    }

    /**
     * The upload key such as "cardPositivePhoto", set together with mCurrNameType on each tile
     * click.
     */
    override fun getUploadPicNameType(): String {
        return uploadPicNameType
    }

    /**
     * No permission request is made here; TakePhoto's invocation handler routes permission checks
     * through invoke.
     */
    override fun chooseTopItem() {//相册
        getTakePhoto()?.onPickFromGallery()
    }

    /**
     * Asks for camera and storage access, then once RxPermissions emits its result, starts capture
     * into a new file from getImageCropUri.
     */
    override fun chooseCenterItem() {//相机
        RxPermissions(this).request(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { granted ->
            getTakePhoto()?.onPickFromCapture(getImageCropUri())
        }
    }

    override fun getCurrImagePath(): String? {
        return mCurrImagePath
    }

    override fun getCurrNameType(): String? {
        return mCurrNameType
    }

    private var uploadPicNameType: String = ""

    /**
     * Photo tiles only set the slot and open the chooser; network work starts later in takeSuccess
     * and the confirm branch.
     */
    override fun onMultiClick(v: View) {
        when (v.id) {
            com.pos.fuyu.R.id.mConfirm -> {
                // Submission stops here whenever checkParams returns true.
                if (mPresenter?.checkParams()!!) return
                // Region and bank codes come from event fields, not from widgets, so the user must
                // have picked them in this session.
                microMerchantsInfo!!.settleName = getName()
                microMerchantsInfo!!.accNum = getCard()
                microMerchantsInfo!!.identityNumber = getIdentityNumber()
                microMerchantsInfo!!.bankCardProvCode = province
                microMerchantsInfo!!.bankCardCityCode = cit
                microMerchantsInfo!!.bankName = bankName
                microMerchantsInfo!!.bankCode = bankCode
                microMerchantsInfo!!.bankNameBranch = subName
                microMerchantsInfo!!.bankCodeBranch = subCode
                microMerchantsInfo!!.phoneShow = getPhone()

                mPresenter?.addRealAuth(microMerchantsInfo!!)
            }
            // Setting both the label and the key before the dialog lets the later async upload be
            // sent and stored under this slot.
            R.id.mUploadFaceFront -> {
                mCurrNameType = "身份证正面"
                uploadPicNameType = "cardPositivePhoto"
                ChoiceDialog.show(this, "0", this)
            }

            R.id.mUploadFaceBack -> {
                mCurrNameType = "身份证反面"
                uploadPicNameType = "cardNegativePhoto"
                ChoiceDialog.show(this, "0", this)
            }

            R.id.mUploadDoor -> {
                mCurrNameType = "门头照"
                uploadPicNameType = "doorHeadPhoto"
                ChoiceDialog.show(this, "0", this)
            }

            R.id.mUploadBank -> {
                mCurrNameType = "手持身份证照"
                uploadPicNameType = "cardHandHoldPhoto"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mFrontOfBankCard -> {
                mCurrNameType = "银行卡正面"
                uploadPicNameType = "frontOfBankCardPhoto"
                ChoiceDialog.show(this, "0", this)
            }

            R.id.mReverseBankCard -> {
                mCurrNameType = "银行卡反面"
                uploadPicNameType = "reverseBankCardPhoto"
                ChoiceDialog.show(this, "0", this)
            }

            R.id.mBusinessPremisesRl -> {
                mCurrNameType = "营业场所"
                uploadPicNameType = "businessPremisesPhoto"
                ChoiceDialog.show(this, "0", this)
            }

            // A new area invalidates any picked branch, so the branch code, name and text are
            // cleared before the area picker opens with code "-1".
            R.id.mAddress -> {
                subCode = ""
                subName = ""
                mSubbranchBankTV.text = ""

                mDeliveryData?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }

            // Requires an area first; the city code and CARD_TYPE "1" go to the bank picker.
            R.id.mOpen -> {
                if (getAddress().isBlank()) {
                    showToast("请先选择开户地区！")
                    return
                }
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("CARD_TYPE", "1")
                NavigationManager.goToBankActivity(this, mDeliveryData)
            }

            // Needs both a bank code and bank text; the city code, bank code and name go to the
            // branch picker.
            R.id.mSubbranchBankTV -> {
                if (bankCode.isEmpty()) {
                    showToast("请选择开户行")
                    return
                }

                if (mOpen.text.toString().isBlank()) {
                    showToast("请选择省市区")
                    return
                }
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("bank_code", bankCode)
                mDeliveryData?.putString("bank_name", bankName)
                NavigationManager.goToBankBranchActivity(this, mDeliveryData)
            }

        }
    }

    /**
     * 当前上传图片文件路径
     */
    private var mCurrImagePath: String? = null
    /**
     * The label of the slot being filled, matched by uploadSuccess.
     */
    private var mCurrNameType: String? = null

    /**
     * The extras must hold "REPORT_PRODUCT_MICRO_MERCHANT", or the non-null cast throws.
     */
    override fun initData() {
        super.initData()
        microMerchantsInfo = mReceiverData
            ?.getSerializable("REPORT_PRODUCT_MICRO_MERCHANT") as MicroMerchantsInfo
        // getBoolean returns false for a missing key; !! fails only when mReceiverData itself is
        // null.
        posOpenType = mReceiverData?.getBoolean("POS")!!
        collectOpenType = mReceiverData?.getBoolean("COLLECT")!!
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("小微商户入网")
        // findFirst gives null when no draft exists, so every field then falls back to empty.
        mLocalMicroMerchantAccount = LitePal.findFirst(MicroMerchantAccount::class.java)
        showMicroMerchantAccount()
    }

    override fun initListener() {
        super.initListener()
        mAddress.setOnClickListener(this)
        mOpen.setOnClickListener(this)
        mSubbranchBankTV.setOnClickListener(this)
        mUploadFaceFront.setOnClickListener(this)
        mUploadFaceBack.setOnClickListener(this)
        mUploadBank.setOnClickListener(this)
        mUploadDoor.setOnClickListener(this)
        mBusinessPremisesRl.setOnClickListener(this)
        mFrontOfBankCard.setOnClickListener(this)
        mReverseBankCard.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        mABC.setOnLeftIconClickListener {
            onBackPressed()
        }
    }

    override fun getChildPresent(): SmallAccessPresenter = SmallAccessPresenter()

    override fun getLayoutID() = R.layout.merchant_activity_small2_access

    /**
     * Required so that receiveEvent receives the picker results.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private var mLocalMicroMerchantAccount: MicroMerchantAccount? = null

    private var takePhoto: TakePhoto? = null

    /**
     * A missing original path becomes "", and the presenter then reads it back through
     * getCurrImagePath along with the upload key.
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

    private var invokeParam: InvokeParam? = null


    /**
     * When TakePhoto must wait for a runtime permission, the call is kept in invokeParam so
     * onRequestPermissionsResult can resume it.
     */
    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Forwards results to TakePhoto; any exception it throws is shown as a toast instead of
     * crashing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            showToast("图片过大，请重新选择图片")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Converts the grant result into a permission type and lets PermissionManager replay or
        // drop the saved invokeParam.
        val type = PermissionManager.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )
        PermissionManager.handlePermissionsResult(
            this, type, invokeParam, this
        )

    }

    /**
     * Creates the proxied TakePhotoImpl once, but reapplies compression on every call: a 100 *
     * 1024 = 102400 byte limit and 800 pixels.
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        val config = CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create()
        takePhoto!!.onEnableCompress(config, false)
        return takePhoto
    }

    /**
     * The millisecond timestamp gives each capture its own file, and mkdirs creates the temp
     * folder on first use.
     */
    private fun getImageCropUri(): Uri {
        //用于保存调用相机拍照后所生成的文件
        val file = File(
            Environment.getExternalStorageDirectory(),
            "/temp/" + System.currentTimeMillis() + ".jpg"
        )
        if (!file.parentFile.exists()) file.parentFile.mkdirs()
        return Uri.fromFile(file)
    }

    /**
     * Code 1000002 carries the area and 1000003 the bank and branch, and any other code is
     * ignored; the area codes use !!, so a null code throws.
     */
    override fun receiveEvent(event: BaseEvent) {
        if (event.code == 1000002) {
            event as AddrAreaEvent
            province = event.provinceCode!!
            cit = event.cityCode!!
            area = event.countryCode!!
            mAddress.text = event.provinceName + event.cityName + event.countryName
        }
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

    /**
     * Restores name, card, phone and the seven photo paths; area and bank choices are not part of
     * the draft and must be picked again.
     */
    private fun showMicroMerchantAccount() {
        mName.text = mLocalMicroMerchantAccount?.settleName
        mCard.setText(mLocalMicroMerchantAccount?.accNum)
        mPhone.setText(mLocalMicroMerchantAccount?.phoneShow)

        uploadFaceStatus = mLocalMicroMerchantAccount?.cardPositivePhoto ?: ""
        FrescoUtils.loadImage(uploadFaceStatus, mSdvFaceFront)

        uploadFaceBackStatus = mLocalMicroMerchantAccount?.cardNegativePhoto ?: ""
        FrescoUtils.loadImage(uploadFaceBackStatus, mSdvFaceBack)

        uploadBankStatus = mLocalMicroMerchantAccount?.cardHandHoldPhoto ?: ""
        FrescoUtils.loadImage(uploadBankStatus, mSdvBank)

        uploadFrontBankCardStatus = mLocalMicroMerchantAccount?.frontOfBankCardPhoto ?: ""
        FrescoUtils.loadImage(uploadFrontBankCardStatus, mFrontOfBankCardIm)

        uploadReverseBankCardStatus = mLocalMicroMerchantAccount?.reverseBankCardPhoto ?: ""
        FrescoUtils.loadImage(uploadReverseBankCardStatus, mReverseBankCardIm)

        uploadSdvDoorStatus = mLocalMicroMerchantAccount?.doorHeadPhoto ?: ""
        FrescoUtils.loadImage(uploadSdvDoorStatus, mSdvDoor)

        uploadBusinessPremisesStatus = mLocalMicroMerchantAccount?.businessPremisesPhoto ?: ""
        FrescoUtils.loadImage(uploadBusinessPremisesStatus, mBusinessPremises)
    }

    /**
     * Back never closes directly; finish is called from the save callback or its failure dialog.
     */
    override fun onBackPressed() {
        saveMicroMerchantAccount()
    }

    /**
     * 保存账户信息到本地
     */
    private fun saveMicroMerchantAccount() {
        showLoadingDialog()
        val account = mLocalMicroMerchantAccount ?: MicroMerchantAccount()
        account.settleName = getName()
        account.accNum = getCard()
        account.phoneShow = getPhone()
        account.cardPositivePhoto = uploadFaceStatus
        account.cardNegativePhoto = uploadFaceBackStatus
        account.cardHandHoldPhoto = uploadBankStatus
        account.frontOfBankCardPhoto = uploadFrontBankCardStatus
        account.reverseBankCardPhoto = uploadReverseBankCardStatus
        account.doorHeadPhoto = uploadSdvDoorStatus
        account.businessPremisesPhoto = uploadBusinessPremisesStatus
        account.saveOrUpdateAsync()
            .listen(object : SaveCallback {
                override fun onFinish(success: Boolean) {
                    if (success) {
                        closeLoadingDialog()
                        //保存成功
                        finish()
                    } else {
                        closeLoadingDialog()
                        // On failure, "结束" finishes without saving and "重试" calls this method
                        // again, which shows the loading dialog again.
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
                            .build().show(supportFragmentManager, "test")
                    }
                }
            })

    }
}
