/*
 * Shows a paged list of settlement records for a date range, channel and status filter, with
 * pull-to-refresh and load-more, and opens a record's detail screen when it is tapped.
 * SettleSelectPresenter builds each request by calling back into this fragment's getters, then
 * reports results through onlineWithdrawListSuccess or showEmpty. mLoadType is shared state: it
 * must be set before each presenter call, because the presenter reads it to decide whether to
 * restart at page one, and this fragment reads it to pick the loading indicator and to choose
 * between replacing and appending rows.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.settleSelect

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.order.OfficeBusChannelListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerSettleListResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ScreenEvent
import com.elrazo.hkshanghutong.utils.AppDateUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.view.merService.adapter.OwnSettleAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.fragment_settle_select.*

import java.util.Date

class SettleSelectFragment : BaseFragment<SettleSelectContract.View, SettleSelectPresenter>(), SettleSelectContract.View,
        OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private var loadMoreFooterView: LoadMoreFooterView? = null
    /**
     * 1首次加载  2下拉刷新   3加载更多
     */
    private var mLoadType = 0
    /**
     * Empty until initData sets it to today's date as yyyy-MM-dd. Requests use the text shown in
     * mTvStartDate, not this field.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    private var settleAdapter: OwnSettleAdapter? = null
    private var currentPosition: String = "1"//订单状态，1全部
    /**
     * Stays null until the channel list request succeeds. While it is null, the screen button does
     * nothing.
     */
    private var brandChannelVoList: List<OfficeBusChannelListResponse.OfficeBusChannelItem>? = null
    /**
     * "1" means no channel filter, and the presenter leaves busChannelUid out of the request in
     * that case. currentPosition follows the same rule for status.
     */
    private var busChannelUid: String = "1" //渠道uid

    override fun getLayoutRes(): Int = R.layout.fragment_settle_select
    override fun getChildPresent(): SettleSelectPresenter = SettleSelectPresenter()

    override fun initData() {
        super.initData()
        // When no date has been set yet, both labels default to today, so the first request covers
        // a single day.
        if (TextUtils.isEmpty(startDate)) {
            startDate = AppDateUtils.getDateStr(Date(), "yyyy-MM-dd")
            mTvStartDate.text = startDate
        } else {
            mTvStartDate.text = startDate
        }
        if (TextUtils.isEmpty(endDate)) {
            endDate = AppDateUtils.getDateStr(Date(), "yyyy-MM-dd")
            mTvEndDate?.text = endDate
        } else {
            mTvEndDate.text = endDate
        }

        settleAdapter = OwnSettleAdapter()
        rvPayList.layoutManager = LinearLayoutManager(context)
        rvPayList?.iAdapter = settleAdapter
        // mLoadType is still 0 here, so showLoadingDialog and closeLoadingDialog take no branch
        // for this first request, and the result replaces the list.
        mPresenter?.onlineWithdrawList(true)
        mPresenter?.getOfficeBusChannelList()
    }

    override fun initListener() {
        super.initListener()
        mTvStartDate.setOnClickListener(this)
        mTvEndDate.setOnClickListener(this)
        mTvScreen.setOnClickListener(this)
        mTvSelect.setOnClickListener(this)
        settleAdapter?.setOnItemClickListener(this)
        // The footer is kept so that load-more progress and the end of the list can be shown on
        // it.
        loadMoreFooterView = rvPayList?.loadMoreFooterView as LoadMoreFooterView
        rvPayList?.setOnRefreshListener(this)
        rvPayList?.setOnLoadMoreListener(this)
    }

    /**
     * The presenter strips 年, 月 and 日 from this text, so either a yyyy-MM-dd label or a
     * yyyy年MM月dd日 label ends up as a yyyy-MM-dd request value.
     */
    override fun getStartDate(): String {
        return mTvStartDate.text.toString()
    }

    override fun getBusChannelUid(): String = busChannelUid

    override fun getEndDate(): String {
        return mTvEndDate.text.toString()
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun getOfficeBusChannelListSuccess(it: OfficeBusChannelListResponse.OfficeBusChannelInfo) {
        brandChannelVoList = it.brandChannelVoList
    }

    override fun getOfficeBusChannelListFail(msg: String) {
    }

    /**
     * b is true when the presenter's page counter has reached totalPage. Load-more is then
     * switched off and the footer shows the end state.
     */
    override fun onlineWithdrawListSuccess(it: MerSettleListResponse.MerSettleInfo, b: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (b) {
            rvPayList.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            rvPayList.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // The first load, a refresh and a filter change (types 1, 2 and 0) replace both the rows
        // and the total amount. A load-more (type 3) only appends rows and leaves the total as it
        // was.
        if (mLoadType != 3) {
            mTvTodayAmt.text = it.totalAmt
            settleAdapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            settleAdapter!!.addData(it.resultList)
        }
    }

    override fun onlineWithdrawListFail(msg: String) {
    }

    override fun showEmpty() {
        mTvTodayAmt.text = "0"
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getStatus(): String {
        return currentPosition
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mTvStartDate -> {
                // Any date picked here restarts from page one with the full-screen loading dialog.
                PickerTimeUtils.showSelectSixMonthStartData(activity!!, mTvStartDate, mTvEndDate, object : PickerTimeUtils.SelectListener {
                    override fun select(time: String) {
                        mLoadType = 1
                        mPresenter?.onlineWithdrawList(true)
                    }
                })
            }
            R.id.mTvEndDate -> {

            }
            R.id.mTvScreen -> {
                // Opens the filter screen with the current status and channel, but only after the
                // channel list has arrived. The chosen values come back through receiveEvent.
                if (brandChannelVoList != null) {
                    mDeliveryData?.let {
                        it.putString("orderState", currentPosition)
                    }
                    mDeliveryData?.let {
                        it.putString("payType", busChannelUid)
                    }
                    NavigationManager.goToScreenActivity(activity, mDeliveryData)
                }
            }
            R.id.mTvSelect -> {}
        }
    }

    /**
     * Each load type shows its own indicator: a dialog for type 1, the pull header for type 2 and
     * the footer spinner for type 3. closeLoadingDialog undoes the same one.
     */
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> rvPayList?.setRefreshing(true)
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> rvPayList?.setRefreshing(false)
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }

    }

    /**
     * The type is set before the request because the presenter reads it right away. Type 3 keeps
     * the presenter's current page, while any other type resets it to 1.
     */
    override fun onLoadMore() {
        mLoadType = 3
        mPresenter?.onlineWithdrawList(false)
    }

    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.onlineWithdrawList(false)
    }

    override fun isRegisterEventBus(): Boolean = true

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val result: MerSettleListResponse.Result = adapter?.data?.get(position - 2) as MerSettleListResponse.Result
        mDeliveryData?.let {
            it.putSerializable("SettleInfo", result)
        }
        NavigationManager.goToOwnSettleResultActivity(activity, mDeliveryData)
    }

    override fun receiveEvent(event: BaseEvent) {
        // Only events with this code are handled. The event's orderState and payType become the
        // new filters, and the list reloads from page one.
        if (event.code == 100000030) {
            val e = event as ScreenEvent
            currentPosition = e.orderState
            busChannelUid = e.payType
            mLoadType = 1
            mPresenter?.onlineWithdrawList(true)
        }
    }
}
