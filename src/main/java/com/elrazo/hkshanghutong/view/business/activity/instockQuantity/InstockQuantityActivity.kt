/*
 * Shows a paged list of stock order details for one batch number, taken from the received data,
 * with pull to refresh and scroll to load more. mLoadType records which action started the current
 * request: 1 for the first load, 2 for refresh and 3 for load more. The presenter reads it to
 * choose the page, and the loading, closing and success callbacks read it to pick the indicator
 * and to decide whether rows are replaced or appended. initListener wires the listeners and sends
 * the first request.
 */
package com.elrazo.hkshanghutong.view.business.activity.instockQuantity

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.business.StockOrderDetailResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.business.adapter.InstockQuantityAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.business_activity_commodity_transfer.*

class InstockQuantityActivity : BackBaseActivity<InstockQuantityContract.View, InstockQuantityPresenter>(), InstockQuantityContract.View, OnRefreshListener, OnLoadMoreListener {
    private var adapter: InstockQuantityAdapter? = null

    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mShowBottomTxt: String? = null
    // Starts at 1 for the first load; onRefresh sets 2 and onLoadMore sets 3, and nothing shown
    // here sets it back to 1.
    private var mLoadType: Int = 1
    // Blocks a second load-more request until closeLoadingDialog runs.
    private var isOpenLoadMore: Boolean = true //上拉加载打开
    private var mBatchNo = ""


    // isTheEnd comes from the presenter when the page just received is the last one; it turns load
    // more off and shows THE_END, otherwise load more stays on and the footer is hidden.
    override fun getStockOrderDetailSuccess(info: StockOrderDetailResponse.StockOrderDetailInfo, isTheEnd: Boolean) {
        if (isTheEnd) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }

        // First load and refresh replace the rows and switch between the empty and content states;
        // a load-more page is only appended, so an empty extra page leaves the current state as it
        // is.
        if (mLoadType != 3) {
            // adapter!! needs initAdapter to have run before any response arrives.
            adapter!!.setNewData(info.resultList)
            if (info.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            } else {
                MultiStateUtils.toContent(mMSV)
            }
        } else {
            adapter!!.addData(info.resultList)
        }

    }

    override fun getStockOrderDetailFail(msg: String?) {
        showToast(msg)
    }

    override fun getBatchNo(): String = mBatchNo

    override fun getLoadType(): Int = mLoadType

    override fun onLoadMore() {
        mLoadType = 3
        // mLoadType is already 3 even when this guard skips the request.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            getMPresenter()?.getStockOrderDetail(true)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        getMPresenter()?.getStockOrderDetail(true)
    }

    override fun showEmpty() {
        // Rows are cleared only when there are any, and the empty state is shown either way.
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    private fun initAdapter() {
        mRV.run {
            layoutManager = LinearLayoutManager(this@InstockQuantityActivity)
            this@InstockQuantityActivity.adapter = InstockQuantityAdapter()
            setIAdapter(this@InstockQuantityActivity.adapter)
        }

    }


    override fun initData() {
       initAdapter()
    }


    override fun initView() {
        super.initView()
        setActionBarCommonTitle("入库数量")
        mBatchNo = mReceiverData?.getString("RECORD_BATCH_NO").toString()
    }

    override fun initListener() {
        super.initListener()
        // The cast throws if mRV's footer is not a LoadMoreFooterView; the load callbacks use the
        // footer through ?. and leave it unchanged until it is set here.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        val showBottomTxt = mShowBottomTxt
        if (showBottomTxt != null) {
            loadMoreFooterView?.setBottomTxt(showBottomTxt)
        }

        // First request: mLoadType is still 1, so the presenter asks for page 1 and the base
        // loading dialog is used.
        getMPresenter()?.getStockOrderDetail(true)

    }

    override fun getChildPresent(): InstockQuantityPresenter = InstockQuantityPresenter()

    override fun getLayoutID(): Int = R.layout.business_activity_commodity_transfer


    override fun showLoadingDialog() {

        // Each load type gets its own indicator: the base dialog for the first load, the refresh
        // spinner for refresh, and the footer's LOADING status for load more.
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }

            2 -> {
                mRV?.setRefreshing(true)
            }

            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
            }


        }

    }

    override fun closeLoadingDialog() {
        // This is reset for every load type, not only 3, so a finished refresh also lets load more
        // run again.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }


        }
    }

}
