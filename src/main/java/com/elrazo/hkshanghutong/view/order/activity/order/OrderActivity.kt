/*
 * Confirms an order built from shopping items handed in through mReceiverData, lets the user
 * choose self-pickup or mailing and a receiving address, and submits the order through
 * OrderPresenter. initView reads the item list and order source, initData sums the item totals
 * locally, and initListener starts the address fetch. The contract getters give the presenter the
 * order code, ship type, address ID, source and a flattened product string. operOrderSuccess
 * checks the server's total against the local one before opening the teller console, and the
 * Alipay path runs PayTask on a worker thread and returns its result to mHandler for a payment
 * query.
 */
package com.elrazo.hkshanghutong.view.order.activity.order

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.OperOrderResponse
import com.elrazo.hkshanghutong.model.data.home.ShoppingResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.PayTypeResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse
import com.elrazo.hkshanghutong.model.data.order.alipay.PayResult
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ModifyAddressEvent
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.order.adapter.OrderAdapter
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import kotlinx.android.synthetic.main.order_activity_order.*
import kotlinx.android.synthetic.main.order_layout_header_view.*

const val ORDER_VIEW_SOURCE = "ORDER_VIEW_SOURCE"
const val ORDER_VIEW_ORDER_CODE = "ORDER_VIEW_ORDER_CODE"
const val ORDER_VIEW_ORDER_AMT = "ORDER_VIEW_ORDER_AMT"
const val VIEW_SOURCE = "VIEW_SOURCE"

/**
 *@des: 订单确认页面
 */
class OrderActivity :
    BackBaseActivity<OrderContract.View, OrderPresenter>(),
    OrderContract.View {
    private var orderCode: String? = null           //订单编号
    private var orderSource: String? = null         //订单来源
    /**
     * Stays empty until getAddrListSuccess finds an address with status "0" or a
     * ModifyAddressEvent supplies one.
     */
    private var addrID: String = ""                 //收货地址ID
    private var shipType: String = "1"      //配送类型 0 邮寄 1 自提
    private var mAddressTV: TextView? = null        //订单收货地址
    /**
     * Tags messages posted from the payment thread so handleMessage can tell a payment result
     * apart from other messages.
     */
    private val SDK_PAY_FLAG: Int = 1
    private val SDK_AUTH_FLAG: Int = 2
    /**
     * Filled in initView from the extras; initData and getProductList both assume it is non-null.
     */
    private var infoList: List<ShoppingResponse.ShoppingItemInfo>? = null
    private var orderTotalAmt: String = "0"         //服务器返回 总订单金额
    /**
     * Compared as a string with orderTotalAmt in operOrderSuccess, so any textual difference, not
     * only a numeric one, opens the confirmation dialog.
     */
    private var totalAmt: String = "0"              //前端计算 总金额

    override fun receiveEvent(event: BaseEvent) {
        // 1000016: 收货地址修改或新增
        if (event.code == 1000016) {
            // The cast is safe only because this event code is paired with ModifyAddressEvent; it
            // smart-casts event for the next two lines.
            event as ModifyAddressEvent
            addrID = event.addID
            mAddressTV?.text = event.address
        }
    }

    /**
     *  创建 Handler
     */
    private val mHandler = object : Handler() {
        // The no-argument Handler binds to the looper of the thread that builds the activity (the
        // main thread), so the PayTask result posted from the worker thread is handled where UI
        // calls are allowed.
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj carries the Map returned by payV2 in aliPaySuccess.
                val payResult = PayResult(msg.obj as Map<String, String>)
                val resultStatus = payResult.resultStatus
                // resultStatus 为 6001 时按取消支付处理，否则查询订单支付结果
                if (TextUtils.equals(resultStatus, "6001")) {
                    queryPayOrderFail("取消支付")
                } else {
                    // showLoading is false because aliPaySuccess already opened the loading
                    // dialog.
                    mPresenter?.queryPayOrder(false)
                }
            }
        }
    }

    private var payTypeList: ArrayList<PayTypeResponse.PayTypeItemInfo> = ArrayList()

    private var payCode: String = "1"

    override fun queryPayOrderFail(msg: String?) {
        // Closes the loading dialog opened in aliPaySuccess, whether the payment was cancelled or
        // the query failed.
        super.closeLoadingDialog()
        showToast(msg)
    }

    override fun queryPayOrderSuccess(it: QueryPayOrderResponse.QueryPayOrderInfo) {
        super.closeLoadingDialog()
        NavigationManager.goToPayResultActivity(this, mDeliveryData)
        // Finishing keeps Back from returning to a confirmation page whose order has already been
        // paid.
        finish()
    }

    override fun aliPaySuccess(it: AliPayResponse.AliPayInfo) {
        super.showLoadingDialog()
        // payV2 blocks while the Alipay flow runs, so it is kept off the main thread and its
        // result is sent back as a Message.
        val payRunnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(it.body, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    private var vacancy: String = ""
    /**
     * Sends the locally computed totalAmt, not the server's orderTotalAmt, with an empty member
     * code, and keeps this activity open under the SMS code screen.
     */
    override fun vacancyPaySuccess() {
        mDeliveryData?.putString("Teller_OR_Order_ORDER_CODE", orderCode)
        mDeliveryData?.putString("Teller_OR_Order_MBR_CODE", "")
        mDeliveryData?.putString("Teller_OR_Order_SOURCE", "ORDER")
        mDeliveryData?.putString("Teller_OR_Order_AMOUNT", totalAmt)
        NavigationManager.goToSmsCodeActivity(this, mDeliveryData)
    }


    override fun aliPayFail(msg: String?) {
        showToast(msg)
    }

    override fun operOrderSuccess(it: OperOrderResponse.OperOrderInfo) {
        if (it.resultList.isNotEmpty()) {
            // Only the first entry of resultList is used, even if the server returns several.
            orderCode = it.resultList[0].orderCode
            orderTotalAmt = it.resultList[0].totalAmt!!
            // Example: items summing to "25.00" locally while the server returns "27.00" open the
            // dialog, where confirming continues to the teller console and cancelling leaves the
            // user here.
            if (totalAmt != orderTotalAmt) {
                CommonDialogFragment.CommonDialogBuilder()
                    .setMessage("商品总额变更为 $orderTotalAmt 元，是否继续支付？")
                    .setTitle("温馨提示")
                    .setCancelBtn()
                    .setConfirmBtn { goToTellerConsole() }
                    .isAutoDismiss(true).build()
                    .show(supportFragmentManager, "test")
            } else {
                goToTellerConsole()
            }
        } else {
            showToast("订单异常,请稍后尝试！")
        }
    }

    /**
     * Passes the server amount and order code forward, then finishes, so this screen is not kept
     * on the back stack.
     */
    private fun goToTellerConsole() {
        mDeliveryData?.putString(VIEW_SOURCE, "ORDER")
        mDeliveryData?.putString(ORDER_VIEW_ORDER_CODE, orderCode)
        mDeliveryData?.putString(ORDER_VIEW_ORDER_AMT, orderTotalAmt)
        NavigationManager.goToTellerConsoleActivity(this, mDeliveryData)
        finish()
    }

    override fun operOrderFail(msg: String?) {
        showToast(msg)
    }

    override fun getAddrListSuccess(it: ReceiveAddressResponse.ReceiveAddressInfo) {
        if (it.resultList.isNotEmpty()) {
            for (index in it.resultList.indices) {
                // Each address with status "0" overwrites the previous match, so the last one
                // wins; if none matches, addrID and the shown text stay unchanged.
                if (it.resultList[index].status == "0") {
                    val data = it.resultList[index]
                    addrID = it.resultList[index].addrID
                    mAddressTV?.apply {
                        text = data.province + data.city + data.country + data.addr
                    }
                }
            }
        } else {
            // An empty list shows a prompt to add an address while addrID stays as it was.
            mAddressTV?.text =
                resources.getString(R.string.order_add_receiving_address)
        }
    }

    override fun getAddrListFail(msg: String) {
        showToast(msg)
    }

    override fun getOrderCode(): String? = orderCode

    override fun getShipType(): String = shipType

    override fun getOrderSrc(): String? = orderSource

    override fun getAddrID(): String {
        return addrID
    }

    /**
     * Example: items (no cart code, P1, 2) and (C9, P2, 1) give
     * "cartOrderCode=0,productCode=P1,actualCnt=2;cartOrderCode=C9,productCode=P2,actualCnt=1"; an
     * empty list gives "".
     */
    override fun getProductList(): String {
        val orderStr = StringBuilder()
        infoList!!.let {
            for (count in it.indices) {
                var cartOrderCode: String? = it[count].cartOrderCode
                val productCode = it[count].productCode
                val buyCnt = it[count].buyCnt
                // A null or blank cart code is sent as "0".
                if (cartOrderCode.isNullOrBlank()) {
                    cartOrderCode = "0"
                }
                orderStr.apply {
                    append("cartOrderCode")
                    append("=")
                    append(cartOrderCode)
                    append(",")

                    append("productCode")
                    append("=")
                    append(productCode)
                    append(",")

                    // Only the last item omits the ";" separator, so the string never ends with
                    // one.
                    if (count == infoList!!.size - 1) {
                        append("actualCnt")
                        append("=")
                        append(buyCnt)

                    } else {
                        append("actualCnt")
                        append("=")
                        append(buyCnt)
                        append(";")

                    }
                }
            }
        }
        return orderStr.toString()
    }

    /**
     *  初始化 订单商品列表
     */
    private fun initAdapter() {
        mRV.setLayoutManager(LinearLayoutManager(this))
        val adapter = OrderAdapter()
        // The adapter shows infoList as it stands when initData runs.
        adapter.setNewData(infoList)
        mRV.setIAdapter(adapter)
    }

    /**
     *  选择邮寄或自提
     */

    private fun choiceModeReceipt(type: String) {
        // Any other value leaves shipType and the icons unchanged; switching modes never clears
        // the chosen address.
        when (type) {
            "self" -> {
                shipType = "1"
                mSelf.setImageDrawable(resources.getDrawable(R.drawable.mine_icon_checked))
                mAddress.setImageDrawable(resources.getDrawable(R.drawable.mine_icon_unchecked))
            }
            "address" -> {
                shipType = "0"
                mSelf.setImageDrawable(resources.getDrawable(R.drawable.mine_icon_unchecked))
                mAddress.setImageDrawable(resources.getDrawable(R.drawable.mine_icon_checked))
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // The row and its icon share one action, so tapping either one selects the mode.
            R.id.mSelfLL, R.id.mSelf -> choiceModeReceipt("self")
            R.id.mAddressLL, R.id.mAddress -> choiceModeReceipt("address")
            R.id.mLookAllTV -> {
                //编辑收货地址
                mDeliveryData?.putString(ORDER_VIEW_SOURCE, "ORDER_DETAIL")
                NavigationManager.goToAddressListActivity(this, mDeliveryData)
            }
            R.id.mConfirm -> confirmPay()
        }
    }

    /**
     *  初始化头部View 点击事件
     */
    private fun initHeaderViewClick(headView: View) {
        // The header is inflated by hand and added to mRV, so its views are wired here by ID, and
        // mAddressTV is kept for later address updates.
        val mSelf = headView.findViewById<View>(R.id.mSelf)
        mSelf.setOnClickListener(this)
        val mSelfLL = headView.findViewById<View>(R.id.mSelfLL)
        mSelfLL.setOnClickListener(this)
        val mAddress = headView.findViewById<View>(R.id.mAddress)
        mAddress.setOnClickListener(this)
        val mAddressLL = headView.findViewById<View>(R.id.mAddressLL)
        mAddressLL.setOnClickListener(this)
        val mLookAllTV = headView.findViewById<View>(R.id.mLookAllTV)
        mLookAllTV.setOnClickListener(this)
        mAddressTV = headView.findViewById<TextView>(R.id.mMyAddrTV)
    }

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
        // Address loading starts as soon as the listeners are set, so a default address can fill
        // the header without any user action.
        mPresenter?.getAddrList()
    }

    override fun initData() {
        super.initData()
        initAdapter()
        for (item in infoList!!.indices) {
            // Adds each item's totalAmt to the running total at scale 2, starting from "0".
            totalAmt = BigDecimalUtils.add(totalAmt, infoList!![item].totalAmt, 2)
        }
        mATV.text = totalAmt
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle(resources.getString(R.string.order_info))
        val inflater = LayoutInflater.from(this)
        val mHeaderView =
            inflater.inflate(R.layout.order_layout_header_view, null, false)
        mRV.addHeaderView(mHeaderView)
        initHeaderViewClick(mHeaderView)
        // Both extras are read from the bundle the previous screen delivered; the item list is
        // cast without a check.
        orderSource = mReceiverData?.getString("ORDER_SOURCE")
        infoList =
            mReceiverData?.getSerializable("SHOPPING_ORDER_ITEM_INFO") as List<ShoppingResponse.ShoppingItemInfo>
    }

    override fun isRegisterEventBus(): Boolean = true

    override fun getChildPresent(): OrderPresenter = OrderPresenter()


    private fun confirmPay() {
        // Submission only asks the presenter to create the order; payment follows from
        // operOrderSuccess.
        mPresenter?.operOrder()
    }

    override fun getLayoutID(): Int = R.layout.order_activity_order

}
