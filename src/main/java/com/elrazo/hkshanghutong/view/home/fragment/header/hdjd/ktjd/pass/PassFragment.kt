/*
 * Shows one paged list of activated devices inside a KtjdActivity, with pull-to-refresh and
 * load-more. The fragment records which kind of load is under way in mLoadType, and PassPresenter
 * reads it to choose the page and the data method to call. showLoadingDialog and
 * closeLoadingDialog use the same value to choose the indicator. Query inputs come from the host
 * activity, and each call casts the activity to KtjdActivity.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hdjd.ktjd.pass

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDevicelResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.home.activity.header.hdjd.ktjd.KtjdActivity
import com.elrazo.hkshanghutong.view.home.adapter.KtjdAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_fragment_me.*

class PassFragment : LazyLoadFragment<PassContract.View, PassPresenter>(), PassContract.View,
    OnRefreshListener, OnLoadMoreListener {

    // 1: initial load, 2: pull to refresh, 3: load more
    private var mLoadType = 0
    // Passed to the footer in initListener only when it is non-null.
    private var mShowBottomTxt: String? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var adapter: KtjdAdapter? = null
    // closeLoadingDialog sets this back to true after every request, whatever its load type.
    private var isOpenLoadMore = true

    override fun getLayoutRes(): Int {
        return R.layout.home_fragment_me
    }

    // PassPresenter resets its page to 1 unless this returns 3.
    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun onLoadMore() {
        mLoadType = 3
        // Blocks a second load-more until closeLoadingDialog reopens it, so one page is
        // not requested twice.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getActiveDevice(true)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getActiveDevice(true)
    }

    // The adapter is cleared only when it holds items, and the empty state is shown in either
    // case.
    override fun showEmpty() {
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    // The footer status is set from isFinished first. For any load other than load-more, the
    // status is then set to GONE, which replaces a THE_END set just before.
    override fun getActiveDeviceSuccess(info: ActiveDevicelResponse.ActivateDeviceInfo, isFinished: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (isFinished) {
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Load types 0, 1 and 2 replace the whole list; only load-more (3) appends to it.
        if (mLoadType != 3) {
            adapter!!.setNewData(info.resultList)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            if (info.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(info.resultList)
        }
    }

    override fun getActiveDeviceFail(msg: String?) {
        showToast(msg)
    }

    // Fails with a ClassCastException if the host activity is not a KtjdActivity.
    override fun getActiveCode(): String? {
        return (activity as KtjdActivity).activeCode
    }

    override fun getStartTime(): String? {
        // Dashes are stripped so that checkParams can compare the value as an integer, for example
        // "12-34" becomes 1234.
        return (activity as KtjdActivity).getStartTime()?.replace("-", "")
    }

    override fun getEndTime(): String? {
        return (activity as KtjdActivity).getEndTime()?.replace("-", "")
    }

    override fun getChildPresent(): PassPresenter {
        return PassPresenter()
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = KtjdAdapter()
        mRV.iAdapter = adapter
        adapter!!.type = "0"
    }

    override fun initData() {
        super.initData()

        initAdapter()
        // mLoadType is still 0 here, so neither showLoadingDialog nor closeLoadingDialog matches a
        // branch, and this first load shows no indicator.
        mPresenter?.getActiveDevice(true)
    }

    override fun initListener() {
        super.initListener()

        // The cast assumes the RecyclerView's footer was inflated as LoadMoreFooterView.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        if (null != mShowBottomTxt)
            loadMoreFooterView?.setBottomTxt(mShowBottomTxt!!)
    }

    // Chooses the indicator by load type: the full dialog for 1, the refresh spinner for 2 and the
    // footer spinner for 3.
    override fun showLoadingDialog() {
        when (mLoadType) {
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

    override fun closeLoadingDialog() {
        // Runs before the when, so the load-more lock is released even when a request fails.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV?.isRefreshing = false
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    // Uses load type 1, so the full loading dialog is shown, the presenter restarts at page 1 and
    // the list is replaced.
    fun childLookDataDate() {
        mLoadType = 1
        mPresenter?.getActiveDevice(true)
    }

}
