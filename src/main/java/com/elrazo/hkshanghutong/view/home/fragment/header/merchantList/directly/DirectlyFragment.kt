/*
 * Shows a paged, filterable merchant list with pull-to-refresh and load-more, backed by
 * DirectlyPresenter. mLoadType records why the current request was made: 1 for a full reload, 2
 * for a list refresh, 3 for the next page. The presenter reads it to decide whether to restart at
 * page one, and the loading-dialog overrides read it to choose which spinner to drive. The filter
 * fields start empty, are replaced by updateData and cleared by a swipe refresh, and the presenter
 * reads them through the getters.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.merchantList.directly

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse
import com.elrazo.hkshanghutong.model.event.MerchantListRefreshEvent
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.activity.header.merchantList.MerchantListActivity
import com.elrazo.hkshanghutong.view.home.adapter.DirectlyAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_fragment_directly_merchant.*

class DirectlyFragment : LazyLoadFragment<DirectlyContract.View, DirectlyPresenter>(), DirectlyContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    private var mLoadType = 1
    // Stops page loads from overlapping: it is set false when a load-more starts and set true
    // again only in closeLoadingDialog for load type 3.
    private var isOpenLoadMore = true

    override fun getLoadType() = mLoadType
    // Fixed value that the presenter sends as developType for this list.
    override fun getDevelopType() = "1"
    private var mMerName = ""
    private var mPhone = ""
    private var mTerminalNum = ""
    private var mStartTime = ""
    private var mEndTime = ""

    private var adapter: DirectlyAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    // Optional footer text, copied into the footer in initListener only when it is non-null.
    private var mShowBottomTxt: String? = null
    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getMerchantList(true)
    }

    override fun onLoadMore() {
        mLoadType = 3
        // A second scroll to the bottom while a page is still loading is ignored, so the same page
        // is not requested twice.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getMerchantList(true)
        }
    }

    override fun showEmpty() {
        mSRL.isRefreshing = false
        // Clears the existing rows, so a filtered reload with no results does not leave the
        // previous list on screen.
        if ((adapter?.itemCount ?: 0) > 0) adapter?.setNewData(null)
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getMerchantListSuccess(it: MerchantResponse.MerchantInfo, isReachBottom: Boolean) {
        mSRL.isRefreshing = false
        MultiStateUtils.toContent(mMSV)
        // isReachBottom is true when the page just received is the last one, so load-more is
        // switched off and the footer shows its end state.
        if (isReachBottom) {
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        // A load-more appends its rows; every other load type replaces the whole list, and an
        // empty replacement switches to the empty state.
        if (mLoadType == 3) {
            adapter!!.addData(it.resultList)
        } else {
            adapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        }
    }

    override fun getMerchantListFail(msg: String?) {
        mSRL.isRefreshing = false
        showToast(msg)
    }

    override fun getMerName() = mMerName
    override fun getMobile() = mPhone
    override fun getProductSN() = mTerminalNum
    override fun getDevelopDateBeg() = mStartTime
    override fun getDevelopDateEnd() = mEndTime
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: android.view.View?, position: Int) {
        // the list has two header rows before the first item
        val selectItem = adapter!!.getItem(position - 2) as MerchantResponse.MerchantItemInfo
        when (view!!.id) {
            R.id.mReportTV -> {

                // The chosen merchant is passed on under the key fragment_directly. If
                // mDeliveryData is null, nothing is stored, but navigation still happens.
                mDeliveryData?.putSerializable("fragment_directly", selectItem)
                NavigationManager.goToBasicBusinessSecondActivity(activity, mDeliveryData)
            }
        }
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = DirectlyAdapter()
        mRV.setIAdapter(adapter)
        adapter!!.onItemChildClickListener = this
    }

    override fun initData() {
        super.initData()
        MultiStateUtils.toEmpty(mMSV)
        initAdapter()
    }

    override fun initListener() {
        super.initListener()
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mShowBottomTxt?.let {
            loadMoreFooterView?.bottomTxt = it
        }

        // Pull-to-refresh on the list itself is turned off, so refreshing goes through the
        // surrounding SwipeRefreshLayout set up below.
        mRV.isRefreshEnabled = false
        mSRL.setColorSchemeResources(R.color.common_tv_color_yellow)
        mSRL.setProgressViewEndTarget(false, 150)
        // This spinner covers the request made below. Success, an empty result, failure or
        // exceptionHandlingLayout stops it.
        mSRL.isRefreshing = true
        // A swipe refresh discards every filter set by updateData and reloads from page one as
        // load type 1.
        mSRL.setOnRefreshListener {
            mLoadType = 1
            mMerName = ""
            mPhone = ""
            mTerminalNum = ""
            mStartTime = ""
            mEndTime = ""
            mPresenter?.getMerchantList(true)
        }
        mPresenter?.getMerchantList(true)
    }

    override fun getChildPresent(): DirectlyPresenter {
        return DirectlyPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.home_fragment_directly_merchant
    }

    // Type 1 uses the base loading dialog, type 2 the list's own refresh spinner, and type 3 the
    // load-more footer.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.isRefreshing = true
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.isRefreshing = false
            3 -> {
                // Load-more opens again whatever the outcome, so a page that failed can be retried
                // by scrolling again.
                isOpenLoadMore = true
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    override fun exceptionHandlingLayout() {
        mSRL.isRefreshing = false
    }

    private fun modifyRightText(text: String) {
        (activity as MerchantListActivity).modifyRightTextView(text)
    }

    // Applies the filters carried by the event and reloads; load type 1 makes the presenter reset
    // its page counter to 1.
    fun updateData(merchantListRefreshEvent: MerchantListRefreshEvent) {
        mMerName = merchantListRefreshEvent.merchantName
        mPhone = merchantListRefreshEvent.phone
        mTerminalNum = merchantListRefreshEvent.terminalNum
        mStartTime = merchantListRefreshEvent.startTime
        mEndTime = merchantListRefreshEvent.endTime
        mLoadType = 1
        mPresenter?.getMerchantList(true)
    }
}
