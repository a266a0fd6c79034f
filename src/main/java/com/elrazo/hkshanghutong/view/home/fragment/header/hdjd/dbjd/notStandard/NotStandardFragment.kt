/*
 * Shows a paged, refreshable list of device records for the host activity's code and date range,
 * and leaves fetching to NotStandardPresenter. The initial load, pull-to-refresh and load-more
 * each set mLoadType before they call the presenter. That shared value decides which spinner
 * showLoadingDialog and closeLoadingDialog drive, and whether results replace or extend the
 * adapter. initData builds the adapter that the result callbacks dereference with !!, so it must
 * run before any result arrives.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hdjd.dbjd.notStandard

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDevicelResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.home.activity.header.hdjd.dbjd.DbjdActivity
import com.elrazo.hkshanghutong.view.home.adapter.DbjdAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_fragment_me.*

class NotStandardFragment : LazyLoadFragment<NotStandardContract.View,NotStandardPresenter>(), NotStandardContract.View, OnRefreshListener, OnLoadMoreListener {

    // 1 is the first or externally forced load, 2 is pull-to-refresh and 3 is load-more; the
    // presenter keeps its page counter only when this is 3.
    private var mLoadType: Int = 1
    //加载更多
    private var mShowBottomTxt: String? = null
    //获取加载更多的view
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var adapter: DbjdAdapter? = null
    // Blocks a second load-more request until closeLoadingDialog runs.
    private var isOpenLoadMore = true

    override val loadType: Int
        get() = mLoadType

    // isEnd is true when the returned page is the last one, which turns off further load-more.
    override fun getActiveDeviceSuccess(it: ActiveDevicelResponse.ActivateDeviceInfo, isEnd: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (isEnd) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Load types 1 and 2 replace the list and may show the empty state; type 3 appends the
        // next page.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(it.resultList)
        }
    }

    override fun getActiveDeviceFail(msg: String?) {
        showToast(msg)
    }

    // The host activity must be a DbjdActivity, otherwise these casts throw.
    override val activeCode: String?
        get() = (activity as DbjdActivity).activeCode

    // Dashes are removed so the presenter can compare the dates with toInt, e.g. a yyyy-MM-dd
    // value becomes yyyyMMdd.
    override val startTime: String?
        get() = (activity as DbjdActivity).getStartTime()?.replace("-", "")

    override val endTime: String?
        get() = (activity as DbjdActivity).getEndTime()?.replace("-", "")

    override fun getLayoutRes(): Int = R.layout.home_fragment_me

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = DbjdAdapter()
        mRV.iAdapter = adapter
        adapter!!.setType("1")
    }

    override fun initData() {
        super.initData()
        initAdapter()
        mPresenter?.getActiveDevice(true)
    }

    override fun initListener() {
        super.initListener()
        // The recycler's footer is taken to be a LoadMoreFooterView; the loading and result
        // callbacks switch its status.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getActiveDevice(true)
    }

    override fun onLoadMore() {
        mLoadType = 3
        // Ignores repeated scroll triggers while a load-more request is in flight.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getActiveDevice(true)
        }
    }

    override fun getChildPresent(): NotStandardPresenter {
        return NotStandardPresenter()
    }

    override fun showEmpty() {
        // Clears old rows so that a failed date check or an empty response leaves no stale data
        // behind the empty view.
        if (adapter?.itemCount ?: 0 > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> {
                mRV?.setRefreshing(true)
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
            }
        }
    }

    override fun closeLoadingDialog() {
        // This is reset for every load type, so a refresh or full load also reopens load-more.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> {
                isOpenLoadMore = true
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    // Lets outside code force a reload from the first page with the full-screen loading dialog.
    fun childLookDataDate() {
        mLoadType = 1
        mPresenter?.getActiveDevice(true)
    }
}
