/*
 * Runs an Alipay payment screen in which the user enters an amount and the app authorises the user
 * and then opens the payment page. On start, initData asks the presenter for the channel
 * explanation image and the coupon list. Confirm validates the amount and calls aliSignJoin.
 * AliPaySignJoinSuccess runs the SDK authorisation on a worker thread and hands the result to
 * mHandler, which extracts aliUserId and calls onlinePay. onlinePaySuccess then opens the returned
 * trade address in the web view. The presenter reads the amount, bus code, user id and trade
 * number back through the getters.
 */
package com.elrazo.hkshanghutong.view.payment.activity.alipay

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alipay.sdk.app.AuthTask
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.alipay.AliPaySignJoinResponse
import com.elrazo.hkshanghutong.model.data.fast.OnlineFastPayResponse
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.order.alipay.AuthResult
import com.elrazo.hkshanghutong.model.data.payment.aggregate.QueryCpnOfficeListResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResultQuery
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.GlideUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.RedListUtil
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import kotlinx.android.synthetic.main.aggregate_ali_pay_activity.*

/**
 * @desc ：支付宝
 */
class AliPayActivity : BackBaseActivity<AliPayContract.View, AliPayPresenter>(), AliPayContract.View {

    private var isForeground: Boolean = false

    // Passed to AuthResult when the SDK result map is parsed.
    private var removeBrackets: Boolean = false

    // Set in initData and returned to the presenter through getChannelBusCode; also used to pick
    // the matching entry in the merchant channel list.
    private var channelBusCode = ""

    // Empty until mHandler parses a successful authorisation result, so onlinePay always runs
    // after it is filled.
    private var aliUserId = ""//支付宝UserId

    // Tags the Message the worker thread sends, so handleMessage can tell the auth result apart.
    private val SDK_AUTH_FLAG = 1

    // Filled from onlinePaySuccess and served to the presenter by getTradeNum.
    private var tradeNum = ""

    // Read when the "银行限额" action is tapped, not when it is set, so the click always sends the
    // latest URL.
    private var bankImgUrl = ""


    /**活动规则**/
    private var queryCpnOfficeListInfo: QueryCpnOfficeListResponse.QueryCpnOfficeListInfo? = null
    override fun getLayoutID(): Int {
        return R.layout.aggregate_ali_pay_activity
    }

    // Status "0" sends amount, merchant and card details to the result screen; "2" sends only a
    // failure title. Any other status leaves this screen open and unchanged. Both handled cases
    // finish the activity so Back skips it.
    override fun ScanCodePayResultQuerySuccess(it: ScanCodePayResultQuery.ScanCodePayResultQueryInfo) {
        when (it.tranStatus) {
            "0" -> {
                mDeliveryData?.putString("PAY_TITLE", "支付宝")
                mDeliveryData?.putString("PAY_RESULT", "支付成功")
                // For example, an amount of "12.50" is shown as "￥12.50".
                mDeliveryData?.putString("PAY_AMOUNT", "￥" + it.amount)
                mDeliveryData?.putString("PAY_MERCHANT_NAME", it.merchantName)
                mDeliveryData?.putString("PAY_BANK_NAME", it.bankName + "(" + it.cardNo + ")")
                NavigationManager.goToPayResultActivity(this, mDeliveryData)
                finish()
            }

            "2" -> {
                mDeliveryData?.putString("PAY_TITLE", "支付宝")
                mDeliveryData?.putString("PAY_RESULT", "支付失败")
                NavigationManager.goToPayResultActivity(this, mDeliveryData)
                finish()
            }
        }
    }


    override fun ScanCodePayResultQueryFail(msg: String?) {

    }

    /**
     * Opens the in-app web view for any non-blank URL (it needs no other app), and finishes this
     * screen so Back does not return to it.
     */
    private fun nativeWeb(url: String) {
        if (!url.isNullOrBlank()) {
            mDeliveryData?.putString("web_url", url)
            NavigationManager.goToWebViewActivity(this, mDeliveryData)
            finish()
        } else {
            showToast("页面不存在")
        }
    }

    override fun getChannelExplainResponseSuccess(it: ChannelExplainResponse.ChannelExplainResponseInfo) {
        // Each part is optional: a blank imgUrl keeps the current image, and a blank bankImgUrl
        // leaves the right action unset.
        if (!it.imgUrl.isNullOrBlank()) {
            GlideUtils.loadFitCenterImage(this, it.imgUrl.toString(), mPayPreocessingIV)
        }

        if (!it.bankImgUrl.isNullOrBlank()) {
            this.bankImgUrl = it.bankImgUrl.toString()
            setRightTitleTV()
        }

    }

    // Sets up the title bar's right text as a link. It is only called once a bank image URL
    // exists, so the button never opens an empty image.
    private fun setRightTitleTV() {
        mABC.getRightTextView().setText("银行限额")
        mABC.getRightTextView().setTextColor(resources.getColor(R.color.handling_fee_font_color))
        mABC.getRightTextView().setOnClickListener {
            mDeliveryData?.putString("BANK_IMG_URL", bankImgUrl)
            NavigationManager.goToPayExplanationImageActivity(this@AliPayActivity, mDeliveryData)
        }

    }

    override fun getChannelExplainResponseFail(msg: String?) {
        showToast(msg)
    }

    override fun getMerchantChannelListSuccess(it: MerchantChannelListResponse.MerchantChannelListInfo) {
        val merchantName = it.settBankName
        val merchantCardNumber = it.settBankNbr
        // Every channel whose code equals channelBusCode opens the detail screen, so duplicate
        // codes would open it more than once. With no match, nothing happens.
        for (i in 0 until it.channelList.size) {
            if (it.channelList[i].channelCode == channelBusCode) {
                val item = it.channelList[i]
                // For example, a bank name "Bank" and the number "6222001234" give "Bank(1234)". A
                // missing or empty number gives an empty label.
                val settleName = if (merchantCardNumber != null && merchantCardNumber.isNotEmpty()) {
                    merchantName + "(" + merchantCardNumber.takeLast(4) + ")"
                } else {
                    ""

                }
                mDeliveryData?.putSerializable("PAY_MANAGE_MERCHANT_CHANNEL_ITEM_INFO", item)
                mDeliveryData?.putString("PAY_MANAGE_MERCHANT_CHANNEL_SETTLE_CARD", settleName)
                NavigationManager.goToPayManageDetailActivity(this, mDeliveryData)
            }

        }

    }

    override fun getMerchantChannelListFail(msg: String?) {
        showToast(msg)
    }

    override fun onlinePaySuccess(it: OnlineFastPayResponse.OnlinePayInfo) {
        // Stores the string "0" under "isToAliPay" before leaving this screen.
        SPUtils.setValue("isToAliPay", "0")
        tradeNum = it.aliTradeNum
        mReceiverData?.putString("BUSINESS_TYPE_CODE", "ALIPAY")
        mReceiverData?.putString("web_url", it.aliTradeNum)
        // The trade number field is used as the page address. nativeWeb finishes this activity on
        // success, but a blank value only shows a toast.
        nativeWeb(it.aliTradeNum)

    }

    override fun onlinePayFail(msg: String?) {
        showToast(msg)
    }

    override fun AliPaySignJoinSuccess(it: AliPaySignJoinResponse.AliPayInfo) {
        val authInfo = it.urlMessage
        // authV2 blocks until the user finishes authorisation, so it runs on a new thread. The
        // result map is posted back to mHandler and handled on the main thread.
        val runnable = Runnable {
            val authTask = AuthTask(this@AliPayActivity) // 构造AuthTask 对象
            val result = authTask.authV2(authInfo, true) // 调用授权接口，获取授权结果
            val msg = Message()
            msg.what = SDK_AUTH_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(runnable)
        payThread.start()
    }

    override fun AliPaySignJoinFail(msg: String?) {
    }



    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    // Built with the no-argument constructor during field initialisation, so it is bound to the
    // main thread's looper. UI work and onlinePay therefore run there.
    object : Handler() {
        override fun handleMessage(msg: Message) {
            try {
                when (msg.what) {
                    SDK_AUTH_FLAG -> {
                        @Suppress("UNCHECKED_CAST")
                        val authResult = AuthResult(msg.obj as Map<String, String>, removeBrackets)
                        val authStatus = authResult.resultStatus

                        // Result status "6001" is treated as cancelled and does nothing. Every
                        // other status is handled as success and goes on to parse the user id.
                        if (TextUtils.equals(authStatus, "6001")) {//取消

                        } else {//成功
                            val result = authResult.result
                            // Finds the user id between "user_id=" and the next "&". For example,
                            // "a=1&user_id=2088&b=2" gives "2088". When no "&" follows, the id
                            // runs to the end of the result.
                            val mStart = result.indexOf("user_id", 0, true)
                            // If "user_id" is absent, indexOf gives -1 and substring throws. The
                            // catch below swallows this, so onlinePay is not called.
                            val endStr = result.substring(mStart)
                            val mStartParamName = endStr.indexOf("=", 0, false) + 1
                            val mStartAnd = endStr.indexOf("&", 0, false).let { if (it < 0) endStr.length else it }
                            aliUserId = endStr.substring(mStartParamName, mStartAnd)
                            mPresenter?.onlinePay()
                        }

                    }
                }
            } catch (e: Exception) {

            }
        }
    }



    override fun getChannelBusCode(): String {
        return channelBusCode
    }

    override fun getAliUserId(): String {
        return aliUserId
    }

    override fun getTradeNum(): String {
        return tradeNum
    }

    override fun getAmount(): String {
        return mAmount.text.toString()
    }

    override fun getChildPresent(): AliPayPresenter {
        return AliPayPresenter()
    }



    override fun initData() {
        super.initData()
        setActionBarCommonTitle(mReceiverData?.getString("HOME_TITLE"))
        // Without a "BUS_CODE" extra, the channel code falls back to "80060070".
        channelBusCode = mReceiverData?.getString("BUS_CODE") ?: "80060070"
        // The explanation is requested without a dialog, while tapping the fees link asks for the
        // channel list with one.
        mPresenter?.getChannelExplain(false)
        mPresenter?.queryCpnOfficeList()


    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            com.pos.fuyu.R.id.mConfirm -> {
                val dollar = getAmount()
                // Amounts that StringUtils.isPassNum rejects stop here with the "金额超出限制" toast.
                // Accepted input is rewritten through formatAmount, and blank input becomes the
                // formatted "0".
                if (StringUtils.isPassNum(dollar, 5)) {
                    if (dollar.isBlank()) {
                        mAmount.setText(BigDecimalUtils.formatAmount("0"))
                    } else {
                        mAmount.setText(BigDecimalUtils.formatAmount(dollar))
                    }
                } else {
                    showToast("金额超出限制")
                    return
                }

                // Reads the reformatted field, so a blank or zero entry is caught here and never
                // reaches aliSignJoin.
                if (mAmount.text.toString().toDouble() == 0.0) {
                    showToast("请输入正确交易金额")
                    return
                } else {
                    mPresenter?.aliSignJoin()
                }
            }

            R.id.mPayPreocessingFees -> {
                mPresenter?.getMerchantChannelList(true)
            }

        }

    }

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
        mPayPreocessingFees.setOnClickListener(this)
        //输入金额监听
        mAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (queryCpnOfficeListInfo == null
                    || queryCpnOfficeListInfo?.resultList == null
                    || TextUtils.isEmpty(s)
                    || s.toString().startsWith(".")
                ) {
                    mTvRedContent.setVisibility(View.INVISIBLE)
                    mTvRedContent.setText("")
                } else {
                    // A null profitRate is passed as 0.00. RedListUtil writes its result into
                    // mTvRedContent.
                    RedListUtil.getSortList(queryCpnOfficeListInfo?.resultList as MutableList<QueryCpnOfficeListResponse.Result>, s.toString().toDouble(), queryCpnOfficeListInfo?.profitRate?.toDouble() ?: 0.00, mTvRedContent)
                }
            }
        })
    }

    override fun queryCpnOfficeListSuccess(it: QueryCpnOfficeListResponse.QueryCpnOfficeListInfo) {
        // Only cached; the hint uses it from the next amount change onwards.
        queryCpnOfficeListInfo = it
    }

    override fun queryCpnOfficeListFail(msg: String) {
    }
}
