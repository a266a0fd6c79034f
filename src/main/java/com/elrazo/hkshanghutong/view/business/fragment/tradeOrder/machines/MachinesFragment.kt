/*
 * Shows paged product orders in a refreshable, load-more recycler view and leaves fetching and
 * paging to MachinesPresenter. mLoadType records which gesture started the current request: 1 is
 * the first full-screen load, 2 is pull to refresh and 3 is load more. The presenter reads it
 * through getLoadType to choose a page, and showLoadingDialog and closeLoadingDialog use it to
 * pick which indicator to toggle. Results either replace or append the adapter data and set the
 * footer to its end or hidden state. Tapping a row's detail button opens the order detail screen
 * with that row's item.
 */
package com.elrazo.hkshanghutong.view.business.fragment.tradeOrder.machines

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.business.ProductOrderListResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.business.adapter.TradeOrderAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.business_fragment_trade_order.*

class MachinesFragment : BaseFragment<MachinesContract.View, MachinesPresenter>(), MachinesContract.View,
    OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private var loadMoreFooterView: LoadMoreFooterView? = null//上拉加载的特定view，目前用作记录底部显示警示文字
    private var adapter: TradeOrderAdapter? = null
    private var mShowBottomTxt: String? = null
    // 1: full screen loading, 2: pull to refresh, 3: load more
    private var mLoadType = 1
    // Allows only one load-more request at a time; onLoadMore clears it and closeLoadingDialog
    // sets it again.
    private var isOpenLoadMore = true

    override fun getChildPresent(): MachinesPresenter {
        return MachinesPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.business_fragment_trade_order
    }

    /**
     * 初始化Adapter
     */
    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = TradeOrderAdapter()
        mRV.setIAdapter(adapter)

        adapter?.onItemChildClickListener = this
    }

    override fun initData() {
        super.initData()

        initAdapter()
        mPresenter?.getProductOrderList(true)
    }

    override fun initListener() {
        super.initListener()
        // The footer is read here, after initData, so the loading methods use null-safe calls on
        // it.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mShowBottomTxt?.let { loadMoreFooterView?.setBottomTxt(it) }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.isRefreshing = true
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
            }
        }
    }

    override fun closeLoadingDialog() {
        // Reset on every close, whatever the load type, so a finished request of any kind unblocks
        // the next load more.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.isRefreshing = false
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    override fun getLoadType(): Int {
        return this.mLoadType
    }

    override fun onLoadMore() {
        mLoadType = 3
        // Repeated load-more callbacks while a page is still in flight are dropped, which keeps
        // the page counter from skipping pages.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getProductOrderList(true)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        // Any type other than 3 makes the presenter restart at page 1, so refresh reloads the list
        // from the top.
        mPresenter?.getProductOrderList(true)
    }

    override fun getProductOrderListSuccess(it: ProductOrderListResponse.ProductOrderListInfo, isNoMoreData: Boolean) {
        MultiStateUtils.toContent(mMSV)

        // The presenter passes true only when the page just loaded equals the total page count.
        if (isNoMoreData) {
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Types 1 and 2 load page 1, so the list is replaced; an empty first page switches to the
        // empty view.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.shopOrderList)
            if (it.shopOrderList.isEmpty() == true) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            // Load more appends the next page below the rows already shown.
            adapter!!.addData(it.shopOrderList)
        }
    }

    override fun getProductOrderListFail(msg: String?) {
        showToast(msg)
    }

    override fun showEmpty() {
        // The list is cleared only when it has items, then the empty state is shown in either
        // case.
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // the list has two header rows before the data items
        val item = adapter!!.getItem(position - 2)
        item as ProductOrderListResponse.ProductOrderItemInfo
        if (view!!.id == R.id.mDetailTV) {
            mDeliveryData?.apply {
                // The tapped item is stored in the shared bundle under this key before navigation.
                putSerializable("Machines_PRODUCT_ORDER_ITEM_INFO", item)
            }
            NavigationManager.goToOrderDetailActivity(activity, mDeliveryData)
        }
    }

}
