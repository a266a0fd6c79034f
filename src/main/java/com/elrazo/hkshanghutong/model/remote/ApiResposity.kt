/*
 * Wraps an ApiService and re-exposes its calls one for one. Each method takes the caller's
 * parameter map, hands that same map object to the ApiService method of the same name, and returns
 * that method's Observable unchanged. No state is kept beyond the injected service, and no call
 * depends on another having run first. Nothing here adds threading, retries, caching or error
 * mapping, so success, failure and empty results are whatever the service's Observable emits.
 * Three methods break the pattern: getQueryCardType forwards to a differently named service
 * method, operOrder2 accepts a HashMap whose values may be of any type, and fileUploadAli2 adds a
 * request body and rebuilds its map before forwarding.
 */
package com.elrazo.hkshanghutong.model.remote

import com.elrazo.hkshanghutong.model.data.CurrencyResponse
import com.elrazo.hkshanghutong.model.data.alipay.AliPaySignJoinResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.model.data.business.BrandInfoResponse
import com.elrazo.hkshanghutong.model.data.business.BrandProductResponse
import com.elrazo.hkshanghutong.model.data.business.MemberOrderResponse
import com.elrazo.hkshanghutong.model.data.business.ProductOrderListResponse
import com.elrazo.hkshanghutong.model.data.business.StockDetailResponse
import com.elrazo.hkshanghutong.model.data.business.StockInfoResponse
import com.elrazo.hkshanghutong.model.data.business.StockOrderDetailResponse
import com.elrazo.hkshanghutong.model.data.business.StockOrderResponse
import com.elrazo.hkshanghutong.model.data.college.ClassRoomInfoResponse
import com.elrazo.hkshanghutong.model.data.college.HomePageInfoResponse
import com.elrazo.hkshanghutong.model.data.college.QueryJumpInfoResponse
import com.elrazo.hkshanghutong.model.data.college.QueryWechatMerchantRealAuth
import com.elrazo.hkshanghutong.model.data.college.QuestionInfoResponse
import com.elrazo.hkshanghutong.model.data.college.QuestionTypeInfoResponse
import com.elrazo.hkshanghutong.model.data.college.SchoolVideoInfoResponse
import com.elrazo.hkshanghutong.model.data.common.BusOrderMenuListResponse
import com.elrazo.hkshanghutong.model.data.common.DownloadResponse
import com.elrazo.hkshanghutong.model.data.common.PageBusOrderListResponse
import com.elrazo.hkshanghutong.model.data.common.VersionResponse
import com.elrazo.hkshanghutong.model.data.exercise.PageOfficeParticipationActiveDetailResponse
import com.elrazo.hkshanghutong.model.data.fast.OnlineFastPayResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.BindCriterionQrCodeUrlResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.DeviceInlineResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.DevicesInfoResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryCriterionQrCodeInfoResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryDefaultQrCodeResponse
import com.elrazo.hkshanghutong.model.data.home.ActiveShopListResponse
import com.elrazo.hkshanghutong.model.data.home.AppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse2
import com.elrazo.hkshanghutong.model.data.home.CreditCardAgentUrlResponse
import com.elrazo.hkshanghutong.model.data.home.DevelopCodeUrlResponse
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse
import com.elrazo.hkshanghutong.model.data.home.EmptyResponse
import com.elrazo.hkshanghutong.model.data.home.GoodsResponse
import com.elrazo.hkshanghutong.model.data.home.HomeEarnResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.MerRegisterResponse
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse
import com.elrazo.hkshanghutong.model.data.home.MerchantTradeResponse
import com.elrazo.hkshanghutong.model.data.home.OemBankResponse
import com.elrazo.hkshanghutong.model.data.home.OperCartOrderResponse
import com.elrazo.hkshanghutong.model.data.home.OperOrderResponse
import com.elrazo.hkshanghutong.model.data.home.OrderListResponse
import com.elrazo.hkshanghutong.model.data.home.OrderWaitResponse
import com.elrazo.hkshanghutong.model.data.home.PageCltOfficeMsgListResponse
import com.elrazo.hkshanghutong.model.data.home.PageMaxAccountDetailResponse
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse
import com.elrazo.hkshanghutong.model.data.home.RedNumResponse
import com.elrazo.hkshanghutong.model.data.home.ShareMouldResponse
import com.elrazo.hkshanghutong.model.data.home.ShopMallGetUrlResponse
import com.elrazo.hkshanghutong.model.data.home.ShoppingResponse
import com.elrazo.hkshanghutong.model.data.home.SpxqResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveAllOfficeResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDetailResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDevicelResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveListResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.QueryCrmOemRgtCfgResponse
import com.elrazo.hkshanghutong.model.data.home.home.FaceAuthUrlResponse
import com.elrazo.hkshanghutong.model.data.home.home.HomePayPasswdQuery
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.BuyMemberOrderDetailResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemOrderPayResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberInfoResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemPayConfirmResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberProfCfgResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberRuleResponse
import com.elrazo.hkshanghutong.model.data.home.ranking.ActiveRankingResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.home.share.SonMenuListResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.NewOperOrderResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ProductTypeListResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingDetailsResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingGoodsResponse
import com.elrazo.hkshanghutong.model.data.idpay.OnlineIdPayResponse
import com.elrazo.hkshanghutong.model.data.income.AccountChangeTypeListResponse
import com.elrazo.hkshanghutong.model.data.main.WelcomeMouldResponse
import com.elrazo.hkshanghutong.model.data.member.BusRgtInfoResponse
import com.elrazo.hkshanghutong.model.data.member.BusRgtLevelsByBusUidResponse
import com.elrazo.hkshanghutong.model.data.member.MemberRightsResponse
import com.elrazo.hkshanghutong.model.data.member.OfficeRgtBusListResponse
import com.elrazo.hkshanghutong.model.data.member.RgtLevelDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.AccountIsHaveResponse
import com.elrazo.hkshanghutong.model.data.mine.AddrAreaResponse
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.BindAliPayResponse
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.ExpenditureRecordResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawTypeListResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.PayPasswordStateResponse
import com.elrazo.hkshanghutong.model.data.mine.QuerySysDictResponse
import com.elrazo.hkshanghutong.model.data.mine.ReOfficeDrawResponse
import com.elrazo.hkshanghutong.model.data.mine.RealNameAuthResponse
import com.elrazo.hkshanghutong.model.data.mine.RevenueRecordResponse
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataPhoneResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadFeedbackResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.mine.VerifyCertificateResponse
import com.elrazo.hkshanghutong.model.data.mine.WeChatPublicQrCodeUrlResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.OfficeBusChannelListResponse
import com.elrazo.hkshanghutong.model.data.order.OrderResponse
import com.elrazo.hkshanghutong.model.data.order.PayTypeResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.CountAmountResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.OnLinePosResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PayInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PaySignUpResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.QueryCpnOfficeListResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.card.DelOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryScanPayResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResultQuery
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanPayResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanQrCodeResponse
import com.elrazo.hkshanghutong.model.data.pos.MobilePosPayListResponse
import com.elrazo.hkshanghutong.model.data.pos.MobilePosPayResponse
import com.elrazo.hkshanghutong.model.data.quick.CountOnlineTradeAmtResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlinePayResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlinebindCardListResponse
import com.elrazo.hkshanghutong.model.data.quick.ResultPayResponse
import com.elrazo.hkshanghutong.model.data.receivePayment.ReceivePaymentResponse
import com.elrazo.hkshanghutong.model.data.report.BrandChannelProductTypeResponse
import com.elrazo.hkshanghutong.model.data.report.BusMercIncomeResponse
import com.elrazo.hkshanghutong.model.data.report.GZJHZMerchantOrderResponse
import com.elrazo.hkshanghutong.model.data.report.MerCustomTypeResponse
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgListResponse
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgResponse
import com.elrazo.hkshanghutong.model.data.report.MerInFoToAppResponse
import com.elrazo.hkshanghutong.model.data.report.MerMccTypeResponse
import com.elrazo.hkshanghutong.model.data.report.PerMercIncomeResponse
import com.elrazo.hkshanghutong.model.data.report.PolicyCfgResponse
import com.elrazo.hkshanghutong.model.data.report.QueryBankResponse
import com.elrazo.hkshanghutong.model.data.report.QueryBankSubResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.model.data.report.TerminalBindResponse
import com.elrazo.hkshanghutong.model.data.report.UpdateBusMercIncomeResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccessResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.score.AvailableScoreProductResponse
import com.elrazo.hkshanghutong.model.data.score.ScoActiveOemInfoListResponse
import com.elrazo.hkshanghutong.model.data.score.ScoreAccountDetailResponse
import com.elrazo.hkshanghutong.model.data.score.ScoreAccountResponse
import com.elrazo.hkshanghutong.model.data.score.ScorePayCashierDeskResponse
import com.elrazo.hkshanghutong.model.data.score.ScorePayConfirmResponse
import com.elrazo.hkshanghutong.model.data.serviceProvider.StatisticsForServiceOfficeResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerSettleListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerTradeListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerchantBaseInfoResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.OfficeBindMerchantResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.QueryMerLackResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.QueryTrafficResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.ReceiptResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.UploadResponse
import com.elrazo.hkshanghutong.model.data.statistical.AllStatisticsResponse
import com.elrazo.hkshanghutong.model.data.statistical.BusOrderStatisticsListResponse
import com.elrazo.hkshanghutong.model.data.statistical.DealStatisticsResponse
import com.elrazo.hkshanghutong.model.data.statistical.EarnStatisticsResponse
import com.elrazo.hkshanghutong.model.data.statistical.MerStatisticsResponse
import com.elrazo.hkshanghutong.model.data.statistical.OfficeStatisticsResponse
import com.elrazo.hkshanghutong.model.data.statistical.ProductStatisticsResponse
import com.elrazo.hkshanghutong.model.data.updateApp.UpdateAppResponse
import com.elrazo.hkshanghutong.model.data.user.LoginAccountResponse
import com.elrazo.hkshanghutong.model.data.user.MerImgCfgListResponse
import com.elrazo.hkshanghutong.model.data.user.RealNameInfoResponse
import com.elrazo.hkshanghutong.model.data.user.RegisterResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse
import com.elrazo.hkshanghutong.model.data.verify.CheckNeedUpdateRealAuthStatResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateFaceAuthResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateRealAuthResponse
import com.elrazo.hkshanghutong.model.data.voucher.RedEnvelopesDetailResponse
import com.elrazo.hkshanghutong.model.data.voucher.RedEnvelopesResponse
import com.elrazo.hkshanghutong.model.remote.api.ApiService

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * 功能描述：处理接口请求的复合仓库
 */
class ApiResposity(val apiService: ApiService) {

    /**
     * Returns VerifyCodeResponse, the same class used by forgetsPwd, modifyPwd,
     * sendVerificationCode, operAddrModify, operAddrDel, deleteOrder and chgOfficeDevice, so a
     * change to that class affects all eight calls.
     */
    fun sendCode(encryptParam: Map<String, String> ):Observable<VerifyCodeResponse> = apiService.sendCode(encryptParam)


    /**
     * The separate forgetPayPasswd further down returns PayPasswordStateResponse instead of
     * VerifyCodeResponse, so the two replies are parsed into different classes.
     */
    fun forgetsPwd(encryptParam: Map<String, String> ):Observable<VerifyCodeResponse> = apiService.forgetsPwd(encryptParam)

    /**
     * The only call here typed RegisterResponse; unlike login, it does not yield a UserResponse.
     */
    fun register(encryptParam: Map<String, String> ):Observable<RegisterResponse> = apiService.register(encryptParam)

    /**
     * Yields UserResponse, the type also returned by loginOut, touristLogin, changeNickName and
     * catOfficeAgtType. loginAccount, a few lines down, returns the distinct LoginAccountResponse.
     */
    fun login(encryptParam: Map<String, String> ):Observable<UserResponse> = apiService.login(encryptParam)

    /**
     * Returns VerifyCodeResponse, while modifyPayPasswd further down returns
     * PayPasswordStateResponse, so the two password changes are read through different classes.
     */
    fun modifyPwd(encryptParam: Map<String, String> ):Observable<VerifyCodeResponse> = apiService.modifyPwd(encryptParam)

    /**
     * Returns UserResponse like login. logOff near the end is a separate service call that returns
     * CurrencyResponse, so the two are not interchangeable.
     */
    fun loginOut(encryptParam: Map<String, String> ):Observable<UserResponse> = apiService.loginOut(encryptParam)


    /**
     * Shares UserResponse with login, so its reply is read through exactly the same fields as a
     * normal login reply.
     */
    fun touristLogin(encryptParam: Map<String, String> ):Observable<UserResponse> = apiService.touristLogin(encryptParam)


    /**
     * The only call typed LoginAccountResponse; despite the similar name it does not return
     * UserResponse.
     */
    fun loginAccount(encryptParam: Map<String, String> ):Observable<LoginAccountResponse> = apiService.loginAccount(encryptParam)


    /**
     * Returns OfficeInfoResponse. The many office calls below each use their own response class,
     * so changing one of those classes leaves this call untouched.
     */
    fun officeInfo(encryptParam: Map<String, String> ):Observable<OfficeInfoResponse> = apiService.officeInfo(encryptParam)


    /**
     * Typed as UserResponse rather than as one of the plain status classes such as
     * CurrencyResponse.
     */
    fun changeNickName(encryptParam: Map<String, String> ):Observable<UserResponse> = apiService.changeNickName(encryptParam)

    /**
     * realNameAuth and realNameVerification both return RealNameAuthResponse. The later
     * updateRealAuth, safeVerifyCertificate and getRealNameInfo use three other classes.
     */
    fun realNameAuth(encryptParam: Map<String, String> ):Observable<RealNameAuthResponse> = apiService.realNameAuth(encryptParam)

    /**
     * Same response class as realNameAuth, so any field added to RealNameAuthResponse appears in
     * both results.
     */
    fun realNameVerification(encryptParam: Map<String, String> ):Observable<RealNameAuthResponse> = apiService.realNameVerification(encryptParam)

    /**
     * Its class, SprataModifyOfficeBindCardResponse, is shared with officeModifyAccount,
     * sprataVerification and sprataOfficeBindcard. It is not shared with
     * sprataModifyOfficeBindcard, which returns UpdateSprataAccountResponse.
     */
    fun queryBingCard(encryptParam: Map<String, String> ):Observable<SprataModifyOfficeBindCardResponse> = apiService.queryBingCard(encryptParam)

    /**
     * Returns AddOnlineOfficeBankcardResponse, which is also returned by updateCardSort,
     * saveLastUseCard and addOnlineOfficeBankcard, so all four replies share one class.
     */
    fun saveOcrResult(encryptParam: Map<String, String> ):Observable<AddOnlineOfficeBankcardResponse> = apiService.saveOcrResult(encryptParam)

    /**
     * One of the four calls typed SprataModifyOfficeBindCardResponse; the others are
     * queryBingCard, sprataVerification and sprataOfficeBindcard.
     */
    fun officeModifyAccount(encryptParam: Map<String, String> ):Observable<SprataModifyOfficeBindCardResponse> = apiService.officeModifyAccount(encryptParam)

    /**
     * A second code-sending call beside sendCode. Both return VerifyCodeResponse but reach
     * different service methods, so changing one endpoint does not change the other.
     */
    fun sendVerificationCode(encryptParam: Map<String, String> ):Observable<VerifyCodeResponse> = apiService.sendVerificationCode(encryptParam)

    /**
     * sprataModifyOfficeBindcard and newUpdateCard on the next line both return
     * UpdateSprataAccountResponse but go to two separate service methods.
     */
    fun sprataModifyOfficeBindcard(encryptParam: Map<String, String> ):Observable<UpdateSprataAccountResponse> = apiService.sprataModifyOfficeBindcard(encryptParam)
    fun newUpdateCard(encryptParam: Map<String, String> ):Observable<UpdateSprataAccountResponse> = apiService.newUpdateCard(encryptParam)


    /**
     * Returns OfficeAccountResponse, which is different from the OfficeAccountInfoResponse that
     * getOfficeAccountInfo returns further down.
     */
    fun officeAccount(encryptParam: Map<String, String> ):Observable<OfficeAccountResponse> = apiService.officeAccount(encryptParam)

    /**
     * The only call here typed AccountIsHaveResponse.
     */
    fun queryHaveOfficeType(encryptParam: Map<String, String> ):Observable<AccountIsHaveResponse> = apiService.queryHaveOfficeType(encryptParam)

    /**
     * Returns UserResponse, the same class as login, even though it sits among the account calls.
     */
    fun catOfficeAgtType(encryptParam: Map<String, String> ):Observable<UserResponse> = apiService.catOfficeAgtType(encryptParam)


    /**
     * Typed AddrAreaResponse. getReportAddrAreaList further down writes its return type fully
     * qualified because ReportAreaResponse is not among the imports, and it reaches a distinct
     * service method.
     */
    fun getAddrAreaList(encryptParam: Map<String, String> ):Observable<AddrAreaResponse> = apiService.getAddrAreaList(encryptParam)

    /**
     * getBankList and getQueryCardType both return BankResponse, so any change to BankResponse
     * must suit both results.
     */
    fun getBankList(encryptParam: Map<String, String> ):Observable<BankResponse> = apiService.getBankList(encryptParam)

    /**
     * The only method whose service call has a different name: it forwards to
     * apiService.queryCardType, so a search for getQueryCardType in ApiService will not find it.
     */
    fun getQueryCardType(encryptParam: Map<String, String> ):Observable<BankResponse> = apiService.queryCardType(encryptParam)


    /**
     * reOfficedraw, a few lines down, returns ReOfficeDrawResponse rather than OfficeDrawResponse,
     * and it reaches its own service method.
     */
    fun officedraw(encryptParam: Map<String, String> ):Observable<OfficeDrawResponse> = apiService.officedraw(encryptParam)


    /**
     * officeAccDetail, officeDrawDetail and officeEarnDetail each return their own detail class
     * from the mine package.
     */
    fun officeAccDetail(encryptParam: Map<String, String> ):Observable<OfficeAccDetailResponse> = apiService.officeAccDetail(encryptParam)


    fun officeDrawDetail(encryptParam: Map<String, String> ):Observable<OfficeDrawDetailResponse> = apiService.officeDrawDetail(encryptParam)


    /**
     * A separate service method from officedraw, with its own ReOfficeDrawResponse class.
     */
    fun reOfficedraw(encryptParam: Map<String, String> ):Observable<ReOfficeDrawResponse> = apiService.reOfficedraw(encryptParam)


    /**
     * Not the same endpoint or class as officeAccount above.
     */
    fun getOfficeAccountInfo(encryptParam: Map<String, String> ):Observable<OfficeAccountInfoResponse> = apiService.getOfficeAccountInfo(encryptParam)

    /**
     * Returns OfficeSprataBindCardResponse. The detail call getOfficeSprataBindCarDetail returns
     * OfficeSprataBindCardDetailResponse.
     */
    fun getOfficeSprataBindCard(encryptParam: Map<String, String> ):Observable<OfficeSprataBindCardResponse> = apiService.getOfficeSprataBindCard(encryptParam)


    /**
     * Typed OfficeEarnDetailResponse, while homeEarn further down uses HomeEarnResponse.
     */
    fun officeEarnDetail(encryptParam: Map<String, String> ):Observable<OfficeEarnDetailResponse> = apiService.officeEarnDetail(encryptParam)


    /**
     * Returns BindAliPayResponse. aliSignJoin further down is a different call typed
     * AliPaySignJoinResponse.
     */
    fun bindAliPay(encryptParam: Map<String, String> ):Observable<BindAliPayResponse> = apiService.bindAliPay(encryptParam)


    /**
     * Matches getExpenditureRecord by naming, but the two use RevenueRecordResponse and
     * ExpenditureRecordResponse respectively.
     */
    fun revenueRecord(encryptParam: Map<String, String> ):Observable<RevenueRecordResponse> = apiService.revenueRecord(encryptParam)


    /**
     * sprataVerification and sprataOfficeBindcard on the next line share
     * SprataModifyOfficeBindCardResponse with queryBingCard.
     */
    fun sprataVerification(encryptParam: Map<String, String> ):Observable<SprataModifyOfficeBindCardResponse> = apiService.sprataVerification(encryptParam)

    fun sprataOfficeBindcard(encryptParam: Map<String, String> ):Observable<SprataModifyOfficeBindCardResponse> = apiService.sprataOfficeBindcard(encryptParam)

    fun getOfficeSprataBindCarDetail(encryptParam: Map<String, String> ):Observable<OfficeSprataBindCardDetailResponse> = apiService.getOfficeSprataBindCarDetail(encryptParam)

    /**
     * The only call typed UpdateSprataPhoneResponse.
     */
    fun updateSprataPhone(encryptParam: Map<String, String> ):Observable<UpdateSprataPhoneResponse> = apiService.updateSprataPhone(encryptParam)

    /**
     * Returns VerifyCertificateResponse. safeVerifyCertificate further down returns
     * CompanyAccountRealNameResponse, so the two replies are not interchangeable.
     */
    fun verifyCertificate(encryptParam: Map<String, String> ):Observable<VerifyCertificateResponse> = apiService.verifyCertificate(encryptParam)

    fun getOfficeDrawTypeList(encryptParam: Map<String, String> ):Observable<OfficeDrawTypeListResponse> = apiService.getOfficeDrawTypeList(encryptParam)


    /**
     * Typed MerchantChannelListResponse from the mine.manage package. getOfficeBusChannelList near
     * the end returns OfficeBusChannelListResponse instead.
     */
    fun getMerchantChannelList(encryptParam: Map<String, String> ):Observable<MerchantChannelListResponse> = apiService.getMerchantChannelList(encryptParam)


    fun getChannelExplain(encryptParam: Map<String, String> ):Observable<ChannelExplainResponse> = apiService.getChannelExplain(encryptParam)

    /**
     * getAddrList and operAddr both return ReceiveAddressResponse. operAddrModify and operAddrDel
     * return VerifyCodeResponse, so only the first two replies carry the address class.
     */
    fun getAddrList(encryptParam: Map<String, String> ):Observable<ReceiveAddressResponse> = apiService.getAddrList(encryptParam)

    fun operAddr(encryptParam: Map<String, String> ):Observable<ReceiveAddressResponse> = apiService.operAddr(encryptParam)

    fun operAddrModify(encryptParam: Map<String, String> ):Observable<VerifyCodeResponse> = apiService.operAddrModify(encryptParam)

    fun operAddrDel(encryptParam: Map<String, String> ):Observable<VerifyCodeResponse> = apiService.operAddrDel(encryptParam)

    /**
     * Typed OrderResponse. The list calls getOrderList, getProductOrderList and pageOrderList each
     * return a different class.
     */
    fun getOrderListDetail(encryptParam: Map<String, String> ):Observable<OrderResponse> = apiService.getOrderListDetail(encryptParam)

    /**
     * getPayType, payCashierDeskURL and getPayCashierDesk all return PayTypeResponse, so the
     * cashier-desk replies are parsed into the same class as the pay-type reply.
     */
    fun getPayType(encryptParam: Map<String, String> ):Observable<PayTypeResponse> = apiService.getPayType(encryptParam)


    fun payCashierDeskURL(encryptParam: Map<String, String> ):Observable<PayTypeResponse> = apiService.payCashierDeskURL(encryptParam)

    /**
     * getScorePayCashierDesk further down is separate and returns ScorePayCashierDeskResponse.
     */
    fun getPayCashierDesk(encryptParam: Map<String, String> ):Observable<PayTypeResponse> = apiService.getPayCashierDesk(encryptParam)


    /**
     * Returns MemPayConfirmResponse, the same class as memPayConfirm. scorePayConfirm uses
     * ScorePayConfirmResponse.
     */
    fun payConfirm(encryptParam: Map<String, String> ):Observable<MemPayConfirmResponse> = apiService.payConfirm(encryptParam)


    /**
     * funMenuInfo and getAppMenuInfo both return AppMenuInfoResponse. getHomePageMenuList returns
     * HomePageAppMenuInfoResponse, and getSonMenuList and getBusOrderMenuList have their own
     * classes.
     */
    fun funMenuInfo(encryptParam: Map<String, String> ):Observable<AppMenuInfoResponse> = apiService.funMenuInfo(encryptParam)

    fun getAppMenuInfo(encryptParam: Map<String, String> ):Observable<AppMenuInfoResponse> = apiService.getAppMenuInfo(encryptParam)

    fun getHomePageMenuList(encryptParam: Map<String, String> ):Observable<HomePageAppMenuInfoResponse> = apiService.getHomePageMenuList(encryptParam)


    /**
     * Returns GoodsResponse, while pageProductList and getProductDetail use classes from the
     * shoppingMall package.
     */
    fun getShopList(encryptParam: Map<String, String> ):Observable<GoodsResponse> = apiService.getShopList(encryptParam)

    /**
     * Typed ShoppingResponse. operCartOrder returns OperCartOrderResponse, a separate class.
     */
    fun getCartOrder(encryptParam: Map<String, String> ):Observable<ShoppingResponse> = apiService.getCartOrder(encryptParam)

    /**
     * Despite the name, this call is typed OrderWaitResponse, not OrderListResponse; pageOrderList
     * returns OrderListResponse.
     */
    fun getOrderList(encryptParam: Map<String, String> ):Observable<OrderWaitResponse> = apiService.getOrderList(encryptParam)


    fun getProductOrderList(encryptParam: Map<String, String> ):Observable<ProductOrderListResponse> = apiService.getProductOrderList(encryptParam)

    /**
     * Returns SpxqResponse, which is separate from the ShoppingDetailsResponse of
     * getProductDetail.
     */
    fun getShopDetail(encryptParam: Map<String, String> ):Observable<SpxqResponse> = apiService.getShopDetail(encryptParam)


    fun getProductTypeList(encryptParam: Map<String, String> ):Observable<ProductTypeListResponse> = apiService.getProductTypeList(encryptParam)

    fun pageProductList(encryptParam: Map<String, String> ):Observable<ShoppingGoodsResponse> = apiService.pageProductList(encryptParam)


    fun getProductDetail(encryptParam: Map<String, String> ):Observable<ShoppingDetailsResponse> = apiService.getProductDetail(encryptParam)

    /**
     * Returns NewOperOrderResponse, while operOrder and operOrder2 below return OperOrderResponse.
     */
    fun newOperOrder(encryptParam: Map<String, String> ):Observable<NewOperOrderResponse> = apiService.newOperOrder(encryptParam)

    fun operCartOrder(encryptParam: Map<String, String> ):Observable<OperCartOrderResponse> = apiService.operCartOrder(encryptParam)

    /**
     * Takes the usual Map<String, String>. operOrder2 on the next line reaches a different service
     * method with the same result class.
     */
    fun operOrder(encryptParam: Map<String, String> ):Observable<OperOrderResponse> = apiService.operOrder(encryptParam)
    /**
     * The only method taking HashMap<String, Any>, so values need not be strings. Callers must
     * pass a HashMap, because a read-only Map such as one built by mapOf does not match this
     * parameter type. The type allows no null keys or values.
     */
    fun operOrder2(encryptParam: HashMap<String, Any> ):Observable<OperOrderResponse> = apiService.operOrder2(encryptParam)

    /**
     * Returns VerifyCodeResponse, while cancelOrder near the end returns CurrencyResponse.
     */
    fun deleteOrder(encryptParam: Map<String, String> ):Observable<VerifyCodeResponse> = apiService.deleteOrder(encryptParam)


    fun getDevelopOfficeDetail(encryptParam: Map<String, String> ):Observable<DevelopOfficeDetailResponse> = apiService.getDevelopOfficeDetail(encryptParam)


    fun queryCrmOemRgtCfg(encryptParam: Map<String, String> ):Observable<QueryCrmOemRgtCfgResponse> = apiService.queryCrmOemRgtCfg(encryptParam)

    /**
     * Typed MemberRightsResponse from the member package. getHysjMemberInfo on the next line
     * returns MemberInfoResponse from home.hysj, so the two member calls parse into different
     * classes.
     */
    fun getMemberInfo(encryptParam: Map<String, String> ):Observable<MemberRightsResponse> = apiService.getMemberInfo(encryptParam)

    fun getHysjMemberInfo(encryptParam: Map<String, String> ):Observable<MemberInfoResponse> = apiService.getHysjMemberInfo(encryptParam)

    fun getBusRgtInfo(encryptParam: Map<String, String> ):Observable<BusRgtInfoResponse> = apiService.getBusRgtInfo(encryptParam)

    fun getOfficeRgtBusList(encryptParam: Map<String, String> ):Observable<OfficeRgtBusListResponse> = apiService.getOfficeRgtBusList(encryptParam)


    /**
     * getBusRgtLevelsByBusUid and getNewBusRgtLevels share BusRgtLevelsByBusUidResponse, and
     * getRgtLevelDetail and getNewRgtLevelDetail share RgtLevelDetailResponse. Each newer call can
     * therefore replace its older one without changing the result class.
     */
    fun getBusRgtLevelsByBusUid(encryptParam: Map<String, String> ):Observable<BusRgtLevelsByBusUidResponse> = apiService.getBusRgtLevelsByBusUid(encryptParam)

    fun getNewBusRgtLevels(encryptParam: Map<String, String> ):Observable<BusRgtLevelsByBusUidResponse> = apiService.getNewBusRgtLevels(encryptParam)


    fun getRgtLevelDetail(encryptParam: Map<String, String> ):Observable<RgtLevelDetailResponse> = apiService.getRgtLevelDetail(encryptParam)

    fun getNewRgtLevelDetail(encryptParam: Map<String, String> ):Observable<RgtLevelDetailResponse> = apiService.getNewRgtLevelDetail(encryptParam)


    fun getMemberRule(encryptParam: Map<String, String> ):Observable<MemberRuleResponse> = apiService.getMemberRule(encryptParam)

    /**
     * Returns MemberResponse. buyMemberOrderDetail, memOrderPay and memPayConfirm each parse into
     * their own class.
     */
    fun buyMember(encryptParam: Map<String, String> ):Observable<MemberResponse> = apiService.buyMember(encryptParam)


    fun buyMemberOrderDetail(encryptParam: Map<String, String> ):Observable<BuyMemberOrderDetailResponse> = apiService.buyMemberOrderDetail(encryptParam)

    fun memOrderPay(encryptParam: Map<String, String> ):Observable<MemOrderPayResponse> = apiService.memOrderPay(encryptParam)

    fun memPayConfirm(encryptParam: Map<String, String> ):Observable<MemPayConfirmResponse> = apiService.memPayConfirm(encryptParam)

    fun getMemberProfCfg(encryptParam: Map<String, String> ):Observable<MemberProfCfgResponse> = apiService.getMemberProfCfg(encryptParam)


    /**
     * Typed MerchantResponse. getOfficeBindMerchant and getBindMerList near the end use
     * OfficeBindMerchantResponse and BindMerListResponse.
     */
    fun getMerchantList(encryptParam: Map<String, String> ):Observable<MerchantResponse> = apiService.getMerchantList(encryptParam)

    fun getMerchantTrade(encryptParam: Map<String, String> ):Observable<MerchantTradeResponse> = apiService.getMerchantTrade(encryptParam)


    /**
     * The only call typed MerRegisterResponse.
     */
    fun merRegister(encryptParam: Map<String, String> ):Observable<MerRegisterResponse> = apiService.merRegister(encryptParam)

    /**
     * getActiveList, getActiveDetail, getActiveDevice and getActiveAllOffice each return a class
     * from the home.hdcx package, while activeRanking uses home.ranking.
     */
    fun getActiveList(encryptParam: Map<String, String> ):Observable<ActiveListResponse> = apiService.getActiveList(encryptParam)

    fun getActiveDetail(encryptParam: Map<String, String> ):Observable<ActiveDetailResponse> = apiService.getActiveDetail(encryptParam)


    fun getActiveDevice(encryptParam: Map<String, String> ):Observable<ActiveDevicelResponse> = apiService.getActiveDevice(encryptParam)

    fun getActiveAllOffice(encryptParam: Map<String, String> ):Observable<ActiveAllOfficeResponse> = apiService.getActiveAllOffice(encryptParam)


    fun activeRanking(encryptParam: Map<String, String> ):Observable<ActiveRankingResponse> = apiService.activeRanking(encryptParam)

    /**
     * Returns ActiveShopListResponse from home, not from home.hdcx like the other active calls.
     */
    fun getActiveShopList(encryptParam: Map<String, String> ):Observable<ActiveShopListResponse> = apiService.getActiveShopList(encryptParam)

    fun getdevelopCodeUrl(encryptParam: Map<String, String> ):Observable<DevelopCodeUrlResponse> = apiService.getdevelopCodeUrl(encryptParam)

    /**
     * shareMould and queryCltPhotoOfficial both return ShareMouldResponse.
     */
    fun shareMould(encryptParam: Map<String, String> ):Observable<ShareMouldResponse> = apiService.shareMould(encryptParam)

    fun queryCltPhotoOfficial(encryptParam: Map<String, String> ):Observable<ShareMouldResponse> = apiService.queryCltPhotoOfficial(encryptParam)

    /**
     * Returns BannerMouldResponse. bannerMould2 below is a separate service method with its own
     * BannerMouldResponse2 class.
     */
    fun bannerMould(encryptParam: Map<String, String> ):Observable<BannerMouldResponse> = apiService.bannerMould(encryptParam)

    /**
     * Typed FaceAuthUrlResponse, while checkFaceAuth and logincheckFaceAuth return
     * UpdateFaceAuthResponse.
     */
    fun getFaceAuthUrl(encryptParam: Map<String, String> ):Observable<FaceAuthUrlResponse> = apiService.getFaceAuthUrl(encryptParam)

    /**
     * The first of ten calls typed CurrencyResponse. The others are updateOrderShipInfo,
     * cancelOrder, merchantBind, updateMerInfo, unbindMerchant, updateDefaultMer, updateReferInfo,
     * logOff and supplyMerInfo.
     */
    fun cancelMerInfo(encryptParam: Map<String, String> ):Observable<CurrencyResponse> = apiService.cancelMerInfo(encryptParam)



    fun bannerMould2(encryptParam: Map<String, String> ):Observable<BannerMouldResponse2> = apiService.bannerMould2(encryptParam)

    fun homeEarn(encryptParam: Map<String, String> ):Observable<HomeEarnResponse> = apiService.homeEarn(encryptParam)

    /**
     * getSonMenuList and pageBusShopList take their classes from the home.share package.
     */
    fun getSonMenuList(encryptParam: Map<String, String> ):Observable<SonMenuListResponse> = apiService.getSonMenuList(encryptParam)

    fun pageBusShopList(encryptParam: Map<String, String> ):Observable<PageBusShopListResponse> = apiService.pageBusShopList(encryptParam)

    fun queryCltNoticeMagList(encryptParam: Map<String, String> ):Observable<QueryCltNoticeMagListResponse> = apiService.queryCltNoticeMagList(encryptParam)

    /**
     * getStockInfo, getStockDetail, getStockOrder and getStockOrderDetail each have a separate
     * class in the business package.
     */
    fun getStockInfo(encryptParam: Map<String, String> ):Observable<StockInfoResponse> = apiService.getStockInfo(encryptParam)

    fun getStockDetail(encryptParam: Map<String, String> ):Observable<StockDetailResponse> = apiService.getStockDetail(encryptParam)

    /**
     * Typed MemberOrderResponse from business, not one of the home.hysj member classes used by
     * buyMember.
     */
    fun getMemberOrder(encryptParam: Map<String, String> ):Observable<MemberOrderResponse> = apiService.getMemberOrder(encryptParam)

    /**
     * getBrandInfo and getBrandProductInfo return BrandInfoResponse and BrandProductResponse,
     * while queryBrandChannelProductType in the report calls uses a report class.
     */
    fun getBrandInfo(encryptParam: Map<String, String> ):Observable<BrandInfoResponse> = apiService.getBrandInfo(encryptParam)

    fun getBrandProductInfo(encryptParam: Map<String, String> ):Observable<BrandProductResponse> = apiService.getBrandProductInfo(encryptParam)

    /**
     * Returns VerifyCodeResponse, the same class as sendCode.
     */
    fun chgOfficeDevice(encryptParam: Map<String, String> ):Observable<VerifyCodeResponse> = apiService.chgOfficeDevice(encryptParam)

    fun getStockOrder(encryptParam: Map<String, String> ):Observable<StockOrderResponse> = apiService.getStockOrder(encryptParam)

    fun getStockOrderDetail(encryptParam: Map<String, String> ):Observable<StockOrderDetailResponse> = apiService.getStockOrderDetail(encryptParam)

    /**
     * The calls from dealStatistics through busOrderStatistics each return their own class in the
     * statistical package. statisticsForServiceOffice uses the serviceProvider package.
     */
    fun dealStatistics(encryptParam: Map<String, String> ):Observable<DealStatisticsResponse> = apiService.dealStatistics(encryptParam)

    fun officeStatistics(encryptParam: Map<String, String> ):Observable<OfficeStatisticsResponse> = apiService.officeStatistics(encryptParam)

    fun earnStatistics(encryptParam: Map<String, String> ):Observable<EarnStatisticsResponse> = apiService.earnStatistics(encryptParam)

    fun productStatistics(encryptParam: Map<String, String> ):Observable<ProductStatisticsResponse> = apiService.productStatistics(encryptParam)

    fun merStatistics(encryptParam: Map<String, String> ):Observable<MerStatisticsResponse> = apiService.merStatistics(encryptParam)

    fun allStatistics(encryptParam: Map<String, String> ):Observable<AllStatisticsResponse> = apiService.allStatistics(encryptParam)

    fun busOrderStatistics(encryptParam: Map<String, String> ):Observable<BusOrderStatisticsListResponse> = apiService.busOrderStatistics(encryptParam)

    fun statisticsForServiceOffice(encryptParam: Map<String, String> ):Observable<StatisticsForServiceOfficeResponse> = apiService.statisticsForServiceOffice(encryptParam)

    /**
     * pay and pay2 both return AliPayResponse but reach two different service methods.
     */
    fun pay(encryptParam: Map<String, String> ):Observable<AliPayResponse> = apiService.pay(encryptParam)

    fun pay2(encryptParam: Map<String, String> ):Observable<AliPayResponse> = apiService.pay2(encryptParam)

    /**
     * Typed QueryPayOrderResponse. queryScanPayStatus and onlineQuery use other classes.
     */
    fun queryPayOrder(encryptParam: Map<String, String> ):Observable<QueryPayOrderResponse> = apiService.queryPayOrder(encryptParam)

    fun getOemBankInfo(encryptParam: Map<String, String> ):Observable<OemBankResponse> = apiService.getOemBankInfo(encryptParam)

    fun welcomeMould(encryptParam: Map<String, String> ):Observable<WelcomeMouldResponse> = apiService.welcomeMould(encryptParam)

    /**
     * download and version return DownloadResponse and VersionResponse from common, while
     * checkAppPackage further down returns UpdateAppResponse.
     */
    fun download(encryptParam: Map<String, String> ):Observable<DownloadResponse> = apiService.download(encryptParam)

    fun version(encryptParam: Map<String, String> ):Observable<VersionResponse> = apiService.version(encryptParam)

    /**
     * onlinebindCardList and delonlinebindCard both return OnlinebindCardListResponse.
     * onlineBindCard returns OnlineBindCardResponse, a name that differs only in letter case and
     * suffix.
     */
    fun onlinebindCardList(encryptParam: Map<String, String> ):Observable<OnlinebindCardListResponse> = apiService.onlinebindCardList(encryptParam)

    fun onlineBindCard(encryptParam: Map<String, String> ):Observable<OnlineBindCardResponse> = apiService.onlineBindCard(encryptParam)

    /**
     * onlinePay and onlineScanPay both return OnlinePayResponse, while resultPay uses
     * ResultPayResponse.
     */
    fun onlinePay(encryptParam: Map<String, String> ):Observable<OnlinePayResponse> = apiService.onlinePay(encryptParam)

    fun resultPay(encryptParam: Map<String, String> ):Observable<ResultPayResponse> = apiService.resultPay(encryptParam)

    fun delonlinebindCard(encryptParam: Map<String, String> ):Observable<OnlinebindCardListResponse> = apiService.delonlinebindCard(encryptParam)

    fun onlineTradeList(encryptParam: Map<String, String> ):Observable<OnlineTradeListResponse> = apiService.onlineTradeList(encryptParam)

    fun onlineTradeDetail(encryptParam: Map<String, String> ):Observable<OnlineTradeDetailResponse> = apiService.onlineTradeDetail(encryptParam)

    /**
     * Returns OnlineTradeDetailResponse, the same class as onlineTradeDetail above, rather than
     * one of the real-name auth classes.
     */
    fun addRealAuth(encryptParam: Map<String, String> ):Observable<OnlineTradeDetailResponse> = apiService.addRealAuth(encryptParam)

    fun getExpenditureRecord(encryptParam: Map<String, String> ):Observable<ExpenditureRecordResponse> = apiService.getExpenditureRecord(encryptParam)

    /**
     * mobilePosPay and mobilePosPayList return MobilePosPayResponse and MobilePosPayListResponse
     * from the pos package.
     */
    fun mobilePosPay(encryptParam: Map<String, String> ):Observable<MobilePosPayResponse> = apiService.mobilePosPay(encryptParam)

    fun mobilePosPayList(encryptParam: Map<String, String> ):Observable<MobilePosPayListResponse> = apiService.mobilePosPayList(encryptParam)


    /**
     * Returns PerMercIncomeResponse, while addBusMercIncome and updateBusMercIncome use
     * BusMercIncomeResponse and UpdateBusMercIncomeResponse.
     */
    fun addPerMercIncome(encryptParam: Map<String, String> ):Observable<PerMercIncomeResponse> = apiService.addPerMercIncome(encryptParam)


    /**
     * Returns CompanyAccessResponse from report.individualMerchants.
     */
    fun merchantAccess(encryptParam: Map<String, String> ):Observable<CompanyAccessResponse> = apiService.merchantAccess(encryptParam)


    /**
     * Returns CompanyAccountRealNameResponse, the same class as safeVerifyCertificate.
     */
    fun getMerchantInfo(encryptParam: Map<String, String> ):Observable<CompanyAccountRealNameResponse> = apiService.getMerchantInfo(encryptParam)

    fun queryMerCustomType(encryptParam: Map<String, String> ):Observable<MerCustomTypeResponse> = apiService.queryMerCustomType(encryptParam)

    fun queryMerMccType(encryptParam: Map<String, String> ):Observable<MerMccTypeResponse> = apiService.queryMerMccType(encryptParam)

    fun queryBrandChannelProductType(encryptParam: Map<String, String> ):Observable<BrandChannelProductTypeResponse> = apiService.queryBrandChannelProductType(encryptParam)

    /**
     * queryMerFeeCfg and queryMerFeeCfgList return MerFeeCfgResponse and MerFeeCfgListResponse
     * respectively.
     */
    fun queryMerFeeCfg(encryptParam: Map<String, String> ):Observable<MerFeeCfgResponse> = apiService.queryMerFeeCfg(encryptParam)

    /**
     * searchDic and getSettleWayList both return SearchDicResponse.
     */
    fun searchDic(encryptParam: Map<String, String> ):Observable<SearchDicResponse> = apiService.searchDic(encryptParam)

    fun queryMerFeeCfgList(encryptParam: Map<String, String> ):Observable<MerFeeCfgListResponse> = apiService.queryMerFeeCfgList(encryptParam)

    /**
     * queryBank and queryBankSub return QueryBankResponse and QueryBankSubResponse, while
     * getBankList and getOemBankInfo use other classes.
     */
    fun queryBank(encryptParam: Map<String, String> ):Observable<QueryBankResponse> = apiService.queryBank(encryptParam)

    fun queryBankSub(encryptParam: Map<String, String> ):Observable<QueryBankSubResponse> = apiService.queryBankSub(encryptParam)

    /**
     * The map goes through untouched here. fileUploadAli2 instead builds a new map, so a caller's
     * {"a" to "1", "b" to null} reaches that service method as {"a" to "1"}. Both replies are
     * parsed into the same class.
     */
    fun fileUploadAli(encryptParam: Map<String, String> ):Observable<UploadPicResponse> = apiService.fileUploadAli(encryptParam)

    fun addBusMercIncome(encryptParam: Map<String, String> ):Observable<BusMercIncomeResponse> = apiService.addBusMercIncome(encryptParam)

    /** The area list of getAddrAreaList's path, read as the report screens' ReportAreaResponse. */
    fun getReportAddrAreaList(encryptParam: Map<String, String> ):Observable<com.elrazo.hkshanghutong.model.data.report.ReportAreaResponse> = apiService.getReportAddrAreaList(encryptParam)


    /**
     * saveTermBd, GZJHZBindMerchant and GZJHZrelieveBindMerchant all return TerminalBindResponse.
     */
    fun saveTermBd(encryptParam: Map<String, String> ):Observable<TerminalBindResponse> = apiService.saveTermBd(encryptParam)

    fun policyCfg(encryptParam: Map<String, String> ):Observable<PolicyCfgResponse> = apiService.policyCfg(encryptParam)

    /**
     * The name matches the service method it calls, and the result class is MerInFoToAppResponse.
     */
    fun seargetMerInFoToAppchDic(encryptParam: Map<String, String> ):Observable<MerInFoToAppResponse> = apiService.seargetMerInFoToAppchDic(encryptParam)

    fun updateBusMercIncome(encryptParam: Map<String, String> ):Observable<UpdateBusMercIncomeResponse> = apiService.updateBusMercIncome(encryptParam)

    /**
     * getRedEnvelopesList and getRedEnvelopesDetail use RedEnvelopesResponse and
     * RedEnvelopesDetailResponse from the voucher package.
     */
    fun getRedEnvelopesList(encryptParam: Map<String, String> ):Observable<RedEnvelopesResponse> = apiService.getRedEnvelopesList(encryptParam)

    fun getRedEnvelopesDetail(encryptParam: Map<String, String> ):Observable<RedEnvelopesDetailResponse> = apiService.getRedEnvelopesDetail(encryptParam)


    /**
     * pageBusOrderList and getBusOrderMenuList use classes from the common package.
     */
    fun pageBusOrderList(encryptParam: Map<String, String> ):Observable<PageBusOrderListResponse> = apiService.pageBusOrderList(encryptParam)


    fun getBusOrderMenuList(encryptParam: Map<String, String> ):Observable<BusOrderMenuListResponse> = apiService.getBusOrderMenuList(encryptParam)


    /**
     * The calls from getHomePageInfo through getQuestionInfo, plus queryJumpInfo and
     * queryWechatMerchantRealAuth, all take their response classes from the college package.
     */
    fun getHomePageInfo(encryptParam: Map<String, String> ):Observable<HomePageInfoResponse> = apiService.getHomePageInfo(encryptParam)


    fun getClassroomInfo(encryptParam: Map<String, String> ):Observable<ClassRoomInfoResponse> = apiService.getClassroomInfo(encryptParam)


    fun getQuestionType(encryptParam: Map<String, String> ):Observable<QuestionTypeInfoResponse> = apiService.getQuestionType(encryptParam)


    fun getSchoolVideo(encryptParam: Map<String, String> ):Observable<SchoolVideoInfoResponse> = apiService.getSchoolVideo(encryptParam)


    fun getQuestionInfo(encryptParam: Map<String, String> ):Observable<QuestionInfoResponse> = apiService.getQuestionInfo(encryptParam)


    /**
     * The score calls from getAvailableScoreProduct through getScoActiveOemInfoList all use
     * classes from the score package.
     */
    fun getAvailableScoreProduct(encryptParam: Map<String, String> ):Observable<AvailableScoreProductResponse> = apiService.getAvailableScoreProduct(encryptParam)


    fun getScoreAccount(encryptParam: Map<String, String> ):Observable<ScoreAccountResponse> = apiService.getScoreAccount(encryptParam)


    fun getScoAccountDetail(encryptParam: Map<String, String> ):Observable<ScoreAccountDetailResponse> = apiService.getScoAccountDetail(encryptParam)


    /**
     * Separate from getPayCashierDesk, which returns PayTypeResponse.
     */
    fun getScorePayCashierDesk(encryptParam: Map<String, String> ):Observable<ScorePayCashierDeskResponse> = apiService.getScorePayCashierDesk(encryptParam)

    fun scorePayConfirm(encryptParam: Map<String, String> ):Observable<ScorePayConfirmResponse> = apiService.scorePayConfirm(encryptParam)


    fun getScoActiveOemInfoList(encryptParam: Map<String, String> ):Observable<ScoActiveOemInfoListResponse> = apiService.getScoActiveOemInfoList(encryptParam)


    /**
     * Returns QueryOnlineOfficeBankcardResponse. updateCardSort, saveLastUseCard and
     * addOnlineOfficeBankcard share AddOnlineOfficeBankcardResponse, and delOnlineOfficeBankcard
     * has its own DelOnlineOfficeBankcardResponse.
     */
    fun queryOnlineOfficeBankcard(encryptParam: Map<String, String> ):Observable<QueryOnlineOfficeBankcardResponse> = apiService.queryOnlineOfficeBankcard(encryptParam)

    fun updateCardSort(encryptParam: Map<String, String> ):Observable<AddOnlineOfficeBankcardResponse> = apiService.updateCardSort(encryptParam)

    fun saveLastUseCard(encryptParam: Map<String, String> ):Observable<AddOnlineOfficeBankcardResponse> = apiService.saveLastUseCard(encryptParam)

    fun delOnlineOfficeBankcard(encryptParam: Map<String, String> ):Observable<DelOnlineOfficeBankcardResponse> = apiService.delOnlineOfficeBankcard(encryptParam)



    fun addOnlineOfficeBankcard(encryptParam: Map<String, String> ):Observable<AddOnlineOfficeBankcardResponse> = apiService.addOnlineOfficeBankcard(encryptParam)


    /**
     * Returns OnlineFastPayResponse from the fast package, while onlinePay and onlineIdPay use
     * other classes.
     */
    fun onlineFastPay(encryptParam: Map<String, String> ):Observable<OnlineFastPayResponse> = apiService.onlineFastPay(encryptParam)

    fun aliSignJoin(encryptParam: Map<String, String> ):Observable<AliPaySignJoinResponse> = apiService.aliSignJoin(encryptParam)

    /**
     * payInfo, countAmount, onlinePos, onlineUnion and queryCpnOfficeList take their classes from
     * payment.aggregate.
     */
    fun payInfo(encryptParam: Map<String, String> ):Observable<PayInfoResponse> = apiService.payInfo(encryptParam)

    fun countAmount(encryptParam: Map<String, String> ):Observable<CountAmountResponse> = apiService.countAmount(encryptParam)

    /**
     * onScanCodePay and onCodePay both return ScanCodePayResponse.
     */
    fun onScanCodePay(encryptParam: Map<String, String> ):Observable<ScanCodePayResponse> = apiService.onScanCodePay(encryptParam)

    /**
     * Returns QueryUnionResponse, while onlineUnion further down returns PaySignUpResponse.
     */
    fun queryUnion(encryptParam: Map<String, String> ):Observable<QueryUnionResponse> = apiService.queryUnion(encryptParam)

    fun onCodePay(encryptParam: Map<String, String> ):Observable<ScanCodePayResponse> = apiService.onCodePay(encryptParam)

    /**
     * The only call typed ReceivePaymentResponse.
     */
    fun onQRCodeCollection(encryptParam: Map<String, String> ):Observable<ReceivePaymentResponse> = apiService.onQRCodeCollection(encryptParam)

    /**
     * onlineQuery and localQuery both return ScanCodePayResultQuery, so a result from either goes
     * through the same class.
     */
    fun onlineQuery(encryptParam: Map<String, String> ):Observable<ScanCodePayResultQuery> = apiService.onlineQuery(encryptParam)

    fun getMerchantStatus(encryptParam: Map<String, String> ):Observable<MerchantStatusResponse> = apiService.getMerchantStatus(encryptParam)


    fun onlinePos(encryptParam: Map<String, String> ):Observable<OnLinePosResponse> = apiService.onlinePos(encryptParam)

    fun shopMallGetUrl(encryptParam: Map<String, String> ):Observable<ShopMallGetUrlResponse> = apiService.shopMallGetUrl(encryptParam)




    fun onlineUnion(encryptParam: Map<String, String> ):Observable<PaySignUpResponse> = apiService.onlineUnion(encryptParam)



    fun queryWechatMerchantRealAuth(encryptParam: Map<String, String> ):Observable<QueryWechatMerchantRealAuth> = apiService.queryWechatMerchantRealAuth(encryptParam)

    fun localQuery(encryptParam: Map<String, String> ):Observable<ScanCodePayResultQuery> = apiService.localQuery(encryptParam)

    /**
     * Returns HomePayPasswdQuery from home.home, not the PayPasswordStateResponse used by the five
     * pay-password calls after it.
     */
    fun payPasswdQuery(encryptParam: Map<String, String> ):Observable<HomePayPasswdQuery> = apiService.payPasswdQuery(encryptParam)


    /**
     * setPayPasswd, openPayPasswd, forgetPayPasswd, modifyPayPasswd and checkPayPasswd all return
     * PayPasswordStateResponse, so a change to that class reaches all five.
     */
    fun setPayPasswd(encryptParam: Map<String, String> ):Observable<PayPasswordStateResponse> = apiService.setPayPasswd(encryptParam)



    fun openPayPasswd(encryptParam: Map<String, String> ):Observable<PayPasswordStateResponse> = apiService.openPayPasswd(encryptParam)


    fun forgetPayPasswd(encryptParam: Map<String, String> ):Observable<PayPasswordStateResponse> = apiService.forgetPayPasswd(encryptParam)



    fun modifyPayPasswd(encryptParam: Map<String, String> ):Observable<PayPasswordStateResponse> = apiService.modifyPayPasswd(encryptParam)


    fun checkPayPasswd(encryptParam: Map<String, String> ):Observable<PayPasswordStateResponse> = apiService.checkPayPasswd(encryptParam)


    /**
     * Returns TerminalBindResponse, like saveTermBd.
     */
    fun GZJHZBindMerchant(encryptParam: Map<String, String> ):Observable<TerminalBindResponse> = apiService.GZJHZBindMerchant(encryptParam)


    /**
     * The only call typed GZJHZMerchantOrderResponse.
     */
    fun GZJHZMerchantOrder(encryptParam: Map<String, String> ):Observable<GZJHZMerchantOrderResponse> = apiService.GZJHZMerchantOrder(encryptParam)


    fun GZJHZrelieveBindMerchant(encryptParam: Map<String, String> ):Observable<TerminalBindResponse> = apiService.GZJHZrelieveBindMerchant(encryptParam)


    /**
     * pageCltOfficeMsg and getHomePopUpMsg both return PageCltOfficeMsgListResponse, while
     * readCltOfficeMsg returns EmptyResponse.
     */
    fun pageCltOfficeMsg(encryptParam: Map<String, String> ):Observable<PageCltOfficeMsgListResponse> = apiService.pageCltOfficeMsg(encryptParam)


    /**
     * The only call typed EmptyResponse.
     */
    fun readCltOfficeMsg(encryptParam: Map<String, String> ):Observable<EmptyResponse> = apiService.readCltOfficeMsg(encryptParam)


    /**
     * Returns SearchDicResponse, like searchDic.
     */
    fun getSettleWayList(encryptParam: Map<String, String> ):Observable<SearchDicResponse> = apiService.getSettleWayList(encryptParam)



    fun getHomePopUpMsg(encryptParam: Map<String, String> ):Observable<PageCltOfficeMsgListResponse> = apiService.getHomePopUpMsg(encryptParam)


    /**
     * checkNeedUpdateRealAuthStat, updateRealAuth, checkFaceAuth and getAddrByGps use classes from
     * the verify package.
     */
    fun checkNeedUpdateRealAuthStat(encryptParam: Map<String, String> ):Observable<CheckNeedUpdateRealAuthStatResponse> = apiService.checkNeedUpdateRealAuthStat(encryptParam)


    /**
     * Returns CompanyAccountRealNameResponse, the same class as getMerchantInfo, not
     * VerifyCertificateResponse.
     */
    fun safeVerifyCertificate(encryptParam: Map<String, String> ):Observable<CompanyAccountRealNameResponse> = apiService.safeVerifyCertificate(encryptParam)


    fun updateRealAuth(encryptParam: Map<String, String> ):Observable<UpdateRealAuthResponse> = apiService.updateRealAuth(encryptParam)


    /**
     * checkFaceAuth and logincheckFaceAuth share UpdateFaceAuthResponse.
     */
    fun checkFaceAuth(encryptParam: Map<String, String> ):Observable<UpdateFaceAuthResponse> = apiService.checkFaceAuth(encryptParam)


    /**
     * This is the only method that takes a request body. The file goes first as the RequestBody
     * and the map follows, and the arguments are passed in that order. fileUploadAli has no body
     * parameter, only the map. Both return UploadPicResponse. The map is the presenters' plain
     * request params, which may hold nulls; those entries are left out of the query.
     */
    fun fileUploadAli2(file: RequestBody,encryptParam: Map<String, String?> ):Observable<UploadPicResponse> = apiService.fileUploadAli2(file,encryptParam.mapNotNull { (k, v) -> v?.let { k to it } }.toMap())
    /**
     * Takes only the map, unlike fileUploadAli2 just above. It returns UpdateAppResponse, which is
     * distinct from the VersionResponse of version.
     */
    fun checkAppPackage(encryptParam: Map<String, String> ):Observable<UpdateAppResponse> = apiService.checkAppPackage(encryptParam)

    fun getAddrByGps(encryptParam: Map<String, String> ):Observable<AddrByGpsResponse> = apiService.getAddrByGps(encryptParam)

    /**
     * queryDefaultQrCodeUrl, queryCriterionQrCodeInfo and bindCriterionQrCodeUrl, and deviceInfo
     * through deviceInline, use classes from the fixedcode package.
     */
    fun queryDefaultQrCodeUrl(encryptParam: Map<String, String> ):Observable<QueryDefaultQrCodeResponse> = apiService.queryDefaultQrCodeUrl(encryptParam)

    fun queryCriterionQrCodeInfo(encryptParam: Map<String, String> ):Observable<QueryCriterionQrCodeInfoResponse> = apiService.queryCriterionQrCodeInfo(encryptParam)

    fun bindCriterionQrCodeUrl(encryptParam: Map<String, String> ):Observable<BindCriterionQrCodeUrlResponse> = apiService.bindCriterionQrCodeUrl(encryptParam)

    fun queryJumpInfo(encryptParam: Map<String, String> ):Observable<QueryJumpInfoResponse> = apiService.queryJumpInfo(encryptParam)

    fun getMerImgCfgList(encryptParam: Map<String, String> ):Observable<MerImgCfgListResponse> = apiService.getMerImgCfgList(encryptParam)

    fun getOfficeBusChannelList(encryptParam: Map<String, String> ):Observable<OfficeBusChannelListResponse> = apiService.getOfficeBusChannelList(encryptParam)




    fun pageMaxAccountDetail(encryptParam: Map<String, String> ):Observable<PageMaxAccountDetailResponse> = apiService.pageMaxAccountDetail(encryptParam)



    /**
     * The only call typed RedNumResponse.
     */
    fun getRedPointNum(encryptParam: Map<String, String> ):Observable<RedNumResponse> = apiService.getRedPointNum(encryptParam)



    fun saveCltClientOfferInfo(encryptParam: Map<String, String> ):Observable<UploadFeedbackResponse> = apiService.saveCltClientOfferInfo(encryptParam)


    fun getWeChatPublicQrCodeUrl(encryptParam: Map<String, String> ):Observable<WeChatPublicQrCodeUrlResponse> = apiService.getWeChatPublicQrCodeUrl(encryptParam)

    /**
     * deviceInfo and deviceInlineInfo both return DevicesInfoResponse, and deviceUnInline and
     * deviceInline both return DeviceInlineResponse.
     */
    fun deviceInfo(encryptParam: Map<String, String> ):Observable<DevicesInfoResponse> = apiService.deviceInfo(encryptParam)

    fun deviceInlineInfo(encryptParam: Map<String, String> ):Observable<DevicesInfoResponse> = apiService.deviceInlineInfo(encryptParam)

    fun deviceUnInline(encryptParam: Map<String, String> ):Observable<DeviceInlineResponse> = apiService.deviceUnInline(encryptParam)

    fun deviceInline(encryptParam: Map<String, String> ):Observable<DeviceInlineResponse> = apiService.deviceInline(encryptParam)

    /**
     * Returns OrderListResponse from home, while getOrderList returns OrderWaitResponse instead.
     */
    fun pageOrderList(encryptParam: Map<String, String> ):Observable<OrderListResponse> = apiService.pageOrderList(encryptParam)

    /**
     * Returns CurrencyResponse, as cancelOrder does on the next line.
     */
    fun updateOrderShipInfo(encryptParam: Map<String, String> ):Observable<CurrencyResponse> = apiService.updateOrderShipInfo(encryptParam)

    fun cancelOrder(encryptParam: Map<String, String> ):Observable<CurrencyResponse> = apiService.cancelOrder(encryptParam)

    /**
     * Returns CountOnlineTradeAmtResponse from the quick package.
     */
    fun countOnlineTradeAmt(encryptParam: Map<String, String> ):Observable<CountOnlineTradeAmtResponse> = apiService.countOnlineTradeAmt(encryptParam)

    fun logincheckFaceAuth(encryptParam: Map<String, String> ):Observable<UpdateFaceAuthResponse> = apiService.logincheckFaceAuth(encryptParam)

    /**
     * Each call from getOfficeBindMerchant through unbindMerchant returns either a servicemanage
     * class or CurrencyResponse.
     */
    fun getOfficeBindMerchant(encryptParam: Map<String, String> ):Observable<OfficeBindMerchantResponse> = apiService.getOfficeBindMerchant(encryptParam)

    fun merchantBind(encryptParam: Map<String, String> ):Observable<CurrencyResponse> = apiService.merchantBind(encryptParam)

    /**
     * getMerTradeList and getMerSettleList both return MerTradeListResponse. MerSettleListResponse
     * is returned by onlineWithdrawList instead.
     */
    fun getMerTradeList(encryptParam: Map<String, String> ):Observable<MerTradeListResponse> = apiService.getMerTradeList(encryptParam)

    fun getMerchantBaseInfo(encryptParam: Map<String, String> ):Observable<MerchantBaseInfoResponse> = apiService.getMerchantBaseInfo(encryptParam)

    fun updateMerInfo(encryptParam: Map<String, String> ):Observable<CurrencyResponse> = apiService.updateMerInfo(encryptParam)

    fun getMerSettleList(encryptParam: Map<String, String> ):Observable<MerTradeListResponse> = apiService.getMerSettleList(encryptParam)

    fun getBindMerList(encryptParam: Map<String, String> ):Observable<BindMerListResponse> = apiService.getBindMerList(encryptParam)

    /**
     * The only call typed ReceiptResponse.
     */
    fun queryOrderPic(encryptParam: Map<String, String> ):Observable<ReceiptResponse> = apiService.queryOrderPic(encryptParam)
    fun unbindMerchant(encryptParam: Map<String, String> ):Observable<CurrencyResponse> = apiService.unbindMerchant(encryptParam)

    fun updateDefaultMer(encryptParam: Map<String, String> ):Observable<CurrencyResponse> = apiService.updateDefaultMer(encryptParam)

    fun getAccountChangeTypeList(encryptParam: Map<String, String> ):Observable<AccountChangeTypeListResponse> = apiService.getAccountChangeTypeList(encryptParam)

    fun updateReferInfo(encryptParam: Map<String, String> ):Observable<CurrencyResponse> = apiService.updateReferInfo(encryptParam)
    /**
     * queryCreditCardAgentJumpUrl and queryMerchantServeJumpUrl share CreditCardAgentUrlResponse.
     */
    fun queryCreditCardAgentJumpUrl(encryptParam: Map<String, String> ):Observable<CreditCardAgentUrlResponse> = apiService.queryCreditCardAgentJumpUrl(encryptParam)

    fun queryMerchantServeJumpUrl(encryptParam: Map<String, String> ):Observable<CreditCardAgentUrlResponse> = apiService.queryMerchantServeJumpUrl(encryptParam)
    fun pageOfficeParticipationActiveDetail(encryptParam: Map<String, String> ):Observable<PageOfficeParticipationActiveDetailResponse> = apiService.pageOfficeParticipationActiveDetail(encryptParam)

    fun queryCpnOfficeList(encryptParam: Map<String, String> ):Observable<QueryCpnOfficeListResponse> = apiService.queryCpnOfficeList(encryptParam)
    /**
     * Returns CurrencyResponse, unlike loginOut near the top, which returns UserResponse.
     */
    fun logOff(encryptParam: Map<String, String> ):Observable<CurrencyResponse> = apiService.logOff(encryptParam)
    fun querySysDict(encryptParam: Map<String, String> ):Observable<QuerySysDictResponse> = apiService.querySysDict(encryptParam)

    fun queryTraffic(encryptParam: Map<String, String> ):Observable<QueryTrafficResponse> = apiService.queryTraffic(encryptParam)

    fun onlineWithdrawList(encryptParam: Map<String, String> ):Observable<MerSettleListResponse> = apiService.onlineWithdrawList(encryptParam)
    fun getRealNameInfo(encryptParam: Map<String, String> ):Observable<RealNameInfoResponse> = apiService.getRealNameInfo(encryptParam)
    /**
     * Returns OCRInfoResponse from the ocr package, while saveOcrResult earlier uses
     * AddOnlineOfficeBankcardResponse.
     */
    fun queryOCRInfo(encryptParam: Map<String, String> ):Observable<OCRInfoResponse> = apiService.queryOCRInfo(encryptParam)
    fun queryMerLackInfo(encryptParam: Map<String, String> ):Observable<QueryMerLackResponse> = apiService.queryMerLackInfo(encryptParam)
    /**
     * Takes only the map and returns UploadResponse, which is a different class from the
     * UploadPicResponse of fileUploadAli and fileUploadAli2.
     */
    fun uploadFile(encryptParam: Map<String, String> ):Observable<UploadResponse> = apiService.uploadFile(encryptParam)
    fun supplyMerInfo(encryptParam: Map<String, String> ):Observable<CurrencyResponse> = apiService.supplyMerInfo(encryptParam)
    /**
     * createQrCodeLink, scanQrCode and queryScanPayStatus use classes from payment.scanning, while
     * onlineScanPay between them returns OnlinePayResponse.
     */
    fun createQrCodeLink(encryptParam: Map<String, String> ):Observable<ScanPayResponse> = apiService.createQrCodeLink(encryptParam)
    fun scanQrCode(encryptParam: Map<String, String> ):Observable<ScanQrCodeResponse> = apiService.scanQrCode(encryptParam)
    fun onlineScanPay(encryptParam: Map<String, String> ):Observable<OnlinePayResponse> = apiService.onlineScanPay(encryptParam)
    fun queryScanPayStatus(encryptParam: Map<String, String> ):Observable<QueryScanPayResponse> = apiService.queryScanPayStatus(encryptParam)
    /**
     * Returns OnlineIdPayResponse from the idpay package.
     */
    fun onlineIdPay(encryptParam: Map<String, String> ):Observable<OnlineIdPayResponse> = apiService.onlineIdPay(encryptParam)
}
