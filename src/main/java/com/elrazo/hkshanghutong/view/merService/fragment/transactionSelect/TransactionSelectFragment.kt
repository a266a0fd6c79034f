/*
 * Lists a merchant's online trades filtered by a date range, an order state and a pay channel, and
 * shows the matching order count and total amount. initData fills both dates with today and asks
 * the presenter for the channel list, the trade list and the totals, whose results come back
 * through the success and fail callbacks. The get* methods expose the current filters and load
 * type. The shared mLoadType decides which loading indicator is shown and whether a page of
 * results replaces or extends the list. The filter screen opens with the current filters, and its
 * choice comes back as a ScreenEvent on the event bus.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.transactionSelect

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.order.OfficeBusChannelListResponse
import com.elrazo.hkshanghutong.model.data.quick.CountOnlineTradeAmtResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ScreenEvent
import com.elrazo.hkshanghutong.utils.AppDateUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.view.merService.adapter.OwnTransactionAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.fragment_transaction_select.*
import java.util.Date

class TransactionSelectFragment : BaseFragment<TransactionSelectContract.View, TransactionSelectPresenter>(),
        TransactionSelectContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    override fun getChildPresent(): TransactionSelectPresenter? {
        return TransactionSelectPresenter()
    }

    /**
     * Resets both totals to 0 as well as switching to the empty state, so figures from an earlier
     * filter do not stay visible.
     */
    override fun showEmpty() {
        tvTodayAmount.text = "0"
        tvTodayOrderNum.text = "0"
        MultiStateUtils.toEmpty(mMSV)
    }

    private var loadMoreFooterView: LoadMoreFooterView? = null
    /**
     * 1 selects the dialog, 2 the pull-to-refresh spinner and 3 the load-more footer; it is set
     * before each request and read again when the result arrives.
     */
    private var mLoadType = 1
    private var adapter: OwnTransactionAdapter? = null
    private var mShowBottomTxt: String? = null
    private var isOpenLoadMore = true
    private var currentPosition = "1"   //selected order state filter
    private var endDate = ""
    private var startDate = ""
    /**
     * Null until the channel list loads; the filter button does nothing before then.
     */
    private var brandChannelVoList: List<OfficeBusChannelListResponse.OfficeBusChannelItem>? = null
    private var busChannelUid = "1"   //selected pay channel filter

    override fun getLayoutRes(): Int = R.layout.fragment_transaction_select

    override fun initData() {
        super.initData()
        // Dates are set only while empty, so a recreated view keeps a range picked earlier instead
        // of resetting it to today.
        if (TextUtils.isEmpty(startDate)) {
            startDate = AppDateUtils.getDateStr(Date(), "yyyy-MM-dd")
            mTvStartDate.text = startDate
        } else {
            mTvStartDate.text = startDate
        }
        if (TextUtils.isEmpty(endDate)) {
            endDate = AppDateUtils.getDateStr(Date(), "yyyy-MM-dd")
            mTvEndDate.text = endDate
        } else {
            mTvEndDate.text = endDate
        }
        adapter = OwnTransactionAdapter()
        rvPayList.layoutManager = LinearLayoutManager(activity)
        rvPayList.iAdapter = adapter

        //Load the channel list
        mPresenter?.getOfficeBusChannelList()

        //Load the trade list
        mPresenter?.onlineTradeList(true)
        //Load the trade totals
        mPresenter?.countOnlineTradeAmt(true)

    }

    override fun initListener() {
        super.initListener()
        adapter?.onItemClickListener = this@TransactionSelectFragment
        loadMoreFooterView = rvPayList.loadMoreFooterView as LoadMoreFooterView?
        rvPayList.setOnRefreshListener(this@TransactionSelectFragment)
        rvPayList.setOnLoadMoreListener(this@TransactionSelectFragment)
        mTvSelect.setOnClickListener(this)

        mTvScreen.setOnClickListener(this)

    }

    /**
     * The getters read the text views rather than the fields because the date picker writes the
     * chosen dates straight into those views.
     */
    override fun getStartDate(): String {

        return mTvStartDate.text.toString()
    }

    override fun getEndDate(): String {
        return mTvEndDate.text.toString()
    }

    override fun getStatus(): String {
        return currentPosition
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun getBusChannelUid(): String {
        return busChannelUid
    }

    override fun onMultiClick(v: android.view.View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mTvScreen -> {

                // The current filters are handed to the filter screen so it can preselect them.
                if (brandChannelVoList != null) {
                    mDeliveryData?.putString("orderState", currentPosition)
                    mDeliveryData?.putString("payType", busChannelUid)
                    NavigationManager.goToScreenActivity(activity, mDeliveryData)
                }
            }
            R.id.mTvSelect -> {
                // After a range is picked, both the list and the totals reload with the dialog
                // indicator.
                PickerTimeUtils.showSelectSixMonthStartData(activity!!, mTvStartDate, mTvEndDate, object : PickerTimeUtils.SelectListener {
                    override fun select(time: String) {
                        mLoadType = 1
                        //Reload the trade list
                        mPresenter?.onlineTradeList(true)
                        //Reload the trade totals
                        mPresenter?.countOnlineTradeAmt(true)
                    }
                })
            }
        }
    }

    // 1: dialog, 2: pull-to-refresh, 3: load more
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> rvPayList?.setRefreshing(true)
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
        }
    }

    /**
     * Hides the indicator matching mLoadType, which must not change between show and close or the
     * shown indicator stays up.
     */
    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> rvPayList?.setRefreshing(false)
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: android.view.View?, position: Int) {
        // Clicked positions come offset by two rows ahead of the data, so the first trade, clicked
        // at position 2, is read at index 0.
        val payOrderInfo = (baseQuickAdapter!!.getItem(position - 2) as OnlineTradeListResponse.OnlineTradeInfo)
        mDeliveryData?.putSerializable("PAY_ORDER_INFO", payOrderInfo)
        NavigationManager.goToPayOrderDetailsActivity(activity, mDeliveryData)
    }

    /**
     * The request matches a refresh; only mLoadType 3 makes the result get appended and the footer
     * show loading.
     */
    override fun onLoadMore() {
        mLoadType = 3
        //Load the next page of the trade list
        mPresenter?.onlineTradeList(true)
    }

    override fun onRefresh() {
        mLoadType = 2
        //Reload the trade list
        mPresenter?.onlineTradeList(true)
    }


    override fun onlineTradeListSuccess(it: OnlineTradeListResponse.OnlineTradeListInfo, isLastPage: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // On the last page load-more is turned off and the footer shows the end; otherwise
        // load-more is re-enabled and the footer hidden.
        if (isLastPage) {
            rvPayList.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            rvPayList.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Modes 1 and 2 replace the rows and show the empty state when there are no results; mode
        // 3 appends the page.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(it.resultList)
        }
    }

    override fun onlineTradeListFail(it: OnlineTradeListResponse.OnlineTradeListInfo) {
        showToast(it.msg)
    }

    override fun getOfficeBusChannelListSuccess(it: OfficeBusChannelListResponse.OfficeBusChannelInfo) {
        brandChannelVoList = it.brandChannelVoList
    }

    override fun getOfficeBusChannelListFail(msg: String) {
    }


    override fun countOnlineTradeAmtSuccess(it: CountOnlineTradeAmtResponse.CountOnlineTradeInfo) {
        // Both totals are shown in their plain toString form, with no formatting.
        tvTodayOrderNum.text = it.orderNumber.toString()
        tvTodayAmount.text = it.totalAmt.toString()


    }

    override fun countOnlineTradeAmtFail(msg: String) {

    }


    /**
     * Registering for the event bus is what lets receiveEvent get the filter screen's result.
     */
    override fun isRegisterEventBus(): Boolean = true

    override fun receiveEvent(event: BaseEvent) {
        when (event.code) {
            // A ScreenEvent replaces both filters and reloads the list with the dialog indicator;
            // the cast assumes this code only ever arrives as a ScreenEvent.
            100000030 -> {
                currentPosition = (event as ScreenEvent).orderState
                busChannelUid = event.payType
                mLoadType = 1
                mPresenter?.onlineTradeList(true)
            }
        }
    }
}
