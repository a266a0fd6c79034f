/*
 * Shows a paged, refreshable list of team bus orders for one bus code, loaded through
 * TeamPresenter. mLoadType records which action started a request (1 initial, 2 pull-to-refresh, 3
 * load-more), and both the presenter and this fragment read it. It decides whether the page index
 * resets, which loading indicator is shown and hidden, and whether results replace or append to
 * the adapter. isOpenLoadMore blocks a second load-more until closeLoadingDialog reopens it.
 */
package com.elrazo.hkshanghutong.view.common.fragment.rise.team

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.common.PageBusOrderListResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.common.adapter.DetailAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.common_fragment_rise_order_detail.*

class TeamFragment(
    queryType: String,
    timeType: String,
    busCode: String,
    title: String
) : LazyLoadFragment<TeamContract.View, TeamPresenter>(), TeamContract.View,
    OnRefreshListener, OnLoadMoreListener {

    private val mQueryType: String = queryType
    private val mTimeType: String = timeType
    private val mBusCode: String = busCode
    private val mBusName: String = title

    private var adapter: DetailAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mShowBottomTxt: String? = null
    //加载类型
    private var mLoadType: Int = 1
    //是否开启loadmore
    private var isOpenLoadMore: Boolean = true

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun onLoadMore() {
        mLoadType = 3
        // Ignores load-more events while an earlier load-more is pending. The flag is set back to
        // true only in closeLoadingDialog under load type 3.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.pageBusOrderList(true)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.pageBusOrderList(true)

    }

    override fun showEmpty() {
        // Clears existing rows first so that old orders are not left behind the empty view.
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }

        MultiStateUtils.toEmpty(mMSV)
    }

    override fun pageBusOrderListSuccess(it: PageBusOrderListResponse.PageBusOrderListInfo, isLastPage: Boolean) {
        MultiStateUtils.toContent(mMSV)

        // On the last page load-more is switched off and the footer shows the end state. Otherwise
        // load-more stays available.
        if (isLastPage) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }

        // Initial load and refresh replace the list, and an empty first page switches to the empty
        // state. Load-more appends instead. adapter!! relies on initData having run initAdapter
        // first.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }

        } else {
            adapter!!.addData(it.resultList)
        }
    }

    override fun pageBusOrderListFail(msg: String?) {
        showToast(msg)
    }

    override fun getBusCode(): String? {
        return mBusCode
    }

    override fun getQueryType(): String? {
        return "2"
    }

    override fun getTimeType(): String? {
        return mTimeType
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = DetailAdapter()
        mRV.iAdapter = adapter
        adapter?.setBusName(mBusName)
    }

    override fun initData() {
        super.initData()
        initAdapter()
        // Runs the first request with load type 1, after initAdapter, so the result has an adapter
        // to fill.
        mPresenter?.pageBusOrderList(true)
    }

    override fun initListener() {
        super.initListener()
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    override fun getChildPresent(): TeamPresenter {
        return TeamPresenter()
    }

    // Picks the indicator by load type: a dialog for the first load, the refresh spinner for a
    // refresh, and the footer's loading status for load-more.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(true)
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
            }
        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(false)
            }
            3 -> {
                isOpenLoadMore = true
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.common_fragment_rise_order_detail
    }

}
