/*
 * Shows a paged expenditure-record list with pull-to-refresh and load-more, inside a multi-state
 * view. Before each presenter request, the activity sets mLoadType: 1 for the first load, 2 for a
 * refresh and 3 for load-more. The presenter reads this value through getLoadType.
 * showLoadingDialog and closeLoadingDialog use it to choose the full dialog, the refresh spinner
 * or the footer. The success callbacks use it to decide whether to append a page or replace the
 * list. Item clicks on withdrawal-detail rows can expand a row, switch to the account screen or
 * retry a withdrawal.
 */
package com.elrazo.hkshanghutong.view.mine.activity.cashRecords

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.ExpenditureRecordResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.ReOfficeDrawResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.mine.adapter.CashRecordsAdapter
import com.elrazo.hkshanghutong.view.mine.adapter.ExpenditureRecordsAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.mine_activity_cash_records.*

class CashRecordsActivity :
    BackBaseActivity<CashRecordsContract.View, CashRecordsPresenter>(),
    CashRecordsContract.View,
    OnRefreshListener,
    OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    // adapter holds withdrawal-detail rows and is used by officeDrawDetailSuccess, showEmpty and
    // item clicks. expenditureAdapter is the adapter that initAdapter attaches to mRV.
    private var adapter:CashRecordsAdapter?=null
    private var expenditureAdapter:ExpenditureRecordsAdapter?=null
    // Taken from mRV in initListener and null before then, which is why every use goes through
    // `?.`.
    private var loadMoreFooterView: LoadMoreFooterView? = null

    /**
     *底部文案
     */
    private var mShowBottomTxt: String? = null

    /**
     * 1.首次加载
     * 2.下拉刷新
     * 3.加载更多
     */
    private var mLoadType: Int = 1

    // Lets only one load-more request run at a time; onLoadMore clears it and closeLoadingDialog
    // sets it back.
    private var isOpenLoadMore: Boolean = true


    override fun getLayoutID(): Int = R.layout.mine_activity_cash_records

    override fun getChildPresent(): CashRecordsPresenter {
        return CashRecordsPresenter()
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("支出记录")
    }


    // On the last page, load-more is turned off and the footer shows THE_END; otherwise load-more
    // is turned back on. For example, a refresh (type 2) that returns an empty list replaces the
    // rows with nothing and then switches to the empty state.
    override fun getExpenditureRecordSuccess(
        info: ExpenditureRecordResponse.ExpenditureRecordInfo,
        isLastPage: Boolean
    ) {
        // The content state is set first so that the empty check below can still override it.
        MultiStateUtils.toContent(mMSV)
        if (isLastPage) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            //设置加载更多是否可用
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE

        }
        when (mLoadType) {
            3 -> {//滚动加载
                expenditureAdapter!!.addData(info.revenueList)
            }
            else -> {//其他刷新状态都是重新加载
                expenditureAdapter!!.setNewData(info.revenueList)
                if (info.revenueList.isNullOrEmpty()) {
                    MultiStateUtils.toEmpty(mMSV)
                }
            }
        }
    }

    override fun getExpenditureRecordFail(msg: String?) {
        showToast(msg)
    }

    // On success, the message is shown and then the screen closes.
    override fun getOfficeAccountInfoSuccess(info: OfficeAccountInfoResponse.OfficeAccountInfo) {
        showToast(info.msg)
        finish()
    }

    override fun getOfficeAccountInfoFail(info: OfficeAccountInfoResponse.OfficeAccountInfo) {
        showToast(info.msg)
    }

    // A successful retry closes the screen after showing the server message.
    override fun reOfficedrawSuccess(info: ReOfficeDrawResponse.ReOfficeDrawInfo) {
        showToast(info.msg)
        finish()
    }

    override fun reOfficedrawFail(msg: String) {
        showToast(msg)
    }

    // Uses the same paging rules as getExpenditureRecordSuccess, but fills adapter from
    // resultList.
    override fun officeDrawDetailSuccess(info:OfficeDrawDetailResponse.OfficeDrawDetailInfo, isLastPage: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (isLastPage) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            //设置加载更多是否可用
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE

        }
        when (mLoadType) {
            3 -> {//滚动加载
                adapter!!.addData(info.resultList)
            }
            else -> {//其他刷新状态都是重新加载
                adapter!!.setNewData(info.resultList)
                if (info.resultList.isNullOrEmpty()) {
                    MultiStateUtils.toEmpty(mMSV)
                }
            }
        }
    }

    override fun officeDrawDetailFail(msg: String?) {
        showToast(msg)
        // Stops the pull-to-refresh spinner so it does not keep turning after a failed request.
        mRV.setRefreshing(false)
    }




    // The list is cleared only when it has rows, and the empty state is shown in either case.
    override fun showEmpty() {
        //删除数据
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    // mLoadType is set to 3 even when the guard blocks the call, so a request already running
    // still treats its result as an append.
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getExpenditureRecord(true)
        }
    }

    // A refresh does not check isOpenLoadMore. It always sends a request and then replaces the
    // list.
    override fun onRefresh() {
        this.mLoadType = 2
        mPresenter?.getExpenditureRecord(true)
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // 列表带有头部，位置需减去偏移
        val info = adapter?.getItem(position - 2) as OfficeDrawDetailResponse.DrawDetailInfo
        when (view?.id) {
            //未到账
            R.id.mNotRecharged, R.id.mNotRechargedArrow -> {
                // Flips the row's expanded flag. The `true` payload asks the adapter to rebind
                // only that row.
                info.showDesc = !info.showDesc
                adapter?.notifyItemChanged(position - 2, true)
            }
            //更换卡
            R.id.mReplaceCard -> {
                // Opens the cash-account screen with a null argument and closes this one.
                NavigationManager.goToCashAccountActivity(this,null)
                finish()
            }
            //重新提现
            R.id.mReCash -> {
                // The result arrives in reOfficedrawSuccess, which closes the screen, or in
                // reOfficedrawFail, which shows a toast.
                mPresenter?.reOfficedraw(info.orderCode)
            }
        }
    }

    // Only expenditureAdapter is created and attached to mRV here.
    private fun initAdapter(){
        mRV.layoutManager = LinearLayoutManager(this)
        expenditureAdapter = ExpenditureRecordsAdapter()
        mRV.iAdapter = expenditureAdapter
        adapter?.setOnItemChildClickListener(this)
    }

    override fun initData() {
        super.initData()
        initAdapter()
        // mLoadType is still 1 at this point, so this first request shows the full loading dialog.
        mPresenter?.getExpenditureRecord(true)
    }

    override fun initListener() {
        super.initListener()
        // The footer text is copied only when mShowBottomTxt is non-null.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        loadMoreFooterView?.let {
            mShowBottomTxt?.apply {
                it.bottomTxt = mShowBottomTxt!!
            }
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    // Type 1 uses the base dialog, type 2 the refresh spinner and type 3 the footer's LOADING
    // state. Any other value shows nothing.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> {
                mRV?.setRefreshing(true)
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
            }
        }
    }

    override fun closeLoadingDialog() {
        // Opens the load-more guard again each time a loading indicator closes, whatever the load
        // type.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> {
                mRV?.setRefreshing(false)
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }
}
