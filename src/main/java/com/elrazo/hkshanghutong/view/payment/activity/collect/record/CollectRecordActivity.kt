/*
 * Shows a paged list of collection records in a recycler view with an initial load,
 * pull-to-refresh and load-more. Before each request the activity sets mLoadType, and the
 * presenter reads it back through getLoadType to decide whether to restart from page 1.
 * showLoadingDialog and closeLoadingDialog read the same value to choose the full-screen dialog,
 * the refresh spinner or the footer. Results return through onlineTradeListSuccess, showEmpty or
 * onlineTradeListFail, which switch the multi-state view and either replace or append the
 * adapter's rows.
 */
package com.elrazo.hkshanghutong.view.payment.activity.collect.record

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.payment.adapter.CollectRecordAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.payment_activity_collect_record.*

/**
 *  description : 收款记录
 */
class CollectRecordActivity : BackBaseActivity<CollectRecordContract.View, CollectRecordPresenter>(), CollectRecordContract.View,
        BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    override fun getChildPresent(): CollectRecordPresenter = CollectRecordPresenter()
    override fun getLayoutID(): Int = R.layout.payment_activity_collect_record
    private var adapter: CollectRecordAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null

    // 1: loading dialog, 2: pull to refresh, 3: load more
    private var mLoadType = 1

    // Blocks a second load-more request while one is still open; closeLoadingDialog sets it back.
    private var isOpenLoadMore = true

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("收款记录")

        mRV.layoutManager = LinearLayoutManager(this@CollectRecordActivity)
        adapter = CollectRecordAdapter()
        mRV.iAdapter = adapter
        adapter!!.setOnItemClickListener(this)

        mPresenter?.onlineTradeList(true)
    }

    override fun initListener() {
        // The footer comes from the recycler view itself, so its status can be switched below
        // without adding a view.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    override fun getLoadType(): Int = mLoadType

    override fun onlineTradeListSuccess(it: OnlineTradeListResponse.OnlineTradeListInfo, isEnd: Boolean) {

        MultiStateUtils.toContent(mMSV)

        // isEnd means the page just loaded was the last one, so further load-more calls are
        // switched off and the footer shows the end state.
        if (isEnd) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }

        // Load more appends the new page; the initial load and a refresh replace the whole list,
        // and an empty page then switches to the empty state.
        when (mLoadType) {
            3 -> {
                adapter!!.addData(it.resultList)
            }
            else -> {
                adapter!!.setNewData(it.resultList)
                if (it.resultList.isEmpty()) {
                    MultiStateUtils.toEmpty(mMSV)
                }
            }
        }
    }

    /**
     * 请求失败
     */
    override fun onlineTradeListFail(it: OnlineTradeListResponse.OnlineTradeListInfo) {

        showToast(it.msg)

    }


    override fun showEmpty() {
        // Existing rows are cleared first so they do not stay behind the empty state.
        val count = adapter?.itemCount ?: 0
        if (count > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.onlineTradeList(true)
    }

    override fun onLoadMore() {
        mLoadType = 3
        // Only one load-more request may be open at a time; the flag reopens in
        // closeLoadingDialog.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.onlineTradeList(true)
        }

    }

    override fun showLoadingDialog() {
        // Each load type shows its own progress indicator; values outside 1 to 3 show none.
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
        // The flag reopens for any load type, so a finished refresh also allows load-more again.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(false)
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }
}
