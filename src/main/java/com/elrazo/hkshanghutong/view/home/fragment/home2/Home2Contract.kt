/*
 * Declares the home screen's MVP contract: a Presenter that starts requests, and a View that
 * receives their outcomes. Most View methods come in Success/Fail pairs. The success side receives
 * a nested info object from a response type. The fail side receives a nullable message string. Two
 * View methods instead return data that the presenter pulls from the screen. Nothing here fixes
 * the order of calls, so any sequencing is up to the implementations.
 */
package com.elrazo.hkshanghutong.view.home.fragment.home2

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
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
 * This is a grouping interface with no members of its own, so View and Presenter are always
 * referred to through it.
 */
interface Home2Contract {

    /**
     * The screen implements this; because it extends MvpView, anything declared there must be
     * implemented as well.
     */
    interface View : MvpView {

        /**
         * Receives the nested SonMenuInfo type rather than the whole PageBusShopListResponse.
         */
        fun pageBusShopListSuccess(it: PageBusShopListResponse.SonMenuInfo)

        fun HomePayPasswdQuerySuccess(it: HomePayPasswdQuery.HomePayPasswdQueryItem)

        /**
         * The message is nullable, so implementations must handle a failure that carries no text;
         * the same holds for every fail callback below.
         */
        fun HomePayPasswdQueryFail(it: String?)

        fun bannerMouldSuccess(it: BannerMouldResponse.BannerMouldInfo)

        fun bannerMouldFail(msg: String?)

        /**
         * The second banner pair uses BannerMouldResponse2, a separate type from the one above, so
         * one banner handler cannot receive the other's result.
         */
        fun bannerMouldSuccess2(it: BannerMouldResponse2.BannerMouldInfo)

        fun bannerMouldFail2(msg: String?)

        fun pageBusShopListFail(msg: String?)

        fun onNeedUpdateRealFail(it: String?)

        fun onNeedUpdateRealSuccess(it: CheckNeedUpdateRealAuthStatResponse.CheckNeedUpdateRealAuthStatInfo)

        fun getFaceAuthUrlFail(msg: String?)

        fun getFaceAuthUrlSuccess(it: FaceAuthUrlResponse.FaceAuthUrlInfo)

        fun payInfoSuccess(it: PayInfoResponse.PayInfo)

        fun payInfoFail(msg: String?)

        fun onQueryUnionFail(msg: String?)

        fun onQueryUnionSuccess(it: QueryUnionResponse.QueryUnionInfo)

        fun onCompanyAccountRealNameFail(it: String?)

        fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)

        fun onlineSuccess(it: OnLinePosResponse.OnLinePosInfo)

        fun onLineFail(msg: String?)

        fun scanQrCodeSuccess(it: ScanQrCodeResponse.ScanQrCodeInfo)

        fun scanQrCodeFail(msg: String?)

        fun getMerchantStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo)

        fun getMerchantStatusFail(msg: String?)

        fun getRedPointNumSuccess(it: RedNumResponse.RedNumInfo)

        fun getRedPointNumFail(it: String?)

        fun pageMaxAccountDetailSuccess(it: PageMaxAccountDetailResponse.PageMaxAccountDetailInfo)

        fun pageMaxAccountDetailFail(it: String?)

        /**
         * Unlike most success callbacks here, the argument is nullable, so a success that brings
         * no info must be handled.
         */
        fun getOfficeBindMerchantSuccess(it: OfficeBindMerchantResponse.OfficeBindMerchantInfo?)

        fun getOfficeBindMerchantFail(msg: String?)

        fun queryCltNoticeMagListSuccess(it: QueryCltNoticeMagListResponse.QueryCltNoticeMagListInfo)

        fun queryCltNoticeMagListFail(msg: String?)

        /**
         * The presenter asks the screen for this value instead of being handed it, and it must
         * cope with a null return.
         */
        fun getQrCodeUrl(): String?

        fun getHomePageMenuListSuccess(it: HomePageAppMenuInfoResponse.HomePageAppMenuInfo)

        fun getHomePageMenuListFail(msg: String?)

        /**
         * Also nullable, like getOfficeBindMerchantSuccess.
         */
        fun queryCreditCardAgentJumpUrlSuccess(it: CreditCardAgentUrlResponse.CreditCardAgentUrlInfo?)

        fun queryCreditCardAgentJumpUrlFail(msg: String?)

        fun pageCltOfficeMsgListSuccess(it: PageCltOfficeMsgListResponse.PageCltOfficeMsgListInfo)

        fun pageCltOfficeMsgListFail(msg: String?)

        fun shopMallGetUrlSuccess(it: ShopMallGetUrlResponse.ShopMallGetUrlInfo)

        fun shopMallGetUrlFail(msg: String?)

        /**
         * Another value pulled from the screen, and it may be null.
         */
        fun getBindUid(): String?

        /**
         * 通蓝基础信息成功
         */
        fun queryOnlineOfficeBankcardSuccess(it: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        /**
         * 通蓝基础信息失败
         */
        fun queryOnlineOfficeBankcardFail(msg: String?)

    }

    /**
     * The type argument is the fully qualified Home2Contract.View, which ties any implementation
     * to this screen's View.
     */
    interface Presenter : MvpPresenter<com.elrazo.hkshanghutong.view.home.fragment.home2.Home2Contract.View> {


        /**
         * 首页营销类banner
         */
        fun bannerMould(flag: Boolean)

        /**
         * 首页twoBanner
         */
        fun bannerMould2(flag: Boolean)

        /**
         * Takes no arguments, so whatever it needs must come from the presenter or the attached
         * View.
         */
        fun queryUnion()

        fun payInfo()



        /**
         * groupCode is non-null, so callers must have a value before calling.
         */
        fun onlinePos(groupCode: String)

        /**
         * Unlike onlinePos, this accepts a null argument.
         */
        fun scanQrCode(qrCodeLink: String?)

        fun payPasswdQuery()

        fun getMerchantStatus(platformReport: Boolean)

        fun getRedPointNum()

        fun pageMaxAccountDetail()

        fun queryCltNoticeMagList(pageFlag: Boolean)

        fun getHomePageMenuList(pageFlag: Boolean)

        fun queryCreditCardAgentJumpUrl()

        fun getHomePopUpMsg()

        //将首页弹框消息修改成已读
        fun readCltOfficeMsg(msgId: String?)
        //判断是否需要重新扫脸认证的接口
        fun checkNeedUpdateRealAuthStat()

        /**
         * The callback URL may be null.
         */
        fun getFaceAuthUrl(isGuideToAuth: Boolean, callBackUrl: String?)

        /**
         * footBusinessUid may be null, while flag is always supplied.
         */
        fun pageBusShopList(flag: Boolean, footBusinessUid: String?)

        //总公司，绑定公司的二级公司信息
        fun getOfficeBindMerchant()

        //商城的链接
        fun shopMallGetUrl(phone: String)

        //查询机构信息
        fun getMerchantInfo()
        //查询通蓝基础信息
        fun queryOnlineOfficeBankcard()

    }

}

// The screen implements getQrCodeUrl() as a function; the presenter reads it as a property.
internal val Home2Contract.View.qrCodeUrl get() = getQrCodeUrl()
