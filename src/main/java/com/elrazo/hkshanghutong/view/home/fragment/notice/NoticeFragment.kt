/*
 * Shows a paged list of notice messages with pull-to-refresh and load-more, and opens a message
 * when it is tapped. Start, refresh and load-more all ask the presenter for a page. mLoadType
 * decides which loading indicator is shown and whether results replace or extend the list. The
 * presenter reads that mode through getLoadType to reset or keep its page counter. isOpenLoadMore
 * lets only one load-more run until closeLoadingDialog reopens it.
 */
package com.elrazo.hkshanghutong.view.home.fragment.notice

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.IRecyclerView
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.home.PageCltOfficeMsgListResponse
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.NoticeAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.kennyc.view.MultiStateView
import kotlinx.android.synthetic.main.fragment_notice.*

/**
 * <pre>
 *     desc   : 公告列表
 * </pre>
 */
class NoticeFragment : BaseFragment<NoticeContract.View, NoticePresenter>(), NoticeContract.View,
    OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    // Footer of mRV, cast in initListener; its status shows loading, hidden or end of list.
    private var loadMoreFooterView: LoadMoreFooterView? = null

    private var mShowBottomTxt: String? = null

    /**
     * 适配器
     */
    private var noticeAdapter: NoticeAdapter? = null

    /**
     * 加载方式
     * 1:屏幕中间显示加载
     * 2:下拉刷新
     * 3:上拉加载更多
     */
    private var mLoadType = 1

    /**
     * 是否允许加载更多
     */
    private var isOpenLoadMore = true

    override fun getLayoutRes(): Int = R.layout.fragment_notice

    override fun getChildPresent(): NoticePresenter = NoticePresenter()

    override fun initListener() {
        super.initListener()
        loadMoreFooterView = (mRV.loadMoreFooterView as LoadMoreFooterView)
        mShowBottomTxt?.let { loadMoreFooterView?.setBottomTxt(it) }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mPresenter?.pageCltOfficeMsg(false)
    }

    override fun pageCltOfficeMsgListSuccess(
        it: PageCltOfficeMsgListResponse.PageCltOfficeMsgListInfo,
        lastPage: Boolean
    ) {
        MultiStateUtils.toContent(mMSV)
        // On the last page load-more is switched off and the footer shows the end; otherwise
        // load-more is allowed again.
        if(lastPage){
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        }else{
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        // First load or refresh replaces the list, so an empty page shows the empty state;
        // load-more (mode 3) appends the page instead. The adapter is dereferenced with !!, so
        // initAdapter must have run before any result arrives.
        if (mLoadType != 3) {
            noticeAdapter!!.setNewData(it.cltOfficeMsgList)
            if (it.cltOfficeMsgList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            noticeAdapter!!.addData(it.cltOfficeMsgList)
        }
    }

    override fun pageCltOfficeMsgListFail(msg: String?) {
        showToast(msg)
        // Stops a pull-to-refresh spinner left running by the failed request.
        mRV.isRefreshing = false
    }

    override fun showEmpty() {
        // Clears existing items only when there are any, then switches to the empty state.
        if ((noticeAdapter?.itemCount ?: 0) > 0) {
            noticeAdapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.pageCltOfficeMsg(false)
        }
    }

    override fun onRefresh() {
        // Mode 2 makes the presenter restart from page 1 and makes the result replace the list.
        mLoadType = 2
        mPresenter?.pageCltOfficeMsg(false)
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The click position is offset by 2 before the adapter lookup, so list position 2 maps to
        // item 0.
        val info =
            adapter?.getItem(position - 2) as PageCltOfficeMsgListResponse.PageCltOfficeMsgListItemInfo
        // Marks the message read before navigating, whatever its type.
        mPresenter?.readCltOfficeMsg(false, info.id.toString())
        // Type 1 is routed by msgOperType: 2 opens a web page with its title and link, and 3 opens
        // the other web activity with the token appended to the link. Any other message type opens
        // the notice detail screen.
        if (info.msgType == "1") {
            if (info.msgOperType == "2") {
                mReceiverData?.apply {
                    putString("web_title", info.msgTitle)
                    putString("web_url", info.linkAddress)
                }
                NavigationManager.goToWebViewActivity(activity, mReceiverData)
            } else if (info.msgOperType == "3") {
                mDeliveryData?.apply {
                    putString("webUrl", "${info.linkAddress}&token=${getToken()}")
                    putString("source", "1")
                }
                NavigationManager.goToRedWebViewActivity(activity, mDeliveryData)
            }

        } else {
            // Repackages the message into the detail screen's item type, with a fixed "1" as the
            // third field.
            val noticeInfo = QueryCltNoticeMagListResponse.NoticeMagListItemInfo(
                info.msgText, info.msgTitle, "1", info.createDate
            )
            mDeliveryData?.apply {
                putSerializable("NOTICE_ITEM_INFO", noticeInfo)
            }
            NavigationManager.goToNoticeDetailActivity(activity, mDeliveryData)
        }
    }

    override fun initData() {
        super.initData()
        initAdapter()
    }

    private fun initAdapter() {
        noticeAdapter = NoticeAdapter()
        mRV.layoutManager = LinearLayoutManager(activity)
        mRV.iAdapter = noticeAdapter
        noticeAdapter?.onItemClickListener = this
    }

    override fun showLoadingDialog() {
        // Mode 1 uses the base dialog, mode 2 the refresh spinner and mode 3 the footer's loading
        // state.
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                mRV?.isRefreshing = true
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
            }
        }
    }

    override fun closeLoadingDialog() {
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV?.isRefreshing = false
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Each start reloads from page 1 as a refresh, with loading shown.
        mLoadType = 2
        mPresenter?.pageCltOfficeMsg(true)
    }

}
