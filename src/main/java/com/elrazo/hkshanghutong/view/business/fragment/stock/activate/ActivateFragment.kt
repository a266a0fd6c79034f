/*
 * Shows a paged list of stock detail items for the product chosen in the hosting
 * InventoryActivity, fetching pages through ActivatePresenter and binding them to mRV with
 * InvertoryAdapter. mLoadType marks each request as the first load, a pull-to-refresh or a
 * load-more. The presenter reads it to reset or continue paging, and the loading hooks use it to
 * choose a dialog, the refresh spinner or the footer. isOpenLoadMore blocks overlapping load-more
 * and refresh requests until a load-more closes. An event-bus code also triggers a refresh, and
 * tapping an item whose nextLevel is "0" opens the related-device list.
 */
package com.elrazo.hkshanghutong.view.business.fragment.stock.activate

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.business.StockDetailResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.business.activity.inventory.InventoryActivity
import com.elrazo.hkshanghutong.view.business.adapter.InvertoryAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.business_fragment_activate.*

class ActivateFragment : LazyLoadFragment<ActivateContract.View, ActivatePresenter>(), ActivateContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    private var adapter: InvertoryAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mShowBottomTxt: String? = null
    override fun getLayoutRes(): Int {
        return R.layout.business_fragment_activate
    }

    private val list = ArrayList<StockDetailResponse.StockDetailItemInfo>()

    // 1: initial load, 2: pull-to-refresh, 3: load more
    private var mLoadType = 1
    // The presenter reads this before each request: only 3 keeps the current page, so it must be
    // set before calling getStockDetail.
    override fun getLoadType(): Int {
        return mLoadType
    }

    private var isOpenLoadMore = true
    // Skipped while a refresh spins or a load-more is pending; the flag cleared here is set back
    // only in closeLoadingDialog case 3.
    override fun onLoadMore() {
        if (isOpenLoadMore && mRV?.isRefreshing != true) {
            mLoadType = 3
            isOpenLoadMore = false
            mPresenter?.getStockDetail(true)
        }
    }

    // While a load-more is pending, the spinner started by the pull is cancelled so the list is
    // not reloaded under the appended page.
    override fun onRefresh() {
        if (!isOpenLoadMore) {
            mRV?.isRefreshing = false
            return
        }
        mLoadType = 2
        mPresenter?.getStockDetail(true)
    }

    override fun getChildPresent(): ActivatePresenter = ActivatePresenter()

    // Rows are cleared only when some exist, then the state view switches to empty.
    override fun showEmpty() {
        if (adapter?.itemCount?:0 > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    // b is true when the presenter has reached the last page, so load-more is turned off and the
    // footer shows the end.
    override fun getStockDetailSuccess(it: StockDetailResponse.StockDetailInfo, b: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (b) {
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Types 1 and 2 replace the rows because the presenter restarted at page 1; type 3 appends
        // the next page.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(it.resultList)
        }
    }

    override fun getStockDetailFail(msg: String?) {
        showToast(msg)
    }

    // Requires the host to be InventoryActivity; any other activity fails the cast.
    override fun getProductCode(): String? = (activity as InventoryActivity).stockItemInfo?.productCode
    private fun getProductNo(): String? = (activity as InventoryActivity).stockItemInfo?.productNO

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = InvertoryAdapter()
        mRV.iAdapter = adapter
        // The product number is set before any data arrives, so the adapter has it when the first
        // rows bind.
        adapter!!.setProductNo(getProductNo())
        adapter!!.setTitleName("activate")
        adapter?.onItemClickListener = this
    }

    override fun initData() {
        super.initData()
        initAdapter()
        // mLoadType is still 1 here, so this first request shows the full loading dialog.
        mPresenter?.getStockDetail(true)
    }

    override fun initListener() {
        super.initListener()
        // The footer is captured before any loading hook can run, because cases 3 of show and
        // close use it.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        val mShowBottomTxt = mShowBottomTxt
        if (mShowBottomTxt != null) loadMoreFooterView?.setBottomTxt(mShowBottomTxt)
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.isRefreshing = true
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
        }
    }

    // If this is not called after a load-more, isOpenLoadMore stays false and both load-more and
    // refresh remain blocked.
    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.isRefreshing = false
            3 -> {
                isOpenLoadMore = true
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    override fun isRegisterEventBus() = true

    override fun receiveEvent(event: BaseEvent) {
        super.receiveEvent(event)
        when (event.code) {
            // Goes through onRefresh, so the same guard against a pending load-more applies.
            10000033 -> {
                onRefresh()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // adapter position is offset by the list's header views
        val data = adapter?.data?.get(position - 2) as StockDetailResponse.StockDetailItemInfo
        // Only items with nextLevel "0" navigate; their productSN goes into mDeliveryData under
        // "SN".
        if (data.nextLevel == "0") {
            mDeliveryData?.putString("SN",data.productSN)
            NavigationManager.goToRelationDeviceListActivity(activity, mDeliveryData)
        }
    }
}
