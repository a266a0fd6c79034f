/*
 * Shows a paged, pull-to-refresh list of POS order records. initData requests the first page with
 * a loading indicator. Pulling down refreshes and reaching the footer loads more, and each gesture
 * sets mLoadType first, which the presenter reads to decide whether to restart at page 1. Results
 * replace the adapter's data, or are appended for load-more, and the footer shows the end once the
 * last page arrives.
 */
package com.elrazo.hkshanghutong.view.pos.activity.order

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.MerchantTradeResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.pos.adapter.PosOrderAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.activity_pos_order.*

/**
 * @des Pos订单
 **/
class PosOrderActivity : BackBaseActivity<PosOrderContract.View, PosOrderPresenter>(), PosOrderContract.View,
    OnRefreshListener, OnLoadMoreListener {

    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var adapter: PosOrderAdapter? = null
    // This is 1 on the first load, 2 after a refresh and 3 after a load-more, and it keeps its
    // last value until the next gesture.
    private var mLoadType = 1
    // Blocks a second load-more while one is pending. Success, failure and the empty state each
    // reopen it.
    private var isOpenLoadMore = true
    override fun getLoadType() = mLoadType

    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.posOrderStatistics(false)
        }
    }

    override fun onRefresh() {
        mRV.isRefreshing = true
        mLoadType = 2
        mPresenter?.posOrderStatistics(false)
    }


    override fun posOrderStatisticsSuccess(it: MerchantTradeResponse.MerchantTradeInfo, isEnd: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (isEnd) {
            // On the last page, load-more is turned off so the footer stops triggering requests.
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        mRV.isRefreshing = false
        /**
         * 刷新完成 开启加载更多
         */
        isOpenLoadMore = true
        // Types 1 and 2 replace the list, so a refresh drops pages appended earlier, while type 3
        // appends.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(it.resultList)
        }
    }

    override fun posOrderStatisticsFail(msg: String?) {
        mRV.isRefreshing = false
        isOpenLoadMore = true
        showToast(msg)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = PosOrderAdapter()
        mRV.iAdapter = adapter
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("POS订单")
    }

    override fun initData() {
        super.initData()
        initAdapter()
        mPresenter?.posOrderStatistics(true)
    }

    override fun getChildPresent(): PosOrderPresenter = PosOrderPresenter()
    override fun getLayoutID(): Int = R.layout.activity_pos_order
    private var mShowBottomTxt: String? = null

    override fun showEmpty() {
        isOpenLoadMore = true
        // Clears rows left from earlier pages so the adapter is empty as well.
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
        mRV.isRefreshing = false
    }

    override fun initListener() {
        super.initListener()
        // The footer is cached here so the success callback can set its status.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        if (mShowBottomTxt != null)
            loadMoreFooterView?.setBottomTxt(mShowBottomTxt!!)
    }

}
