/*
 * Drives payment for a scanned merchant code: the user picks a bound bank card and an amount, and
 * the payment is submitted through the presenter. initData reads the scanned payment info and
 * decides whether the amount can be edited, and initListener loads the cards once to preselect the
 * first one. The pay button checks the input and opens the password dialog, whose callback sends
 * the payment. A result code then asks for a password, opens a signing page, shows the result
 * page, or starts a countdown. Each countdown tick runs a status query until a final status
 * arrives or the count reaches zero.
 */
package com.elrazo.hkshanghutong.view.main.activity.sweep.scanresult

import android.app.Dialog
import android.view.View
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.FastChoiceCardListDialog
import com.elrazo.hkshanghutong.dialog.PaymentPwdDialog
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResultQuery
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardInfoMultiItemEntity
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.widgets.LoadingDialog
import com.elrazo.hkshanghutong.widgets.MyPwdEditText
import kotlinx.android.synthetic.main.home_activity_scan_result.*

class ScanResultActivity : BackBaseActivity<ScanResultContact.View, ScanResultPresenter>(), ScanResultContact.View, FastChoiceCardListDialog.FastChoiceCardListener, PaymentPwdDialog.PaymentPwdListener {
    override fun closePay() {

    }

    // Set in initData from the launching bundle; supplies the merchant name, preset amount,
    // pinFree threshold and tradeNum used by the presenter.
    private var scanCodePayInfo: QueryUnionResponse.QueryUnionInfo? = null
    // Kept from the last goToPay call so a successful status query can dismiss the password
    // dialog.
    private var mDialog: Dialog? = null
    private var mEdit: MyPwdEditText? = null
    // Cleared and rebuilt on every card query, so the chooser never shows stale or duplicated
    // rows.
    private val dataList = ArrayList<OnlineBindCardInfoMultiItemEntity>()
    private var accountNo: String? = ""
    // Id of the selected card; getBindUid returns it and checkParams refuses to pay while it is
    // blank.
    private var bankID: String? = ""
    private var handleAccountNO: String? = ""
    // True makes the next card query only preselect the first card, while false makes it open the
    // card chooser instead.
    private var isFirst: Boolean? = true
    private var bankName: String? = ""
    private var payPasswd: String = ""
    // Set to 10 when polling starts and to 0 on the last countdown tick; pending statuses and
    // query failures end the flow only at 0.
    private var timeCount = 1
    private var bindHtml = ""
    var mLoading: LoadingDialog? = null

    // Built in initView with code 10000027 and type "get_scan_code", then replaced by each tick
    // event that receiveEvent receives.
    private var scanCodeTimeTaskEvent: TimeTaskEvent? = null


    // Creates the loading dialog lazily and shows it only if its inner dialog exists and is not
    // already visible.
    private fun showLoading() {
        if (mLoading == null) {
            mLoading = LoadingDialog(this)
        }
        if (mLoading!!.getLoadingDialog() != null && !mLoading!!.getLoadingDialog()!!.isShowing) {
            mLoading?.show()
        }
    }

    // Hides the loading dialog only when it is showing, so any exit path can call it whatever the
    // current state.
    private fun closeLoading() {
        if (mLoading != null && mLoading?.getLoadingDialog() != null && mLoading!!.getLoadingDialog()!!.isShowing) {
            mLoading?.hide()
        }
    }

    private var scanCodeCountTime: CountTimeUtils? = null


    override fun getPwd(): String {
        return payPasswd
    }

    override fun getLayoutID(): Int {
        return R.layout.home_activity_scan_result
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    // Passes the HTML to the next screen through the delivery bundle under LOAD_HTML_DATA.
    override fun showHtml(toString: String) {
        getMDeliveryData()?.putString("LOAD_HTML_DATA", toString)
        NavigationManager.goToLoadingHtmlActivity(this,getMDeliveryData())
    }


    // With isFirst true, preselects the first returned card and shows it as "bankName (last
    // four)"; an empty list leaves the selection blank. Otherwise it builds one chooser row (item
    // type 1) per card, plus a blank trailing row of item type 2, and opens the chooser with the
    // current accountNo highlighted.
    override fun queryOnlineOfficeBankcardSuccess(it: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        dataList.clear()
        if (isFirst == true){
            if (it.resultList.size>0){

                bankID = it.resultList[0].id
                accountNo = it.resultList[0].cardNumber
                bankName = it.resultList[0].bankName
                // Keeps the last four characters, so "6222021234567890" becomes "7890".
                val cardTail = accountNo?.substring(accountNo!!.length - 4, accountNo!!.length)

                val mAccountInfoSingle = findViewById<TextView>(R.id.mPaymentMethod)
                mAccountInfoSingle.text = bankName + " (" + cardTail + ")"
            }
        }else{
            // This branch does not change bankID; the selection changes only when the chooser
            // calls choiceCard.
            for (i in 0 until it.resultList.size) {
                val entity = OnlineBindCardInfoMultiItemEntity()
                entity.accountNo = it.resultList[i].cardNumber
                entity.amount = ""
                entity.bankName = it.resultList[i].bankName
                entity.bankBackImg = it.resultList[i].logoImageUrl
                entity.id = it.resultList[i].id
                entity.smallDrawFee = ""
                entity.smallSingleLowest = ""
                entity.bigDrawFee = ""
                entity.bigSingleLowest = ""
                entity.type = it.resultList[i].cardType
                entity.itemTpe = 1
                dataList.add(entity)
            }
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

            FastChoiceCardListDialog.show(this, accountNo, "0", dataList, this)
        }
    }

    override fun queryOnlineOfficeBankcardFail(msg: String) {
        showToast(msg)
    }

    // Replaces the selected card and relabels the method as bank name, two spaces, then the last
    // four digits, with no parentheses, e.g. "SomeBank  7890".
    override fun choiceCard(item: OnlineBindCardInfoMultiItemEntity) {
        accountNo = item.accountNo
        bankID = item.id
        handleAccountNO = accountNo?.substring(accountNo!!.length - 4, accountNo!!.length).toString()
        val mAccountInfoSingle = findViewById<TextView>(R.id.mPaymentMethod)
        mAccountInfoSingle.text = item.bankName + "  " + handleAccountNO
    }

    override fun addCard() {
        NavigationManager.goToAddCardBagActivity(this, getMDeliveryData())
    }

    // "P0005" reopens the password dialog in mode 1. "0000" either shows the signing HTML or
    // branches on tranStatus, where "0"/"2" go to the result page and "1"/"3" start polling. Any
    // other code or status does nothing, and the loading dialog stays as it was.
    override fun onScanCodePaySuccess(it: ScanCodePayResponse.ScanCodePayInfo) {
        when (it.code) {
            "P0005" -> {//输入密码
                closeLoading()
                PaymentPwdDialog.show(this, 1, getAmount(), mPayee.text.toString(), mPaymentMethod.text.toString(), this)
            }
            "0000" -> {
                if (it.needSignUp==true){
                    closeLoading()
                    getMDeliveryData()?.putString("LOAD_HTML_DATA", it.contentHtml)
                    NavigationManager.goToLoadingHtmlActivity(this, getMDeliveryData())
                }else{
                    when (it.tranStatus) {
                        "0","2" -> {
                            // 跳转支付结果页
                            closeLoading()
                            getMDeliveryData()?.putSerializable("SCAN_PAY_RESULT", it)
                            NavigationManager.goToScanResultCallbackActivity(this, getMDeliveryData())
                            this.finish()
                        }
                        "1","3" -> {
                            // 定时查询支付结果
                            timeCount = 10
                            // Removing the existing "get_scan_code" task first keeps a single
                            // countdown running if this branch is reached again.
                            CountTimeUtils.remove("get_scan_code")
                            // Counts down from 10, and receiveEvent sends a status query on each
                            // tick.
                            scanCodeCountTime?.startNormalCountDownTime(10L, scanCodeTimeTaskEvent!!, null)
                        }
                    }
                }

            }
        }
    }

    override fun onScanCodePayFail(msg: String?) {
        closeLoading()
        showToast(msg)
    }

    // An empty password submits with flag "1" and a non-empty one with "0"; the presenter can read
    // the password back through getPwd.
    override fun goToPay(pwd: String, edit: MyPwdEditText, dialog: Dialog) {
        payPasswd = pwd
        mDialog = dialog
        mEdit = edit
        if (pwd == "") {
            scanCodePayInfo?.let {
                mPresenter?.onScanCodePay(it, "1")
            }
        } else {
            scanCodePayInfo?.let {
                mPresenter?.onScanCodePay(it, "0")
            }
        }
        // Clears the typed digits once the request has been sent.
        edit.setText("")
    }

    override fun onlineQuerySuccess(it: ScanCodePayResultQuery.ScanCodePayResultQueryInfo) {

        // Repackages the query result as a ScanCodePayInfo, so the result page gets the same type
        // as on the direct payment path.
        val info = ScanCodePayResponse.ScanCodePayInfo(
            it.code,
            it.msg,
            it.contentHtml,
            it.needSignUp,
            it.tradeNum,
            it.paymentCode,
            it.merchantName,
            it.amount,
            it.pinFree,
            it.tranStatus,
            it.qrCodeUrl,
            it.cardNo,
            it.bankName

        )
        mDialog?.dismiss()
        when (it.tranStatus) {
            "0","2" -> {
                // 跳转支付结果页
                closeLoading()
                CountTimeUtils.remove("get_scan_code")
                getMDeliveryData()?.putSerializable("SCAN_PAY_RESULT", info)
                NavigationManager.goToScanResultCallbackActivity(this, getMDeliveryData())
                this.finish()
            }
            "1","3" -> {
                // 倒计时结束后跳转结果页
                if (timeCount == 0){
                    closeLoading()
                    CountTimeUtils.remove("get_scan_code")
                    getMDeliveryData()?.putSerializable("SCAN_PAY_RESULT", info)
                    NavigationManager.goToScanResultCallbackActivity(this, getMDeliveryData())
                    this.finish()
                }
            }
        }
    }

    override fun onlineQueryFail(msg: String) {
        // Failures on intermediate ticks are silent; only the final one shows the message and
        // stops the countdown.
        if (timeCount == 0){
            showToast(msg)
            closeLoading()
            CountTimeUtils.remove("get_scan_code")
        }
    }

    override fun getTradeNum(): String? {
        return scanCodePayInfo?.tradeNum
    }

    override fun getBindHtml(): String {
        return bindHtml
    }

    override fun getBindUid(): String? {
        return bankID
    }

    override fun getAmount(): String {
        // An amount of "0.0" or a blank amount means the payer types the amount, so the field holds a plain number.
        // With a preset amount, initData wrote "¥12.50" and substring(1) returns "12.50".
        if (scanCodePayInfo?.amount == "0.0" || scanCodePayInfo?.amount.isNullOrBlank()){
            return mPaymentAmount.text.toString()
        }
        // 去掉金额前的 ¥ 符号
        else return mPaymentAmount.text.toString().substring(1)
    }

    override fun getMerchantName(): String {
        return mPayee.text.toString()
    }

    override fun getChildPresent(): ScanResultPresenter? {
        return ScanResultPresenter()
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("扫一扫")

        scanCodeCountTime = CountTimeUtils()
        scanCodeTimeTaskEvent = TimeTaskEvent().apply {
            this.code = 10000027
            this.type = "get_scan_code"
        }

    }

    // An amount of "0.0" shows the required marker and enables the payment method. A preset amount
    // is shown as "¥" plus the value and locked, while a blank amount leaves the amount field
    // editable. getAmount relies on this prefix rule.
    override fun initData() {
        super.initData()
        scanCodePayInfo = mReceiverData?.getSerializable("HOME_GOTO_SCAN_PAYMENT") as QueryUnionResponse.QueryUnionInfo
        if (scanCodePayInfo!!.amount == "0.0") {
            mPaymentMethod.isEnabled = true
            mMustIm.visibility = View.VISIBLE
            mPayee.text = scanCodePayInfo?.merchantName
        } else {
            mMustIm.visibility = View.GONE
            mPayee.text = scanCodePayInfo?.merchantName
            if (!scanCodePayInfo?.amount.isNullOrBlank()) {
                mPaymentAmount.setText("¥${scanCodePayInfo?.amount}")
                mPaymentAmount.isEnabled = false
            } else {
                mPaymentAmount.isEnabled = true
            }
            mPaymentMethod.isEnabled = false
        }
    }

    override fun initListener() {
        super.initListener()
        mPayMethodSelected.setOnClickListener(this)
        mPayment.setOnClickListener(this)
        isFirst = true
        // The first card query runs with isFirst set to true, so its result preselects a card
        // instead of opening the chooser.
        mPresenter?.queryOnlineOfficeBankcard()

    }

    // The selector queries cards with isFirst false, so the result opens the chooser. The pay
    // button checks the input, then opens the password dialog in mode 0 when the amount exceeds
    // pinFree and in mode 2 otherwise.
    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mPayMethodSelected -> {
                isFirst = false
                mPresenter?.queryOnlineOfficeBankcard()
            }
            R.id.mPayment -> {
                if (checkParams()) {
                    return
                }
                if (!StringUtils.isPassNum(getAmount(), 5)) {
                    showToast("金额超出限制")
                    return
                }
                // For example, with pinFree "500" and an amount of "12.50", 12.5 is not above 500,
                // so the dialog opens in mode 2.
                if (getAmount().toFloat() > scanCodePayInfo?.pinFree.toString().toFloat()) {

                    PaymentPwdDialog.show(this, 0, getAmount(), mPayee.text.toString(), mPaymentMethod.text.toString(), this)
                } else {

                    PaymentPwdDialog.show(this, 2, getAmount(), mPayee.text.toString(), mPaymentMethod.text.toString(), this)
                }

            }
        }
    }

    // Returns true (invalid) after a toast, checking the amount first and the selected card
    // second.
    private fun checkParams(): Boolean {

        if (getAmount().isBlank()) {
            showToast("请输入付款金额！")
            return true
        }

        if (getBindUid().isNullOrBlank()) {
            showToast("请选择支付方式！")
            return true
        }

        return false
    }

    // Every tick on code 10000027 with type "get_scan_code" sends a status query. A tick with
    // count 0 first sets timeCount to 0, so the handlers of that last query end the flow.
    override fun receiveEvent(event: BaseEvent) {
        when (event.code) {
            (10000027) -> {
                this.scanCodeTimeTaskEvent = event as TimeTaskEvent
                if ("get_scan_code" == event.type) {
                    if (scanCodeTimeTaskEvent!!.count.toInt() == 0) {
                        //                        调用查询接口  
                        timeCount = 0
                        mPresenter?.onlineQuery()
                    } else {
                        mPresenter?.onlineQuery()
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        closeLoading()
        // Both countdown tags are removed, so no tick reaches the presenter after this screen is
        // destroyed.
        CountTimeUtils.remove("get_payment_code")
        CountTimeUtils.remove("get_scan_code")
    }

}
