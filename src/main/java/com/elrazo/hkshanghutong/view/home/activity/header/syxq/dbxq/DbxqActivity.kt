/*
 * Shows a paged list of earnings details for one activity code and date, both read from the
 * launching bundle. The initial load, pull-to-refresh and scroll-to-bottom each set mLoadType (1,
 * 2 or 3) before asking the presenter for a page. The presenter reads that type back through
 * getLoadType, and the loading show/close overrides pick a matching indicator by it. Replies
 * either replace the list or, for type 3, are appended, and the footer shows whether more pages
 * remain.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.syxq.dbxq

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveAllOfficeResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.home.adapter.syxq.DbxqAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_activity_dbxq.*

/**
 * 收益详情
 */
class DbxqActivity : BackBaseActivity<DbxqContract.View, DbxqPresenter>(), DbxqContract.View, OnRefreshListener, OnLoadMoreListener {

    //是否开启上拉加载
    private var isOpenLoadMore = true
    //适配器
    private var adapter: DbxqAdapter? = null
    // Taken from the recycler view in initListener and null before then, so every use goes through
    // ?.
    private var loadMoreFooterView: LoadMoreFooterView? = null
    // Both values come from the bundle in initView and must be set before initData sends the first
    // request. The code stays null if its key is missing, while the date falls back to "".
    private var mActiveCode: String? = null
    private var mActiveTime: String? = null
    //加载类型：1 默认，2 下拉刷新，3 上拉加载
    private var mLoadType = 1
    //底部文案
    private var mShowBottomTxt: String? = null

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // Type 2 makes the presenter restart from page 1.
        mLoadType = 2
        mPresenter?.getActiveAllOffice(true)
    }

    /**
     * 上拉加载
     */
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            // Stays closed until closeLoadingDialog reopens it, so repeated scroll
            // events send only one page request at a time.
            isOpenLoadMore = false
            mPresenter?.getActiveAllOffice(true)
        }
    }

    // The presenter calls this before each request to decide whether to keep its page counter.
    override fun getLoadType(): Int {
        return mLoadType
    }

    /**
     * 获取列表数据成功
     */
    override fun getActiveAllOfficeSuccess(it: ActiveAllOfficeResponse.ActiveAllOfficeInfo, isLastPage: Boolean) {
        // Switches to content first; an empty replace-type result switches back to the empty state
        // below.
        MultiStateUtils.toContent(mMSV)
        // On the last page, further load-more is disabled and the footer shows its end state.
        if (isLastPage) {
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }

        // Types 1 and 2 replace the rows; type 3 appends the next page to them.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.resultList)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(it.resultList)
        }

    }

    override fun getActiveAllOfficeFail(msg: String?) {
        showToast(msg)
    }

    override fun getActiveCode(): String? {
        return mActiveCode
    }

    override fun getActiveTime(): String? {
        return mActiveTime
    }

    private fun initAdapter() {
        mRV.setLayoutManager(LinearLayoutManager(this@DbxqActivity))
        adapter = DbxqAdapter()
        mRV.setIAdapter(adapter)
    }

    override fun initData() {
        super.initData()
        initAdapter()
        mPresenter?.getActiveAllOffice(true)
    }

    override fun initListener() {
        super.initListener()
        // Cast to a nullable type, so a missing footer leaves the variable null instead of
        // throwing.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }
        mRV.setOnRefreshListener(this@DbxqActivity)
        mRV.setOnLoadMoreListener(this@DbxqActivity)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("收益详情")
        mActiveCode = mReceiverData?.getString("Dbjd_ACTIVE_CODE")
        mActiveTime = mReceiverData?.getString("Dbjd_ACTIVE_TIME") ?: ""
    }

    override fun getLayoutID() = R.layout.home_activity_dbxq

    override fun getChildPresent() = DbxqPresenter()

    // Type 1 uses the full dialog, type 2 the refresh header, and type 3 the footer spinner.
    override fun showLoadingDialog() {

        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(true)
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
            }
        }
    }

    override fun closeLoadingDialog() {
        // Reopens the gate closed in onLoadMore whenever loading ends, whatever the load type.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(false)
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    override fun showEmpty() {
        // The elvis binds before the comparison, so a null adapter counts as 0. Stale rows are
        // cleared so they do not remain behind the empty view.
        if (adapter?.getItemCount() ?: 0 > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

}
