/*
 * Shows a paged, refreshable list of office earn details in a recycler view. Each trigger stores a
 * load type before calling the presenter: 1 for the first load, 2 for pull-to-refresh and 3 for
 * scrolling to the bottom. The presenter reads that type back through getLoadType to decide
 * whether to restart at page one. The same value picks which indicator showLoadingDialog and
 * closeLoadingDialog drive, and whether results replace or extend the adapter. The host activity
 * must be HbxqActivity, which supplies the office code and develop type.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hbxq.revenue

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.IRecyclerView
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.home.MerchantTradeResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.home.activity.header.hbxq.HbxqActivity
import com.elrazo.hkshanghutong.view.home.adapter.RevenueAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_fragment_revenue.*

class RevenueFragment : LazyLoadFragment<RevenueContract.View, RevenuePresenter>(), RevenueContract.View, OnRefreshListener, OnLoadMoreListener {

    private var adapter: RevenueAdapter? = null

    // Lets only one load-more request run at a time; it is reopened whenever a loading indicator
    // closes.
    private var isOpenLoadMore = true;

    /** 转圈的类型 */
    private var mLoadType: Int = 1

    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mShowBottomTxt: String? = null

    override fun getLoadType(): Int {
        return mLoadType
    }

    // Type 3 is set before the guard, so the presenter keeps its current page and the footer shows
    // loading. A second scroll while a request is still running starts no new request.
    override fun onLoadMore() {
        /** 设置成上拉加载*/
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.officeEarnDetail(true)
        }
    }

    // Refresh is not gated by isOpenLoadMore. Type 2 makes the presenter reset to page 1, and the
    // result replaces the list.
    override fun onRefresh() {
        /** 设置成下拉刷新*/
        mLoadType = 2
        mPresenter?.officeEarnDetail(true)
    }

    // isLastPage decides whether the footer marks the end or hides with load-more left on. For
    // types 1 and 2 the page replaces the adapter contents and an empty page switches to the empty
    // state; for type 3 the page is appended.
    override fun officeEarnDetailSuccess(info: OfficeEarnDetailResponse.OfficeEarnDetailInfo, isLastPage: Boolean) {
        if (isLastPage) {
            mRV.setLoadMoreEnabled(false)
            this.loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        if (mLoadType != 3) {
            adapter!!.setNewData(info.resultList)
            if (info.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(info.resultList)
        }

    }

    override fun officeEarnDetailFail(msg: String?) {
        showToast(msg)
    }

    // The adapter is cleared only when it holds items, so old rows are removed before the empty
    // state is shown.
    override fun showEmpty() {
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    // Sets the load-more state from isLastPage and shows the empty state when a non-load-more page
    // is empty. The rows are not passed to the adapter here.
    override fun getMerchantTradeSuccess(info: MerchantTradeResponse.MerchantTradeInfo, isLastPage: Boolean) {
        if (isLastPage) {
            mRV.setLoadMoreEnabled(false)
            this.loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        if (mLoadType != 3) {
            if (info.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            info.resultList
        }
    }

    override fun getMerchantTradeFail(msg: String?) {
        showToast(msg)
    }

    // Casts the host activity, so calling this while attached to any other activity throws
    // ClassCastException.
    override fun getSonOfficeCode(): String? {
        return (activity as HbxqActivity).sonOfficeCode
    }

    override fun getDevelopType(): String? {
        return (activity as HbxqActivity).developType
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = RevenueAdapter()
        mRV.iAdapter = adapter
    }

    // The adapter must exist before the first request, because the success callbacks dereference
    // it with !!.
    override fun initData() {
        super.initData()

        initAdapter()

        mPresenter?.officeEarnDetail(true)
    }

    // The footer cast assumes the recycler view in the layout uses a LoadMoreFooterView.
    // mShowBottomTxt is applied only if it is already set at this point.
    override fun initListener() {
        super.initListener()

        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.home_fragment_revenue
    }

    override fun getChildPresent(): RevenuePresenter {
        return RevenuePresenter()
    }

    // Type 1 uses the base dialog, type 2 the pull-to-refresh header and type 3 the footer; any
    // other value shows nothing.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> (mRV as IRecyclerView)?.setRefreshing(true)
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
        }
    }

    // The load-more guard is reopened for every type, so a finished refresh or first load also
    // releases it.
    override fun closeLoadingDialog() {
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> (mRV as IRecyclerView)?.setRefreshing(false)
            3 -> {
                isOpenLoadMore = true
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

}
