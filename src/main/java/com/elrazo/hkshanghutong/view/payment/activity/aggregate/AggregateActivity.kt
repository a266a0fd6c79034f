/*
 * Runs the aggregate-payment screen. It loads merchant status, the enabled payment channels,
 * banners and order statistics through the presenter, then routes each tile, banner tap or scan
 * result to the matching screen. Loading is a chain: payInfoSuccess requests banners and
 * bannerMouldSuccess requests statistics. The failure callbacks only show a toast, so a failure
 * ends the chain at that step. A tap records the chosen channel in clickGroupCode and topName,
 * passes the real-name gate and asks whether real-name data needs updating.
 * onNeedUpdateRealSuccess then reads those two fields back to pick the destination.
 */
package com.elrazo.hkshanghutong.view.payment.activity.aggregate

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.androidkun.xtablayout.XTabLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.dialog.RealNameDialog
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse
import com.elrazo.hkshanghutong.model.data.home.home.HomeMultiItemEntity
import com.elrazo.hkshanghutong.model.data.home.home.HomePayPasswdQuery
import com.elrazo.hkshanghutong.model.data.home.home.HomeTopResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.CountAmountResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.OnLinePosResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PayInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanQrCodeResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.statistical.BusOrderStatisticsListResponse
import com.elrazo.hkshanghutong.model.data.verify.CheckNeedUpdateRealAuthStatResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.model.event.PaymentWebViewEvent
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicBannerListener
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicMenuItemClickClickListener
import com.elrazo.hkshanghutong.view.main.activity.sweep.ScanItActivity
import com.elrazo.hkshanghutong.view.payment.adapter.AggregateAdapter
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.elrazo.hkshanghutong.widgets.CustomLinearLayoutManager
import com.stx.xhb.xbanner.XBanner
import com.tbruyelle.rxpermissions2.RxPermissions
import java.util.ArrayList
import kotlinx.android.synthetic.main.payment_activity_aggregate.*
import org.litepal.LitePal

/**
 * Serves as the presenter's view and as the listener for adapter item clicks, dynamic menu clicks
 * and banner callbacks. The fields below hold state shared between asynchronous callbacks. The
 * lists feed the adapter and banner, the flags and status strings come from server responses, and
 * topName and clickGroupCode carry the pending user choice across the real-name check.
 */
class AggregateActivity : BaseActivity<AggregateContract.View, AggregatePresenter>(), AggregateContract.View, BaseQuickAdapter.OnItemClickListener, OnDynamicMenuItemClickClickListener, OnDynamicBannerListener {

    /**
     * Channel tiles built by payInfoSuccess or getHomePageMenuListSuccess. Each of them clears
     * this list in its non-empty branch before refilling it, then wraps it in a
     * HomeMultiItemEntity of type 1 for the adapter.
     */
    private val dynamicMenuList = ArrayList<HomePageAppMenuInfoResponse.HomePageMenuInfo>()
    /**
     * Banner entries for mBanner. bannerMouldSuccess refills this list and never leaves it empty:
     * it adds one placeholder when the server sends none.
     */
    private val bannerList = ArrayList<BannerInfoUrl>()
    private val noticeMagList = ArrayList<QueryCltNoticeMagListResponse.NoticeMagListItemInfo>()
    private val topList = ArrayList<HomeTopResponse.HomeTopInfo>()
    /**
     * Backing list of AggregateAdapter. initTopData empties it, and each payInfoSuccess or
     * getHomePageMenuListSuccess call with a non-empty list appends one more type-1 item.
     */
    private val multiList = ArrayList<HomeMultiItemEntity>()
    private val multiItem1List = ArrayList<HomeTopResponse.HomeTopInfo>()
    /**
     * Labels of the four top tiles. Index i pairs with images[i] in initTopData, and onItemClick
     * and valiseRealName match on these exact strings, so renaming one leaves its branches
     * unreached.
     */
    private val names = arrayOf("付款码", "收款码", "扫一扫", "卡包")

    /**
     * Tab labels for the statistics footer. A tab's position, as a string, becomes timeType, so
     * "全部" sends "0" and "上月" sends "4".
     */
    private val times = arrayOf("全部", "今日", "昨日", "本月", "上月")
    private var aggregateAdapter: AggregateAdapter? = null
    /**
     * Period returned by getTimeType for statistics requests. The initial "0" matches the first
     * tab, which initFootViewData selects last.
     */
    private var timeType = "0"
    /**
     * Order totals shown in the footer. They start at "0.00" so the footer shows zeros before the
     * first statistics response; busOrderStatisticsSuccess overwrites all three.
     */
    private var myself = "0.00"
    private var directly = "0.00"
    private var team = "0.00"
    /**
     * Real-name state. It is seeded from the MERCHANT_AUTH_STATUS extra and replaced by
     * getMerchantStatusSuccess when the server sends a non-null status. "0" makes isRealName block
     * every gated action; "1" to "4" select the qualification screen in onNeedUpdateRealSuccess
     * and onlineSuccess.
     */
    var mAuthStatus = ""
    /**
     * Image qualification status from getMerchantStatusSuccess. In the collection-code route, a
     * value of "1" skips the reportStatus checks and opens the qualification screen for the auth
     * type directly.
     */
    var mBusiImgStatus = ""
    /**     * 记录上一次点击的时间     */
    private var lastClickTime: Long = 0
    /**
     * Last scanned or web-callback payload. onActivityResult and receiveEvent set it before
     * calling the presenter, and onQueryUnionSuccess copies it into the response it passes on.
     */
    private var qrCodeUrl: String? = ""
    /**
     * Icons for the top tiles, index-aligned with names.
     */
    private val images = arrayOf(R.drawable.home_icon_pay, R.drawable.home_icon_billing_code, R.drawable.home_icon_sweep, R.drawable.home_icon_card_bag)
    /**
     * Bundled tile icons that payInfoSuccess uses when a channel has no imgUrl, picked by a fixed
     * index per channel code.
     */
    private val linshi = arrayOf(R.drawable.agreegate_icon_pos, R.drawable.agreegate_icon_face, R.drawable.agreegate_icon_quick, R.drawable.agreegate_icon_shop, R.drawable.agreegate_icon_small, R.drawable.agreegate_icon_alipay, R.drawable.agreegate_icon_scan, R.drawable.agreegate_icon_id_pay)
    private val names2 = arrayOf("手机POS", "刷脸支付", "快捷支付", "小额闪付")

    private var mTabLayout: XTabLayout? = null
    private var mAmountMine: TextView? = null
    private var mAmountDirectly: TextView? = null
    private var mAmountTeam: TextView? = null
    /**
     * Pay-password state from HomePayPasswdQuerySuccess ("0" none, "1" set, "2" frozen, "3"
     * abnormal, per the note in scanQrCodeSuccess). It stays empty until that response arrives and
     * on failure. An empty value matches no branch, so payment-code taps and non-business scans
     * then do nothing.
     */
    private var mPayPasswdStatus = ""
    /**
     * Whether the collection-code (80060040) and payment-code (80060020) channels are open. Both
     * start true. payInfoSuccess sets both to false whenever it gets a non-empty channel list, and
     * sets each back to true only if its channel entry has status "0".
     */
    private var includePaymentCode = true
    private var paymentScanCode = true
    /**     * 查询商户交易状态 0-未上传，1-已上传未审核，2-审核通过，3-审核失败     */
    var reportStatus: String? = ""
    /**
     * Channel code of the action being processed. valiseRealName sets it, and the follow-up
     * callbacks write it as BUS_CODE. It is empty for the card-bag and scan tiles started from
     * onItemClick.
     */
    var clickGroupCode = ""

    /**     * 连续两次的时间间隔     */
    private val clickTime = 1000
    /**
     * Name of the pending action, set by valiseRealName and onItemClick. onNeedUpdateRealSuccess
     * and queryOnlineOfficeBankcardSuccess switch on it, and most of their branches reset it to
     * empty. A later response that arrives with no pending action therefore navigates nowhere.
     */
    var topName = ""

    override fun initView() {
        super.initView()
        modifyStatusColor()
        try {
            // The menu item passed by the caller supplies the title. A missing bundle or key makes
            // the cast throw, and the catch turns that into the default title; a null menuName
            // also falls back to it.
            var item: HomePageAppMenuInfoResponse.HomePageMenuInfo = mReceiverData?.getSerializable("HOME_APP_MENU_INFO_ITEM") as HomePageAppMenuInfoResponse.HomePageMenuInfo
            mTitle.text = item.menuName ?: "聚合支付"
        }catch (e:Exception){
            mTitle.text = "聚合支付"
        }
        mAuthStatus = mReceiverData?.getString("MERCHANT_AUTH_STATUS") ?: ""
        // Starts loading only after mAuthStatus has its initial value, because
        // getMerchantStatusSuccess keeps that value when the server status is null.
        mPresenterGet()
    }

    /**
     * Issues the three startup requests. Only payInfo continues, through its success callback,
     * into banners and then statistics. receiveEvent calls this again after a refresh.
     */
    private fun mPresenterGet() {
        mPresenter?.getMerchantStatus(false)
        mPresenter?.payInfo()
        mPresenter?.payPasswdQuery()
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mBack -> finish()
            R.id.mPayOrder -> NavigationManager.goToPayOrderActivity(this, getMDeliveryData())
        }
    }

    override fun initListener() {
        super.initListener()

        mBack.setOnClickListener(this)
        mPayOrder.setOnClickListener(this)
    }

    override fun getChildPresent(): AggregatePresenter {
        return AggregatePresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.payment_activity_aggregate
    }

    override fun isRegisterEventBus(): Boolean {
        return true;
    }

    override fun onStart() {
        super.onStart()
        // Banner autoplay follows the visible lifecycle: it starts in onStart and stops in onStop.
        startAutoPlay();
    }

    override fun onStop() {
        super.onStop()
        stopAutoPlay();
    }

    override fun modifyStatusColor() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()

    }

    /**
     * Routes a group code coming from a dynamic menu or a banner. Payment channel codes go to
     * valiseRealName and return; any other code is a fixed screen number. Unknown codes navigate
     * nowhere but still leave HOME_TITLE and type "0" in the delivery bundle.
     */
    override fun goToAndroid(groupCode: String?, menuName: String?) {
        getMDeliveryData()?.putString("HOME_TITLE", menuName)
        // The first argument must equal a branch label in valiseRealName and in
        // onNeedUpdateRealSuccess. For 80060011, 80060080 and 80060090 the code itself serves as
        // that label.
        when (groupCode) {
            "00000000" -> {
                valiseRealName("商户开通", "00000000")
                return
            }
            "80060010" -> {
                valiseRealName("快捷", "80060010")
                return
            }
            "80060011" -> {
                valiseRealName("80060011", "80060011")
                return
            }
            "80060020" -> {
                valiseRealName("付款码", "80060020")
                return
            }
            "80060030" -> {
                valiseRealName("刷脸付", "80060030")
                return
            }
            "80060040" -> {
                valiseRealName("收款码", "80060040")
                return
            }
            "80060050" -> {
                valiseRealName("手机POS", "80060050")
                return
            }
            "80060060" -> {
                valiseRealName("小额", "80060060")
                return
            }
            "80060070" -> {
                valiseRealName("支付宝", "80060070")
                return
            }
            "80060080" -> {
                valiseRealName("80060080", "80060080")
                return
            }
            "80060090" -> {
                valiseRealName("80060090", "80060090")
                return
            }
        }
        getMDeliveryData()?.putString("HOME_TITLE", menuName)
        getMDeliveryData()?.putString("type", "0")
        when (groupCode) {
            "1" -> NavigationManager.goToHbglActivity(this, getMDeliveryData())
            "2" -> NavigationManager.goToMineRightsActivity(this, getMDeliveryData())
            "3" -> NavigationManager.goToExerciseListActivity(this, getMDeliveryData())
            "4" -> NavigationManager.goToSpcgActivity(this, getMDeliveryData())
            "5" -> {
                // Opens the LitePal database before the report screen is launched; code "9006"
                // below does the same.
                LitePal.getDatabase()
                NavigationManager.goToReportActivity(this, getMDeliveryData())
            }
            "6" -> NavigationManager.goToMerchantListActivity(this, getMDeliveryData())
            "7" -> NavigationManager.goToMaterialShareActivity(this, getMDeliveryData())
            "8" -> NavigationManager.goToChoiceBrandActivity(this, getMDeliveryData())
            "9" -> return
            "9001" -> NavigationManager.goToSpcgActivity(this, getMDeliveryData())
            "9002" -> NavigationManager.goToMaterialShareActivity(this, getMDeliveryData())
            "9003" -> NavigationManager.goToHbglActivity(this, getMDeliveryData())
            "9004" -> NavigationManager.goToMineRightsActivity(this, getMDeliveryData())
            "9005" -> NavigationManager.goToScoreActivity(this, getMDeliveryData())
            "9006" -> {
                LitePal.getDatabase()
                NavigationManager.goToReportActivity(this, getMDeliveryData())
            }
            "9007" -> NavigationManager.goToMerchantListActivity(this, getMDeliveryData())
            "9008" -> NavigationManager.goToTerminalBindingActivity(this, getMDeliveryData())
            "9009" -> NavigationManager.goToExerciseListActivity(this, getMDeliveryData())
            "9010" -> NavigationManager.goToCollegeActivity(this, getMDeliveryData())
            "9011" -> NavigationManager.goToMyRightsActivity(this, getMDeliveryData())
            "9012" -> NavigationManager.goToRedEnvelopesActivity(this, getMDeliveryData())
            "10" -> return
            "11" -> NavigationManager.goToTerminalBindingActivity(this, getMDeliveryData())
        }
    }

    /**
     * Unlike the other routes, this writes the title and URL into the received bundle
     * mReceiverData and forwards that bundle to the web view.
     */
    override fun goToWeb(title: String?, url: String?) {
        mReceiverData?.putString("web_title", title)
        mReceiverData?.putString("web_url", url)
        NavigationManager.goToWebViewActivity(this, mReceiverData)
    }

    /**
     * Picks a screen by busCode. Code 8006 reopens this activity with the selected menu item,
     * which initView then reads for its title. Any unmatched code, null included, goes to the
     * online card application screen.
     */
    override fun goToBusiness(menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo) {
        if (menuInfo.busCode == "8005") {//商品采购
            getMDeliveryData()?.putString("HOME_TITLE", menuInfo.menuName)
            NavigationManager.goToSpcgActivity(this, getMDeliveryData())
        } else if (menuInfo.busCode == "8006") {
            getMDeliveryData()?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
            NavigationManager.goToAggregateActivity(this, getMDeliveryData())
        } else if (menuInfo.busCode == "8008") {//商圈
            getMDeliveryData()?.putString("TITLE_NAME", menuInfo.menuName)
            NavigationManager.goToShoppingMallActivity(this, getMDeliveryData())
        } else if (menuInfo.busCode == "8009") {
            NavigationManager.goToMerServicemanageActivity(this, getMDeliveryData())
        } else if (menuInfo.busCode == "8007") {
            NavigationManager.goToMyTerminalListActivity(this, getMDeliveryData())
        } else if (menuInfo.busCode == "8001") {
            getMDeliveryData()?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
            NavigationManager.goToPosSpecialAreaActivity(this, getMDeliveryData())
        } else {
            getMDeliveryData()?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
            NavigationManager.goToOnlineApplicationCardActivity(this, getMDeliveryData())
        }
    }

    override fun goToBanner(param: String?) {
        // Opens a banner picture, passing param as the image and a fixed title.
        getMDeliveryData()?.putString("Banner_FRAGMENT_URL_PIC", param)
        getMDeliveryData()?.putString("Banner_FRAGMENT_URL_TITLE", "详情")
        NavigationManager.goToBannerPictureActivity(this, getMDeliveryData())
    }

    private fun stopAutoPlay() {
        if (mBanner != null) {
            mBanner.stopAutoPlay()
        }
    }

    private fun startAutoPlay() {
        if (mBanner != null) {
            mBanner.startAutoPlay()
        }
    }

    override fun setBannerView(banner: XBanner) {
    }


    override fun receiveEvent(event: BaseEvent) {
        // Event 1000025 with isRefresh true rebuilds the top tiles, empties the adapter list and
        // reruns the startup requests, so the channel item is added again. Event 22210 carries a
        // callback payload, which is stored as qrCodeUrl before queryUnion runs. Each cast assumes
        // the event class that matches its code.
        if (event.code == 1000025) {
            if ((event as CashAccountEvent).isRefresh) {
                initTopData()
                aggregateAdapter?.notifyDataSetChanged()
                mPresenterGet()
            }
        }
        if (event.code == 22210) {
            qrCodeUrl = (event as PaymentWebViewEvent).callbackJson
            mPresenter?.queryUnion()
        }
    }

    override fun scanQrCodeSuccess(it: ScanQrCodeResponse.ScanQrCodeInfo) {
        // busiCode "1" means actionType chooses how to handle the scan: browser, bank choice,
        // message, text screen or failure text. Any other busiCode continues to queryUnion only
        // when paymentScanCode is on, gated by mPayPasswdStatus just like the payment-code tile.
        if (it.busiCode == "1") {
            when (it.actionType) {
                "0" -> goToWeb("", it.qrCodeLink)//浏览器
                "1" -> {//银行
                    getMDeliveryData()?.putSerializable("OrderDetail", it.scanQrCodeResDate)
                    NavigationManager.goToChooseBankActivity(this, getMDeliveryData())
                }
                "2" -> showToast(it.msg)//业务描述
                "3" -> {//文本
                    getMDeliveryData()?.putString("ScannResult", it.qrCodeLink)
                    NavigationManager.goToScanTextActivity(this, getMDeliveryData())
                }
                "4" -> showToast(it.textContent)//失败提示用户信息
            }
        } else {
            if (paymentScanCode) {
                when (mPayPasswdStatus) {
                    "0" -> {//支付锁状态0：无支付密码1：有支付密码2：密码冻结3：密码异常
                        mPresenter?.queryUnion()
                    }
                    "1" -> {
                        getMDeliveryData()?.putString("codeType", "13")
                        NavigationManager.goToModifyPasswordVerifyCodeActivity(this, getMDeliveryData())
                    }
                    "2" -> showToast("密码冻结")
                    "3" -> showToast("密码异常")
                }
            }else{
                showToast("该业务暂未开通")
            }
        }
    }

    override fun scanQrCodeFail(msg: String) {
        showToast(msg)
    }


    override fun countAmountSuccess(it: CountAmountResponse.CountAmountInfo) {
    }

    override fun countAmountFail(msg: String) {
        showToast(msg)
    }

    override fun getTimeType(): String {
        // Exposes the selected period through the view contract.
        return timeType
    }

    override fun getQrCodeUrl(): String? {
        return qrCodeUrl
    }

    override fun busOrderStatisticsSuccess(it: BusOrderStatisticsListResponse.BusOrderStatisticsInfo) {
        // Blanks all three totals, then copies each result entry in turn, so only the last entry's
        // values remain. A null or empty list leaves the blanks to be rounded.
        myself = ""
        directly = ""
        team = ""
        if (it.resultList?.isEmpty() == false) {
            val size = it.resultList.size
            for (i in 0 until size) {
                myself = it.resultList[i].mySelfOrder.toString()
                directly = it.resultList[i].sonOrder.toString()
                team = it.resultList[i].teamOrder.toString()
            }
        }
        // Footer views stay null until initFootViewData runs, hence the safe calls. Values are
        // rounded to two decimals for display.
        mAmountMine?.text = BigDecimalUtils.round(myself, 2)
        mAmountDirectly?.text = BigDecimalUtils.round(directly, 2)
        mAmountTeam?.text = BigDecimalUtils.round(team, 2)

    }

    override fun busOrderStatisticsFail(msg: String) {
        showToast(msg)
    }

    /**     * 获取商户审批实况     */
    override fun getMerchantStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo) {
        // A null status keeps the previous value. Any other result that is not "0", including an
        // empty string, leads to a merchant info request.
        mAuthStatus = it.status ?: mAuthStatus
        mBusiImgStatus = it.busiImgStatus ?: ""
        if (mAuthStatus != "0") {
            mPresenter?.getMerchantInfo()
        }
    }

    override fun getMerchantStatusFail(msg: String?) {
        showToast(msg)
    }

    override fun payInfoSuccess(it: PayInfoResponse.PayInfo) {
        // Only a non-empty channel list resets the two flags and rebuilds the tiles; an empty list
        // keeps the earlier flags and tiles. The banner request at the end runs in both cases.
        if (!it.onlineOfficeBusFeeInfos.isEmpty()) {
            includePaymentCode = false
            paymentScanCode = false
            dynamicMenuList.clear()
            val size = it.onlineOfficeBusFeeInfos.size
            for (i in 0 until size) {
                // Payment-code and collection-code entries only set flags and reportStatus and
                // never become tiles. Each of the eight listed codes becomes one tile, in server
                // order.
                when (it.onlineOfficeBusFeeInfos[i].channelBusCode) {
                    "80060020" -> {//付款码
                        if (it.onlineOfficeBusFeeInfos[i].status == "0") {
                            paymentScanCode = true
                        }
                    }
                    "80060040" -> {//收款码
                        if (it.onlineOfficeBusFeeInfos[i].status == "0") {
                            includePaymentCode = true
                        }
                        // Stored whether or not the channel is enabled. onNeedUpdateRealSuccess
                        // uses it for the collection-code route.
                        reportStatus = it.onlineOfficeBusFeeInfos[i].reportStatus
                    }
                    "80060010", "80060011", "80060030", "80060050", "80060060", "80060070", "80060080", "80060090" -> {
                        val info = it.onlineOfficeBusFeeInfos[i]
                        // A channel with its own imgUrl gets resource 0; otherwise it gets a
                        // bundled icon chosen by code. For example, 80060050 with an empty imgUrl
                        // gets linshi[0], and 80060011 and 80060080 share linshi[6].
                        val img =
                            when {
                                !TextUtils.isEmpty(info.imgUrl) -> 0
                                info.channelBusCode == "80060050" -> linshi[0]
                                info.channelBusCode == "80060030" -> linshi[1]
                                info.channelBusCode == "80060010" -> linshi[2]
                                info.channelBusCode == "80060060" -> linshi[4]
                                info.channelBusCode == "80060070" -> linshi[5]
                                info.channelBusCode == "80060011" -> linshi[6]
                                info.channelBusCode == "80060080" -> linshi[6]
                                info.channelBusCode == "80060090" -> linshi[7]
                                else -> 0
                            }
                        // Positional constructor. From the entry it takes only the channel code,
                        // name, imgUrl, chosen icon, and the pay and withdraw fee values.
                        val menuInfo = HomePageAppMenuInfoResponse.HomePageMenuInfo(
                                "",
                                info.imgUrl,
                                "1",
                                info.channelBusCode,
                                "0",
                                "",
                                info.channelName,
                                "",
                                "",
                                "",
                                img,
                                null,
                                info.payFeeValue,
                                info.withdrawFeeValue,
                                null)
                        dynamicMenuList.add(menuInfo)
                    }
                }
            }
            // Adds a new type-1 item on every non-empty response. multiList is cleared only by
            // initTopData, so repeated responses without a refresh event add further items.
            val multiItem = HomeMultiItemEntity()
            multiItem.itemTpe = 1
            multiItem.dynamicInfo = dynamicMenuList
            multiList.add(multiItem)
            aggregateAdapter?.notifyDataSetChanged()
        }
        mPresenter?.bannerMould(false)
    }

    override fun payInfoFail(msg: String) {
        showToast(msg)
    }

    override fun bannerMouldSuccess(it: BannerMouldResponse.BannerMouldInfo) {
        // Replaces the banner data. An empty server list yields one placeholder with empty fields,
        // so the isNotEmpty check below always passes.
        bannerList.clear()
        if (!it.bannerList.isEmpty()) {
            val size = it.bannerList.size
            for (i in 0 until size) {
                bannerList.add(BannerInfoUrl(it.bannerList[i]))
            }
        } else {
            bannerList.add(BannerInfoUrl(BannerMouldResponse.BannerInfo("", "", "", "", "", "")))
        }
        noticeMagList.clear()
        if (bannerList.isNotEmpty()) {
            mBanner.setBannerData(R.layout.home_layout_banner_item_3, bannerList)
            mBanner.loadImage { banner, model, view, position ->
                val mImageView = view.findViewById<SimpleDraweeView>(R.id.mImageView)
                // Each page loads its image through Fresco; a null img becomes an empty string.
                FrescoUtils.loadImage(bannerList[position].getXBannerUrl().img ?: "", mImageView)
            }
            // Target "2" opens an in-app route: param 8000 opens a business menu by menuUid, and
            // anything else is a group code for goToAndroid. Target "3" opens a picture and "4" a
            // web page. Other targets, including the placeholder's empty one, do nothing on tap.
            mBanner.setOnItemClickListener { banner, model, view, position ->
                when (bannerList[position].getXBannerUrl().target) {
                    "2" -> {//跳转到app内部界面
                        if (bannerList[position].getXBannerUrl().param == "8000") {
                            goToBusiness(HomePageAppMenuInfoResponse.HomePageMenuInfo(bannerList[position].getXBannerUrl().menuUid, "", "", "", "", "", "", "", "", "", 0))
                        } else {
                            goToAndroid(bannerList[position].getXBannerUrl().param, "")
                        }
                    }
                    "3" -> {//跳转到图片
                        goToBanner(bannerList[position].getXBannerUrl().param)
                    }
                    "4" -> {//跳转到网页
                        goToWeb("详情", bannerList[position].getXBannerUrl().param)
                    }
                }
            }
        }
        // Last step of the loading chain. It runs even when the server sent no banners.
        mPresenter?.busOrderStatistics(false)
    }

    override fun bannerMouldFail(msg: String?) {
        showToast(msg)
    }

    override fun getHomePageMenuListSuccess(it: HomePageAppMenuInfoResponse.HomePageAppMenuInfo) {
        // Does the same rebuild as payInfoSuccess but from the home menu, keeping only apps whose
        // busFlag is "0". The !! throws if apps is null.
        if (!it.apps!!.isEmpty()) {
            dynamicMenuList.clear()
            val size = it.apps.size
            for (i in 0 until size) {
                if (it.apps[i].busFlag == "0") {
                    dynamicMenuList.add(it.apps[i])
                }
            }

            val multiItem = HomeMultiItemEntity()
            multiItem.itemTpe = 1
            multiItem.dynamicInfo = dynamicMenuList
            multiList.add(multiItem)
            aggregateAdapter?.notifyDataSetChanged()
        }
        mPresenter?.bannerMould(false)
    }

    override fun getHomePageMenuListFail(msg: String?) {
        showToast(msg)
    }

    override fun HomePayPasswdQuerySuccess(it: HomePayPasswdQuery.HomePayPasswdQueryItem) {
        // toString turns a null status into "null", which matches no branch in the password
        // checks.
        mPayPasswdStatus = it.payPasswdStatus.toString()
    }

    override fun HomePayPasswdQueryFail(it: String?) {
        LogUtils.e(TAG, it)
    }

    private fun initTopData() {
        // Resets the grid and adapter lists and refills topList from names and images. It does not
        // notify the adapter itself.
        topList.clear()
        multiItem1List.clear()
        multiList.clear()
        for (i in names.indices) {
            topList.add(HomeTopResponse.HomeTopInfo(names[i], images[i]))
        }
    }

    private fun isRealName(): Boolean {
        // Returns false and offers the real-name flow when mAuthStatus is "0"; any other value
        // passes.
        if (mAuthStatus == "0") {
            RealNameDialog.show(this, object : RealNameDialog.PolicyListener {
                override fun goToRealName() {
                    NavigationManager.goToRealNamePhotoActivity(this@AggregateActivity, getMDeliveryData())
                }
            })
            return false
        }
        return true
    }

    /**
     * Common entry for every gated action. It records the code and name for the asynchronous
     * reply, then, if the name matches a branch, applies the real-name gate and asks the presenter
     * whether real-name data needs updating. Names that match no branch only update those fields.
     * The payment-code and collection-code branches check their channel flag first, and
     * payment-code also checks the pay-password state.
     */
    private fun valiseRealName(name: String?, groupCode: String) {
        getMDeliveryData()?.putString("CASH_COME_SOURCE", "AGGREGATE_FRAGMENT")
        clickGroupCode = groupCode
        // topName must be set before checkNeedUpdateRealAuthStat, because onNeedUpdateRealSuccess
        // picks its route from it. toString turns a null name into "null".
        topName = name.toString()
        when (name) {
            "卡包" -> {
                if (!isRealName()) {
                    return
                }
                mPresenter?.checkNeedUpdateRealAuthStat()
            }
            "手机POS" -> {
                if (!isRealName()) {
                    return
                }
                mPresenter?.checkNeedUpdateRealAuthStat()
            }
            "刷脸付" -> {
                if (!isRealName()) {
                    return
                }
                mPresenter?.checkNeedUpdateRealAuthStat()
            }
            "商户开通" -> {
                if (!isRealName()) {
                    return
                }
                mPresenter?.checkNeedUpdateRealAuthStat()
            }
            "付款码" -> {
                if (paymentScanCode) {
                    if (!isRealName()) {
                        return
                    }
                    // Status "1" routes to password verification instead of continuing, and "2"
                    // and "3" stop with a message. Any other value does nothing.
                    when (mPayPasswdStatus) {
                        "0" -> {//支付锁状态0：无支付密码1：有支付密码2：密码冻结3：密码异常
                            mPresenter?.checkNeedUpdateRealAuthStat()
                        }
                        "1" -> {
                            getMDeliveryData()?.putString("codeType", "13")
                            NavigationManager.goToModifyPasswordVerifyCodeActivity(this, getMDeliveryData())
                        }
                        "2" -> showToast("密码冻结")
                        "3" -> showToast("密码异常")
                    }
                }else{
                    showToast("该业务暂未开通")
                }
            }
            "收款码" -> {
                // BUS_CODE is written before the checks, so it is in the bundle even when the
                // channel is closed.
                getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                if (includePaymentCode) {//收款码状态
                    if (!isRealName()) {
                        return
                    }
                    mPresenter?.checkNeedUpdateRealAuthStat()
                } else {
                    showToast("该业务暂未开通")
                }
            }
            "小额" -> {
                if (!isRealName()) {
                    return
                }
                mPresenter?.checkNeedUpdateRealAuthStat()
            }
            "支付宝" -> {
                if (!isRealName()) {
                    return
                }
                mPresenter?.checkNeedUpdateRealAuthStat()
            }
            "扫一扫" -> {
                if (!isRealName()) {
                    return
                }
                mPresenter?.checkNeedUpdateRealAuthStat()
            }
            "快捷" -> {
                if (!isRealName()) {
                    return
                }
                mPresenter?.checkNeedUpdateRealAuthStat()
            }
            "80060011" -> {
                if (!isRealName()) {
                    return
                }
                mPresenter?.checkNeedUpdateRealAuthStat()
            }
            "80060080" -> {
                if (!isRealName()) {
                    return
                }
                mPresenter?.checkNeedUpdateRealAuthStat()
            }
            "80060090" -> {
                if (!isRealName()) {
                    return
                }
                mPresenter?.checkNeedUpdateRealAuthStat()
            }
        }
    }

    /**     * 判断实名认证状态     */
    override fun onNeedUpdateRealSuccess(it: CheckNeedUpdateRealAuthStatResponse.CheckNeedUpdateRealAuthStatInfo) {
        // "0" continues the pending action named by topName. "1" asks the user first, and "2" goes
        // straight to the verification screen with the centerUid; topName is cleared only when the
        // "1" dialog is cancelled.
        when (it.status) {
            "0" -> {//不需要更新
                getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                getMDeliveryData()?.putSerializable("REAL_NAME_INFO", compRealItem)
                when (topName) {
                    "手机POS" -> {
                        topName = ""
                        getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                        // The POS route continues in onlineSuccess once the presenter answers.
                        mPresenter?.onlinePos(clickGroupCode)
                    }
                    "扫一扫" -> {
                        topName = ""
                        // The scanner starts only when both camera and storage permissions are
                        // granted. Its result returns in onActivityResult under
                        // Constants.scanToPay.REQUESTCODE.
                        RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe { t ->
                            if (t!!) {
                                val integrator = IntentIntegrator(this@AggregateActivity)
                                integrator.setOrientationLocked(false)
                                integrator.setCaptureActivity(ScanItActivity::class.java)
                                integrator.setRequestCode(Constants.scanToPay.REQUESTCODE)
                                integrator.initiateScan()
                            } else {
                                showToast("请给予相机权限")
                            }
                        }
                    }
                    "卡包" -> {
                        topName = ""
                        NavigationManager.goToCardBagActivity(this, getMDeliveryData())
                    }
                    "商户开通" -> {//跳转到商户开通界面
                        topName = ""
                        getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                        getMDeliveryData()?.putBoolean("POS", false)
                        getMDeliveryData()?.putBoolean("COLLECT", false)

                        NavigationManager.goToMerchantAccessActivity(this, mDeliveryData)
                    }
                    "付款码" -> {
                        topName = ""
                        getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                        NavigationManager.goToPaymentActivity(this, getMDeliveryData())
                    }
                    "收款码" -> {
                        topName = ""
                        // reportStatus comes from the collection-code entry in payInfo. "2" opens
                        // the qualification screen for the auth type. Otherwise, unless
                        // mBusiImgStatus is "1", reportStatus decides: "0" and "4" open the
                        // collect screen, "1" shows a wait message, and "3" reopens the
                        // qualification screen. When mBusiImgStatus is "1", the type screen opens
                        // directly, with no branch for auth type "1".
                        if (reportStatus == "2") {//审核通过
                            getMDeliveryData()?.putSerializable("REAL_NAME_INFO", compRealItem)
                            getMDeliveryData()?.putBoolean("COLLECT", true)
                            getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                            when (mAuthStatus) {//1-个人认证2-个体认证3-公司认证4-企业认证
                                "1" -> {
                                    NavigationManager.goToMerchantAccessActivity(this, getMDeliveryData())
                                }
                                "2" -> {
                                    NavigationManager.goToSmall1AccessActivity(this, getMDeliveryData())
                                }
                                "3" -> {
                                    NavigationManager.goTocompanyAccessActivity(this, getMDeliveryData())
                                }
                                "4" -> {
                                    NavigationManager.goToCorporationAccessActivity(this, getMDeliveryData())
                                }
                            }
                        } else if (mBusiImgStatus != "1") {
                            when (reportStatus) {
                                "0" -> {//未上传
                                    getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                                    NavigationManager.goToCollectActivity(this, mDeliveryData)
                                }
                                "1" -> showToast("资质审核中 请耐心等候")//已上传未审核
                                "3" -> {//审核失败
                                    getMDeliveryData()?.putSerializable("REAL_NAME_INFO", compRealItem)
                                    getMDeliveryData()?.putBoolean("COLLECT", true)
                                    getMDeliveryData()?.putString("BUS_CODE", "80060040")
                                    when (mAuthStatus) {//1-个人认证2-个体认证3-公司认证4-企业认证
                                        "1" -> {
                                            NavigationManager.goToMerchantAccessActivity(this, getMDeliveryData())
                                        }
                                        "2" -> {
                                            NavigationManager.goToSmall1AccessActivity(this, getMDeliveryData())
                                        }
                                        "3" -> {
                                            NavigationManager.goTocompanyAccessActivity(this, getMDeliveryData())
                                        }
                                        "4" -> {
                                            NavigationManager.goToCorporationAccessActivity(this, getMDeliveryData())
                                        }
                                    }
                                }
                                "4" -> {
                                    getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                                    NavigationManager.goToCollectActivity(this, mDeliveryData)
                                }
                            }
                        } else {
                            getMDeliveryData()?.putSerializable("REAL_NAME_INFO", compRealItem)
                            getMDeliveryData()?.putBoolean("COLLECT", true)
                            when (mAuthStatus) {//2-个体认证3-公司认证4-企业认证
                                "2" -> {
                                    NavigationManager.goToSmall1AccessActivity(this, getMDeliveryData())
                                }
                                "3" -> {
                                    NavigationManager.goTocompanyAccessActivity(this, getMDeliveryData())
                                }
                                "4" -> {
                                    NavigationManager.goToCorporationAccessActivity(this, getMDeliveryData())
                                }
                            }
                        }
                    }
                    "小额" -> {
                        // These three branches keep topName set, because
                        // queryOnlineOfficeBankcardSuccess reads it after the bank-card query.
                        mPresenter?.queryOnlineOfficeBankcard(clickGroupCode)
                    }
                    "快捷" -> {
                        mPresenter?.queryOnlineOfficeBankcard(clickGroupCode)
                    }
                    "刷脸付" -> {
                        mPresenter?.queryOnlineOfficeBankcard(clickGroupCode)
                    }
                    "支付宝" -> {
                        topName = ""
                        // Stores a flag in shared preferences before opening the Alipay screen.
                        SPUtils.setValue("isToAliPay", "1")
                        getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                        NavigationManager.goToAliPayActivity(this, getMDeliveryData())
                    }
                    "80060011" -> {
                        topName = ""
                        // 80060011 opens the scan-pay screen under the 80060010 code, while
                        // 80060080 below uses its own code.
                        getMDeliveryData()?.putString("BUS_CODE", "80060010")
                        NavigationManager.goToScanPayActivity(this, getMDeliveryData())
                    }
                    "80060080" -> {
                        topName = ""
                        getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                        NavigationManager.goToScanPayActivity(this, getMDeliveryData())
                    }
                    "80060090" -> {
                        topName = ""
                        getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                        NavigationManager.goToIdPayActivity(this, getMDeliveryData())
                    }
                }
            }
            "1" -> {//需要更新
                CommonDialogFragment.CommonDialogBuilder()
                        .setMessage("您有资质未补充!")
                        .setTitle("温馨提示")
                        .setCancelBtn("暂不补充") {
                            // Cancel drops the pending action. Confirm leaves topName set while
                            // the user goes to verification.
                            topName = ""
                        }
                        .setConfirmBtn("前去补充") {
                            getMDeliveryData()?.putString("status", "3")
                            getMDeliveryData()?.putString("centerUid", it.centerUid)
                            NavigationManager.goToUserVerifyActivity(this, getMDeliveryData())
                        }
                        .isAutoDismiss(true)
                        .build()
                        .show(supportFragmentManager, "test")
            }
            "2" -> {//需要补充信息界面
                getMDeliveryData()?.putString("status", "3")
                getMDeliveryData()?.putString("centerUid", it.centerUid)
                NavigationManager.goToUserVerifyActivity(this, getMDeliveryData())
            }
        }
    }

    override fun onNeedUpdateRealFail(it: String) {
        showToast(it)
    }

    override fun queryOnlineOfficeBankcardSuccess(it: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        // Becomes true if any bound card has cardType "1"; an empty list leaves it false.
        var hasCardType = false
        it.resultList.forEach {
            if (it.cardType == "1")
                hasCardType = true
        }
        if (hasCardType) {
            when (topName) {
                "小额" -> {
                    topName = ""
                    getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                    NavigationManager.goToFastPayActivity(this, getMDeliveryData())
                }
                "快捷" -> {
                    topName = ""
                    getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                    NavigationManager.goToFastPayActivity(this, getMDeliveryData())
                }
                "刷脸付" -> {
                    topName = ""
                    getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                    NavigationManager.goToFacePayActivity(this, getMDeliveryData())
                }
            }
        } else {
            // Without such a card the dialog offers binding. Cancel still continues to the same
            // payment screen as the success path, while confirm opens the add-card screen and
            // keeps topName.
            CommonDialogFragment.CommonDialogBuilder()
                    .setMessage("您未绑定贷记卡，请先绑定后再进行交易")
                    .setTitle("温馨提示")
                        .setConfirmBtn("去绑定"){
                            NavigationManager.goToAddCardBagActivity(this, getMDeliveryData())
                        }
                        .setCancelBtn("取消"){
                            when (topName) {
                                "小额" -> {
                                    topName = ""
                                    getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                                    NavigationManager.goToFastPayActivity(this, getMDeliveryData())
                                }
                                "快捷" -> {
                                    topName = ""
                                    getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                                    NavigationManager.goToFastPayActivity(this, getMDeliveryData())
                                }
                                "刷脸付" -> {
                                    topName = ""
                                    getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
                                    NavigationManager.goToFacePayActivity(this, getMDeliveryData())
                                }
                            }
                        }
                    .isAutoDismiss(true)
                    .build()
                    .show(supportFragmentManager, "test")
        }
    }

    override fun queryOnlineOfficeBankcardFail(msg: String) {
        showToast(msg)
    }

    /** 在线开通POS-成功 **/
    override fun onlineSuccess(it: OnLinePosResponse.OnLinePosInfo) {
        // reportStatus "0" opens mobile POS with the auth status, and "4" and "1" show dialogs.
        // "2" opens the qualification screen for the auth type, setting POS to true only for
        // 80060050. "3" shows the server message, and other values do nothing.
        if (it.reportStatus == "0") {
            getMDeliveryData()?.putString("AUTH_STATUS", mAuthStatus)
            NavigationManager.goToMobilePosActivity(this, getMDeliveryData())
        } else if (it.reportStatus == "4") {//补充资质
            CommonDialogFragment.CommonDialogBuilder()
                    .setMessage("您需要补充相应的图片资质信息,确定跳转到补充资质信息界面！")
                    .setTitle("温馨提示")
                    .setCancelBtn()
                    .setConfirmBtn {
                        NavigationManager.goToSmall1AccessActivity(this, getMDeliveryData())
                    }
                    .isAutoDismiss(true)
                    .build()
                    .show(supportFragmentManager, "test")
        } else if (it.reportStatus == "1") {//审核中
            CommonDialogFragment.CommonDialogBuilder()
                    .setMessage("商户报件审核处理中,请静候报件审核通过后，方可做交易!")
                    .setTitle("温馨提示")
                    .setCancelBtn()
                    .setConfirmBtn {
                    }
                    .isAutoDismiss(true)
                    .build()
                    .show(supportFragmentManager, "test")
        } else if (it.reportStatus == "2") {
            getMDeliveryData()?.putSerializable("REAL_NAME_INFO", compRealItem)
            getMDeliveryData()?.putString("CASH_COME_SOURCE", "AGGREGATE_FRAGMENT")
            if (clickGroupCode == "80060050") {
                getMDeliveryData()?.putBoolean("POS", true)
            }
            getMDeliveryData()?.putString("BUS_CODE", clickGroupCode)
            when (mAuthStatus) {//1-个人认证2-个体认证3-公司认证4-企业认证
                "1" -> {
                    NavigationManager.goToMerchantAccessActivity(this, getMDeliveryData())
                }
                "2" -> {
                    NavigationManager.goToSmall1AccessActivity(this, getMDeliveryData())
                }
                "3" -> {
                    NavigationManager.goTocompanyAccessActivity(this, getMDeliveryData())
                }
                "4" -> {
                    NavigationManager.goToCorporationAccessActivity(this, getMDeliveryData())
                }
            }
        } else if (it.reportStatus == "3") {
            showToast("开通失败:${it.msg}")
        }
    }

    override fun onLineFail(msg: String) {
        showToast(msg)
    }

    override fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        this.compRealItem = it;
        // Reruns the check only while the MyApp first-time flag is set and verifyStatus is "3",
        // and clears the flag so it happens once. If topName is empty at that point, a "0" reply
        // navigates nowhere and only the update prompts can appear.
        if (it.verifyStatus == "3" && MyApp.isFrist()) {
            MyApp.setFrist(false);
            mPresenter?.checkNeedUpdateRealAuthStat()
        }
    }

    override fun onCompanyAccountRealNameFail(msg: String) {
        showToast(msg)
    }

    override fun onQueryUnionSuccess(it: QueryUnionResponse.QueryUnionInfo) {
        // needRedirectUrl "0" opens the result screen with the stored payload attached to the
        // response. Anything else opens REDIRECT_URL in the payment web view.
        if (it.needRedirectUrl == "0") {

            it.qrCodeUrl = qrCodeUrl
            getMDeliveryData()?.putSerializable("HOME_GOTO_SCAN_PAYMENT", it)
            NavigationManager.goToScanResultActivity(this, getMDeliveryData())
        } else {

            getMDeliveryData()?.putString("REDIRECT_URL", it.redirectUrl)
            NavigationManager.goToPaymentWebViewActivity(this, getMDeliveryData())
        }
    }

    override fun onQueryUnionFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Set by onCompanyAccountRealNameSuccess and passed on as REAL_NAME_INFO. It stays null until
     * that callback runs.
     */
    var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Debounce example: of taps at 5000 ms and 5600 ms, only the first is accepted, since 600
        // is less than 1000. A tap at 6000 ms is accepted, because 1000 is not less than
        // clickTime. Rejected taps do not move lastClickTime.
        val curClickTime = System.currentTimeMillis()
        if ((curClickTime - lastClickTime) >= clickTime) {
            lastClickTime = curClickTime
            //进行点击事件后的逻辑操作
            val item = topList[position]
            // position indexes topList, which initTopData fills in names order, so position 0 is
            // 付款码 with code 80060020. The card-bag and scan tiles pass an empty code.
            topName = item.name.toString()
            when (item.name) {
                "卡包" -> {
                    valiseRealName(item.name, "")
                }
                "付款码"->{
                    valiseRealName(item.name, "80060020")
                }
                "扫一扫"->{
                    valiseRealName(item.name, "")
                }
                "收款码"->{
                    valiseRealName(item.name, "80060040")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.scanToPay.REQUESTCODE) {
            // resultCode 121 carries the payload in the scanResult extra, and other non-cancel
            // codes go through the ZXing parser. Cancel yields an empty string.
            val result = if (resultCode == 121) {
                data?.getStringExtra("scanResult").toString()
            } else if (resultCode != RESULT_CANCELED) {
                val scanResult: IntentResult? = IntentIntegrator.parseActivityResult(resultCode, data)
                scanResult?.contents.toString()// 处理返回值 ，获得参数中传递过来的键值
            } else {
                ""
            }
            // Logs only the result code, not the payload.
            Log.d("聚合_扫一扫二维码信息", resultCode.toString())
            // 结果处理
            if (!TextUtils.isEmpty(result) && result != null.toString()) {
                // toString on a null value gives the text "null", which the check above rejects
                // along with the empty string. Only actual payloads reach scanQrCode.
                qrCodeUrl = result
                mPresenter?.scanQrCode(result)
            }
        }
    }

    /**
     * Binds the footer views, adds one tab per times entry and attaches the tab listener last.
     */
    private fun initFootViewData(footView: View?) {
        if (footView != null) {
            mTabLayout = footView.findViewById(R.id.mTabLayout)
            mAmountMine = footView.findViewById(R.id.mAmountMine)
            mAmountDirectly = footView.findViewById(R.id.mAmountDirectly)
            mAmountTeam = footView.findViewById(R.id.mAmountTeam)
            for (i in times.indices) {
                mTabLayout!!.addTab(mTabLayout!!.newTab().setText(times[i]))
            }
            // Both selections happen before the listener exists, so neither requests statistics.
            // The strip ends on tab 0, which matches timeType's initial "0".
            mTabLayout!!.getTabAt(4)?.select()
            mTabLayout!!.getTabAt(0)?.select()

            mAmountMine?.text = BigDecimalUtils.round(myself, 2)
            mAmountDirectly?.text = BigDecimalUtils.round(directly, 2)
            mAmountTeam?.text = BigDecimalUtils.round(team, 2)
            mTabLayout?.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: XTabLayout.Tab?) {
                    // The position becomes the period code, so tab 3 (本月) sends "3", and a null
                    // tab gives "null". Each change sends a new request, and
                    // busOrderStatisticsSuccess then updates the footer.
                    timeType = tab?.position.toString()
                    mPresenter?.busOrderStatistics(false)
                }

                override fun onTabUnselected(tab: XTabLayout.Tab?) {
                }

                override fun onTabReselected(tab: XTabLayout.Tab?) {
                }

            })
        }
    }

    private fun initAdapter() {
        // Scrolling is turned off on the list's layout manager. The footer is added and bound
        // before the adapter is attached. The adapter is built on multiList, so later list changes
        // need only notifyDataSetChanged.
        val manager = CustomLinearLayoutManager(this)
        manager.scrollEnabled = false
        val view = LayoutInflater.from(this).inflate(R.layout.aggregate_layout_aggregata_multi_item_4, null)
        mRV.addFooterView(view)
        initFootViewData(view)

        mRV.layoutManager = manager
        aggregateAdapter = AggregateAdapter(multiList)
        mRV.iAdapter = aggregateAdapter
        aggregateAdapter!!.setOnDynamicBannerListener(this)
        aggregateAdapter!!.setOnDynamicMenuItemClickListener(this)
    }

    override fun initData() {
        super.initData()
        // initTopData must run first, because it fills topList and empties multiList before the
        // adapter is built around that list.
        initTopData()
        initAdapter()
    }

}
