/*
 * Shows a paged list of earnings records, loaded on start, on pull-down refresh, on scrolling to
 * the end and whenever filters change. Each trigger sets mLoadType before calling the presenter,
 * which reads the mode and filters back through the getters and answers through the success, fail
 * and empty callbacks. The mode picks the loading indicator and whether results replace or extend
 * the list. isOpenLoadMore is cleared when a load-more request starts and set again on success or
 * failure, so scroll events during a pending load send nothing.
 */
package com.elrazo.hkshanghutong.view.income.fragment.revenueRecord

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.mine.adapter.RevenueRecordAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.fragment_revenue_record.*

class RevenueRecordFragment : BaseFragment<RevenueRecordContract.View, RevenueRecordPresenter>(),
    RevenueRecordContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private var adapter: RevenueRecordAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mSearchType = "0"
    // 1 means first or filtered load, 2 pull-down refresh, 3 load more; it selects the indicator,
    // the list update and whether the presenter keeps its page.
    private var mLoadType = 1

    // Empty until setScreenData supplies filter values; the presenter sends them as they are.
    private var startDate = ""
    private var endDate = ""
    private var expendType = ""

    private var isOpenLoadMore = true

    override fun getChildPresent(): RevenueRecordPresenter? {
        return RevenueRecordPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_revenue_record
    }

    override fun initData() {
        super.initData()
        initAdapter()
        mPresenter?.officeEarnDetail(true)
    }

    override fun getSearchTye(): String {
        return mSearchType
    }

    override fun officeEarnDetailSuccess(it: OfficeEarnDetailResponse.OfficeEarnDetailInfo, b: Boolean) {
        isOpenLoadMore = true
        MultiStateUtils.toContent(mMSV)
        // true comes from the presenter once the last page has arrived, e.g. with 3 pages the
        // response to the second load-more disables further loading and shows the end footer.
        if (b) {
            mRV1.isLoadMoreEnabled = false
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV1.isLoadMoreEnabled = true
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        when (mLoadType) {
            // Load-more appends the page; modes 1 and 2 replace the list and switch to the empty
            // state if it has no rows.
            3 -> {
                adapter!!.addData(it.resultList)
            }
            else -> {
                adapter!!.setNewData(it.resultList)
                if (it.resultList.isEmpty())
                    MultiStateUtils.toEmpty(mMSV)
            }
        }
    }

    override fun officeEarnDetailFail(msg: String?) {
        isOpenLoadMore = true
        // A failed load-more only hides the footer and keeps the rows already shown; other
        // failures switch to the empty state.
        if (mLoadType == 3)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        else
            showEmpty()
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
        mRV1.setLayoutManager(LinearLayoutManager(activity!!))
        adapter = RevenueRecordAdapter()
        mRV1.setIAdapter(adapter)
        adapter!!.setOnItemClickListener(this)
    }


    override fun initListener() {
        super.initListener()
        // The footer is cached here because showLoadingDialog and the result callbacks change its
        // status; the safe calls tolerate a null footer.
        loadMoreFooterView = mRV1.getLoadMoreFooterView() as LoadMoreFooterView?

        mRV1.setOnRefreshListener(this)
        mRV1.setOnLoadMoreListener(this)
        adapter?.setOnItemClickListener(this)
    }

    override fun showLoadingDialog() {
        when(mLoadType){
            1 -> {
                super.showLoadingDialog()
            }
            2 ->{
                mRV1?.let { it.isRefreshing = true }
            }
            3 ->{
                loadMoreFooterView?.let { it.status =  LoadMoreFooterView.Status.LOADING }
            }
        }
    }

    override fun closeLoadingDialog() {
        when(mLoadType){
            1 -> {
                super.closeLoadingDialog()
            }
            2 ->{
                mRV1?.let { it. isRefreshing = false }
            }
            //3无需关闭，请求成功会自动关掉
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: android.view.View?, position: Int) {
        // The clicked position is shifted by 2 before the adapter lookup, so position 2 opens the
        // first record.
        val info = adapter!!.getItem(position - 2) as OfficeEarnDetailResponse.EarnDetailInfo
        mDeliveryData?.let { it.putSerializable("Earn_RECORD_INFO", info) }
        NavigationManager.goToNewEarnDetailActivity(activity!!, mDeliveryData)
    }

    /**
     * 刷新（下拉）
     */
    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.officeEarnDetail(false)
    }

    /**
     * 加载更多（增加）
     */
    override fun onLoadMore() {
        mLoadType = 3
        if(isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.officeEarnDetail(false)
        }
    }

    /**
     *设置筛选条件
     */
    fun setScreenData(startTime: String, endTime: String, type: String){
        startDate = startTime
        endDate = endTime
        expendType = type
        // Mode 1 makes the presenter restart at page 1 and the results replace the list.
        mLoadType = 1
        mPresenter?.officeEarnDetail(true)
    }
}
