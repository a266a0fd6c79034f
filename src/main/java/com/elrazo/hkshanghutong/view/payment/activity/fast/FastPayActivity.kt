/*
 * Screen for a quick card payment: the user enters an amount, picks a bound card and confirms, and
 * the result opens in a web view. In MVP style, FastPayPresenter makes the network calls and
 * answers through the View callbacks here, and it reads its inputs back through getAmount,
 * getBankCode, getAccountNo and getChannelBusCode. initData starts three requests: bound cards,
 * channel explanation and the coupon office list. The isFirst flag decides whether a bound-card
 * reply silently picks a default card or opens the card-choice dialog. The stored coupon info
 * drives the amount TextWatcher, which updates mTvRedContent.
 */
package com.elrazo.hkshanghutong.view.payment.activity.fast

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.FastChoiceCardListDialog
import com.elrazo.hkshanghutong.model.data.fast.OnlineFastPayResponse
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.QueryCpnOfficeListResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardInfoMultiItemEntity
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.GlideUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.RedListUtil
import com.elrazo.hkshanghutong.utils.StringUtils
import kotlinx.android.synthetic.main.fast_activity_pay.*

class FastPayActivity : BackBaseActivity<FastPayContract.View, FastPayPresenter>(), FastPayContract.View,
    FastChoiceCardListDialog.FastChoiceCardListener {


    // True only for the bound-card query sent from initData; the mChoiceCard click sets it to
    // false so that the next reply opens the dialog.
    private var isFirst: Boolean = false
    // Null until queryCpnOfficeListSuccess arrives; while null the amount watcher keeps
    // mTvRedContent hidden.
    private var queryCpnOfficeListInfo: QueryCpnOfficeListResponse.QueryCpnOfficeListInfo? = null
    // Rows for FastChoiceCardListDialog, rebuilt on each bound-card reply.
    private var dataList: java.util.ArrayList<OnlineBindCardInfoMultiItemEntity> =
        java.util.ArrayList()
    // accountNo and bankID hold the selected card and are set by choiceCard or by the automatic
    // pick; an empty bankID blocks confirmation.
    private var accountNo: String? = ""
    private var bankID: String? = ""
    private var channelBusCode: String = ""

    // Filled from the channel explanation and passed to the explanation image screen when the
    // right title is tapped.
    private var bankImgUrl: String = ""

    override fun getLayoutID(): Int {
        return R.layout.fast_activity_pay
    }

    override fun getChildPresent(): FastPayPresenter {
        return FastPayPresenter()
    }

    // Loads the processing-fee image, and turns on the right title link only when a bank image URL
    // came back.
    override fun getChannelExplainResponseSuccess(it: ChannelExplainResponse.ChannelExplainResponseInfo) {
        if (!it.imgUrl.isNullOrBlank()) {
            GlideUtils.loadFitCenterImage(this, it.imgUrl.toString(), mPayPreocessingIV)
        }
        if (!it.bankImgUrl.isNullOrBlank()) {
            bankImgUrl = it.bankImgUrl.toString()
            setRightTitleTV()
        }
    }

    // Runs each time a bank image URL arrives, so the listener is replaced rather than added
    // again.
    private fun setRightTitleTV() {
        mABC.rightTextView.text = "银行限额"
        mABC.rightTextView.setTextColor(resources.getColor(R.color.handling_fee_font_color))
        mABC.rightTextView.setOnClickListener {
            getMDeliveryData()?.putString("BANK_IMG_URL", bankImgUrl)
            NavigationManager.goToPayExplanationImageActivity(this, getMDeliveryData())
        }
    }

    override fun getChannelExplainResponseFail(msg: String?) {
        showToast(msg)
    }

    override fun queryCpnOfficeListSuccess(it: QueryCpnOfficeListResponse.QueryCpnOfficeListInfo) {
        queryCpnOfficeListInfo = it
    }

    // A failure is ignored, which leaves the coupon info null and the hint hidden.
    override fun queryCpnOfficeListFail(msg: String?) {
    }


    // Opens the management detail screen for a channel whose code equals channelBusCode, with the
    // settlement card shown as name plus the last four digits of the number, e.g. "Bank(1234)".
    // The card text stays empty when the number is null or empty.
    override fun getMerchantChannelListSuccess(it: MerchantChannelListResponse.MerchantChannelListInfo) {
        var settlCard = ""
        val settBankName = it.settBankName
        val settBankNbr = it.settBankNbr
        for (i in 0 until it.channelList.size) {
            if (it.channelList[i].channelCode == channelBusCode) {
                val info = it.channelList[i]
                if (settBankNbr != null && settBankNbr.isNotEmpty()) {
                    settlCard = settBankName + "(" + settBankNbr.takeLast(4) + ")"
                }
                getMDeliveryData()?.putString("PAY_MANAGE_MERCHANT_CHANNEL_SETTLE_CARD", settlCard)
                getMDeliveryData()?.putSerializable("PAY_MANAGE_MERCHANT_CHANNEL_ITEM_INFO", info)
                NavigationManager.goToPayManageDetailActivity(this, getMDeliveryData())
            }
        }
    }

    override fun getMerchantChannelListFail(msg: String?) {
        showToast(msg)
    }

    // Dialog callback: stores the card and shows its bank name with the last four characters of
    // the account number.
    override fun choiceCard(item: OnlineBindCardInfoMultiItemEntity) {
        accountNo = item.accountNo
        bankID = item.id
        var accountNoBak: String? = null
        if (accountNo != null) {
            accountNoBak = accountNo?.substring(accountNo!!.length - 4, accountNo!!.length)
        }
        mChoiceCard.text = item.bankName + " (" + accountNoBak + ")"
    }

    // Dialog callback that forwards the shared delivery bundle to the add-card screen.
    override fun addCard() {
        NavigationManager.goToAddCardBagActivity(this, getMDeliveryData())
    }

    // The list is cleared first on every reply. On the first load it stays empty, and only the
    // first card with cardType "1" is picked.
    override fun queryOnlineOfficeBankcardSuccess(it: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        dataList.clear()
        if (isFirst) {
            for (i in 0 until it.resultList.size) {
                if (it.resultList[i].cardType == "1") {
                    accountNo = it.resultList[i].cardNumber
                    bankID = it.resultList[i].id
                    var accountNoBak: String? = null
                    if (accountNo != null) {
                        accountNoBak = accountNo?.substring(accountNo!!.length - 4, accountNo!!.length)
                    }
                    mChoiceCard.text = it.resultList[i].bankName + " (" + accountNoBak + ")"
                    break
                }
            }
        } else {
            // One row per bound card with itemTpe 1; the fee and amount fields are left blank.
            for (i in 0 until it.resultList.size) {
                val data = OnlineBindCardInfoMultiItemEntity()
                data.accountNo = it.resultList[i].cardNumber
                data.amount = ""
                data.bankName =it.resultList[i].bankName
                data.bankBackImg =it.resultList[i].logoImageUrl
                data.id = it.resultList[i].id
                data.smallDrawFee = ""
                data.smallSingleLowest = ""
                data.bigDrawFee = ""
                data.bigSingleLowest = ""
                data.type = it.resultList[i].cardType
                data.itemTpe = 1
                dataList.add(data)
            }
            // A blank row with type "2" and itemTpe 2 goes after the cards.
            val data2 = OnlineBindCardInfoMultiItemEntity()
            data2.accountNo = ""
            data2.amount = ""
            data2.bankName = ""
            data2.bankBackImg = ""
            data2.id = ""
            data2.smallDrawFee = ""
            data2.smallSingleLowest = ""
            data2.bigDrawFee = ""
            data2.bigSingleLowest = ""
            data2.type = "2"
            data2.itemTpe = 2
            dataList.add(data2)
            // The current accountNo is passed so the dialog knows the card already selected.
            FastChoiceCardListDialog.show(this, accountNo, "1", dataList, this)
        }
    }

    override fun queryOnlineOfficeBankcardFail(msg: String) {
        showToast(msg)
    }

    // Passes the returned URL to the web view and closes this screen, so going back does not
    // return to the form.
    override fun onlinePaySuccess(it: OnlineFastPayResponse.OnlinePayInfo) {
        getMReceiverData()?.putString("web_title", "付款")
        getMReceiverData()?.putString("web_url", it.url)
        getMReceiverData()?.putString("View_Source","change")
        NavigationManager.goToWebViewActivity(this,getMReceiverData())
        finish()
    }

    override fun onlinePayFail(msg: String?) {
        showToast(msg)
    }

    // Raw field text; onMultiClick reformats it before the presenter reads it.
    override fun getAmount(): String {
        return mAmount.text.toString()
    }

    override fun getBankCode(): String? {
        return bankID
    }

    override fun getAccountNo(): String? {
        return accountNo
    }

    override fun getChannelBusCode(): String {
        return channelBusCode
    }

    // The three requests are sent one after another, and their replies may arrive in any order.
    override fun initData() {
        super.initData()
        setActionBarCommonTitle(getMReceiverData()?.getString("HOME_TITLE"))
        // With no BUS_CODE in the bundle, this default code is used.
        channelBusCode = getMReceiverData()?.getString("BUS_CODE") ?: "80060010"
        when (channelBusCode) {
            "80060010" -> {
            }
            "80060060" -> {
            }
        }
        // Must be set before the bank-card query so that its reply takes the automatic-pick
        // branch.
        isFirst = true
        mPresenter?.queryOnlineOfficeBankcard()
        mPresenter?.getChannelExplain(false)
        mPresenter?.queryCpnOfficeList()
    }

    // Click dispatch for the three views registered in initListener.
    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mPayPreocessingFees -> {
                mPresenter?.getMerchantChannelList(true)
            }
            // Validation runs in a fixed order: StringUtils.isPassNum with 5, formatting, a zero
            // check, then the card check. Any failure shows a toast and sends no payment.
            com.pos.fuyu.R.id.mConfirm -> {
                //若金额格式异常，直接报错
                if (!StringUtils.isPassNum(getAmount(), 5)) {
                    showToast("金额超出限制")
                } else {
                    // A blank amount becomes the formatted "0", which the zero check below then
                    // rejects.
                    if (getAmount().isBlank()) {
                        mAmount.setText(BigDecimalUtils.formatAmount("0"))
                    } else {
                        mAmount.setText(BigDecimalUtils.formatAmount(getAmount()))
                    }
                    // Parses the text that BigDecimalUtils just formatted, so "0.00" counts as
                    // zero.
                    if (mAmount.text.toString().toDouble() == 0.0) {
                        showToast("请输入正确交易金额")
                        return
                    }
                    // bankID stays empty until a card is chosen or picked automatically.
                    if (TextUtils.isEmpty(bankID)) {
                        showToast("请选择交易卡片")
                        return
                    }
                    // The presenter reads the amount, card and bus code back through the View
                    // getters.
                    mPresenter?.onlinePay()
                }
            }
            // Queries again each time so the dialog shows the current bound cards.
            R.id.mChoiceCard -> {
                isFirst = false
                mPresenter?.queryOnlineOfficeBankcard()
            }
        }
    }

    // Registers this activity as the click listener, which onMultiClick handles, and watches the
    // amount for coupon hints.
    override fun initListener() {
        super.initListener()
        mChoiceCard.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        mPayPreocessingFees.setOnClickListener(this)
        mAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The hint is cleared when the coupon data or its list is missing, the text is
                // empty, or it starts with "." (for example ".5"). Otherwise RedListUtil gets the
                // amount and profitRate as doubles together with the result list.
                if (queryCpnOfficeListInfo == null || queryCpnOfficeListInfo?.resultList == null || TextUtils.isEmpty(s) || s.toString().startsWith(".")) {
                    mTvRedContent.visibility = View.INVISIBLE
                    mTvRedContent.text = ""
                } else {
                    RedListUtil.getSortList(
                        queryCpnOfficeListInfo?.resultList as MutableList<QueryCpnOfficeListResponse.Result>,
                        s.toString().toDouble(),
                        queryCpnOfficeListInfo?.profitRate?.toDouble()!!,
                        mTvRedContent
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

    }
}
