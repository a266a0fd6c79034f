/*
 * Turns payment screen actions into signed service requests and routes each typed reply back to
 * the view. Each request method starts from getParams(), adds fields read from the view, signs
 * them through getSignParams and hands the call to doRequest. Replies return through dealResult,
 * which picks the callback pair by response type and a "0000" code. Every signing call uses !!, so
 * a view must be attached whenever a request method runs.
 */
package com.elrazo.hkshanghutong.view.payment.activity.payment

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.PayPasswordStateResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PayInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResultQuery

class PaymentPresenter : BasePresenter<PaymentContract.View>(), PaymentContract.Presenter {

    /**
     * Sends the order code together with the pay password, after passing the password through
     * decrypt.
     */
    override fun checkPayPasswd() {
        val p = getParams()
        p["orderCode"] = getView()?.getTradeNum()
        p["payPasswd"] = decrypt(getView()?.getPayPasswd())
        doRequest(getService().checkPayPasswd(getView()?.getSignParams(p)!!))
    }

    /**
     * Adds only the view's bank code to the base parameters, and a null code goes into the map as
     * null.
     */
    override fun saveLastUseCard() {
        val p = getParams()
        //银行卡id
        p["cardId"] = getView()?.getBankCode()
        doRequest(getService().saveLastUseCard(getView()?.getSignParams(p)!!))
    }

    /**
     * Builds no request. StringBuilder appends a null bind HTML as the text "null", so showHtml
     * always receives a non-null string.
     */
    override fun loadHtml() {
        val sb = StringBuilder().append(getView()?.getBindHtml())
        getView()?.showHtml(sb.toString())
    }

    override fun payInfo() {
        doRequest(getService().payInfo(getView()?.getSignParams(getParams())!!))
    }

    override fun queryOnlineOfficeBankcard() {
        val p = getParams()
        // Uses a fixed channel code, and queryUnion sends the same value as channelBusCode.
        p["channelCode"] = "80060020"
        doRequest(getService().queryOnlineOfficeBankcard(getView()?.getSignParams(p)!!))
    }

    override fun onlineQuery() {
        val p = getParams()
        p["channelUid"] = getView()?.getChannelUid()
        p["tradeNum"] = getView()?.getTradeNum()
        p["tradeType"] = "PAYMENT_QUERY"
        p["channelBusCode"] = getView()?.getChannelBusCode()
        // This call and the two code-pay calls pass false as doRequest's second argument, while
        // the other requests omit it.
        doRequest(getService().onlineQuery(getView()?.getSignParams(p)!!), false)
    }

    override fun onCodePay() {
        val p = getParams()
        // Validation runs after getParams but before any field is added. A blank or null bank code
        // therefore shows a toast and returns without sending a request.
        if (checkParams()) return
        p["bindUid"] = getView()?.getBankCode()
        p["tradeType"] = "PAYMENT_CODE"
        p["channelUid"] = getView()?.getChannelUid()
        p["channelBusCode"] = getView()?.getChannelBusCode()
        doRequest(getService().onCodePay(getView()?.getSignParams(p)!!), false)
    }

    override fun queryUnion() {
        val p = getParams()
        p["channelBusCode"] = "80060020"
        p["qrCodeUrl"] = getView()?.getQrCodeUrl()
        p["tradeType"] = "PAYMENT_QR_CODE"
        doRequest(getService().queryUnion(getView()?.getSignParams(p)!!), false)
    }

    /**
     * Each branch acts only when response.data is non-null, so a reply with null data reaches no
     * callback. The first three branches test the unqualified code inside the apply scope, and the
     * last four test response.code. Response types not listed here fall through silently.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is ScanCodePayResponse -> {
                response.data?.apply {
                    if (code == "0000") {
                        getView()?.onCodePaySuccess(this)
                    } else {
                        getView()?.onCodePayFail(msg)
                    }
                }
            }
            is QueryUnionResponse -> {
                response.data?.apply {
                    if (code == "0000") {
                        getView()?.onQueryUnionSuccess(this)
                    } else {
                        getView()?.onQueryUnionFail(msg)
                    }
                }
            }
            is QueryOnlineOfficeBankcardResponse -> {
                response.data?.apply {
                    if (code == "0000") {
                        getView()?.queryOnlineOfficeBankcardSuccess(this)
                    } else {
                        getView()?.queryOnlineOfficeBankcardFail(msg)
                    }
                }
            }
            is PayInfoResponse -> {
                response.data?.apply {
                    // For example, a PayInfoResponse with code "0000" calls payInfoSuccess with
                    // its data, and any other code calls payInfoFail(msg).
                    if (response.code == "0000") {
                        getView()?.payInfoSuccess(this)
                    } else {
                        getView()?.payInfoFail(msg)
                    }
                }
            }
            is ScanCodePayResultQuery -> {
                response.data?.apply {
                    if (response.code == "0000") {
                        getView()?.onlineQuerySuccess(this)
                    } else {
                        getView()?.onlineQueryFail(msg)
                    }
                }
            }
            is AddOnlineOfficeBankcardResponse -> response.data?.apply {
                if (response.code == "0000") {
                    getView()?.onSaveLastUseCardSuccess(this)
                } else {
                    getView()?.onSaveLastUseCardFail(msg)
                }
            }
            is PayPasswordStateResponse -> response.data?.apply {
                if (response.code == "0000") {
                    getView()?.onPayPasswordStateResponseSuccess(this)
                } else {
                    getView()?.onPayPasswordStateResponseFail(msg)
                }
            }
        }
    }

    /**
     * Returns true after a toast when the view's bank code is null or blank, such as "  ". Returns
     * false when the code is set or no view is attached.
     */
    private fun checkParams(): Boolean {
        getView()?.run {
            if (getBankCode().isNullOrBlank()) {
                showToast("请选择支付卡！")
                return true
            }
        }
        return false
    }
}
