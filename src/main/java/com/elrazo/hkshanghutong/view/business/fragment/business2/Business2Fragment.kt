/*
 * Shows the business tab as grouped menu tiles built from a server menu list. initListener wires
 * pull-to-refresh and asks Business2Presenter for the list. The presenter answers through
 * getBusOrderMenuListSuccess, getBusOrderMenuListFail, or exceptionHandlingLayout for other
 * results, and each of these stops the refresh spinner. The success path rebuilds dynamicList into
 * at most two groups and hands it to DynamicBusinessAdapter. The adapter's item callbacks,
 * goToAndroid and goToBusiness, store routing extras in mDeliveryData before opening the next
 * activity.
 */
package com.elrazo.hkshanghutong.view.business.fragment.business2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aspsine.irecyclerview.IRecyclerView
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.listener.OnClickItemViewClickListener
import com.elrazo.hkshanghutong.model.data.business.DynamicBusinessResponse
import com.elrazo.hkshanghutong.model.data.common.BusOrderMenuListResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.business.adapter.DynamicBusinessAdapter

class Business2Fragment : BaseFragment<Business2Contract.View, Business2Presenter>(), Business2Contract.View, View.OnClickListener, OnClickItemViewClickListener {
    private var businessAdapter: DynamicBusinessAdapter? = null
    /**
     * Holds the groups shown by the adapter; it is rebuilt from scratch on each successful load
     * and passed to setNewData as the same list instance.
     */
    private val dynamicList = ArrayList<DynamicBusinessResponse.DynamicBusinessInfo>()
    private var dynamicMenuList: ArrayList<HomePageAppMenuInfoResponse.HomePageMenuInfo>? = null
    private var menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo? = null

    override fun getBusOrderMenuListSuccess(it: BusOrderMenuListResponse.PageBusOrderListInfo) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSRL).isRefreshing = false
        // Clearing first keeps a repeated refresh from stacking groups on top of the previous
        // load.
        dynamicList.clear()
        // Only flag "0" adds the fixed stock group with its four entries, and any other value
        // omits it. Fixed entries use busCode "-1", so goToBusiness ignores them.
        if (it.stockMenuFlag == "0") {
            val tmpList = ArrayList<HomePageAppMenuInfoResponse.HomePageMenuInfo>()
            tmpList.clear()
            val stockInfo = HomePageAppMenuInfoResponse.HomePageMenuInfo("", "", "0", "-1", "", "0", "我的库存", "0", "0", "", R.drawable.business_icon_wdkc_2)
            val transferInfo = HomePageAppMenuInfoResponse.HomePageMenuInfo("", "", "0", "-1", "", "0", "商品转让", "0", "0", "", R.drawable.business_icon_zrxj_2)
            val entryInfo = HomePageAppMenuInfoResponse.HomePageMenuInfo("", "", "0", "-1", "", "0", "入库记录", "0", "0", "", R.drawable.business_icon_rkjl_2)
            val outInfo = HomePageAppMenuInfoResponse.HomePageMenuInfo("", "", "0", "-1", "", "0", "出库记录", "0", "0", "", R.drawable.business_icon_ckjl_2)
            tmpList.add(stockInfo)
            tmpList.add(transferInfo)
            tmpList.add(entryInfo)
            tmpList.add(outInfo)
            dynamicList.add(DynamicBusinessResponse.DynamicBusinessInfo("库存管理", tmpList))
        }

        // Each server order menu is copied field by field into a tile with icon resource 0. For
        // example, flag "0" plus two order menus gives two groups holding four and two tiles, with
        // the stock group first.
        if (it.orderMenuList?.isNotEmpty()!!) {
            val tmpList = ArrayList<HomePageAppMenuInfoResponse.HomePageMenuInfo>()
            tmpList.clear()

            val len = it.orderMenuList.size
            for (index in 0 until len) {
                tmpList.add(HomePageAppMenuInfoResponse.HomePageMenuInfo(it.orderMenuList[index].uid
                        , it.orderMenuList[index].menuImg, it.orderMenuList[index].busFlag, it.orderMenuList[index].busCode,
                        it.orderMenuList[index].clientType, it.orderMenuList[index].shareFlag, it.orderMenuList[index].menuName,
                        it.orderMenuList[index].sort, it.orderMenuList[index].buttonUrl, it.orderMenuList[index].orderMenuName, 0))
            }

            dynamicList.add(DynamicBusinessResponse.DynamicBusinessInfo("交易订单", tmpList))
        }
        // businessAdapter is set in initData, so initData must have run before the response
        // arrives.
        businessAdapter!!.setNewData(dynamicList)
    }

    override fun goToAndroid(groupCode: String?, menuName: String?) {
        // The title is stored even when groupCode matches no branch below, in which case nothing
        // is opened.
        mDeliveryData?.putString("HOME_TITLE", menuName)
        // Matching is on the Chinese menu text; "我的库存" and "已出库" share the brand screen.
        when (groupCode) {
            "我的库存", "已出库" -> {//我的库存
                NavigationManager.goToBrandActivity(activity, mDeliveryData)
            }
            "商品转让" -> {//商品转让
                NavigationManager.goToChoiceBrandActivity(activity, mDeliveryData)
            }
            "入库记录" -> {//入库记录
                NavigationManager.goToEntryRecordActivity(activity, mDeliveryData)
            }
            "出库记录" -> {//出库记录
                NavigationManager.goToOutRecordActivity(activity, mDeliveryData)
            }
            "商品订单" -> {
                // The same key and the same trade order screen are used for both entries: index 0
                // for 商品订单 and index 1 for 权益订单.
                mDeliveryData?.putInt("Business_TRADE_ORDER_CURRENT_VIEW", 0)
                NavigationManager.goToTradeOrderActivity(activity, mDeliveryData)
            }
            "权益订单" -> {
                mDeliveryData?.putInt("Business_TRADE_ORDER_CURRENT_VIEW", 1)//权益订单
                NavigationManager.goToTradeOrderActivity(activity, mDeliveryData)
            }
        }

    }

    override fun goToWeb(name: String?, funUrl: String?) {

    }

    override fun goToBusiness(menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo) {
        // Routing here keys on busCode, so server tiles reach trade orders or the statistics
        // screen, while codes not listed do nothing.
        when (menuInfo.busCode) {
            "8005"//商品订单
            -> {
                // The whole tile is passed as a Serializable, so the next screen receives all of
                // its fields.
                mDeliveryData?.putSerializable("Business_TRADE_ORDER_ITEM_INFO", menuInfo)
                mDeliveryData?.putInt("Business_TRADE_ORDER_CURRENT_VIEW", 0)
                NavigationManager.goToTradeOrderActivity(activity, mDeliveryData)
            }
            "9004001"//权益订单
            -> {
                mDeliveryData?.putSerializable("Business_TRADE_ORDER_ITEM_INFO", menuInfo)
                mDeliveryData?.putInt("Business_TRADE_ORDER_CURRENT_VIEW", 1)//权益订单
                NavigationManager.goToTradeOrderActivity(activity, mDeliveryData)
            }

            //上升明细
            "8002" -> {
                // For code 8002, both query and search types are fixed at "0"; the title comes
                // from orderMenuName and the detail name from menuName.
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_QUERY_TYPE", "0")
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE", "0")
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE", menuInfo.busCode)
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_TITLE", menuInfo.orderMenuName)
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_DETAIL_NAME", menuInfo.menuName)
                NavigationManager.goToRiseDetailStatusActivity(activity, mDeliveryData)
            }
        }

    }

    override fun getChildPresent(): Business2Presenter {
        return Business2Presenter()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarColor(R.color.colorTheme).fitsSystemWindows(true).statusBarDarkFont(true).init()
    }

    override fun initData() {
        super.initData()
        view!!.findViewById<TextView>(R.id.toolbar_title).text = "业务"

        // The adapter is created here and reused; later loads only replace its data.
        view!!.findViewById<IRecyclerView>(R.id.mRV).layoutManager = LinearLayoutManager(activity)
        businessAdapter = DynamicBusinessAdapter()
        view!!.findViewById<IRecyclerView>(R.id.mRV).iAdapter = businessAdapter
        businessAdapter!!.setOnClickItemViewClickListener(this)
    }

    private fun initItemData() {
        dynamicList.clear()
        for (i in 0..2) {
            when (i) {
                0 -> switch(0)
                1 -> switch(1)
            }
        }
        businessAdapter!!.setNewData(dynamicList)
    }

    private fun switch(switchCount: Int) {
        when (switchCount) {
            0 -> {//库存管理
                dynamicMenuList = ArrayList()
                setMenuInfo("我的库存", R.drawable.business_icon_wdkc)
                setMenuInfo("商品转让", R.drawable.business_icon_zrxj)
                setMenuInfo("入库记录", R.drawable.business_icon_rkjl)
                setMenuInfo("出库记录", R.drawable.business_icon_ckjl)
                dynamicList.add(DynamicBusinessResponse.DynamicBusinessInfo("库存管理", dynamicMenuList!!))
            }
            1 -> {//交易订单
                dynamicMenuList = ArrayList()
                setMenuInfo("商品订单", R.drawable.business_icon_spdd)
                dynamicList.add(DynamicBusinessResponse.DynamicBusinessInfo("交易订单", dynamicMenuList!!))
            }
        }
    }

    private fun setMenuInfo(name: String?, resource: Int) {
        menuInfo = HomePageAppMenuInfoResponse.HomePageMenuInfo("", "", "0", "-1", "", "0", name, "0", "0", "", resource)
        dynamicMenuList!!.add(menuInfo ?: return)
    }

    override fun exceptionHandlingLayout() {
        // Called for results that are not handled as success or failure, so the spinner still
        // stops.
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSRL).isRefreshing = false
    }

    override fun initListener() {
        super.initListener()
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSRL).setColorSchemeResources(R.color.common_tv_color_yellow)
        // The spinner ends 300 pixels down without scaling.
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSRL).setProgressViewEndTarget(false, 300)
        // Pull-to-refresh passes false to the presenter, while the first load below passes true;
        // the presenter hands this flag on to doRequest.
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSRL).setOnRefreshListener { mPresenter?.getBusOrderMenuList(false) }
        // Turning off IRecyclerView's own refresh and load-more leaves the SwipeRefreshLayout as
        // the only reload trigger.
        view!!.findViewById<IRecyclerView>(R.id.mRV).isRefreshEnabled = false
        view!!.findViewById<IRecyclerView>(R.id.mRV).isLoadMoreEnabled = false

        // The first load is requested once the listeners are in place.
        mPresenter?.getBusOrderMenuList(true)
    }

    override fun getBusOrderMenuListFail(msg: String?) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSRL).isRefreshing = false
        // msg may be null, since it comes straight from the server response.
        showToast(msg)
    }

    override fun getLayoutRes(): Int {
        return R.layout.business_fragment_business_new_style
    }
}
