/*
 * Sends the collection screen's payment, channel and merchant-status requests and hands each reply
 * back to the view. Each request method fills the presenter's params map from View getters, has
 * the view sign it, and passes the service call to doRequest. The reply comes back later through
 * dealResult, which picks the View callback by the reply's class. Only onReceivePayment checks its
 * inputs before sending.
 */
package com.elrazo.hkshanghutong.view.payment.activity.collect

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.college.QueryJumpInfoResponse
import com.elrazo.hkshanghutong.model.data.college.QueryWechatMerchantRealAuth
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PayInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PaySignUpResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResultQuery
import com.elrazo.hkshanghutong.model.data.receivePayment.ReceivePaymentResponse
import com.elrazo.hkshanghutong.utils.StringUtils

class CollectPresenter:BasePresenter<CollectContract.View>(), CollectContract.Presenter{
    /**
     * 查询微信实名认证结果
     */
    override fun queryWechatMerchantRealAuth() {
        // getSignParams is reached through a safe call, so with no attached view the !! throws
        // NullPointerException before any request goes out; the same holds for every request
        // method below.
        doRequest(getService().queryWechatMerchantRealAuth(getView()?.getSignParams(params)!!))
    }
    /**
     * 通用查询跳转信息
     */
    override fun queryJumpInfo() {
        val params = this.params
        // The scene type is a fixed literal, not read from the view.
        params["sceneType"] = "qr_ext"
        doRequest(getService().queryJumpInfo(getView()?.getSignParams(params)!!))
    }
    
    /**
     * A reply whose data is null produces no callback at all, and reply classes not listed here
     * are dropped without a callback. Success needs the code "0000"; any other code goes to the
     * Fail callback with the data's msg.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is PayInfoResponse -> {
                response.data?.let {
                    // Unlike the other branches, this one decides on the outer response code
                    // rather than on the data's own code.
                    if (response.code == "0000") {
                        getView()?.payInfoSuccess(it)
                    } else {
                        getView()?.payInfoFail(it.msg)
                    }
                }
            }
            is ReceivePaymentResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.onReceivePaymentSuccess(it)
                    } else {
                        getView()?.onReceivePaymentFail(it.msg)
                    }
                }
            }
            is ScanCodePayResultQuery -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.onlineQuerySuccess(it)
                    } else {
                        // A null msg becomes an empty string because onlineQueryFail takes a
                        // non-null String.
                        getView()?.onlineQueryFail(it.msg ?: "")
                    }
                }
            }
            is PaySignUpResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.onPaySignUpSuccess(it)
                    } else {
                        getView()?.onPaySignUpFail(it.msg)
                    }
                }
            }
            is MerchantChannelListResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.getMerchantChannelListSuccess(it)
                    } else {
                        getView()?.getMerchantChannelListFail(it.msg)
                    }
                }
            }
            is ChannelExplainResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.getChannelExplainResponseSuccess(it)
                    } else {
                        getView()?.getChannelExplainResponseFail(it.msg)
                    }
                }
            }
            is QueryWechatMerchantRealAuth -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.QueryWechatMerchantRealAuthSuccess(it)
                    } else {
                        getView()?.QueryWechatMerchantRealAuthFail(it.msg)
                    }
                }
            }
            is QueryJumpInfoResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.queryJumpInfoSuccess(it)
                    } else {
                        getView()?.queryJumpInfoFail(it.msg)
                    }
                }
            }
        }
    }
    /**
     * 在线开通银联
     */
    override fun onlineUnion() {
        val params = this.params
        // Maps the view's trade type to a status query type, e.g. ALI_PAY_CODE becomes
        // ALI_MERCHANT_STATUS. Any other value, or a null from a detached view, falls to else and
        // sends an empty string.
        params["tradeType"] = when(getView()?.getTradeType()){
                "WEIXIN_PAY_CODE" -> {
                    "WEXIN_MERCHANT_STATUS"
                }
                "ALI_PAY_CODE" -> {
                    "ALI_MERCHANT_STATUS"
                }
                "UNION_PAY_CODE" -> {
                    "UNION_MERCHANT_STATUS"
                }
                "REPORT_CODE" -> {
                    "UNION_MERCHANT_REPORT"
                }
                else -> {
                    ""
                }
            }
        // The channel code is a fixed literal here, whatever getChannelBusCode returns.
        params["channelBusCode"] = "80060040"
        doRequest(getService().onlineUnion(getView()?.getSignParams(params)!!),true)
    }


    /**
     * 获取支付信息
     */
    override fun payInfo() {
        doRequest(getService().payInfo(getView()?.getSignParams(params)!!))
    }

    /**
     * 收款
     */
    override fun onReceivePayment() {
        // The checks run in order: blank amount, then amount limit, then location. The first
        // failure shows its toast and returns, so no request is sent.
        if (checkParams()) return

        val params = this.params
        // isPassNum gets the raw amount text and the number 5; when it returns false, the
        // over-limit toast is shown.
        if(!StringUtils.isPassNum(getView()?.getCollectAmount(), 5)){
            getView()?.showToast("金额超出限制")
            return
        }
        if (getView()?.getLatitude().isNullOrEmpty()||getView()?.getLongitude().isNullOrEmpty()){
            getView()?.showToast("请给予位置权限")
            return
        }
        // Latitude and longitude are joined with a slash, e.g. 31.23 and 121.47 become
        // 31.23/121.47.
        params.put("device", "${getView()?.getLatitude()}/${getView()?.getLongitude()}")
        params["amount"] = getView()?.getCollectAmount()
        params["tradeType"] = getView()?.getTradeType()
        params["channelBusCode"] = getView()?.getChannelBusCode()
        // Sent with true as doRequest's second argument, whereas onlineQuery passes false.
        doRequest(getService().onQRCodeCollection(getView()?.getSignParams(params)!!),true)
    }
    /**
     * 在线查询
     */
    override fun onlineQuery() {
        val params = this.params
        params["channelBusCode"] = getView()?.getChannelBusCode()
        // getTradeNum may return null, and the key is then still put with a null value.
        params["tradeNum"] = getView()?.getTradeNum()
        params["tradeType"] = "UNION_QUERY"
        doRequest(getService().onlineQuery(getView()?.getSignParams(params)!!),false)
    }
    /**
     * 获取商户渠道信息
     */
    override fun getMerchantChannelList(showLoading:Boolean) {
        val params = this.params
        // The channel list and channel explanation requests send the view's channel bus code under
        // the key channelCode, not channelBusCode.
        params["channelCode"] = getView()?.getChannelBusCode()
        // The caller's showLoading flag goes straight through as doRequest's second argument.
        doRequest(getService().getMerchantChannelList(getView()?.getSignParams(params)!!),showLoading)
    }

    /**
     * 业务规则说明
     */
    override fun getChannelExplain(showLoading:Boolean) {
        val params = this.params
        params["channelCode"] = getView()?.getChannelBusCode()
        doRequest(getService().getChannelExplain(getView()?.getSignParams(params)!!),showLoading)
    }

    /**
     * Returns true when the caller must stop. With no attached view it returns false, so this
     * check alone does not block the request.
     */
    private fun checkParams():Boolean {
        val view = getView()
        if (view != null && view.getCollectAmount().isNullOrBlank()) {
            view.showToast("请输入收款金额！")
            return true
        }
        return false
    }
}
