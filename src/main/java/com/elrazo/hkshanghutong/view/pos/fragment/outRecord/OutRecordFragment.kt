/*
 * Shows a paged list of outbound stock records and loads it through OutRecordPresenter on first
 * display, on pull-to-refresh and on load-more. mLoadType records which of the three started the
 * current request. The presenter reads it to reset or advance the page, and showLoadingDialog and
 * closeLoadingDialog read it to pick the indicator. isOpenLoadMore holds back overlapping
 * load-more and refresh requests until closeLoadingDialog runs. Results either replace the list or
 * are appended to it, and the last-page flag turns load-more off with an end footer.
 */
package com.elrazo.hkshanghutong.view.pos.fragment.outRecord

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.IRecyclerView
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.business.StockOrderResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.business.adapter.EntryRecordAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.kennyc.view.MultiStateView

/**
 * 出库记录
 * **/
class OutRecordFragment : BaseFragment<OutRecordContract.View, OutRecordPresenter>(), OutRecordContract.View,
    OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private var mShowBottomTxt: String? = null

    private var adapter: EntryRecordAdapter? = null

    private var loadMoreFooterView: LoadMoreFooterView? = null

    /**
     * 页面刷新方式
     * 1.初始加载 2.上拉刷新 3.加载更多
     * 默认为初始加载
     */
    private var mLoadType = 1

    /**
     * 是否可以加载更多
     * true：可以
     * false：不可以
     * 该参数是为了因网络、临时数据造成的重复加载使用
     */
    private var isOpenLoadMore = true

    override fun getLayoutRes(): Int {
        return R.layout.fragment_entry_record
    }

    override fun getChildPresent(): OutRecordPresenter {
        return OutRecordPresenter()
    }

    override fun initData() {
        initAdapter()
    }

    /**
     * 初始化列表
     * */
    private fun initAdapter() {
        requireView().findViewById<IRecyclerView>(R.id.mRV).layoutManager = LinearLayoutManager(context)
        adapter = EntryRecordAdapter()
        requireView().findViewById<IRecyclerView>(R.id.mRV).iAdapter = adapter
        // Clicks go to onItemClick, which opens the quantity screen for the tapped record.
        adapter!!.setOnItemClickListener(this)
        adapter!!.setSource(1)
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun showEmpty() {
        // Rows from an earlier load are cleared so they don't stay behind the empty state.
        if (adapter?.itemCount ?: 0 > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(requireView().findViewById<MultiStateView>(R.id.mMSV))
    }

    override fun getStockOrderSuccess(it: StockOrderResponse.StockOrderInfo, b: Boolean) {
        // b marks the last page, so load-more is switched off and the footer shows the end;
        // otherwise load-more is re-enabled for the next page.
        if (b) {
            requireView().findViewById<IRecyclerView>(R.id.mRV).isLoadMoreEnabled = false
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            requireView().findViewById<IRecyclerView>(R.id.mRV).isLoadMoreEnabled = true
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        // A load-more result is added to the rows already shown; a first or refresh result
        // replaces them and picks the empty or content state from whether the page has rows.
        if (mLoadType == 3) {
            adapter!!.addData(it.resultList)
        } else {
            adapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(requireView().findViewById<MultiStateView>(R.id.mMSV))
            } else {
                MultiStateUtils.toContent(requireView().findViewById<MultiStateView>(R.id.mMSV))
            }
        }
    }

    override fun getStockOrderFail(msg: String?) {
        showToast(msg)
    }

    override fun initListener() {
        super.initListener()
        // 加载更多布局
        loadMoreFooterView = requireView().findViewById<IRecyclerView>(R.id.mRV).loadMoreFooterView as LoadMoreFooterView?
        requireView().findViewById<IRecyclerView>(R.id.mRV).setOnRefreshListener(this)
        requireView().findViewById<IRecyclerView>(R.id.mRV).setOnLoadMoreListener(this)
        mShowBottomTxt?.let {
            loadMoreFooterView?.bottomTxt = it
        }
        //初始化请求网络
        mPresenter?.getStockOrder(true)
    }

    override fun showLoadingDialog() {
        // Type 1 uses the base class dialog, 2 the pull-to-refresh header and 3 the load-more
        // footer, so each trigger shows its own indicator.
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> requireView().findViewById<IRecyclerView?>(R.id.mRV)?.isRefreshing = true
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    override fun closeLoadingDialog() {
        // Reopening the guard here lets the next load-more or refresh through once the current
        // request has finished.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> {
                requireView().findViewById<IRecyclerView?>(R.id.mRV)?.isRefreshing = false
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            // Closing the guard before the request means further scroll-end events and pulls are
            // ignored until closeLoadingDialog reopens it.
            isOpenLoadMore = false
            mPresenter?.getStockOrder(true)
        }
    }

    /**
     * 刷新数据
     */
    override fun onRefresh() {
        // While a load-more request is in flight the pull is ended without a new request.
        if (!isOpenLoadMore) {
            requireView().findViewById<IRecyclerView>(R.id.mRV).isRefreshing = false
            return
        }
        // Type 2 makes the presenter restart at page 1 and makes the header act as the refresh
        // indicator.
        mLoadType = 2
        mPresenter?.getStockOrder(true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The item at position - 2 must be a StockOrderItemInfo; when none is found, a
        // NullPointerException is thrown before the cast.
        val item = adapter?.getItem(position - 2)
        if (item == null) {
            throw NullPointerException("null cannot be cast to non-null type com.elrazo.hkshanghutong.model.data.business.StockOrderResponse.StockOrderItemInfo")
        }
        val data = item as StockOrderResponse.StockOrderItemInfo
        // The record's batch number and the quantity label are stored in mDeliveryData, which is
        // handed to the next screen.
        mDeliveryData?.putString("RECORD_BATCH_NO", data.batchNo)
        mDeliveryData?.putString("type", "出库数量")
        NavigationManager.goToInstockQuantityActivity(context, mDeliveryData)
    }
}
