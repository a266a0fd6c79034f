/*
 * Confirms a points-exchange order for the items handed in through the receiver bundle. The user
 * picks self-pickup or delivery, and the screen submits the order. initView reads the item list
 * and its source, initData sums their points into the displayed total, and initListener requests
 * the address list, whose status "0" entry fills the header. Confirming calls the presenter's
 * operOrder; the View getters expose the address ID, ship type, product string, order code and
 * source. On success, the returned order code and amount go to the cashier desk. An Alipay path
 * runs the SDK on a worker thread and hands its result to a main-thread handler.
 */
package com.elrazo.hkshanghutong.view.score.activity.order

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
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.PayTypeResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse
import com.elrazo.hkshanghutong.model.data.order.alipay.PayResult
import com.elrazo.hkshanghutong.model.data.score.AvailableScoreProductResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ModifyAddressEvent
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.score.adapter.ScoreOrderAdapter
import kotlinx.android.synthetic.main.order_activity_score_order.*
import kotlinx.android.synthetic.main.score_order_layout_header_view.*

class ScoreOrderActivity : BackBaseActivity<ScoreOrderContract.View, ScoreOrderPresenter>(), ScoreOrderContract.View {


    // Filled from the bundle in initView; initData and getProductList dereference it with !!, so
    // it must be set before either runs.
    private var infoList: List<AvailableScoreProductResponse.AvailableScoreProductItemInfo>? = null
    private var mAddressTV: TextView? = null
    private var orderCode: String? = null
    private var orderSource: String? = null
    // Stays empty until an address with status "0" arrives or a ModifyAddressEvent supplies one.
    private var addrID = ""
    // "1" is the value choiceModeReceipt sets for self-pickup and "0" for delivery, so the default
    // is self-pickup.
    private var shipType = "1"


    //支付宝
    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2
    // The no-argument Handler binds to the looper of the thread that creates the activity, so
    // handleMessage runs on the main thread even though the pay result comes from a worker thread.
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus
                    // resultStatus 为6001代表用户取消支付
                    if (TextUtils.equals(resultStatus, "6001")) {
                        queryPayOrderFail("取消支付")
                    } else {
                        // Any status other than "6001", including failures, is passed to the
                        // presenter's payment query rather than being judged locally.
                        mPresenter?.queryPayOrder(false)

                    }
                }
            }
        }
    }


    override fun queryPayOrderFail(msg: String?) {
        // Closes the loading dialog that aliPaySuccess opened before starting the SDK call.
        super.closeLoadingDialog()

        showToast(msg)
    }

    override fun queryPayOrderSuccess(it: QueryPayOrderResponse.QueryPayOrderInfo) {
        super.closeLoadingDialog()

        NavigationManager.goToPayResultActivity(this@ScoreOrderActivity,mDeliveryData)
        finish()
    }


    override fun aliPaySuccess(it: AliPayResponse.AliPayInfo) {
        super.showLoadingDialog()
        // payV2 blocks until the Alipay flow returns, so it runs off the main thread and reports
        // back only through mHandler.
        Thread(Runnable {
            // 构造PayTask 对象
            val alipay = PayTask(this@ScoreOrderActivity)
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(it.body, true)

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }).start()
    }

    override fun aliPayFail(msg: String?) {
        showToast(msg)
    }

    private val payTypeList = ArrayList<PayTypeResponse.PayTypeItemInfo>()
    private var payCode = "1"
    // Amount returned by the server when the order is created, sent to the cashier desk.
    private var orderTotalAmt = "0"
    // Local sum of the items' scoreCount built in initData; it starts at "0" so the first addition
    // has a base.
    private var totalAmt = "0"
    private var vacancy = ""
    // Adds the score-source keys to the shared outgoing bundle, then finishes so that back
    // navigation skips this screen.
    private fun goToTellerConsole() {
        mDeliveryData?.putString("VIEW_SOURCE", "SCORE")
        mDeliveryData?.putString("ORDER_VIEW_SCORE_ORDER_CODE", orderCode)
        mDeliveryData?.putString("ORDER_VIEW_SCORE_ORDER_AMT", orderTotalAmt)
        NavigationManager.goToCashierDeskActivity(this, mDeliveryData)
        finish()
    }


    override fun vacancyPaySuccess() {
        mDeliveryData?.putString("Teller_OR_Order_ORDER_CODE", orderCode)
        mDeliveryData?.putString("Teller_OR_Order_MBR_CODE", "")
        mDeliveryData?.putString("Teller_OR_Order_SOURCE", "ORDER")
        // Uses the locally summed totalAmt, not the server's orderTotalAmt, and an empty member
        // code.
        mDeliveryData?.putString("Teller_OR_Order_AMOUNT", totalAmt)
        NavigationManager.goToSmsCodeActivity(this, mDeliveryData)
    }

    override fun operOrderSuccess(it: OperOrderResponse.OperOrderInfo) {
        if (it.resultList.isNotEmpty()) {
            orderCode = it.resultList[0].orderCode
            // Only the first result entry is used; a null totalAmt there throws at the !!.
            orderTotalAmt = it.resultList[0].totalAmt!!
            goToTellerConsole()
        } else {
            showToast("订单异常,请稍后尝试！")
        }
    }

    override fun operOrderFail(msg: String?) {
        showToast(msg)
    }

    override fun getAddrListSuccess(it: ReceiveAddressResponse.ReceiveAddressInfo) {
        if (it.resultList.isNotEmpty()) {
            // The loop never breaks, so if several entries have status "0" the last one wins. If
            // none has it, the text and addrID keep their previous values.
            for (i in 0 until it.resultList.size) {
                if (it.resultList[i].status == "0") {
                    val addressInfo = it.resultList[i]
                    val address = addressInfo.province + addressInfo.city + addressInfo.country + addressInfo.addr

                    addrID = addressInfo.addrID

                    mAddressTV?.text =
                        address

                }
            }
        } else {
            mAddressTV?.text=resources.getString(R.string.order_add_receiving_address)
        }
    }

    override fun getAddrListFail(msg: String) {
        showToast(msg)
    }

    override fun getOrderCode(): String? {
        return orderCode
    }

    override fun getShipType(): String {
        return shipType
    }

    override fun getOrderSrc(): String? {

        return orderSource
    }
    override fun getAddrID(): String {
       return addrID
    }



    // Builds one entry per item, joined by ";" with no trailing separator. Blank cart codes become
    // "0" and every quantity is fixed at 1. For items (blank, A) and (C1, B) the result is
    // "cartOrderCode=0,productCode=A,actualCnt=1;cartOrderCode=C1,productCode=B,actualCnt=1". An
    // empty list gives "".
    override fun getProductList(): String {


        val prdList = StringBuilder()
        for (i in 0 until infoList!!.size) {
            val cartOrderCode = if (infoList!![i].cartOrderCode.isNullOrBlank()) {
                "0"
            } else {
                infoList!![i].cartOrderCode
            }
            val productUid = infoList!![i].productUid

            prdList.apply {
                append("cartOrderCode")
                append("=")
                append(cartOrderCode)
                append(",")
                append("productCode")
                append("=")
                append(productUid)
                append(",")
                if (i == infoList!!.size - 1) {
                    append("actualCnt")
                    append("=")
                    append("1")
                } else {
                    append("actualCnt")
                    append("=")
                    append("1")
                    append(";")
                }
            }
        }
        return prdList.toString()
    }





    override fun getChildPresent(): ScoreOrderPresenter {
        return ScoreOrderPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.order_activity_score_order
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("兑换订单")
        val layoutInflater = LayoutInflater.from(this)
        val headerView = layoutInflater.inflate(R.layout.score_order_layout_header_view, null, false)
        // The header must be added and wired here, because mAddressTV is looked up inside it and
        // used by later address callbacks.
        mRV.addHeaderView(headerView)
        initHeaderViewClick(headerView)


        //商品来源
        orderSource = mReceiverData?.getString("ORDER_SOURCE")
        // A missing bundle or key yields null, and the cast to a non-null List then throws. The
        // element type is not checked at runtime.
        infoList = mReceiverData?.getSerializable("SHOPPING_ORDER_ITEM_INFO") as List<AvailableScoreProductResponse.AvailableScoreProductItemInfo>
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        initAdapter()
        for (index in infoList!!.indices) {
            // BigDecimal avoids floating-point drift, and toPlainString keeps the value free of
            // exponent notation. For example, scores 100 and 50 give "0" → "100" → "150".
            totalAmt = totalAmt.toBigDecimal().add(infoList!![index].scoreCount.toString().toBigDecimal()).toPlainString()
        }
        mATV.setText(totalAmt)
    }



    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        val adapter = ScoreOrderAdapter()
        adapter.setNewData(infoList)
        mRV.iAdapter = adapter
    }

    // Any mode other than "self" or "address" changes nothing.
    private fun choiceModeReceipt(mode: String) {
        when (mode) {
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

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
        // The address request is made once, while listeners are set up; later changes arrive
        // through receiveEvent.
        mPresenter?.getAddrList()
    }
    override fun receiveEvent(event: BaseEvent) {
        // 收货地址修改事件
        if (event.code == 1000016) {
            // The cast assumes every event with this code is a ModifyAddressEvent; any other type
            // throws.
            val eventBusData = event as ModifyAddressEvent
            addrID = eventBusData.addID
            mAddressTV?.text = eventBusData.address
        }
    }

    /**
     * 初始化头布局点击
     */
    private fun initHeaderViewClick(headerView: View) {
        headerView.apply {
            findViewById<View>(R.id.mSelf).setOnClickListener(this@ScoreOrderActivity)
            findViewById<View>(R.id.mSelfLL).setOnClickListener(this@ScoreOrderActivity)
            findViewById<View>(R.id.mAddress).setOnClickListener(this@ScoreOrderActivity)
            findViewById<View>(R.id.mAddressLL).setOnClickListener(this@ScoreOrderActivity)
            findViewById<View>(R.id.mModifyAddress).setOnClickListener(this@ScoreOrderActivity)
            mAddressTV = findViewById(R.id.mAddressName)
        }

    }
    override fun onClick(v: View?) {
        // A null view throws at the !!.
        when (v!!.id) {
            R.id.mSelf, R.id.mSelfLL -> {
                choiceModeReceipt("self")
            }
            R.id.mAddress, R.id.mAddressLL -> {
                choiceModeReceipt("address")
            }
            R.id.mModifyAddress -> {
                // Adds a source key to the shared outgoing bundle, which still carries any keys
                // written earlier.
                mDeliveryData?.putString("ORDER_VIEW_SOURCE", "ORDER_DETAIL")
                NavigationManager.goToAddressListActivity(this, mDeliveryData)
            }
            R.id.mConfirm -> {
                confirmPay()
            }

        }
    }


    private fun confirmPay() {
        // Only creates the order; payment continues at the cashier desk once operOrderSuccess
        // receives the order code.
        mPresenter?.operOrder()
    }
}
