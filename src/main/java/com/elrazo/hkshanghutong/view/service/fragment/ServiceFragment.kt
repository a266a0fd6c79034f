/*
 * Shows the service screen: a banner carousel, an optional paged member-service area, and a list
 * of card and loan offers with an order button in the action bar. initData wires the list, tab and
 * button listeners, then asks the presenter for the banner mould and the home menu, and the
 * presenter answers through the ServiceContract.View callbacks. The menu reply decides which tab
 * pages exist and which card or loan shop lists to request. Shop-list replies are gathered in list
 * until every expected service has answered, then handed to ServiceAdapter at once. Banner, row
 * and offer clicks open screens through NavigationManager, some first sending tourists to a login
 * dialog.
 */
package com.elrazo.hkshanghutong.view.service.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.androidkun.xtablayout.XTabLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.ServiceModeEntity
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.home.fragment.footer.repayment.RepaymentFragment
import com.elrazo.hkshanghutong.view.service.listener.OnItemServiceLisener
import com.stx.xhb.xbanner.XBanner
import kotlinx.android.synthetic.main.fragment_service.*
import org.litepal.LitePal
import per.goweii.actionbarex.common.ActionBarCommon

/**
 * Serves at once as the presenter's view, the adapter's per-offer listener and the adapter's
 * row-click listener.
 */
class ServiceFragment : BaseFragment<ServiceContract.View, ServicePresenter>(), ServiceContract.View,
        OnItemServiceLisener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Created in initData; the code below force-unwraps it there and uses safe calls elsewhere.
     */
    private var adapter: ServiceAdapter? = null
    //获取banner管理信息
    private val bannerList = arrayListOf<BannerInfoUrl>()


    /**
     * Set when the menu lists busCode 8002, meaning a card shop-list reply is awaited; cleared
     * only in pageBusShopListSuccess once rows are delivered.
     */
    private var isContainsCardService = false//是否包含办卡

    /**
     * Set when the menu lists busCode 8003, meaning a loan shop-list reply is awaited; cleared
     * together with the other three flags.
     */
    private var isContainsLoanService = false//是否包含贷款

    /**
     * True once the loan shop-list reply has arrived in the current round.
     */
    var loanIsSuccess = false//贷款请求是否返回


    /**
     * True once the card shop-list reply has arrived in the current round.
     */
    var cardIsSuccess = false//办卡是否请求成功

    /**
     * Last menu reply, kept so onItemClick can find the menu entry behind a tapped row.
     */
    private var homePageAppMenuInfoResponse: HomePageAppMenuInfoResponse.HomePageAppMenuInfo? = null

    override fun getLayoutRes(): Int {
        return R.layout.fragment_service
    }

    override fun getChildPresent(): ServicePresenter {
        return ServicePresenter()
    }

    override fun initData() {
        super.initData()
        adapter = ServiceAdapter()

        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        mRVService.layoutManager = LinearLayoutManager(activity)
        mRVService.adapter = adapter
        mRVService.setNestedScrollingEnabled(false)
        adapter!!.setOnItemServiceLisener(this)
        adapter!!.setOnItemClickListener(this)
        // Both requests pass true; the replies arrive later through bannerMouldSuccess and
        // getHomePageMenuListSuccess.
        mPresenter?.bannerMould(true)
        mPresenter?.getHomePageMenuList(true)

        mABC.rightTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var busType: String? = null
                // The tab position is checked against apps before get(), so a tab without an app
                // code, or no tab at all, does nothing instead of throwing.
                if (mTabLayout.selectedTabPosition in apps!!.indices) {

                    if (apps!!.size > 0) {
                        // Both query and search type are fixed to "0" for every order screen
                        // opened from here.
                        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_QUERY_TYPE", "0");
                        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE", "0")
                        // The card code gets the card-orders title; any other code is titled as
                        // loan orders and is passed through as the bus code.
                        if (apps?.get(mTabLayout.selectedTabPosition) == "8002") {
                            mDeliveryData?.putString(
                                "COMMON_STATISTICAL_FRAGMENT_TITLE",
                                "办卡订单"
                            )
                            mDeliveryData?.putString(
                                "COMMON_STATISTICAL_FRAGMENT_BUS_CODE",
                                "8002"
                            )
                        } else if (apps?.get(mTabLayout.selectedTabPosition) == "8003") {
                            mDeliveryData?.putString(
                                "COMMON_STATISTICAL_FRAGMENT_TITLE",
                                "贷款订单"
                            )
                            busType = apps?.get(mTabLayout.selectedTabPosition)
                            mDeliveryData?.putString(
                                "COMMON_STATISTICAL_FRAGMENT_BUS_CODE",
                                busType
                            )
                        } else {
                            mDeliveryData?.putString(
                                "COMMON_STATISTICAL_FRAGMENT_TITLE",
                                "贷款订单"
                            )
                            busType = apps?.get(mTabLayout.selectedTabPosition)
                            mDeliveryData?.putString(
                                "COMMON_STATISTICAL_FRAGMENT_BUS_CODE",
                                busType
                            )
                        }

                        // Opens the order status screen with the shared delivery bundle holding
                        // the keys set above.
                        NavigationManager.goToRiseDetailStatusActivity(activity, mDeliveryData)

                    }
                }

            }

        })

        mTabLayout.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab?) {

                // Tab positions are matched against apps by index; for example, a menu with 9014
                // and 8003 gives one tab and apps ["8003"], so tab 0 shows "贷款订单".
                if (tab!!.position < apps!!.size) {

                    mABC.rightTextView.visibility = View.VISIBLE
                    if (apps?.get(tab.position) == "8002") {

                        mABC.rightTextView.text = "办卡订单"

                    } else if (apps?.get(tab.position) == "8003") {
                        mABC.rightTextView.text = "贷款订单"
                    }
                } else {
                    // Positions with no matching app code hide the button and clear its text.
                    mABC.rightTextView.visibility = View.GONE
                    mABC.rightTextView.text = ""

                }


            }

            override fun onTabReselected(tab: XTabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {

            }
        })

    }


    /**
     * Card and loan codes from the menu, in menu order; the tab position is used as an index into
     * this list.
     */
    private var apps: MutableList<String>? = arrayListOf()
    /**
     * Tab titles, kept parallel to mFragments and handed to the pager adapter together.
     */
    private val mTitleList = arrayListOf<String>()
    private val mFragments = arrayListOf<Fragment>()

    private var myAdapter: MyFragmentPagerAdapter? = null

    /**
     * Rebuilds tabs and app codes from scratch on each reply, then starts the shop-list requests
     * whose replies finish the list.
     */
    override fun getHomePageMenuListSuccess(it: HomePageAppMenuInfoResponse.HomePageAppMenuInfo) {

        homePageAppMenuInfoResponse = it
        mTitleList.clear()
        mFragments.clear()

        apps?.clear()
        // A new list means rows from an earlier load are not appended to on refresh.
        list = ArrayList<ServiceModeEntity>()
        // Prints the flags to standard output before the loop sets them.
        println("isContainsCardService的值是什么" + isContainsCardService)
        println("isContainsLoanService的值是什么" + isContainsLoanService)
        var isContainsWalletFragment = false

        var cardeService = ""
        var loanService = ""
        // Code 9014 adds the member-service tab page, while 8002 (card) and 8003 (loan) record
        // the uid used for the shop-list request below and their code for the order button.
        for (i in it.apps!!.indices) {
            // Only codes 9014, 8002 and 8003 are acted on; other menu entries are skipped here.
            if (it.apps!![i].busCode == "9014") {
                mTitleList.add("会员专属服务")
                mFragments.add(RepaymentFragment())
                isContainsWalletFragment = true
            } else if (it.apps!![i].busCode == "8002") {
                isContainsCardService = true//令办卡业务的标识变量为真
                cardeService = it.apps!![i].uid.toString()
                apps?.add("8002")
            } else if (it.apps!![i].busCode == "8003") {
                isContainsLoanService = true//令贷款业务的标识变量为真
                loanService = it.apps!![i].uid.toString()
                apps?.add("8003")
            }
        }

        if (isContainsWalletFragment) {
            mTabLayout.visibility = View.VISIBLE
            vpService.visibility = View.VISIBLE
            // The button starts hidden; the tab listener shows it when the selected position has
            // an app code.
            mABC.rightTextView.visibility = View.GONE


            myAdapter = MyFragmentPagerAdapter(childFragmentManager, mFragments, mTitleList)
            vpService.adapter = myAdapter
            myAdapter!!.notifyDataSetChanged()
            // Keeping as many offscreen pages as there are titles keeps every tab page alive.
            vpService.offscreenPageLimit = mTitleList.size
            // Tabs are created from the adapter's titles, which fires the tab listener set in
            // initData.
            mTabLayout.setupWithViewPager(vpService)
        } else {
            mTabLayout.visibility = View.GONE
            vpService.visibility = View.GONE
        }

        // Each service gets its own request keyed by the menu entry's uid; the replies can arrive
        // in either order.
        if (isContainsCardService) {
            mPresenter!!.pageBusShopList(true, cardeService)
        }
        if (isContainsLoanService) {
            mPresenter!!.pageBusShopList(true, loanService)
        }
        // With neither service in the menu no reply will come, so the adapter is emptied here.
        if (!isContainsLoanService && !isContainsCardService) {
            adapter?.setNewData(arrayListOf<ServiceModeEntity>())
        }

    }

    override fun getHomePageMenuListFail(msg: String?) {
        // A failed menu load hides the order button.
        mABC.rightTextView.visibility = View.GONE
    }

    override fun bannerMouldSuccess(it: BannerMouldResponse.BannerMouldInfo) {
        // Cleared first so a reload replaces the pages rather than adding to them.
        bannerList.clear()

        if (it.bannerList.isNotEmpty()) {
            val bannerListSize = it.bannerList.size
            for (i in 0 until bannerListSize) {
                bannerList.add(BannerInfoUrl(it.bannerList[i]))
            }
        } else {
            // An empty reply still yields one page whose fields are all empty strings, so the
            // carousel has something to bind.
            bannerList.add(BannerInfoUrl(BannerMouldResponse.BannerInfo("", "", "", "", "", "")))
        }

        if (bannerList.isNotEmpty()) {
            mBanner!!.setBannerData(R.layout.home_layout_banner_item_3, bannerList)


            mBanner!!.loadImage(XBanner.XBannerAdapter { banner, model, view, position ->
                val simpleDraweeView: SimpleDraweeView = view.findViewById(R.id.sdvImage)
                // A missing image URL is loaded as an empty string.
                FrescoUtils.loadImage(bannerList[position].xBannerUrl.img ?: "", simpleDraweeView)
            })

            mBanner!!.setOnItemClickListener { banner, model, view, position ->
                if (isTourist()) showGotoLoginDialog()
                else {
                    // Target "2" opens a business screen for param "8000" or a native screen
                    // otherwise, "3" a picture page and "4" a web page; other targets do nothing.
                    when (bannerList[position].xBannerUrl.target) {
                        "2" -> {
                            if (bannerList[position].xBannerUrl.param == "8000") {
                                // Only the menu uid and busCode come from the banner; the other
                                // fields are empty strings and 0.
                                goToBusiness(
                                    HomePageAppMenuInfoResponse.HomePageMenuInfo(
                                        bannerList[position].xBannerUrl.menuUid,
                                        "",
                                        "",
                                        bannerList[position].xBannerUrl.busCode,
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        0
                                    )
                                )
                            } else goToAndroid(bannerList[position].xBannerUrl.param, "")
                        }
                        "3" -> goToBanner(bannerList[position].xBannerUrl.param)
                        "4" -> goToWeb("详情", bannerList[position].xBannerUrl.param)
                    }
                }
            }
        }
    }

    /**
     * Rows gathered for the adapter; serviceType 0 marks loans and 1 marks cards.
     */
    var list: ArrayList<ServiceModeEntity> =
        ArrayList<ServiceModeEntity>() //保存办卡业务和贷款业务数据

    /**
     * A reply counts only when its parent menu name matches and totalCount is not negative; for
     * example, with both services expected, a loan reply gives [loan] and waits, then the card
     * reply gives [loan, card] and both are delivered.
     */
    override fun pageBusShopListSuccess(
        it: PageBusShopListResponse.SonMenuInfo,
        b: Boolean
    ) {
        if (it.parentMenuName == "贷款服务" && it.totalCount >= 0) {
            list.add(ServiceModeEntity(it.busShopInfoVOList, "精选贷款", 0))
            loanIsSuccess = true;
        }
        if (it.parentMenuName == "办卡服务" && it.totalCount >= 0) {
            list.add(ServiceModeEntity(it.busShopInfoVOList, "办卡服务", 1))
            cardIsSuccess = true;
        }

        // Visibility follows the gathered rows even while a second reply is still awaited.
        if (list.isNotEmpty()) {
            mRVService.visibility = View.VISIBLE
            mABC.rightTextView.visibility = View.VISIBLE
        } else {
            mRVService.visibility = View.GONE
            mABC.rightTextView.visibility = View.GONE
        }
        // The adapter is updated only after every expected reply has arrived; the four flags then
        // reset for the next load.
        if (isContainsCardService && isContainsLoanService) {
            if (loanIsSuccess && cardIsSuccess) {
                adapter?.setNewData(list)
                isContainsCardService = false
                isContainsLoanService = false
                loanIsSuccess = false
                cardIsSuccess = false
            }
        } else if (isContainsCardService && !isContainsLoanService) {
            if (cardIsSuccess) {
                adapter?.setNewData(list)
                isContainsCardService = false
                isContainsLoanService = false
                loanIsSuccess = false
                cardIsSuccess = false
            }
        }else if(!isContainsCardService && isContainsLoanService){
            if (loanIsSuccess) {
                adapter?.setNewData(list)
                isContainsCardService = false
                isContainsLoanService = false
                loanIsSuccess = false
                cardIsSuccess = false
            }
        }


    }
    /**
     * 重新获取数据
     */
    fun update_partner_fragment_data() {

        // Public entry to reload both the banner and the menu, through the same calls as initData.
        mPresenter?.bannerMould(true)
        mPresenter?.getHomePageMenuList(true)
    }

    /**
     * Chooses a screen by busCode; codes not listed fall through to the online card application
     * screen with the whole menu entry.
     */
    private fun goToBusiness(menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo) {
        when {
            menuInfo.busCode == "8005" -> {
                mDeliveryData?.putString("HOME_TITLE", menuInfo.menuName)
                NavigationManager.goToSpcgActivity(activity, mDeliveryData)
            }
            menuInfo.busCode == "8006" -> {
                mDeliveryData?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
                NavigationManager.goToAggregateActivity(activity, mDeliveryData)
            }
            menuInfo.busCode == "8008" -> {
                mDeliveryData?.putString("TITLE_NAME", menuInfo.menuName)
                NavigationManager.goToShoppingMallActivity(activity, mDeliveryData)
            }
            menuInfo.busCode == "8009" -> {
                NavigationManager.goToMerServicemanageActivity(activity, mDeliveryData)
            }
            menuInfo.busCode == "8007" -> {
                NavigationManager.goToMyTerminalListActivity(activity, mDeliveryData)
            }
            menuInfo.busCode == "8001" -> {
                mDeliveryData?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
                NavigationManager.goToPosSpecialAreaActivity(activity, mDeliveryData)
            }
            else -> {
                mDeliveryData?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
                NavigationManager.goToOnlineApplicationCardActivity(activity, mDeliveryData)
            }
        }
    }

    /**
     * Unlike the other routes, title and URL go into mReceiverData.
     */
    private fun goToWeb(title: String, url: String?) {
        mReceiverData?.putString("web_title", title)
        mReceiverData?.putString("web_url", url)
        NavigationManager.goToWebViewActivity(activity, mReceiverData)
    }

    /**
     * Holds the last code passed to goToAndroid.
     */
    private var mGroupCode = ""

    //跳转原生界面
    private fun goToAndroid(code: String?, menuName: String, type: String = "0") {
        // code must not be null, since it is force-unwrapped before the switch.
        mGroupCode = code!!
        mDeliveryData?.putString("HOME_TITLE", menuName)
        mDeliveryData?.putString("type", type)
        // Codes "9", "10" and any code not listed open nothing.
        when (code) {
            "1" -> NavigationManager.goToHbglActivity(activity, mDeliveryData) //红包管理
            "2" -> NavigationManager.goToMineRightsActivity(activity, mDeliveryData) //我的权益
            "3" -> NavigationManager.goToExerciseListActivity(activity, mDeliveryData) //系列练习
            "4" -> NavigationManager.goToSpcgActivity(activity, mDeliveryData) //商品采购
            "5" -> {
                // Opens the LitePal database, creating it if needed, before the report screen.
                LitePal.getDatabase()
                NavigationManager.goToReportActivity(activity, mDeliveryData)
            }
            "6" -> NavigationManager.goToMerchantListActivity(activity, mDeliveryData) //商家清单
            "7" -> NavigationManager.goToMaterialShareActivity(activity, mDeliveryData) //物料分享
            "8" -> NavigationManager.goToChoiceBrandActivity(
                activity,
                mDeliveryData
            ) //选择品牌
            "9" -> {
            }
            "9001" -> NavigationManager.goToSpcgActivity(activity, mDeliveryData) //商品采购
            "9002" -> NavigationManager.goToMaterialShareActivity(activity, mDeliveryData) //物料分享
            "9003" -> NavigationManager.goToHbglActivity(activity, mDeliveryData) //红包管理
            "9004" -> NavigationManager.goToMineRightsActivity(activity, mDeliveryData) //我的权益
            "9005" -> NavigationManager.goToScoreActivity(activity, mDeliveryData) //积分
            "9006" -> {
                // Same database opening as code "5" before the report screen.
                LitePal.getDatabase()
                NavigationManager.goToReportActivity(activity, mDeliveryData)
            }
            "9007" -> NavigationManager.goToMerchantListActivity(activity, mDeliveryData) //商家清单
            "9008" -> NavigationManager.goToTerminalBindingActivity(
                activity,
                mDeliveryData
            ) //终端绑定
            "9009" -> NavigationManager.goToExerciseListActivity(activity, mDeliveryData) //系列练习
            "9010" -> NavigationManager.goToCollegeActivity(activity, mDeliveryData) //商学院
            "9011" -> NavigationManager.goToMyRightsActivity(activity, mDeliveryData) //我的权益
            "9012" -> NavigationManager.goToRedEnvelopesActivity(activity, mDeliveryData) //红包管理
            "10" -> {
            }
            "11" -> NavigationManager.goToTerminalBindingActivity(
                activity,
                mDeliveryData
            ) //跳转终端绑定

        }
    }

    private fun goToBanner(param: String?) {
        mDeliveryData?.putString("Banner_FRAGMENT_URL_PIC", param)
        mDeliveryData?.putString("Banner_FRAGMENT_URL_TITLE", "详情")
        NavigationManager.goToBannerPictureActivity(activity, mDeliveryData)
    }

    override fun onStart() {
        super.onStart()
        // The carousel plays only while the fragment is started and stops in onStop.
        startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        stopAutoPlay()
    }

    private fun stopAutoPlay() {
        mBanner?.stopAutoPlay()
    }

    private fun startAutoPlay() {
        mBanner?.startAutoPlay()
    }

    //跳转获客分享

    override fun onItemClickListener(position: Int, entity: PageBusShopListResponse.SonMenuItemInfo) {
        // Tourists get the login dialog instead of the share screen.
        if (isTourist()) showGotoLoginDialog()
        else {
            mDeliveryData?.putSerializable("HOME_BUSINESS_ITEM_INFO", entity)
            NavigationManager.goToSpreadActivity(activity, mDeliveryData)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Rows come from pageBusShopListSuccess, which runs only after the menu reply is stored,
        // so the force unwraps expect that reply.
        val entity = adapter!!.data[position] as ServiceModeEntity
        for (i in homePageAppMenuInfoResponse?.apps?.indices!!) {
            // The first menu entry matching the row's type wins: card rows map to 8002 and loan
            // rows to 8003.
            if (entity.serviceType == 1 && homePageAppMenuInfoResponse!!.apps?.get(i)?.busCode == "8002") {
                mDeliveryData?.putSerializable(
                    "SERVICE_ITEM_INFO",
                    homePageAppMenuInfoResponse!!.apps?.get(i)
                )
                NavigationManager.goToServiceListActivity(activity, mDeliveryData)
                return
            }
            if (entity.serviceType == 0 && homePageAppMenuInfoResponse!!.apps?.get(i)?.busCode == "8003") {
                mDeliveryData?.putSerializable(
                    "SERVICE_ITEM_INFO",
                    homePageAppMenuInfoResponse!!.apps?.get(i)
                )
                NavigationManager.goToServiceListActivity(activity, mDeliveryData)
                return
            }
        }
    }

    /**
     * A failed banner load leaves the carousel as it was.
     */
    override fun bannerMouldFail(msg: String?) {
    }

    /**
     * A failed shop-list reply sets no flag, so the adapter is not updated in that round.
     */
    override fun pageBusShopListFail(msg: String?) {
    }
}
