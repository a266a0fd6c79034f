/*
 * Builds the card-list and pay requests from values pulled from the view, signs them through the
 * view, and sends them with doRequest. dealResult then routes each reply by its response type to
 * the matching success or fail callback. A reply counts as a success only when its data code is
 * "0000".
 */
package com.elrazo.hkshanghutong.view.payment.activity.scanpay.chooseBank

import android.text.TextUtils
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlinePayResponse

class ChooseBankPresenter : BasePresenter<ChooseBankContract.View>(), ChooseBankContract.Presenter {

    /**
     * 请求银行卡列表
     */
    override fun queryOnlineOfficeBankcard() {
        //请求银行卡列表参数
        params.put("channelCode", getView()?.getChannelBusCode())
        // The business code is sent as channelCode; the !! throws when the view is detached.
        doRequest(getService().queryOnlineOfficeBankcard(getView()?.getSignParams(params)!!))
    }

    override fun onlineScanPay() {
        // Both coordinates must be non-empty and must not be the text "null"; otherwise the same
        // toast as for a denied permission is shown and no request is made.
        if (TextUtils.isEmpty(getView()?.getLongitude()) || TextUtils.isEmpty(getView()?.getLatitude()) || getView()?.getLongitude().toString() == "null" || getView()?.getLatitude().toString() == "null") {
            getView()?.showToast("安全环境定位失败，请给予定位权限或重试！")
        } else {
            //支付
            params.put("channelBusCode", getView()?.getChannelBusCode())
            params.put("tradeType", "SCAN_QRCODE_PAY")
            params.put("serialCode", getView()?.getSerialCode())
            params.put("bindUid", getView()?.getBindUid())
            params.put("amount", getView()?.getAmount())
            params.put("longitude", getView()?.getLongitude())
            params.put("latitude", getView()?.getLatitude())
            // Every field is read from the view at call time, so it holds whatever card and
            // location the activity stored last.
            doRequest(getService().onlineScanPay(getView()?.getSignParams(params)!!))
        }
    }

    /**
     * Dispatches on the concrete response class; a reply without data calls neither callback, so
     * the view gets no feedback.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is QueryOnlineOfficeBankcardResponse -> {
                response?.data?.let {
                    if (it.code == "0000") {
                        getView()?.queryOnlineOfficeBankcardSuccess(it)
                    } else {
                        getView()?.queryOnlineOfficeBankcardFail(it.msg)
                    }
                }
            }
            is OnlinePayResponse -> {
                // The pay success passes the whole info object so that the view can read its URL.
                response?.data?.let {
                    if (it.code == "0000") {
                        getView()?.onlineScanPaySuccess(it)
                    } else {
                        getView()?.onlineScanPayFail(it.msg)
                    }
                }
            }
        }
    }
}
