/*
 * Builds signed requests for the ID-card payment screen and hands each typed response back to the
 * view. Each call fills the shared params map from view getters or from the caller's map, signs it
 * with getSignParams and starts it with doRequest. A view must be attached, since the !! throws
 * otherwise. onlinePay is gated twice: checkParams needs a working network and an amount, and then
 * a usable location must be present. dealResult matches the response class and uses the "0000"
 * code to choose the success or failure callback.
 */
package com.elrazo.hkshanghutong.view.payment.activity.idPay

import android.text.TextUtils
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.idpay.OnlineIdPayResponse
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateFaceAuthResponse
import com.elrazo.hkshanghutong.utils.NetworkUtils

class IdPayPresenter : BasePresenter<IdPayContract.View>(), IdPayContract.Presenter {

    override fun checkFaceAuth(hashMap: HashMap<String, String>) {
        val params = params
        // Caller entries are copied in as given, so a key already present in params is overwritten
        // by the caller's value.
        params.putAll(hashMap)
        service.checkFaceAuth(view?.getSignParams(params)!!).doRequest()
    }

    override fun queryOnlineOfficeBankcard() {
        val params = params
        params["channelCode"] = view?.getChannelBusCode()
        service.queryOnlineOfficeBankcard(view?.getSignParams(params)!!).doRequest()
    }

    override fun onlinePay() {
        if (checkParams()) return

        // Location gate: both coordinates must be non-empty and longitude must not be the text
        // "null"; for example, latitude "31.2" with longitude "null" shows the toast and sends
        // nothing.
        if (!TextUtils.isEmpty(view?.getLatitude()) && !TextUtils.isEmpty(view?.getLongitude()) && "null" != view?.getLongitude()) {
            val params = params
            params["longitude"] = view?.getLongitude()
            params["latitude"] = view?.getLatitude()
            params["bindUid"] = view?.getBankCode()
            params["amount"] = view?.getAmount()
            params["channelBusCode"] = view?.getChannelBusCode()
            // tradeType and verCode are fixed for every ID-card payment, unlike the
            // channel-dependent tradeType in FastPayPresenter.
            params["tradeType"] = "IDCARD_PAY"
            params["verCode"] = "1001"
            service.onlineIdPay(view?.getSignParams(params)!!).doRequest()
        } else {
            view?.showToast("安全环境定位失败，请给予定位权限或重试！")
        }
    }

    override fun getMerchantChannelList(showLoading: Boolean) {
        val params = params
        params["channelCode"] = view?.getChannelBusCode()
        service.getMerchantChannelList(view?.getSignParams(params)!!).doRequest(showLoading)
    }

    override fun getChannelExplain(showLoading: Boolean) {
        val params = params
        params["channelCode"] = view?.getChannelBusCode()
        service.getChannelExplain(view?.getSignParams(params)!!).doRequest(showLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OnlineIdPayResponse -> {
                // If data is null, no view method is called, and response types not matched in
                // this when fall through unhandled.
                response.data?.let {
                    if (it.code == "0000") view?.onlinePaySuccess(it)
                    else view?.onlinePayFail(it.msg)
                }
            }
            is QueryOnlineOfficeBankcardResponse -> {
                response.data?.let {
                    if (it.code == "0000") view?.queryOnlineOfficeBankcardSuccess(it)
                    else view?.queryOnlineOfficeBankcardFail(it.msg)
                }
            }
            is MerchantChannelListResponse -> {
                response.data?.let {
                    if (it.code == "0000") view?.getMerchantChannelListSuccess(it)
                    else view?.getMerchantChannelListFail(it.msg)
                }
            }
            is ChannelExplainResponse -> {
                response.data?.let {
                    if (it.code == "0000") view?.getChannelExplainResponseSuccess(it)
                    else view?.getChannelExplainResponseFail(it.msg)
                }
            }
            is UpdateFaceAuthResponse -> {
                response.data?.let {
                    if (it.code == "0000") view?.checkFaceAuthResultSuccess(it)
                    else view?.checkFaceAuthResultFail(it.msg)
                }
            }
        }
    }

    private fun checkParams(): Boolean {
        return view?.run {
            // The network check runs first, so with no network the user sees only that toast, even
            // when the amount is also blank.
            if (!NetworkUtils.isNetworkAvailable(MyApp.mContext)) {
                showToast("网络不可用，请检查网络")
                // This non-local return from the inline run makes checkParams return true, so
                // onlinePay stops; with a detached view the function returns false instead.
                return true
            }
            if (getAmount().isNullOrBlank()) {
                showToast("请输入付款金额！")
                return true
            }
            false
        } ?: false
    }
}
