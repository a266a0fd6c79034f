/*
 * Builds the home screen and runs the loads that fill it. initListener asks the presenter for
 * merchant status, and each success callback starts the next request: the menu list clears
 * multiList and appends a type 1 entry, bannerMould appends a type 2 entry, the notice query fills
 * that entry, and pageBusShopList appends a type 3 entry. A pull-to-refresh, a matching event or
 * update_home_fragment_data starts the same chain again. A fixed four-button grid above the list
 * checks mAuthStatus before it opens payment, collection, card bag or the ZXing camera scan. A
 * scan result is stored so the presenter can read it through getQrCodeUrl and getBindUid.
 */
package com.elrazo.hkshanghutong.view.home.fragment.home

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.zxing.integration.android.IntentIntegrator
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageDynamicResponse
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse
import com.elrazo.hkshanghutong.model.data.home.home.HomeMultiItemEntity
import com.elrazo.hkshanghutong.model.data.home.home.HomeTopResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.Home3Adapter
import com.elrazo.hkshanghutong.view.home.adapter.HomeTopAdapter
import com.elrazo.hkshanghutong.view.home.listener.OnAuthStatusListener
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicBannerListener
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicMenuItemClickClickListener
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicNoticeListener
import com.elrazo.hkshanghutong.view.home.listener.OnSpreatItemListener
import com.elrazo.hkshanghutong.view.main.activity.sweep.ScanItActivity
import com.elrazo.hkshanghutong.widgets.CustomLinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.stx.xhb.xbanner.XBanner
import com.sunfusheng.marqueeview.MarqueeView
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.home_fragment_home_3.*
import org.litepal.LitePal
import kotlin.math.abs

class HomeFragment : BaseFragment<HomeContract.View, HomePresenter>(), HomeContract.View,
    BaseQuickAdapter.OnItemClickListener, OnDynamicMenuItemClickClickListener,
    OnDynamicBannerListener, OnDynamicNoticeListener, OnAuthStatusListener,OnSpreatItemListener {
    /** 底部业务uid*/
    private var footBusinessUid:String? = null
    /**
     * Created in initAdapter over multiList itself. Until then, every notify call below is skipped
     * by the safe call.
     */
    private var home3Adapter: Home3Adapter? = null
    private var homeTopAdapter: HomeTopAdapter? = null
    /**跑马灯*/
    private var mMV: MarqueeView? = null
    /**banner*/
    private var mBanner: XBanner? = null

    /**下拉刷新 appbar布局偏移量*/
    private var mOffset = 0
    private var mScrollY = 0
    /**应用动态菜单列表*/
    private val dynamicMenuList = ArrayList<HomePageAppMenuInfoResponse.HomePageMenuInfo>()

    /**动态列表*/
    private val dynamicList = ArrayList<HomePageDynamicResponse.DynamicInfo>()

    /**Banner列表数据*/
    private val bannerList = ArrayList<BannerInfoUrl>()

    /**公告列表数据*/
    private val noticeMagList = ArrayList<QueryCltNoticeMagListResponse.NoticeMagListItemInfo>()

    /**底部业务*/
    private val sonMenuList = ArrayList<PageBusShopListResponse.SonMenuItemInfo>()

    /**reyclerview 顶部数据*/
    private val topList = ArrayList<HomePageAppMenuInfoResponse.HomePageMenuInfo>()

    /**multi*/
    private val multiList = ArrayList<HomeMultiItemEntity>()


    private val multiItem1List = ArrayList<HomeTopResponse.HomeTopInfo>()

    /**顶部菜单名称*/
    private val names = arrayOf("付款码", "收款码", "扫一扫","卡包") //array
    /**绑定的卡片*/
    private var bindUid: String? = ""
    /**二维码*/
    private var qrCodeUrl = ""
    /**顶部应用名，icon*/
    private val images = arrayOf(//数组

        /**付款码*/
        R.drawable.home_icon_pay,

        /**收款码*/
        R.drawable.home_icon_billing_code,
        /**扫一扫*/
        R.drawable.home_icon_sweep,

        /**卡包*/
        R.drawable.home_icon_card_bag

    )
    /**实名认证状态 0，未实名，1失败，2审核中，3成功*/
    private var mAuthStatus = ""
    /**分组编码*/
    private var mGroupCode = ""


    /**
     * Last step of the chain. It appends the type 3 entry only when the list is non-empty, so an
     * empty answer leaves the screen with menu and banner entries only.
     */
    override fun pageBusShopListSuccess(it: PageBusShopListResponse.SonMenuInfo) {
        if (it.busShopInfoVOList.isNotEmpty()){
            // Cleared and refilled in place because the new entry holds this same ArrayList.
            // Without the clear, a refresh would show both the old and the new items.
            sonMenuList.clear()
            sonMenuList.addAll(it.busShopInfoVOList)
            val homeMultiItemEntity = HomeMultiItemEntity()
            homeMultiItemEntity.itemTpe = 3
            homeMultiItemEntity.sonMenuItemInfoList = sonMenuList
            // Appended at the end, so this entry follows the menu and banner entries only because
            // the earlier chain steps have already run.
            multiList.add(homeMultiItemEntity)

            home3Adapter?.notifyDataSetChanged()
        }
    }

    override fun pageBusShopListFail(msg: String?) {
        showToast(msg)
    }

    override fun queryOnlineOfficeBankcardSuccess(it: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        //绑定银行卡的集合
        val resultList = it.resultList
        // Keeps the id of the last card whose cardType is "1". For types ["1","2","1"], bindUid
        // becomes the third card's id. With no match, it keeps its previous value, which starts as
        // "".
        val size = resultList.size
        for (i in 0 until size) {
            if (resultList[i].cardType == "1") {
                bindUid = resultList[i].id
            }
        }
    }

    override fun queryOnlineOfficeBankcardFail(msg: String?) {
        showToast(msg)
    }

    override fun onScanCodePaySuccess(it: ScanCodePayResponse.ScanCodePayInfo) {
        showToast(it.msg)
    }

    override fun onScanCodePayFail(msg: String?) {
        showToast(msg)
    }

    /**绑定扫一扫的bankUid*/
    override fun getBindUid(): String? {
        // Contract getter for the card id chosen in queryOnlineOfficeBankcardSuccess.
        return bindUid
    }

    /**扫一扫二维码的内容*/
    override fun getQrCodeUrl(): String {
        // Returns the contents stored by the last successful scan in onActivityResult, or ""
        // before any scan.
        return qrCodeUrl
    }

    /**
     * First step of the chain. A null status becomes "", which equals neither "0" nor "3". Such a
     * user passes the first check in valiseRealName but is sent to company access for scan and
     * collection.
     */
    override fun getMerchantStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo) {
        mAuthStatus = it.status ?: ""
        mPresenter?.getHomePageMenuList(true)
    }


    override fun getMerchantStatusFail(msg: String?) {
        showToast(msg)
    }

    override fun officeAccountSuccess(it: OfficeAccountResponse.OfficeAccountInfo) {
        // Unlike the merchant-status path, a null authStatus here becomes "0". Every top-button
        // tap then goes to real-name verification.
        mAuthStatus = it.authStatus?:"0"
        mPresenter?.getHomePageMenuList(true)
    }

    override fun officeAccountFail(it: OfficeAccountResponse.OfficeAccountInfo) {
        showToast(it.msg)
    }

    /**
     * Notices are attached to the existing type 2 entry instead of a new one. The next step,
     * pageBusShopList, runs even when no notices arrive.
     */
    override fun queryCltNoticeMagListSuccess(it: QueryCltNoticeMagListResponse.QueryCltNoticeMagListInfo) {



        if (it.cltNoticeMagLists.isNotEmpty()){
            // The type 2 entry is the banner entry that bannerMouldSuccess appended. Calling this
            // before bannerMouldSuccess has run would find no such entry.
            val item2 = multiList.first { entry -> entry.itemTpe == 2 }
            // noticeMagList was cleared in bannerMouldSuccess, so this adds only the current
            // notices. The type 2 entry already points at this same list.
            noticeMagList.addAll(it.cltNoticeMagLists)
            item2.cltNoticeMagLists = noticeMagList
        }
        home3Adapter?.notifyDataSetChanged()
        // footBusinessUid is passed as is and may be null if no app in the menu matched.
        mPresenter?.pageBusShopList(false,footBusinessUid)
    }

    override fun queryCltNoticeMagListFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Third step of the chain. It rebuilds bannerList, appends the type 2 entry, then asks for
     * notices.
     */
    override fun bannerMouldSuccess(it: BannerMouldResponse.BannerMouldInfo) {

        bannerList.clear()
        if (it.bannerList.isNotEmpty()){

            val size = it.bannerList.size
            for (i in 0 until size) {
                bannerList.add(BannerInfoUrl(bannerInfo = it.bannerList[i]))
            }
        }else{
            // With no banners from the server, one entry with empty fields is added, so the type 2
            // entry always carries at least one banner.
            bannerList.add(BannerInfoUrl(bannerInfo = BannerMouldResponse.BannerInfo("","","","","","")))
        }


        // Cleared here, one step before the notice query adds into it, so notices from the
        // previous refresh do not carry over.
        noticeMagList.clear()
        val item2 = HomeMultiItemEntity()
        item2.itemTpe = 2
        item2.dynamicBannerInfo = bannerList
        item2.cltNoticeMagLists = noticeMagList
        multiList.add(item2)

        home3Adapter?.notifyDataSetChanged()
        // Continues the chain. queryCltNoticeMagListSuccess needs the type 2 entry appended just
        // above.
        mPresenter?.queryCltNoticeMagList(false)
    }

    override fun bannerMouldFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Second step of the chain. Success here rebuilds multiList from scratch.
     */
    override fun getHomePageMenuListSuccess(it: HomePageAppMenuInfoResponse.HomePageAppMenuInfo) {
        // The pull-to-refresh spinner stops as soon as the menu arrives, while the banner, notice
        // and business steps are still pending.
        mSRL.finishRefresh()

        multiList.clear()
        if (it.apps!!.isNotEmpty()) {
            // Rebuilding the list starts with the clear above. Each later step appends one entry in
            // a fixed chain: menu (type 1), then banner and notices (type 2), then bottom business
            // (type 3). If apps is empty, the menu entry is skipped, but the chain still continues
            // with bannerMould.
            dynamicMenuList.clear()
            dynamicList.clear()
            // More than 8 apps shows the first 7 (indices 0..6) plus a "更多" entry, so 12 apps give
            // 7 plus More. Exactly 8 apps are all shown, with no More entry.
            if (it.apps.size > 8) {
                for (i in 0..6) {
                    dynamicMenuList.add(it.apps[i])
                }

                // The "100000" value is the code that goToAndroid routes to the more-menu screen,
                // with the auth status attached.
                dynamicMenuList.add(HomePageAppMenuInfoResponse.HomePageMenuInfo("", "http://static.example/menu/more.png", "1", "100000", "0", "0", "更多", "1", "", "", 0))
            } else {
                val size = it.apps.size
                for (i in 0 until size) {
                    dynamicMenuList.add(it.apps[i])
                }
            }
            // Scans every app, not only the ones shown, and the last match wins.
            val size = it.apps.size
            for (i in 0 until size) {
                if (it.apps[i].busFlag== "0"&&
                    it.apps[i].busCode!="8005"
                    &&it.apps[i].busCode!="8006"){
                    footBusinessUid = it.apps[i].uid
                }
            }
            val item1 = HomeMultiItemEntity()
            item1.itemTpe = 1
            item1.dynamicInfo = dynamicMenuList
            multiList.add(item1)
            home3Adapter?.notifyDataSetChanged()
        }
        // Called whether or not apps was empty, so the banner, notice and business steps always
        // follow a successful menu load.
        mPresenter?.bannerMould(false)


    }

    /**
     * On failure the chain stops. multiList keeps the entries from the previous load because it is
     * cleared only on success.
     */
    override fun getHomePageMenuListFail(msg: String?) {
        mSRL.finishRefresh()
        showToast(msg)
    }

    /**校验是否实名认证，是否个人授权*/
    private fun valiseRealName(name: String?){
        //授权状态 0，未实名，1失败，2审核中，3成功
        if (mAuthStatus == "0"){
            goToAuthRealName()
        }else{
            when(name){
                "扫一扫"->{
                    if (mAuthStatus == "3"){
                        //打开扫码页面  第一步；权限申请
                            val rxPermissions = RxPermissions(activity!!);
                            // The subscriber receives true only when both permissions are granted.
                            // A denial does nothing, with no message.
                            rxPermissions
                                .request(Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe { granted ->
                                    if (granted) {
                                        // 已经允许该权限

                                        //打开摄像头扫描
                                        val intentIntegrator = IntentIntegrator.forSupportFragment(this@HomeFragment)
                                        // forSupportFragment returns the result to this fragment's
                                        // onActivityResult. There it is matched by the request
                                        // code set just below.
                                        intentIntegrator.setOrientationLocked(false)
                                        intentIntegrator.captureActivity = ScanItActivity::class.java
                                        intentIntegrator.setRequestCode(Constants.scanToPay.REQUESTCODE)
                                        intentIntegrator.initiateScan() // 初始化扫描
                                    }
                                }
                    }else{
                        //跳转到企业认证
                        NavigationManager.goTocompanyAccessActivity(activity,mDeliveryData)
                    }
                }
                "收款码"->{
                    if (mAuthStatus=="3"){
                        NavigationManager.goToCollectActivity(activity,mDeliveryData)
                    }else{
                        NavigationManager.goTocompanyAccessActivity(activity,mDeliveryData)
                    }
                }
                "付款码"->{
                    //跳转到付款码界面
                    NavigationManager.goToPaymentActivity(activity,mDeliveryData)
                }
                "卡包"->{
                    //跳转到卡包界面
                    NavigationManager.goToCardBagActivity(activity,mDeliveryData)
                }
            }
        }
    }

    /**二维码回调监听*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the scan request code is handled here. Other results only reach the super call.
        if (requestCode == Constants.scanToPay.REQUESTCODE) {
            val parseActivityResult = IntentIntegrator.parseActivityResult(resultCode, data)
            val contents = parseActivityResult.contents
            Log.d("Home_识别的图片",parseActivityResult.toString())
            Log.d("Home_识别的图片2",contents.toString())

            mReceiverData?.putString("SCANIT", Constants.URL.USER_AGREEMENT_URL)
            NavigationManager.goToWebViewActivity(activity,mReceiverData)
            if (contents != null) {
                // Stored before onScanCodePay, so getQrCodeUrl returns these contents from then
                // on. A cancelled scan gives null contents and only shows a retry toast.
                qrCodeUrl = contents
                mPresenter?.onScanCodePay()
            } else {
                showToast("请重新尝试!")
            }
        }
    }


    /**
     * Registered only on the top grid adapter, so position indexes topList, which holds the same
     * items as that adapter. Each of the four names goes through valiseRealName. Any other name is
     * ignored.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {


            val item = topList[position]
            when (item.menuName) {
                "扫一扫" -> {
                    valiseRealName(item.menuName)
                }
                "付款码" -> {
                    valiseRealName(item.menuName)
                }
                "卡包" -> {
                    valiseRealName(item.menuName)
                }
                "收款码" -> {
                    valiseRealName(item.menuName)
                }
            }


    }


    /**初始化顶部Adapter*/
    private fun initTopAdapter() {
        // Four columns, so the four buttons fit in one row.
        mTopRV.layoutManager = GridLayoutManager(context!!, 4)
        val homeTopAdapter = HomeTopAdapter()
        mTopRV.adapter = homeTopAdapter
        // The four top buttons, each name with its icon.
        topList.clear()
        for (i in names.indices) {
            // names and images are paired by index, so both arrays must keep the same length and
            // order. The menu name later drives onItemClick and valiseRealName.
            topList.add(HomePageAppMenuInfoResponse.HomePageMenuInfo("", "", "0", "-1", "", "0", names[i], "0", "0", "", images[i]))
        }
        homeTopAdapter.setNewData(topList)
        homeTopAdapter.setOnItemClickListener(this)
    }


    private fun initAdapter() {
        val customLinearLayoutManager = CustomLinearLayoutManager(activity)
        customLinearLayoutManager.setScrollEnabled(false)
        mRV.layoutManager = customLinearLayoutManager
        // The adapter wraps multiList directly. Each callback changes the list and then calls
        // notifyDataSetChanged.
        home3Adapter = Home3Adapter(multiList)
        mRV.setIAdapter(home3Adapter)
        home3Adapter!!.setOnAuthStatusListener(this)
        home3Adapter!!.setOnDynamicBannerListener(this)
        home3Adapter!!.setOnDynamicNoticeListener(this)
        home3Adapter!!.setOnDynamicMenuItemClickListener(this)
        home3Adapter!!.setOnSpreatItemListener(this)
    }



    /**
     * Both adapters are set up before any data is requested. The bank card query runs apart from
     * the refresh chain and only sets bindUid.
     */
    override fun initData() {
        super.initData()
        initTopAdapter()
        initAdapter()

        //获取银行卡Uid
        mPresenter?.queryOnlineOfficeBankcard()

    }

    override fun onMultiClick(v: View) {
        // Handles the invite, data report and notice ids. Any other id does nothing here.
        when (v.id) {
            R.id.mInvite -> {
                NavigationManager.goToMaterialShareActivity(activity,mDeliveryData)
            }
            R.id.mDataReport->{
                NavigationManager.goToReportActivity(activity, mDeliveryData)
            }
            R.id.mNotice -> {
                NavigationManager.goToNoticeActivity(activity, mDeliveryData)
            }
        }
    }

    override fun initListener() {

        //appbar监听
        mABL.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val abs = abs(i * 1.0f)
            LogUtils.d("当前滑动的值", "滚动百分比totalScrollRange=" + abs / appBarLayout.totalScrollRange + "；滚动距离verticalOffset =" + i)
            // Alpha scales with the collapse fraction. Offset 0 gives 0, fully transparent, and
            // |i| equal to totalScrollRange gives 255. With a range of 200 and i = -100, 255 * 0.5
            // = 127.5 truncates to 127.
            val alaph = (255 * (Math.abs(i).toFloat() / appBarLayout.totalScrollRange)).toInt()
            mTopLL.setBackgroundColor(Color.argb(alaph, 28, 108, 255))

        })
        //下拉监听
        mSRL.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {

            // A pull restarts the whole chain from merchant status. The spinner ends in the menu
            // callbacks or in exceptionHandlingLayout.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter?.getMerchantStatus(false)
            }
        })
        mListen.setOnClickListener(this)
        mMessage.setOnClickListener(this)

        mInvite.setOnClickListener(this)
        // First load of the screen. It runs when the listeners are set up.
        mPresenter?.getMerchantStatus(false)

    }

    override fun getChildPresent(): HomePresenter = HomePresenter()

    /**
     * Registers with the event bus so receiveEvent gets the real-name-passed event.
     */
    override fun isRegisterEventBus(): Boolean = true

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun onStart() {
        super.onStart()
        // The banner and marquee views arrive later through setBannerView and setMarqueeView.
        // While they are null, these calls do nothing.
        startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        stopAutoPlay()
    }

    private fun stopAutoPlay(){
        mBanner?.stopAutoPlay()
        mMV?.stopFlipping()
    }
    private fun startAutoPlay(){
        mBanner?.startAutoPlay()
        mMV?.startFlipping()
    }

    override fun getLayoutRes(): Int = R.layout.home_fragment_home_3

    /**页面跳转*/
    override fun goToBusiness( menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo) {
        /**跳转到商品采购*/
        if (menuInfo.busCode=="8005"){
            // Routing by busCode: "8005" opens product purchase with the menu title, "8006" opens
            // the aggregate screen with the whole menu item, and every other code opens online
            // card application.
            mDeliveryData?.apply {
                putString("HOME_TITLE", menuInfo.menuName)
            }
            NavigationManager.goToSpcgActivity(activity, mDeliveryData)
        }else if (menuInfo.busCode=="8006"){
            /**跳转到聚合*/
            mDeliveryData?.apply {
                putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
            }

            NavigationManager.goToAggregateActivity(
                activity,
                mDeliveryData
            )
        }else{
            /**跳转到在线办卡*/
            mDeliveryData?.apply {
                putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
            }
            NavigationManager.goToOnlineApplicationCardActivity(
                activity,
                mDeliveryData
            )
        }

    }

    /**
     * Web pages take their title and URL from mReceiverData, not from mDeliveryData.
     */
    override fun goToWeb(title: String?, url: String?) {
        mReceiverData?.putString("web_title",title)
        mReceiverData?.putString("web_url", url)
        NavigationManager.goToWebViewActivity(activity,mReceiverData)
    }

    override fun goToAndroid( code: String?, menuName: String?) {
            //存分组code
            mGroupCode = code!!
            // code!! throws on a null code. mGroupCode keeps the last code passed in.
            mDeliveryData?.apply {
                putString("HOME_TITLE", menuName)
            }
            // Codes 1–8 and 9001–9011 often lead to the same screens. "9" and "10" do nothing, and
            // an unknown code falls through with no action.
            when (code) {
                /**红包活动*/
                "1" -> {
                    NavigationManager.goToHbglActivity(activity,mDeliveryData)
                }
                /**我的权益*/
                "2" -> {
                    NavigationManager.goToMineRightsActivity(activity,mDeliveryData)
                }
                /**绑卡指南*/
                "3" -> {
                    NavigationManager.goToExerciseListActivity(activity,mDeliveryData)
                }
                /**商品采购*/
                "4" -> {
                    NavigationManager.goToSpcgActivity(activity, mDeliveryData)
                }
                /**数据报告*/
                "5" -> {

                        //数据库操作
                        LitePal.getDatabase()
                        // The LitePal.getDatabase() call just above opens the local database,
                        // creating its tables if needed, before the report screen starts.
                        NavigationManager.goToReportActivity(activity,mDeliveryData)


                }
                /**订单查询*/
                "6" -> {
                    //跳转到新的 订单列表 商户列表
                    NavigationManager.goToMerchantListActivity(activity,mDeliveryData)
                }
                /**邀请好友*/
                "7" -> {
                    NavigationManager.goToYqhbActivity(activity, mDeliveryData)
                }
                /**选择品牌*/
                "8" -> {
                    NavigationManager.goToChoiceBrandActivity(activity,mDeliveryData)
                }
                "9" -> {
                }
                "10" -> {
                }
                /**商品采购*/
                "9001" -> {
                    NavigationManager.goToSpcgActivity(activity, mDeliveryData)
                }
                /**邀请好友*/
                "9002" -> {
                    NavigationManager.goToYqhbActivity(activity, mDeliveryData)
                }
                /**红包活动*/
                "9003" -> {
                    NavigationManager.goToHbglActivity(activity, mDeliveryData)
                }
                /**我的权益*/
                "9004" -> {
                    NavigationManager.goToMineRightsActivity(activity, mDeliveryData)
                }
                /**下级商户积分*/
                "9005" -> {
                    NavigationManager.goToScoreActivity(activity,mDeliveryData)
                }
                /**数据报告*/
                "9006" -> {

                        //数据库操作
                        LitePal.getDatabase()
                        NavigationManager.goToReportActivity(activity,mDeliveryData)

                }
                /**商户管理*/
                "9007" -> {
                    //跳转到新的 订单列表 商户列表
                    NavigationManager.goToMerchantListActivity(activity,mDeliveryData)

                }
                /**终端绑定*/
                "9008" -> {
                    NavigationManager.goToTerminalBindingActivity(activity,mDeliveryData)
                }
                /**绑卡指南*/
                "9009" -> {
                    NavigationManager.goToExerciseListActivity(activity,mDeliveryData)
                }
                /**学习中心*/
                "9010" -> {
                    NavigationManager.goToCollegeActivity(activity,mDeliveryData)
                }
                /**收益权益*/
                "9011" -> {
                    NavigationManager.goToMyRightsActivity(activity,mDeliveryData)
                }
                /**终端绑定*/
                "11" -> {
                    NavigationManager.goToTerminalBindingActivity(activity,mDeliveryData)
                }
                /**更多*/
                "100000" -> {
                    mDeliveryData?.apply {
                        // The current auth status goes along with the bundle to the more-menu
                        // screen.
                        putString("MERCHANT_AUTH_STATUS",mAuthStatus)
                    }
                    NavigationManager.goToMoreMenuActivity(activity,mDeliveryData)
                }



            }

    }

    override fun goToBanner(param: String?) {
        mDeliveryData?.apply {
            // The banner's param is passed as the picture key, with a fixed "详情" title.
            putString("Banner_FRAGMENT_URL_PIC", param)
        }
        mDeliveryData?.apply {
            putString("Banner_FRAGMENT_URL_TITLE", "详情")
        }
        NavigationManager.goToBannerPictureActivity(activity, mDeliveryData)
    }

    override fun goToNotice(noticeInfo: QueryCltNoticeMagListResponse.NoticeMagListItemInfo?) {
        mDeliveryData?.apply {
            putSerializable("NOTICE_ITEM_INFO",noticeInfo)
        }
        NavigationManager.goToNoticeDetailActivity(activity,mDeliveryData)
    }

    /**
     * Returns the status last set by the merchant-status or office-account callback, or "" before
     * either has run.
     */
    override fun getAuthStatus(): String {
       return   mAuthStatus
    }

    override fun goToAuthRealName() {
        mDeliveryData?.putString("CASH_COME_SOURCE", "HOME_FRAGMENT")
        NavigationManager.goToIDVerifyActivity(activity,mDeliveryData)
    }

    /**
     * Called with the list's marquee view. Only startAutoPlay and stopAutoPlay use it.
     */
    override fun setMarqueeView(mv: MarqueeView?) {
        mMV = mv
    }

    override fun setBannerView(xBanner: XBanner?) {
        mBanner = xBanner
    }

    /**
     * 分润
     * */
    override fun goToSpreat(item: PageBusShopListResponse.SonMenuItemInfo) {
        mDeliveryData?.apply {
            putSerializable("HOME_BUSINESS_ITEM_INFO", item)
        }
        NavigationManager.goToSpreadActivity(activity,mDeliveryData)

    }

    override fun exceptionHandlingLayout() {
       // Ends the pull-to-refresh spinner on failures, so it does not keep spinning.
       mSRL.finishRefresh()
    }

    override fun receiveEvent(event: BaseEvent) {
        // Code 1000022 is cast to CashAccountEvent. The chain reruns only when its isRefresh flag
        // is set.
        when (event.code) {
            //实名认证通过
            1000022 -> {
                //获取最新的状态
                val cashAccountEvent = event as CashAccountEvent
                if (cashAccountEvent.isRefresh){
                    mPresenter?.getMerchantStatus(false)
                }
            }
        }
    }

    fun update_home_fragment_data() {
        // Public entry that reruns the whole chain from merchant status.
        mPresenter?.getMerchantStatus(false)
    }









}
