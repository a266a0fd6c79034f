/*
 * Collects a small merchant's identity and bank-card details as one step of merchant onboarding,
 * then passes them on to the business-info screen. On start it asks the presenter for the
 * real-name status; records from the presenter fill compRealItem, the form fields and the five
 * image path fields. Each image slot is filled by picking or capturing a photo through TakePhoto,
 * and the local path then goes to the presenter for upload; the server path that comes back is
 * kept as that slot's status. Confirm checks these fields, merges them with shop fields saved
 * under the ChangeSmallInfo preference and moves on; back offers to discard everything.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.smallUserInfo

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.ui.camera.CameraActivity
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.dialog.RealNameDialog
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse
import com.elrazo.hkshanghutong.model.data.report.MicroMerchantsInfo
import com.elrazo.hkshanghutong.model.data.report.PerMercIncomeResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.user.SmallAccessUserInfo
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.utils.FileUtil
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import java.io.File

import kotlinx.android.synthetic.main.merchant_activity_small1_access.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

import per.goweii.actionbarex.common.OnActionBarChildClickListener

class SmallUserInfoAccessActivity :
        BackBaseActivity<SmallUserInfoAccessContract.View, SmallUserInfoAccessPresenter>(),
        SmallUserInfoAccessContract.View, ChoiceDialog.ChooseItemListener {
        /**
         * Created lazily by getTakePhoto, so callers go through getTakePhoto() rather than reading
         * this field.
         */
        private var takePhoto: TakePhoto? = null
        /**
         * Set only while TakePhoto waits for a runtime permission, so onRequestPermissionsResult
         * can resume the pending call.
         */
        private var invokeParam: InvokeParam? = null
        /**
         * Chinese label of the image slot being filled. onMultiClick sets it before the chooser
         * opens, and uploadSuccess reads it to pick which field and view get the result.
         */
        private var mCurrNameType: String? = null
        /**
         * Local path of the last picked or captured image. takeSuccess sets it, and it is shown in
         * the preview once the upload succeeds.
         */
        private var mCurrImagePath: String? = null
        private var dialog: ProgressDialog? = null
        private var sex: Int = 0
        private var hasGotToken = false
        /**
         * The five upload*Status fields hold server file paths rather than statuses. A blank value
         * means the image is still missing, which checkParams reports.
         */
        private var uploadFaceStatus = ""
        private var uploadFaceBackStatus = ""
        private var uploadBankStatus = ""
        private var uploadFrontBankCardStatus = ""
        private var uploadReverseBankCardStatus = ""
        /**
         * province, cit and area hold the codes from the area picker event; the area names only go
         * to mAddress.
         */
        private var province = ""
        private var cit = ""
        private var area = ""
        /**
         * Filled from the bank-branch event; subName is exposed through getSubName.
         */
        private var bankCode = ""
        private var bankName = ""
        private var subCode = ""
        private var subName = ""
        private var microMerchantsInfo: MicroMerchantsInfo? = null
        /**
         * Copied from compRealItem in setCompRealInfo; null when the record or its field is null.
         */
        private var accountNo: String? = ""//银行卡号
        /**
         * Real-name record from the presenter. Its non-blank image paths lock the matching upload
         * slots in onMultiClick, and Confirm passes it on under REAL_NAME_INFO.
         */
        var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null
        /**
         * Read from the launching bundle in initView and forwarded unchanged under POS and
         * COLLECT.
         */
        private var posOpenType: Boolean = false
        private var collectOpenType: Boolean = false
        /**
         * Upload field name for the current slot, such as cardPositivePhoto; it is always set
         * together with mCurrNameType.
         */
        private var uploadPicNameType: String = ""
        /**
         * Holds the reported status only when that status isn't "0".
         */
        private var mRealNameStatus: String? = ""
        /**
         * Request codes used by bankCamera, one for the ID-front mode and one for the bank-card
         * mode.
         */
        private val REQUEST_CODE_CAMERA = 101
        private val REQUEST_CODE = 102

        override fun getcertStime(): String {
                // compRealItem?.certStime.orEmpty() never returns null. When the item or the
                // field is null it returns an empty string, which is blank. checkParams tests
                // that text.
                return compRealItem?.certStime.orEmpty()
        }

        /**
         * Follows the same pattern as getcertStime: it returns an empty string when the record or
         * its end date is missing. checkParams doesn't test this value.
         */
        override fun getcertEtime(): String {
                return compRealItem?.certEtime.orEmpty()
        }

        private var ocrType: String = ""
        override fun getOcrType(): String {
                return ocrType
        }

        /**
         * Starts as "2"; the presenter can read it through getOcrStatus.
         */
        private var ocrStatus: String = "2"
        override fun getOcrStatus(): String {
                return ocrStatus
        }

        /**
         * Only logs the message; the screen shows nothing on success.
         */
        override fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
                LogUtils.d("saveOcrResultSuccess:", it.msg.toString())
        }

        override fun saveOcrResultFail(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
                showToast(it.msg)
        }

        /**
         * Success ends this screen: it sends a refresh event, sets the title type to "0" in the
         * shared bundle, opens the result screen and finishes. addRealAuthSuccess runs the same
         * steps.
         */
        override fun addPerMercIncomeSuccess(it: PerMercIncomeResponse.PerMercIncomeInfo) {
                sendRefreshEvent(1000025)
                getMDeliveryData()?.putString("MERCHANT_IN_NEW_TITLE_TYPE", "0")
                NavigationManager.goToMerchantInNetResultActivity(this@SmallUserInfoAccessActivity, getMDeliveryData())
                finish()
        }

        /**
         * Posts a CashAccountEvent with refresh set, so subscribers to that code can reload. Both
         * success paths use code 1000025.
         */
        private fun sendRefreshEvent(refreshCode: Int) {
                val event: CashAccountEvent = CashAccountEvent()
                event.code = refreshCode
                event.refresh = true
                sendEvent(event)
        }

        override fun addPerMercIncomeFail(msg: String?) {
                showToast(msg)
        }

        private var channelBusCode: String? = ""
        private var mCashComeSourch: String? = ""
        /**
         * Runs after the presenter's upload succeeds. mCurrNameType decides which field gets the
         * server path and which view shows the local file; a label that matches no branch changes
         * nothing. The !! depends on takeSuccess, which sets mCurrImagePath (to an empty string at
         * worst) before it starts the upload.
         */
        override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
                when (mCurrNameType) {
                        "身份证人像面" -> {
                                // Stores the returned server path, or an empty string if there is
                                // none; checkParams still treats an empty string as missing.
                                uploadFaceStatus = it.filePath.orEmpty()
                                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceFront)
                        }
                        "身份证国徽面" -> {
                                uploadFaceBackStatus = it.filePath.orEmpty()
                                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceBack)
                        }
                        "手持身份证照" -> {
                                uploadBankStatus = it.filePath.orEmpty()
                                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvBank)
                        }
                        "银行卡反面" -> {
                                uploadReverseBankCardStatus = it.filePath.orEmpty()
                                FrescoUtils.loadLocalImage(mCurrImagePath!!, mReverseBankCardIm)
                        }
                        "银行卡号面" -> {
                                uploadFrontBankCardStatus = it.filePath.orEmpty()
                                FrescoUtils.loadLocalImage(mCurrImagePath!!, mFrontOfBankCardIm)
                        }
                }
        }

        override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {

                showToast(it.msg)
        }

        override fun getSubName(): String {
                return subName
        }

        override fun getAccountNo(): String? {
                return accountNo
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

        override fun getUploadReverseBankCardStatus(): String {
                return uploadReverseBankCardStatus
        }

        override fun getUploadPicNameType(): String {
                return uploadPicNameType
        }

        override fun addRealAuthSuccess(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo) {
                sendRefreshEvent(1000025)
                getMDeliveryData()?.putString("MERCHANT_IN_NEW_TITLE_TYPE", "0")
                NavigationManager.goToMerchantInNetResultActivity(this@SmallUserInfoAccessActivity, getMDeliveryData())
                finish()
        }

        override fun addRealAuthFail(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo) {

                showToast(it.msg)
        }

        /**
         * With status "0" the user only gets the dialog and the form stays empty. Any other status
         * is kept, and the merchant info is requested.
         */
        override fun onRealNameStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo) {
                if (it.status == "0") {
                        //没实名认证
                        RealNameDialog.show(this@SmallUserInfoAccessActivity, object : RealNameDialog.PolicyListener {
                                override fun goToRealName() {
                                        // Passes the same bundle to the real-name photo screen;
                                        // this activity is not finished here.
                                        NavigationManager.goToRealNamePhotoActivity(this@SmallUserInfoAccessActivity, getMDeliveryData())
                                }
                        })
                } else {
                        mRealNameStatus = it.status
                        mPresenter?.getMerchantInfo()
                }
        }

        override fun onRealNameStatusFail(it: MerchantStatusResponse.MerchantStatusInfo) {
                showToast(it.msg)
        }

        override fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
                // The record is stored before setCompRealInfo runs, because every step there reads
                // compRealItem.
                compRealItem = it
                setCompRealInfo()
        }

        override fun onCompanyAccountRealNameFail(msg: String?) {
                showToast(msg)
        }

        private var isUpdate: String? = ""
        /**
         * Copies the record into the form. Dates arrive either as yyyyMMdd or already dashed. For
         * example, "20200115" becomes "2020-01-15": a dash is inserted at 4, then at 7, because
         * the first insert shifts the text. The period line is written only when both dates are
         * non-blank. Image paths are both loaded and stored as status, so preset images count as
         * uploaded in checkParams.
         */
        fun setCompRealInfo() {
                accountNo = compRealItem?.accountNo
                mName.setText(compRealItem?.realName)
                mIdentityNumber.setText(compRealItem?.certNo)
                if (!compRealItem?.certStime.isNullOrBlank() && !compRealItem?.certEtime.isNullOrBlank()) {
                        val builder: StringBuilder = StringBuilder(compRealItem?.certStime.toString())
                        if (!builder.contains("-")) {
                                builder.insert(4, "-") //插入横杠
                                builder.insert(7, "-") //插入横杠
                        }
                        // The end dates "00000000" and "20991231" both display as 长期 (long-term).
                        if (compRealItem?.certEtime == "00000000" || compRealItem?.certEtime == "20991231") {
                                mLegalStartTime.setText(builder.toString() + "~" + "长期")
                        } else if (compRealItem?.certEtime.toString() == "长期") {
                                // A literal 长期 end date is rewritten to "00000000" in the record
                                // itself, so getcertEtime and the REAL_NAME_INFO extra carry the
                                // numeric form.
                                compRealItem?.certEtime = "00000000"
                                mLegalStartTime.setText(builder.toString() + "~" + "长期")
                        } else {
                                val builder1: StringBuilder = StringBuilder(compRealItem?.certEtime.toString())
                                if (!builder1.contains("-")) {
                                        builder1.insert(4, "-") //插入横杠
                                        builder1.insert(7, "-") //插入横杠
                                }
                                mLegalStartTime.setText(builder.toString() + "~" + builder1.toString())
                        }
                }

                // toString turns a null path into the text "null" for the loader. The status
                // fields below use orEmpty instead, so they stay blank.
                FrescoUtils.loadImage(compRealItem?.certFace.toString(), mSdvFaceFront)

                FrescoUtils.loadImage(compRealItem?.certBack.toString(), mSdvFaceBack)

                //手持照
                FrescoUtils.loadImage(compRealItem?.certBody.toString(), mSdvBank)

                uploadFaceStatus = compRealItem?.certFace.orEmpty()
                uploadFaceBackStatus = compRealItem?.certBack.orEmpty()
                uploadBankStatus = compRealItem?.certBody.orEmpty()

                //银行卡信息
                setRealNameInfoToView()
        }

        /**
         * Fills the bank part of the record. As with the ID images, both card images become their
         * upload status, so a record with bankImg set passes the front-card check.
         */
        private fun setRealNameInfoToView() {
                mCard.setText(compRealItem?.accountNo)
                mPhone.setText(compRealItem?.reservedMobile)
                // Only the province and city are shown, each followed by a space; a null name
                // appears as "null".
                mAddress.setText(compRealItem?.openProvinceName + " " + compRealItem?.openCityName + " ")
                mOpen.setText(compRealItem?.subName)
                mBankName.setText(compRealItem?.bankName)

                FrescoUtils.loadImage(compRealItem?.bankImg.toString(), mFrontOfBankCardIm)

                uploadFrontBankCardStatus = compRealItem?.bankImg.orEmpty()
                FrescoUtils.loadImage(compRealItem?.bankImgBack.toString(), mReverseBankCardIm)

                uploadReverseBankCardStatus = compRealItem?.bankImgBack.orEmpty()
        }

        /**
         * Top choice in ChoiceDialog: pick from the gallery. The result comes back through
         * takeSuccess or takeFail.
         */
        override fun chooseTopItem() {
                getTakePhoto().onPickFromGallery()
        }

        /**
         * Center choice: requests camera and storage permissions. Once RxPermissions emits,
         * capture starts into a fresh file from imageCropUri.
         */
        override fun chooseCenterItem() {
                RxPermissions(this).request(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(object :
                        Consumer<Boolean> {
                        override fun accept(granted: Boolean?) {

                                getTakePhoto().onPickFromCapture(imageCropUri)
                        }
                })

        }

        override fun getCurrImagePath(): String? {
                return mCurrImagePath
        }

        override fun getCurrNameType(): String? {
                return mCurrNameType
        }


        /**
         * Handles clicks on the form. Confirm stops when checkParams returns true. Each upload
         * area records its label and field name before opening the chooser, because uploadSuccess
         * depends on them later. The ID areas and the front-card area open only when the record
         * has no image for them; the reverse-card area opens on every click.
         */
        override fun onMultiClick(v: View) {
                when (v.id) {
                        R.id.mConfirm -> {
                                if (checkParams()) return
                                // Shop fields saved by earlier screens under ChangeSmallInfo. When
                                // nothing is stored this is null, and every shop field below is
                                // null too.
                                val itemInfo = PreferenceUtil.getInstance(this).getObject<SmallAccessUserInfo.SmallAccessUserInfoItem>("ChangeSmallInfo")

                                // Builds a new item: the identity and image fields come from this
                                // screen, and the shop fields are carried over so saving doesn't
                                // erase them.
                                val item = SmallAccessUserInfo.SmallAccessUserInfoItem(
                                        //身份证信息
                                        getcertStime(),
                                        getcertEtime(),
                                        getUploadFaceStatus(),
                                        getUploadFaceBackStatus(),
                                        getUploadBankStatus(),
                                        getUploadFrontBankCardStatus(),
                                        getUploadReverseBankCardStatus(),
                                        //店铺信息
                                        itemInfo?.busiName,
                                        itemInfo?.busiMccCode,
                                        itemInfo?.province,
                                        itemInfo?.city,
                                        itemInfo?.area,
                                        itemInfo?.officeAddr,
                                        itemInfo?.busiPlacePho,
                                        itemInfo?.busiDoorPho,
                                        itemInfo?.busiCashierPho,
                                        itemInfo?.busiMccName,
                                        itemInfo?.businessAddress,
                                        itemInfo?.busiPlaceGroupPho
                                )

                                // Overwrites the stored object, then copies this screen's launch
                                // extras into the shared bundle for the next screen.
                                PreferenceUtil.getInstance(this).setObject("ChangeSmallInfo", item)
                                getMDeliveryData()?.putSerializable("REAL_NAME_INFO", compRealItem)
                                getMDeliveryData()?.putBoolean("POS", posOpenType)
                                getMDeliveryData()?.putBoolean("COLLECT", collectOpenType)
                                getMDeliveryData()?.putString("BUS_CODE", channelBusCode)
                                getMDeliveryData()?.putString("CASH_COME_SOURCE", mCashComeSourch)
                                getMDeliveryData()?.putString("update", isUpdate)
                                NavigationManager.goToSmallBusinessInfoActivity(this@SmallUserInfoAccessActivity, getMDeliveryData())
                        }
                        R.id.mUploadFaceFront -> {
                                if (compRealItem?.certFace.isNullOrBlank()) {
                                        mCurrNameType = "身份证人像面"
                                        uploadPicNameType = "cardPositivePhoto"
                                        ChoiceDialog.show(this@SmallUserInfoAccessActivity, "0", this)
                                }
                        }
                        R.id.mUploadFaceBack -> {
                                if (compRealItem?.certBack.isNullOrBlank()) {
                                        mCurrNameType = "身份证国徽面"
                                        uploadPicNameType = "cardNegativePhoto"
                                        ChoiceDialog.show(this@SmallUserInfoAccessActivity, "0", this)
                                }
                        }
                        R.id.mUploadBank -> {
                                if (compRealItem?.certBody.isNullOrBlank()) {
                                        mCurrNameType = "手持身份证照"
                                        uploadPicNameType = "cardHandHoldPhoto"
                                        ChoiceDialog.show(this@SmallUserInfoAccessActivity, "0", this)
                                }
                        }
                        R.id.mFrontOfBankCardLayout -> {
                                if (compRealItem?.bankImg.isNullOrBlank()) {
                                        mCurrNameType = "银行卡号面"
                                        uploadPicNameType = "frontOfBankCardPhoto"
                                        ChoiceDialog.show(this@SmallUserInfoAccessActivity, "0", this)
                                }
                        }
                        R.id.mReverseBankCardLayout -> {
                                mCurrNameType = "银行卡反面"
                                uploadPicNameType = "reverseBankCardPhoto"
                                ChoiceDialog.show(this@SmallUserInfoAccessActivity, "0", this)
                        }
                }
        }

        /**
         * Returns true when something is missing, showing a toast for the first missing item only.
         * The order is: start date, ID front, ID back, hand-held photo, bank-card front. The
         * reverse-card image and the end date are not checked.
         */
        private fun checkParams(): Boolean {
                when {
                        getcertStime().isBlank() -> {
                                showToast("请选择身份证有效时间")
                                return true
                        }
                        getUploadFaceStatus().isBlank() -> {
                                showToast("请上传身份证人像面照片")
                                return true
                        }
                        getUploadFaceBackStatus().isBlank() -> {
                                showToast("请上传身份证国徽面照片")
                                return true
                        }
                        getUploadBankStatus().isBlank() -> {
                                showToast("请上传手持身份证照片")
                                return true
                        }
                        getUploadFrontBankCardStatus().isBlank() -> {
                                showToast("请上传银行卡号面照片")
                                return true
                        }
                        else -> {
                                return false
                        }
                }
        }

        /**
         * Opens the OCR camera, which writes to FileUtil's save file. Type 0 asks for an ID front
         * under REQUEST_CODE_CAMERA; any other value asks for a bank card under REQUEST_CODE.
         */
        private fun bankCamera(type: Int) {
                val intent: Intent = Intent(this, CameraActivity::class.java)
                intent.putExtra("outputFilePath", FileUtil.getSaveFile(application).absolutePath)
                if (type == 0) {
                        intent.putExtra("contentType", "IDCardFront")
                        startActivityForResult(intent, REQUEST_CODE_CAMERA)
                } else {
                        intent.putExtra("contentType", "bankCard")
                        startActivityForResult(intent, REQUEST_CODE)
                }
        }

        /**
         * Only RESULT_OK results reach TakePhoto, which then calls takeSuccess or takeFail. A
         * cancelled pick or capture is dropped here. Any exception while TakePhoto handles the
         * result is shown as an image-too-large toast.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                super.onActivityResult(requestCode, resultCode, data)
                if (resultCode == Activity.RESULT_OK) {
                        try {
                                getTakePhoto().onActivityResult(requestCode, resultCode, data)
                        } catch (e: Exception) {
                                showToast("图片过大，请重新选择图片")
                        }
                }
        }

        /**
         * Starts the status request, then reads the launch extras. The as Boolean casts need the
         * receiver bundle to be present; with a null bundle they throw.
         */
        override fun initView() {
                super.initView()
                setActionBarCommonTitle("身份信息")
                mPresenter?.getMerchantStatus()
                posOpenType = getMReceiverData()?.getBoolean("POS", false) as Boolean
                // With no default given, a missing COLLECT key reads as false.
                collectOpenType = getMReceiverData()?.getBoolean("COLLECT") as Boolean
                channelBusCode = getMReceiverData()?.getString("BUS_CODE")
                mCashComeSourch = getMReceiverData()?.getString("CASH_COME_SOURCE")
                isUpdate = getMReceiverData()?.getString("update")
        }

        /**
         * All the listed views share this activity's click handler, which leads to onMultiClick.
         * The action-bar back icon opens the same dialog as the system back key.
         */
        override fun initListener() {
                super.initListener()
                mAddress.setOnClickListener(this)
                mOpen.setOnClickListener(this)
                mUploadFaceFront.setOnClickListener(this)
                mUploadFaceBack.setOnClickListener(this)
                mUploadBank.setOnClickListener(this)
                mFrontOfBankCardLayout.setOnClickListener(this)
                mReverseBankCardLayout.setOnClickListener(this)
                mLegalStartTime.setOnClickListener(this)
                mLegalEndTime.setOnClickListener(this)
                mConfirm.setOnClickListener(this)
                mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
                        override fun onClick(v: View?) {
                                backPressed()
                        }
                })
        }

        /**
         * 按返回键触发
         *
         */

        private fun backPressed() {
                val callMsg =
                    "是否放弃本次商户入网？"
                // The cancel-styled button, labelled 放弃 (give up), discards the data. The
                // confirm-styled button, labelled 取消 (cancel), only closes the dialog.
                CommonDialogFragment.CommonDialogBuilder()
                    .setMessage(callMsg)
                    .setTitle("温馨提示")
                    .setCancelBtn("放弃") { cleanData() }.setConfirmBtn("取消") {}
                    .isAutoDismiss(true).build()
                    .show(supportFragmentManager, "test")
        }

        /**
         * Replaces the stored ChangeSmallInfo with an empty item, so shop fields saved by other
         * screens are cleared as well, then closes this screen.
         */
        private fun cleanData() {
                PreferenceUtil.getInstance(this).setObject("ChangeSmallInfo", SmallAccessUserInfo.SmallAccessUserInfoItem())
                finish()
        }

        /**
         * The system back key doesn't leave the screen directly; it shows the give-up dialog.
         */
        override fun onBackPressed() {
                backPressed()
        }

        override fun getLayoutID(): Int {
                return R.layout.merchant_activity_small1_access
        }

        override fun getChildPresent(): SmallUserInfoAccessPresenter {
                return SmallUserInfoAccessPresenter()
        }

        /**
         * Must return true for receiveEvent to get the area and bank-branch events.
         */
        override fun isRegisterEventBus(): Boolean {
                return true
        }

        /**
         * Keeps the original image path (empty if missing) and starts the upload. The getters
         * above expose this path along with the slot label and field name.
         */
        override fun takeSuccess(result: TResult?) {
                mCurrImagePath = result?.image?.originalPath.orEmpty()
                mPresenter?.upload()
        }

        override fun takeFail(result: TResult?, msg: String?) {

                showToast(msg)

        }

        /**
         * A cancelled pick leaves every slot and all state unchanged.
         */
        override fun takeCancel() {
        }

        /**
         * TakePhoto's permission hook. It checks the permission for the pending method; on WAIT it
         * keeps invokeParam so the call can resume after the user answers. The !! throws if the
         * param is null.
         */
        override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
                val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
                if (PermissionManager.TPermissionType.WAIT == type) {
                        this.invokeParam = invokeParam
                }
                return type
        }

        override fun onRequestPermissionsResult(
                requestCode: Int,
                permissions: Array<String>,
                grantResults: IntArray
        ) {
                // Hands the grant result and the stored invokeParam back to TakePhoto, which then
                // continues or fails the waiting action.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                PermissionManager.handlePermissionsResult(
                    this,
                    PermissionManager.onRequestPermissionsResult(
                        requestCode,
                        permissions,
                        grantResults
                    ),
                    this.invokeParam,
                    this
                )
        }

        /**
         * Builds the TakePhoto proxy once, bound through TakePhotoInvocationHandler so calls pass
         * through invoke's permission check. Compression is set again on every call: setMaxSize
         * gets 1024*100 = 102400, setMaxPixel gets 800, and onEnableCompress gets false as its
         * second argument.
         */
        private fun getTakePhoto(): TakePhoto {
                if (takePhoto == null) {
                        takePhoto = TakePhotoInvocationHandler.of(this)
                            .bind(TakePhotoImpl(this, this)) as TakePhoto
                }
                val config: CompressConfig =
                    CompressConfig.Builder().setMaxSize((1024 * 100)).setMaxPixel(800).create()
                takePhoto!!.onEnableCompress(config, false)

                return takePhoto!!
        }

        /**
         * Each read builds a new timestamped path, temp/<millis>.jpg under external storage, and
         * creates the temp folder if needed. The file itself is left for the camera to write.
         */
        private val imageCropUri: Uri
                get() {
                        val file =
                            File(
                                Environment.getExternalStorageDirectory(),
                                "/temp/" + System.currentTimeMillis() + ".jpg"
                            )
                        if (!file.parentFile.exists()) {
                                file.parentFile.mkdirs()
                        }
                        return Uri.fromFile(file)
                }

        /**
         * Each event is cast according to its code. An event with code 1000002 that isn't an
         * AddrAreaEvent would throw ClassCastException, and the same holds for 1000003 and
         * BankBranchEvent.
         */
        override fun receiveEvent(event: BaseEvent) {
                //省市区回调事件
                if (event.code == 1000002) {
                        event as AddrAreaEvent
                        province = event.provinceCode
                        cit = event.cityCode
                        area = event.countryCode
                        // Joins the names with no separator, unlike setRealNameInfoToView, which
                        // uses spaces.
                        mAddress.text = event.provinceName + event.cityName + event.countryName
                }

                //开户行支行回调事件
                if (event.code == 1000003) {
                        event as BankBranchEvent
                        // Null event values become empty strings in the fields, while mOpen gets
                        // the raw subName.
                        bankCode = event.bankCode.orEmpty()
                        bankName = event.bankName.orEmpty()
                        subCode = event.subCode.orEmpty()
                        subName = event.subName.orEmpty()
                        mOpen.text = event.subName
                }
        }


        /**
         * Releases the OCR SDK instance. Any exception is swallowed so that destruction still
         * finishes.
         */
        override fun onDestroy() {
                super.onDestroy()
                try {
                        //释放内存资源
                        OCR.getInstance(this)?.release()
                } catch (e: Exception) {
                }
        }
}
