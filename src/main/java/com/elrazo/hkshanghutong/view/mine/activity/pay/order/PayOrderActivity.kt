/*
 * Shows a paged list of online payment orders with a summary of order count and total amount,
 * filtered by date range, order state and pay channel. The contract getters hand out the current
 * filter fields. The date pickers, the filter event, refresh, load-more and tab changes each
 * update those fields and then ask the presenter for data. mLoadType is set before each request;
 * it chooses which loading indicator is toggled and whether results replace or append rows. The
 * filter screen can be opened only after the channel list has arrived.
 */
package com.elrazo.hkshanghutong.view.mine.activity.pay.order

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.order.OfficeBusChannelListResponse
import com.elrazo.hkshanghutong.model.data.quick.CountOnlineTradeAmtResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ScreenEvent
import com.elrazo.hkshanghutong.utils.AppDateUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.view.mine.adapter.PayOrderAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView

import java.util.Date

import kotlinx.android.synthetic.main.mine_activity_pay_order.*

class PayOrderActivity : BackBaseActivity<PayOrderContract.View, PayOrderPresenter>(), PayOrderContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    // currentPosition holds the order state as a string and stays "0" until a filter event
    // replaces it.
    override fun getStatus(): String {
        return currentPosition
    }

    override fun getEndDate(): String {
        return endDate
    }

    override fun getStartDate(): String {
        return startDate
    }

    override fun getBusChannelUid(): String {
        return busChannelUid
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    private var adapter: PayOrderAdapter? = null
    //如果当前加载类型为第一个页面，则该类型值为1，刷新事件加载类型为2，加载更多加载类型为3
    private var mLoadType = 1
    // Taken from mRV in initListener and null before that, which is why every use goes through ?.
    // calls.
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var isOpenLoadMore = true
    // Stays null until getOfficeBusChannelListSuccess fills it; the filter button does nothing
    // while it is null.
    private var brandChannelVoList: List<OfficeBusChannelListResponse.OfficeBusChannelItem>? = null
    private var currentPosition = "0"
    // Both dates start empty; initData fills any empty one with today's date as yyyy-MM-dd.
    private var endDate: String = ""
    private var startDate: String = ""
    // Pay channel id sent with queries, "1" until a filter event replaces it.
    private var busChannelUid:String = "1"
    private  var mShowBottomTxt:String?= null

    // Event code 100000030 carries a ScreenEvent; it resets to a first-page load (type 1) and
    // reloads both list and totals with the new order state and pay channel. Every other code is
    // ignored.
    override fun receiveEvent(event: BaseEvent) {
        when (event.code) {
            100000030 -> {
                val screenEvent = event as ScreenEvent
                currentPosition = screenEvent.orderState
                busChannelUid = screenEvent.payType
                mLoadType = 1
                mPresenter?.onlineTradeList(true)
                mPresenter?.countOnlineTradeAmt(false)
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private fun initTitleData() {
    }

    // The footer and the load-more switch follow isLastPage first. For types 1 and 2 the rows are
    // replaced, and the empty state is shown when the page has none. For type 3 the rows are
    // appended.
    override fun onlineTradeListSuccess(it: OnlineTradeListResponse.OnlineTradeListInfo, isLastPage: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (isLastPage) {
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        if (mLoadType != 3){
            adapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()){
                MultiStateUtils.toEmpty(mMSV)
            }
        }else{
            adapter!!.addData(it.resultList)
        }

    }

    override fun onlineTradeListFail(it: OnlineTradeListResponse.OnlineTradeListInfo) {
        showToast(it.msg)
    }

    override fun getChildPresent(): PayOrderPresenter {
        return PayOrderPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.mine_activity_pay_order
    }

    override fun getOfficeBusChannelListSuccess(it: OfficeBusChannelListResponse.OfficeBusChannelInfo) {
        brandChannelVoList = it.brandChannelVoList
    }

    override fun getOfficeBusChannelListFail(msg: String) {

    }

    // The order count is cut to its first 9 characters plus "+" from length 10 up; for example
    // "12345678901" shows as "123456789+", while "987" shows as is.
    override fun countOnlineTradeAmtSuccess(it: CountOnlineTradeAmtResponse.CountOnlineTradeInfo) {
        llmt.visibility = View.VISIBLE
        if (it.orderNumber?.length!! >= 10) {
            mTvTradeNum.text = "${it.orderNumber.toString().substring(0, 9)}+"
        } else {
            mTvTradeNum.text = "${it.orderNumber}"
        }
        // Amounts of 13 or more characters are cut to a whole number, then the first 9 digits are
        // shown with "+" appended.
        if (it.totalAmt?.length!! >= 13) {
            // For example, "1234567890123.45" (16 characters) becomes 1234567890123, shown as
            // "123456789+".
            mTvMoney.text = "${it.totalAmt.toString().toBigDecimal().toBigInteger().toString().substring(0, 9)}+"
        } else {
            mTvMoney.text = "${it.totalAmt}"
        }
    }

    // A failed totals request hides the whole summary row llmt.
    override fun countOnlineTradeAmtFail(msg: String) {
        llmt.visibility = View.GONE
    }

    override fun showEmpty() {
        // Rows are cleared only if any exist, then the empty state is shown either way.
        if ((adapter?.itemCount?:0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)

    }

    override fun onRefresh() {
        // Type 2 makes showLoadingDialog use the pull-to-refresh spinner, and
        // onlineTradeListSuccess replace the rows.
        mLoadType = 2
        mPresenter?.onlineTradeList(true)
    }

    // isOpenLoadMore lets only one load-more request run at a time; closeLoadingDialog reopens it.
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.onlineTradeList(true)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The click position is shifted by 2 before the lookup, so position 2 maps to the first
        // order. The item travels on as a Serializable under "PAY_ORDER_INFO".
        val item = adapter!!.getItem(position-2) as OnlineTradeListResponse.OnlineTradeInfo
        mDeliveryData?.putSerializable("PAY_ORDER_INFO",item)
        NavigationManager.goToPayOrderDetailsActivity(this, mDeliveryData)

    }

    private fun initAdapter() {
        // adapter is used with !! in onlineTradeListSuccess, onItemClick and the tab listener, so
        // this must run before any of them.
        adapter = PayOrderAdapter()
        mRV.layoutManager = LinearLayoutManager(this)
        mRV.iAdapter = adapter
        adapter!!.onItemClickListener = this

    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("支付订单")
        mABC.rightTextView.text = "筛选"
        mABC.rightTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The current order state and pay type are passed along, so the filter screen
                // opens with them.
                if (brandChannelVoList != null) {
                    mDeliveryData?.putString("orderState", currentPosition)
                    mDeliveryData?.putString("payType",busChannelUid )
                    NavigationManager.goToScreenActivity(this@PayOrderActivity, mDeliveryData)
                }
            }
        })

        // An empty start or end date becomes today, so a first query has start and end on the same
        // day.
        if (TextUtils.isEmpty(startDate)){
            startDate = AppDateUtils.getDateStr(Date(),"yyyy-MM-dd")
            mStartTime.text = startDate
        }else{
            mStartTime.text = startDate
        }

        if (TextUtils.isEmpty(endDate)){
            endDate = AppDateUtils.getDateStr(Date(),"yyyy-MM-dd")
            mEndTime.text = endDate
        }else{
            mEndTime.text = endDate
        }

        initAdapter()

    }

    override fun initView() {
        super.initView()
        // Fetches the pay channel list whose arrival enables the filter button.
        mPresenter?.getOfficeBusChannelList()

    }

    override fun initListener() {
        super.initListener()
        // The footer is stored here so showLoadingDialog, closeLoadingDialog and
        // onlineTradeListSuccess can set its status.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        if (mShowBottomTxt !=null && loadMoreFooterView !=null){
            loadMoreFooterView?.setBottomTxt(mShowBottomTxt)
        }
        mTabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab switch resets the presenter's page index and clears rows before reloading.
                // mLoadType is left unchanged, so the indicator shown follows the last load type.
                mPresenter?.setPageIndex()
                adapter!!.setNewData(null)
                mPresenter?.onlineTradeList(false)
            }

        })
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        // First load of list and totals, made after refresh and load-more listeners are attached.
        mPresenter?.onlineTradeList(true)
        mPresenter?.countOnlineTradeAmt(false)
        mStartTime.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                mStartTime.setTextColor(Color.parseColor("#FF8000"))
                mEndTime.setTextColor(Color.parseColor("#222222"))
               // The picked start is compared as a timestamp with the end date currently shown. If
               // it is later, only a toast appears. Otherwise it is stored, and list and totals
               // reload as a first-page load.
               PickerTimeUtils.showScreenTime(this@PayOrderActivity,mStartTime,object :PickerTimeUtils.SelectListener{
                    override fun select(time: String) {
                        mStartTime.setTextColor(Color.parseColor("#222222"))
                        //将日期转换为时间戳
                        val time1 = AppDateUtils.getCurrentTimeMillis(time)
                        val time2 = AppDateUtils.getCurrentTimeMillis(mEndTime.text.toString())
                        if (time2 < time1){
                            showToast("开始时间不可大于结束时间")
                        }else{
                            mStartTime.text = time
                            startDate = time
                            mLoadType = 1
                            mPresenter?.onlineTradeList(true)
                            mPresenter?.countOnlineTradeAmt(false)
                        }

                    }

                })
            }

        })
        mEndTime.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                mEndTime.setTextColor(Color.parseColor("#FF8000"))
                mStartTime.setTextColor(Color.parseColor("#222222"))
               // Mirrors the start picker: an end earlier than the shown start is rejected with a
               // toast. Otherwise it is stored and list and totals reload with type 1.
               PickerTimeUtils.showScreenTime(this@PayOrderActivity,mEndTime,object :PickerTimeUtils.SelectListener{
                    override fun select(time: String) {
                        mEndTime.setTextColor(Color.parseColor("#222222"))
                        //将日期转换为时间戳
                        val time1 = AppDateUtils.getCurrentTimeMillis(mStartTime.text.toString())
                        val time2 = AppDateUtils.getCurrentTimeMillis(time)
                        if (time2 < time1){
                            showToast("结束时间不可小于开始时间")
                        }else{
                            mEndTime.text = time
                            endDate = time
                            mLoadType = 1
                            mPresenter?.onlineTradeList(true)
                            mPresenter?.countOnlineTradeAmt(false)
                        }
                    }

                })
            }

        })
    }

    override fun showLoadingDialog() {
        // Picks the indicator by mLoadType: the base dialog for type 1, the refresh spinner for 2,
        // the footer's LOADING status for 3. Any other value shows nothing.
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
        // isOpenLoadMore is reopened before the switch, so the next load-more can run after a
        // request of any type finishes.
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
}
