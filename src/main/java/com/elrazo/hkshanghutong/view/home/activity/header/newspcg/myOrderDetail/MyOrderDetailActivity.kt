/*
 * Shows one order, passed in through the launch data, as a stacked list in a single ConcatAdapter:
 * header, product lines, place and bottom sections. A pay/cancel bar is shown only for unpaid open
 * orders. Cancelling goes through the presenter, and paying forwards the order details to the
 * teller console screen. Closing by the action bar, the back key or a successful cancel posts an
 * event with code 10000162, and the activity itself finishes when it receives that code. The
 * header adapter's countdown hides the pay bar when it ends, and the countdown is stopped in
 * onDestroy.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.myOrderDetail

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.dialog.ConfirmPopupWindow
import com.elrazo.hkshanghutong.model.data.home.OrderListResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.NewOperOerInfoGoToResult
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ModifyAddressEvent
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.OrderBottomAdapter
import com.elrazo.hkshanghutong.view.home.adapter.OrderCenterAdapter
import com.elrazo.hkshanghutong.view.home.adapter.OrderHeaderAdapter
import com.elrazo.hkshanghutong.view.home.adapter.OrderPlaceAdapter
import per.goweii.actionbarex.common.ActionBarCommon

class MyOrderDetailActivity : BaseActivity<MyOrderDetailContract.View,MyOrderDetailPresenter>(),MyOrderDetailContract.View
,BaseQuickAdapter.OnItemChildClickListener,OrderHeaderAdapter.TimeListener{

    var orderItemInfo: OrderListResponse.OrderItemInfo? = null
    // Built at construction with this activity as its TimeListener, so its countdown reports to
    // onTimeFinish.
    var orderHeaderAdapter = OrderHeaderAdapter(this)

    private var confirmPopupWindow: ConfirmPopupWindow? = null
    // Flipped on every express-row click; true means the popup should now be shown.
    private var isShow: Boolean = false
    private var mergeAdapter: ConcatAdapter? = null

    override fun getChildPresent(): MyOrderDetailPresenter = MyOrderDetailPresenter()

    override fun initView() {
        super.initView()

        val rvOrder: RecyclerView = findViewById(R.id.mRvOrder)
        rvOrder.layoutManager = LinearLayoutManager(this)
        // Filled in initData, so it must exist before then. If it is still null, the safe calls
        // there add nothing.
        mergeAdapter = ConcatAdapter()
        rvOrder.adapter = mergeAdapter
    }

    override fun initData() {
        super.initData()
        // A missing or wrongly typed OrderItemInfo entry makes this non-null cast throw, so the
        // screen needs it in its launch data.
        this.orderItemInfo = mReceiverData?.getSerializable("OrderItemInfo") as OrderListResponse.OrderItemInfo
        val orderCenterAdapter = OrderCenterAdapter()
        val orderPlaceAdapter = OrderPlaceAdapter()
        orderCenterAdapter.setNewData(this.orderItemInfo?.detailList)
        orderPlaceAdapter.setNewData(arrayListOf(this.orderItemInfo))
        orderHeaderAdapter.setNewData(arrayListOf(this.orderItemInfo))
        // Sections appear in the order they are added: header, product lines, place, then bottom.
        mergeAdapter?.addAdapter(orderHeaderAdapter)
        mergeAdapter?.addAdapter(orderCenterAdapter)
        mergeAdapter?.addAdapter(orderPlaceAdapter)

        val orderBottomAdapter =OrderBottomAdapter()
        orderBottomAdapter.setNewData(arrayListOf(this.orderItemInfo))
        mergeAdapter?.addAdapter(orderBottomAdapter)

        mergeAdapter?.notifyDataSetChanged()
        // The pay/cancel bar shows only when orderStatus and payStatus are both "0"; every other
        // combination hides it.
        if (this.orderItemInfo?.orderStatus == "0"){
            if (this.orderItemInfo?.payStatus == "0"){
                findViewById<LinearLayout>(R.id.llOrder).visibility = View.VISIBLE
            }else{
                if (this.orderItemInfo?.shipStatus == "0"){
                    findViewById<LinearLayout>(R.id.llOrder).visibility = View.GONE
                }else{
                    findViewById<LinearLayout>(R.id.llOrder).visibility = View.GONE
                }
            }
        }else{
            findViewById<LinearLayout>(R.id.llOrder).visibility = View.GONE
        }


    }

    override fun initListener() {
        super.initListener()
        findViewById<ActionBarCommon>(R.id.mABC).leftIconView.setOnClickListener {
            sendEvent(ModifyAddressEvent().apply {
                this.code = 10000162
            })
            finish()
        }
        orderHeaderAdapter.setOnItemChildClickListener(this)
        findViewById<TextView>(R.id.goToPay).setOnClickListener(this)
        findViewById<TextView>(R.id.cancleOrder).setOnClickListener(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id){
            R.id.llExpress -> {
                isShow = !isShow
                if (confirmPopupWindow == null) {
                    // Created once, with the shipping list and the row from the first click, and
                    // reused on later clicks. A null shipInfoList throws here.
                    confirmPopupWindow = ConfirmPopupWindow(this, orderItemInfo?.shipInfoList!!,view)
                }
                if (isShow) {
                    confirmPopupWindow?.show()
                } else {
                    confirmPopupWindow?.dismiss()
                }
            }
            R.id.mTvCopy -> {
                val cmb: ClipboardManager =
                    getSystemService(Context.CLIPBOARD_SERVICE) as (ClipboardManager)
                // Copies the first shipment's shipCode; an empty list makes get(0) throw.
                cmb.text = orderItemInfo?.shipInfoList?.get(0)?.shipCode
                showToast("已复制到剪切板")
            }
        }
    }

    // Ship-info results lead to no change on this screen.
    override fun updateOrderShipInfoSuccess(msg: String) {
    }

    override fun updateOrderShipInfoFail(mag: String?) {

    }

    override fun cancelOrderSuccess(msg: String) {

        sendEvent(ModifyAddressEvent().apply {
            this.code = 10000162
        })
        finish()
    }


    override fun cancelOrderFail(msg: String?) {
        showToast(msg)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            // A loading dialog is shown meanwhile, and the outcome comes back through
            // cancelOrderSuccess or cancelOrderFail.
            R.id.cancleOrder -> mPresenter?.cancelOrder(orderItemInfo?.orderCode!!,true)
            R.id.goToPay -> {
                mDeliveryData?.putString("VIEW_SOURCE", "ORDER")
                mDeliveryData?.putString("ORDER_VIEW_ORDER_CODE", orderItemInfo?.orderCode)
                mDeliveryData?.putString("ORDER_VIEW_ORDER_AMT", orderItemInfo?.totalAmt)
                mDeliveryData?.putBoolean("NEW_SHOPPING_MALL_ORDER", true)
                // The summary uses only the first product line's name, together with the order's
                // code, amount, count and time.
                mDeliveryData?.putSerializable("GO_TO_RESULT_SHOW_DATA", NewOperOerInfoGoToResult.OperOrderInfos(
                    orderItemInfo?.detailList?.get(0)?.productName,
                    orderItemInfo?.orderCode,
                    orderItemInfo?.totalAmt,
                    orderItemInfo?.totalCnt,
                    orderItemInfo?.orderTime))
                NavigationManager.goToTellerConsoleActivity(
                    context = this,
                    bundle = mDeliveryData
                )
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        sendEvent(ModifyAddressEvent().apply {
            this.code = 10000162
        })
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the header adapter's countdown, which is the source of onTimeFinish calls.
        orderHeaderAdapter . cancleTimer ()
    }

    override fun getLayoutID(): Int = R.layout.activity_my_order_detail

    // Registration is required for receiveEvent to get the close event.
    override fun isRegisterEventBus(): Boolean = true

    override fun receiveEvent(event: BaseEvent) {
        when(event.code){
            10000162 -> finish()
        }
    }

    // An expired countdown hides the pay/cancel bar, even for unpaid orders.
    override fun onTimeFinish() {
        findViewById<LinearLayout>(R.id.llOrder).visibility = View.GONE
    }
}
