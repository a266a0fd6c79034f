/*
 * Shows member orders in a recycler with pull-to-refresh and load-more, and pages them through
 * MemberPresenter. Each trigger sets mLoadType first: 1 for the first load, 2 for refresh, 3 for
 * load more. The presenter reads that type to choose the page. The loading hooks use it to choose
 * between the dialog, the refresh spinner and the footer. getMemberOrderSuccess uses it to replace
 * or append rows.
 */
package com.elrazo.hkshanghutong.view.business.fragment.tradeOrder.member

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.business.MemberOrderResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.business.adapter.MemberOrderAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.business_fragment_trade_order.*

class MemberFragment : LazyLoadFragment<MemberContract.View,MemberPresenter>(), MemberContract.View, OnRefreshListener, OnLoadMoreListener {

    override fun getChildPresent(): MemberPresenter? {
        return MemberPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.business_fragment_trade_order
    }

    private var adapter: MemberOrderAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mShowBottomTxt: String? = null
    /**
     * mLoadType 1:页面初始化加载 2：下拉刷新 3：加载更多
     */
    private var mLoadType = 1
    // Blocks a second load-more request while one is running. It is cleared in onLoadMore and set
    // again when the type-2 or type-3 indicator closes.
    private var isOpenLoadMore = true

    // The adapter must exist before the first request returns. mLoadType is still 1 here, so the
    // full loading dialog is used.
    override fun initData() {
        super.initData()
        initAdapter()
        mPresenter?.getMemberOrder(true)
    }

    override fun initListener() {
        super.initListener()
        // Keeps the recycler's footer so later steps can set its status and bottom text.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?

        mShowBottomTxt?.let { text ->
            loadMoreFooterView?.apply {
                setBottomTxt(text)
            }
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)

    }

    override fun showLoadingDialog() {
        when (mLoadType){
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                mRV?.isRefreshing = true
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
            }
        }
    }

    // Type 1 leaves isOpenLoadMore alone. It starts as true, so the first load-more after the
    // initial page goes through.
    override fun closeLoadingDialog() {
        when (mLoadType){
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                isOpenLoadMore = true
                mRV?.isRefreshing = false
            }
            3 -> {
                isOpenLoadMore = true
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    private fun initAdapter() {
        mRV.apply {
            layoutManager = LinearLayoutManager(activity)
        }
        adapter = MemberOrderAdapter()
        mRV.iAdapter = adapter
    }

    // With isEnd true, load-more is switched off and the footer shows the end state. Otherwise
    // load-more is switched on again for the next page.
    override fun getMemberOrderSuccess(info: MemberOrderResponse.MemberOrderInfo , isEnd: Boolean) {
        if (isEnd) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        // Types 1 and 2 replace the rows with the first page and show the empty state when it has
        // none. Type 3 appends the next page.
        if (mLoadType != 3 ){
            adapter!!.setNewData(info.resultList)
            if (info.resultList.isEmpty()){
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(info.resultList)
        }
    }

    override fun getMemberOrderFail(msg: String?) {
        showToast(msg)
    }

    override fun getLoadType(): Int {
       return mLoadType
    }

    // mLoadType becomes 3 even when a request is already running and this call sends nothing.
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getMemberOrder(true)
        }
    }

    // Refresh does not check isOpenLoadMore. The presenter restarts at page 1 because the type is
    // not 3.
    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getMemberOrder(true)
    }

    // Clears rows already shown so they do not stay under the empty state.
    override fun showEmpty() {
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }
}
