/*
 * Lists sub-offices from a paged develop-office query, optionally filtered by the phone typed in
 * the search box. Choosing a row posts a MachineryEvent with that office's code and name and
 * closes the screen. mLoadType records what started the current request: 1 for search, 2 for pull
 * refresh and 3 for load more. The presenter reads it through getLoadType to decide whether to
 * restart at page 1, and the loading hooks use it to pick the dialog, the refresh spinner or the
 * footer. isOpenLoadMore stops a second load more from starting before the first one closes.
 */
package com.elrazo.hkshanghutong.view.business.activity.target

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse.DevelopDetailItemInfo
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse.DevelopOfficeDetailInfo
import com.elrazo.hkshanghutong.model.event.MachineryEvent
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.business.adapter.TargetAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.business_activity_target.*

class TargetActivity : BackBaseActivity<TargetContract.View, TargetPresenter>(), TargetContract.View,
    BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener,
    TextView.OnEditorActionListener {

    private var mAdapter: TargetAdapter? = null

    private var loadMoreFooterView: LoadMoreFooterView? = null// LoadMore的View


    private var isOpenLoadMore = true // 是否打开LoadMore功能 （此处非主动打开或关闭LoadMore功能；内部使用，停止刷新或者请求数据的时候对LoadMore功能的打开和暂停）


    /**
     * 1 单独请求一次 显示进度弹窗
     * 2 刷新 RecycleView刷新
     * 3 加载更多 底部LoadMore
     */
    private var mLoadType = 0


    private var mShowBottomTxt: String? = null

    // The presenter reads this before each request, and any value but 3 resets paging to page 1.
    override fun getLoadType(): Int = mLoadType

    override fun getPhone(): String {
        // This is the raw search text; the presenter accepts it only when it is empty or exactly
        // 11 characters long.
        return mCedSearch.text.toString()
    }

    override fun onLoadMore() {
        // The type is set to 3 even when the gate below is closed, and the gate only reopens in
        // case 3 of closeLoadingDialog.
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getDevelopOfficeDetail(true)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getDevelopOfficeDetail(true)
    }

    override fun showEmpty() {
        if ((mAdapter?.itemCount ?: 0) > 0) {
            mAdapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getDevelopOfficeDetailSuccess(it: DevelopOfficeDetailInfo, noMore: Boolean) {
        // noMore is true when the reply's total page count equals the page just loaded; it turns
        // scroll loading off and shows the end footer.
        if (noMore) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }

        // Any load but 3 replaces the rows and hides the footer again, so the end footer only
        // stays after an appended page. An appended page leaves the empty or content state
        // unchanged.
        if (mLoadType != 3) {
            mAdapter!!.setNewData(it.resultList)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            } else {
                MultiStateUtils.toContent(mMSV)
            }
        } else {
            mAdapter!!.addData(it.resultList)
        }
    }

    override fun getDevelopOfficeDetailFail(msg: String?) {
        showToast(msg)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, rPosition: Int) {
        // The list has two header rows before the first item
        val position = rPosition - 2
        // For example, rPosition 3 reads item 1.
        val itemInfo = adapter!!.getItem(position) as DevelopDetailItemInfo

        val event = MachineryEvent()
        event.code = 1000006
        // A null office code or name is sent as an empty string.
        event.toOfficeCode = itemInfo.sonOfficeCode ?: ""
        event.sonOfficeName = itemInfo.sonOfficeName ?: ""
        sendEvent(event)
        finish()
    }

    private fun initAdapter() {
        mRV!!.layoutManager = LinearLayoutManager(this)
        mAdapter = TargetAdapter()
        mRV.iAdapter = mAdapter
        mAdapter!!.onItemClickListener = this
    }

    override fun getLayoutID(): Int = R.layout.business_activity_target

    override fun getChildPresent(): TargetPresenter = TargetPresenter()

    override fun initView() {
        super.initView()
    }

    override fun initData() {
        super.initData()
        initAdapter()
        // This first request runs with mLoadType still 0, which matches no branch of the loading
        // hooks, so it shows no dialog, spinner or footer.
        mPresenter?.getDevelopOfficeDetail(true)

    }

    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog() // 正常请求加载弹窗
            2 -> mRV?.setRefreshing(true) // 刷新
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING) // 加载更多
        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> super.closeLoadingDialog() // 正常请求加载弹窗
            2 -> mRV?.setRefreshing(false) // 刷新
            3 -> {
                // Reopening the gate here lets the next scroll to the bottom request another page.
                isOpenLoadMore = true
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            } // 加载更多
        }
    }

    override fun initListener() {
        mIvBack.setOnClickListener(this)
        ivSearch.setOnClickListener(this)
        mCedSearch.setOnEditorActionListener(this)
        // The cast fails if the list's footer view is not a LoadMoreFooterView.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        if (mShowBottomTxt != null) {
            loadMoreFooterView?.setBottomTxt(mShowBottomTxt!!)
        }
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mIvBack -> finish()
            R.id.ivSearch -> {
                mLoadType = 1
                mPresenter?.getDevelopOfficeDetail(true)
            }
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Any editor action, whatever its actionId, starts a fresh search from page 1 and is
        // consumed.
        mLoadType = 1
        mPresenter?.getDevelopOfficeDetail(true)
        return true
    }

}
