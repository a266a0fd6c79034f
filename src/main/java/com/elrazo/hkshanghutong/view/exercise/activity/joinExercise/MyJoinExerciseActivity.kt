/*
 * Shows a paged list of the activities the user joined, with data fetched by
 * MyJoinExercisePresenter. mLoadType records what started the current request: 1 for first open, 2
 * for pull to refresh, 3 for scrolling to the end. The presenter reads it through getLoadType to
 * choose the page. This activity uses it to pick which loading indicator to show and hide, and
 * whether a result replaces or extends the list.
 */
package com.elrazo.hkshanghutong.view.exercise.activity.joinExercise

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.exercise.PageOfficeParticipationActiveDetailResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.exercise.adapter.MyJoinExerciseAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.activity_myjoin_exercise.*

/**
 * desc: 我的活动
 */
class MyJoinExerciseActivity :
    BackBaseActivity<MyJoinExerciseContract.View, MyJoinExercisePresenter>(),
    MyJoinExerciseContract.View, OnRefreshListener, OnLoadMoreListener {

    // Created in initAdapter and null until then, so every use goes through a safe call.
    private var adapter: MyJoinExerciseAdapter? = null

    // 1: initial load, 2: pull to refresh, 3: load more
    private var mLoadType = 1

    // Taken from the recycler view in initListener; its status shows loading, the end of the list,
    // or nothing.
    private var loadMoreFooterView: LoadMoreFooterView? = null

    override fun getLayoutID(): Int = R.layout.activity_myjoin_exercise

    override fun getChildPresent(): MyJoinExercisePresenter {
        return MyJoinExercisePresenter()
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("我的活动")
    }

    override fun initData() {
        super.initData()
        // The first request runs with mLoadType still 1, so the presenter starts at page 1 and the
        // result replaces the list.
        mPresenter?.pageOfficeParticipationActiveDetail(true)
        initAdapter()
    }

    private fun initAdapter() {
        adapter = MyJoinExerciseAdapter()
        mRV.layoutManager = LinearLayoutManager(this)
        mRV.setIAdapter(adapter)
    }

    override fun initListener() {
        super.initListener()
        // Nullable cast, so a missing footer leaves this null and the footer updates are skipped.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    // b is true when the presenter loaded the last page (totalPage equal to the page just
    // fetched); then load more is switched off and the footer shows the end.
    override fun pageOfficeParticipationActiveDetailSuccess(it: PageOfficeParticipationActiveDetailResponse.PageOfficeParticipationActiveDetailInfo, b: Boolean) {
        if (b) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        // Types 1 and 2 replace the whole list, so a refresh drops earlier pages; only type 3
        // appends.
        if (mLoadType != 3) {
            adapter?.setNewData(it.officeActiveList)
            // The empty state is shown only when a replacing load comes back with no items.
            if (it.officeActiveList.isEmpty()){
                MultiStateUtils.toEmpty(mMSV, R.drawable.icon_no_exercise, "暂无活动", Color.parseColor("#ffb1b1b1"))
            }
        } else {
            adapter?.addData(it.officeActiveList)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun pageOfficeParticipationActiveDetailFail(msg: String?) {
        showToast(msg)
    }

    // Read by the presenter before each request to decide whether to restart at page 1.
    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun showEmpty() {
        MultiStateUtils.toEmpty(mMSV, R.drawable.icon_no_exercise, "暂无活动", Color.parseColor("#ffb1b1b1"))
    }

    override fun showLoadingDialog() {
        // The indicator depends on mLoadType.
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(true)
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
            }
        }

    }

    // Closes whichever indicator the current mLoadType names, so it pairs with the
    // showLoadingDialog of the latest trigger.
    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(false)
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    override fun onLoadMore() {
        // Set before the request so that the presenter keeps its advanced page number and the
        // result is appended.
        mLoadType = 3
        mPresenter?.pageOfficeParticipationActiveDetail(false)
    }

    override fun onRefresh() {
        // Type 2 makes the presenter restart at page 1, and the result replaces the list.
        mLoadType = 2
        mPresenter?.pageOfficeParticipationActiveDetail(false)
    }
}
