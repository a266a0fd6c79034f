/*
 * Shows a paged list of earnings for one revenue record, with pull-to-refresh and load-more on an
 * IRecyclerView. The record comes from the launch bundle and supplies both the screen title and
 * the earnType the presenter sends. Before each request, mLoadType is set to 1 for the first load,
 * 2 for refresh or 3 for load more. The presenter reads it back through getLoadType to pick the
 * page, and the loading callbacks use it to choose which spinner to drive. Results arrive through
 * officeEarnDetailSuccess, showEmpty or officeEarnDetailFail, which switch the multi-state view
 * and either append to or replace the adapter data.
 */
package com.elrazo.hkshanghutong.view.mine.activity.earnDetail

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.RevenueRecordResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.mine.activity.record.earnDetail.EarnDetailContract
import com.elrazo.hkshanghutong.view.mine.adapter.EarnDetailAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.mine_activity_earn_detail.*

class EarnDetailActivity :
    BackBaseActivity<EarnDetailContract.View, EarnDetailPresenter>(),
    EarnDetailContract.View,
    OnRefreshListener, OnLoadMoreListener {


    private var mShowBottomTxt: String? = null
    private var adapter: EarnDetailAdapter? = null
    private var recordInfo: RevenueRecordResponse.RecordInfo? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null

    //加载更多是否可点击 默认可点击
    private var isOpenLoadMore = true

    //1 首次加载，2 下拉刷新，3 加载更多
    private var mLoadType = 1

    override fun getLayoutID(): Int {
        return R.layout.mine_activity_earn_detail
    }

    override fun getChildPresent(): EarnDetailPresenter {
        return EarnDetailPresenter()
    }

    override fun initView() {
        super.initView()
        // recordInfo must be set here, before initData runs, because initAdapter and getEarnType
        // dereference it with !!.
        recordInfo =
            (mReceiverData?.getSerializable("Revenue_RECORD_INFO")) as RevenueRecordResponse.RecordInfo
        setActionBarCommonTitle(recordInfo!!.revenueName)
    }

    override fun initListener() {
        super.initListener()
        // The footer's status is changed later by the success and loading callbacks, so it is kept
        // here.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        if (mShowBottomTxt != null && loadMoreFooterView != null)
            loadMoreFooterView!!.setBottomTxt(mShowBottomTxt!!)
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    override fun initData() {
        super.initData()
        initAdapter()
        // mLoadType is still 1 here, so the presenter asks for page 1 and the full loading dialog
        // is shown.
        mPresenter?.officeEarnDetail(true)
    }

    private fun initAdapter() {
        adapter = EarnDetailAdapter()
        mRV.layoutManager = LinearLayoutManager(this)
        mRV.iAdapter = adapter
        adapter!!.setEarnType(recordInfo!!.revenueName)
    }

    /**
     * 收益明细加载成功
     */
    override fun officeEarnDetailSuccess(it: OfficeEarnDetailResponse.OfficeEarnDetailInfo, isLastPage: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // On the last page load-more is turned off and the footer shows the end state; otherwise
        // load-more is turned back on.
        when {
            isLastPage -> {
                mRV.setLoadMoreEnabled(false)
                loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
            }
            else -> {
                mRV.setLoadMoreEnabled(true)
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
        // Load type 3 appends the next page; any other type replaces the list, so a refresh drops
        // earlier pages, and an empty replacement switches to the empty state.
        when (mLoadType) {
            3 -> adapter!!.addData(it.resultList)
            else -> {
                adapter!!.setNewData(it.resultList)
                if (it.resultList.isEmpty()) {
                    //直接显示空页面
                    MultiStateUtils.toEmpty(mMSV)
                }
            }
        }
    }

    override fun officeEarnDetailFail(msg: String?) {
        showToast(msg)
    }

    override fun showEmpty() {
        //清空当前数据
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        //直接显示空页面
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getEarnType(): String? {
        return recordInfo!!.revenueType
    }

    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
            }
            2 -> {
                mRV?.setRefreshing(true)
            }
        }
    }

    override fun closeLoadingDialog() {
        // The load-more gate reopens when any request finishes, so the next onLoadMore can send a
        // request.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
            2 -> {
                mRV?.setRefreshing(false)
            }
        }
    }

    override fun getLoadType(): Int {
        return mLoadType
    }


    override fun onLoadMore() {
        //加载更多
        mLoadType = 3
        // The gate drops repeated load-more callbacks while a request is running, although
        // mLoadType is still set to 3.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.officeEarnDetail(true)
        }
    }

    //刷新
    override fun onRefresh() {
        // Type 2 makes the presenter restart from page 1 and makes success replace the list
        // instead of appending.
        mLoadType = 2
        mPresenter?.officeEarnDetail(true)
    }

}
