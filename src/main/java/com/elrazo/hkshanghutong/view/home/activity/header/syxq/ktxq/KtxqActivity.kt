/*
 * Shows a paged list of merchants for one activity, fetched by KtxqPresenter, with pull-to-refresh
 * and load-more on mRV. initView reads the activity code and time from mReceiverData, and the
 * presenter reads them back when it builds each request. Before each request, mLoadType is set to
 * 1 for the first load, 2 for a refresh or 3 for load more. The presenter uses it to decide
 * whether to restart at page one, and the loading hooks and the success callback use it to pick an
 * indicator and to replace or append rows.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.syxq.ktxq

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveAllOfficeResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.home.adapter.syxq.KtxqAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_activity_syxq.*

class KtxqActivity : BackBaseActivity<KtxqContract.View, KtxqPresenter>(), KtxqContract.View, OnRefreshListener, OnLoadMoreListener {

    // Starts at 1 for the first load from initData; onRefresh sets 2 and onLoadMore sets 3, and
    // nothing sets it back to 1.
    private var mLoadType: Int = 1
    private var mActiveCode: String? = null//活动编号
    private var mActiveTime: String? = null//活动时间

    private var adapter: KtxqAdapter? = null//商户列表数据
    private var isOpenLoadMore: Boolean = true//是否允许加载更多
    private var loadMoreFooterView: LoadMoreFooterView? = null//加载更多控件
    private var mShowBottomTxt: String? = null//加载更多的文字

    /**
     * 当前的加载类型 （初始化，刷新，加载更多）
     */
    override fun getLoadType(): Int {
        return mLoadType
    }

    /**
     * 触发加载更多方法后
     */
    override fun onLoadMore() {
        mLoadType = 3
        // This flag is set again only when the type-3 or type-2 indicator closes, so repeated scroll
        // triggers send one next-page request at a time.
        if (isOpenLoadMore) {
            isOpenLoadMore = false//避免重复加载下一页商户数据
            mPresenter?.getActiveAllOffice(true)
        }
    }

    /**
     * 触发下拉刷新事件后
     */
    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getActiveAllOffice(true)
    }

    /**
     * 加载数据为空
     */
    override fun showEmpty() {
        // Rows are cleared only when the list has any, so rows from an earlier page do not stay
        // listed under the empty state.
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    /**
     * 获取活动下商户列表成功
     */
    override fun getActiveAllOfficeSuccess(it: ActiveAllOfficeResponse.ActiveAllOfficeInfo, isLastPage: Boolean) {
        // When isLastPage is true, load-more is turned off and the footer shows the end state;
        // otherwise load-more stays on and the footer is hidden.
        MultiStateUtils.toContent(mMSV)
        //刷新是否有下一页逻辑
        if (isLastPage) {
            mRV.isLoadMoreEnabled = false//没有下一页关闭上拉加载功能
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END//设置加载控件为全部内容加载完毕
        } else {
            mRV.isLoadMoreEnabled = true//开始上拉加载功能
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }

        //是否是下拉刷新，或者正常初始化
        if (mLoadType != 3) {
            // Types 1 and 2 replace the whole list because the presenter restarted at page 1; type
            // 3 appends the new page to the rows already shown.
            adapter!!.setNewData(it.resultList)//初始化商户列表数据
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(it.resultList)
        }
    }

    /**
     * 获取活动下商户列表失败
     */
    override fun getActiveAllOfficeFail(msg: String?) {
        this.showToast(msg)
    }

    override fun getActiveCode(): String? {
        return mActiveCode
    }

    override fun getActiveTime(): String? {
        return mActiveTime
    }

    /**
     * 设置adapter
     */
    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = KtxqAdapter()
        mRV.iAdapter = adapter
    }

    override fun initData() {
        super.initData()
        initAdapter()

        // Runs with load type 1, so the presenter asks for page 1 and showLoadingDialog picks the
        // base dialog.
        mPresenter?.getActiveAllOffice(true)//获取活动下商户列表
    }

    override fun initListener() {
        super.initListener()
        // Kept in a field so the load-more hooks and the success callback can change its status;
        // it may be null, and every use goes through ?.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mShowBottomTxt?.let { loadMoreFooterView?.setBottomTxt(it) }

        //设置下拉刷新监听
        mRV.setOnRefreshListener(this)
        //设置上拉加载监听
        mRV.setOnLoadMoreListener(this)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("收益详情")
        mActiveCode = mReceiverData?.getString("Ktjd_ACTIVE_CODE")
        // A missing time becomes an empty string, while a missing code stays null; both are sent
        // as request parameters.
        mActiveTime = mReceiverData?.getString("Ktjd_ACTIVE_TIME") ?: ""
    }

    override fun getChildPresent(): KtxqPresenter {
        return KtxqPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.home_activity_syxq
    }

    override fun showLoadingDialog() {
        // Picks the indicator by load type: the base dialog for the first load, the
        // pull-to-refresh spinner for a refresh and the footer spinner for load more.
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.isRefreshing = true
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    override fun closeLoadingDialog() {
        // Matches showLoadingDialog; closing after a refresh or a load more also sets
        // isOpenLoadMore again, which lets onLoadMore send its next request.
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> {
                mRV?.isRefreshing = false
                isOpenLoadMore = true//允许加载下一页
            }
            3 -> {
                isOpenLoadMore = true//允许加载下一页
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }
}
