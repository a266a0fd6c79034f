/*
 * Shows the user's exchange records as a paged list with pull to refresh and load more, and opens
 * an order's detail screen on tap. Requests go through ExchangeRecordPresenter, which reads
 * mLoadType through getLoadType to decide whether to restart at page 1. The presenter answers with
 * getProductOrderListSuccess, getProductOrderListFail or showEmpty. mLoadType also picks the
 * progress indicator that showLoadingDialog and closeLoadingDialog drive, and isOpenLoadMore stops
 * a second load more or a refresh from starting while a load more is running.
 */
package com.elrazo.hkshanghutong.view.score.activity.record

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.business.ProductOrderListResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.score.adapter.ExchangeRecordAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.score_activity_exchange_rescord.*

/**
 * create to 兑换记录
 */
class ExchangeRecordActivity : BackBaseActivity<ExchangeRecordContract.View, ExchangeRecordPresenter>(),
    ExchangeRecordContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private var adapter: ExchangeRecordAdapter? = null

    // 1: first load, 2: pull to refresh, 3: load more
    private var mLoadType = 1
    private var mShowBottomTxt: String? = null
    // False from the moment a load more request starts until closeLoadingDialog runs.
    private var isOpenLoadMore  = true

    private var loadMoreFooterView: LoadMoreFooterView? = null

    // isTheEnd turns load more off and shows the end footer. On a first load or refresh (type 1 or
    // 2) the page replaces the list, and an empty page shows the empty state. On load more (type
    // 3) the page is appended.
    override fun getProductOrderListSuccess(it: ProductOrderListResponse.ProductOrderListInfo, isTheEnd: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (isTheEnd) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        if (mLoadType != 3) {
            adapter!!.setNewData(it.shopOrderList)
            if(it.shopOrderList.isEmpty()){
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(it.shopOrderList)
        }
    }

    override fun getProductOrderListFail(msg: String?) {
        showToast(msg)
    }

    override fun getLoadType(): Int = mLoadType

    override fun showEmpty() {
        (if (adapter?.itemCount ?: 0 > 0) adapter else null)?.setNewData(null)
        MultiStateUtils.toEmpty(mMSV)
    }

    // mLoadType becomes 3 even when a request is already running, so that request's indicator is
    // then closed as a load more.
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getProductOrderList(true)
        }
    }

    override fun onRefresh() {
        // While a load more is pending the refresh is cancelled at once, so a refresh cannot reset
        // the presenter's page during a load more request.
        if (!isOpenLoadMore) {
            mRV.setRefreshing(false)
            return
        }
        mLoadType = 2
        mPresenter?.getProductOrderList(true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The cast throws if the item at position - 2 is null or of another type.
        val info = (adapter?.getItem(position - 2)) as ProductOrderListResponse.ProductOrderItemInfo
        mDeliveryData?.putSerializable("Machines_PRODUCT_ORDER_ITEM_INFO",info)
        NavigationManager.goToOrderDetailActivity(this,mDeliveryData)
    }

    private fun initAdapter() {
        mRV.apply { this.setLayoutManager(LinearLayoutManager(this@ExchangeRecordActivity)) }
        adapter = ExchangeRecordAdapter()
        mRV.apply {
            this.iAdapter = this@ExchangeRecordActivity.adapter
        }
        adapter?.setOnItemClickListener(this)
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle( "兑换记录")
        initAdapter()
    }

    override fun initListener() {
        super.initListener()
        // The footer is taken from mRV before the first request is sent, so showLoadingDialog and
        // the success callback can set its status.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        if (mShowBottomTxt != null) loadMoreFooterView?.bottomTxt = mShowBottomTxt as String

        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)

        //请求数据
        mPresenter?.getProductOrderList(true)
    }

    override fun getChildPresent(): ExchangeRecordPresenter {
        return ExchangeRecordPresenter()
    }

    override fun getLayoutID(): Int = R.layout.score_activity_exchange_rescord

    // Type 1 uses the base dialog, type 2 the refresh spinner and type 3 the footer's loading
    // state. Any other value shows nothing.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    override fun closeLoadingDialog() {
        // Reopens load more after every request, whatever its type.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }
}
