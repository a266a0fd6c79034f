/*
 * Shows a paged merchant list inside its host activity and connects the refresh and load-more
 * gestures to TeamPresenter. The filter fields and mLoadType are shared state: each request path
 * sets them first, and the presenter reads them back through the getters while it builds the
 * request. mLoadType also decides which loading indicator showLoadingDialog and closeLoadingDialog
 * control. Results come back through the callbacks, which replace or append the adapter data and
 * set the footer state.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.merchantList.team

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import kotlinx.android.synthetic.main.home_fragment_team_merchant.*

class TeamFragment : LazyLoadFragment<TeamContract.View, TeamPresenter>(), TeamContract.View,
    OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private var adapter: DirectlyAdapter? = null
    // Load type: 1 for the first load or new filters, 2 for a refresh, 3 for load more. The
    // presenter keeps its page counter only for 3 and goes back to page 1 for the others.
    private var mLoadType = 1
    private var loadMoreFooterView: LoadMoreFooterView? = null
    // Stops load-more requests from stacking up: onLoadMore closes it, and only closeLoadingDialog
    // reopens it, and only while mLoadType is 3.
    private var isOpenLoadMore = true
    private var mShowBottomTxt: String? = null

    override fun getLoadType(): Int = mLoadType

    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getMerchantList(true)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getMerchantList(true)
    }

    override fun getLayoutRes(): Int = R.layout.home_fragment_team_merchant

    override fun showEmpty() {
        mSRL.isRefreshing = false
        adapter?.run {
            if (adapter?.itemCount ?: 0 > 0) {
                adapter?.setNewData(null)
            }
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    // isLoadMore is true when the presenter has reached the last page, so load-more is switched
    // off and the footer shows THE_END. When it is false, more pages remain and load-more stays
    // on.
    override fun getMerchantListSuccess(it: MerchantResponse.MerchantInfo, isLoadMore: Boolean) {
        mSRL.isRefreshing = false
        MultiStateUtils.toContent(mMSV)
        if (isLoadMore) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }

        // Types 1 and 2 fetched page 1, so the rows are replaced. Type 3 fetched the next page, so
        // its rows are appended: a first page of 10 plus a second page of 10 gives 20.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(it.resultList)
        }
    }

    override fun getMerchantListFail(msg: String?) {
        mSRL.isRefreshing = false
        showToast(msg)
    }


    // Filter values sent with every request. They are empty strings by default, updateData sets
    // them, and a swipe refresh clears them.
    private var mMerName = ""
    private var mPhone = ""
    private var mTerminalNum = ""
    private var mStartTime = ""
    private var mEndTime = ""

    override fun getMerName(): String? = mMerName

    override fun getMobile(): String? = mPhone

    override fun getProductSN(): String? = mTerminalNum

    override fun getDevelopDateBeg(): String? = mStartTime

    override fun getDevelopDateEnd(): String? = mEndTime

    private var developType = "2"

    override fun getDevelopType(): String? = developType

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // the list has two header rows before the adapter data
        val item = adapter!!.getItem(position - 2) as MerchantResponse.MerchantItemInfo
        when (view!!.id) {
            // If mDeliveryData is null the item is not stored, but the navigation call still runs.
            R.id.mReportTV -> {
                // 报件
                mDeliveryData?.putSerializable("fragment_directly", item)

                NavigationManager.goToBasicBusinessSecondActivity(activity, mDeliveryData)
            }
        }
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = DirectlyAdapter()
        mRV.iAdapter = adapter

        adapter!!.setOnItemChildClickListener(this)
    }

    override fun initData() {
        super.initData()
        MultiStateUtils.toEmpty(mMSV)

        initAdapter()
    }

    override fun initListener() {
        super.initListener()
        // The cast throws if the list's footer is not a LoadMoreFooterView.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }
        // The list's own pull-to-refresh is off, so mSRL's listener below is the refresh path.
        mRV.setRefreshEnabled(false)

        mSRL.setColorSchemeResources(R.color.common_tv_color_yellow)
        mSRL.setProgressViewEndTarget(false, 150)
        // The spinner stays on until a success, an empty result, failure or exceptionHandlingLayout
        // turns it off.
        mSRL.isRefreshing = true
        mSRL.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A swipe refresh drops every filter, so it reloads the unfiltered list from page
                // 1 without the loading dialog.
                mMerName = ""
                mPhone = ""
                mTerminalNum = ""
                mStartTime = ""
                mEndTime = ""

                mLoadType = 2
                mPresenter?.getMerchantList(false)
            }
        })
        // The first request runs while mLoadType is still 1, so the full loading dialog is used.
        mPresenter?.getMerchantList(true)
    }

    override fun getChildPresent(): TeamPresenter = TeamPresenter()

    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }

            2 -> {
                mRV?.setRefreshing(true)
            }

            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
            }
        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }

            2 -> {
                mRV?.setRefreshing(false)
            }

            3 -> {
                // Reopens the gate that onLoadMore closed, so the next page can be requested.
                isOpenLoadMore = true
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE

            }
        }
    }

    override fun exceptionHandlingLayout() {
        mSRL.isRefreshing = false
    }

    // The cast throws if the fragment is hosted by any activity other than MerchantListActivity.
    private fun modifyRightText(text: String) {

        (activity as MerchantListActivity).modifyRightTextView(text)
    }

    fun updateData(merchantListRefreshEvent: MerchantListRefreshEvent) {
        mMerName = merchantListRefreshEvent.getMerchantName()
        mPhone = merchantListRefreshEvent.getPhone()
        mTerminalNum = merchantListRefreshEvent.getTerminalNum()
        mStartTime = merchantListRefreshEvent.getStartTime()
        mEndTime = merchantListRefreshEvent.getEndTime()

        // Because the filters changed, type 1 makes the presenter restart at page 1 and shows the
        // full loading dialog.
        mLoadType = 1
        mPresenter?.getMerchantList(true)
    }

}
