/*
 * Builds the mall home screen: a row of product-type tabs above one list whose first row may be a
 * banner and whose other rows are goods. Loading runs as a chain. The type list fills the tabs.
 * Selecting a tab, having no types, or a failed type request asks for the banner. Each banner
 * reply, success or failure, clears the list and asks for a page of goods. Pull-to-refresh,
 * load-more and search results all re-enter the chain at the banner step, with mLoadType telling
 * the presenter and the loading indicators which kind of load is running.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg

import android.view.View
import android.widget.LinearLayout

import com.androidkun.xtablayout.XTabLayout
import com.aspsine.irecyclerview.IRecyclerView
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ProductTypeListResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingGoodsResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingMultiItemEntity
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ShoppingSearchEvent
import com.elrazo.hkshanghutong.utils.DoubleClickUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.newShoppingAdapter.ShoppingMallMainAdapter
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicBannerListener
import com.elrazo.hkshanghutong.widgets.CustomLinearLayoutManager
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.kennyc.view.MultiStateView
import com.stx.xhb.xbanner.XBanner

import per.goweii.actionbarex.common.ActionBarCommon

/**
 * @description: 商城首页（分类tab + 轮播图 + 商品列表）
 */
class ShoppingMallActivity : BackBaseActivity<ShoppingMallContract.View, ShoppingMallPresenter>(), ShoppingMallContract.View,
        OnDynamicBannerListener, BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener, OnRefreshListener {
    private var shoppingAdapter: ShoppingMallMainAdapter? = null
    /**
     * Rows shown by shoppingAdapter. Every banner reply clears this list, and it is refilled as an
     * optional banner row followed by every entry of mGoodsItemInfoData.
     */
    private val multiList: MutableList<ShoppingMultiItemEntity> = mutableListOf()
    /**
     * Goods gathered so far. Initial and refresh loads replace them and load-more appends to them,
     * and the whole list is copied into multiList on each goods reply.
     */
    private val mGoodsItemInfoData: MutableList<ShoppingGoodsResponse.GoodsItemInfo> = mutableListOf()
    private val mBannerListData: MutableList<BannerInfoUrl> = mutableListOf()
    /**
     * Product types in tab order, so a tab's position indexes this list directly.
     */
    private var mProductTypeListInfoData: MutableList<ProductTypeListResponse.ProductTypeListInfoItem> = mutableListOf()
    //底部footer
    private var loadMoreFooterView: LoadMoreFooterView? = null
    //默认第一个tab
    private var mTabPosition = 0
    //底部提示文案
    private var mShowBottomTxt: String? = null
    //轮播图
    private var mBanner: XBanner? = null
    //加载类型：1 初始化数据 2 下拉刷新 3 加载更多
    private var mLoadType = 1
    //控制防止重复调用加载更多
    private var isOpenLoadMore = true
    //商品搜索的关键字
    private var mProductName = ""
    //顶部分类tab ID
    private var mProductTypeUid: String? = ""
    //是否由搜索结果触发的刷新
    private var isSearChData = false

    override fun getChildPresent(): ShoppingMallPresenter {
        return ShoppingMallPresenter()
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle(mReceiverData?.getString("TITLE_NAME"))
        val abc = findViewById<ActionBarCommon>(R.id.mABC)
        //右侧按钮文字
        abc.getRightTextView().setText("商城订单")
    }

    override fun initData() {
        super.initData()
        initAdapter()
        // initAdapter must run first because the replies of this chain write into multiList and
        // the footer it sets up.
        mPresenter?.getProductTypeList()
    }

    override fun initListener() {
        super.initListener()
        val abc = findViewById<ActionBarCommon>(R.id.mABC)
        //右侧按钮文字 （商城订单）点击事件
        abc.getRightTextView().setOnClickListener { NavigationManager.goToOrderListActivity(this@ShoppingMallActivity, mDeliveryData) }
        //顶部分类tab切换监听
        findViewById<XTabLayout>(R.id.mTabLayout)?.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: XTabLayout.Tab?) {
            }

            override fun onTabSelected(p0: XTabLayout.Tab?) {
                // A tab change is always an initial-style load, shown with the full loading
                // dialog.
                mLoadType = 1
                mTabPosition = p0!!.position
                // Tab positions equal list indices because getProductTypeListResponseSuccess adds
                // tabs in list order.
                mProductTypeUid = mProductTypeListInfoData[mTabPosition].productTypeUid
                // Since mLoadType was just set to 1, the mLoadType != 3 test always passes here.
                // The branch therefore depends only on isSearChData: a user tap clears the
                // keyword, while a selection made by setRefreshTab keeps it and resets the flag.
                if (!isSearChData && mLoadType != 3) {
                    mProductName = ""
                } else {
                    isSearChData = false
                }
                // Enters the chain at the banner step; the goods request follows from the banner
                // reply.
                mPresenter?.bannerMould()
            }

            override fun onTabUnselected(p0: XTabLayout.Tab?) {
            }
        })

        //点击搜索
        findViewById<LinearLayout>(R.id.mSearchLL).setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mSearchLL -> {
                // Passes the current tab's type uid to the search screen.
                mDeliveryData?.putString("mProductTypeUid", mProductTypeUid)
                NavigationManager.goToShoppingMallSearchActivity(this@ShoppingMallActivity, mDeliveryData)
            }
        }
    }

    private fun initAdapter() {
        val mLinearLayoutManager = CustomLinearLayoutManager(this@ShoppingMallActivity)
        mLinearLayoutManager.scrollEnabled = true
        findViewById<IRecyclerView>(R.id.mRV).layoutManager = mLinearLayoutManager
        shoppingAdapter = ShoppingMallMainAdapter(multiList)
        findViewById<IRecyclerView>(R.id.mRV).iAdapter = shoppingAdapter
        shoppingAdapter?.onItemChildClickListener = this
        shoppingAdapter?.setOnDynamicBannerListener(this )
        // Cast to the app's footer type so its status and bottom text can be set; a footer of
        // another type would throw here.
        loadMoreFooterView = findViewById<IRecyclerView>(R.id.mRV).loadMoreFooterView as LoadMoreFooterView?
        //下拉刷新 加载更多监听
        findViewById<IRecyclerView>(R.id.mRV).setOnRefreshListener(this )
        findViewById<IRecyclerView>(R.id.mRV).setOnLoadMoreListener(this )
        val bottomTxt = mShowBottomTxt
        if (bottomTxt != null) {
            loadMoreFooterView?.setBottomTxt(bottomTxt)
        }
    }

    override fun onStart() {
        super.onStart()
        // mBanner stays null until the adapter reports its banner through setBannerView, so before
        // that this does nothing.
        startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        stopAutoPlay()
    }

    /**
     * 跳转商品详情
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position is shifted back by two before reading the item, so position 3 reads item 1.
        // The item is read before the double-click check, so it is fetched even for ignored taps.
        val multiItemEntity = adapter!!.getItem(position - 2) as ShoppingMultiItemEntity
        if (DoubleClickUtils.isFastDoubleClick()) {
            return
        }
        when (view?.id) {
            //跳转商品详情
            R.id.mShoppingLL -> {
                mDeliveryData?.putString("ProductUid", multiItemEntity.goodsItemInfo.productUid)
                NavigationManager.goToShoppingMallDetailsActivity(this@ShoppingMallActivity, mDeliveryData)
            }
        }
    }

    override fun getProductTypeListResponseSuccess(it: ProductTypeListResponse.ProductTypeListInfo) {
        LogUtils.d("获取商品类型列表：", it.toString())
        mProductTypeListInfoData.clear()
        for (i in 0 until it.resultList.size) {
            mProductTypeListInfoData.add(it.resultList[i])
            // Each type adds one tab in the same order, keeping tab position equal to list index.
            findViewById<XTabLayout>(R.id.mTabLayout).addTab(findViewById<XTabLayout>(R.id.mTabLayout)?.newTab()!!.setText(mProductTypeListInfoData[i].productTypeName))
        }
        if (mProductTypeListInfoData.size > 0) {
            findViewById<XTabLayout>(R.id.mTabLayout).visibility = View.VISIBLE
            // Selecting the remembered tab is what normally starts the banner request, through
            // onTabSelected.
            findViewById<XTabLayout>(R.id.mTabLayout).getTabAt(mTabPosition)?.select()
            mProductTypeUid = mProductTypeListInfoData[mTabPosition].productTypeUid
        } else {
            findViewById<XTabLayout>(R.id.mTabLayout).visibility = View.GONE
            // With no types there is no tab to select, so the banner is requested directly with
            // the current mProductTypeUid.
            mPresenter?.bannerMould()
        }
    }

    override fun getProductTypeListResponseFail(msg: String?) {
        LogUtils.e("getProductTypeListResponseFail", msg)
        // A failed type request still loads the banner and goods, without filling any tabs.
        mPresenter?.bannerMould()
    }

    override fun bannerMouldSuccess(it: BannerMouldResponse.BannerMouldInfo) {
        // Clearing here means every load, load-more included, rebuilds the rows from scratch;
        // earlier goods survive load-more only through mGoodsItemInfoData.
        multiList.clear()
        mBannerListData.clear()
        val multiItem = ShoppingMultiItemEntity()
        if (it.bannerList.isNotEmpty()) {
            for (i in 0 until it.bannerList.size) {
                mBannerListData.add(BannerInfoUrl(it.bannerList[i]))
            }
            //1 轮播图条目
            multiItem.itemTpe = 1
            // The row holds the mBannerListData list itself, which the next reply clears and
            // refills.
            multiItem.dynamicBannerInfo = mBannerListData
            multiItem.goodsItemInfo = null
            multiList.add(multiItem)
        }
        // Notified now so the banner shows before the goods arrive; pageProductList then supplies
        // the goods rows.
        shoppingAdapter?.notifyDataSetChanged()
        mPresenter?.pageProductList()
    }

    override fun bannerMouldFail(msg: String?) {
        LogUtils.e("bannerMouldFail", msg)
        // On failure the list is left with no banner row, and goods are still requested.
        multiList.clear()
        mPresenter?.pageProductList()
    }

    override fun shoppingGoodsResponseSuccess(it: ShoppingGoodsResponse.GoodsInfo, b: Boolean) {
        // A true b marks the last page, so load-more is switched off and the footer shows the end;
        // otherwise load-more is turned back on.
        if (b) {
            findViewById<IRecyclerView>(R.id.mRV).isLoadMoreEnabled = false
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            findViewById<IRecyclerView>(R.id.mRV).isLoadMoreEnabled = true
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Only load-more keeps earlier goods. For example, with 10 goods held, a load-more reply
        // of 10 more gives 20 goods rows, plus the banner row if there is one.
        if (mLoadType != 3) {
            mGoodsItemInfoData.clear()
        } else if (b) {
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        }
        for (i in 0 until it.resultList.size) {
            mGoodsItemInfoData.add(it.resultList[i])
        }
        // All held goods are appended, not just the new page, because multiList was emptied by the
        // banner reply.
        for (i in 0 until mGoodsItemInfoData.size) {
            val multiItem = ShoppingMultiItemEntity()
            //2 商品条目
            multiItem.itemTpe = 2
            multiItem.goodsItemInfo = mGoodsItemInfoData[i]
            multiList.add(multiItem)
        }
        shoppingAdapter?.notifyDataSetChanged()
    }

    override fun shoppingGoodsResponseFail(msg: String?) {
        // Failure only logs; the list keeps whatever the banner step left, either one banner row
        // or nothing.
        LogUtils.e("shoppingGoodsResponseFail：", msg)
    }

    override fun showEmpty() {
        if ((shoppingAdapter?.itemCount ?: 0) > 0) {
            multiList.clear()
            // Hands the adapter the same, now empty, multiList before the state view switches to
            // empty.
            shoppingAdapter?.setNewData(multiList)
        }
        MultiStateUtils.toEmpty(findViewById<MultiStateView>(R.id.mMSV))
    }

    /**
     * Read by the presenter through the contract to learn which kind of load is running.
     */
    override fun getLoadType(): Int? = mLoadType

    override fun getProductName(): String = mProductName

    override fun getProductTypeUid(): String? = mProductTypeUid

    /**
     * This activity was given to the adapter as its OnDynamicBannerListener; the banner reported
     * here is the one onStart and onStop start and stop.
     */
    override fun setBannerView(banner: XBanner) {
        mBanner = banner
    }

    private fun stopAutoPlay() {
        mBanner?.stopAutoPlay()
    }

    private fun startAutoPlay() {
        mBanner?.startAutoPlay()
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // A refresh reloads the banner and goods and replaces the held goods; its indicator is the
        // list's pull-down header.
        mLoadType = 2
        mPresenter?.bannerMould()
    }

    /**
     * 底部加载更多
     */
    override fun onLoadMore() {
        // mLoadType becomes 3 even when the guard below blocks the request.
        mLoadType = 3
        // The guard is reopened by closeLoadingDialog. Until then,
        // repeated scroll-to-bottom calls are ignored.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.bannerMould()
        }
    }

    override fun showLoadingDialog() {
        // The indicator follows mLoadType: the base dialog for 1, the pull-down header for 2 and
        // the footer for 3.
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                findViewById<IRecyclerView>(R.id.mRV)?.isRefreshing = true
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
            }
        }
    }

    override fun closeLoadingDialog() {
        // The guard reopens when any kind of load closes, not only load-more.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                findViewById<IRecyclerView>(R.id.mRV)?.isRefreshing = false
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: BaseEvent) {
        when(event.code){
            //商品搜索结果
            22310 -> {
                // The cast assumes this code only arrives with a ShoppingSearchEvent. The keyword
                // and type uid are stored before setRefreshTab so that the next request uses them.
                mProductTypeUid = (event as ShoppingSearchEvent).productTypeUid
                mProductName = event.productName
                isSearChData = true
                setRefreshTab()
            }
        }
    }

    /**
     * 根据搜索结果选中对应tab并刷新
     */
    private fun setRefreshTab() {
        // Selecting a different tab fires onTabSelected, which keeps the keyword because
        // isSearChData is true. The current tab is handled differently: the flag is cleared and a
        // refresh runs directly. If no type matches, or there are no types, no request is made.
        if (mProductTypeListInfoData.size > 0) {
            findViewById<XTabLayout>(R.id.mTabLayout).visibility = View.VISIBLE
            for (i in 0 until mProductTypeListInfoData.size) {
                if (mProductTypeListInfoData[i].productTypeUid == mProductTypeUid) {
                    if (i != mTabPosition) {
                        findViewById<XTabLayout>(R.id.mTabLayout).getTabAt(i)?.select()
                    }else{
                        isSearChData = false
                        onRefresh()
                    }
                }
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.shopping_mall_activity
    }
}
