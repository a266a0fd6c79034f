/*
 * Builds a signed parameter map for each home-screen request, sends it through the service from
 * getService via doRequest, and routes each typed reply back to the attached view. Every request
 * method starts from getParams, adds its own fields, and signs the map with the view's
 * getSignParams before the service call. dealResult picks a branch by response type and treats a
 * code of "0000" as success, calling the matching success or failure method on the view. Request
 * methods need a view to be attached, while dealResult copes with a missing view through safe
 * calls.
 */
package com.elrazo.hkshanghutong.view.home.fragment.home

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResponse

class HomePresenter : BasePresenter<HomeContract.View>(), HomeContract.Presenter {
    /**
     * 分页页码
     */
    private var mPage: Int = 1

    /**
     * 分页数
     */
    private var mPageSize: Int = 10
    //商铺列表
    override fun pageBusShopList(loading: Boolean, footBusinessUid: String?) {
        val map = getParams()
        // parentUid may be null when the caller passes none; the map takes nullable values, as the
        // scan-pay fields also show.
        map["parentUid"] = footBusinessUid
        // With the field defaults, pageIndex is sent as "1" and pageSize as "10", both as strings.
        map["pageIndex"] = mPage.toString()
        map["pageSize"] = mPageSize.toString()
        map["isMainMenu"] = "1"

        // The !! throws a NullPointerException if no view is attached or getSignParams returns
        // null, so this request can only be sent while a view is present.
        doRequest(getService().pageBusShopList(getView()?.getSignParams(map)!!), loading)

    }

    override fun getMerchantStatus(loading: Boolean) {
        // Sends only the base parameters from getParams, signed by the view; officeAccount and
        // bannerMould follow the same pattern.
        doRequest(getService().getMerchantStatus(getView()?.getSignParams(getParams())!!), loading)
    }

    override fun officeAccount(loading: Boolean) {
        doRequest(getService().officeAccount(getView()?.getSignParams(getParams())!!), loading)

    }


    override fun queryCltNoticeMagList(loading: Boolean) {
        val map = getParams()
        doRequest(getService().queryCltNoticeMagList(getView()?.getSignParams(map)!!), loading)

    }

    override fun bannerMould(loading: Boolean) {
        doRequest(getService().bannerMould(getView()?.getSignParams(getParams())!!), loading)

    }

    /**
     * 获取菜单
     */
    override fun getHomePageMenuList(loading: Boolean) {
        val map = getParams()
        map["busFlag"] = "2"
        doRequest(getService().getHomePageMenuList(getView()?.getSignParams(map)!!), loading)
    }

    //查询银行卡
    override fun queryOnlineOfficeBankcard() {
        // Uses the doRequest overload without a loading argument, so loading behaves however that
        // overload defaults.
        doRequest(getService().queryOnlineOfficeBankcard(getView()?.getSignParams(getParams())!!))
    }

    //扫码支付
    override fun onScanCodePay() {
        val map = getParams()
        map["channelBusCode"] = "80060020"
        // bindUid and qrCodeUrl come from the view and may be null; they are added before
        // getSignParams runs, so the signed map includes them.
        map["bindUid"] = getView()?.getBindUid()
        map["qrCodeUrl"] = getView()?.getQrCodeUrl()
        map["tradeType"] = "PAYMENT_SCAN"
        // Sent with loading fixed to false, while the other flagged requests take the flag from
        // their caller.
        doRequest(getService().onScanCodePay(getView()?.getSignParams(map)!!), false)
    }

    /**
     * If a reply's data is null its branch does nothing, and a response of any type not listed
     * here is ignored.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is HomePageAppMenuInfoResponse -> {
                response.data?.let {
                    // Only the exact string "0000" counts as success; any other code value goes to
                    // the failure callback with msg.
                    if (it.code == "0000") {
                        getView()?.getHomePageMenuListSuccess(it)
                    } else {
                        getView()?.getHomePageMenuListFail(it.msg)
                    }
                }
            }
            is BannerMouldResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.bannerMouldSuccess(it)
                    } else {
                        getView()?.bannerMouldFail(it.msg)
                    }
                }
            }

            is QueryCltNoticeMagListResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.queryCltNoticeMagListSuccess(it)
                    } else {
                        getView()?.queryCltNoticeMagListFail(it.msg)
                    }
                }
            }
            is OfficeAccountResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.officeAccountSuccess(it)
                    } else {
                        // Passes the whole info object rather than its msg, matching
                        // officeAccountFail's signature.
                        getView()?.officeAccountFail(it)
                    }
                }
            }

            is MerchantStatusResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.getMerchantStatusSuccess(it)
                    } else {
                        getView()?.getMerchantStatusFail(it.msg)
                    }
                }
            }
            is PageBusShopListResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.pageBusShopListSuccess(it)
                    } else {
                        getView()?.pageBusShopListFail(it.msg)
                    }
                }
            }
            is QueryOnlineOfficeBankcardResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.queryOnlineOfficeBankcardSuccess(it)
                    } else {
                        getView()?.queryOnlineOfficeBankcardFail(it.msg)
                    }
                }
            }

            is ScanCodePayResponse -> {
                // If getView() returns null when the scan-pay reply arrives, the result is dropped
                // without error, as in every branch.
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.onScanCodePaySuccess(it)
                    } else {
                        getView()?.onScanCodePayFail(it.msg)
                    }
                }
            }
        }
    }
}
