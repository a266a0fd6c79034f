/*
 * Shows a paged, pull-to-refresh list of orders and lets the user delete an order or go on to pay
 * it. Each gesture (first load, refresh, load-more, an item button, an update event) sets
 * mLoadType and then calls OrderPresenter. The presenter reads that type and the stored order code
 * back through the view interface and answers through callbacks such as getOrderListSuccess.
 * mLoadType decides which loading indicator opens and closes, so it has to be set before each
 * presenter call. An Alipay result is collected on a worker thread and passed back to the main
 * thread through mHandler, which then asks the presenter to query the payment state.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.spcg.order

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alipay.sdk.app.PayTask
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.home.OrderWaitResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse
import com.elrazo.hkshanghutong.model.data.order.alipay.PayResult
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.OrderUpdateEvent
import com.elrazo.hkshanghutong.utils.AppDateUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.CustomAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_fragment_goods.*

class OrderFragment : LazyLoadFragment<OrderContract.View, OrderPresenter>(),
        OrderContract.View, BaseQuickAdapter.OnItemChildClickListener
        , OnRefreshListener, OnLoadMoreListener, CustomAdapter.OnClickItem {


    //////////////////////////////////////param////////////////////////////////////////////
    private var mLoadType: Int = 1//0code是删除 1code是初次加载 2code是刷新 3code是加载更多
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mShowBottomTxt: String? = null//列表尾部显示
    // Blocks a second load-more request while one is running: onLoadMore clears it and
    // closeLoadingDialog sets it again for type 3.
    private var isOpenLoadMore = true
    private var adapter: CustomAdapter? = null

    //////////////////////////////////////data////////////////////////////////////////////////
    var resultList = arrayListOf<OrderWaitResponse.OrderWaitItemInfo>()//订单列表
    override fun getLayoutRes(): Int = R.layout.home_fragment_goods

    override fun isRegisterEventBus(): Boolean = true

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun onLoadMore() {
        // Type 3 makes the presenter keep its current page instead of resetting it to 1, and makes
        // getOrderListSuccess append the results instead of replacing the list.
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getOrderList(true)
        }
    }

    override fun onRefresh() {
        // Type 2 resets the presenter's page to 1, so the list is rebuilt from the first page
        // while the refresh spinner shows.
        mLoadType = 2
        mPresenter?.getOrderList(true)
    }

    override fun showEmpty() {
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun deleteOrderSuccess(it: VerifyCodeInfo) {
        showToast("删除订单成功")
        mPresenter?.getOrderList(false)
    }

    override fun deleteOrderFail(msg: String?) {
        showToast(msg)
    }

    // b is true when the presenter found this page to be the last one, so load-more is switched
    // off and the footer shows the end marker; otherwise load-more is enabled again.
    override fun getOrderListSuccess(it: OrderWaitResponse.OrderWaitInfo, b: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (b) {
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Only load-more appends. Every other type clears the list first, so refresh, delete and
        // update reload from page one and switch to the empty state when the page is empty.
        if (mLoadType == 3) {
            assemblingData(it.resultList)
        } else {
            resultList.clear()
            assemblingData(it.resultList)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        }
    }

    // Fills two derived fields on each item, then adds it to resultList, which the adapter shares.
    // countDowm is the gap between overdueDate and orderTime after both are parsed with the same
    // pattern. id is the part of orderCode from index 16 to the end, read as a Long. For a
    // 20-character code that is the last 4 characters. orderCode must be non-null, at least 16
    // characters long, and numeric after index 16, or this throws.
    private fun assemblingData(itemInfo: List<OrderWaitResponse.OrderWaitItemInfo>) {
        for (i in 0 until itemInfo.size) {
            var info = itemInfo[i]
            info.countDowm = AppDateUtils.date2TimeStamp(info.overdueDate, "yyyy-MM-dd HH:mm:ss").toLong() - AppDateUtils.date2TimeStamp(info.orderTime, "yyyy-MM-dd HH:mm:ss").toLong()
            info.id = info.orderCode!!.substring(16, info.orderCode!!.length).toLong()
            resultList.add(info)
        }
        // A single refresh after the whole batch is added, not one per item.
        adapter!!.notifyDataSetChanged()
    }

    override fun getOrderListFail(msg: String?) {
        showToast(msg)
    }


    override fun getOrderCode(): String = mOrderCode

    // Deletes the order whose code setClickItem stored last; this path leaves mLoadType as it was.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view!!.id == R.id.mDelete) {
            mPresenter?.deleteOrder()
        }
    }

    // The presenter reads this through getOrderCode for the delete and payment-query requests, so
    // it must be set before those calls.
    private var mOrderCode = ""
    override fun setClickItem(v: View, position: Int, orderCode: String, amount: String) {
        mOrderCode = orderCode
        when (v.id) {
            R.id.mDelete -> {
                // Type 0 shows no indicator. It also makes the reload in deleteOrderSuccess
                // replace the list rather than append to it.
                mLoadType = 0
                mPresenter?.deleteOrder()
            }
            R.id.mPay -> {
                // OrderPresenter.aliPay sends no request. It calls goToTellerConsolePay back with
                // the same code and amount.
                mPresenter?.aliPay(getOrderCode(), amount)
            }
        }
    }

    private fun initAdapter() {
        // Stops the old adapter's refresh timer before the adapter is replaced, because onPause
        // and onDestroy only reach the current adapter.
        adapter?.cancelRefreshTime()
        mRV.layoutManager = LinearLayoutManager(activity)
        // The adapter gets resultList itself, so assemblingData and clear change what it shows.
        adapter = CustomAdapter(activity, resultList)
        mRV.iAdapter = adapter
        adapter!!.setOnClickItem(this)
    }

    override fun initData() {
        super.initData()
        initAdapter()
        mPresenter?.getOrderList(true)
    }

    override fun initListener() {
        super.initListener()
        // This reference is used to set the footer status; setBottomTxt runs only when both it and
        // mShowBottomTxt are present.
        loadMoreFooterView = mRV!!.loadMoreFooterView as LoadMoreFooterView?
        if (mShowBottomTxt != null && loadMoreFooterView != null) {
            loadMoreFooterView!!.setBottomTxt(mShowBottomTxt)
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    override fun getChildPresent(): OrderPresenter {
        return OrderPresenter()
    }


    // Type 1 uses the base dialog, 2 the refresh spinner and 3 the footer; type 0 shows nothing.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                mRV?.let {
                    it.isRefreshing = true
                }
            }
            3 -> {
                loadMoreFooterView?.let {
                    it.status = LoadMoreFooterView.Status.LOADING
                }
            }
            else -> {
            }
        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV?.let {
                    it.isRefreshing = false
                }
            }
            3 -> {
                // Reopens the load-more gate once the request ends, whether it succeeded or
                // failed.
                isOpenLoadMore = true
                loadMoreFooterView?.let {
                    it.status = LoadMoreFooterView.Status.GONE
                }
            }
            else -> {
            }
        }
    }

    override fun receiveEvent(event: BaseEvent) {
        when (event.code) {
            // With update set, builds a fresh adapter and reloads the list from page one without
            // an indicator (type 0).
            1000001 -> {
                event as OrderUpdateEvent
                if (event.update) {
                    initAdapter()
                    mLoadType = 0
                    mPresenter?.getOrderList(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        adapter?.startRefreshTime()
    }

    override fun onPause() {
        super.onPause()
        adapter?.cancelRefreshTime()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.cancelRefreshTime()
    }

    private val SDK_PAY_FLAG = 1

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        @SuppressWarnings("unused")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // The worker thread sends the payV2 result map. Status "6001" counts as a
                    // cancel. Every other status, success included, is checked against the server
                    // through queryPayOrder.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus
                    if (TextUtils.equals(resultStatus, "6001")) {
                        queryPayOrderFail("取消支付")
                    } else {
                        mPresenter?.queryPayOrder(false)
                    }
                }
            }
        }
    }

    override fun aliPaySuccess(it: AliPayResponse.AliPayInfo) {
        // The base dialog stays open until queryPayOrderSuccess or queryPayOrderFail closes it.
        super.showLoadingDialog()
        val payRunnable = Runnable {
            // payV2 blocks until the payment flow ends, so it runs on a new thread and sends its
            // result to the main thread through mHandler.
            val alipay = PayTask(activity)
            val result = alipay.payV2(it.body, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    override fun aliPayFail(msg: String?) {

    }

    override fun queryPayOrderSuccess(it: QueryPayOrderResponse.QueryPayOrderInfo) {
        super.closeLoadingDialog()
        showToast(it.msg)
        // Reloads the list from page one so the paid order's new state shows.
        mPresenter?.getOrderList(false)
    }

    override fun queryPayOrderFail(msg: String?) {
        super.closeLoadingDialog()
        showToast(msg)
    }

    override fun goToTellerConsolePay(orderCode: String?, amount: String) {
        // Extras that the teller console screen receives for the chosen order.
        mDeliveryData?.putString("VIEW_SOURCE", "WAIT")
        mDeliveryData?.putString("WAIT_ORDER_Order_Code", orderCode)
        mDeliveryData?.putString("WAIT_ORDER_Order_Amt", amount)
        NavigationManager.goToTellerConsoleActivity(activity, mDeliveryData)
    }
}
