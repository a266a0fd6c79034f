/*
 * Runs the home tab: it loads the function menu, then the banner, then the notice marquee, and
 * routes every tap to another screen. The calls form a chain through the presenter.
 * getHomePageMenuList's success handler fills the menu grid and footer tabs, then requests the
 * banner. Both banner callbacks end in initBannerItem, which requests the notices. Menu, banner
 * and adapter taps all go through goToAndroid, goToBusiness or goToWeb. Codes "9" and "10" save
 * mGroupCode and request permissions; the card-binding result then uses mGroupCode to pick a
 * collection screen.
 */
package com.elrazo.hkshanghutong.view.home.fragment.home3

import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.PermissionsFragment
import com.elrazo.hkshanghutong.listener.OnClickItemViewClickListener
import com.elrazo.hkshanghutong.model.data.common.VersionResponse
import com.elrazo.hkshanghutong.model.data.home.AppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageDynamicResponse
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.home.adapter.HomePageDynamicAdapter
import com.elrazo.hkshanghutong.view.home.fragment.footer.FooterItemFragment
import com.elrazo.hkshanghutong.view.main.update.UpdateAppService
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.stx.xhb.xbanner.XBanner
import com.sunfusheng.marqueeview.MarqueeView

import kotlinx.android.synthetic.main.home_fragment_home_new_style_5.*

import org.litepal.LitePal

class Home3Fragment : PermissionsFragment<Home3Contract.View, Home3Presenter>(),
    Home3Contract.View, View.OnClickListener, OnClickItemViewClickListener {
    
    /**
     * Created in initData; getHomePageMenuListSuccess dereferences it with !!, so it must exist
     * before the first menu response arrives.
     */
    private var dynamicAdapter: HomePageDynamicAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    /**
     * Stays null until the first non-empty notice list, so start/stopAutoPlay skip the marquee
     * before then.
     */
    private var mMV: MarqueeView? = null
    /**
     * Rebuilt on each banner response; holds one placeholder entry when the server returns no
     * banners.
     */
    private val bannerList = ArrayList<BannerInfoUrl>()
    /**
     * Never more than eight entries; longer menus are cut to seven plus a synthetic more item.
     */
    private val dynamicMenuList = ArrayList<HomePageAppMenuInfoResponse.HomePageMenuInfo>() //动态功能
    /**
     * Holds a single section that wraps dynamicMenuList and is handed to the adapter.
     */
    private val dynamicList = ArrayList<HomePageDynamicResponse.DynamicInfo>()
    private val noticeList = ArrayList<String>()

    /**
     * Parallel to mFragments: index i holds the tab title of page i.
     */
    val mTitleList: ArrayList<String> = ArrayList()
    val mFragments = ArrayList<Fragment>()

    /**
     * Last code passed to goToAndroid; read after the permission request to choose between quick
     * collect ("9") and POS collect ("10").
     */
    private var mGroupCode = ""
    /**
     * Requested for both codes "9" and "10"; the outcome arrives in requestPermissionsResult.
     */
    private val manifestList =
        arrayOf(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.CAMERA
        )

    private val manifestDesc = arrayOf("申请手机信息相关权限")

    override fun getChildPresent(): Home3Presenter = Home3Presenter()

    override fun getLayoutRes(): Int = R.layout.home_fragment_home_new_style_5

    override fun onStart() {
        super.onStart()
        //开启轮播
        startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        //结束轮播
        stopAutoPlay()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarColor(R.color.colorTheme)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * 停止轮播
     */
    private fun stopAutoPlay() {
        mBanner?.stopAutoPlay()
        mMV?.stopFlipping()
    }

    /**
     * 开启轮播
     */
    private fun startAutoPlay() {
        mBanner?.startAutoPlay()
        mMV?.startFlipping()
    }

    /**
     * Hands the version info to UpdateAppService with the status flag; versionFail ignores errors.
     */
    override fun versionSuccess(it: VersionResponse.VersionInfo) {
        UpdateAppService(
            MyApp.mContext,
            UpdateAppService.UPDATE_FLAG_FROM_STATUS
        ).checkUpdateStatus(
            it, true
        )
    }

    override fun versionFail(msg: String?) {
    }


    override fun initListener() {
        loadMoreFooterView = mOutRV.loadMoreFooterView as LoadMoreFooterView

        // The recycler's own refresh and load-more are off; pull-to-refresh is handled only by
        // mSRL.
        mOutRV.setRefreshEnabled(false)
        mOutRV.setLoadMoreEnabled(false)
        mSRL.setColorSchemeResources(R.color.common_tv_color_yellow)
        // The spinner stops 200 px down and is not scaled.
        mSRL.setProgressViewEndTarget(false, 200)
        // Shows the spinner at once to cover the initial menu load started at the end of this
        // method.
        mSRL.isRefreshing = true
        mSRL.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A refresh repeats the whole menu, banner and notice chain, passing false where
                // the first load passes true. Autoplay stops meanwhile.
                mPresenter?.getHomePageMenuList(false)
                stopAutoPlay()
            }

        })

        val layoutParams: CoordinatorLayout.LayoutParams = mABL.layoutParams as CoordinatorLayout.LayoutParams
        val behavior: AppBarLayout.Behavior = layoutParams.behavior as AppBarLayout.Behavior
        // Always allowing drag lets the user collapse the app bar by dragging the bar itself.
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {//控制是否可拖动
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }

        })

        //AppBar完全展开时才允许下拉刷新
        mABL.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            LogUtils.d("SwipeRefreshLayout的状态",(i >= 0).toString())
            // The offset is 0 when the bar is fully expanded and negative when it collapses. For
            // example, -120 disables the swipe, so scrolling the bar back open isn't read as a
            // refresh.
            mSRL.isEnabled = i >= 0
        })


        mTopIV.setOnClickListener {
            NavigationManager.goToNoticeActivity(activity, mDeliveryData)
        }

        mPresenter?.getHomePageMenuList(true)

    }

    /**
     * banner数据
     */
    override fun bannerMouldSuccess(it: BannerMouldResponse.BannerMouldInfo) {
        // The list is cleared on every response, so a second load never appends duplicates.
        bannerList.clear()
        if (it.bannerList.isNotEmpty()) {
            val size = it.bannerList.size - 1
            for (i in 0..size) {
                bannerList.add(BannerInfoUrl(it.bannerList[i]))
            }
        } else {
            // The placeholder has all-empty fields, so the banner still shows one page. Its empty
            // target matches no click branch, so tapping it does nothing.
            bannerList.add(
                BannerInfoUrl(
                    BannerMouldResponse.BannerInfo(
                        "", "", "", "", "", ""
                    )
                )
            )
        }
        initBannerItem()
    }

    override fun bannerMouldFail(msg: String?) {
        initBannerItem()
    }

    private fun initBannerItem() {
        // Also reached from bannerMouldFail, where bannerList keeps whatever the previous load
        // left (empty on a first failure).
        mBanner!!.setBannerData(R.layout.home_layout_banner_item_3, bannerList)
        mBanner!!.loadImage { banner, model, view, position ->
            //使用Fresco加载网络图片
            FrescoUtils.loadImage(bannerList[position].xBannerUrl.img ?: "", view.findViewById<SimpleDraweeView>(R.id.mIV))
        }

        if (bannerList.isNotEmpty()) {
            mBanner!!.setOnItemClickListener(object : XBanner.OnItemClickListener {
                override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {
                    // Target "2" opens a native page, "3" a picture, and "4" a web page; any other
                    // target is ignored.
                    when (bannerList[position].xBannerUrl.target) {
                        "2" -> {
                            // Param "8000" builds a menu item carrying only menuUid and sends it
                            // to goToBusiness. Other params are treated as goToAndroid codes with
                            // an empty title; for example, param "9" starts the permission flow.
                            if (bannerList[position].xBannerUrl.param == "8000") {
                                val menuInfo = HomePageAppMenuInfoResponse.HomePageMenuInfo(
                                    bannerList[position].xBannerUrl.menuUid,
                                    ""
                                    , ""
                                    , ""
                                    , ""
                                    , ""
                                    , ""
                                    , ""
                                    , ""
                                    , ""
                                    , 0
                                )
                                goToBusiness(menuInfo)
                            } else {
                                goToAndroid(bannerList[position].xBannerUrl.param, "")
                            }
                        } //gotoV
                        "3" -> {
                            // The picture screen reads its URL and title from these keys in
                            // mDeliveryData.
                            mDeliveryData?.putString(
                                "Banner_FRAGMENT_URL_PIC",
                                bannerList[position].xBannerUrl.param
                            )
                            mDeliveryData?.putString("Banner_FRAGMENT_URL_TITLE", "详情")
                            NavigationManager.goToBannerPictureActivity(activity, mDeliveryData)
                        } //图片
                        "4" -> {
                            goToWeb("详情", bannerList[position].xBannerUrl.param)
                        } //gotoH5
                    }
                }
            })
        }
        // Notices are requested whether the banner call succeeded or failed.
        mPresenter?.queryCltNoticeMagList(false)
    }

    /**
     * 底部数据
     */
    private fun initFooterData(apps: List<HomePageAppMenuInfoResponse.HomePageMenuInfo>) {

        mTitleList.clear()
        mFragments.clear()
        for (i in apps.indices) {
            // Only items with busFlag "0" and a busCode other than "8005" become tabs. For
            // example, flags 0, 1 and 0 give two tabs.
            if (apps[i].busFlag=="0"&&apps[i].busCode!="8005"){
                mTitleList.add(apps[i].menuName ?: "")
                mFragments.add(FooterItemFragment(apps[i]))
            }
        }
        // Old pages are removed before a new adapter replaces them, so a refresh doesn't stack
        // views.
        mVP?.removeAllViews()

        mVP?.adapter = MyFragmentPagerAdapter(childFragmentManager, mFragments, mTitleList)

        // Keeping as many offscreen pages as there are tabs keeps every footer page alive.
        // ViewPager raises values below 1 to 1.
        mVP?.offscreenPageLimit = mTitleList.size
        mTabLayout?.setupWithViewPager(mVP)
    }

    /**
     * 功能数据
     */
    override fun getHomePageMenuListSuccess(it: HomePageAppMenuInfoResponse.HomePageAppMenuInfo) {
        // Stops the spinner whether or not the list has items.
        mSRL.isRefreshing = false
        // An empty list leaves the previous grid, adapter data and tabs unchanged, but the banner
        // is still requested below.
        if (it.apps!!.isNotEmpty()) {

            dynamicMenuList.clear()
            dynamicList.clear()
            // With more than 8 apps, items 0 to 6 are kept and an eighth "更多" item is added. For
            // example, 12 apps give 7 plus more, while exactly 8 are shown in full. The synthetic
            // item carries "100000", which goToAndroid routes to the more-menu screen.
            if (it.apps.size > 8) {
                for (i in 0..6) {
                    dynamicMenuList.add(it.apps[i])
                }
                val menuInfo = HomePageAppMenuInfoResponse.HomePageMenuInfo(
                    ""
                    , "http://static.example/images/1388792443959078914.png"
                    , "1"
                    , "100000"
                    , "0"
                    , "0"
                    , "更多"
                    , "1"
                    , ""
                    , ""
                    , 0
                )

                dynamicMenuList.add(menuInfo)
            } else {
                for (i in it.apps.indices) {
                    dynamicMenuList.add(it.apps[i])
                }
            }

            dynamicList.add(HomePageDynamicResponse.DynamicInfo("功能",dynamicMenuList))
            dynamicAdapter!!.setNewData(dynamicList)
            // Footer tabs get the full, untrimmed list.
            initFooterData(it.apps)
        }

        mPresenter?.bannerMould(false)
    }

    /**
     * On failure the chain stops here; no banner or notice request follows.
     */
    override fun getHomePageMenuListFail(msg: String?) {
        mSRL.isRefreshing = false
        showToast(msg)
    }

    override fun requestPermissionsResult() {
        // Called by the base class once the permission request finishes. The card-binding result
        // is then routed using mGroupCode.
        mPresenter?.getOfficeSprataBindCard()
    }

    override fun funMenuInfoSuccess(it: AppMenuInfoResponse.MenuInfo) {
    }

    override fun funMenuInfoFail(msg: String?) {
    }

    override fun getOfficeSprataBindCardSuccess(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo) {

        // Every entry is checked and only type "2" acts, so each matching entry triggers its own
        // navigation or dialog.
        if (it.resultList.isNotEmpty()) {
            for (i in it.resultList.indices) {
                when (it.resultList[i].type) {
                    "2" -> {
                        // Status "5" opens card binding, "0" opens a collection screen, "1" shows
                        // an under-review dialog, and "2" to "4" open ID verification. Any other
                        // status does nothing.
                        when (it.resultList[i].status) {
                            "5" -> {
                                mDeliveryData?.putBoolean("CASH_IS_SHOW_USER_DATA", true)
                                NavigationManager.goToBindYhcActivity(activity, mDeliveryData)
                            }
                            "0" -> {
                                // mGroupCode was set by the goToAndroid call that started the
                                // permission request. Codes other than "9" or "10" only show a
                                // toast.
                                when (mGroupCode) {
                                    "9" -> {
                                        // The quick-collect flow reads the real name and account
                                        // number saved here.
                                        SPUtils.setValue(
                                            "Home_REAL_NAME"
                                            , it.resultList[i].realName
                                        )
                                        SPUtils.setValue(
                                            "Home_ACCOUNT_NO"
                                            , it.resultList[i].accountNo
                                        )
                                        NavigationManager.goToQuickCollectActivity(
                                            activity,
                                            mDeliveryData
                                        )
                                    }
                                    "10" -> {
                                        NavigationManager.goToPosCollectActivity(
                                            activity,
                                            mDeliveryData
                                        )
                                    }
                                    else -> {
                                        showToast("账号异常，稍后尝试！")
                                    }
                                }
                            }
                            "1" -> {
                                // The confirm button has an empty handler; the dialog simply
                                // dismisses itself.
                                CommonDialogFragment.CommonDialogBuilder()
                                    .setMessage("卡片正在审核中，暂时无法操作，请您耐心等待~")
                                    .setTitle("温馨提示")
                                    .setConfirmBtn("我知道了") {
                                    }
                                    .isAutoDismiss(true)
                                    .build().show(childFragmentManager, "test")
                            }
                            "2" -> NavigationManager.goToIDVerifyActivity(activity, mDeliveryData)
                            "3" -> NavigationManager.goToIDVerifyActivity(activity, mDeliveryData)
                            "4" -> NavigationManager.goToIDVerifyActivity(activity, mDeliveryData)
                        }
                    }
                }
            }
        } else {
           // With no binding records at all, the user is sent to open the quick service.
           NavigationManager.goToOpenQuickActivity(activity, mDeliveryData)
        }
    }

    override fun getOfficeSprataBindCardFail(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo) {
        showToast(it.msg)
    }

    override fun queryCltNoticeMagListFail(msg: String?) {
        showToast(msg)
    }

    override fun queryCltNoticeMagListSuccess(it: QueryCltNoticeMagListResponse.QueryCltNoticeMagListInfo) {
        // An empty notice list leaves the marquee and its earlier items as they were.
        if (it.cltNoticeMagLists.isNotEmpty()) {
            noticeList.clear()
            for (i in it.cltNoticeMagLists.indices) {
                noticeList.add(it.cltNoticeMagLists[i].ntsName ?: "")
            }
            // The view is looked up on each success, so mMV becomes non-null only here.
            mMV = view?.findViewById(R.id.mMarqueeView)
            mMV?.startWithList(noticeList)

            // The listener captures this response, so position indexes the same list that filled
            // noticeList, in the same order.
            mMV?.setOnItemClickListener { position, _ ->
                    mDeliveryData?.putSerializable(
                        "NOTICE_ITEM_INFO",
                        it.cltNoticeMagLists[position]
                    )

                    NavigationManager.goToNoticeDetailActivity(activity, mDeliveryData)
                }
        }
    }

    /**
     * The only other place the spinner is stopped, so it doesn't spin forever after an exception.
     */
    override fun exceptionHandlingLayout() {
        mSRL.isRefreshing = false
    }

    override fun initData() {
        super.initData()
        toolbar_title.text = "首页"
        mOutRV.layoutManager = LinearLayoutManager(activity)
        dynamicAdapter = HomePageDynamicAdapter()
        mOutRV.iAdapter = dynamicAdapter
        // Adapter item taps come back to this fragment's goToBusiness, goToWeb and goToAndroid.
        dynamicAdapter!!.setOnClickItemViewClickListener(this)

    }

    fun update_home_fragment_data() {

    }

    /**
     * 去业务-商品采购
     */
    override fun goToBusiness(menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo) {
        // "8005" is the same busCode kept out of the footer tabs; it opens purchasing with the
        // menu name as title. All other items open the secondary menu.
        if (menuInfo.busCode == "8005") {
            mDeliveryData?.putString("HOME_TITLE", menuInfo.menuName)
            NavigationManager.goToSpcgActivity(activity, mDeliveryData)
        } else {
            mDeliveryData?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
            NavigationManager.goToSecondaryMenuActivity(activity, mDeliveryData)
        }
    }

    /**
     * 去H5
     */
    override fun goToWeb(title: String?, url: String?) {
        // Unlike the other routes, the web page is fed through mReceiverData.
        mReceiverData?.putString("web_title", title)
        mReceiverData?.putString("web_url", url)
        NavigationManager.goToWebViewActivity(activity, mReceiverData)
    }

    override fun goToAndroid(code: String?, menuName: String?) {
        // Every code is stored, not only "9" and "10". A null code throws here.
        mGroupCode = code!!
        mDeliveryData?.putString("HOME_TITLE", menuName)
        // Short codes and 9000-series codes share screens; for example, "3" and "9009" both open
        // the exercise list. Unmatched codes do nothing.
        when (code) {
            "1" -> {
                NavigationManager.goToHbglActivity(activity, mDeliveryData)
            }
            "2" -> {
                NavigationManager.goToMineRightsActivity(activity, mDeliveryData)
            }
            "3", "9009" -> {
                NavigationManager.goToExerciseListActivity(activity, mDeliveryData)
            }
            "4", "9001" -> {
                NavigationManager.goToSpcgActivity(activity, mDeliveryData)
            }
            "5", "9006" -> {
                // 初始化本地数据库
                LitePal.getDatabase()
                NavigationManager.goToReportActivity(activity, mDeliveryData)
            }

            "9" -> {

                // "9" and "10" request the same permissions; which screen follows is decided later
                // from mGroupCode.
                requestPermission(manifestList, manifestDesc)

            }
            "10" -> {

                  requestPermission(manifestList, manifestDesc)

            }
            "7", "9002" -> {
                NavigationManager.goToYqhbActivity(activity, mDeliveryData)
            }
            "9003" -> {
                NavigationManager.goToHbglActivity(activity, mDeliveryData)
            }
            "9004" -> {
                NavigationManager.goToMineRightsActivity(activity, mDeliveryData)
            }

            "11", "9008" -> {
                NavigationManager.goToTerminalBindingActivity(activity, mDeliveryData)
            }
            "6", "9007" -> {
                NavigationManager.goToMerchantListActivity(activity, mDeliveryData)
            }
            "100000" -> {
                // 更多
                NavigationManager.goToMoreMenuActivity(activity, mDeliveryData)
            }
            "8" -> {

                NavigationManager.goToChoiceBrandActivity(activity, mDeliveryData)
            }

            "9005" ->{
                // 积分明细
                NavigationManager.goToScoreActivity(activity, mDeliveryData)
            }

            "9010" ->{
                //学院
                NavigationManager.goToCollegeActivity(activity, mDeliveryData)
            }

            "9011" ->{
                // 我的权益
                NavigationManager.goToMyRightsActivity(activity, mDeliveryData)
            }
            
        }
    }
}
