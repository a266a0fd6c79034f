/*
 * Shows a paged list of product orders, filled through DetectionOrderPresenter by a first load,
 * pull-to-refresh or load-more. mLoadType records which of the three started the current request:
 * 1 for the first load, 2 for refresh, 3 for load-more. The presenter reads it through getLoadType
 * to decide whether to restart at page 1. The loading show and close callbacks use it to pick the
 * dialog, the refresh spinner or the footer. Results replace the list, or are appended for
 * load-more, and the footer marks the end once the last page arrives.
 */
package com.elrazo.hkshanghutong.view.detection.activity.order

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
import com.elrazo.hkshanghutong.view.business.adapter.TradeOrderAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.business_fragment_trade_order2.*

/**
 *@description：订单记录
 */
class DetectionOrderActivity : BackBaseActivity<DetectionOrderContract.View, DetectionOrderPresenter>(),
    DetectionOrderContract.View, OnRefreshListener, OnLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener {

    //页面刷新标记
    private var mLoadType = 1
    //是否开启上滑加载
    private var isOpenLoadMore = true
    //列表底部文案
    private var mShowBottomTxt: String? = null
    //iRecycler加载尾
    private var loadMoreFooterView: LoadMoreFooterView? = null
    //交易记录列表
    private var adapter: TradeOrderAdapter? = null

    override fun getLoadType() = mLoadType

    override fun getLayoutID(): Int = R.layout.business_fragment_trade_order2
    override fun getChildPresent(): DetectionOrderPresenter {
        return DetectionOrderPresenter()
    }

    // initAdapter must run before the first request, because the success callback dereferences
    // adapter with !!.
    override fun initData() {
        super.initData()
        setActionBarCommonTitle("订单记录")
        initAdapter()
        mPresenter?.getProductOrderList(true)
    }

    override fun initListener() {
        super.initListener()
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        loadMoreFooterView?.let {
            mShowBottomTxt?.let { it1 -> it.setBottomTxt(it1) }
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    // Load type 2 makes the presenter restart at page 1 and makes the success callback replace the
    // list.
    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getProductOrderList(true)
    }

    override fun onLoadMore() {
        mLoadType = 3
        // This flag blocks a second load-more while one is running. Only closeLoadingDialog sets
        // it back, whatever the load type.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getProductOrderList(true)
        }
    }

    // The indicator matches where the request came from, so a refresh or load-more does not also
    // open the full loading dialog.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
        }
    }

    // This closes the same indicator showLoadingDialog opened, which holds only while mLoadType
    // keeps the value it had when loading began.
    override fun closeLoadingDialog() {
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    override fun showEmpty() {
        // Clears any rows still in the adapter so the empty state is not left over old data.
        if (adapter?.itemCount ?: 0 > 0) adapter?.setNewData(null)
        MultiStateUtils.toEmpty(mMSV)
    }

    // On the last page, load-more is switched off and the footer shows the end. Otherwise
    // load-more stays on and the footer is hidden. Example: with three pages, only the third
    // response arrives with isLastPage true.
    override fun getProductOrderListSuccess(info: ProductOrderListResponse.ProductOrderListInfo, isLastPage: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (isLastPage) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Any load other than load-more replaces the list, and an empty result switches to the
        // empty state. Load-more appends to the rows already shown.
        if (mLoadType != 3) {
            adapter!!.setNewData(info.shopOrderList)
            if (info.shopOrderList.isEmpty()) MultiStateUtils.toEmpty(mMSV)
        } else adapter!!.addData(info.shopOrderList)
    }

    override fun getProductOrderListFail(msg: String?) {
        showToast(msg)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // the list has two header rows before the first item
        val info = adapter!!.getItem(position - 2) as ProductOrderListResponse.ProductOrderItemInfo
        when (view!!.id) {
            R.id.mDetailTV -> {
                // The tapped order is put into mDeliveryData under this key, and that bundle is
                // handed to the detail screen.
                mDeliveryData?.putSerializable("Machines_PRODUCT_ORDER_ITEM_INFO", info)
                NavigationManager.goToOrderDetailActivity(this, mDeliveryData)
            }
        }
    }

    /**
     * 订单列表
     */
    private fun initAdapter() {
        // This activity receives the adapter's child clicks, and onItemChildClick turns the detail
        // button into navigation.
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = TradeOrderAdapter()
        mRV.iAdapter = adapter
        adapter?.onItemChildClickListener = this
    }
}
