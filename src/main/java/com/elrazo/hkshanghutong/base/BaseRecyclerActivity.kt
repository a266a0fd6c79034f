/*
 * Base list screen that wires a refreshable RecyclerView, its adapter and a multi-state layout to
 * a list presenter. mLoadType records which action started the current load, and showLoadingDialog
 * and closeLoadingDialog use it to pick the indicator: the multi-state loading page, the base
 * dialog, the pull-refresh spinner or the footer. Each trigger (pull, load-more, error-page tap
 * and the automatic first load) sets the type and then calls onLoadData. showResult replaces or
 * appends data by that type and sets the footer from isEnd.
 */
package com.elrazo.hkshanghutong.base

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.listener.SimpleListener
import com.elrazo.hkshanghutong.model.data.base.BaseListResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.res_layout_msv_irv.*

/**
 *  class:RecyclerActivity基类
 */
abstract class BaseRecyclerActivity<T, S : BaseListResponse<T>, M : BaseRecyclerContract.View<T>, B : BaseRecyclerPresent<T, S, M>>
    : BackBaseActivity<M, B>(), BaseRecyclerContract.View<T> {

    var loadMoreFooterView: LoadMoreFooterView? = null

    var mAdapter: BaseQuickAdapter<T, BaseViewHolder>? = null

    /**
     * 0:多状态布局加载
     * 1:正常请求数据
     * 2: 下拉刷新
     * 3: 加载更多
     */
    private var mLoadType = 0
    // Must be set before initData runs to reach the footer.
    var mShowBottomTxt: String? = null

    // Set to false before initListener runs to skip the automatic first load.
    var autoRequest = true // 自动请求数据

    override fun getLayoutID(): Int {
        return R.layout.res_layout_msv_irv
    }


    override fun initData() {
        super.initData()
        mRV?.setLayoutManager(getChildLayoutManager())
        mAdapter = getChildAdapter()
        mRV?.setIAdapter(mAdapter)

        // The cast throws ClassCastException if the list's footer is a different view type.
        loadMoreFooterView = mRV?.loadMoreFooterView as LoadMoreFooterView
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }
    }

    override fun initListener() {
        super.initListener()
        mRV?.setOnRefreshListener {
            mLoadType = 2 // 下拉刷新
            mPresenter?.onLoadData()
        }

        mRV?.setOnLoadMoreListener {
            mLoadType = 3 // 加载更多
            mPresenter?.onLoadData()
        }

        MultiStateUtils.setErrorClick(mMSV,SimpleListener {
            // Type 0 shows the full-page loading state again while the error page is retried.
            mLoadType = 0
            mPresenter?.onLoadData()
        })

        // The type is still 0 here, so the first load shows the multi-state loading page.
        if (autoRequest) mPresenter?.onLoadData()
    }

    override fun showResult(data: List<T>?,isEnd: Boolean){
            // 判断是否显示没有更多了...
            if(isEnd) {
                mRV?.setLoadMoreEnabled(false)
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
            } else {
                mRV?.setLoadMoreEnabled(true)
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }

            // Any type other than 3 replaces the list; an empty list switches to the empty page,
            // but null data only clears the adapter.
            if (mLoadType != 3) { // 非加载更多
                mAdapter?.setNewData(data)
                if (data != null) {
                    if (data.size == 0) {
                        MultiStateUtils.toEmpty(mMSV)
                    }
                }
            } else {
                // 加载更多
                data?.let { mAdapter?.addData(it) }
            }
    }

    override fun showEmpty() {
        // Clears leftover rows only when the adapter has some, then shows the empty page.
        if(mAdapter?.itemCount?:0>0)mAdapter?.setNewData(null)
        MultiStateUtils.toEmpty(mMSV)
    }


    override fun showLoadingDialog() {
        when (mLoadType) {
            0 -> MultiStateUtils.toLoading(mMSV)
            // Nothing in this class sets type 1; a subclass must set it to use the base loading
            // dialog.
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            0 -> MultiStateUtils.toContent(mMSV)
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
    }

    override fun showError(err: String?) {
        super.showError(err)
        // The error page replaces content only when the adapter holds zero rows; with rows on
        // screen only the inherited error display runs, and with a null adapter the size is null,
        // so neither applies.
        if (mAdapter?.data?.size == 0) {
            MultiStateUtils.toError(mMSV)
        }
    }

    abstract fun getChildAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    abstract fun getChildLayoutManager(): RecyclerView.LayoutManager

    // Exposes the current load type through the view contract without allowing it to be set.
    override val loadType get() = mLoadType

}
