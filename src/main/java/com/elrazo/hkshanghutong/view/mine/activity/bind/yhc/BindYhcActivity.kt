/*
 * Runs the bank-card binding screen, collecting identity, card, region, bank, branch, ID validity
 * dates, an SMS code and five photos, and handing them to BindYhcPresenter. The presenter reads
 * inputs through the getter overrides and reports back through the paired Success/Fail callbacks.
 * Region, bank and branch are picked on other screens, and the results come back as bus events
 * handled in receiveEvent. A photo upload runs from an upload button through ChoiceDialog and
 * TakePhoto to takeSuccess, presenter upload and uploadSuccess, with mCurrNameType carrying the
 * slot across those asynchronous steps. A successful real-name check shows a result dialog whose
 * confirm posts a refresh event and closes this screen and IDVerifyActivity.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.yhc

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.RealNameAuthResponse
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.view.mine.activity.bind.idVerify.IDVerifyActivity
import com.elrazo.hkshanghutong.widgets.ClearEditText
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment

import java.io.File

import kotlinx.android.synthetic.main.mine_activity_bind_yhc.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

/**
 * Serves as the presenter's view, the TakePhoto result and permission callback, and the listener
 * for ChoiceDialog's gallery and camera items.
 */
class BindYhcActivity : BackBaseActivity<BindYhcContract.View, BindYhcPresenter>(), BindYhcContract.View, ChoiceDialog.ChooseItemListener {

    /**
     * Template passed to CountTimeUtils. receiveEvent replaces it with each received tick event,
     * so it stays non-null after initView.
     */
    private var timeTaskEvent: TimeTaskEvent? = null
    private var countTimeUtils: CountTimeUtils? = null
    /**
     * Codes from the last AddrAreaEvent. cit is also sent as "code" to the bank and branch
     * pickers.
     */
    private var province = ""
    private var cit = ""
    private var area = ""
    /**
     * The bank fields are filled either by a card-type query started from typed input or by a
     * BankBranchEvent. Choosing the area again clears only the sub fields.
     */
    private var bankCode = ""
    private var subCode = ""
    private var bankName = ""
    private var subName = ""
    /**
     * Read from the CASH_COME_SOURCE extra. It picks which refresh code tip's confirm button
     * sends.
     */
    private var comeSource : String? = null

    //焦点状态
    private var isFocus = false

    //卡号是否由输入触发查询
    private var isInputCardNo = false

    /**************图片上传************************************/
    private var mCurrImagePath: String? = null
    /**
     * The label of the photo slot being filled, set by an upload button before the dialog opens.
     * uploadSuccess switches on it and the presenter reads it back.
     */
    private var mCurrNameType: String? = null
    /**
     * Server file paths for each photo slot. Each stays empty until that slot's upload succeeds,
     * and the presenter reads them through the getUpload…Status getters.
     */
    private var uploadFaceStatus = ""
    private var uploadFaceBackStatus = ""
    private var uploadFaceHandStatus = ""
    private var uploadBankStatus = ""
    private var uploadBankBackStatus = ""
    /**
     * Set only by sprataVerificationSuccess, and only when the returned id is not blank.
     */
    private var transId = ""

    /**************************************TakePhoto(开始)*******************************/
        private var takePhoto: TakePhoto? = null
        /**
         * Kept only when the permission check answers WAIT, so onRequestPermissionsResult can
         * resume the pending TakePhoto call.
         */
        private var invokeParam: InvokeParam? = null

        /**
         * Stores the original image path, or an empty string if there is none, before asking the
         * presenter to upload. The presenter reads it back through getCurrImagePath.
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
         * Permission hook that TakePhoto's proxy calls before running an action. The returned type
         * tells the library whether to proceed or wait.
         */
        override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
            val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
            if (PermissionManager.TPermissionType.WAIT == type) {
                this.invokeParam = invokeParam
            }
            return type
        }

        // 选图、拍照结果回调
        override fun onActivityResult( requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Any exception from TakePhoto's result handling is turned into a toast rather than
            // crashing the screen.
            try {
                getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
            } catch (e: Exception) {
                showToast("图片过大，请重新选择图片")
            }
        }

        override fun onRequestPermissionsResult( requestCode: Int, permissions: Array<String>, grantResults: IntArray
            ) {
            //处理动态权限申请结果
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            // Converts the system grant result into TakePhoto's type, then resumes or drops the
            // stored invokeParam through handlePermissionsResult.
            val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
            PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
        }

        /**
         * 获取TakePhoto实例
         */
        private fun getTakePhoto(): TakePhoto? {
            // Created lazily once. Binding through TakePhotoInvocationHandler makes every call
            // pass through invoke for permission checks.
            if (takePhoto == null){
                takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
            }
            // The compression config is reapplied on every call. The limits are 100 * 1024 =
            // 102400 bytes in size and 800 pixels.
            val config = CompressConfig.Builder()
                .setMaxSize(100 * 1024).setMaxPixel(800).create()
            takePhoto!!.onEnableCompress(config, false)
            return takePhoto
        }



        /**
         * 获取拍照保存的Uri
         */
        private fun getImageCropUri(): Uri {
            // Names the capture file after the current millisecond under a temp folder on external
            // storage, creating the folder if it is missing.
            val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
            if (!file.parentFile.exists()) file.parentFile.mkdirs()
            return Uri.fromFile(file)
        }

        /**
         * Gallery pick, reached from ChoiceDialog's top item.
         */
        override fun chooseTopItem() {
            getTakePhoto()?.onPickFromGallery()
        }

        /**
         * Camera capture into a new temp file, reached from ChoiceDialog's centre item.
         */
        override fun chooseCenterItem() {
            getTakePhoto()?.onPickFromCapture(getImageCropUri())
        }

    /**************************************TakePhoto(结束)*******************************/

    override fun getOfficeAddr(): String = ""

    override fun getTransID(): String  = transId

    override fun getBankName(): String = bankName

    override fun getBankCode(): String = bankCode

    override fun getSubName(): String = subName

    override fun getSubCode(): String = subCode

    override fun getCode(): String {
        return mCode.text.toString()
    }

    override fun getAccountNo(): String {
        // Removes spaces, so grouped input such as "6222 0211" is sent as "62220211".
        return mAccountNo.text.toString().replace(" ","")
    }

    override fun getProvince(): String {
        return province
    }

    override fun getCit(): String {
        return cit
    }

    override fun getAreaCode(): String {
        return area
    }

    override fun getPhone(): String {
        return mPhone.text.toString()
    }

    override fun getName(): String {
        return mName.text.toString()
    }

    override fun getCerNo(): String {
        return mID.text.toString()
    }

    override fun getStartTime(): String {
        return mStartTime.text.toString()
    }

    override fun getEndTime(): String {
        return mEndTime.text.toString()
    }

    override fun getArea(): String {
        return mAreaTV.text.toString()
    }

    override fun getBank(): String {
        return mBankTV.text.toString()
    }

    /**
     * 发送验证码成功
     */
    override fun sendSuccess(it: VerifyCodeInfo) {
        // Re-enabled first. The countdown's tick events then disable the button until they reach
        // zero.
        mSend.isEnabled = true
        showToast(it.msg)
        // Starts a 60-second countdown that posts TimeTaskEvents of type "pwd_reset_type" back to
        // receiveEvent.
        countTimeUtils?.startNormalCountDownTime(60,timeTaskEvent!!,null)
    }

    /**
     * 发送验证码失败
     */
    override fun sendFail(it: VerifyCodeInfo) {
        mSend.isEnabled = true
        showToast(it.msg)
    }

    override fun setSendEnable() {
        mSend.isEnabled = true
    }

    /**
     * A bankCardType of "1" is rejected and the bank label cleared. Any other type fills the bank
     * only when the query came from typed input, then resets the flag so that result is applied
     * once.
     */
    override fun QueryCardTypeSuccess(it: BankResponse.BankInfo) {
        if (it.bankCardType != "1"){
            if (isInputCardNo){
                bankCode = it.bankCode.toString()
                bankName = it.bankName.toString()
                mBankTV.text = it.bankName
                isInputCardNo = false
            }
        }else{
            showToast("请使用银联标准储蓄卡")
            mBankTV.text = ""
        }
    }

    /**
     * A failed lookup clears only the displayed bank name; bankCode and bankName keep their
     * values.
     */
    override fun QueryCardTypeFail(it: BankResponse.BankInfo) {
        mBankTV.text = ""
    }

    /**
     * Result dialog. Its confirm button sends refresh code 1000011 when comeSource is "CASH" and
     * 1000009 otherwise, and either path finishes this screen.
     */
    private fun tip(msg: String?) {
        CommonDialogFragment.CommonDialogBuilder()
            .setMessage(msg)
            .setTitle("绑定结果")
            .setConfirmBtn("完成") {
                when(comeSource){
                    "CASH" -> sendRefreshViewEvent(1000011)
                    else -> sendRefreshViewEvent(1000009)
                }
            }
            .isAutoDismiss(true)
            .build()
            .show(supportFragmentManager,"test")
    }

    /**
     * Prefills and locks name and ID. Setting the account number also fires the account watcher,
     * which queries the card type once the text reaches 16 characters.
     */
    override fun getOfficeSprataBindCarDetailSuccess(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo) {
        mName.setText(it.name)
        mID.setText(it.certNbr)
        mAccountNo.setText(it.accountNo)
        mName.isFocusable = false
        mID.isFocusable = false
    }

    /**
     * Leaves name and ID editable so the user can type them.
     */
    override fun getOfficeSprataBindCarDetailFail(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo) {
        showToast(it.msg)
        mName.isFocusable = true
        mID.isFocusable = true
    }

    /**
     * Opens the result screen, then posts refresh code 1000009 and closes this screen.
     */
    override fun sprataOfficeBindcardSuccess(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        NavigationManager.goToBindYhcResultActivity(this,null)
        sendRefreshViewEvent(1000009)
    }

    override fun sprataOfficeBindcardFail(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        showToast(it.msg)
    }

    /**
     * Starts the same 60-second countdown as sendSuccess. Confirm is enabled and transId stored
     * only when the response carries a non-blank id.
     */
    override fun sprataVerificationSuccess(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        countTimeUtils?.startNormalCountDownTime(60,timeTaskEvent!!,null)
        if (it.transId.isNullOrBlank()){
            showToast("transId为空")
        }else{
            mConfirm.isEnabled = true
            mConfirm.setBackgroundResource(R.drawable.res_textview_bg_color_selector)
            transId = it.transId
        }
    }

    override fun sprataVerificationFail(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        showToast(it.msg)
    }

    override fun realNameAuthFail(msg: String) {
        showToast(msg)
    }

    override fun realNameAuthSuccess(it: RealNameAuthResponse.RealNameAuthInfo) {
        tip(it.msg)
    }


    override fun getUploadFaceStatus(): String {
       return uploadFaceStatus
    }

    override fun getUploadFaceBackStatus(): String {
        return uploadFaceBackStatus
    }

    override fun getUploadFaceHandStatus(): String {
        return uploadFaceHandStatus
    }

    override fun getUploadBankStatus(): String {
        return uploadBankStatus
    }

    override fun getUploadBankBackStatus(): String {
        return uploadBankBackStatus
    }

    /**
     * Stores the server path in the slot named by mCurrNameType and previews the local file, not
     * the uploaded one. A label matching no branch changes nothing.
     */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        when(mCurrNameType){
            "身份证正面" -> {
                uploadFaceStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath ?: "",mSdvFaceFront)
            }
            "身份证背面" -> {
                uploadFaceBackStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath ?: "",mSdvFaceBack)
            }
            "手持身份证照" -> {
                uploadFaceHandStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath ?: "",mSdvFaceHand)
            }
            "银行卡正面" -> {
                uploadBankStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath ?: "",mSdvBank)
            }
            "银行卡背面" -> {
                uploadBankBackStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath ?: "",mSdvBankBg)
            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    override fun getCurrImagePath(): String? = mCurrImagePath

    override fun getCurrNameType(): String? = mCurrNameType




    /**
     * Dispatches clicks from the views registered in initListener.
     */
    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mConfirm -> {
                mPresenter?.realNameVerification()
            }

            R.id.mSend -> {
                mPresenter?.sendVerificationCode()
            }

            // Needs a bank first. The branch is cleared because it depends on the region, and "-1"
            // is passed as the picker's starting code.
            R.id.mAreaLL -> {
                if (TextUtils.isEmpty(bankCode)){
                    showToast("请选择开户银行")
                    return
                }
                subCode = ""
                subName = ""
                mSubbranchBankTV.text = ""
                mDeliveryData?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this,mDeliveryData)
            }

            // Opens the bank list filtered by the current city code, with CARD_TYPE "1".
            R.id.mBankLL -> {
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("CARD_TYPE", "1")
                NavigationManager.goToBankActivity(this,mDeliveryData)
            }

            // A branch can only be chosen once both a bank and a province are set.
            R.id.mSubbranchBankLL -> {
                if (TextUtils.isEmpty(bankCode)){
                    showToast("请选择开户银行")
                    return
                }
                if (getProvince().isNullOrBlank()){
                    showToast("请选择省市区")
                    return
                }
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("bank_code", bankCode)
                mDeliveryData?.putString("bank_name", bankName)
                NavigationManager.goToBankBranchActivity(this,mDeliveryData)
            }

            // Hides the keyboard so the picker is not covered. The picker writes the chosen date
            // straight into the clicked TextView.
            R.id.mStartTime -> {
                hideSoftKeyBoard()
                PickerTimeUtils.show(this,v as TextView)
            }

            // The end date uses ChoiceDialog's date picker instead of PickerTimeUtils, and it also
            // writes into the clicked view.
            R.id.mEndTime -> {
                hideSoftKeyBoard()
                ChoiceDialog.showDate(this,v as TextView)
            }

            // Each upload button records its slot label first, so the later asynchronous upload
            // result lands in the right slot.
            R.id.mUploadFaceFront -> {
                mCurrNameType = "身份证正面"
                ChoiceDialog.show(this,"0",this)
            }

            R.id.mUploadFaceBack -> {
                mCurrNameType = "身份证背面"
                ChoiceDialog.show(this,"0",this)
            }

            R.id.mUploadFaceHand -> {
                mCurrNameType = "手持身份证照"
                ChoiceDialog.show(this,"0",this)
            }

            R.id.mUploadBank -> {
                mCurrNameType = "银行卡正面"
                ChoiceDialog.show(this,"0",this)
            }

            R.id.mUploadBankBg -> {
                mCurrNameType = "银行卡背面"
                ChoiceDialog.show(this,"0",this)
            }

        }
    }



    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
        mSend.setOnClickListener(this)
        mAreaLL.setOnClickListener(this)
        mBankLL.setOnClickListener(this)
        mSubbranchBankLL.setOnClickListener(this)
        mStartTime.setOnClickListener(this)
        mEndTime.setOnClickListener(this)
        mUploadFaceFront.setOnClickListener(this)
        mUploadFaceBack.setOnClickListener(this)
        mUploadFaceHand.setOnClickListener(this)
        mUploadBank.setOnClickListener(this)
        mUploadBankBg.setOnClickListener(this)
        // Every edit sets the confirm button from the code length alone: exactly 6 characters
        // enables it, and any other length disables it.
        mCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s?.length == 6){
                    mConfirm.isEnabled = true
                    mConfirm.setBackgroundResource(R.drawable.res_textview_bg_color_selector)
                }else{
                    mConfirm.isEnabled = false
                    mConfirm.setBackgroundResource(R.drawable.res_textview_bg_color_default)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The checks run on the raw text, spaces included. At 2 characters only a toast warns
        // about the prefix; it does not block input. At 16 or more, every further edit queries
        // again, so typing 16 to 19 digits sends four queries.
        mAccountNo?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s?.length == 2){
                    if (!StringUtils.is62CardNo(mAccountNo.text.toString())){
                        showToast("请使用银联标准储蓄卡")
                    }
                }
                if (s!!.length >= 16){
                    mPresenter?.getQueryCardType()
                    isInputCardNo = true
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }


    /**
     * The code 1000004 and type "pwd_reset_type" must match what receiveEvent filters on and what
     * onDestroy removes.
     */
    override fun initView() {
        super.initView()
        setActionBarCommonTitle("绑定银行卡")
        timeTaskEvent = TimeTaskEvent()
        timeTaskEvent?.code = 1000004
        timeTaskEvent?.type = "pwd_reset_type"
        countTimeUtils = CountTimeUtils()

        // When CASH_IS_SHOW_USER_DATA is true, the details are fetched from the server. Otherwise
        // name and ID come from the ID_VERIFY extras and are locked.
        comeSource = mReceiverData?.getString("CASH_COME_SOURCE")
        val isInputEnabled = mReceiverData?.getBoolean("CASH_IS_SHOW_USER_DATA")
        val idCard = mReceiverData?.getString("ID_VERIFY_CERT_NBR")
        val userName = mReceiverData?.getString("ID_VERIFY_NAME")
        if (isInputEnabled!!) {
            mPresenter?.getOfficeSprataBindCarDetail()
        } else {
            mName.setText(userName)
            mID.setText(idCard)
            mName.isFocusable = false
            mID.isFocusable = false
        }
        // A card number already present at start triggers one card-type query, flagged so its bank
        // result is applied.
        if (!mAccountNo.text.isNullOrBlank()){
            mPresenter?.getQueryCardType()
            isInputCardNo = true
        }
    }

    override fun getChildPresent(): BindYhcPresenter = BindYhcPresenter()

    override fun getLayoutID(): Int = R.layout.mine_activity_bind_yhc

    override fun isRegisterEventBus(): Boolean = true


    override fun onDestroy() {
        super.onDestroy()
        // Stops and removes this screen's countdown by the same type it was started with.
        CountTimeUtils.remove("pwd_reset_type")
    }

    /**
     * Each code is checked on its own, and the event is cast to the type that code implies.
     */
    override fun receiveEvent(event: BaseEvent) {
        /**地址回调*/
        if (event.getCode() == 1000002) {
            val advEvent = event as AddrAreaEvent
            province = advEvent.provinceCode
            cit = advEvent.cityCode
            area = advEvent.countryCode
            // The names are concatenated with no separator, for example a province, city and
            // district shown as one string.
            mAreaTV.text = "${advEvent.provinceName}${advEvent.cityName}${advEvent.countryName}"
        }
        /**开户行*/
        if (event.getCode() == 1000003) {
            // A branch event overwrites both the bank and the branch, whichever screen produced
            // it.
            val bankBranchEvent = event as BankBranchEvent
            bankCode = bankBranchEvent.bankCode ?: ""
            bankName = bankBranchEvent.bankName ?: ""
            subCode = bankBranchEvent.subCode ?: ""
            subName = bankBranchEvent.subName ?: ""
            mBankTV.text = bankBranchEvent.bankName
            mSubbranchBankTV.text = bankBranchEvent.subName
        }
        /**倒计时任务事件*/
        if (event.getCode() == 1000004) {
            // Replaces the stored template with the received tick. A count of 0 shows the retry
            // text and enables the button; any other count, such as 42, shows "42s" with the
            // button disabled.
            timeTaskEvent = event as TimeTaskEvent
            if ("pwd_reset_type" == timeTaskEvent?.type) {
                if (timeTaskEvent?.count?.toInt() == 0) {
                    mSend.text = "重新获取"
                    mSend.isEnabled = true
                } else {
                    mSend.isEnabled = false
                    mSend.text = "${timeTaskEvent?.count}s"
                }
            }
        }
    }

    /**
     * Posts a CashAccountEvent with the given code and isRefresh true, then closes
     * IDVerifyActivity through AppManager and finishes this screen.
     */
    private fun sendRefreshViewEvent(cashAccountRefreshCode: Int) {
        val event = CashAccountEvent().apply {
            code = cashAccountRefreshCode
            isRefresh = true
        }
        sendEvent(event)
        AppManager.finishActivity(IDVerifyActivity::class.java)
        finish()
    }


    /**
     * 控制键盘弹出时使scrollToView位于可视区域展示
     * @param root 最外层布局，需要调整的布局
     * @param scrollToView 被键盘遮挡的scrollToView，滚动root,使scrollToView在root可视区域的底部展示
     */
    private fun controlKeyboardLayout(root: View, scrollToView: View) {
        // Runs on every layout pass. A covered height above 100 px counts as the keyboard being
        // shown.
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 获取root在窗体的可视区域
                    val rect = Rect()
                    root.getWindowVisibleDisplayFrame(rect)

                    // root被遮挡的高度
                    val rootInvisibleHeight = root.rootView.height - rect.bottom

                    // 遮挡高度超过100视为软键盘弹出
                    if (rootInvisibleHeight > 100) {
                        val locations = IntArray(2)

                        // 获取scrollToView在窗体的坐标,location[0]--->X方向,location[1]--->Y方向
                        scrollToView.getLocationInWindow(locations)

                        // 计算root滚动高度，使scrollToView在可见区域的底部
                        val srollHeight = (locations[1] + scrollToView.height) - rect.bottom
                        // For example, a view bottom at 1500 and a visible bottom at 1200 scroll
                        // root by 300 so the view sits at the visible edge.
                        root.scrollTo(0, srollHeight)
                    } else {
                        // 键盘隐藏
                        root.scrollTo(0, 0)
                    }
                }
            })
    }

    private fun isFocusStatus(cet: ClearEditText, focus: Boolean) {
        // Only gaining focus writes isFocus; losing focus leaves the last value in place.
        cet.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                this.isFocus = focus
            }
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideSoftKeyBoard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = this.window.peekDecorView()
        // Nothing is hidden if the window has no decor view yet.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * et:获得焦点的EditText
     */
    private fun showSoftKeyBorad(et: EditText) {
        // Focus is requested first so the keyboard attaches to et.
        et.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
    }
}
