/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. Each row can toggle
 * its failure reason, switch account or retry the withdrawal. loadType records which of initial
 * load, refresh or load-more started the current request. The presenter reads it through
 * getLoadType to decide whether to restart at page one. The loading hooks and
 * officeDrawDetailSuccess use it to pick the indicator and to decide whether to replace or append
 * rows.
 */
package com.elrazo.hkshanghutong.view.mine.activity.drawRecords

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.ReOfficeDrawResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.mine.adapter.CashToDrawRecordsAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.mine_activity_cash_records.*

class DrawRecordsActivity : BackBaseActivity<DrawRecordsContract.View, DrawRecordsPresenter>(),
        DrawRecordsContract.View,
        OnRefreshListener,
        OnLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {

    // A success closes the screen after showing the server message, while a failure only shows the
    // message.
    override fun getOfficeAccountInfoSuccess(it: OfficeAccountInfoResponse.OfficeAccountInfo) {
        showToast(it.msg)
        finish()
    }

    override fun getOfficeAccountInfoFail(it: OfficeAccountInfoResponse.OfficeAccountInfo) {
        showToast(it.msg)
    }

    override fun reOfficedrawSuccess(it: ReOfficeDrawResponse.ReOfficeDrawInfo) {
        showToast(it.msg)
        finish()

    }

    override fun reOfficedrawFail(msg: String) {
        showToast(msg)
    }

    // isNormalType is true once the last server page has arrived, so load-more is turned off and
    // the footer shows the end. For example, with totalPage 3, pages 1 and 2 leave it on.
    override fun officeDrawDetailSuccess(it: OfficeDrawDetailResponse.OfficeDrawDetailInfo, isNormalType: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (isNormalType) {//已是最后一页
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        // An initial load or refresh (types 1 and 2) replaces the rows and shows the empty state
        // for an empty page, while a load-more (type 3) appends.
        if (loadType != 3) {
            adapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()) MultiStateUtils.toEmpty(mMSV)
        } else adapter!!.addData(it.resultList)
    }

    // Clears the refresh spinner so that a failed pull-down does not keep spinning.
    override fun officeDrawDetailFail(msg: String?) {
        showToast(msg)
        mRV.isRefreshing = false
    }

    /**
     * @description  刷新显示无数据
     */
    override fun showEmpty() {
        // Drops old rows first, so no stale records stay behind the empty state.
        if ((adapter?.itemCount ?: 0) > 0) adapter?.setNewData(null)
        MultiStateUtils.toEmpty(mMSV)
    }


    private var loadType = 1//1正常加载，2下拉刷新,3加载更多
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var adapter: CashToDrawRecordsAdapter? = null
    private var mShowBottomTxt: String? = null

    override fun getLoadType(): Int {
        return loadType
    }

    // The type is set before the guard, so even a blocked call leaves loadType at 3.
    override fun onLoadMore() {
        loadType = 3
        // Blocks repeated load-more calls until closeLoadingDialog resets the flag.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.officeDrawDetail(true)
        }
    }

    //刷新
    override fun onRefresh() {
        // Refresh uses the same request, and type 2 makes the presenter restart at page one.
        loadType = 2
        mPresenter?.officeDrawDetail(true)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // 列表前有两个头部，位置需减 2
        val data = adapter?.getItem(position - 2) as OfficeDrawDetailResponse.DrawDetailInfo
        when (view?.id) {
            R.id.mFailReason, R.id.mUpArrow -> {
                // Flips the row's expanded state and redraws only that row, using a payload.
                data.showDesc = !data.showDesc
                adapter!!.notifyItemChanged(position - 2, true)
            }
            R.id.mReplaceCard -> {
                NavigationManager.goToCashAccountActivity(this, null)
                finish()
            }
            R.id.mReCash -> {
                // The retry reply arrives through reOfficedrawSuccess or reOfficedrawFail.
                mPresenter?.reOfficedraw(data.orderCode)
            }
        }
    }

    private var isOpenLoadMore = true

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = CashToDrawRecordsAdapter()
        mRV.iAdapter = adapter
        adapter?.onItemChildClickListener = this
    }

    override fun initData() {
        super.initData()
        initAdapter()
        // The first request runs while loadType is still 1, so the full loading dialog is shown.
        mPresenter?.officeDrawDetail(true)
    }

    override fun initListener() {
        super.initListener()
        // If the footer is null, the later status updates for load-more do nothing.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        // 如果有下方文本余额展示框需设置下方显示文案
        if (mShowBottomTxt != null && loadMoreFooterView != null) {
            loadMoreFooterView?.bottomTxt = mShowBottomTxt!!
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("提现记录")
    }

    override fun getChildPresent(): DrawRecordsPresenter {
        return DrawRecordsPresenter()
    }


    /**
     * 显示加载框
     */
    override fun showLoadingDialog() {
        // The first load shows the dialog, a pull-down shows the refresh spinner and a load-more
        // shows the footer.
        when (loadType) {
            1 -> super.showLoadingDialog()
            2 -> if (null != mRV) mRV.isRefreshing = true
            3 -> if (null != loadMoreFooterView) loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    /**
     * 关闭加载框
     */
    override fun closeLoadingDialog() {
        // Runs after every request, whether it succeeded or failed, so onLoadMore can fire again.
        isOpenLoadMore = true
        when (loadType) {
            1 -> super.closeLoadingDialog()
            2 -> if (null != mRV) mRV.isRefreshing = false
            3 -> {
                if (null != loadMoreFooterView) loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.mine_activity_cash_records
    }

}
