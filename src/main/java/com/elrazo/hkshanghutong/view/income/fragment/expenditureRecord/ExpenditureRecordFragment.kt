/*
 * Shows a paged, filterable list of expenditure records with pull-to-refresh and load-more. Each
 * trigger records its load type and then asks the presenter to fetch; the presenter reads the
 * type, dates and earn type back through the getters and calls back with a page. The load type
 * picks which indicator shows and whether a page is appended or replaces the list.
 */
package com.elrazo.hkshanghutong.view.income.fragment.expenditureRecord

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.mine.ExpenditureRecordResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.mine.adapter.ExpenditureRecordsAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.fragment_revenue_record.*

class ExpenditureRecordFragment : BaseFragment<ExpenditureRecordContract.View, ExpenditureRecordPresenter>(), ExpenditureRecordContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {


    private var expenditureAdapter: ExpenditureRecordsAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    // Cleared when a load-more request starts and set again by either callback, so only one
    // load-more request is pending at a time.
    private var isOpenLoadMore = true
    private var mSearchType = "0"
    // Load type: 1 for the first or filtered load, 2 for pull-to-refresh, 3 for load more; the
    // presenter keeps its page number only for 3.
    private var mLoadType = 1
    private var endDate = ""
    private var startDate = ""
    private var expendType = ""

    override fun getChildPresent(): ExpenditureRecordPresenter {
        return ExpenditureRecordPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_revenue_record
    }

    override fun initData() {
        super.initData()
        initAdapter()
    }

    override fun getSearchTye(): String? {
        return mSearchType
    }

    override fun getExpenditureRecordSuccess(it: ExpenditureRecordResponse.ExpenditureRecordInfo, isLastPage: Boolean) {
        isOpenLoadMore = true
        MultiStateUtils.toContent(mMSV)
        // On the last page load more is switched off and the footer shows its end status;
        // otherwise load more is enabled again and the footer is hidden.
        if (isLastPage) {
            mRV1.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV1.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Load more appends the page; any other type replaces the list, and an empty replacement
        // switches to the empty state.
        if (mLoadType == 3) {
            expenditureAdapter!!.addData(it.revenueList)
        } else {
            expenditureAdapter!!.setNewData(it.revenueList)
            if (it.revenueList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        }
    }

    override fun getExpenditureRecordFail(msg: String?) {
        isOpenLoadMore = true
        showToast(msg)
    }

    override fun showEmpty() {
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun getEarnType(): String {
        return expendType
    }

    override fun getEndDate(): String {
        return endDate
    }

    override fun getStartDate(): String {
        return startDate
    }


    private fun initAdapter() {
        mRV1.layoutManager = LinearLayoutManager(activity!!)
        expenditureAdapter = ExpenditureRecordsAdapter()
        mRV1.setIAdapter(expenditureAdapter)
        expenditureAdapter!!.setOnItemClickListener(this)
    }


    override fun initListener() {
        super.initListener()
        // The footer is taken from the list here, so until initListener runs the ?. calls on it do
        // nothing.
        loadMoreFooterView = mRV1.loadMoreFooterView as LoadMoreFooterView

        mRV1.setOnRefreshListener(this)
        mRV1.setOnLoadMoreListener(this)
    }

    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }

            2 -> {
                mRV1?.setRefreshing(true)
            }

            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
            }
        }
    }


    // Load type 3 has no case here; the footer status is set by the success callback instead.
    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV1?.setRefreshing(false)
            }
        }
    }


    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getExpenditureRecord(false)
    }

    override fun onLoadMore() {
        mLoadType = 3
        // A load-more trigger while a request is pending still sets the type to 3 but sends
        // nothing.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getExpenditureRecord(false)
        }
    }





    // Stores the new date range and type, then reloads with the full loading dialog; type 1 makes
    // the presenter reset to page 1.
    fun setScreenData(startTime: String, endTime: String, type: String) {
        startDate = startTime
        endDate = endTime
        expendType = type
        mLoadType = 1
        mPresenter?.getExpenditureRecord(true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }
}
