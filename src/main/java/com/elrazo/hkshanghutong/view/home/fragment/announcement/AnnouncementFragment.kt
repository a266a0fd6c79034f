/*
 * Shows the paged notice list in an IRecyclerView inside a multi-state view, and opens the notice
 * detail screen on tap. mLoadType is the shared state: initial load (1), refresh (2) or load-more
 * (3) is recorded before each presenter call. The presenter reads it back through getLoadType to
 * pick the page, and the loading hooks and success callback use it to choose the indicator and
 * whether to replace or append rows. isOpenLoadMore blocks further load-more requests until
 * closeLoadingDialog runs.
 */
package com.elrazo.hkshanghutong.view.home.fragment.announcement

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.AnnouncementAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.fragment_announcement.*

/**
 *@desc：消息公告首页
 */
class AnnouncementFragment : BaseFragment<AnnouncementContract.View,AnnouncementPresenter>(), AnnouncementContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    //随参
    private var mShowBottomTxt : String? = null
    //加载类型(1正常加载,2刷新,3加载更多;默认是正常加载)
    private var mLoadType : Int = 1
    //适配器
    private var announcementAdapter : AnnouncementAdapter? = null
    //上拉加载更多view
    private var loadMoreFooterView : LoadMoreFooterView? = null
    //开始加载更多
    private var isOpenLoadMore: Boolean = true

    override fun getLayoutRes(): Int = R.layout.fragment_announcement
    override fun getChildPresent(): AnnouncementPresenter = AnnouncementPresenter()

    override fun initData() {
        super.initData()
        initAdapter()
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        announcementAdapter = AnnouncementAdapter()
        mRV.layoutManager = LinearLayoutManager(activity)
        mRV.iAdapter = announcementAdapter
        announcementAdapter?.onItemClickListener = this
    }

    override fun initListener() {
        super.initListener()

        // The footer is cached before the first query because the success callback and the
        // load-more indicator update its status. If the cast yields null, those calls are skipped.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        if (mShowBottomTxt != null && loadMoreFooterView != null){
            loadMoreFooterView?.setBottomTxt(mShowBottomTxt!!)
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        // The first query runs with mLoadType 1, so the presenter starts at page 1 and the base
        // loading dialog is shown.
        mPresenter?.queryCltNoticeMagList(true)
    }

    /**
     * 查询消息公告成功
     */
    override fun queryCltNoticeMagListSuccess(info: QueryCltNoticeMagListResponse.QueryCltNoticeMagListInfo, isLastPage: Boolean) {
        // Switches to content first; an empty replaced list flips it back to the empty state
        // below.
        MultiStateUtils.toContent(mMSV)

        // isLastPage is true when the page has fewer rows than the page size. For example, 7 rows
        // on a page of 10 disables load-more and shows the end footer.
        if (isLastPage){
            //当前已经是最后一页
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            //点击加载更多使用(这个判断只用于相应上滑加载更多界面状态的重置)
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Types 1 and 2 replace all rows; only type 3 appends. A refresh after paging therefore
        // drops the earlier pages.
        if (mLoadType != 3){
            //正常加载或刷新
            announcementAdapter!!.setNewData(info.cltNoticeMagLists)
            // The empty state is shown only when a replacing load returns nothing; an empty
            // appended page just ends paging.
            if (info.cltNoticeMagLists.isEmpty()){
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            //加载更多
            announcementAdapter!!.addData(info.cltNoticeMagLists)
        }
    }

    /**
     * 查询消息公告失败
     */
    override fun queryCltNoticeMagListFail(msg: String?) {
        // Stops the refresh header whatever the load type, and leaves the list content as it was.
        showToast(msg)
        mRV.setRefreshing(false)
    }

    /**
     * 展示空界面
     */
    override fun showEmpty() {
        // Existing rows are cleared only when there are some, so no old notices remain behind the
        // empty state.
        val itemCount = announcementAdapter?.itemCount ?: 0
        if (itemCount > 0){
            announcementAdapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun onLoadMore() {
        // The type is set even when the gate blocks the call, so the result of the pending
        // load-more is still appended.
        mLoadType = 3
        // Blocks repeated load-more calls until closeLoadingDialog sets the flag back.
        if (isOpenLoadMore){
            isOpenLoadMore = false
            mPresenter?.queryCltNoticeMagList(false)
        }
    }

    override fun onRefresh() {
        // Refresh is not gated by isOpenLoadMore. Its type 2 makes the presenter restart from page
        // 1.
        mLoadType = 2
        mPresenter?.queryCltNoticeMagList(false)
    }

    override fun getLoadType(): Int = mLoadType

    // Puts the tapped notice into mDeliveryData under NOTICE_ITEM_INFO and opens the detail
    // screen.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: android.view.View?, position: Int) {
        //列表前有刷新头等两项，位置需减 2
        val itemInfo : QueryCltNoticeMagListResponse.NoticeMagListItemInfo = adapter?.getItem(position-2) as QueryCltNoticeMagListResponse.NoticeMagListItemInfo
        mDeliveryData?.putSerializable("NOTICE_ITEM_INFO",itemInfo)
        NavigationManager.goToNoticeDetailActivity(activity, mDeliveryData)
    }

    // The indicator follows mLoadType: the modal dialog for type 1, the refresh header for type 2,
    // and the footer LOADING status for type 3.
    override fun showLoadingDialog() {
        when(mLoadType){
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
        // Reopened on every close, whatever the load type, so the next onLoadMore can send a
        // request.
        isOpenLoadMore = true
        when(mLoadType){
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

}
