/*
 * Shows one status tab of orders in a pull-to-refresh list and passes user actions to
 * OrderListPresenter. Each load sets a load type first. The presenter reads it back through
 * getLoadType to decide its paging, and this class reads it to pick a loading indicator. Row
 * buttons start a cancel, open the address picker for a shipping change, or go to payment. A later
 * event carrying the chosen address sends the update request. The pending codes in updateOrder and
 * deleteOrder decide which toast the shared success reply shows, and both are cleared after it.
 */
package com.elrazo.hkshanghutong.view.home.fragment.orderList

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.home.OrderListResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.NewOperOerInfoGoToResult
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ModifyAddressEvent
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.ShoppingOrderAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.fragment_order_list.*

class OrderListFragment(override val type: String = "") :
    BaseFragment<OrderListContract.View, OrderListPresenter>(), OrderListContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var shoppingOrderAdapter: ShoppingOrderAdapter? = null
    // Keeps its last value until refresh, load-more, setData or a successful address update sets
    // it again.
    private var mLoadType = 1 // 1:正常加载 2:下拉刷新 3:上拉加载 默认为正常加载
    // Order code chosen for an address change, held until the update succeeds so the address event
    // knows which order to change.
    private var updateOrder = ""
    // Order code of a cancel in flight; a non-empty value means the next success reply came from
    // the cancel.
    private var deleteOrder = ""
    override fun getChildPresent(): OrderListPresenter = OrderListPresenter()

    override fun getLayoutRes(): Int = R.layout.fragment_order_list

    override fun isRegisterEventBus(): Boolean = true

    override fun initData() {
        super.initData()

        // Only the type "4" tab loads here; other tabs load on setData, an adapter update or an
        // event.
        if (type == "4") {
            mPresenter?.pageOrderList(true)
        }

        // Starts in the empty state until a page of results replaces it.
        MultiStateUtils.toEmpty(mMSV)
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.layoutManager = LinearLayoutManager(activity)
        shoppingOrderAdapter = ShoppingOrderAdapter(object : ShoppingOrderAdapter.UpdateListener {
            override fun update() {
                mPresenter?.pageOrderList(true)
            }
        })
        mRV.iAdapter = shoppingOrderAdapter
        shoppingOrderAdapter?.onItemClickListener = this
        shoppingOrderAdapter?.onItemChildClickListener = this
    }

    override fun initListener() {
        super.initListener()
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    override fun getLoadType(): Int = mLoadType

    override fun showEmpty() {
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun pageOrderListSuccess(resultList: List<OrderListResponse.OrderItemInfo>, isEnd: Boolean) {
        MultiStateUtils.toContent(mMSV)

        // isEnd is true once the presenter has reached the last page, so load-more is switched off
        // and the footer shows the end marker.
        if (isEnd) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }

        // Load-more (3) appends the page, while normal load and refresh replace the list; an empty
        // replacement falls back to the empty state.
        when (mLoadType) {
            3 -> shoppingOrderAdapter!!.addData(resultList)
            else -> {
                shoppingOrderAdapter!!.setNewData(resultList)
                if (resultList.isEmpty()) {
                    MultiStateUtils.toEmpty(mMSV)
                }
            }
        }
    }

    override fun pageOrderListFail(mag: String?) {
        showToast(mag)
    }

    override fun cancelOrderSuccess(msg: String) {
        mPresenter?.pageOrderList(true)
        showToast(msg)
    }

    override fun cancelOrderFail(mag: String?) {
        showToast(mag)
    }

    // Cancel and address-change replies both arrive here. deleteOrder is checked first, so a
    // cancel shows its toast even if an address change is also pending. The type is reset to 1 so
    // the reload fetches page 1 behind the loading dialog.
    override fun updateOrderShipInfoSuccess(msg: String) {
        mLoadType = 1
        mPresenter?.pageOrderList(true)
        if (!TextUtils.isEmpty(deleteOrder)) {
            showToast("已取消当前订单")
        } else if (!TextUtils.isEmpty(updateOrder)) {
            showToast("修改完成")
        }
        updateOrder = ""
        deleteOrder = ""
    }

    override fun updateOrderShipInfoFail(mag: String?) {
        // Only the cancel mark is cleared, so the chosen order stays set for another address
        // attempt.
        deleteOrder = ""
        showToast(mag)
    }

    override fun showLoadingDialog() {
        // Picks the indicator by load type: the dialog for 1, the refresh spinner for 2 and the
        // footer for 3; any other value shows nothing.
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
    }

    override fun onRefresh() {
        // Refresh and load-more pass false to the request, while every other load in this class
        // passes true.
        mLoadType = 2
        mPresenter?.pageOrderList(false)
    }

    override fun onLoadMore() {
        mLoadType = 3
        mPresenter?.pageOrderList(false)

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter position runs two ahead of the data index, so position 2 maps to the first
        // order.
        val item = shoppingOrderAdapter?.data?.get(position - 2) as OrderListResponse.OrderItemInfo
        mDeliveryData?.putSerializable("OrderItemInfo", item)
        NavigationManager.goToMyOrderDetailActivity(activity, mDeliveryData)
    }

    fun setData() {
        // Resets to a normal load so the presenter restarts at page 1 and the list is replaced.
        mLoadType = 1
        mPresenter?.pageOrderList(true)
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Uses the same two-position offset as onItemClick.
        val item = adapter?.data?.get(position - 2) as OrderListResponse.OrderItemInfo
        when (view?.id) {
            R.id.newCancel -> {
                deleteOrder = item.orderCode
                // No request is sent when the order has no code.
                if (!TextUtils.isEmpty(deleteOrder)) {
                    mPresenter?.cancelOrder(deleteOrder, true)
                }

            }
            R.id.changeOrder -> {
                mDeliveryData?.putString("ORDER_VIEW_SOURCE", "ORDER_CHANGE")
                updateOrder = item.orderCode
                // The update itself waits for the address event handled in receiveEvent.
                NavigationManager.goToAddressListActivity(activity, mDeliveryData)
            }

            R.id.mTvPay ->
            {
                mDeliveryData?.putString("VIEW_SOURCE", "ORDER")
                mDeliveryData?.putString("ORDER_VIEW_ORDER_CODE", item.orderCode)
                mDeliveryData?.putString("ORDER_VIEW_ORDER_AMT", item.totalAmt)
                mDeliveryData?.putBoolean("NEW_SHOPPING_MALL_ORDER", true)
                // Builds the result-screen data from the first detail line, so this needs at least
                // one entry in detailList.
                mDeliveryData?.putSerializable("GO_TO_RESULT_SHOW_DATA", NewOperOerInfoGoToResult.OperOrderInfos(item.detailList[0].productName, item.orderCode, item.totalAmt, item.totalCnt, item.orderTime))

                NavigationManager.goToTellerConsoleActivity(activity, mDeliveryData)
            }
        }


    }

    override fun receiveEvent(event: BaseEvent) {
        // An event with code 10000161 carries the chosen address and is applied only while a
        // change is pending in updateOrder. An event with code 10000162 just reloads the list.
        if (event.code == 10000161) {
            val addressId = (event as ModifyAddressEvent).addID
            if (!TextUtils.isEmpty(updateOrder)) {
                mPresenter?.updateOrderShipInfo(updateOrder, addressId, true)
            }
        } else if (event.code == 10000162) {
            mPresenter?.pageOrderList(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the adapter's timers so they do not keep running after the fragment is gone.
        shoppingOrderAdapter?.cancelAllTimers()
    }

}
