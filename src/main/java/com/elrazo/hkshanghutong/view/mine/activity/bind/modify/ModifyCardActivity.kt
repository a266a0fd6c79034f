/*
 * Lets the user replace the bank card of an account. It loads the holder's name and ID number,
 * collects the new card number (typed in, or read by OCR from a photo), the bank, branch, region,
 * phone and SMS code, and hands the submit to the presenter. The presenter reads the form back
 * through the View getters and answers through paired success and fail callbacks. Bank, branch and
 * region choices arrive from other screens as events in receiveEvent, which fills the code fields
 * the getters return. The send-code countdown also runs on events tagged "pwd_reset_type", and
 * onDestroy removes that tag.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.modify

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import com.baidu.ocr.sdk.OCR
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataAccountResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PhotoUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.mine_activity_modify_card.*

class ModifyCardActivity  : BackBaseActivity<ModifyCardContract.View,ModifyCardPresenter>(),ModifyCardContract.View,ChoiceDialog.ChooseItemListener {
    // Must stay true, because receiveEvent is where the region, bank, branch and countdown updates
    // are handled.
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    // Codes taken from the region event: province from provinceCode, cit from cityCode, area from
    // countryCode. The label shows the names instead.
    private var province:String=""
    private var cit:String=""
    private var area:String=""
    // Bank and branch codes and names, filled from the branch event. They stay empty until a
    // selection arrives.
    private var bankCode:String = ""
    private var bankName:String = ""
    private var subCode:String = ""
    private var subName:String = ""

    private var dialog: ProgressDialog? = null

    private var countTimeUtils: CountTimeUtils? = null
    private var timeTaskEvent: TimeTaskEvent? = null

    private val REQUEST_CODE_CAMERA = 102
    // Path of the last picked or taken photo. It is set before each OCR query and read back
    // through getCurrImagePath.
    private var mCurrImagePath: String = ""
    // Camera output uri, kept by chooseCenterItem so it can be resolved when the camera result
    // returns.
    private var uri: Uri? = null
    private var hasGotToken: Boolean = false

    override fun getCurrImagePath(): String {
        return mCurrImagePath
    }
    override fun getLayoutID(): Int {
        return R.layout.mine_activity_modify_card
    }

    override fun getChildPresent(): ModifyCardPresenter {
        return ModifyCardPresenter()
    }


    /**
     * 发送验证码成功
     */
    override fun sendSuccess(it: VerifyCodeInfo) {
        // Re-enabled because onMultiClick disabled the button before the request. The countdown
        // events then disable it again while counting.
        mSend.isEnabled = true
        showToast(it.msg)
        // timeTaskEvent is non-null once initView has run. The countdown starts at 60.
        countTimeUtils?.startNormalCountDownTime(60, timeTaskEvent!!, null)
    }
    /**
     * 发送验证码失败
     */
    override fun sendFail(it: VerifyCodeInfo) {
        mSend.isEnabled = true
        showToast(it.msg)
    }
    /**
     * 恢复发送按钮可用
     */
    override fun setSendEnable() {
        mSend.isEnabled = true
    }
    /**
     * 获取地址
     */
    override fun getOfficeAddr(): String {
        // Always returns an empty string, although the contract allows null.
        return ""
    }
    // Card number passed in through the "CASH_CAED_CARDNUMBER" extra. It is only used to prefill
    // the field in initView.
    private var accountNo=""

    /**
     * 提现卡ocr识别成功
     */
    override fun queryOCRInfoSuccess(it: OCRInfoResponse.OCRInfo) {
        // Overwrites whatever was typed. getAccountNo strips the spaces later.
        mAccountNo.setText(it.cardNumber)
    }
    /**
     * 提现卡ocr识别失败
     */
    override fun queryOCRInfoFail(msg: String) {
        showToast(msg)
    }
    /**
     * 建联修改银行卡成功
     */
    override fun sprataModifyOfficeBindcardSuccess(it: UpdateSprataAccountResponse.UpdateSprataAccountInfo) {
        // Sends the refresh event, closes this screen and opens the result screen.
        sendRefreshViewEvent(1000009)
    }
    /**
     * 建联修改银行卡失败
     */
    override fun sprataModifyOfficeBindcardFail(it: UpdateSprataAccountResponse.UpdateSprataAccountInfo) {
        showToast(it.msg)
    }

    // Keep the unmasked values, because the ID field shows only the desensitized form. getName and
    // getCerNo return these fields, not the field text, and give "" until the detail query
    // succeeds.
    private var name:String?=null
    private var certNbr:String?=null

    /**
     * 查询建联卡详情成功
     */
    override fun getOfficeSprataBindCarDetailSuccess(it:OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo){
        name=it.name
        certNbr=it.certNbr
        mName.setText(it.name)
        mID.setText( StringUtils.custNoDesensitization(it.certNbr))
    }

    /**
     * 查询建联卡详情失败
     */
    override fun getOfficeSprataBindCarDetailFail(it:OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo) {
        showToast(it.msg)
        // The screen cannot work without the holder details, so it closes when the query fails.
        finish()
    }

    /**
     * 户名
     */
    override fun getName(): String {
        return name ?: ""
    }
    /**
     * 身份证
     */
    override fun getCerNo(): String {
        return certNbr ?: ""
    }

    /**
     * 银行
     */
    override fun getBankName(): String {
        return bankName
    }
    override fun getBankCode(): String {
        return bankCode
    }
    override fun getSubCode(): String {
        return subCode
    }
    override fun getSubName(): String {
        return subName
    }
    override fun getCode(): String {
      return   mCode.text.toString()
    }
    override fun getAccountNo(): String {
      // Spaces are removed before submit, so "6222 0000 1111" becomes "622200001111".
      return   mAccountNo.text.toString().replace(" ","")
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

    override fun getArea(): String {
        // Returns the displayed name text, while getProvince, getCit and getAreaCode return the
        // codes.
        return   mAreaTV.text.toString()
    }

    override fun getBank(): String {
        return  mBankTV.text.toString()
    }

    override fun getPhone(): String {
        return  mPhone.text.toString()
    }

    override fun onMultiClick(v: View) {
         when(v.id){
            R.id.mConfirm->{
                // The presenter gathers every field through the getters above.
                mPresenter?.newUpdateCard()
            }
            R.id.mSend->{
                // Disabled so repeated taps send nothing more until sendSuccess, sendFail or
                // setSendEnable turns it back on.
                mSend.isEnabled=false
                mPresenter?.sendVerificationCode()
            }
            R.id.mAreaLL->{
                // A region can only be picked after a bank. Picking one clears the branch, so a
                // branch chosen for an earlier region is not kept.
                if(TextUtils.isEmpty(bankCode)){
                    showToast("请选择开户银行")
                    return
                }
                subCode=""
                subName=""
                mSubbranchBankTV.text=""
                mDeliveryData?.putString("code","-1")
               NavigationManager.goToAddrAreaActivity(this,mDeliveryData)
            }
            R.id.mBankLL->{
                // Passes the current cit under "code" along with CARD_TYPE "1".
                mDeliveryData?.putString("code",cit)
                mDeliveryData?.putString("CARD_TYPE","1")
                NavigationManager.goToBankActivity(this, mDeliveryData)
            }
            R.id.mBankCardOCR->{
                RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe {
                            bankCamera()
                        }

            }
            R.id.mSubbranchBankLL->{
                if(TextUtils.isEmpty(bankCode)){
                    showToast("请选择开户银行")
                    return
                }
                // A blank province means no region has been chosen yet, and the branch screen
                // needs one.
                if(getProvince().isBlank()){
                    showToast("请选择省市区")
                    return
                }
                mDeliveryData?.putString("code",cit)
                mDeliveryData?.putString("bank_code", bankCode)
                mDeliveryData?.putString("bank_name", bankName)
                NavigationManager.goToBankBranchActivity(this, mDeliveryData)

            }
        }
    }


    private fun bankCamera(){

        // The choice comes back to this activity through chooseTopItem or chooseCenterItem.
        ChoiceDialog.show(this,"0",this@ModifyCardActivity)
    }

    override fun chooseTopItem() {
        // Opens the album. The picked image returns to onActivityResult under REQUEST_CODE_ALBUM.
        RxPermissions(this@ModifyCardActivity).request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { PhotoUtils.openAlbum(this@ModifyCardActivity) }
    }

    override fun chooseCenterItem() {
        // Opens the camera and keeps the returned uri for the REQUEST_CODE_CAMERA result.
        RxPermissions(this@ModifyCardActivity).request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { uri = PhotoUtils.openCamera(this, null, "pic")

        }

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed picks are ignored, so mCurrImagePath and the card field stay as they
        // were.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // 相册
            PhotoUtils.REQUEST_CODE_ALBUM -> {
                try {
                    // If this throws, a toast is shown, mCurrImagePath keeps its old value
                    // and no OCR query is made.
                    mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, data?.data).toString()
                    // The presenter reads the path just set through getCurrImagePath.
                    mPresenter?.queryOCRInfo()
                } catch (e: Exception) {
                    showToast("图片识别失败")
                }
            }
            // 拍照
            PhotoUtils.REQUEST_CODE_CAMERA -> {
                try {
                    // Registers the new photo with the system, then resolves the saved uri to a
                    // file path for OCR.
                    PhotoUtils.updateSystem(this, uri)
                    mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, uri).toString()
                    mPresenter?.queryOCRInfo()
                } catch (e: Exception) {
                    showToast("图片识别失败")
                }
            }
        }
    }






    // Besides wiring the clicks, this starts the detail query that fills the name and ID fields.
    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
        mSend.setOnClickListener(this)
        mAreaLL.setOnClickListener(this)
        mBankLL.setOnClickListener(this)
        mSubbranchBankLL.setOnClickListener(this)

        //兼联商户账户信息
        mPresenter?.getOfficeSprataBindCarDetail()
        mBankCardOCR.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("变更银行卡")
        // The code 1000004 and the type "pwd_reset_type" must match the checks in receiveEvent and
        // the removal in onDestroy, or the countdown will not update the button.
        timeTaskEvent=TimeTaskEvent()
        timeTaskEvent!!.code=1000004
        timeTaskEvent!!.type="pwd_reset_type"
        countTimeUtils= CountTimeUtils()
        StringUtils.bankCardInput(mAccountNo)
        // A missing extra gives null, and toString turns it into the text "null", which the next
        // check filters out.
        accountNo= mReceiverData?.getString("CASH_CAED_CARDNUMBER").toString()
        if(accountNo.isNotBlank()&&accountNo!="null"){
            mAccountNo.setText(accountNo)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the countdown by the same type tag used in initView.
        CountTimeUtils.remove("pwd_reset_type")
        try {
            // Any error while releasing OCR is swallowed so that onDestroy always completes.
            val ocr=OCR.getInstance(this)
            ocr?.release()
        }catch (e:Exception){}
    }

    override fun receiveEvent(event: BaseEvent) {
        // The event code decides the cast. An event of another class sent under this code would
        // throw ClassCastException.
        if(event.code==1000002){
            val aaEvent = event as AddrAreaEvent
            province=aaEvent.provinceCode
            cit=aaEvent.cityCode
            area=aaEvent.countryCode
            mAreaTV.text=aaEvent.provinceName+aaEvent.cityName+aaEvent.countryName
        }
        if(event.code==1000003){
            val bbEvent = event as BankBranchEvent
            // Null fields become "" so the getters and the isEmpty checks never see null.
            bankCode=bbEvent.bankCode ?: ""
            bankName=bbEvent.bankName ?: ""
            subCode=bbEvent.subCode ?: ""
            subName=bbEvent.subName ?: ""
            mBankTV.text=bbEvent.bankName
            mSubbranchBankTV.text=bbEvent.subName
        }
        // 验证码倒计时
        if(event.code==1000004){
         timeTaskEvent=event as TimeTaskEvent

            if("pwd_reset_type"==timeTaskEvent!!.type){
                // A count of 0 turns the button back into "重新获取" and enables it. A count of 45
                // shows "45s" and keeps it disabled.
                if(timeTaskEvent!!.count.toInt()==0){
                    mSend.text="重新获取"
                    mSend.isEnabled=true
                }else{
                    mSend.isEnabled=false
                    mSend.text="${timeTaskEvent!!.count}s"
                }
            }
        }
    }

    /**
     * 修改完成后刷新视图
     */
    private fun sendRefreshViewEvent(cashAccountRefreshCode: Int) {
        // The code comes from the caller, for example 1000009 from
        // sprataModifyOfficeBindcardSuccess.
        val mRefreshEvent = CashAccountEvent()
        mRefreshEvent.code = cashAccountRefreshCode
        mRefreshEvent.isRefresh = true
        sendEvent(mRefreshEvent)
        // finish is called before the result screen is started. The navigation still uses this
        // activity as its context.
        finish()

        //跳转提交结果
     NavigationManager.goToBindYhcResultActivity(this,null)
    }

}
