/*
 * Defines the home screen's MVP contract: each Presenter method starts one signed network request,
 * and the View receives the outcome through a matching success or failure callback. Most Presenter
 * calls take a loading flag that HomePresenter passes on to its request helper. The View also
 * supplies getQrCodeUrl and getBindUid, which the presenter reads while building the scan-to-pay
 * request. Failure callbacks mostly carry the reply's msg, which may be null.
 */
package com.elrazo.hkshanghutong.view.home.fragment.home

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResponse

interface HomeContract {
    interface View : MvpView {
        //商户菜单
        fun getHomePageMenuListSuccess(homePageAppMenuInfo: HomePageAppMenuInfoResponse.HomePageAppMenuInfo)
        fun getHomePageMenuListFail(error: String?)

        //banner图
        fun bannerMouldSuccess(bannerMouldInfo: BannerMouldResponse.BannerMouldInfo)
        fun bannerMouldFail(error: String?)

        //公告栏
        fun queryCltNoticeMagListSuccess(queryCltNoticeMagListInfo: QueryCltNoticeMagListResponse.QueryCltNoticeMagListInfo)
        fun queryCltNoticeMagListFail(error: String?)


        //扫码支付参数
        fun getQrCodeUrl(): String?

        fun getBindUid(): String?

        //店铺经营
        fun officeAccountSuccess(officeAccountInfo: OfficeAccountResponse.OfficeAccountInfo)
        /**
         * Unlike the other failure callbacks, this one is handed the full OfficeAccountInfo, so
         * the view can read any field of the failed reply.
         */
        fun officeAccountFail(officeAccountInfo: OfficeAccountResponse.OfficeAccountInfo)

        //商户状态
        fun getMerchantStatusSuccess(merchantStatusInfo: MerchantStatusResponse.MerchantStatusInfo)

        fun getMerchantStatusFail(error: String?)

        //商店列表
        fun pageBusShopListSuccess(sonMenuInfo: PageBusShopListResponse.SonMenuInfo)
        fun pageBusShopListFail(error: String?)

        //我的银行卡
        fun queryOnlineOfficeBankcardSuccess(queryOnlineOfficeBankcardInfo: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        fun queryOnlineOfficeBankcardFail(error: String?)

        //扫码支付
        fun onScanCodePaySuccess(scanCodePayInfo: ScanCodePayResponse.ScanCodePayInfo)

        fun onScanCodePayFail(error: String?)
    }

    /**
     * Methods return nothing; results reach the View only through the callbacks above, via
     * HomePresenter.dealResult. queryOnlineOfficeBankcard and onScanCodePay take no loading flag.
     */
    interface Presenter : MvpPresenter<View> {

        //获取商户菜单列表
        fun getHomePageMenuList(loading: Boolean)


        //banner图
        fun bannerMould(loading: Boolean)

        //公告列表
        fun queryCltNoticeMagList(loading: Boolean)

        //店铺经营
        fun officeAccount(loading: Boolean)


        //获取商户状态
        fun getMerchantStatus(loading: Boolean)


        //分享店铺
        fun pageBusShopList(loading: Boolean, footBusinessUid: String?)

        //获取我的银行卡
        fun queryOnlineOfficeBankcard()

        //扫码支付
        fun onScanCodePay()
    }
}
