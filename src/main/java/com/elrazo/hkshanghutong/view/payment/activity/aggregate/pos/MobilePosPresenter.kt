/*
 * Builds signed request parameters for a POS order, the merchant channel list, a channel
 * explanation and an office list, all tied to the channel code "80060050", and sends each through
 * doRequest. dealResult then routes each typed response back to the view. Each request starts from
 * getParams(), adds its own fields, and has the view sign them before the service call. A view
 * must be attached when a request is made, because the signed map is forced non-null with !!.
 */
package com.elrazo.hkshanghutong.view.payment.activity.aggregate.pos

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.OnLinePosResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.QueryCpnOfficeListResponse
import com.elrazo.hkshanghutong.model.remote.ApiResposity
import com.elrazo.hkshanghutong.utils.StringUtils

class MobilePosPresenter : BasePresenter<MobilePosContract.View>(), MobilePosContract.Presenter {
    override fun onlinePos() {
        val params = getParams()
        // The amount is checked by StringUtils.isPassNum with a limit of 6 before any parameter is
        // set. On failure the user only sees a toast and no network call is made.
        if (!StringUtils.isPassNum(getView()?.getAmount(), 6)) {
            getView()?.showToast("金额超出限制")
            return
        }
        params["tradeType"] = "POS_ORDER"
        // The key here is channelBusCode, unlike the channelCode used by the other requests, but
        // it carries the same value.
        params["channelBusCode"] = "80060050"
        params["amount"] = getView()?.getAmount()
        // The !! throws a NullPointerException if the view is detached or getSignParams returns
        // null, so the request is never sent in that case.
        doRequest(getService().onlinePos(getView()?.getSignParams(params)!!))
    }

    override fun getMerchantChannelList(isShow: Boolean) {
        val params = getParams()
        params["channelCode"] = "80060050"
        // isShow is passed through to doRequest unchanged. onlinePos and queryCpnOfficeList use
        // the single-argument form instead.
        doRequest(getService().getMerchantChannelList(getView()?.getSignParams(params)!!),isShow)
    }

    override fun getChannelExplain(isShow: Boolean) {
        val params = getParams()
        params["channelCode"] = "80060050"
        doRequest(getService().getChannelExplain(getView()?.getSignParams(params)!!),isShow)
    }

    override fun queryCpnOfficeList() {
        val params = getParams()
        params["channelCode"] = "80060050"
        params["showClient"] = "0"
        doRequest(getService().queryCpnOfficeList(getView()?.getSignParams(params)!!))
    }


    /**
     * Branches on the runtime type of the response, and only a data code of "0000" counts as
     * success. A null data payload, or a response of any other type, produces no view callback at
     * all.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OnLinePosResponse -> {
                val data = response.data
                data?.let {
                    if (it.code == "0000") {
                        getView()?.onlinePosSuccess(it)
                    } else {
                        getView()?.onlineFail(it.msg)
                    }
                }
            }
            is MerchantChannelListResponse -> {
                val data = response.data
                data?.let {
                    if (it.code == "0000") {
                        getView()?.getMerchantChannelListSuccess(it)
                    } else {
                        getView()?.getMerchantChannelListFail(it.msg)
                    }
                }
            }
            is ChannelExplainResponse -> {
                val data = response.data
                data?.let {
                    if (it.code == "0000") {
                        getView()?.getChannelExplainResponseSuccess(it)
                    } else {
                        getView()?.getChannelExplainResponseFail(it.msg)
                    }
                }
            }

            is QueryCpnOfficeListResponse -> {
                val data = response.data
                data?.let {
                    if (it.code == "0000") {
                        getView()?.queryCpnOfficeListSuccess(it)
                    } else {
                        getView()?.queryCpnOfficeListFail(it.msg)
                    }
                }
            }
        }
    }
}
