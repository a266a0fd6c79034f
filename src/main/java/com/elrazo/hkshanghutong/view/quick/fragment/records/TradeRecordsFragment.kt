/*
 * Shows the paged list of online trades in a refreshable recycler with a load-more footer.
 * mLoadType marks the current request as the first load, a pull refresh or a load more. The
 * presenter reads it through getLoadType to decide whether to restart at page one. The loading
 * hooks use it to pick the dialog, the refresh spinner or the footer, and the success callback
 * uses it to replace or append rows. initData creates the adapter, and initListener wires the
 * listeners and sends the first request.
 */
package com.elrazo.hkshanghutong.view.quick.fragment.records

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.quick.adapter.TradeRecordsAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.quick_fragment_trade_records.*

class TradeRecordsFragment : LazyLoadFragment<TradeRecordsContract.View, TradeRecordsPresenter>(),
    TradeRecordsContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mShowBottomTxt: String? = null
    private var mLoadType = 1//1初始加载 2刷新 3加载更多
    // Cleared when a load more starts and set again in closeLoadingDialog, so only one load-more
    // request runs at a time. Refresh ignores it.
    private var isOpenLoadMore = true//防抖
    private var tradeRecordsAdapter:TradeRecordsAdapter?= null

    override fun getChildPresent(): TradeRecordsPresenter {
        return TradeRecordsPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.quick_fragment_trade_records
    }

    /**
     * showLoadingDialog  获取缓存状态（是刷新还是加载更多）
     */
    override fun getLoadType(): Int {
        return mLoadType.toInt()
    }

    override fun onlineTradeListSuccess(info: OnlineTradeListResponse.OnlineTradeListInfo, isLastPage: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // On the last page, load more is switched off and the footer shows the end state.
        // Otherwise load more stays on with the footer hidden.
        if (isLastPage) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // The first load and a refresh replace the rows, while load more appends them. An empty
        // replacement switches to the empty state.
        if (mLoadType != 3) {
            tradeRecordsAdapter!!.setNewData(info.resultList)
            if (info.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            tradeRecordsAdapter!!.addData(info.resultList)
        }
    }

    override fun onlineTradeListFail(info: OnlineTradeListResponse.OnlineTradeListInfo) {
        showToast(info.msg)
    }

    override fun showEmpty() {
        // The rows are cleared only when some exist, and the empty state is always shown.
        if ((tradeRecordsAdapter?.itemCount?:0) > 0) {
            tradeRecordsAdapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The click position is shifted back by two before the lookup, so a click at position 2
        // opens the first trade.
        val tradeInfo = adapter?.getItem(position - 2) as OnlineTradeListResponse.OnlineTradeInfo
        // The chosen trade is stored under this key in the delivery bundle, which is handed to the
        // detail screen.
        getMDeliveryData()?.putSerializable(
            "TRADE_RECORDS_ON_LINE_TRADE_INFO",
            tradeInfo
        )
        NavigationManager.goToQuickDetailActivity(activity, getMDeliveryData())
    }

    override fun initData() {
        super.initData()
        initItemData()
    }

    private fun initItemData() {
        tradeRecordsAdapter = TradeRecordsAdapter()
        mRV.layoutManager = LinearLayoutManager(activity)
        mRV.iAdapter = tradeRecordsAdapter

        tradeRecordsAdapter?.onItemClickListener = this
    }

    override fun initListener() {
        super.initListener()
        // The footer is taken from the recycler and may be null. Every later footer call is
        // null-safe.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        if (mShowBottomTxt != null && loadMoreFooterView != null) {
            loadMoreFooterView?.setBottomTxt(mShowBottomTxt)
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)

        // mLoadType is still 1 here, so this first request shows the full loading dialog.
        mPresenter?.onlineTradeList(true)
    }

    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }

            2 -> mRV?.setRefreshing(true)

            3 -> loadMoreFooterView?.setStatus(
                LoadMoreFooterView.Status.LOADING
            )
        }
    }

    override fun closeLoadingDialog() {
        // Reset before the switch, so the end of any request reopens load more, whatever the load
        // type.
        isOpenLoadMore = true//防抖
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }

            2 -> mRV?.setRefreshing(false)

            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    override fun onLoadMore() {
        // The type is set to 3 even when the request is skipped, so the loading hooks of a request
        // already running will treat it as a load more.
        mLoadType = 3
        if (isOpenLoadMore) {//防抖
            isOpenLoadMore = false
            mPresenter?.onlineTradeList(true)
        }
    }

    override fun onRefresh() {
        // Since the type is no longer 3, the presenter restarts from page 1 and the new rows
        // replace the list.
        mLoadType = 2
        mPresenter?.onlineTradeList(true)
    }
}
