/*
 * Shows income records behind a two-tab bar: revenue records in mRV1, loaded in one piece, and
 * expenditure records in mRV2, which supports pull-to-refresh and paging. The presenter makes the
 * requests and calls back into the View methods, and mLoadType is exposed to it through
 * getLoadType. The same value decides which progress indicator showLoadingDialog and
 * closeLoadingDialog drive, and whether new expenditure rows replace or extend the list. Value 1
 * means a first load or tab switch, 2 a refresh and 3 a load-more, so it must be set before each
 * request. Tapping a revenue row opens the earn detail screen with that record.
 */
package com.elrazo.hkshanghutong.view.income.activity.record

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.androidkun.xtablayout.XTabLayout
import com.aspsine.irecyclerview.IRecyclerView
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.ExpenditureRecordResponse
import com.elrazo.hkshanghutong.model.data.mine.RevenueRecordResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.mine.adapter.ExpenditureRecordsAdapter
import com.elrazo.hkshanghutong.view.mine.adapter.RecordAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.kennyc.view.MultiStateView
import kotlinx.android.synthetic.main.income_activity_record_detail.*

class RecordDetailActivity : BackBaseActivity<RecordDetailContract.View, RecordDetailPresenter>(), RecordDetailContract.View
, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    override fun getLayoutID(): Int {

        return R.layout.income_activity_record_detail
    }

    override fun getChildPresent(): RecordDetailPresenter {
        return RecordDetailPresenter()
    }

    /**
     * 加载方法
     */
    private var mLoadType = 1

    /**
     * 当前是否可以触发加载更多
     */
    private var isOpenLoadMore = true

    /**
     * 提示底部加载更多文字信息
     */
    private var mShowBottomTxt:String? = null

    /**
     * 查询类型
     */
    private var mSearchType = "0"

    override fun initView() {
        super.initView()
        // Tab 0 is revenue and tab 1 is expenditure. Selecting 1 and then 0 happens before the
        // listener below is attached, so it loads nothing and leaves revenue selected, which
        // matches mRV2 starting hidden.
        mTabLayout.addTab(mTabLayout.newTab().setText("收益"))
        mTabLayout.addTab(mTabLayout.newTab().setText("支出"))
        mTabLayout.getTabAt(1)?.select()
        mTabLayout.getTabAt(0)?.select()

        mTabLayout.addOnTabSelectedListener(object :XTabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: XTabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {
            }

            override fun onTabSelected(tab: XTabLayout.Tab?) {
                // mLoadType is reset to 1 here, so a tab switch reloads the list from page 1
                // instead of following the last refresh or load-more.
                mLoadType = 1
                // A null tab falls into the expenditure branch. Each branch hides the other list
                // before it requests data.
                if(tab != null && tab.position == 0){
                    mRV2.visibility = View.GONE
                    mRV1.visibility = View.VISIBLE
                    mPresenter?.revenueRecord(false)
                }else{
                    mRV1.visibility = View.GONE
                    mRV2.visibility = View.VISIBLE
                    mPresenter?.getExpenditureRecord(false)
                }
            }

        })

    }

    override fun initListener() {
        super.initListener()
        // The footer belongs to the expenditure list, and the loading hooks switch its status
        // during load-more.
        loadMoreFooterView = mRV2.loadMoreFooterView as LoadMoreFooterView?
        if (mShowBottomTxt!=null&&loadMoreFooterView != null){
            loadMoreFooterView!!.setBottomTxt(mShowBottomTxt!!)
        }
        // The revenue list has no refresh or paging. Only mRV2 pages, and it starts hidden because
        // the revenue tab is selected first.
        mRV1.isRefreshEnabled = false
        mRV1.isLoadMoreEnabled = false
        mRV2.setOnRefreshListener(this)
        mRV2.setOnLoadMoreListener(this)
        mRV2.visibility = View.GONE
    }

    override fun initData() {
        super.initData()
        // Both adapters must exist before any request, because the success callbacks dereference
        // them with !!.
        initAdapter()
        initCashAdapter()
        // Only revenue records load at start; expenditure records load when their tab is selected.
        mPresenter?.revenueRecord(true)
    }

    private var adapter:RecordAdapter? = null
    private fun initAdapter(){
        mRV1.layoutManager = LinearLayoutManager(this)
        adapter = RecordAdapter()
        mRV1.iAdapter = adapter
        adapter!!.setOnItemClickListener(this)
    }

    private var expenditureAdapter:ExpenditureRecordsAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private fun initCashAdapter(){
        mRV2.layoutManager = LinearLayoutManager(this)
        expenditureAdapter = ExpenditureRecordsAdapter()
        mRV2.iAdapter = expenditureAdapter
        expenditureAdapter?.onItemChildClickListener = this
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // IRecyclerView places its refresh header and header container before the adapter rows, so
        // the view position is shifted by 2. For example, the first record sits at position 2. The
        // cast throws if the item is not a RecordInfo.
        val info = adapter?.getItem(position-2) as RevenueRecordResponse.RecordInfo

        // If mDeliveryData is null, nothing is stored, but navigation still runs.
        mDeliveryData?.putSerializable("Revenue_RECORD_INFO",info)

        NavigationManager.goToEarnDetailActivity(this,mDeliveryData)
    }

    override fun revenueRecordSuccess(info: RevenueRecordResponse.RevenueRecordInfo) {
        // Content is shown first and then replaced by the empty state when the list is empty. An
        // empty result leaves the previous rows in the adapter.
        MultiStateUtils.toContent(mMSV)
        if (info.revenueList.isNotEmpty()){
            adapter!!.setNewData(info.revenueList)
        }else{
            MultiStateUtils.toEmpty(mMSV)
        }
    }

    override fun revenueRecordFail(msg: String?) {
        this.showToast(msg)
    }

    override fun getSearchTye(): String? {
        // This value stays "0" in this class and is only handed out here.
        return mSearchType
    }


    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun getExpenditureRecordSuccess(info: ExpenditureRecordResponse.ExpenditureRecordInfo, isLoadMore: Boolean) {
        MultiStateUtils.toContent(mMSV)

        // A result for a request made with isLoadMore true, which both refresh and load-more send,
        // turns load-more off. A tab-switch result turns it back on and hides the footer.
        if (isLoadMore){
            mRV2.isLoadMoreEnabled = false
        }else{
            mRV2.isLoadMoreEnabled = true
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }


        //初始化
        if (mLoadType != 3){
            // Load types 1 and 2 replace the rows and show the empty state when the page is empty.
            // Type 3 appends instead: 10 new rows after 20 give 30, and an empty page adds
            // nothing.
            expenditureAdapter!!.setNewData(info.revenueList)
            if (info.revenueList.isEmpty())
                MultiStateUtils.toEmpty(mMSV)
        }else{
            expenditureAdapter!!.addData(info.revenueList)
        }
    }

    override fun getExpenditureRecordFail(msg: String?) {
        this.showToast(msg)
    }

    override fun showEmpty() {
        // Old rows are cleared only when some exist, and then the empty state is shown.
        if ((expenditureAdapter?.itemCount ?: 0) > 0)
            expenditureAdapter?.setNewData(null)

        MultiStateUtils.toEmpty(mMSV)
    }

    override fun onLoadMore() {
        // The type is set even while a page request is running. isOpenLoadMore blocks a second
        // request until closeLoadingDialog reopens it for type 3.
        mLoadType = 3
        if (isOpenLoadMore){
            isOpenLoadMore = false
            mPresenter?.getExpenditureRecord(true)
        }
    }

    override fun onRefresh() {
        // A refresh sends the same isLoadMore true as load-more. Only mLoadType 2 tells the
        // success callback to replace the rows rather than append them.
        mLoadType = 2
        mPresenter?.getExpenditureRecord(true)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun showLoadingDialog() {
        // Type 1 uses the base dialog, type 2 the pull-to-refresh spinner and type 3 the footer.
        // Any other value shows nothing.
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV2?.setRefreshing(true)
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV2?.setRefreshing(false)
            3 -> {
                // This reopens the gate that onLoadMore closed, so the next page can be requested.
                isOpenLoadMore = true
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

}
