/*
 * Shows a screen of menu shortcuts, a banner and a footer with three statistics, and sends taps on
 * them to other screens. Loading runs as a chain: initListener asks the presenter for the sub-menu
 * list, that success asks for the banner, and the banner success asks for statistics. The menu and
 * banner steps each append one section to multiList, the list the AggregateAdapter draws. The
 * footer keeps the statistics type ("0" transaction, "1" terminal, "2" merchant) and the selected
 * time tab, both exposed through getStatisticsType and getTimeType. Menu taps pass through
 * valiseRealName, which shows a real-name dialog instead while the auth status is "0".
 */
package com.elrazo.hkshanghutong.view.pos.activity.special

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.androidkun.xtablayout.XTabLayout
import com.aspsine.irecyclerview.IRecyclerView
import com.google.zxing.integration.android.IntentIntegrator
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.RealNameDialog
import com.elrazo.hkshanghutong.dialog.StatisticallyIntroducedDialog
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse
import com.elrazo.hkshanghutong.model.data.home.home.HomeMultiItemEntity
import com.elrazo.hkshanghutong.model.data.home.home.HomeTopResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.home.share.SonMenuListResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.statistical.DealStatisticsResponse
import com.elrazo.hkshanghutong.model.data.statistical.MerStatisticsResponse
import com.elrazo.hkshanghutong.model.data.statistical.ProductStatisticsResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicBannerListener
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicMenuItemClickClickListener
import com.elrazo.hkshanghutong.view.payment.adapter.AggregateAdapter
import com.elrazo.hkshanghutong.widgets.CustomLinearLayoutManager
import com.stx.xhb.xbanner.XBanner

import per.goweii.actionbarex.common.ActionBarCommon

/**
 * Serves as the contract view for PosSpecialAreaPresenter and as the adapter's menu and banner
 * listener, so taps inside the list arrive in goToAndroid, goToWeb, goToBusiness, goToBanner and
 * setBannerView.
 */
class PosSpecialAreaActivity : BackBaseActivity<PosSpecialAreaContract.View, PosSpecialAreaPresenter>(),
        PosSpecialAreaContract.View, OnDynamicMenuItemClickClickListener, OnDynamicBannerListener {

    /**
     * Menu cells for the type-1 section. The same list object is handed to that section's entity,
     * so clearing it also empties any menu section already in multiList.
     */
    private val dynamicMenuList = arrayListOf<HomePageAppMenuInfoResponse.HomePageMenuInfo>()
    /**
     * Banner entries for the type-2 section. bannerMouldSuccess rebuilds it and never leaves it
     * empty.
     */
    private val bannerList = arrayListOf<BannerInfoUrl>()
    /**
     * Handed to the banner section empty, because bannerMouldSuccess clears it and nothing in this
     * class fills it.
     */
    private val noticeMagList = arrayListOf<QueryCltNoticeMagListResponse.NoticeMagListItemInfo>()
    /**
     * Backing list of aggregateAdapter. Sections are appended in load order, menu first and then
     * banner, and changes appear only after notifyDataSetChanged.
     */
    private val multiList = arrayListOf<HomeMultiItemEntity>()
    private val multiItem1List = arrayListOf<HomeTopResponse.HomeTopInfo>()

    /**
     * Created in initAdapter over multiList. It is null before that, so the success callbacks
     * reach it only through safe calls.
     */
    private var aggregateAdapter: AggregateAdapter? = null
    //菜单对象
    private var mMenuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo? = null
    //轮播图
    private var mBanner: XBanner? = null
    //认证状态
    private var mAuthStatus: String? = null
    private var mBusiImgStatus: String? = null
    private var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null

    private var mTabLayout: XTabLayout? = null
    private var ll_transaction: LinearLayout? = null
    private var ll_terminal: LinearLayout? = null
    private var ll_merchandise: LinearLayout? = null
    private var iv_transaction: ImageView? = null
    private var iv_merchandise: ImageView? = null
    private var iv_terminal: ImageView? = null
    private var iv_mine: ImageView? = null
    private var iv_directly: ImageView? = null
    private var iv_team: ImageView? = null
    private var mMyTag: TextView? = null
    private var mSonDealTag: TextView? = null
    private var mTeamTag: TextView? = null
    private var tv_transaction: TextView? = null
    private var tv_merchandise: TextView? = null
    private var tv_terminal: TextView? = null
    /**
     * Labels of the time tabs. A tab's index in this array becomes timeType, so the fourth label
     * gives "3".
     */
    private val times = arrayOf("全部", "今日", "昨日", "本月", "上月")
    private var mAmountMine: TextView? = null
    private var mAmountDirectly: TextView? = null
    private var mAmountTeam: TextView? = null

    /**
     * Which footer statistic is active: "0" transaction, "1" terminal, "2" merchant. Only the
     * three footer click handlers and initFootViewData change it.
     */
    private var mStatisticsType: String = "0"
    /**
     * Position of the selected time tab as a string. "0" is the first tab.
     */
    private var timeType: String = "0"
    /**
     * Last figures received for the three footer columns, kept so initFootViewData can show counts
     * that arrived before the footer was bound. The deal callback stores the unrounded values
     * here.
     */
    private var myself = "0"
    private var directly = "0"
    private var team = "0"
    /**
     * Content of the last scan result. A scan without content leaves the previous value.
     */
    private var qrCodeUrl = ""

    //点击到哪个 groupCode
    private var clickGroupCode: String? = ""

    /**
     * Returns the value the tab listener wrote, so a statistics request made right after a tab
     * change carries the new period.
     */
    override fun getTimeType(): String {
        return timeType
    }

    override fun getStatisticsType(): String {
        return mStatisticsType
    }

    override fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        compRealItem = it
    }

    override fun onCompanyAccountRealNameFail(msg: String?) {
        showToast(msg)
    }


    /**
     * Stores the three merchant counts in the cache fields and shows them in the footer unchanged.
     * If the footer views are not yet bound, only the cache changes and initFootViewData shows the
     * values later.
     */
    override fun merStatisticsSuccess(it: MerStatisticsResponse.MerStatisticsInfo) {
        myself = ""
        directly = ""
        team = ""

        myself = it.countRes.myMerCount
        directly = it.countRes.sonMerCount
        team = it.countRes.teamMerCount

        mAmountMine?.text = it.countRes.myMerCount
        mAmountDirectly?.text = it.countRes.sonMerCount
        mAmountTeam?.text = it.countRes.teamMerCount
    }

    override fun merStatisticsFail(msg: String) {
        showToast(msg)
    }

    /**
     * Same pattern as merStatisticsSuccess, for the product figures: cached and shown as received.
     */
    override fun productStatisticsSuccess(it: ProductStatisticsResponse.ProductStatisticsInfo) {
        myself = ""
        directly = ""
        team = ""

        myself = it.mySelfProduct
        directly = it.sonProduct
        team = it.teamProduct

        mAmountMine?.text = it.mySelfProduct
        mAmountDirectly?.text = it.sonProduct
        mAmountTeam?.text = it.teamProduct
    }

    override fun productStatisticsFail(msg: String) {
        showToast(msg)
    }

    /**
     * Caches the raw deal amounts but shows each rounded to two decimal places through
     * BigDecimalUtils.round. The cache and the display can therefore differ in precision.
     */
    override fun dealStatisticsSuccess(it: DealStatisticsResponse.DealStatisticsInfo) {
        myself = ""
        directly = ""
        team = ""

        myself = it.mySelfDeal
        directly = it.sonDeal
        team = it.teamDeal

        mAmountMine?.text = BigDecimalUtils.round(it.mySelfDeal, 2)
        mAmountDirectly?.text = BigDecimalUtils.round(it.sonDeal, 2)
        mAmountTeam?.text = BigDecimalUtils.round(it.teamDeal, 2)
    }

    override fun dealStatisticsFail(msg: String) {
        showToast(msg)
    }

    /**
     * Replaces the auth status taken from the intent with the server's value. Any status other
     * than "0" triggers getMerchantInfo. While it stays "0", valiseRealName keeps showing the
     * real-name dialog.
     */
    override fun getMerchantStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo) {
        mAuthStatus = it.status
        mBusiImgStatus = it.busiImgStatus
        if (mAuthStatus != "0") {
            mPresenter?.getMerchantInfo()
        }
    }

    override fun getMerchantStatusFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Parent uid for the sub-menu request, taken from the menu object read in initView.
     */
    override fun getParentUid(): String? {
        return mMenuInfo?.uid
    }

    /**
     * Builds the menu section. With more than 8 apps only indexes 0 to 6 are kept and a "更多" cell
     * is appended, so 10 apps give 7 + 1 = 8 cells. With 1 to 8 apps every app is kept and nothing
     * is appended. An empty list adds no section, yet the banner request is still made.
     */
    override fun getSonMenuListSuccess(it: SonMenuListResponse.SonMenuInfo, b: Boolean) {
        if (!it.apps.isEmpty()) {
            dynamicMenuList.clear()

            when {
                it.apps.size > 8 ->
                    for (index in 0..6) {
                        val app = it.apps[index]
                        // The fourth argument uses busCode, falling back to typeCode when busCode
                        // is null. The other arguments are fixed constants for every cell.
                        val info = HomePageAppMenuInfoResponse.HomePageMenuInfo(
                                "",
                                app.menuImg,
                                "1",
                                if (app.busCode != null) app.busCode else
                                    app.typeCode,
                                "0",
                                "",
                                app.menuName,
                                "",
                                "",
                                "",
                                0
                        )
                        dynamicMenuList.add(info)
                    }
                else -> it.apps.map {
                    val info = HomePageAppMenuInfoResponse.HomePageMenuInfo(
                            "",
                            it.menuImg,
                            "1",
                            if (it.busCode != null) it.busCode else
                                it.typeCode,
                            "0",
                            "",
                            it.menuName,
                            "",
                            "",
                            "",
                            0
                    )
                    dynamicMenuList.add(info)
                }
            }

            //超过8个时追加“更多”
            if (it.apps.size > 8) {
                // Synthetic cell whose code "100000" is the one goToAndroid sends to
                // valiseRealName as "更多". Its last argument is a local drawable.
                val info1 = HomePageAppMenuInfoResponse.HomePageMenuInfo(
                        "",
                        "http://images.example/menu/1388792443959078914.png",
                        "1",
                        "100000",
                        "0",
                        "0",
                        "更多",
                        "1",
                        "",
                        "",
                        R.drawable.pos_specical_area_more_icon
                )
                dynamicMenuList.add(info1)
            }

            // Each call appends a new section instead of replacing one. A second success would add
            // another menu section backed by the same dynamicMenuList.
            val entity1 = HomeMultiItemEntity()
            entity1.itemTpe = 1
            entity1.dynamicInfo = dynamicMenuList
            multiList.add(entity1)
            aggregateAdapter?.notifyDataSetChanged()
        }
        // Next step of the load chain. It runs whether or not any apps came back.
        mPresenter?.bannerMould(false)
    }

    override fun getSonMenuListFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Builds the banner section, then requests the footer statistics, the last step of the load
     * chain.
     */
    override fun bannerMouldSuccess(it: BannerMouldResponse.BannerMouldInfo) {
        bannerList.clear()
        if (!it.bannerList.isEmpty()) {
            for (index in 0 until it.bannerList.size) {
                bannerList.add(BannerInfoUrl(it.bannerList[index]))
            }
        } else {
            // With no banners from the server, one entry with all-empty fields is added, so the
            // banner section still has exactly one item.
            val serializable = BannerMouldResponse.BannerInfo(img = "",
                    param = "",
                    type = "",
                    target = "",
                    menuUid = "",
                    busCode = "")
            bannerList.add(BannerInfoUrl(serializable))
        }
        
        noticeMagList.clear()
        val entity2 = HomeMultiItemEntity()
        entity2.itemTpe = 2
        entity2.dynamicBannerInfo = bannerList
        entity2.cltNoticeMagLists = noticeMagList
        multiList.add(entity2)

        aggregateAdapter?.notifyDataSetChanged()

        // Statistics are requested only here and from the footer controls, so the first request
        // always follows the menu and banner loads.
        mPresenter?.busOrderStatistics(false)
    }

    override fun bannerMouldFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Empties both lists before initAdapter builds the adapter over multiList.
     */
    private fun initTopData() {
        multiItem1List.clear()
        multiList.clear()
    }

    /**
     * 实名认证验证
     */
    private fun valiseRealName(name: String?, groupCode: String?) {
        // Writes into the shared mDeliveryData. Keys from earlier taps, such as BUS_CODE, stay in
        // it because nothing in this class removes them.
        mDeliveryData?.putString("CASH_COME_SOURCE", "POS_SPECIALAREA")
        clickGroupCode = groupCode
        // While the status is "0", which is also the default when the intent has none, every menu
        // tap opens the real-name dialog instead of its target.
        when (mAuthStatus) {
            "0" -> {
                RealNameDialog.show(this, object : RealNameDialog.PolicyListener {
                    override fun goToRealName() {
                        NavigationManager.goToRealNamePhotoActivity(this@PosSpecialAreaActivity
                                , mDeliveryData)
                    }
                })
            }
            else -> {
                // A null name does nothing. A name not matched below also falls through without
                // any action.
                when {
                    name != null -> {
                        when (name) {
                        //商城订单
                            "商城订单" -> {
                                val infoItem =
                                                HomePageAppMenuInfoResponse
                                                        .HomePageMenuInfo("", "", "", groupCode, "", "",
                                                        "商城订单", "", "", "商城订单", 0)
                                mDeliveryData?.putSerializable(
                                        "Business_TRADE_ORDER_ITEM_INFO",
                                        infoItem)
                                mDeliveryData?.putString("BUS_CODE", groupCode)
                                mDeliveryData?.putInt("Business_TRADE_ORDER_CURRENT_VIEW", 0)
                                showToast("敬请期待！")
                            }
                        //pos订单
                            "pos订单" -> {
                                // Navigates with the tapped code stored as BUS_CODE.
                                mDeliveryData?.putString("BUS_CODE", groupCode)
                                NavigationManager.goToPosOrderActivity(this, mDeliveryData)
                            }
                        //终端绑定
                            "终端绑定" -> {
                                mDeliveryData?.putString("BUS_CODE", groupCode)
                                showToast("敬请期待！")
                            }
                        //机具转让
                            "机具转让" -> {
                                mDeliveryData?.putString("BUS_CODE", groupCode)
                                showToast("敬请期待！")
                            }
                        //机具采购
                            "机具采购" -> {
                                mDeliveryData?.putString("BUS_CODE", groupCode)
                                showToast("敬请期待！")
                            }
                        //库存设备
                            "库存设备" -> {
                                mDeliveryData?.putString("BUS_CODE", groupCode)
                                NavigationManager.goToBrandActivity(this, mDeliveryData)
                            }
                        //出入库记录
                            "出入库记录" -> {
                                mDeliveryData?.putString("BUS_CODE", groupCode)
                                NavigationManager.goToPosInventoryManageActivity(this, mDeliveryData)
                            }
                        //商户入网
                            "商户入网" -> {
                                mDeliveryData?.putString("BUS_CODE", groupCode)
                                showToast("敬请期待！")
                            }
                        //商户列表
                            "商户列表" -> {
                                mDeliveryData?.putString("BUS_CODE", groupCode)
                                NavigationManager.goToHKMerchantListActivity(this, mDeliveryData)
                            }
                        //更多
                            "更多" -> {
                                // The menu screen receives the current auth status and the parent
                                // menu uid in addition to the data already in mDeliveryData.
                                mDeliveryData?.putString("MERCHANT_AUTH_STATUS", mAuthStatus)
                                mDeliveryData?.putString("PARENT_UID", mMenuInfo?.uid)
                                NavigationManager.goToPosSpecialAreaMenuActivity(this, mDeliveryData)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 底部统计视图
     */
    private fun initFootViewData(footView: View?) {
        // Binds the footer views and sets their starting state. A null footer leaves every view
        // field null, so every later update to them is skipped.
        footView?.let {
            mTabLayout = it.findViewById(R.id.mTabLayout)
            ll_transaction = it.findViewById(R.id.ll_transaction)
            ll_terminal = it.findViewById(R.id.ll_terminal)
            ll_merchandise = it.findViewById(R.id.ll_merchandise)
            iv_transaction = it.findViewById(R.id.iv_transaction)
            iv_merchandise = it.findViewById(R.id.iv_merchandise)
            iv_terminal = it.findViewById(R.id.iv_terminal)
            mMyTag = it.findViewById(R.id.mMyTag)
            mSonDealTag = it.findViewById(R.id.mSonDealTag)
            mTeamTag = it.findViewById(R.id.mTeamTag)
            tv_transaction = it.findViewById(R.id.tv_transaction)
            tv_merchandise = it.findViewById(R.id.tv_merchandise)
            tv_terminal = it.findViewById(R.id.tv_terminal)
            mAmountMine = it.findViewById(R.id.mAmountMine)
            mAmountDirectly = it.findViewById(R.id.mAmountDirectly)
            mAmountTeam = it.findViewById(R.id.mAmountTeam)
            iv_mine = it.findViewById(R.id.iv_mine)
            iv_directly = it.findViewById(R.id.iv_directly)
            iv_team = it.findViewById(R.id.iv_team)

            // Adds one tab per entry in times, in array order, so a tab's position equals its
            // array index.
            for (time in times.indices) {
                mTabLayout?.newTab()?.setText(times[time])?.let { it1 -> mTabLayout?.addTab(it1) }
            }
            // The first tab is selected before the tab listener is added below, so this selection
            // does not start a statistics request.
            mTabLayout?.getTabAt(0)?.select()
            // Shows any counts that arrived before the footer was bound; otherwise the "0"
            // defaults.
            mAmountMine?.text = myself
            mAmountDirectly?.text = directly
            mAmountTeam?.text = team
            // Starting state matches what a click on ll_transaction sets, except that the three
            // column icons are not set and no request is made.
            mStatisticsType = "0"
            iv_merchandise?.visibility = View.INVISIBLE
            iv_terminal?.visibility = View.INVISIBLE
            iv_transaction?.visibility = View.VISIBLE
            mMyTag?.text = "我的交易(元)"
            mSonDealTag?.text = "直属交易(元)"
            mTeamTag?.text = "团队交易(元)"
            tv_terminal?.setTextColor(Color.parseColor("#333333"))
            tv_merchandise?.setTextColor(Color.parseColor("#333333"))
            tv_transaction?.setTextColor(Color.parseColor("#303133"))
            tv_terminal?.textSize = 13F
            tv_merchandise?.textSize = 13F
            tv_transaction?.textSize = 15F
            tv_transaction?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tv_merchandise?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tv_terminal?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            //点击交易量
            ll_transaction?.setOnClickListener(object : View.OnClickListener {
                // Transaction mode. mStatisticsType must be set before busOrderStatistics so that
                // getStatisticsType returns the new type during the request.
                override fun onClick(p0: View?) {
                    mStatisticsType = "0"
                    iv_merchandise?.visibility = View.INVISIBLE
                    iv_terminal?.visibility = View.INVISIBLE
                    iv_transaction?.visibility = View.VISIBLE
                    mMyTag?.text = "我的交易(元)"
                    mSonDealTag?.text = "直属交易(元)"
                    mTeamTag?.text = "团队交易(元)"
                    tv_terminal?.setTextColor(Color.parseColor("#333333"))
                    tv_merchandise?.setTextColor(Color.parseColor("#333333"))
                    tv_transaction?.setTextColor(Color.parseColor("#303133"))
                    tv_terminal?.textSize = 13F
                    tv_merchandise?.textSize = 13F
                    tv_transaction?.textSize = 15F
                    tv_transaction?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tv_merchandise?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tv_terminal?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    iv_mine?.setBackgroundResource(R.drawable.aggregate_icon_mine)
                    iv_directly?.setBackgroundResource(R.drawable.aggregate_icon_directly)
                    iv_team?.setBackgroundResource(R.drawable.aggregate_icon_team)
                    mPresenter?.busOrderStatistics(false)
                }
            })
            //点击终端量
            ll_terminal?.setOnClickListener(object : View.OnClickListener {
                // Terminal mode, type "1". Same steps as the transaction handler, with the
                // terminal label, texts and icons highlighted.
                override fun onClick(p0: View?) {
                    mStatisticsType = "1"
                    iv_merchandise?.visibility = View.INVISIBLE
                    iv_terminal?.visibility = View.VISIBLE
                    iv_transaction?.visibility = View.INVISIBLE
                    tv_terminal?.setTextColor(Color.parseColor("#303133"))
                    tv_merchandise?.setTextColor(Color.parseColor("#333333"))
                    tv_transaction?.setTextColor(Color.parseColor("#333333"))
                    tv_terminal?.textSize = 15F
                    tv_merchandise?.textSize = 13F
                    tv_transaction?.textSize = 13F
                    tv_transaction?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tv_merchandise?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tv_terminal?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    mMyTag?.text = "我的终端(台)"
                    mSonDealTag?.text = "直属终端(台)"
                    mTeamTag?.text = "团队终端(台)"
                    iv_mine?.setBackgroundResource(R.drawable.ic_teminal_mine)
                    iv_directly?.setBackgroundResource(R.drawable.ic_teminal_directly)
                    iv_team?.setBackgroundResource(R.drawable.ic_teminal_team)
                    mPresenter?.busOrderStatistics(false)
                }
            })
            //点击商户量
            ll_merchandise?.setOnClickListener {
                // Merchant mode, type "2". Same steps again, with the merchant label, texts and
                // icons highlighted.
                mStatisticsType = "2"
                iv_merchandise?.visibility = View.VISIBLE
                iv_terminal?.visibility = View.INVISIBLE
                iv_transaction?.visibility = View.INVISIBLE
                tv_terminal?.setTextColor(Color.parseColor("#333333"))
                tv_merchandise?.setTextColor(Color.parseColor("#303133"))
                tv_transaction?.setTextColor(Color.parseColor("#333333"))
                tv_terminal?.textSize = 13F
                tv_merchandise?.textSize = 15F
                tv_transaction?.textSize = 13F
                mMyTag?.text = "我的商户(人)"
                mSonDealTag?.text = "直属商户(人)"
                mTeamTag?.text = "团队商户(人)"
                tv_transaction?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tv_merchandise?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tv_terminal?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                iv_mine?.setBackgroundResource(R.drawable.ic_merchandise_mine)
                iv_directly?.setBackgroundResource(R.drawable.ic_merchandise_directl)
                iv_team?.setBackgroundResource(R.drawable.ic_merchandise_team)
                mPresenter?.busOrderStatistics(false)
            }
            //点击时间
            mTabLayout?.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: XTabLayout.Tab?) {
                    // Stores the tab position as a string, so the third tab gives "2". A null tab
                    // yields the string "null".
                    timeType = tab?.position.toString()
                    mPresenter?.busOrderStatistics(false)
                }

                override fun onTabUnselected(tab: XTabLayout.Tab?) {
                }

                override fun onTabReselected(tab: XTabLayout.Tab?) {
                }
            })
            //点击说明
            iv_merchandise?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Each info icon opens the dialog for the current mStatisticsType. Only the
                    // active type's icon is visible, so the dialog matches the column shown.
                    StatisticallyIntroducedDialog.show(this@PosSpecialAreaActivity, mStatisticsType)
                }
            })

            iv_transaction?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    StatisticallyIntroducedDialog.show(this@PosSpecialAreaActivity, mStatisticsType)
                }
            })

            iv_terminal?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    StatisticallyIntroducedDialog.show(this@PosSpecialAreaActivity, mStatisticsType)
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for the scan request code are handled. Content is copied only when present.
        if (requestCode == Constants.scanToPay.REQUESTCODE) {
            val result = IntentIntegrator.parseActivityResult(resultCode, data)
            result.contents?.let {
                qrCodeUrl = it
            }
        }
    }


    /**
     * The footer is inflated without a parent, attached to the IRecyclerView as a footer, and
     * wired by initFootViewData before the adapter is set, so its views exist before any
     * statistics callback.
     */
    private fun initAdapter() {
        val layoutManager = CustomLinearLayoutManager(this)
        layoutManager.setScrollEnabled(false)
        val view = LayoutInflater.from(this).inflate(R.layout.pos_layout_special_area_item_4, null)
        findViewById<IRecyclerView>(R.id.mRV).addFooterView(view)
        initFootViewData(view)

        findViewById<IRecyclerView>(R.id.mRV).layoutManager = layoutManager
        // The adapter is given multiList itself, so the success callbacks can append to it and
        // call notifyDataSetChanged.
        aggregateAdapter = AggregateAdapter(multiList)
        findViewById<IRecyclerView>(R.id.mRV).iAdapter = aggregateAdapter
        aggregateAdapter!!.setOnDynamicBannerListener(this)
        aggregateAdapter!!.setOnDynamicMenuItemClickListener(this)
    }

    override fun initData() {
        super.initData()
        // initTopData must run before initAdapter so the adapter starts over an empty multiList.
        initTopData()
        initAdapter()
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("POS专区")
        // Defaults to "0" when the intent has no status, which sends menu taps to the real-name
        // dialog until getMerchantStatusSuccess replaces it.
        mAuthStatus = mReceiverData?.getString("MERCHANT_AUTH_STATUS") ?: "0"

        // Source of the uid returned by getParentUid and passed to the "更多" screen.
        mMenuInfo = mReceiverData?.getSerializable("HOME_APP_MENU_INFO_ITEM")
                as HomePageAppMenuInfoResponse.HomePageMenuInfo

        mPresenter?.getMerchantStatus(false)
    }

    override fun initListener() {
        super.initListener()

        findViewById<ActionBarCommon>(R.id.mABC).leftIconView.setOnClickListener {
            finish()
        }

        // Starts the load chain: sub-menu, then banner, then statistics.
        mPresenter?.getSonMenuList(false)
    }

    override fun getChildPresent(): PosSpecialAreaPresenter = PosSpecialAreaPresenter()

    override fun getLayoutID(): Int = R.layout.activity_pos_sepecial_area


    /**
     * Autoplay follows the activity's visible lifetime. Before setBannerView has run, mBanner is
     * null and both calls do nothing.
     */
    override fun onStart() {
        super.onStart()
        startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        stopAutoPlay()
    }

    /**
     * 动态菜单栏原生点击事件
     */
    override fun goToAndroid(groupCode: String?, menuName: String?) {
        // HOME_TITLE is stored for every code. Codes not listed below navigate nowhere.
        mDeliveryData?.putString("HOME_TITLE", menuName)
        when (groupCode) {
        //商户列表
            "80010110" -> {
                valiseRealName("商户列表", groupCode)
            }
        //终端绑定
            "80010120" -> {
                valiseRealName("终端绑定", groupCode)
            }
        //机具转让
            "80010130" -> {
                valiseRealName("机具转让", groupCode)
            }
        //库存设备
            "80010140" -> {
                valiseRealName("库存设备", groupCode)
            }
        //出入库记录
            "80010150" -> {
                valiseRealName("出入库记录", groupCode)
            }
        //机具采购
            "80010160" -> {
                valiseRealName("机具采购", groupCode)
            }
        //商城订单
            "80010170" -> {
                valiseRealName("商城订单", groupCode)
            }
        //商户入网
            "80010180" -> {
                valiseRealName("商户入网", groupCode)
            }

        //pos订单
            "80010190" -> {
                valiseRealName("pos订单", groupCode)
            }

        //更多
            "100000" -> {
                valiseRealName("更多", groupCode)
            }
        }
    }

    /**
     * 动态菜单栏web点击事件
     */
    override fun goToWeb(title: String?, url: String?) {
        // Title and URL are written into mReceiverData, which is the bundle handed to the web view
        // here.
        mReceiverData?.putString("web_title", title)
        mReceiverData?.putString("web_url", url)
        NavigationManager.goToWebViewActivity(this, mReceiverData)
    }

    /**
     * 动态菜单点击业务
     */
    override fun goToBusiness(menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo) {
        // Only busCode "8005" goes to the Spcg screen, with just a title. Any other code passes
        // the whole menu object to the secondary menu screen.
        when {
            menuInfo.busCode == "8005" -> {
                mDeliveryData?.putString("HOME_TITLE", menuInfo.menuName)
                NavigationManager.goToSpcgActivity(this, mDeliveryData)
            }
            else -> {
                mDeliveryData?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
                NavigationManager.goToSecondaryMenuActivity(this, mDeliveryData)
            }
        }
    }

    //Banner 回调 Url
    override fun goToBanner(param: String?) {
        // The banner's param is passed as the picture URL, together with a fixed title.
        mDeliveryData?.putString("Banner_FRAGMENT_URL_PIC", param)
        mDeliveryData?.putString("Banner_FRAGMENT_URL_TITLE", "详情")
        NavigationManager.goToBannerPictureActivity(this, mDeliveryData)
    }

    /**
     * 设置轮播图
     */
    override fun setBannerView(banner: XBanner?) {
        // Reached through the banner listener registered in initAdapter. The stored banner is the
        // one onStart and onStop start and stop.
        this.mBanner = banner
    }

    /**
     * 停止自动轮播
     */
    private fun stopAutoPlay() {
        if (null != mBanner)
            mBanner?.stopAutoPlay()
    }

    /**
     * 开始自动轮播
     */
    private fun startAutoPlay() {
        if (null != mBanner)
            mBanner?.startAutoPlay()
    }


}
