/*
 * Shows a payment code screen: it picks a bound bank card, asks the presenter for a payment code,
 * draws that code as a QR code and a barcode, and polls the transaction while the code is valid.
 * Presenter results come back through the View callbacks, and the presenter reads this activity's
 * state (card, channel, password, trade number, scanned URL) through the getters. A countdown
 * event typed "get_payment_code" drives the cycle: each nonzero tick polls the result, and a zero
 * tick requests a fresh code, whose success restarts the countdown. Side paths scan a merchant
 * code, switch cards through a picker dialog and confirm a pending payment with a password.
 */
package com.elrazo.hkshanghutong.view.payment.activity.payment

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.View

import com.google.zxing.integration.android.IntentIntegrator
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.FastChoiceCardListDialog
import com.elrazo.hkshanghutong.dialog.PaymentPwdDialog
import com.elrazo.hkshanghutong.model.data.mine.PayPasswordStateResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PayInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResultQuery
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardInfoMultiItemEntity
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.PaymentWebViewEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.QRCodeUtil
import com.elrazo.hkshanghutong.view.main.activity.sweep.ScanItActivity
import com.elrazo.hkshanghutong.widgets.MyPwdEditText
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.payment_activity_payment.*

import java.util.ArrayList

/**
 * Acts as the MVP view for PaymentPresenter and as listener for the card picker and password
 * dialogs, so dialog choices lead straight into presenter calls.
 */
class PaymentActivity : BackBaseActivity<PaymentContract.View, PaymentPresenter>(), PaymentContract.View, FastChoiceCardListDialog.FastChoiceCardListener, PaymentPwdDialog.PaymentPwdListener {

    override fun getPayPasswd(): String {
        return payPasswd
    }

    override fun showHtml(bindCardHtml: String) {
        // The HTML travels in the shared delivery bundle under LOAD_HTML_DATA, the same key
        // onCodePaySuccess uses for the sign-up page.
        getMDeliveryData()?.putString("LOAD_HTML_DATA", bindCardHtml)
        NavigationManager.goToLoadingHtmlActivity(this, getMDeliveryData())
    }

    override fun getQrCodeUrl(): String? {
        return qrCodeUrl
    }

    override fun getBankCode(): String? {
        return bankID
    }

    override fun getChannelUid(): String? {
        return channelUid
    }

    override fun getChannelBusCode(): String? {
        return channelBusCode
    }

    override fun getAccountNo(): String? {
        return accountNo
    }

    override fun getBindHtml(): String? {
        return bindHtml
    }

    override fun getTranStatus(): String? {
        return tranStatus
    }

    override fun getTradeNum(): String? {
        return tradeNum
    }

    override fun onPayPasswordStateResponseSuccess(info: PayPasswordStateResponse.PayPasswordInfo) {
        // Code "0000" means the password was accepted, so only the dialog closes; any other code
        // shows the message and clears the field for another try. mDialog and mEdit are the ones
        // stored by goToPay.
        if (info.code == "0000"){
            mDialog?.dismiss()
        }else{
            showToast(info.msg)
            mEdit?.setText("")
        }
    }

    override fun onPayPasswordStateResponseFail(msg: String?) {
        showToast(msg)
    }

    override fun onSaveLastUseCardSuccess(info: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        LogUtils.d("setting selected card->", info.msg)
    }

    override fun onSaveLastUseCardFail(msg: String?) {
        showToast(msg)
    }

    override fun onQueryUnionSuccess(info: QueryUnionResponse.QueryUnionInfo) {
        // "0" keeps the flow in-app: the result carries the scanned URL to the scan result screen.
        // Any other value opens the returned redirect URL in a web view.
        if (info.needRedirectUrl == "0") {
            info.qrCodeUrl = qrCodeUrl
            getMDeliveryData()?.putSerializable("HOME_GOTO_SCAN_PAYMENT", info)
            NavigationManager.goToScanResultActivity(this, getMDeliveryData())
        } else {
            getMDeliveryData()?.putString("REDIRECT_URL", info.redirectUrl)
            NavigationManager.goToPaymentWebViewActivity(this, getMDeliveryData())
        }
    }

    override fun onQueryUnionFail(msg: String?) {
        showToast(msg)
    }

    override fun onCodePaySuccess(info: ScanCodePayResponse.ScanCodePayInfo) {
        // When the card still needs sign-up, no code is drawn: the prompt covers the code area and
        // the barcode shows a placeholder. Because the prompt is visible, receiveEvent stops
        // polling.
        if (info.needSignUp == true) {
            needSignUp = info.needSignUp
            bindHtml = info.contentHtml
            mFailurePrompt.visibility = View.VISIBLE
            mFailurePrompt.setImageResource(R.drawable.click_activation_im)
            mBarCode.setImageResource(R.drawable.bar_code_img)
            // checkFailurePromp is true only after the user tapped the prompt, so the sign-up page
            // opens on that tap and not on timed refreshes; clearing it keeps the next refresh
            // from reopening it.
            if (checkFailurePromp) {
                getMDeliveryData()?.putString("LOAD_HTML_DATA", bindHtml)
                NavigationManager.goToLoadingHtmlActivity(this, getMDeliveryData())
                checkFailurePromp = false
            }
        } else {
            checkFailurePromp = false
            info.paymentCode?.let { initCreateQRCode(it) }
            info.paymentCode?.let { initCreateOneDCode(it) }
            // Resetting to 1 lets onlineQuerySuccess show the password dialog once for this new
            // code.
            firstShowDialog = 1
            tradeNum = info.tradeNum
            // Drops the countdown under "get_payment_code" first, the same key that onStop and
            // onDestroy remove.
            CountTimeUtils.remove("get_payment_code")
            // Starts the countdown at 60; its ticks arrive in receiveEvent. timeTaskEvent is
            // created in initView, so this relies on initView having run.
            countTimeUtils?.startNormalCountDownTime(60L, timeTaskEvent!!, null)
            mFailurePrompt.visibility = View.GONE
        }
    }

    override fun onCodePayFail(msg: String?) {
        showToast(msg)
    }

    private var accountNo: String? = ""
    private var bankID: String? = ""
    private var bankName: String? = ""
    private var channelUid: String? = ""
    /**
     * Default business code, replaced in initView by BUS_CODE from the incoming data when present.
     */
    private var channelBusCode: String? = "80060020"
    private var bindHtml: String? = ""
    /**
     * true while the first card query should auto-select a card, false once the user opened the
     * picker; it chooses the branch in queryOnlineOfficeBankcardSuccess.
     */
    private var isFirst: Boolean? = true
    private var tranStatus = ""
    private var tradeNum: String? = ""
    private var needSignUp: Boolean? = false
    private var qrCodeUrl: String? = ""
    private var payPasswd: String = ""
    private var countTimeUtils: CountTimeUtils? = null
    private var timeTaskEvent: TimeTaskEvent? = null
    private var mDialog:Dialog? = null
    private var mEdit: MyPwdEditText? = null
    /**
     * 1 means the password dialog has not yet been shown for the current code; onlineQuerySuccess
     * raises it to 2 after showing it.
     */
    private var firstShowDialog:Int = 1

    override fun choiceCard(item: OnlineBindCardInfoMultiItemEntity) {
        accountNo = item.accountNo
        bankID = item.id
        // Keeps the last four characters: an account number ending 5678 gives a label such as
        // "BankName (5678)".
        val last4 = accountNo?.substring(accountNo!!.length - 4, accountNo!!.length)
        mAlreadySelectedChard.text = item.bankName + " (" + last4 + ")"
        FrescoUtils.loadImage((item.bankBackImg ?: ""), mLogoImage)

        // Saves the choice on the server, then requests a new payment code for the newly selected
        // account.
        mPresenter?.saveLastUseCard()
        mPresenter?.onCodePay()

    }

    override fun addCard() {
        NavigationManager.goToAddCardBagActivity(this, getMDeliveryData())
    }

    override fun queryOnlineOfficeBankcardSuccess(info: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        // Cleared on both branches so a reopened picker never repeats cards from an earlier query.
        dataList.clear()
        if (isFirst == true) {
            // With no bound cards, nothing is selected and no code is requested.
            if (info.resultList.size > 0) {
                bankID = info.resultList[0].id
                accountNo = info.resultList[0].cardNumber
                bankName = info.resultList[0].bankName
                val bankBackImg = info.resultList[0].logoImageUrl
                val last4 = accountNo?.substring(accountNo!!.length - 4, accountNo!!.length)
                mAlreadySelectedChard.text = bankName + " (" + last4 + ")"
                FrescoUtils.loadImage((bankBackImg ?: ""), mLogoImage)
                mPresenter?.onCodePay()
            }
        } else {
            for (i in 0 until info.resultList.size) {
                val entity = OnlineBindCardInfoMultiItemEntity()
                entity.accountNo = info.resultList[i].cardNumber
                entity.amount = ""
                entity.bankName = info.resultList[i].bankName
                entity.bankBackImg = info.resultList[i].logoImageUrl
                entity.id = info.resultList[i].id
                entity.smallDrawFee = ""
                entity.smallSingleLowest = ""
                entity.bigDrawFee = ""
                entity.bigSingleLowest = ""
                entity.type = info.resultList[i].cardType
                // itemTpe 1 marks a bound-card row, as opposed to the itemTpe 2 entry appended
                // after the loop.
                entity.itemTpe = 1
                dataList.add(entity)
            }
            // Trailing "add card" entry
            val entity = OnlineBindCardInfoMultiItemEntity()
            entity.accountNo = ""
            entity.amount = ""
            entity.bankName = ""
            entity.bankBackImg = ""
            entity.id = ""
            entity.smallDrawFee = ""
            entity.smallSingleLowest = ""
            entity.bigDrawFee = ""
            entity.bigSingleLowest = ""
            entity.type = "2"
            entity.itemTpe = 2
            dataList.add(entity)
            // The current accountNo is passed so the dialog receives the card now in use.
            FastChoiceCardListDialog.show(this, accountNo, "0", dataList, this)
        }
    }

    override fun queryOnlineOfficeBankcardFail(msg: String?) {
        showToast(msg)
    }

    override fun payInfoSuccess(info: PayInfoResponse.PayInfo) {
        // Only the first fee entry's channelUid is kept; an empty list leaves the previous value.
        if (info.onlineOfficeBusFeeInfos.size != 0) {
            channelUid = info.onlineOfficeBusFeeInfos[0].channelUid
        }
    }

    override fun payInfoFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Stores the password, field and dialog so getPayPasswd can feed the check and
     * onPayPasswordStateResponseSuccess can close or clear them.
     */
    override fun goToPay(pwd: String, edit: MyPwdEditText, dialog:Dialog) {
        payPasswd = pwd
        mDialog = dialog
        mEdit = edit
        mPresenter?.checkPayPasswd()
    }

    override fun closePay() {
        finish()
    }

    override fun onlineQuerySuccess(info: ScanCodePayResultQuery.ScanCodePayResultQueryInfo) {
        // "0" leads to a success screen with amount, merchant and card; "2" to a result screen
        // with the server message and status; "4" asks for the password; any other status just
        // lets polling continue.
        when (info.tranStatus) {
            "0" -> {
                mDialog?.dismiss()
                mPresenter?.onCodePay()
                getMDeliveryData()?.putString("PAY_TITLE", "付款码")
                getMDeliveryData()?.putString("PAY_RESULT", "支付成功")
                // For an amount of 12.50 this shows "￥12.50".
                getMDeliveryData()?.putString("PAY_AMOUNT", "￥" + info.amount)
                getMDeliveryData()?.putString("PAY_MERCHANT_NAME", info.merchantName)
                getMDeliveryData()?.putString("PAY_BANK_NAME", info.bankName + "(" + info.cardNo + ")")//银行名字
                NavigationManager.goToPayResultActivity(this, getMDeliveryData())
                finish()
            }
            "2" -> {
                mDialog?.dismiss()
                mPresenter?.onCodePay()
                getMDeliveryData()?.putString("PAY_TITLE", "付款码")
                getMDeliveryData()?.putString("PAY_RESULT", info.msg)
                getMDeliveryData()?.putString("PAY_STATUS", info.tranStatus)
                NavigationManager.goToPayResultActivity(this, getMDeliveryData())
                finish()
            }
            "4" -> {
                // Polling may return "4" on many ticks; this guard shows the dialog only once per
                // generated code.
                if (firstShowDialog==1){
                    firstShowDialog += 1
                    PaymentPwdDialog.show(this, 0, info.amount, info.merchantName,mAlreadySelectedChard.text.toString(), this)
                }
            }
        }
    }

    override fun onlineQueryFail(msg: String?) {
        showToast(msg)
    }

    override fun initData() {
        super.initData()
        modifyStatusColor()
        setActionBarCommonTitle("付款码")
        mPresenter?.payInfo()
        // Set before the card query so its success auto-selects the first card and requests a code
        // instead of opening the picker.
        isFirst = true
        mPresenter?.queryOnlineOfficeBankcard()
    }

    override fun initView() {
        super.initView()
        timeTaskEvent = TimeTaskEvent()
        // receiveEvent recognises countdown ticks by this code and type.
        timeTaskEvent?.code = 1000004
        timeTaskEvent?.type = "get_payment_code"
        countTimeUtils = CountTimeUtils()
        channelBusCode = mReceiverData?.getString("BUS_CODE") ?: "80060020"
    }

    private fun initCreateQRCode(mText: String) {
        mIV.setImageBitmap(QRCodeUtil.createQRCode(mText))
    }

    private fun initCreateOneDCode(mText: String) {
        mBarCode.setImageBitmap(QRCodeUtil.CreateOneDCode(mText))
    }

    override fun receiveEvent(event: BaseEvent) {
        // A tick with count 0 means the code's time ran out, so a new code is requested and its
        // success restarts the countdown; other ticks poll the transaction.
        if (event.code == 1000004) {
            timeTaskEvent = event as TimeTaskEvent
            if ("get_payment_code" == timeTaskEvent!!.type) {
                if (timeTaskEvent!!.count.toInt() == 0) {
                    mPresenter?.onCodePay()
                } else {
                    // Poll the payment result only while the code is valid
                    if (mFailurePrompt.visibility == View.GONE) {
                        mPresenter?.onlineQuery()
                    }
                }
            }
        }
        // Event 22210 carries callbackJson from the payment web view, which is then handled like a
        // scanned code through queryUnion.
        if (event.code == 22210) {
            qrCodeUrl = (event as PaymentWebViewEvent).callbackJson
            mPresenter?.queryUnion()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CountTimeUtils.remove("get_payment_code")
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mPaymentSweep -> {
                // Scanning starts only when the camera and storage permissions are granted; a
                // denial does nothing. The scan result returns to onActivityResult under
                // Constants.scanToPay.REQUESTCODE.
                RxPermissions(this)
                    .request(
                        Manifest.permission.CAMERA
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .subscribe(object : Consumer<Boolean> {
                        override fun accept(granted: Boolean) {
                            if (granted) {
                                val integrator = IntentIntegrator(this@PaymentActivity)
                                integrator.setOrientationLocked(false)
                                integrator.setCaptureActivity(ScanItActivity::class.java)
                                integrator.setRequestCode(Constants.scanToPay.REQUESTCODE)
                                integrator.initiateScan()
                            }
                        }
                    })
            }
            R.id.mSelectCard -> {
                // false makes the next card query fill and open the picker instead of
                // auto-selecting.
                isFirst = false
                mPresenter?.queryOnlineOfficeBankcard()
            }
            R.id.mFailurePrompt -> {
                // Marks the tap so that, if the card still needs sign-up, onCodePaySuccess opens
                // the sign-up page.
                checkFailurePromp = true
                mPresenter?.onCodePay()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.scanToPay.REQUESTCODE) {
            val result = IntentIntegrator.parseActivityResult(resultCode, data)
            val contents = result.contents
            Log.d("Home_扫一扫二维码信息", "$contents")
            // A cancelled scan gives null contents and is ignored.
            if (contents != null) {
                qrCodeUrl = contents
                mPresenter?.queryUnion()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mPaymentSweep.setOnClickListener(this)
        mSelectCard.setOnClickListener(this)
        mFailurePrompt.setOnClickListener(this)
    }

    override fun getChildPresent(): PaymentPresenter {
        return PaymentPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.payment_activity_payment
    }

    override fun isAollow(): Boolean {
        return true
    }

    override fun modifyStatusColor() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()

    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private var checkFailurePromp = false
    private var dataList = ArrayList<OnlineBindCardInfoMultiItemEntity>()
    private val REQUEST_CODE = 1001

    override fun onRestart() {
        super.onRestart()
        // Restarts the countdown that onStop removed, so polling resumes on return; once the user
        // has used the card picker, a fresh code is requested too.
        countTimeUtils?.startNormalCountDownTime(60L, timeTaskEvent!!, null)
        if (isFirst == false) {
            mPresenter?.onCodePay()
        }

    }

    override fun onStop() {
        super.onStop()
        // Removes the countdown while the screen is hidden, so no codes are refreshed or polled in
        // the background.
        CountTimeUtils.remove("get_payment_code")
    }

}
