/*
 * Shows a paged list of teaching videos and opens a detail screen for a tapped row. initData
 * builds the adapter and requests the first page at once. initListener then stores the footer view
 * and attaches the refresh and load-more listeners. GetSchoolVideoPresenter reads mLoadType
 * through getLoadType and replies through getSchoolVideoInfoSuccess, getSchoolVideoInfoFail or
 * showEmpty, which update the adapter, the footer and the multi-state view.
 */
package com.elrazo.hkshanghutong.view.college.activity.schoolVideo

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.college.SchoolVideoInfoResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.college.adapter.GetSchoolVideoListAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.school_video_activity_list.*

class GetSchoolVideoListActivity : BackBaseActivity<GetSchoolVideoContract.View, GetSchoolVideoPresenter>(), GetSchoolVideoContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private var adapter: GetSchoolVideoListAdapter? = null
    // 1 is the first load, 2 is pull-to-refresh and 3 is load-more; the presenter restarts at page
    // 1 for every value except 3.
    private var mLoadType = 1
    private var isOpenLoadMore = true
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mShowBottomTxt: String? = null

    // When isLastPage is true, load-more is disabled and the end footer is shown; otherwise
    // load-more is enabled and the footer is hidden.
    override fun getSchoolVideoInfoSuccess(it: SchoolVideoInfoResponse.SchoolVideoInfo, isLastPage: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (isLastPage) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // The first load and a refresh replace the list, and an empty page there switches to the
        // empty state.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.resultList)
            if (it.resultList.size == 0) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            // Load-more appends the new page below the rows already shown.
            adapter!!.addData(it.resultList)
        }
        mRV.setRefreshing(false)
    }

    // On failure the current rows stay in place and only the refresh indicator is stopped.
    override fun getSchoolVideoInfoFail(msg: String?) {
        showToast(msg)
        mRV.setRefreshing(false)
    }

    override fun onLoadMore() {
        // Load type 3 makes the presenter keep its page counter, so this fetches the page after
        // the last one shown.
        mLoadType = 3
        getMPresenter()?.getSchoolVideo(true)
    }

    override fun onRefresh() {
        mLoadType = 2
        getMPresenter()?.getSchoolVideo(true)
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun showEmpty() {
        // Clears rows left from an earlier page before the empty state is shown.
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
        mRV.setRefreshing(false)
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Row positions are shifted by 2 before the lookup, so a click at position 2 reads data
        // item 0.
        val item = adapter?.getItem(position - 2) as SchoolVideoInfoResponse.SchoolVideoItemInfo
        getMDeliveryData()?.putSerializable("COLLEGE_SCHOOL_VIDEO_DETAIL_INFO", item)
        NavigationManager.goToSchoolVideoDetailActivity(this, getMDeliveryData())
    }

    override fun getChildPresent(): GetSchoolVideoPresenter {
        return GetSchoolVideoPresenter()
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("教学视频")
        initAdapter()
        // Sent while mLoadType is still 1, so the presenter starts at page 1.
        getMPresenter()?.getSchoolVideo(true)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = GetSchoolVideoListAdapter()
        mRV.iAdapter = adapter
        adapter?.onItemClickListener = this
    }

    override fun initListener() {
        super.initListener()
        // Success callbacks update the footer only after it is stored here; before that, their
        // null-safe footer calls do nothing.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        if (mShowBottomTxt != null && loadMoreFooterView != null) {
            loadMoreFooterView?.setBottomTxt(mShowBottomTxt)
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    override fun getLayoutID(): Int {
        return R.layout.school_video_activity_list
    }

}
