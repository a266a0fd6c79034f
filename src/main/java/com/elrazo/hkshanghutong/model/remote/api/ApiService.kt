/*
 * Declares the app's HTTP API as a Retrofit service. Each method names one POST route relative to
 * the base URL and returns an RxJava 2 Observable of a typed reply. A caller builds a String map,
 * passes it as the form fields, then subscribes. Nothing is sent until subscription, and each new
 * subscription sends the request again. Every method except fileUploadAli2 is form-encoded and
 * carries the same Content-Type header. Several routes are declared more than once with different
 * reply classes, so one server reply can be mapped onto whichever class a caller picks.
 */
package com.elrazo.hkshanghutong.model.remote.api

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

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

interface ApiService {

    //用户注册登录模块
    //登录
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/userBase/v1/loginAccunt")
    fun loginAccount(@FieldMap encryptParam: Map<String, String>): Observable<LoginAccountResponse>

    //登录
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/userBase/v1/login")
    fun login(@FieldMap encryptParam: Map<String, String>): Observable<UserResponse>

    //渠道商登录
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/userBase/v1/catOfficeAgtType")
    fun catOfficeAgtType(@FieldMap encryptParam: Map<String, String>): Observable<UserResponse>

    //游客登录
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/userBase/v1/touristLogin")
    fun touristLogin(@FieldMap encryptParam: Map<String, String>): Observable<UserResponse>

    //手机号注册
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/userBase/v1/register")
    fun register(@FieldMap encryptParam: Map<String, String>): Observable<RegisterResponse>

    //校验邀请码
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/updateReferInfo")
    fun updateReferInfo(@FieldMap encryptParam: Map<String, String>): Observable<CurrencyResponse>

    //通用模块
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/common/v1/welcomeMould")
    fun welcomeMould(@FieldMap encryptParam: Map<String, String>): Observable<WelcomeMouldResponse>

    //职场学院
    //首页名称接口
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/school/v1/getHomePageInfo")
    fun getHomePageInfo(@FieldMap encryptParam: Map<String, String>): Observable<HomePageInfoResponse>

    //分页获取所有问题分类
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/school/v1/getQuestionType")
    fun getQuestionType(@FieldMap encryptParam: Map<String, String>): Observable<QuestionTypeInfoResponse>

    //根据问题类型分页获取问题
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/school/v1/getQuestionInfo")
    fun getQuestionInfo(@FieldMap encryptParam: Map<String, String>): Observable<QuestionInfoResponse>

    //获取知识库视频
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/school/v1/getSchoolVideo")
    fun getSchoolVideo(@FieldMap encryptParam: Map<String, String>): Observable<SchoolVideoInfoResponse>

    //获取课堂视频
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/school/v1/getClasssroomInfo")
    fun getClassroomInfo(@FieldMap encryptParam: Map<String, String>): Observable<ClassRoomInfoResponse>

    //扫码模块
    //获取授权码
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/trade/scanQrCode")
    fun scanQrCode(@FieldMap encryptParam: Map<String, String>): Observable<ScanQrCodeResponse>


    //创建支付二维码
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/trade/createQrCodeLink")
    fun createQrCodeLink(@FieldMap encryptParam: Map<String, String>): Observable<ScanPayResponse>


    //正扫支付
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/v1/payment/scan")
    fun onScanCodePay(@FieldMap encryptParam: Map<String, String>): Observable<ScanCodePayResponse>

    //反扫支付
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/v1/payment/code")
    fun onCodePay(@FieldMap encryptParam: Map<String, String>): Observable<ScanCodePayResponse>

    //条码支付查询
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/trade/localQuery")
    fun localQuery(@FieldMap encryptParam: Map<String, String>): Observable<ScanCodePayResultQuery>

    //POS收款
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/trade/onlinePos")
    fun onlinePos(@FieldMap encryptParam: Map<String, String>): Observable<OnLinePosResponse>

    /**
     * Posts to api/trade/onlineScanPay and reads the reply as OnlinePayResponse. onlinePay reads
     * its api/online/v1/onlinePay reply into the same class, so a field added there is parsed for
     * both calls.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/trade/onlineScanPay")
    fun onlineScanPay(@FieldMap encryptParam: Map<String, String>): Observable<OnlinePayResponse>

    //在线签购POS支持订单查询
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/trade/onlineQuery")
    fun onlineQuery(@FieldMap encryptParam: Map<String, String>): Observable<ScanCodePayResultQuery>

    /**
     * This is the only method whose reply is AliPaySignJoinResponse. Like the scan and query calls
     * around it, it lives in the api/trade route group.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/trade/aliSignJoin")
    fun aliSignJoin(@FieldMap encryptParam: Map<String, String>): Observable<AliPaySignJoinResponse>

    //扫码支付状态查询
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/trade/queryScanPayStatus")
    fun queryScanPayStatus(@FieldMap encryptParam: Map<String, String>): Observable<QueryScanPayResponse>

    //扫码银联信息获取
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/v1/payment/queryUnion")
    fun queryUnion(@FieldMap encryptParam: Map<String, String>): Observable<QueryUnionResponse>

    //支付基本信息
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/trade/payInfo")
    fun payInfo(@FieldMap encryptParam: Map<String, String>): Observable<PayInfoResponse>

    //支付KEY签购
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/trade/onlineUnion")
    fun onlineUnion(@FieldMap encryptParam: Map<String, String>): Observable<PaySignUpResponse>

    ///收款支付
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/trade/onlinePay")
    fun onQRCodeCollection(@FieldMap encryptParam: Map<String, String>): Observable<ReceivePaymentResponse>


    //收款支付
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/onlinePay")
    fun onlinePay(@FieldMap encryptParam: Map<String, String>): Observable<OnlinePayResponse>

    //意向注册
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/saveCltClientOfferInfo")
    fun saveCltClientOfferInfo(@FieldMap encryptParam: Map<String, String>): Observable<UploadFeedbackResponse>

    //渠道
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/userBase/v1/queryHaveOfficeType")
    fun queryHaveOfficeType(@FieldMap encryptParam: Map<String, String>): Observable<AccountIsHaveResponse>


    //快捷支付
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/trade/onlinePay")
    fun onlineFastPay(@FieldMap encryptParam: Map<String, String>): Observable<OnlineFastPayResponse>

    /**
     * This is the third declaration of api/trade/onlinePay. onQRCodeCollection and onlineFastPay
     * post to the same route, and each maps the one reply onto its own class. Which method the
     * caller picks decides the reply type, not the request.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/trade/onlinePay")
    fun onlineIdPay(@FieldMap encryptParam: Map<String, String>): Observable<OnlineIdPayResponse>

    //获取OEM银行列表
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/getOemBankInfo")
    fun getOemBankInfo(@FieldMap encryptParam: Map<String, String>): Observable<OemBankResponse>

    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/getMerInFoToApp")
    fun seargetMerInFoToAppchDic(@FieldMap encryptParam: Map<String, String>): Observable<MerInFoToAppResponse>

    //记录用户最后一次选择信用卡
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/onlineOfficeBankcard/v1/saveLastUseCard")
    fun saveLastUseCard(@FieldMap encryptParam: Map<String, String>): Observable<AddOnlineOfficeBankcardResponse>

    /**
     * Shares AddOnlineOfficeBankcardResponse with saveLastUseCard, updateCardSort and
     * saveOcrResult. A field added to that class is read from all four routes.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/onlineOfficeBankcard/v1/addOnlineOfficeBankcard")
    fun addOnlineOfficeBankcard(@FieldMap encryptParam: Map<String, String>): Observable<AddOnlineOfficeBankcardResponse>

    /**
     * The delete route of the api/onlineOfficeBankcard/v1 group. Its reply class,
     * DelOnlineOfficeBankcardResponse, is used by no other method here.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/onlineOfficeBankcard/v1/delOnlineOfficeBankcard")
    fun delOnlineOfficeBankcard(@FieldMap encryptParam: Map<String, String>): Observable<DelOnlineOfficeBankcardResponse>

    /**
     * The read route of the api/onlineOfficeBankcard/v1 group, whose add, delete, sort and
     * last-used routes surround it. The Observable caches nothing, so a caller re-subscribes to
     * get a fresh list.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/onlineOfficeBankcard/v1/queryOnlineOfficeBankcard")
    fun queryOnlineOfficeBankcard(@FieldMap encryptParam: Map<String, String>): Observable<QueryOnlineOfficeBankcardResponse>

    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/onlineOfficeBankcard/v1/updateCardSort")
    fun updateCardSort(@FieldMap encryptParam: Map<String, String>): Observable<AddOnlineOfficeBankcardResponse>


    //收款转账
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/resulePay")
    fun resultPay(@FieldMap encryptParam: Map<String, String>): Observable<ResultPayResponse>

    /**
     * OnlineTradeDetailResponse is also the reply type of addRealAuth, so changing that class
     * changes how both calls are parsed.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/onlineTradeDetail")
    fun onlineTradeDetail(@FieldMap encryptParam: Map<String, String>): Observable<OnlineTradeDetailResponse>

    /**
     * The list route of the api/online/v1 trade group. The method has no other parameters, so
     * paging or filter values, if any, travel in the form map.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/onlineTradeList")
    fun onlineTradeList(@FieldMap encryptParam: Map<String, String>): Observable<OnlineTradeListResponse>


    /**
     * Parses into CountOnlineTradeAmtResponse. countAmount just below posts to another
     * api/online/v1 route and uses CountAmountResponse from the aggregate payment package; the two
     * replies are not interchangeable.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/countOnlineTradeAmt")
    fun countOnlineTradeAmt(@FieldMap encryptParam: Map<String, String>): Observable<CountOnlineTradeAmtResponse>

    /**
     * Sibling of countOnlineTradeAmt with its own reply class. Disposing the subscription before
     * the reply arrives cancels the underlying HTTP call, so no reply is delivered afterwards.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/countAmount")
    fun countAmount(@FieldMap encryptParam: Map<String, String>): Observable<CountAmountResponse>

    /**
     * Read as MerSettleListResponse, whereas getMerSettleList reads its own route as
     * MerTradeListResponse. Check both pairings before merging or renaming these reply classes.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/onlineWithdrawList")
    fun onlineWithdrawList(@FieldMap encryptParam: Map<String, String>): Observable<MerSettleListResponse>

    /**
     * Shares OnlinebindCardListResponse with delonlinebindCard, so the delete reply is parsed with
     * the same field mapping as this list.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/onlinebindCardList")
    fun onlinebindCardList(@FieldMap encryptParam: Map<String, String>): Observable<OnlinebindCardListResponse>

    /**
     * A delete route whose reply uses the list class OnlinebindCardListResponse. Changing that
     * class's fields changes what both this call and onlinebindCardList expose.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/delonlinebindCard")
    fun delonlinebindCard(@FieldMap encryptParam: Map<String, String>): Observable<OnlinebindCardListResponse>

    /**
     * Sits with onlinebindCardList and delonlinebindCard in the api/online/v1 group, but reads its
     * reply into OnlineBindCardResponse of its own.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/onlineBindCard")
    fun onlineBindCard(@FieldMap encryptParam: Map<String, String>): Observable<OnlineBindCardResponse>

    /**
     * The reply class comes from the mine.manage package, while the route lives under
     * api/online/v1 beside the card binding calls.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/getMerchantChannelList")
    fun getMerchantChannelList(@FieldMap encryptParam: Map<String, String>): Observable<MerchantChannelListResponse>

    //pos支付
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/mobilePosPay")
    fun mobilePosPay(@FieldMap encryptParam: Map<String, String>): Observable<MobilePosPayResponse>


    /**
     * List companion of mobilePosPay. Both post to api/online/v1, but each parses into its own
     * class from the pos package.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/mobilePosPayList")
    fun mobilePosPayList(@FieldMap encryptParam: Map<String, String>): Observable<MobilePosPayListResponse>

    //个人首页
    //退出登录
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/userBase/v1/loginOut")
    fun loginOut(@FieldMap encryptParam: Map<String, String>): Observable<UserResponse>

    //登录时查询是否需要实名认证功能
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/userBase/v1/logincheckFaceAuth")
    fun logincheckFaceAuth(@FieldMap encryptParam: Map<String, String>): Observable<UpdateFaceAuthResponse>

    /**
     * The first of five calls read as PayPasswordStateResponse. setPayPasswd, openPayPasswd,
     * modifyPayPasswd and forgetPayPasswd read the same class, so a field added for one of them is
     * parsed for all five.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/checkPayPasswd")
    fun checkPayPasswd(@FieldMap encryptParam: Map<String, String>): Observable<PayPasswordStateResponse>


    //消息弹出
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getHomePopUpMsg")
    fun getHomePopUpMsg(@FieldMap encryptParam: Map<String, String>): Observable<PageCltOfficeMsgListResponse>

    /**
     * The only method using AccountChangeTypeListResponse from the income package. It posts under
     * api/office/v1, like the message and menu calls around it.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getAccountChangeTypeList")
    fun getAccountChangeTypeList(@FieldMap encryptParam: Map<String, String>): Observable<AccountChangeTypeListResponse>

    //获取二级页面菜单
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getSonMenuList")
    fun getSonMenuList(@FieldMap encryptParam: Map<String, String>): Observable<SonMenuListResponse>

    /**
     * The reply is UpdateSprataAccountResponse, the class sprataModifyOfficeBindcard also returns;
     * a change to that class affects both.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/newUpdateCard")
    fun newUpdateCard(@FieldMap encryptParam: Map<String, String>): Observable<UpdateSprataAccountResponse>

    /**
     * Reads its api/office/v1 reply into OfficeEarnDetailResponse, a class no other method here
     * uses.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/officeEarnDetail")
    fun officeEarnDetail(@FieldMap encryptParam: Map<String, String>): Observable<OfficeEarnDetailResponse>

    /**
     * The first api/app/merchant/v1 route in this interface. updateDefaultMer below posts to the
     * same group but gets back only a CurrencyResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/getBindMerList")
    fun getBindMerList(@FieldMap encryptParam: Map<String, String>): Observable<BindMerListResponse>

    //修改默认商户
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/updateDefaultMer")
    fun updateDefaultMer(@FieldMap encryptParam: Map<String, String>): Observable<CurrencyResponse>

    /**
     * Another api/app/merchant/v1 route, read into MerchantBaseInfoResponse from the servicemanage
     * package.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/getMerchantBaseInfo")
    fun getMerchantBaseInfo(@FieldMap encryptParam: Map<String, String>): Observable<MerchantBaseInfoResponse>

    /**
     * Reads the bound-merchant reply into OfficeBindMerchantResponse. Like every call here, it
     * sends nothing until something subscribes to the returned Observable.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/getOfficeBindMerchant")
    fun getOfficeBindMerchant(@FieldMap encryptParam: Map<String, String>): Observable<OfficeBindMerchantResponse>

    /**
     * The route is api/merchant/v1, not api/app/merchant/v1 like the three calls before it. With
     * no leading slash it is resolved against the base URL's path, so a base path of /app/ yields
     * /app/api/merchant/v1/getMerchantList.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/getMerchantList")
    fun getMerchantList(@FieldMap encryptParam: Map<String, String>): Observable<MerchantResponse>

    //查询经纬度
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/common/v1/getAddrByGps")
    fun getAddrByGps(@FieldMap encryptParam: Map<String, String>): Observable<AddrByGpsResponse>

    //获取渠道商客服模板
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/getChannelExplain")
    fun getChannelExplain(@FieldMap encryptParam: Map<String, String>): Observable<ChannelExplainResponse>

    //统计
    //收益统计
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/statistics/v1/earnStatistics")
    fun earnStatistics(@FieldMap encryptParam: Map<String, String>): Observable<EarnStatisticsResponse>

    /**
     * Part of the api/statistics/v1 group that earnStatistics starts. Each statistics call has its
     * own reply class, so none can be swapped for another.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/statistics/v1/officeStatistics")
    fun officeStatistics(@FieldMap encryptParam: Map<String, String>): Observable<OfficeStatisticsResponse>

    /**
     * Another api/statistics/v1 route, read into ProductStatisticsResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/statistics/v1/productStatistics")
    fun productStatistics(@FieldMap encryptParam: Map<String, String>): Observable<ProductStatisticsResponse>

    /**
     * Shares MerTradeListResponse with getMerSettleList, so both replies are parsed by the same
     * field mapping.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/getMerTradeList")
    fun getMerTradeList(@FieldMap encryptParam: Map<String, String>): Observable<MerTradeListResponse>

    //进件
    //获取通道商户品牌
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/queryBrandChannelProductType")
    fun queryBrandChannelProductType(@FieldMap encryptParam: Map<String, String>): Observable<BrandChannelProductTypeResponse>

    //新增分润项配置
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/addPerMercIncome")
    fun addPerMercIncome(@FieldMap encryptParam: Map<String, String>): Observable<PerMercIncomeResponse>

    //修改分润
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/updateBusMercIncome")
    fun updateBusMercIncome(@FieldMap encryptParam: Map<String, String>): Observable<UpdateBusMercIncomeResponse>


    /**
     * Posts to api/online/v1/addRealAuth, the same route merchantAccess reads as
     * CompanyAccessResponse. addRealAuth2 is a different route under api/merchant/v1, despite the
     * shared name.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/addRealAuth")
    fun addRealAuth(@FieldMap encryptParam: Map<String, String>): Observable<OnlineTradeDetailResponse>

    /**
     * Posts to api/merchant/v1/addRealAuth, not the api/online/v1 route of addRealAuth. It reuses
     * PerMercIncomeResponse, the reply class of addPerMercIncome.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/addRealAuth")
    fun addRealAuth2(@FieldMap encryptParam: Map<String, String>): Observable<PerMercIncomeResponse>

    /**
     * An api/merchant/v1 route read into MerchantTradeResponse. Keys in the map are form-encoded
     * by Retrofit, so a value such as "a b&c" goes out as a+b%26c.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/getMerchantTrade")
    fun getMerchantTrade(@FieldMap encryptParam: Map<String, String>): Observable<MerchantTradeResponse>


    //获取费率
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/queryMerFeeCfgList")
    fun queryMerFeeCfgList(@FieldMap encryptParam: Map<String, String>): Observable<MerFeeCfgListResponse>


    /**
     * Starts the api/mall/v1 group. The api/shop/v1 routes further down are separate server
     * routes, even where the method names echo these.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/mall/v1/pageProductList")
    fun pageProductList(@FieldMap encryptParam: Map<String, String>): Observable<ShoppingGoodsResponse>


    /**
     * A mall catalogue route with its own ProductTypeListResponse reply.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/mall/v1/getProductTypeList")
    fun getProductTypeList(@FieldMap encryptParam: Map<String, String>): Observable<ProductTypeListResponse>

    /**
     * Reads its mall detail reply into ShoppingDetailsResponse; getShopDetail reads the shop-group
     * detail into SpxqResponse instead.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/mall/v1/getProductDetail")
    fun getProductDetail(@FieldMap encryptParam: Map<String, String>): Observable<ShoppingDetailsResponse>

    /**
     * Posts to api/mall/v1/operOrder and reads NewOperOrderResponse. operOrder and operOrder2 post
     * to api/shop/v1/operOrder, so choosing the method chooses the server group.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/mall/v1/operOrder")
    fun newOperOrder(@FieldMap encryptParam: Map<String, String>): Observable<NewOperOrderResponse>

    /**
     * The mall order list, read as OrderListResponse; getOrderList in the shop group uses
     * OrderWaitResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/mall/v1/pageOrderList")
    fun pageOrderList(@FieldMap encryptParam: Map<String, String>): Observable<OrderListResponse>

    /**
     * The mall variant. payCashierDeskURL posts to api/shop/v1/getPayCashierDesk, and both,
     * together with getPayType, parse into PayTypeResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/mall/v1/getPayCashierDesk")
    fun getPayCashierDesk(@FieldMap encryptParam: Map<String, String>): Observable<PayTypeResponse>

    /**
     * Returns only the generic CurrencyResponse. A Map cannot hold a key twice, so each form field
     * appears at most once in the request.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/mall/v1/updateOrderShipInfo")
    fun updateOrderShipInfo(@FieldMap encryptParam: Map<String, String>): Observable<CurrencyResponse>

    /**
     * The mall payment route. pay posts to api/shop/v1/pay, and both parse AliPayResponse, so one
     * reply handler serves either group.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/mall/v1/pay")
    fun pay2(@FieldMap encryptParam: Map<String, String>): Observable<AliPayResponse>


    /**
     * Despite its name, this posts to api/shop/v1/getPayCashierDesk and returns the same
     * PayTypeResponse as the mall getPayCashierDesk.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/getPayCashierDesk")
    fun payCashierDeskURL(@FieldMap encryptParam: Map<String, String>): Observable<PayTypeResponse>

    /**
     * Reads QueryCriterionQrCodeInfoResponse. Its neighbour by route, bindCriterionQrCodeUrl
     * further down, returns BindCriterionQrCodeUrlResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/queryCriterionQrCodeInfo")
    fun queryCriterionQrCodeInfo(@FieldMap encryptParam: Map<String, String>): Observable<QueryCriterionQrCodeInfoResponse>

    /**
     * An api/office/v1 member payment route with its own MemOrderPayResponse reply.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/memOrderPay")
    fun memOrderPay(@FieldMap encryptParam: Map<String, String>): Observable<MemOrderPayResponse>

    /**
     * Read as the member rights screen's MemberRightsResponse; getHysjMemberInfo reads the same reply as MemberInfoResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getMemberInfo")
    fun getMemberInfo(@FieldMap encryptParam: Map<String, String>): Observable<MemberRightsResponse>

    /** The same member info read as MemberInfoResponse (the upgrade screen and user info presenters read that). */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getMemberInfo")
    fun getHysjMemberInfo(@FieldMap encryptParam: Map<String, String>): Observable<MemberInfoResponse>


    /**
     * An api/common/v1 route whose reply class comes from the college package.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/common/v1/queryJumpInfo")
    fun queryJumpInfo(@FieldMap encryptParam: Map<String, String>): Observable<QueryJumpInfoResponse>

    /**
     * Reads MemberOrderResponse from the business package, although the route sits under
     * api/office/v1.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getMemberOrder")
    fun getMemberOrder(@FieldMap encryptParam: Map<String, String>): Observable<MemberOrderResponse>

    /**
     * Shares MemPayConfirmResponse with payConfirm under api/shop/v1. The two routes differ; only
     * the reply mapping is common.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/memPayConfirm")
    fun memPayConfirm(@FieldMap encryptParam: Map<String, String>): Observable<MemPayConfirmResponse>

    /**
     * One of ten calls whose reply is the generic CurrencyResponse. Callers learn the outcome only
     * from that class's fields, since no payload type is declared.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/cancelMerInfo")
    fun cancelMerInfo(@FieldMap encryptParam: Map<String, String>): Observable<CurrencyResponse>

    /**
     * Also returns CurrencyResponse, like cancelMerInfo just above, in the same
     * api/app/merchant/v1 group.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/supplyMerInfo")
    fun supplyMerInfo(@FieldMap encryptParam: Map<String, String>): Observable<CurrencyResponse>


    //获取通用文字
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/searchDic")
    fun searchDic(@FieldMap encryptParam: Map<String, String>): Observable<SearchDicResponse>

    /**
     * Reuses SearchDicResponse, the reply class of searchDic, so the settle-way list is read with
     * the same dictionary field mapping.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/getSettleWayList")
    fun getSettleWayList(@FieldMap encryptParam: Map<String, String>): Observable<SearchDicResponse>


    //营业额，利润，到账
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/statistics/v1/allhomeEarn")
    fun homeEarn(@FieldMap encryptParam: Map<String, String>): Observable<HomeEarnResponse>

    /**
     * Reads RevenueRecordResponse; getExpenditureRecord further down uses a different route and
     * its own class.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/revenueRecord")
    fun revenueRecord(@FieldMap encryptParam: Map<String, String>): Observable<RevenueRecordResponse>

    //首页红点提示
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getRedPointNum")
    fun getRedPointNum(@FieldMap encryptParam: Map<String, String>): Observable<RedNumResponse>

    //删除进件
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/unbindMerchant")
    fun unbindMerchant(@FieldMap encryptParam: Map<String, String>): Observable<CurrencyResponse>

    //商户绑定
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/merchantBind")
    fun merchantBind(@FieldMap encryptParam: Map<String, String>): Observable<CurrencyResponse>

    //首页功能菜单
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getAppMenuInfo")
    fun getAppMenuInfo(@FieldMap encryptParam: Map<String, String>): Observable<AppMenuInfoResponse>

    //首页功能菜单-单排
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/v1/funMenuInfo")
    fun funMenuInfo(@FieldMap encryptParam: Map<String, String>): Observable<AppMenuInfoResponse>


    //首页功能修改版
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getHomePageMenuList")
    fun getHomePageMenuList(@FieldMap encryptParam: Map<String, String>): Observable<HomePageAppMenuInfoResponse>

    /**
     * An api/app/merchant/v1 route read into ReceiptResponse from the servicemanage package.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/queryOrderPic")
    fun queryOrderPic(@FieldMap encryptParam: Map<String, String>): Observable<ReceiptResponse>

    //获取进件状态
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/getMerchantInfo")
    fun getMerchantInfo(@FieldMap encryptParam: Map<String, String>): Observable<CompanyAccountRealNameResponse>

    //获取进件状态
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/getMerchantStatus")
    fun getMerchantStatus(@FieldMap encryptParam: Map<String, String>): Observable<MerchantStatusResponse>

    //积分商城
    //个人积分账户
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("score/v1/getScoreAccount")
    fun getScoreAccount(@FieldMap encryptParam: Map<String, String>): Observable<ScoreAccountResponse>

    //个人积分账户详情
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("score/v1/getScoAccountDetail")
    fun getScoAccountDetail(@FieldMap encryptParam: Map<String, String>): Observable<ScoreAccountDetailResponse>

    //可用积分产品
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("score/v1/getAvailableScoreProduct")
    fun getAvailableScoreProduct(@FieldMap encryptParam: Map<String, String>): Observable<AvailableScoreProductResponse>

    //积分支付收银台
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("score/v1/getScorePayCashierDesk")
    fun getScorePayCashierDesk(@FieldMap encryptParam: Map<String, String>): Observable<ScorePayCashierDeskResponse>

    //积分支付确认下单
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("score/v1/payConfirm")
    fun scorePayConfirm(@FieldMap encryptParam: Map<String, String>): Observable<ScorePayConfirmResponse>

    /**
     * Sits in the api/active/v1 group and is the only method here that returns
     * ActiveRankingResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/active/v1/activeRanking")
    fun activeRanking(@FieldMap encryptParam: Map<String, String>): Observable<ActiveRankingResponse>

    //实名认证
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/realNameAuth")
    fun realNameAuth(@FieldMap encryptParam: Map<String, String>): Observable<RealNameAuthResponse>

    /**
     * Shares RealNameAuthResponse with realNameAuth, though the two post to different
     * api/office/v1 routes.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/realNameVerification")
    fun realNameVerification(@FieldMap encryptParam: Map<String, String>): Observable<RealNameAuthResponse>

    //获取实名详情
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getRealNameInfo")
    fun getRealNameInfo(@FieldMap encryptParam: Map<String, String>): Observable<RealNameInfoResponse>

    /**
     * The second declaration of api/online/v1/addRealAuth. addRealAuth maps the same route to
     * OnlineTradeDetailResponse, while this one maps it to CompanyAccessResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/addRealAuth")
    fun merchantAccess(@FieldMap encryptParam: Map<String, String>): Observable<CompanyAccessResponse>

    /**
     * An api/app/merchant/v1 route read into QueryTrafficResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/queryTraffic")
    fun queryTraffic(@FieldMap encryptParam: Map<String, String>): Observable<QueryTrafficResponse>

    //红包详情
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/active/v1/getCpnDetail")
    fun getRedEnvelopesDetail(@FieldMap encryptParam: Map<String, String>): Observable<RedEnvelopesDetailResponse>

    /**
     * An api/active/v1 route whose reply class comes from the aggregate payment package.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/active/v1/queryCpnOfficeList")
    fun queryCpnOfficeList(@FieldMap encryptParam: Map<String, String>): Observable<QueryCpnOfficeListResponse>

    /**
     * The method name and the route differ: it posts to api/active/v1/pageCpnOffice, just as
     * getRedEnvelopesDetail posts to getCpnDetail. Only the route string decides what is called.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/active/v1/pageCpnOffice")
    fun getRedEnvelopesList(@FieldMap encryptParam: Map<String, String>): Observable<RedEnvelopesResponse>

    /**
     * An api/online/v1 route read into OfficeBusChannelListResponse from the order package.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/getOfficeBusChannelList")
    fun getOfficeBusChannelList(@FieldMap encryptParam: Map<String, String>): Observable<OfficeBusChannelListResponse>

    //获取个人账户信息
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getOfficeAccountInfo")
    fun getOfficeAccountInfo(@FieldMap encryptParam: Map<String, String>): Observable<OfficeAccountInfoResponse>

    /**
     * The first of four calls read as SprataModifyOfficeBindCardResponse; officeModifyAccount,
     * sprataOfficeBindcard and sprataVerification are the others.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/queryBingCard")
    fun queryBingCard(@FieldMap encryptParam: Map<String, String>): Observable<SprataModifyOfficeBindCardResponse>

    //累积曲线
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/pageMaxAccountDetail")
    fun pageMaxAccountDetail(@FieldMap encryptParam: Map<String, String>): Observable<PageMaxAccountDetailResponse>

    //取现
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/XMofficedraw")
    fun officedraw(@FieldMap encryptParam: Map<String, String>): Observable<OfficeDrawResponse>

    /**
     * Posts to api/office/v1/XMofficeModifyAccount, next to officedraw's XMofficedraw route. The
     * method names leave out that prefix, so callers must be traced by the path string.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/XMofficeModifyAccount")
    fun officeModifyAccount(@FieldMap encryptParam: Map<String, String>): Observable<SprataModifyOfficeBindCardResponse>

    //业务员收益统计列表
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/statistics/v1/busOrderStatistics")
    fun busOrderStatistics(@FieldMap encryptParam: Map<String, String>): Observable<BusOrderStatisticsListResponse>

    /**
     * A form-encoded upload, so any file content must already be a String in the map.
     * fileUploadAli2, by contrast, streams a RequestBody as a multipart part.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/uploadFile")
    fun uploadFile(@FieldMap encryptParam: Map<String, String>): Observable<UploadResponse>

    //获取个人账户详情
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/officeAccDetail")
    fun officeAccDetail(@FieldMap encryptParam: Map<String, String>): Observable<OfficeAccDetailResponse>

    //获取提现名称列表
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getOfficeDrawTypeList")
    fun getOfficeDrawTypeList(@FieldMap encryptParam: Map<String, String>): Observable<OfficeDrawTypeListResponse>

    /**
     * Reads OfficeDrawDetailResponse; reOfficedraw and officedraw use their own reply classes.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/officeDrawDetail")
    fun officeDrawDetail(@FieldMap encryptParam: Map<String, String>): Observable<OfficeDrawDetailResponse>

    //消息中心
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/pageCltOfficeMsg")
    fun pageCltOfficeMsg(@FieldMap encryptParam: Map<String, String>): Observable<PageCltOfficeMsgListResponse>

    //设置账户信息已读
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/readCltOfficeMsg")
    fun readCltOfficeMsg(@FieldMap encryptParam: Map<String, String>): Observable<EmptyResponse>

    /**
     * An api/office/v1 route read into QuerySysDictResponse, separate from the api/merchant/v1
     * searchDic dictionary call.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/querySysDict")
    fun querySysDict(@FieldMap encryptParam: Map<String, String>): Observable<QuerySysDictResponse>

    /**
     * Returns VerifyCertificateResponse. safeVerifyCertificate is another route and reads
     * CompanyAccountRealNameResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/verifyCertificate")
    fun verifyCertificate(@FieldMap encryptParam: Map<String, String>): Observable<VerifyCertificateResponse>

    /**
     * An api/office/v1 route with its own UpdateSprataPhoneResponse reply.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/updateSprataPhone")
    fun updateSprataPhone(@FieldMap encryptParam: Map<String, String>): Observable<UpdateSprataPhoneResponse>

    //重新提现
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/reOfficedraw")
    fun reOfficedraw(@FieldMap encryptParam: Map<String, String>): Observable<ReOfficeDrawResponse>

    /**
     * Also read as SprataModifyOfficeBindCardResponse, the class shared with queryBingCard and
     * officeModifyAccount.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/sprataOfficeBindcard")
    fun sprataOfficeBindcard(@FieldMap encryptParam: Map<String, String>): Observable<SprataModifyOfficeBindCardResponse>

    /**
     * Returns UpdateSprataAccountResponse, the same class as newUpdateCard, although its name is
     * closer to the calls that return SprataModifyOfficeBindCardResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/sprataModifyOfficeBindcard")
    fun sprataModifyOfficeBindcard(@FieldMap encryptParam: Map<String, String>): Observable<UpdateSprataAccountResponse>

    /**
     * The last of the four routes read into SprataModifyOfficeBindCardResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/sprataVerification")
    fun sprataVerification(@FieldMap encryptParam: Map<String, String>): Observable<SprataModifyOfficeBindCardResponse>

    /**
     * An api/office/v1 route with its own BindAliPayResponse reply.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/bindAliPay")
    fun bindAliPay(@FieldMap encryptParam: Map<String, String>): Observable<BindAliPayResponse>

    /**
     * Reads OfficeSprataBindCardDetailResponse; getOfficeSprataBindCard below returns the list
     * class OfficeSprataBindCardResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getOfficeSprataBindCarDetail")
    fun getOfficeSprataBindCarDetail(@FieldMap encryptParam: Map<String, String>): Observable<OfficeSprataBindCardDetailResponse>

    //查询个人账户明细
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/officeAccount")
    fun officeAccount(@FieldMap encryptParam: Map<String, String>): Observable<OfficeAccountResponse>

    /**
     * Reads ExpenditureRecordResponse, the counterpart class to revenueRecord's
     * RevenueRecordResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getExpenditureRecord")
    fun getExpenditureRecord(@FieldMap encryptParam: Map<String, String>): Observable<ExpenditureRecordResponse>

    /**
     * The list read paired with getOfficeSprataBindCarDetail, each with its own reply class.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getOfficeSprataBindCard")
    fun getOfficeSprataBindCard(@FieldMap encryptParam: Map<String, String>): Observable<OfficeSprataBindCardResponse>

    /**
     * An api/office/v1 route read into OfficeInfoResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/officeInfo")
    fun officeInfo(@FieldMap encryptParam: Map<String, String>): Observable<OfficeInfoResponse>

    //更新
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/updateOfficeName")
    fun changeNickName(@FieldMap encryptParam: Map<String, String>): Observable<UserResponse>


    /**
     * Starts the api/shop/v1 group. Its reply, GoodsResponse, differs from the mall group's
     * ShoppingGoodsResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/getShopList")
    fun getShopList(@FieldMap encryptParam: Map<String, String>): Observable<GoodsResponse>

    /**
     * The shop detail, read into SpxqResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/getShopDetail")
    fun getShopDetail(@FieldMap encryptParam: Map<String, String>): Observable<SpxqResponse>


    /**
     * An api/shop/v1 cart route read into OperCartOrderResponse; getCartOrder below reads the cart
     * as ShoppingResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/operCartOrder")
    fun operCartOrder(@FieldMap encryptParam: Map<String, String>): Observable<OperCartOrderResponse>

    /**
     * Posts to api/mall/v1/cancelOrder, although it sits among the api/shop/v1 calls. It returns
     * only CurrencyResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/mall/v1/cancelOrder")
    fun cancelOrder(@FieldMap encryptParam: Map<String, String>): Observable<CurrencyResponse>

    /**
     * Reads the cart reply into ShoppingResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/getCartOrder")
    fun getCartOrder(@FieldMap encryptParam: Map<String, String>): Observable<ShoppingResponse>

    /**
     * Posts to api/shop/v1/operOrder with String values only. operOrder2 posts to the same route
     * but accepts any value type.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/operOrder")
    fun operOrder(@FieldMap encryptParam: Map<String, String>): Observable<OperOrderResponse>

    /**
     * Same route and reply as operOrder, but its map values are Any. Retrofit turns each value
     * into a String before form encoding, using the converter's string conversion or toString, so
     * an Int 3 is sent as 3 and a List as its toString text such as [a, b].
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/operOrder")
    fun operOrder2(@FieldMap encryptParam: HashMap<String, Any>): Observable<OperOrderResponse>

    /**
     * The shop order list, read as OrderWaitResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/getOrderList")
    fun getOrderList(@FieldMap encryptParam: Map<String, String>): Observable<OrderWaitResponse>

    /**
     * Reads OrderResponse from the order package for one shop order's detail route.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/getOrderListDetail")
    fun getOrderListDetail(@FieldMap encryptParam: Map<String, String>): Observable<OrderResponse>

    /**
     * An api/shop/v1 route whose reply class comes from the business package.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/getProductOrderList")
    fun getProductOrderList(@FieldMap encryptParam: Map<String, String>): Observable<ProductOrderListResponse>

    /**
     * Shares ReceiveAddressResponse with operAddr, so list and edit replies are parsed alike.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/getAddrList")
    fun getAddrList(@FieldMap encryptParam: Map<String, String>): Observable<ReceiveAddressResponse>

    /**
     * Returns ReceiveAddressResponse, like getAddrList. operAddrDel and operAddrModify are
     * separate routes that return VerifyCodeResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/operAddr")
    fun operAddr(@FieldMap encryptParam: Map<String, String>): Observable<ReceiveAddressResponse>

    /**
     * Posts under api/business/v1, not api/shop/v1, and reads ShopMallGetUrlResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/business/v1/shopMallGetUrl")
    fun shopMallGetUrl(@FieldMap encryptParam: Map<String, String>): Observable<ShopMallGetUrlResponse>

    /**
     * The shop payment route. pay2 is the mall counterpart, and both return AliPayResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/pay")
    fun pay(@FieldMap encryptParam: Map<String, String>): Observable<AliPayResponse>

    //在线支付
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/getPayType")
    fun getPayType(@FieldMap encryptParam: Map<String, String>): Observable<PayTypeResponse>

    /**
     * The shop confirmation route, sharing MemPayConfirmResponse with memPayConfirm.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/payConfirm")
    fun payConfirm(@FieldMap encryptParam: Map<String, String>): Observable<MemPayConfirmResponse>

    //订单查询
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/queryPayOrder")
    fun queryPayOrder(@FieldMap encryptParam: Map<String, String>): Observable<QueryPayOrderResponse>

    /**
     * One of eight calls that return VerifyCodeResponse, including sendCode and modifyPwd. That
     * class is the reply mapping for deletes and code sends alike.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/deleteOrder")
    fun deleteOrder(@FieldMap encryptParam: Map<String, String>): Observable<VerifyCodeResponse>

    /**
     * An address delete route read as VerifyCodeResponse, unlike operAddr's
     * ReceiveAddressResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/operAddrDel")
    fun operAddrDel(@FieldMap encryptParam: Map<String, String>): Observable<VerifyCodeResponse>

    /**
     * An address modify route, also read as VerifyCodeResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/shop/v1/operAddrModify")
    fun operAddrModify(@FieldMap encryptParam: Map<String, String>): Observable<VerifyCodeResponse>

    /**
     * Reads ActiveShopListResponse, in the api/active/v1 group.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/active/v1/getActiveShopList")
    fun getActiveShopList(@FieldMap encryptParam: Map<String, String>): Observable<ActiveShopListResponse>

    //验证码发送
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/message/v1/sendSms")
    fun sendCode(@FieldMap encryptParam: Map<String, String>): Observable<VerifyCodeResponse>

    /**
     * Posts to api/office/v1/sendVerificationCode. sendCode posts to api/message/v1/sendSms, and
     * both return VerifyCodeResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/sendVerificationCode")
    fun sendVerificationCode(@FieldMap encryptParam: Map<String, String>): Observable<VerifyCodeResponse>

    /**
     * An api/active/v1 route read into ActiveAllOfficeResponse from the hdcx package.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/active/v1/getActiveAllOffice")
    fun getActiveAllOffice(@FieldMap encryptParam: Map<String, String>): Observable<ActiveAllOfficeResponse>

    /**
     * The activity list, read as ActiveListResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/active/v1/getActiveList")
    fun getActiveList(@FieldMap encryptParam: Map<String, String>): Observable<ActiveListResponse>

    /**
     * The detail counterpart of getActiveList, with ActiveDetailResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/active/v1/getActiveDetail")
    fun getActiveDetail(@FieldMap encryptParam: Map<String, String>): Observable<ActiveDetailResponse>

    //二维码
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/v1/getdevelopCodeUrl")
    fun getdevelopCodeUrl(@FieldMap encryptParam: Map<String, String>): Observable<DevelopCodeUrlResponse>

    /**
     * An api/office/v1 route read into DevelopOfficeDetailResponse; getdevelopCodeUrl above posts
     * to api/v1 instead.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getDevelopOfficeDetail")
    fun getDevelopOfficeDetail(@FieldMap encryptParam: Map<String, String>): Observable<DevelopOfficeDetailResponse>

    /**
     * Reads ActiveDevicelResponse, in the api/active/v1 group.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/active/v1/getActiveDevice")
    fun getActiveDevice(@FieldMap encryptParam: Map<String, String>): Observable<ActiveDevicelResponse>

    //版本检查
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/v1/version")
    fun version(@FieldMap encryptParam: Map<String, String>): Observable<VersionResponse>

    /**
     * An api/userBase/v1 route whose reply is VerifyCodeResponse rather than UserResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/userBase/v1/forgetsPwd")
    fun forgetsPwd(@FieldMap encryptParam: Map<String, String>): Observable<VerifyCodeResponse>

    /**
     * Reads CompanyAccountRealNameResponse, the same class getMerchantInfo returns.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/safeVerifyCertificate")
    fun safeVerifyCertificate(@FieldMap encryptParam: Map<String, String>): Observable<CompanyAccountRealNameResponse>

    /**
     * Its reply class comes from the exercise package, while the route is in api/active/v1.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/active/v1/pageOfficeParticipationActiveDetail")
    fun pageOfficeParticipationActiveDetail(@FieldMap encryptParam: Map<String, String>): Observable<PageOfficeParticipationActiveDetailResponse>

    /**
     * An api/statistics/v1 route with its own StatisticsForServiceOfficeResponse reply.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/statistics/v1/statisticsForServiceOffice")
    fun statisticsForServiceOffice(@FieldMap encryptParam: Map<String, String>): Observable<StatisticsForServiceOfficeResponse>


    /**
     * An api/merchant/v1 lookup read into MerCustomTypeResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/queryMerCustomType")
    fun queryMerCustomType(@FieldMap encryptParam: Map<String, String>): Observable<MerCustomTypeResponse>

    /**
     * Reads AddrAreaResponse. getReportAddrAreaList posts to the same api/common/v1 route and maps
     * the reply onto ReportAreaResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/common/v1/getAddrAreaList")
    fun getAddrAreaList(@FieldMap encryptParam: Map<String, String>): Observable<AddrAreaResponse>

    /** The same list read as the report screens' area list (ReportAreaPresenter reads ReportAreaResponse). */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/common/v1/getAddrAreaList")
    fun getReportAddrAreaList(@FieldMap encryptParam: Map<String, String>): Observable<com.elrazo.hkshanghutong.model.data.report.ReportAreaResponse>

    /**
     * An api/merchant/v1 lookup read into MerMccTypeResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/queryMerMccType")
    fun queryMerMccType(@FieldMap encryptParam: Map<String, String>): Observable<MerMccTypeResponse>

    /**
     * Reads QueryBankResponse. queryBankSub below is a separate route with its own class.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/queryBank")
    fun queryBank(@FieldMap encryptParam: Map<String, String>): Observable<QueryBankResponse>

    /**
     * The companion of queryBank, read into QueryBankSubResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/queryBankSub")
    fun queryBankSub(@FieldMap encryptParam: Map<String, String>): Observable<QueryBankSubResponse>

    /**
     * Posts under api/common/v1 and returns BankResponse, the class queryCardType also uses.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/common/v1/getBankList")
    fun getBankList(@FieldMap encryptParam: Map<String, String>): Observable<BankResponse>

    /**
     * An api/merchant/v1 route read into MerRegisterResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/merRegister")
    fun merRegister(@FieldMap encryptParam: Map<String, String>): Observable<MerRegisterResponse>


    /**
     * Returns a single MerFeeCfgResponse. queryMerFeeCfgList posts to another route and returns
     * MerFeeCfgListResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/queryMerFeeCfg")
    fun queryMerFeeCfg(@FieldMap encryptParam: Map<String, String>): Observable<MerFeeCfgResponse>

    /**
     * An api/merchant/v1 route with its own PolicyCfgResponse reply.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/policyCfg")
    fun policyCfg(@FieldMap encryptParam: Map<String, String>): Observable<PolicyCfgResponse>

    /**
     * Reads QueryMerLackResponse; updateMerInfo below returns only CurrencyResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/queryMerLackInfo")
    fun queryMerLackInfo(@FieldMap encryptParam: Map<String, String>): Observable<QueryMerLackResponse>

    /**
     * Another of the calls that return the generic CurrencyResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/updateMerInfo")
    fun updateMerInfo(@FieldMap encryptParam: Map<String, String>): Observable<CurrencyResponse>

    //文件上传
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/common/v1/base64uploadFileAli")
    fun fileUploadAli(@FieldMap encryptParam: Map<String, String>): Observable<UploadPicResponse>

    /**
     * The only multipart method and the only one without the Content-Type header. Retrofit writes
     * the part name inside quotes, so the disposition becomes form-data; name="file";
     * filename="test.jpg". The map goes into the URL query string, not the body.
     */
    @Multipart
    @POST("api/common/v1/fileUploadAli")
    fun fileUploadAli2(@Part("file\"; filename=\"test.jpg") file: RequestBody,
                       @QueryMap encryptParam: Map<String, String>): Observable<UploadPicResponse>

    /**
     * Reads MerTradeListResponse, the same class getMerTradeList returns, rather than the
     * MerSettleListResponse used by onlineWithdrawList.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/getMerSettleList")
    fun getMerSettleList(@FieldMap encryptParam: Map<String, String>): Observable<MerTradeListResponse>


    /**
     * Posts under api/common/v1 and shares BankResponse with getBankList.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/common/v1/queryCardType")
    fun queryCardType(@FieldMap encryptParam: Map<String, String>): Observable<BankResponse>

    /**
     * An api/office/v1 route read into CheckNeedUpdateRealAuthStatResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/checkNeedUpdateRealAuthStat")
    fun checkNeedUpdateRealAuthStat(@FieldMap encryptParam: Map<String, String>): Observable<CheckNeedUpdateRealAuthStatResponse>

    //签约
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getOfficeRgtBusList")
    fun getOfficeRgtBusList(@FieldMap encryptParam: Map<String, String>): Observable<OfficeRgtBusListResponse>

    /**
     * Reads BusRgtInfoResponse from the member package.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getBusRgtInfo")
    fun getBusRgtInfo(@FieldMap encryptParam: Map<String, String>): Observable<BusRgtInfoResponse>

    /**
     * Shares RgtLevelDetailResponse with getNewRgtLevelDetail, though the routes differ.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getRgtLevelDetail")
    fun getRgtLevelDetail(@FieldMap encryptParam: Map<String, String>): Observable<RgtLevelDetailResponse>

    /**
     * Shares BusRgtLevelsByBusUidResponse with getBusRgtLevelsByBusUid.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getNewBusRgtLevels")
    fun getNewBusRgtLevels(@FieldMap encryptParam: Map<String, String>): Observable<BusRgtLevelsByBusUidResponse>


    /**
     * The older-named sibling of getNewBusRgtLevels, with the same reply class.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getBusRgtLevelsByBusUid")
    fun getBusRgtLevelsByBusUid(@FieldMap encryptParam: Map<String, String>): Observable<BusRgtLevelsByBusUidResponse>

    /**
     * Reads RgtLevelDetailResponse, like getRgtLevelDetail.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getNewRgtLevelDetail")
    fun getNewRgtLevelDetail(@FieldMap encryptParam: Map<String, String>): Observable<RgtLevelDetailResponse>

    /**
     * Posts to api/app/merchant/v1/getFaceToken, while the method is named getFaceAuthUrl; the
     * route string decides the call.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/getFaceToken")
    fun getFaceAuthUrl(@FieldMap encryptParam: Map<String, String>): Observable<FaceAuthUrlResponse>


    /**
     * Posts under api/gray/v1 and reads UpdateAppResponse; version posts to api/v1/version with
     * VersionResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/gray/v1/checkAppPackage")
    fun checkAppPackage(@FieldMap encryptParam: Map<String, String>): Observable<UpdateAppResponse>

    /**
     * An api/online/v1 route whose reply class comes from the user package.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/getMerImgCfgList")
    fun getMerImgCfgList(@FieldMap encryptParam: Map<String, String>): Observable<MerImgCfgListResponse>


    /**
     * An api/office/v1 route read into MemberProfCfgResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getMemberProfCfg")
    fun getMemberProfCfg(@FieldMap encryptParam: Map<String, String>): Observable<MemberProfCfgResponse>


    /**
     * Reads MemberRuleResponse from the hysj package.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getMemberRule")
    fun getMemberRule(@FieldMap encryptParam: Map<String, String>): Observable<MemberRuleResponse>

    /**
     * Reads MemberResponse; the order detail call below returns BuyMemberOrderDetailResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/buyMember")
    fun buyMember(@FieldMap encryptParam: Map<String, String>): Observable<MemberResponse>

    /**
     * Posts to api/office/v1/BuyMemberOrderDetail with that capital B, and the path is sent
     * exactly as written.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/BuyMemberOrderDetail")
    fun buyMemberOrderDetail(@FieldMap encryptParam: Map<String, String>): Observable<BuyMemberOrderDetailResponse>

    /**
     * Shares ShareMouldResponse with shareMould, under a different api/common/v1 route.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/common/v1/queryCltPhotoOfficial")
    fun queryCltPhotoOfficial(@FieldMap encryptParam: Map<String, String>): Observable<ShareMouldResponse>

    //查询活动海报
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/common/v1/shareMould")
    fun shareMould(@FieldMap encryptParam: Map<String, String>): Observable<ShareMouldResponse>

    /**
     * An api/common/v1 route read into WeChatPublicQrCodeUrlResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/common/v1/getWeChatPublicQrCodeUrl")
    fun getWeChatPublicQrCodeUrl(@FieldMap encryptParam: Map<String, String>): Observable<WeChatPublicQrCodeUrlResponse>

    /**
     * An api/office/v1 route whose reply class comes from the share package.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/pageBusShopList")
    fun pageBusShopList(@FieldMap encryptParam: Map<String, String>): Observable<PageBusShopListResponse>

    /**
     * Starts the api/channel/v1 pair with getBrandProductInfo. Each has its own reply class.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/channel/v1/getBrandInfo")
    fun getBrandInfo(@FieldMap encryptParam: Map<String, String>): Observable<BrandInfoResponse>


    /**
     * The second api/channel/v1 route, read into BrandProductResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/channel/v1/getBrandProductInfo")
    fun getBrandProductInfo(@FieldMap encryptParam: Map<String, String>): Observable<BrandProductResponse>

    /**
     * Posts under api/business/v1 and reads PageBusOrderListResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/business/v1/pageBusOrderList")
    fun pageBusOrderList(@FieldMap encryptParam: Map<String, String>): Observable<PageBusOrderListResponse>

    /**
     * An api/office/v1 route whose reply class comes from the common package.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/getBusOrderMenuList")
    fun getBusOrderMenuList(@FieldMap encryptParam: Map<String, String>): Observable<BusOrderMenuListResponse>


    /**
     * Reuses AddOnlineOfficeBankcardResponse, even though it posts under api/common/v1.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/common/v1/saveOcrResult")
    fun saveOcrResult(@FieldMap encryptParam: Map<String, String>): Observable<AddOnlineOfficeBankcardResponse>

    /**
     * An api/app/merchant/v1 route read into OCRInfoResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/app/merchant/v1/queryOCRInfo")
    fun queryOCRInfo(@FieldMap encryptParam: Map<String, String>): Observable<OCRInfoResponse>

    /**
     * Reads GZJHZMerchantOrderResponse; the GZJHZ bind and unbind calls below return
     * TerminalBindResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/GZJHZMerchantOrder")
    fun GZJHZMerchantOrder(@FieldMap encryptParam: Map<String, String>): Observable<GZJHZMerchantOrderResponse>


    //获取6个分润的汇总
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/statistics/v1/dealStatistics")
    fun dealStatistics(@FieldMap encryptParam: Map<String, String>): Observable<DealStatisticsResponse>

    //获取6个分润的明细
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/statistics/v1/allStatistics")
    fun allStatistics(@FieldMap encryptParam: Map<String, String>): Observable<AllStatisticsResponse>

    /**
     * An api/statistics/v1 route with its own MerStatisticsResponse reply.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/statistics/v1/merStatistics")
    fun merStatistics(@FieldMap encryptParam: Map<String, String>): Observable<MerStatisticsResponse>

    /**
     * Shares DeviceInlineResponse with deviceUnInline under api/v1/fixed_device.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/v1/fixed_device/deviceInline")
    fun deviceInline(@FieldMap encryptParam: Map<String, String>): Observable<DeviceInlineResponse>

    /**
     * The counterpart of deviceInline, read into the same class.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/v1/fixed_device/deviceUnInline")
    fun deviceUnInline(@FieldMap encryptParam: Map<String, String>): Observable<DeviceInlineResponse>

    /**
     * Shares DevicesInfoResponse with deviceInlineInfo.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/v1/fixed_device/deviceInfo")
    fun deviceInfo(@FieldMap encryptParam: Map<String, String>): Observable<DevicesInfoResponse>

    /**
     * The second api/v1/fixed_device route read into DevicesInfoResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/v1/fixed_device/deviceInlineInfo")
    fun deviceInlineInfo(@FieldMap encryptParam: Map<String, String>): Observable<DevicesInfoResponse>


    /**
     * One of three calls read as TerminalBindResponse, with GZJHZBindMerchant and saveTermBd.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/GZJHZrelieveBindMerchant")
    fun GZJHZrelieveBindMerchant(@FieldMap encryptParam: Map<String, String>): Observable<TerminalBindResponse>


    /**
     * Returns TerminalBindResponse, the same class as the route just above.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/GZJHZBindMerchant")
    fun GZJHZBindMerchant(@FieldMap encryptParam: Map<String, String>): Observable<TerminalBindResponse>

    /**
     * The third route read into TerminalBindResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/saveTermBd")
    fun saveTermBd(@FieldMap encryptParam: Map<String, String>): Observable<TerminalBindResponse>

    /**
     * Returns BusMercIncomeResponse. addPerMercIncome and updateBusMercIncome are separate routes,
     * each with its own class.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/merchant/v1/addBusMercIncome")
    fun addBusMercIncome(@FieldMap encryptParam: Map<String, String>): Observable<BusMercIncomeResponse>

    //文件下载
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/v1/download")
    fun download(@FieldMap encryptParam: Map<String, String>): Observable<DownloadResponse>

    /**
     * Starts the api/stock/v1 group. Its reply is the generic VerifyCodeResponse, unlike the stock
     * reads below.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/stock/v1/chgOfficeDevice")
    fun chgOfficeDevice(@FieldMap encryptParam: Map<String, String>): Observable<VerifyCodeResponse>

    /**
     * An api/stock/v1 read with its own StockDetailResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/stock/v1/getStockDetail")
    fun getStockDetail(@FieldMap encryptParam: Map<String, String>): Observable<StockDetailResponse>

    /**
     * An api/stock/v1 read with StockInfoResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/stock/v1/getStockInfo")
    fun getStockInfo(@FieldMap encryptParam: Map<String, String>): Observable<StockInfoResponse>

    /**
     * The stock order list, read into StockOrderResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/stock/v1/getStockOrder")
    fun getStockOrder(@FieldMap encryptParam: Map<String, String>): Observable<StockOrderResponse>

    /**
     * The detail counterpart of getStockOrder, with StockOrderDetailResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/stock/v1/getStockOrderDetail")
    fun getStockOrderDetail(@FieldMap encryptParam: Map<String, String>): Observable<StockOrderDetailResponse>

    //提交修改密码
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/setPayPasswd")
    fun setPayPasswd(@FieldMap encryptParam: Map<String, String>): Observable<PayPasswordStateResponse>

    /**
     * Another route read as PayPasswordStateResponse, the class shared by checkPayPasswd and the
     * set, modify and forget calls.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/openPayPasswd")
    fun openPayPasswd(@FieldMap encryptParam: Map<String, String>): Observable<PayPasswordStateResponse>


    //修改密码
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/modifyPayPasswd")
    fun modifyPayPasswd(@FieldMap encryptParam: Map<String, String>): Observable<PayPasswordStateResponse>


    //忘记密码
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/forgetPayPasswd")
    fun forgetPayPasswd(@FieldMap encryptParam: Map<String, String>): Observable<PayPasswordStateResponse>

    //提交修改密码
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/userBase/v1/modifyPwd")
    fun modifyPwd(@FieldMap encryptParam: Map<String, String>): Observable<VerifyCodeResponse>

    //注销登录
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/userBase/v1/logOff")
    fun logOff(@FieldMap encryptParam: Map<String, String>): Observable<CurrencyResponse>

    /**
     * Shares CreditCardAgentUrlResponse with queryMerchantServeJumpUrl.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/queryCreditCardAgentJumpUrl")
    fun queryCreditCardAgentJumpUrl(@FieldMap encryptParam: Map<String, String>): Observable<CreditCardAgentUrlResponse>

    /**
     * A second route read into CreditCardAgentUrlResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/queryMerchantServeJumpUrl")
    fun queryMerchantServeJumpUrl(@FieldMap encryptParam: Map<String, String>): Observable<CreditCardAgentUrlResponse>

    //修改进件
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/updateRealAuth")
    fun updateRealAuth(@FieldMap encryptParam: Map<String, String>): Observable<UpdateRealAuthResponse>

    /**
     * Shares UpdateFaceAuthResponse with logincheckFaceAuth, which posts to an api/userBase/v1
     * route instead.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/checkFaceAuth")
    fun checkFaceAuth(@FieldMap encryptParam: Map<String, String>): Observable<UpdateFaceAuthResponse>

    //获取二维码
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/queryDefaultQrCodeUrl")
    fun queryDefaultQrCodeUrl(@FieldMap encryptParam: Map<String, String>): Observable<QueryDefaultQrCodeResponse>

    /**
     * An api/online/v1 route read into BindCriterionQrCodeUrlResponse from the fixedcode package.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/bindCriterionQrCodeUrl")
    fun bindCriterionQrCodeUrl(@FieldMap encryptParam: Map<String, String>): Observable<BindCriterionQrCodeUrlResponse>

    /**
     * Its reply class QueryWechatMerchantRealAuth comes from the college package, while the route
     * is under api/online/v1.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/queryWechatMerchantRealAuth")
    fun queryWechatMerchantRealAuth(@FieldMap encryptParam: Map<String, String>): Observable<QueryWechatMerchantRealAuth>

    /**
     * Reads HomePayPasswdQuery, not the PayPasswordStateResponse used by the other pay password
     * routes.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/online/v1/payPasswdQuery")
    fun payPasswdQuery(@FieldMap encryptParam: Map<String, String>): Observable<HomePayPasswdQuery>

    /**
     * Like the score calls above, its path begins with score/v1 and has no api segment, so it
     * resolves under the base URL's path without that prefix.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("score/v1/getScoActiveOemInfoList")
    fun getScoActiveOemInfoList(@FieldMap encryptParam: Map<String, String>): Observable<ScoActiveOemInfoListResponse>

    //获取轮播页接口
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/common/v1/bannerMould")
    fun bannerMould(@FieldMap encryptParam: Map<String, String>): Observable<BannerMouldResponse>

    //获取轮播页接口2
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/common/v1/bannerMould")
    fun bannerMould2(@FieldMap encryptParam: Map<String, String>): Observable<BannerMouldResponse2>

    //查询升级中心配置
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/queryCrmOemRgtCfg")
    fun queryCrmOemRgtCfg(@FieldMap encryptParam: Map<String, String>): Observable<QueryCrmOemRgtCfgResponse>

    /**
     * An api/office/v1 route read into QueryCltNoticeMagListResponse. pageCltOfficeMsg is a
     * separate message route with its own class.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("api/office/v1/queryCltNoticeMagList")
    fun queryCltNoticeMagList(@FieldMap encryptParam: Map<String, String>): Observable<QueryCltNoticeMagListResponse>
}
