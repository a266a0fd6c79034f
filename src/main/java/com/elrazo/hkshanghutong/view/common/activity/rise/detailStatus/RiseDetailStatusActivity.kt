/*
 * Shows a merchant's orders as a paged list, filtered by five status tabs, and lets the user pull
 * to refresh and scroll to load more. initView reads the launch extras and adds the tabs, initData
 * creates the adapter, and initListener wires the list and tab listeners and sends the first
 * request. mLoadType is shared state: the presenter reads it to decide whether to reset its page
 * counter, and pageBusOrderListSuccess uses it to choose between replacing the rows and appending
 * them. The adapter must exist before the first result arrives, because the success handler
 * dereferences it with !!.
 */
package com.elrazo.hkshanghutong.view.common.activity.rise.detailStatus

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.google.android.material.tabs.TabLayout
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.common.PageBusOrderListResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.common.adapter.DetailAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.common_activity_rise_order_detail_status.*

/**
 * 详情状态
 */
class RiseDetailStatusActivity :
    BackBaseActivity<RiseDetailStatusContract.View, RiseDetailStatusPresenter>(), RiseDetailStatusContract.View,
    OnRefreshListener, OnLoadMoreListener {

    // Only mode 3 keeps the presenter's page counter; every other mode restarts at page 1.
    private var mLoadType = 1               //判断是加载（1）、刷新（2） 还是 加载更多（3）

    // Blocks a second load-more while one is in flight. closeLoadingDialog for mode 3 sets it back
    // to true, and so do a refresh and a tab switch.
    private var isOpenLoadMore = true    //是否打开加载更多功能
    private var mQueryType = ""
    private var mTimeType = ""
    private var mBusCode = ""   //商户号
    private var mTitle = ""
    private var mDetailName = ""
    private var mChildTitle1 = ""
    private var mChildTitle2 = ""
    private var mViewSource: String? = ""

    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mShowBottomTxt: String? = null

    private var adapter: DetailAdapter? = null
    // Holds the selected tab index and is sent as startType. It starts at 0, so the first request
    // asks for the "全部" tab.
    private var currentPosition: Int? = 0
    private var searchType = "0"    //订单状态（0 全部, 1 已下单, 2 已通过,3 已拒绝,4 已失效）

    override fun getQueryType(): String {
        return "0"
    }

    override fun getTimeType(): String {
        return mTimeType;
    }

    override fun getBusCode(): String {
        return mBusCode //商户号
    }

    // Tab position as text, so the third tab (index 2) sends "2".
    override fun getStartType(): String = currentPosition.toString()

    override fun getLoadType(): Int = mLoadType

    // Picks the indicator for the current mode: a full dialog for the first load or a tab switch,
    // the pull spinner for a refresh, and the footer for load-more.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.isRefreshing = true
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    // Mirrors showLoadingDialog so that each mode closes the same indicator it opened.
    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.isRefreshing = false
            3 -> {
                isOpenLoadMore = true
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    // The mode is set even when the gate is closed, but only the first trigger sends a request, so
    // repeated scroll events during a fetch produce one call.
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.pageBusOrderList(true)
        }
    }


    // Mode 2 makes the presenter restart at page 1. The footer is hidden so an old THE_END footer
    // does not stay over the fresh list.
    override fun onRefresh() {
        mLoadType = 2
        isOpenLoadMore = true
        loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        mPresenter?.pageBusOrderList(true)
    }

    // Clears any rows already shown so they do not remain behind the empty state.
    override fun showEmpty() {
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun pageBusOrderListSuccess(it: PageBusOrderListResponse.PageBusOrderListInfo, isLastPage: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // On the last page, load-more is switched off and the footer shows THE_END; otherwise it
        // is switched back on for the next scroll.
        if (isLastPage) {
            mRV.loadMoreEnabled = false
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.loadMoreEnabled = true
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        // Modes 1 and 2 replace the list with the page, and mode 3 appends it. An empty
        // replacement page switches back to the empty state after toContent was applied.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.resultList)
            adapter!!.notifyDataSetChanged()
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
                return
            }
        } else {
            adapter!!.addData(it.resultList)
        }
    }

    // Only shows the message; the rows already loaded are kept.
    override fun pageBusOrderListFail(msg: String?) {
        showToast(msg)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = DetailAdapter()
        mRV.iAdapter = adapter
    }

    override fun initData() {
        super.initData()
        initAdapter()
        setActionBarCommonTitle(mTitle)
    }

    // The tab order gives the indexes 0 to 4 that are sent as startType, matching the order-status
    // codes listed on searchType.
    private fun initTitleData() {
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"))
        mTabLayout.addTab(mTabLayout.newTab().setText("已下单"))
        mTabLayout.addTab(mTabLayout.newTab().setText("已通过"))
        mTabLayout.addTab(mTabLayout.newTab().setText("已拒绝"))
        mTabLayout.addTab(mTabLayout.newTab().setText("已失效"))
    }

    // Every extra has a fallback, so a missing time type is sent to the presenter as "0".
    override fun initView() {
        super.initView()
        mQueryType = mReceiverData?.getString("COMMON_STATISTICAL_FRAGMENT_QUERY_TYPE") ?: "0"
        mTimeType = mReceiverData?.getString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE") ?: "0"
        mBusCode = mReceiverData?.getString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE") ?: ""
        mTitle = mReceiverData?.getString("COMMON_STATISTICAL_FRAGMENT_TITLE") ?: ""
        mDetailName = mReceiverData?.getString("COMMON_STATISTICAL_FRAGMENT_DETAIL_NAME") ?: ""
        mChildTitle1 = mReceiverData?.getString("COMMON_STATISTICAL_FRAGMENT_CHILD_TITLE_1") ?: "我的推广"
        mChildTitle2 = mReceiverData?.getString("COMMON_STATISTICAL_FRAGMENT_CHILD_TITLE_2") ?: "团队推广"
        mViewSource = mReceiverData?.getString("COMMON_VIEW_SOURCE")
        initTitleData()
    }

    override fun initListener() {
        // The bottom text is applied only when mShowBottomTxt has been set and the list provides a
        // footer.
        loadMoreFooterView = this.mRV.loadMoreFooterView as LoadMoreFooterView?
        if (mShowBottomTxt != null && loadMoreFooterView != null) {
            loadMoreFooterView?.setBottomTxt(mShowBottomTxt!!)
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // A tab switch restarts as a first load: mode 1, load-more reopened, footer hidden and
            // the empty state shown. Page 1 of the new status is then requested.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                currentPosition = tab?.position
                searchType = currentPosition.toString()
                this@RiseDetailStatusActivity.mLoadType = 1
                isOpenLoadMore = true
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
                MultiStateUtils.toEmpty(mMSV)
                mPresenter?.pageBusOrderList(true)
            }
        })
        // Initial request, using tab 0.
        mPresenter?.pageBusOrderList(true)
    }

    override fun getLayoutID(): Int {
        return R.layout.common_activity_rise_order_detail_status
    }

    override fun getChildPresent(): RiseDetailStatusPresenter {
        return RiseDetailStatusPresenter()
    }

}
