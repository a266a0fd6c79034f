/*
 * Runs a face-payment screen: the user picks a bound bank card, enters an amount and confirms,
 * then the presenter places an order. Depending on the order response, either a web page for face
 * binding opens or the face SDK starts and its face token is sent with a confirm call. The
 * presenter reads the amount, card id, account number, trade type and channel code back through
 * this activity's getters. The tradeType field switches from the order value to the confirm value
 * once a token arrives. The isFirst flag decides whether a card-list reply silently preselects a
 * card or opens the card chooser.
 */
package com.elrazo.hkshanghutong.view.payment.activity.face

import android.Manifest
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.eidlink.face.FaceSdkManager
import com.eidlink.face.inter.OnGetResultListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.FacePayDialog
import com.elrazo.hkshanghutong.dialog.FastChoiceCardListDialog
import com.elrazo.hkshanghutong.model.data.fast.OnlineFastPayResponse
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.QueryCpnOfficeListResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardInfoMultiItemEntity
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.GlideUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.RedListUtil
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer


import kotlinx.android.synthetic.main.fast_activity_pay.*

class FacePayActivity : BackBaseActivity<FacePayContract.View, FacePayPresenter>(), FacePayContract.View, FastChoiceCardListDialog.FastChoiceCardListener {

    // True after initView, so the startup card reply only preselects a card; tapping the card
    // field sets it false, so that reply opens the chooser.
    private var isFirst = false
    // Stays null until queryCpnOfficeList succeeds, and while null the amount watcher keeps the
    // red content text hidden.
    private var queryCpnOfficeListInfo: QueryCpnOfficeListResponse.QueryCpnOfficeListInfo? = null

    // Loads the processing image and, when a bank image URL is present, stores it and turns the
    // action bar's right text into a link to the bank limit image page.
    override fun getChannelExplainResponseSuccess(it: ChannelExplainResponse.ChannelExplainResponseInfo) {
        if (!it.imgUrl.isNullOrBlank()) {
            GlideUtils.loadFitCenterImage(this, it.imgUrl.toString(), mPayPreocessingIV)
        }

        if (!it.bankImgUrl.isNullOrBlank()) {
            // The blank check above guarantees a non-null value here.
            bankImgUrl = it.bankImgUrl!!
            setRightTitleTV()
        }
    }

    private fun setRightTitleTV() {
        mABC.rightTextView.text = "银行限额"
        mABC.rightTextView.setTextColor(resources.getColor(R.color.handling_fee_font_color))
        mABC.rightTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The URL is read at click time, so the latest stored bankImgUrl is passed;
                // navigation happens even when mDeliveryData is null.
                mDeliveryData?.putString("BANK_IMG_URL",bankImgUrl )
                NavigationManager.goToPayExplanationImageActivity(this@FacePayActivity, mDeliveryData)
            }
        })
    }

    override fun getChannelExplainResponseFail(msg: String?) {
        showToast(msg)
    }

    override fun queryCpnOfficeListSuccess(it: QueryCpnOfficeListResponse.QueryCpnOfficeListInfo) {
        queryCpnOfficeListInfo = it
    }

    override fun queryCpnOfficeListFail(msg: String) {
    }

    // Scans the channel list for entries whose channelCode equals this screen's channel and opens
    // the merchant channel detail page with that item and a settlement card label.
    override fun getMerchantChannelListSuccess(it: MerchantChannelListResponse.MerchantChannelListInfo) {
        val settBankName = it.settBankName
        val settBankNbr = it.settBankNbr

        //渠道列表中含有该条渠道
        for (i in 0 until it.channelList.size) {
            if (it.channelList[i].channelCode.equals(channelCode)) {
                //取出渠道信息，传到商户管理页面
                val channelItemInfo = it.channelList[i]
                //取出结算卡信息，传到商户管理页面
                val bankName = if (!settBankNbr.isNullOrEmpty()) {
                    // For example, settBankName "Bank" and settBankNbr "6222001234" give
                    // "Bank(1234)"; an empty number gives an empty label.
                    settBankName + "(" + settBankNbr.takeLast(4) + ")"
                } else ""
                mDeliveryData?.putString("PAY_MANAGE_MERCHANT_CHANNEL_SETTLE_CARD", bankName)
                mDeliveryData?.putSerializable("PAY_MANAGE_MERCHANT_CHANNEL_ITEM_INFO", channelItemInfo)
                NavigationManager.goToPayManageDetailActivity(this, mDeliveryData)
            }
        }
    }

    override fun getMerchantChannelListFail(msg: String?) {
        showToast(msg)
    }

    // Called back from the chooser dialog; the stored number and id feed getAccountNo and
    // getBankCode for the next onlinePay.
    override fun choiceCard(item: OnlineBindCardInfoMultiItemEntity) {
        accountNo = item.accountNo
        bankID = item.id
        // Keeps the last four digits for display, so "6222001234" shows as "(1234)".
        val last4 = accountNo?.substring(accountNo!!.length - 4, accountNo!!.length)
        mChoiceCard.text = item.bankName + " (" + last4 + ")"
    }

    override fun addCard() {
        NavigationManager.goToAddCardBagActivity(this, mDeliveryData)
    }

    override fun queryOnlineOfficeBankcardSuccess(it: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        // The list is rebuilt on every reply so repeated taps do not pile up old entries.
        dataList.clear()
        // On the startup query the first card with cardType "1" is selected and the loop stops; if
        // none matches, bankID stays "" and confirm asks the user to choose a card.
        if (isFirst) {
            for (i in 0 until it.resultList.size) {
                if (it.resultList[i].cardType == "1") {
                    accountNo = it.resultList[i].cardNumber
                    bankID = it.resultList[i].id
                    val last4 = accountNo?.substring(accountNo!!.length - 4, accountNo!!.length)
                    mChoiceCard.text = it.resultList[i].bankName + " (" + last4 + ")"
                    break
                }
            }
        } else {
            // Each returned card becomes an entry of itemTpe 1 with its fee and amount fields left
            // blank.
            for (i in 0 until it.resultList.size) {
                val item = OnlineBindCardInfoMultiItemEntity()
                item.accountNo = it.resultList[i].cardNumber
                item.amount = ""
                item.bankName = it.resultList[i].bankName
                item.bankBackImg = it.resultList[i].logoImageUrl
                item.id = it.resultList[i].id
                item.smallDrawFee = ""
                item.smallSingleLowest = ""
                item.bigDrawFee = ""
                item.bigSingleLowest = ""
                item.type = it.resultList[i].cardType
                item.itemTpe = 1
                dataList.add(item)
            }

            // 末尾追加“添加银行卡”条目
            val item = OnlineBindCardInfoMultiItemEntity()
            item.accountNo = ""
            item.amount = ""
            item.bankName = ""
            item.bankBackImg = ""
            item.id = ""
            item.smallDrawFee = ""
            item.smallSingleLowest = ""
            item.bigDrawFee = ""
            item.bigSingleLowest = ""
            // This trailing entry carries no card data; type "2" and itemTpe 2 set it apart from
            // the real cards.
            item.type = "2"
            item.itemTpe = 2
            dataList.add(item)

            // The dialog gets this activity as its listener, so a pick comes back through
            // choiceCard or addCard.
            FastChoiceCardListDialog.show(this, accountNo, "1", dataList, this)
        }
    }

    override fun queryOnlineOfficeBankcardFail(msg: String) {
        showToast(msg)
    }

    // Passes tranStatus to the result page and finishes, so going back does not return to this
    // form.
    override fun onLinePayConfirmSuccess(it: OnlineFastPayResponse.OnlinePayInfo) {
        mDeliveryData?.putString("PAYMENT_TRADE_RESULT", it.tranStatus)
        NavigationManager.goToPaymentResultActivity(this, mDeliveryData)
        finish()
    }

    // Set only in the web-page branch of onlinePaySuccess; receiveEvent later starts face capture
    // with it.
    private var orderCode = ""

    override fun onlinePaySuccess(it: OnlineFastPayResponse.OnlinePayInfo) {
        // faceAuthAble "0" opens the web view with the returned url; any other value asks the user
        // and then starts face capture directly with tradeNum.
        if (it.faceAuthAble == "0") {
            // A null tradeNum prints as "null" through toString, so that case is stored as "".
            orderCode = if (it.tradeNum.toString() == "null") {
                ""
            } else {
                it.tradeNum.toString()
            }
            mReceiverData?.putString("web_title", "")
            mReceiverData?.putString("web_url", it.url)
            NavigationManager.goToFaceBindCardWebViewActivity(this, mReceiverData)
        } else {
            CommonDialogFragment.CommonDialogBuilder().setMessage("您即将开启刷脸流程,点击开启继续！").setTitle("温馨提示").setCancelBtn().setConfirmBtn {
                startFace(it.tradeNum)
            }.isAutoDismiss(true).build().show(supportFragmentManager, "test")
        }
    }

    override fun onlinePayFail(msg: String?) {
        showToast(msg)
    }

    /**
     * 获取金额
     */
    override fun getAmount(): String {
        // Returned as typed; onMultiClick reformats the field before the presenter reads it.
        return mAmount.text.toString()
    }

    private var bankID: String? = ""
    override fun getBankCode(): String? {
        return bankID
    }

    private var accountNo: String? = ""
    override fun getAccountNo(): String? {
        return accountNo
    }

    // startFace switches this to "FACE_PAY_CONFIRM", and each confirm tap resets it, so a new
    // attempt is sent as a fresh order.
    private var tradeType = "FACE_PAY_ORDER" //交易类型^FACE_PAY_ORDER
    override fun getTradeType(): String {
        return tradeType
    }

    override fun getChannelCode(): String {
        return channelCode
    }

    override fun getLayoutID(): Int {
        return R.layout.fast_activity_pay
    }

    private var channelCode: String = ""
    private var bankImgUrl: String = ""

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        // Falls back to the default title when the caller passed no HOME_TITLE.
        val mTitle = mReceiverData?.getString("HOME_TITLE")
                ?: "刷脸付"
        setActionBarCommonTitle(mTitle)

        // The coupon list is fetched once; the amount watcher depends on it.
        mPresenter?.queryCpnOfficeList()
    }

    private var dataList: ArrayList<OnlineBindCardInfoMultiItemEntity> = ArrayList()
    override fun initView() {
        super.initView()
        // A fixed default channel code is used when BUS_CODE is absent.
        channelCode = mReceiverData?.getString("BUS_CODE") ?: "80060030"
        // Set before the query so its reply only preselects a card.
        isFirst = true
        mPresenter?.queryOnlineOfficeBankcard()
        mPresenter?.getChannelExplain(false)
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mChoiceCard -> {
                // 点击选择
                isFirst = false
                mPresenter?.queryOnlineOfficeBankcard()
            }
            R.id.mConfirm -> {
                val amount = getAmount()
                // The limit check runs on the raw text, before it is reformatted.
                if (!StringUtils.isPassNum(amount, 5)) {
                    showToast("金额超出限制")
                    return
                }
                // A blank amount is formatted as "0", which then fails the zero check below with a
                // toast.
                if (amount.isNullOrBlank()) {
                    mAmount.setText(BigDecimalUtils.formatAmount("0"))
                } else {
                    mAmount.setText(BigDecimalUtils.formatAmount(amount))
                }

                // Checks run in order: zero amount, then missing card, then permissions; the
                // formatted text is parsed, so "0.00" counts as zero.
                if (mAmount.text.toString().toDouble() == 0.0) {
                    showToast("请输入正确交易金额")
                } else if (TextUtils.isEmpty(bankID)) {
                    showToast("请选择交易卡片")
                } else {
                    tradeType = "FACE_PAY_ORDER"
                    // RxPermissions emits true only when all three permissions are granted, and
                    // only then is the order placed.
                    RxPermissions(this).request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                    ).subscribe(object : Consumer<Boolean> {
                        override fun accept(t: Boolean?) {
                            if (t!!) {
                                mPresenter?.onlinePay()
                            } else {
                                showToast("请给予相机与音频权限")
                            }
                        }
                    })
                }
            }
            R.id.mPayPreocessingFees -> {
                // The reply is handled in getMerchantChannelListSuccess, which opens the channel
                // detail page.
                mPresenter?.getMerchantChannelList(true)
            }
        }
    }

    override fun getChildPresent(): FacePayPresenter {
        return FacePayPresenter()
    }

    override fun initListener() {
        super.initListener()

        // The three views pass this activity as their listener; the branches in onMultiClick
        // handle their ids.
        mChoiceCard.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        mPayPreocessingFees.setOnClickListener(this)
        mAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The text is hidden when coupon data is missing, the field is empty or it starts
                // with ".", so ".5" hides it while "12.5" is parsed as 12.5 and passed with the
                // profit rate to RedListUtil.
                if (queryCpnOfficeListInfo == null
                        || queryCpnOfficeListInfo?.resultList == null
                        || TextUtils.isEmpty(s)
                        || s.toString().startsWith(".")) {
                    mTvRedContent.visibility = View.INVISIBLE
                    mTvRedContent.setText("")
                    return
                }
                RedListUtil.getSortList(queryCpnOfficeListInfo?.resultList as MutableList<QueryCpnOfficeListResponse.Result>,
                        s.toString().toDouble(),
                        queryCpnOfficeListInfo?.profitRate?.toDouble()!!,
                        mTvRedContent)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun startFace(orderCode: String?) {
        FaceSdkManager.setModel(true, true, true, true, 1)
        FaceSdkManager.start(this, object : OnGetResultListener {
            // tradeType is switched before onlinePayConfirm so the presenter reads the confirm
            // type together with this order code and token.
            override fun onSuccess(mResultFaceToken: String?) {
                //获取faceToken成功
                tradeType = "FACE_PAY_CONFIRM"
                mPresenter?.onlinePayConfirm(orderCode, mResultFaceToken)
            }

            override fun onFailed(code: String?, msg: String?) {
                //获取faceToken失败
                if ("0600002" == code) {
                    showToast("活体检测失败")
                } else if ("0600003" == code) {
                    showToast("网络异常")
                } else if ("0600001" == code) {
                    showToast("动态权限请求失败,请给予相应权限")
                } else {
                    showToast("刷脸失败$code")
                }
            }
        })
    }

    override fun receiveEvent(event: BaseEvent) {
        // Event code 1002010 shows the policy dialog; continuing starts face capture with the
        // orderCode saved in onlinePaySuccess, and refusing does nothing.
        if (event.getCode() == 1002010) {
            //去开启刷脸流程
            FacePayDialog.show(this, object : FacePayDialog.PolicyListener {
                override fun onContinue() {
                    startFace(orderCode)
                }

                override fun onRefuse() {

                }
            }
            )
        }
    }

}
