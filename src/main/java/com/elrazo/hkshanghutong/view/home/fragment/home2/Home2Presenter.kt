/*
 * Builds and sends the home view's server requests, then routes each reply to the view. Each
 * request method takes a new map from getParams, adds its own fields, passes the map through the
 * view's getSignParams, and hands the resulting service call to doRequest, with the loading flag
 * either fixed or chosen by the caller. dealResult picks a branch by the reply's runtime type and,
 * when data is present, calls the view's success callback on an inner code of "0000" or its fail
 * callback with the server message otherwise. Every signing call ends in !!, so the view must be
 * attached whenever a request is built. mPage and mPageSize are the only state the requests share.
 */
package com.elrazo.hkshanghutong.view.home.fragment.home2

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse2
import com.elrazo.hkshanghutong.model.data.home.CreditCardAgentUrlResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.PageCltOfficeMsgListResponse
import com.elrazo.hkshanghutong.model.data.home.PageMaxAccountDetailResponse
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse
import com.elrazo.hkshanghutong.model.data.home.RedNumResponse
import com.elrazo.hkshanghutong.model.data.home.ShopMallGetUrlResponse
import com.elrazo.hkshanghutong.model.data.home.home.FaceAuthUrlResponse
import com.elrazo.hkshanghutong.model.data.home.home.HomePayPasswdQuery
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.OnLinePosResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PayInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanQrCodeResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.OfficeBindMerchantResponse
import com.elrazo.hkshanghutong.model.data.verify.CheckNeedUpdateRealAuthStatResponse

/**
 * Adding an endpoint takes two parts: a request method here and a matching is-branch in
 * dealResult, because the reply's runtime type alone decides which view callback fires.
 */
class Home2Presenter : BasePresenter<Home2Contract.View>(), Home2Contract.Presenter {
    /**
     * Sent as pageIndex by pageMaxAccountDetail and pageBusShopList. Nothing in this class
     * reassigns it, so both send "1".
     */
    private var mPage = 1
    /**
     * Only pageBusShopList reads this; pageMaxAccountDetail sends its own literal size.
     */
    private var mPageSize = 10
    /**
     * msgId may be null; the map takes it as a null entry, and what is sent for it depends on
     * getSignParams and the service. Runs without a loading indicator.
     */
    override fun readCltOfficeMsg(msgId: String?) {
        val params = getParams()
        params["msgId"] = msgId
        // If getView() returns null, the safe call yields null and !! throws a
        // NullPointerException before doRequest runs. The same precondition holds for every
        // request method below.
        doRequest(getService().readCltOfficeMsg(getView()?.getSignParams(params)!!), false)
    }

    override fun checkNeedUpdateRealAuthStat() {
        val params = getParams()

        // Sends only the base parameters from getParams, signed, with loading off.
        doRequest(getService().checkNeedUpdateRealAuthStat(getView()?.getSignParams(params)!!), false)
    }

    override fun pageMaxAccountDetail() {
        val params = getParams()
        params["pageIndex"] = mPage.toString()
        // Page size is the literal 20 here, so changing mPageSize does not affect this call. With
        // mPage at 1, this asks for entries 1 to 20.
        params["pageSize"] = 20.toString()
        doRequest(getService().pageMaxAccountDetail(getView()?.getSignParams(params)!!), false)
    }

    override fun getRedPointNum() {
        val params = getParams()

        // Same pattern: base parameters only, no loading indicator.
        doRequest(getService().getRedPointNum(getView()?.getSignParams(params)!!), false)
    }

    /**
     * queryCreditCardAgentJumpUrl, getHomePopUpMsg and payPasswdQuery add nothing to the base map
     * and always pass false for loading.
     */
    override fun queryCreditCardAgentJumpUrl() {

        doRequest(getService().queryCreditCardAgentJumpUrl(getView()?.getSignParams(getParams())!!), false)
    }

    override fun getHomePopUpMsg() {
        doRequest(getService().getHomePopUpMsg(getView()?.getSignParams(getParams())!!), false)
    }

    override fun payPasswdQuery() {
        doRequest(getService().payPasswdQuery(getView()?.getSignParams(getParams())!!), false)
    }

    /**
     * footBusinessUid is sent as parentUid, and isMainMenu is fixed to "1". With the current
     * fields the request carries pageIndex "1" and pageSize "10". isShowLoading goes straight to
     * doRequest.
     */
    override fun pageBusShopList(isShowLoading: Boolean, footBusinessUid: String?) {
        val params = getParams()
        params["parentUid"] = footBusinessUid
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        params["isMainMenu"] = "1"
        doRequest(getService().pageBusShopList(getView()?.getSignParams(params)!!), isShowLoading)
    }

    /**
     * The caller decides whether doRequest shows loading; nothing beyond the base map is sent.
     */
    override fun getMerchantStatus(isShowLoading: Boolean) {
        doRequest(getService().getMerchantStatus(getView()?.getSignParams(getParams())!!), isShowLoading)
    }

    override fun queryCltNoticeMagList(isShowLoading: Boolean) {
        val params = getParams()
        doRequest(getService().queryCltNoticeMagList(getView()?.getSignParams(params)!!), isShowLoading)
    }

    /**
     * bannerMould and bannerMould2 differ only in the confFlag value ("0" here, "8" below) and the
     * service method. dealResult handles BannerMouldResponse and BannerMouldResponse2 in separate
     * branches, each with its own view callbacks.
     */
    override fun bannerMould(isShowLoading: Boolean) {
        val params = getParams()
        params["confFlag"] = "0"
        doRequest(getService().bannerMould(getView()?.getSignParams(params)!!), isShowLoading)
    }

    /**
     * Only callBackUrl varies between calls; clientType, platform and serviceType are fixed
     * strings. A null callBackUrl is stored as a null entry.
     */
    override fun getFaceAuthUrl(isShowLoading: Boolean, callBackUrl: String?) {
        val params = getParams()
        params["callBackUrl"] = callBackUrl
        params["clientType"] = "app"
        params["platform"] = "SHT"
        params["serviceType"] = "SHT"
        doRequest(getService().getFaceAuthUrl(getView()?.getSignParams(params)!!), isShowLoading)
    }

    override fun bannerMould2(isShowLoading: Boolean) {
        val params = getParams()
        params["confFlag"] = "8"
        doRequest(getService().bannerMould2(getView()?.getSignParams(params)!!), isShowLoading)
    }

    /**
     * busFlag is always "2"; loading follows the caller's flag.
     */
    override fun getHomePageMenuList(isShowLoading: Boolean) {
        val params = getParams()
        params["busFlag"] = "2"
        doRequest(getService().getHomePageMenuList(getView()?.getSignParams(params)!!), isShowLoading)
    }

    /**
     * payInfo and queryOnlineOfficeBankcard send the base map only, with loading off.
     */
    override fun payInfo() {
        doRequest(getService().payInfo(getView()?.getSignParams(getParams())!!), false)
    }

    override fun queryOnlineOfficeBankcard() {
        doRequest(getService().queryOnlineOfficeBankcard(getView()?.getSignParams(getParams())!!), false)
    }

    /**
     * Unlike onlinePos, the channel code here is a fixed string rather than a caller argument.
     */
    override fun queryUnion() {
        val params = getParams()
        params["channelBusCode"] = "80060020"
        // qrCodeUrl is read from the view at call time, so the view must hold the current value
        // before this runs. A null view would give null here, but the !! below then throws anyway.
        params["qrCodeUrl"] = getView()?.qrCodeUrl
        params["tradeType"] = "PAYMENT_QR_CODE"
        doRequest(getService().queryUnion(getView()?.getSignParams(params)!!), false)
    }

    override fun getMerchantInfo() {
        val params = getParams()
        doRequest(getService().getMerchantInfo(getView()?.getSignParams(params)!!), false)
    }

    override fun getOfficeBindMerchant() {
        val params = getParams()
        // This and the three methods below use the one-argument doRequest form, so loading follows
        // whatever that form does rather than a flag passed in.
        doRequest(getService().getOfficeBindMerchant(getView()?.getSignParams(params)!!))
    }

    /**
     * groupCode becomes channelBusCode, and tradeType is fixed to POS_MERCHANT_STATUS.
     */
    override fun onlinePos(groupCode: String) {
        val params = getParams()
        params["tradeType"] = "POS_MERCHANT_STATUS"
        params["channelBusCode"] = groupCode
        doRequest(getService().onlinePos(getView()?.getSignParams(params)!!))
    }

    /**
     * phone is non-null at the type level, so the map never gets a null phone from this method.
     */
    override fun shopMallGetUrl(phone: String) {
        val params = getParams()
        params["phone"] = phone
        doRequest(getService().shopMallGetUrl(getView()?.getSignParams(params)!!))
    }

    /**
     * qrCodeLink is nullable and goes into the map unchanged.
     */
    override fun scanQrCode(qrCodeLink: String?) {
        val params = getParams()
        params["qrCodeLink"] = qrCodeLink
        doRequest(getService().scanQrCode(getView()?.getSignParams(params)!!))
    }

    /**
     * Every branch first requires response.data to be non-null; with null data neither callback
     * runs, so the view hears nothing. The when has no else, so a reply of a type not listed is
     * dropped without notice. For example, inner data with code "0000" calls the matching Success
     * callback with the data object. Any other code, including null, calls the Fail callback with
     * data.msg.
     */
    override fun dealResult(response: BaseResponse<*>) {
        // Kotlin takes the first is-branch that matches, so if one listed response type ever
        // extends another, the earlier branch wins.
        when (response) {
            is HomePageAppMenuInfoResponse -> {
                response.data?.let {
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
            is BannerMouldResponse2 -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.bannerMouldSuccess2(it)
                    } else {
                        getView()?.bannerMouldFail2(it.msg)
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
            is QueryUnionResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.onQueryUnionSuccess(it)
                    } else {
                        getView()?.onQueryUnionFail(it.msg)
                    }
                }
            }
            is PayInfoResponse -> {
                response.data?.let {
                    // This branch tests the outer response.code rather than the code inside data.
                    if (response.code == "0000") {
                        // Example: outer code "0000" with inner code "9999" still reaches
                        // payInfoSuccess. A failing outer code passes the inner data's msg to
                        // payInfoFail. Null data still skips both.
                        getView()?.payInfoSuccess(it)
                    } else {
                        getView()?.payInfoFail(it.msg)
                    }
                }
            }
            is CompanyAccountRealNameResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.onCompanyAccountRealNameSuccess(it)
                    } else {
                        getView()?.onCompanyAccountRealNameFail(it.msg)
                    }
                }
            }
            is HomePayPasswdQuery -> {
                response.data?.let {
                    if (it.code == "0000") {
                        // The view callbacks for this branch start with a capital letter and must
                        // be called by exactly these names.
                        getView()?.HomePayPasswdQuerySuccess(it)
                    } else {
                        getView()?.HomePayPasswdQueryFail(it.msg)
                    }
                }
            }
            is PageCltOfficeMsgListResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.pageCltOfficeMsgListSuccess(it)
                    } else {
                        getView()?.pageCltOfficeMsgListFail(it.msg)
                    }
                }
            }
            is CheckNeedUpdateRealAuthStatResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.onNeedUpdateRealSuccess(it)
                    } else {
                        getView()?.onNeedUpdateRealFail(it.msg)
                    }
                }
            }
            is PageMaxAccountDetailResponse->{
                response.data?.let {
                    if (it.code == "0000") {
                        // Success passes the whole data object to pageMaxAccountDetailSuccess,
                        // unchanged.
                        getView()?.pageMaxAccountDetailSuccess(it)
                    } else {
                        getView()?.pageBusShopListFail(it.msg)
                    }
                }
            }
            is RedNumResponse->{
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.getRedPointNumSuccess(it)
                    } else {
                        getView()?.getRedPointNumFail(it.msg)
                    }
                }
            }
            is OfficeBindMerchantResponse->{
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.getOfficeBindMerchantSuccess(it)
                    } else {
                        getView()?.getOfficeBindMerchantFail(it.msg)
                    }
                }
            }
            is CreditCardAgentUrlResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.queryCreditCardAgentJumpUrlSuccess(it)
                    } else {
                        getView()?.queryCreditCardAgentJumpUrlFail(it.msg)
                    }
                }
            }
            is OnLinePosResponse ->{
                response.data?.let {
                    if (it.code == "0000") {
                        // The success and fail callbacks here are named onlineSuccess and
                        // onLineFail, with different casing, and must stay matched to the view
                        // interface.
                        getView()?.onlineSuccess(it)
                    } else {
                        getView()?.onLineFail(it.msg)
                    }
                }
            }
            is ScanQrCodeResponse ->{
                response.data?.let {
                    if (it.code == "0000") {
                        // Success passes the data object through as is; any follow-up, such as
                        // opening the link, happens in the view.
                        getView()?.scanQrCodeSuccess(it)
                    } else {
                        getView()?.scanQrCodeFail(it.msg)
                    }
                }
            }
            is ShopMallGetUrlResponse ->{
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.shopMallGetUrlSuccess(it)
                    } else {
                        getView()?.shopMallGetUrlFail(it.msg)
                    }
                }
            }
            is FaceAuthUrlResponse ->{
                // This is the last branch. A new response type needs its own branch added above
                // the closing brace, or its result never reaches the view.
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.getFaceAuthUrlSuccess(it)
                    } else {
                        getView()?.getFaceAuthUrlFail(it.msg)
                    }
                }
            }
        }
    }
}
