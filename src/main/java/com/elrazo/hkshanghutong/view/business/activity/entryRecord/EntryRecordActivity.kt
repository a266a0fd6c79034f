/*
 * Shows stock-in records page by page in a list with pull-to-refresh and load-more, and opens a
 * record's detail screen when a row is tapped. initListener makes the first request. onRefresh and
 * onLoadMore set mLoadType before they call the presenter, and the presenter reads it back through
 * getLoadType. showLoadingDialog and closeLoadingDialog choose the progress indicator from
 * mLoadType, and getStockOrderSuccess uses the same value to decide whether to replace or append
 * rows.
 */
package com.elrazo.hkshanghutong.view.business.activity.entryRecord

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.business.StockOrderResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.business.adapter.EntryRecordAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.business_activity_entry_record.*

/**
 *@描述 入库记录
 */
class EntryRecordActivity : BackBaseActivity<EntryRecordContract.View, EntryRecordPresenter>(), EntryRecordContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    private var adapter: EntryRecordAdapter? = null
    private var mShowBottomTxt: String? = null
    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun showEmpty() {
        // Existing rows are dropped first so that no earlier page is left behind the empty view.
        if (adapter?.itemCount ?: 0 > 0) adapter?.setNewData(null)
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getChildPresent() = EntryRecordPresenter()
    // 1 首次加载，2 下拉刷新，3 上拉加载
    private var mLoadType = 1
    //是否开启上拉加载
    private var isOpenLoadMore = true
    // Taken from mRV in initListener and null before that, which is why every use goes through a
    // safe call.
    private var loadMoreFooterView: LoadMoreFooterView? = null

    override fun getLayoutID() = R.layout.business_activity_entry_record

    override fun onRefresh() {
        // isOpenLoadMore is false while a load-more request is in flight, so a refresh started
        // then is refused and its header spinner is stopped.
        if (!isOpenLoadMore) {
            mRV.isRefreshing = false
            return
        }
        // Any load type other than 3 makes the presenter restart at page 1.
        mLoadType = 2
        mPresenter?.getStockOrder(true)
    }

    // mLoadType becomes 3 only when no load-more or refresh request is running. isOpenLoadMore then blocks a
    // second request for the same page, and closeLoadingDialog clears the block.
    override fun onLoadMore() {
        if (isOpenLoadMore && !mRV.isRefreshing) {
            isOpenLoadMore = false
            mLoadType = 3

            mPresenter?.getStockOrder(true)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The adapter item is read at position minus 2, so a tap at position 2 opens the first
        // record. Its batchNo is passed on under RECORD_BATCH_NO.
        val itemData = adapter?.getItem(position - 2) as StockOrderResponse.StockOrderItemInfo
        mDeliveryData?.putString("RECORD_BATCH_NO", itemData.batchNo)
        NavigationManager.goToInstockQuantityActivity(this, mDeliveryData)
    }

    override fun initData() {
        initAdapter()
    }

    private fun initAdapter() {
        mRV.setLayoutManager(LinearLayoutManager(this))
        adapter = EntryRecordAdapter()
        mRV.setIAdapter(adapter)
        adapter!!.setOnItemClickListener(this)
        adapter!!.source = 0
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("入库记录")
    }

    override fun initListener() {
        super.initListener()
        // The cast requires the list's footer view to be a LoadMoreFooterView, and it throws
        // otherwise.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }

        // First request: mLoadType still holds 1, so page 1 is fetched under the full-screen
        // loading dialog.
        mPresenter?.getStockOrder(true)
    }

    override fun showLoadingDialog() {
        // Each load type has its own indicator: the dialog for the first load, the header spinner
        // for a refresh and the footer status for load more.
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                mRV?.isRefreshing = true
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
            }
        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV?.isRefreshing = false
            }
            3 -> {
                // This is the only place that clears the block set in onLoadMore, which allows the
                // next page to be requested.
                isOpenLoadMore = true
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    override fun getStockOrderSuccess(it: StockOrderResponse.StockOrderInfo, b: Boolean) {
        // b is true when the presenter has just received the last page. Load more is then switched
        // off and the footer shows the end marker. Otherwise load more stays available.
        if (b) {
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // A first load or a refresh replaces the list, and load more appends to it. An empty
        // replacement switches the screen to its empty state.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(it.resultList)
        }
    }

    override fun getStockOrderFail(msg: String?) {
        // Only shows the message. The rows already in the list stay as they are.
        showToast(msg)
    }
}
