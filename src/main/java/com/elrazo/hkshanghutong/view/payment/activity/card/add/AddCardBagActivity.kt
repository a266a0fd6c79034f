/*
 * Collects what is needed to bind a bank card (holder name and ID, card number, bank, region,
 * branch, phone and SMS code) for AddCardBagPresenter, which reads the values back through this
 * view's getters and reports results through the paired success and fail callbacks. A card number
 * of 16 or more characters, typed or filled in by OCR from a camera shot, starts a card-type query
 * whose answer sets bankCardType and fills in the bank. Bank, region and branch are chosen in
 * other screens, and their answers arrive as events in receiveEvent, told apart by code. The SMS
 * countdown also reports each tick through receiveEvent.
 */
package com.elrazo.hkshanghutong.view.payment.activity.card.add

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PhotoUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.payment_activity_card_bag_add.*

class AddCardBagActivity : BackBaseActivity<AddCardBagContract.View, AddCardBagPresenter>(), AddCardBagContract.View{


    // bankCardType is kept for later sendCode and addOnlineOfficeBankcard calls. Type "1" hides
    // the region and branch rows, and any other value shows them. Bank fields are only overwritten
    // when the query was started by typing the card number, and isInputCardNo is then reset so the
    // next query does not overwrite a bank without new input.
    override fun QueryCardTypeSuccess(info: BankResponse.BankInfo) {
        bankCardType = info.bankCardType
        if (info.bankCardType == "1") {
            mAreaLL.visibility = View.GONE
            mSubbranchBankLL.visibility = View.GONE
        }else{
            mAreaLL.visibility = View.VISIBLE
            mSubbranchBankLL.visibility = View.VISIBLE
        }
        if(isInputCardNo){
            // A branch picked for another bank is cleared when the number names a new bank.
            if (bankCode != info.bankCode.toString()) {
                subCode = ""
                subName = ""
                mSubbranchBankTV.text = ""
            }
            bankCode = info.bankCode.toString()
            bankName = info.bankName.toString()
            mBankTV.text = info.bankName
            isInputCardNo = false
        }
    }

    // Only the bank is cleared. bankCardType, region and branch keep their previous values.
    override fun QueryCardTypeFail(info: BankResponse.BankInfo) {
        bankCode = ""
        bankName = ""
        mBankTV.text = ""
    }

    // Success and failure both open the result screen with the message, with status "0" or "1"
    // stored in mDeliveryData. Only success finishes this activity, so after a failure, going back
    // returns to the filled-in form.
    override fun addOnlineOfficeBankcardSuccess(response: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        mDeliveryData?.putString("ADD_CARD_MSG",response.msg)
        mDeliveryData?.putString("ADD_CARD_STATUS","0")
        NavigationManager.goToAddCardBagResultActivity(this,mDeliveryData)
        finish()
    }

    override fun addOnlineOfficeBankcardFail(response: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        mDeliveryData?.putString("ADD_CARD_MSG",response.msg)
        mDeliveryData?.putString("ADD_CARD_STATUS","1")
        NavigationManager.goToAddCardBagResultActivity(this,mDeliveryData)
    }

    // Name and ID come from the server and are then locked so they cannot be edited.
    override fun getOfficeSprataBindCarDetailSuccess(response: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo) {
        mName.setText(response.name)
        mID.setText(response.certNbr)
        mName.isEnabled = false
        mID.isEnabled = false
    }

    override fun getOfficeSprataBindCarDetailFail(response: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo) {
        showToast(response.msg)
    }

    // Created in initView and dropped in onDestroy.
    private var countTimeUtils : CountTimeUtils? = null

    // The countdown reuses the timeTaskEvent set up in initView. Its ticks come back through
    // receiveEvent, which disables the button again and shows the seconds left. The !! throws if
    // initView has not run.
    override fun sendSuccess(response: VerifyCodeInfo) {
        mSend.isEnabled = true
        showToast(response.msg)
        countTimeUtils?.startNormalCountDownTime(60, timeTaskEvent!!, null)
    }

    override fun sendFail(response: VerifyCodeInfo) {
        mSend.isEnabled = true
        showToast(response.msg)
    }

    // Lets the presenter undo the disable done in onMultiClick without showing a message.
    override fun setSendEnable() {
        mSend.isEnabled = true
    }
    // Empty until a camera shot has been processed in onActivityResult.
    override fun getCurrImagePath(): String {
        return mCurrImagePath
    }

    override fun queryOCRInfoSuccess(info: OCRInfoResponse.OCRInfo) {
        mAccountNo.setText(info.cardNumber)
    }

    override fun queryOCRInfoFail(msg: String) {
        showToast(msg)
    }
    override fun getBankName(): String {
        return bankName
    }

    override fun getBankCode(): String {
        return bankCode
    }

    override fun getSubName(): String {
        return subName
    }

    override fun getSubCode(): String {
        return subCode
    }

    override fun getCode(): String {
        return mCode.text.toString()
    }

    // Spaces are stripped, so "6222 0212 3456 7890" is returned as "6222021234567890".
    override fun getAccountNo(): String {
        return mAccountNo.text.toString().replace(" ","")
    }

    private var isOpenAddress = false
    private var hasGotToken = false

    // Always returns an empty string.
    override fun getOfficeAddr(): String {
        return ""
    }

    override fun getProvince(): String {
        return province
    }

    override fun getCit(): String {
        return cit
    }

    // Returns the county code from the region event, while getArea returns the displayed region
    // names.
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

    override fun getArea(): String {
        return mAreaTV.text.toString()
    }

    override fun getBank(): String {
        return mBankTV.text.toString()
    }

    // Filled in by events and query callbacks. An empty string means not chosen yet, and
    // province.isBlank() is used as the gate for picking a branch.
    private var province: String= ""
    private var cit: String= ""
    private var area: String= ""
    private var bankCode: String= ""
    private var subCode: String= ""
    private var bankName: String= ""
    private var subName: String= ""
    private var uri: Uri? = null
    private var mCurrImagePath = ""
    private val REQUEST_CODE = 102
    private var dialog: ProgressDialog? = null

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("添加银行卡")
    }

    private var timeTaskEvent: TimeTaskEvent? = null
    // The timer and its event are created here, before any click can lead to sendSuccess.
    override fun initView() {
        super.initView()
        timeTaskEvent = TimeTaskEvent()
        // Code 1000004 is the code receiveEvent matches for countdown ticks. The type string is
        // also checked there and passed to CountTimeUtils.remove in onDestroy.
        timeTaskEvent?.code = 1000004
        timeTaskEvent?.type = "pwd_reset_type"
        countTimeUtils = CountTimeUtils()
        StringUtils.bankCardInput(mAccountNo)
    }
    // Stays "" until a card-type query succeeds and is passed to the presenter as it is.
    private var bankCardType: String? = ""

    // 是否是输入卡号
    private var isInputCardNo = false
    override fun onMultiClick(v: View) {
        when(v.id){
            R.id.mBankCardOCR->{
                // The uri returned when the camera opens is kept so onActivityResult can find the
                // captured picture.
                RxPermissions(this).request(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe {
                    uri = PhotoUtils.openCamera(this,null,"pic")
                }
            }
            R.id.mSend->{
                // Disabled before the request to block repeated sends. sendSuccess, sendFail or
                // setSendEnable turns the button back on.
                mSend.isEnabled = false
                mPresenter?.sendCode(bankCardType)
            }
            R.id.mBankLL->{
                // The current city code is sent under "code", and CARD_TYPE is fixed at "1".
                mDeliveryData?.putString("code",cit)
                mDeliveryData?.putString("CARD_TYPE","1")
                NavigationManager.goToBankActivity(this, mDeliveryData)
            }
            // A region can only be picked after a bank. Any chosen branch is cleared because it
            // belonged to the previous region.
            R.id.mAreaLL->{
                if(TextUtils.isEmpty(bankCode)){
                    showToast("请选择开户银行")
                    return
                }
                subCode = ""
                subName = ""
                mSubbranchBankTV.text = ""
                mDeliveryData?.putString("code","-1")
                NavigationManager.goToAddrAreaActivity(this,mDeliveryData)
            }
            // A branch needs both a bank and a province. The list is opened with the city code and
            // the bank's code and name.
            R.id.mSubbranchBankLL->{
                if(TextUtils.isEmpty(bankCode)){
                    showToast("请选择开户银行")
                    return
                }
                if(province.isBlank()){
                    showToast("请选择省市区")
                    return
                }
                mDeliveryData?.putString("code",cit)
                mDeliveryData?.putString("bank_code",bankCode)
                mDeliveryData?.putString("bank_name",bankName)
                NavigationManager.goToBankBranchActivity(this, mDeliveryData)
            }
            // The presenter gathers all fields through this view's getters.
            R.id.mConfirm->{
                mPresenter?.addOnlineOfficeBankcard(bankCardType)
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only PhotoUtils.REQUEST_CODE_CAMERA is treated as a camera capture. It uses the uri
        // saved when the camera was opened.
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoUtils.REQUEST_CODE_CAMERA) {
            // If updating the gallery or resolving the file path throws, a toast is shown and the
            // OCR query is skipped.
            try {
                PhotoUtils.updateSystem(this, uri)
                mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, uri)
                //进行照卡
                mPresenter?.queryOCRInfo()
            } catch (e: Exception) {
                showToast("图片处理失败，请重试")
            }
        }
    }
    override fun initListener() {
        mSend.setOnClickListener(this)
        mAreaLL.setOnClickListener(this)
        mBankLL.setOnClickListener(this)
        mSubbranchBankLL.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        mBankCardOCR.setOnClickListener(this)
        // The bind-detail query runs once when listeners are set up, and on success it prefills
        // and locks name and ID.
        mPresenter?.getOfficeSprataBindCarDetail()
        mAccountNo?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The length includes any spaces, and the query fires on every change at or above
                // 16 characters. For example, each further digit after the sixteenth starts a new
                // query.
                if (s!!.length >= 16) {
                    isInputCardNo = true
                    mPresenter?.getQueryCardType()
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun getLayoutID(): Int {
        return R.layout.payment_activity_card_bag_add
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun getChildPresent(): AddCardBagPresenter {
        return AddCardBagPresenter()
    }

    // The countdown registered under the same type string that timeTaskEvent uses is removed.
    override fun onDestroy() {
        super.onDestroy()
        CountTimeUtils.remove("pwd_reset_type")
        if (countTimeUtils != null) {
            countTimeUtils = null
        }
    }

    // Events are routed by code. 1000002 carries a region, 1000003 a bank and branch from the
    // picker screens, and 1000004 a countdown tick.
    override fun receiveEvent(event: BaseEvent) {
        if (event.code == 1000002) {
            var addr = event as AddrAreaEvent
            // The !! throws if any region code in the event is null. The label joins the province,
            // city and county names with no separator.
            province = addr?.provinceCode!!
            cit = addr?.cityCode!!
            area = addr?.countryCode!!
            mAreaTV.text = "${addr.provinceName}${addr?.cityName}${addr?.countryName}";
        }
        if (event.code == 1000003) {
            var bank = event as BankBranchEvent
            bankCode = (bank?.bankCode ?: "")
            bankName = (bank?.bankName ?: "")
            mBankTV.text = bank.bankName
            // The branch from the event is only kept for cards whose type is not "1", because that
            // type has no branch row.
            if(bankCardType != "1") {
                subCode = (bank?.subCode ?: "")
                subName = (bank?.subName ?: "")
                mSubbranchBankTV.text = bank?.subName
            }
        }
        if (event.code == 1000004) {
            timeTaskEvent = event as TimeTaskEvent
            if ("pwd_reset_type" == timeTaskEvent?.type) {
                // A count of 0 restores the button. Otherwise the button stays disabled and shows,
                // for example, "45s" for a count of 45.
                if (timeTaskEvent!!.count.toInt() == 0) {
                    mSend.text = "重新获取"
                    mSend.isEnabled = true
                } else {
                    mSend.isEnabled = false
                    mSend.text = "${timeTaskEvent!!.count}s"
                }
                return
            }
        }

    }

}
