/*
 * Shows a paged list of activities with pull-to-refresh and load-more. Before each request the
 * screen sets mLoadType: 1 for the first load, 2 for a refresh, 3 for load-more. The presenter
 * reads this type to decide whether to restart at page one. The loading overrides use it to pick a
 * dialog, a refresh spinner or the footer. getActiveListSuccess uses it to replace or append rows.
 * isOpenLoadMore lets only one load-more request run until closeLoadingDialog for type 3, or a
 * refresh, opens it again. Tapping an item passes it on to the next screen through mDeliveryData.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hdcx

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
import com.elrazo.hkshanghutong.view.home.adapter.HdcxAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_activity_hdcx.*

/**
 * 活动查询界面
 */
class HdcxActivity : BackBaseActivity<HdcxContract.View, HdcxPresenter>(),
        HdcxContract.View, OnRefreshListener, OnLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {


    override fun getLayoutID(): Int {
        return R.layout.home_activity_hdcx
    }

    override fun getChildPresent(): HdcxPresenter {
       return HdcxPresenter()
    }

    private var loadMoreFooterView: LoadMoreFooterView? = null
    // 1 首次加载, 2 下拉刷新, 3 加载更多
    private var mLoadType: Int = 0
    // The presenter reads this through the loadType extension; any value other than 3 resets
    // paging to page one.
    override fun getLoadType() = mLoadType
    private var mShowBottomTxt: String? = null

    // Starts true, so the first load-more request always goes through.
    private var isOpenLoadMore = true
    override fun onLoadMore() {
        // The type is set even when the gate below skips the request.
        mLoadType = 3
        // Blocks repeated load-more requests until closeLoadingDialog with type 3, or a refresh,
        // sets this back to true.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getActiveList(true)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        // Opens the gate again, so load-more works after a refresh even if an earlier load-more
        // never finished.
        isOpenLoadMore = true
        mPresenter?.getActiveList(true)
    }

    // Clears the rows only when some are shown, then switches the state view to its empty state.
    override fun showEmpty() {
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    // A true b means the last page has arrived, so load-more is turned off and the footer shows
    // the end; otherwise load-more stays on and the footer is hidden.
    override fun getActiveListSuccess(it: ActiveListResponse.ActivateListInfo, b: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (b) {
            mRV.setLoadMoreEnabled(false)
            this.loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            this.loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Types 1 and 2 replace the rows and 3 appends them; an empty replacement switches
        // straight back to the empty state after toContent above.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(it.resultList)
        }
    }

    override fun getActiveListFail(msg: String?) {
        showToast(msg)
    }


    /**
     * 点击效果 适配器
     * **/
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
       // The row is read two places before the clicked position, so a click reported at position 2
       // opens the first activity.
       var data = adapter!!.getItem(position - 2) as ActiveListResponse.ActivateItemInfo
        // The next screen gets the chosen activity under the "Hdcx_KTHD" key.
        mDeliveryData?.putSerializable("Hdcx_KTHD",data)
        NavigationManager.goToKthdActivity(this,mDeliveryData)
    }

    private var adapter: HdcxAdapter? = null

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = HdcxAdapter()
        mRV.setIAdapter(adapter)
        adapter!!.onItemClickListener = this
    }

    override fun initData() {
        super.initData()
        initAdapter()
        mLoadType = 1
        mPresenter?.getActiveList(true)
    }

    override fun initListener() {
        super.initListener()
        // Needs the list's footer to be a LoadMoreFooterView; the cast throws otherwise.
        this.loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }
    }

    override fun initView() {
        super.initView()
        // Uses the caller's "HOME_TITLE" when it is present and not blank, and the default list
        // title otherwise.
        var title = getMReceiverData()?.getString("HOME_TITLE")
        if (title.isNullOrBlank()) {
            setActionBarCommonTitle("活动列表")
        }else{
            setActionBarCommonTitle(title)
        }
    }


    // Type 1 shows the full loading dialog, 2 the pull-to-refresh spinner, and 3 the footer's
    // loading state; type 0 shows nothing.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> this.loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
        }
    }

    // Closing a type 3 load also opens the load-more gate again, so the next scroll to the end can
    // request the next page.
    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> {
                isOpenLoadMore = true
                this.loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

}
