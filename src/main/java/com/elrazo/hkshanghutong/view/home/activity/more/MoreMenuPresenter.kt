/*
 * Builds signed parameter maps for the more-menu requests and sends them through doRequest. In
 * dealResult, it turns each typed reply into a View callback. Each request starts from getParams,
 * adds its own fixed or caller-supplied keys, and passes the map through the view's getSignParams,
 * so a view must be attached whenever a request is made. Replies are matched by class, and a code
 * of "0000" selects the success callback.
 */
package com.elrazo.hkshanghutong.view.home.activity.more

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.CreditCardAgentUrlResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.home.FaceAuthUrlResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.OnLinePosResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse

/**
 * 更多页面的Presenter
 */
class MoreMenuPresenter : BasePresenter<MoreMenuContract.View>(), MoreMenuContract.Presenter {


    /**
     * 首页菜单栏列表
     */
    override fun getHomePageMenuList() {
        // busFlag is fixed at "2" for the menu list; the remaining entries come from getParams.
        val params = getParams().apply {
            put("busFlag", "2")
        }
        // If view is null, the !! throws a NullPointerException before any request is built. No
        // loading indicator is shown for this call.
        doRequest(
            service.getHomePageMenuList(view?.getSignParams(params)!!),
            showLoading = false
        )

    }

    /**
     * 查询信用卡代理跳转地址
     */
    override fun queryCreditCardAgentJumpUrl() {
        // Sends only the signed base parameters from getParams, with no extra keys and no loading
        // indicator.
        doRequest(
            service.queryCreditCardAgentJumpUrl(
                view?.getSignParams(getParams())!!
            ),
            showLoading = false
        )
    }

    override fun onlinePos(groupCode: String) {
        // tradeType is fixed, while channelBusCode carries the caller's groupCode; for example,
        // onlinePos("A1") sends channelBusCode=A1.
        val params = getParams().apply {
            put("tradeType", "POS_MERCHANT_STATUS")
            put("channelBusCode", groupCode)
        }
        // This call omits showLoading, so doRequest's default applies, unlike the other requests
        // here, which set it explicitly.
        doRequest(
            service.onlinePos(view?.getSignParams(params)!!)
        )
    }

    /**
     * milliSeconds does no timing; it is passed straight through as showLoading.
     */
    override fun getMerchantStatus(milliSeconds: Boolean) {
        doRequest(
            service.getMerchantStatus(
                view?.getSignParams(getParams())!!
            ),
            showLoading = milliSeconds
        )
    }

    /**
     * milliSecond only sets showLoading, as milliSeconds does above, and callBackUrl is sent
     * exactly as given.
     */
    override fun getFaceAuthUrl(milliSecond: Boolean, callBackUrl: String) {
        // clientType, platform and serviceType are fixed strings, so only callBackUrl varies
        // between calls.
        val params = getParams().apply {
            put("callBackUrl", callBackUrl)
            put("clientType", "app")
            put("platform", "SHT")
            put("serviceType", "SHT")
        }
        doRequest(
            service.getFaceAuthUrl(
                view?.getSignParams(params)!!
            ),
            showLoading = milliSecond
        )


    }

    override fun getMerchantInfo() {
        // The base parameters are sent without extra keys, and no loading indicator is shown.
        val params = getParams()
        doRequest(
            service.getMerchantInfo(
                view?.getSignParams(params)!!
            ),
            showLoading = false
        )

    }

    /**
     * 统一处理请求回调结果
     */
    override fun dealResult(response: BaseResponse<*>) {
        // The when has no else branch, so a response of any other class is dropped without calling
        // the View.
        when (response) {
            is HomePageAppMenuInfoResponse -> {
                // If data is null, neither the success nor the fail callback runs, so the View
                // hears nothing. The same holds in every branch below.
                response.data?.let {
                    // Only the exact string "0000" counts as success. Any other code, including
                    // null, goes to the fail callback with the reply's msg.
                    if (it.code == "0000") {
                        // view?. skips the callback without error if no view is attached when the
                        // reply is handled.
                        view?.getHomePageMenuListSuccess(it)
                    } else {
                        view?.getHomePageMenuListFail(it.msg)
                    }
                }
            }

            is CreditCardAgentUrlResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.queryCreditCardAgentJumpUrlSuccess(it)
                    } else {
                        view?.queryCreditCardAgentJumpUrlFail(it.msg)
                    }
                }
            }

            is OnLinePosResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.onlineSuccess(it)
                    } else {
                        view?.onLineFail(it.msg)
                    }
                }
            }
            is CompanyAccountRealNameResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.onCompanyAccountRealNameSuccess(it)
                    } else {
                        view?.onCompanyAccountRealNameFail(it.msg)
                    }
                }
            }


            // 商户状态
            is MerchantStatusResponse -> {
                // A merchant status reply follows the same rule: a "0000" code hands the status
                // info to the View, and any other code passes msg to getMerchantStatusFail.
                response.data?.let {
                    if (it.code == "0000") {
                        view?.getMerchantStatusSuccess(it)
                    } else {
                        view?.getMerchantStatusFail(it.msg)
                    }
                }
            }


            // 实名认证页面 Url
           is FaceAuthUrlResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.getFaceAuthUrlSuccess(it)
                    } else {
                        view?.getFaceAuthUrlFail(it.msg)
                    }
                }
            }

        }
    }
}
