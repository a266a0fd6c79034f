/*
 * Shows a paged, pull-to-refresh list of order detail cards with DetailAdapter, inside an
 * IRecyclerView wrapped by a multi-state view. mLoadType records whether a request is the first
 * load, a refresh or a load-more. The loading hooks, success handler and close hook all branch on
 * it, so it must be set before the presenter is called. initData creates the adapter before the
 * first request. isOpenLoadMore keeps load-more requests from overlapping until closeLoadingDialog
 * runs.
 */
package com.elrazo.hkshanghutong.view.common.fragment.rise.detail

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.common.PageBusOrderListResponse.PageBusOrderListInfo
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.common.adapter.DetailAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.common_fragment_rise_order_detail.*

class DetailFragment(queryType: String, timeType: String, busCode: String, title: String) : LazyLoadFragment<DetailContract.View, DetailPresenter>(), DetailContract.View, OnRefreshListener, OnLoadMoreListener {
    private var mShowBottomTxt: String? = null

    /**
     * 1: first load, 2: pull to refresh, 3: load more
     */
    private var mLoadType = 1

    // Gate for onLoadMore, false while a load-more request is in flight.
    private var isOpenLoadMore = true
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var adapter: DetailAdapter? = null

    /**
     * 列表类型
     */
    private val mQueryType = queryType

    /**
     * 时间类型
     */
    private val mTimeType = timeType

    /**
     * 业务编码
     */
    private val mBusCode = busCode



    /**
     * 页面状态控制
     */
    override fun getLoadType(): Int {
        return mLoadType
    }


    /**
     * 自动触发上拉加载
     */
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            // Blocks repeat triggers until closeLoadingDialog reopens load-more.
            isOpenLoadMore = false
            mPresenter?.pageBusOrderList(true)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.pageBusOrderList(true)
    }

    override fun showEmpty() {
        // Existing rows are cleared before switching to the empty view, so stale cards do not
        // reappear when the view returns to content.
        if ((adapter?.itemCount?:0)>0){
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun pageBusOrderListSuccess(info: PageBusOrderListInfo, isLastPage: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // On the last page load-more is disabled and the footer shows the end marker; otherwise
        // load-more is re-enabled and the footer is hidden.
        if (isLastPage) {
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Load-more appends the page. First load and refresh replace the data, and an empty result
        // there switches back to the empty view after the toContent call above.
        if (mLoadType == 3) {
            adapter!!.addData(info.resultList)
        } else {
            adapter!!.setNewData(info.resultList)
            if (info.resultList.isEmpty()) MultiStateUtils.toEmpty(mMSV)
        }
    }

    override fun pageBusOrderListFail(msg: String?) {
        showToast(msg)
    }

    override fun getLayoutRes(): Int {
        return R.layout.common_fragment_rise_order_detail
    }

    override fun getChildPresent(): DetailPresenter {
        return DetailPresenter()
    }

    override fun getQueryType(): String {
        return "0"
    }

    override fun getBusCode(): String {
        return mBusCode
    }

    override fun getTimeType(): String {
        return mTimeType
    }

    override fun showLoadingDialog() {
        // Each load mode has its own indicator: the base dialog for the first load, the refresh
        // header for pull-to-refresh and the footer for load-more.
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
        }
    }


    override fun closeLoadingDialog() {
        // Reopened for every mode, so once any request finishes or fails, the next load-more can
        // start.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    private val mBusName = title

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = DetailAdapter()
        mRV.iAdapter = adapter!!
        adapter?.setBusName(mBusName)
    }

    override fun initData() {
        super.initData()
        // The adapter must exist before the first request, since pageBusOrderListSuccess
        // dereferences it with !!.
        initAdapter()
        mPresenter?.pageBusOrderList(true)
    }

    override fun initListener() {
        super.initListener()
        // The footer is cast to LoadMoreFooterView so its status can be set; the custom bottom
        // text is applied only when both it and the footer are non-null.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        if (mShowBottomTxt != null && loadMoreFooterView != null) {
            loadMoreFooterView!!.setBottomTxt(mShowBottomTxt!!)
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }
}
