/*
 * Shows a paged list of bound terminals, with pull-to-refresh, load-more, a detail link and an
 * unbind action on each row. Every list request goes through
 * MyTerminalListPresenter.getStockDetail, which reads mLoadType through getLoadType to decide
 * whether to restart at page 1. Results come back through getStockDetailSuccess, showEmpty or
 * getStockDetailFail. mLoadType also picks the progress indicator that showLoadingDialog and
 * closeLoadingDialog drive: the base dialog for the first load, the refresh header for a refresh,
 * or the footer for load-more. Each handler sets mLoadType before it calls getStockDetail.
 */
package com.elrazo.hkshanghutong.view.report.activity.terminalBindList

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.business.StockDetailResponse
import com.elrazo.hkshanghutong.model.data.report.TerminalBindResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.report.adapter.TerminalBindAdapter
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView

import kotlinx.android.synthetic.main.activity_my_terminal_list_activity.*

class MyTerminalListActivity : BackBaseActivity<MyTerminalListContract.View, MyTerminalListPresenter>(),
        MyTerminalListContract.View, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {

    // Reloads the list after an unbind. The presenter resets to page 1 only when mLoadType is not
    // 3, so the reload runs in mode 1.
    override fun GZJHZrelieveBindMerchantSuccess(it: TerminalBindResponse.TerminalBindInfo) {
        mLoadType = 1
        mPresenter?.getStockDetail(true)
    }

    override fun GZJHZrelieveBindMerchantFail(msg: String?) {
        showToast(msg)
    }

    // Created in initAdapter. Because it is lateinit, any use before initData runs throws.
    private lateinit var adapter: TerminalBindAdapter

    /**
     * 1 init 2 refresh 3 loadmore
     */
    private var mLoadType: Int = 1

    // The presenter reads this on every list request, and any value other than 3 resets paging to
    // page 1.
    override fun getLoadType(): Int {
        return mLoadType
    }

    private var isOpenLoadMore = true

    // b is true when the presenter has just delivered the last page. Load-more is then switched
    // off and the footer shows THE_END. Otherwise load-more stays on and the footer is hidden.
    // Example: with totalPage 3, pages 1 and 2 arrive with b false and page 3 with b true.
    override fun getStockDetailSuccess(it: StockDetailResponse.StockDetailInfo, b: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (b) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Modes 1 and 2 replace the list, so a refresh drops every page loaded earlier. Mode 3
        // appends the new page. An empty first page switches the screen to the empty state.
        if (mLoadType != 3) {
            adapter.setNewData(it.resultList)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter.addData(it.resultList)
        }
    }

    override fun getStockDetailFail(msg: String?) {
        showToast(msg)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val item = adapter.getItem(position - 2) as StockDetailResponse.StockDetailItemInfo
        when (view?.id) {
            R.id.mDetils -> {
                // POS_SN is written into mDeliveryData itself, not a copy, so it travels with later
                // navigation, including "新增绑定". If mDeliveryData is null, nothing is written.
                mDeliveryData?.putString("POS_SN", item.productSN)
                NavigationManager.goToTerminalTransactionDetailActivity(this, mDeliveryData)
            }
            R.id.mUnbind -> {
                // The presenter call runs only from the confirm button. Cancelling leaves the
                // binding as it is.
                CommonDialogFragment.CommonDialogBuilder().setMessage("是否解绑该终端?").setTitle("提示")
                        .setCancelBtn()
                        .setConfirmBtn(click = {
                            mPresenter?.GZJHZrelieveBindMerchant(item.productSN)
                        })
                        .isAutoDismiss(true).build().show(supportFragmentManager,"test")
            }
        }
    }

    // mLoadType becomes 3 even when the request is skipped. isOpenLoadMore blocks a second
    // load-more until closeLoadingDialog sets it back.
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getStockDetail(true)
        }
    }

    override fun onRefresh() {
        // Mode 2 makes the presenter restart at page 1 and shows the spinner on the refresh
        // header.
        mLoadType = 2
        mPresenter?.getStockDetail(true)
    }

    override fun showEmpty() {
        // Clears rows left from earlier pages before the empty state shows. setNewData is skipped
        // when there is nothing to clear.
        if (adapter.itemCount > 0) {
            adapter.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    private var loadMoreFooterView: LoadMoreFooterView? = null

    //加载中显示
    private var mShowBottomTxt: String? = null

    private fun initAdapter() {
        mRV.setLayoutManager(LinearLayoutManager(this))
        adapter = TerminalBindAdapter()
        mRV.setIAdapter(adapter)
        adapter.setOnItemChildClickListener(this)
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("我的终端")
        mABC.rightTextView.apply {
            text = "新增绑定"
        }
        mABC.rightTextView.setOnClickListener(View.OnClickListener {
            NavigationManager.goToTerminalBindNewActivity(this, mDeliveryData)
        })
        initAdapter()
        // The first load runs with mLoadType at its default of 1, so it uses the base loading
        // dialog and starts at page 1.
        mPresenter?.getStockDetail(true)
    }

    override fun initListener() {
        super.initListener()
        // This is null if the list has no footer. Every later use goes through ?., so a missing
        // footer only skips the status updates.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        if (mShowBottomTxt != null && loadMoreFooterView != null) {
            loadMoreFooterView?.setBottomTxt(mShowBottomTxt!!)
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    override fun getChildPresent(): MyTerminalListPresenter {
        return MyTerminalListPresenter()
    }

    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {//刷新
                mRV?.setRefreshing(true)
            }
            3 -> {//加载更多
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
            }
        }
    }

    override fun closeLoadingDialog() {
        // The load-more gate reopens when any load type finishes, not only load-more.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> {//第一次加载
                super.closeLoadingDialog()
            }
            2 -> {//刷新
                mRV?.setRefreshing(false)
            }
            3 -> {//加载更多
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_my_terminal_list_activity
    }
}
