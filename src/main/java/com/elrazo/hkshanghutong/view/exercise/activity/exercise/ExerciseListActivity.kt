/*
 * Shows a paged list of activities and lets the user refresh it, load further pages and open one
 * item's details. mLoadType records which load is running: 1 for the first load, 2 for
 * pull-to-refresh and 3 for load-more. The presenter reads mLoadType through getLoadType to choose
 * the page, and calls back into getActiveListSuccess or showEmpty. showLoadingDialog and
 * closeLoadingDialog use mLoadType to pick the indicator: the full dialog, the refresh header or
 * the footer. isOpenLoadMore gates load-more requests between those callbacks.
 */
package com.elrazo.hkshanghutong.view.exercise.activity.exercise

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveListResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.exercise.adapter.ExerciseListAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.exercise_activity_exercise_list.*

class ExerciseListActivity : BackBaseActivity<ExerciseListContract.View, ExerciseListPresenter>(),
        ExerciseListContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mBusTitle: String? = null
    private var mBusUid: String? = null
    private var mBusType: String? = null
    // Starts at 1 and is only ever set to 2 or 3 afterwards, so it keeps the kind of the latest
    // request.
    private var mLoadType: Int = 1
    private var mShowBottomTxt: String? = null

    private var adapter: ExerciseListAdapter? = null

    override fun getLayoutID() = R.layout.exercise_activity_exercise_list

    // A true b marks the last page: load-more is switched off and the footer shows its end state.
    // A false b leaves more pages to fetch.
    override fun getActiveListSuccess(it: ActiveListResponse.ActivateListInfo, b: Boolean) {
        MultiStateUtils.toContent(mMSV)

        if (b) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }

        // Load-more appends the new page to the list. Any other load replaces the list, and only a
        // replacing load can switch to the empty view.
        if (mLoadType == 3) adapter!!.addData(it.resultList)
        else {
            adapter!!.setNewData(it.resultList)

            if (it.resultList.isEmpty()) MultiStateUtils.toEmpty(mMSV)
        }
    }

    override fun getActiveListFail(msg: String?) = showToast(msg)

    override fun getChildPresent() = ExerciseListPresenter()

    override fun getBusType(): String? = mBusType

    override fun getBusCode(): String? = mBusUid

    override fun getLoadType(): Int = mLoadType

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // IRecyclerView places its refresh header and header container before the items
        val info = (adapter!!.getItem(position - 2) as ActiveListResponse.ActivateItemInfo)
        // If mDeliveryData is null, nothing is stored, but the navigation still runs.
        mDeliveryData?.putSerializable("EXERCISE_ACTIVITY_ITEM", info)
        NavigationManager.goToExerciseItemDetailActivity(this, mDeliveryData)
    }

    // Blocks a second page request while one is in flight. It is reopened when a type-3 or type-2
    // load closes its indicator.
    private var isOpenLoadMore = true

    // The type is set even when the gate is closed, so later loading callbacks treat the current
    // request as a footer load.
    override fun onLoadMore() {
        mLoadType = 3

        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getActiveList(true)
        }
    }

    // Not gated. Type 2 makes the presenter restart from page 1.
    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getActiveList(true)
    }

    override fun showEmpty() {
        // Old items are cleared only when some are shown, so an empty view never sits over stale
        // rows.
        if ((adapter?.itemCount ?: 0) > 0) adapter?.setNewData(null)
        MultiStateUtils.toEmpty(mMSV)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = ExerciseListAdapter()
        mRV.setIAdapter(adapter)
        adapter!!.onItemClickListener = this
    }

    override fun initData() {
        super.initData()
        initAdapter()
        // mLoadType is still 1 here, so this first request uses the full loading dialog.
        mPresenter?.getActiveList(true)

        mABC.rightTextView.text = "我的活动"
        mABC.rightTextView.setOnClickListener {
            NavigationManager.goToMyJoinExerciseActivity(this, mDeliveryData)
        }
    }

    override fun initListener() {
        super.initListener()
        // Read after the base initialisation so the footer view already exists. A missing footer
        // leaves the field null, and its later uses are skipped.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mShowBottomTxt?.let { loadMoreFooterView?.setBottomTxt(it) }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    override fun initView() {
        super.initView()
        mBusTitle = mReceiverData?.getString("HOME_TITLE")
        // A missing or blank title falls back to the default list title.
        if (mBusTitle.isNullOrBlank()) setActionBarCommonTitle("活动列表")
        else setActionBarCommonTitle(mBusTitle)
        mBusUid = mReceiverData?.getString("MENU_BUS_UID")
        mBusType = mReceiverData?.getString("MENU_BUS_TYPE")
    }

    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    // Type 1 leaves isOpenLoadMore unchanged, because it starts out true.
    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> {
                mRV?.setRefreshing(false)
                isOpenLoadMore = true
            }
            3 -> {
                isOpenLoadMore = true
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

}
