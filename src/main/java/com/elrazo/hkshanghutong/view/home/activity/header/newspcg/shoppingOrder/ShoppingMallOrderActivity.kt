/*
 * Shows the order confirmation screen for items bought directly in the new purchase mall, and
 * drives it through ShoppingMallOrderPresenter. initView inflates the list header and reads the
 * order source and item list from mReceiverData, and initData fills the list and sums the amount
 * and count. onResume asks the presenter for addresses unless an address-change event has just
 * filled them, and the confirm button asks the presenter to create the order. The order code, ship
 * type, source, address ID and product string are read back through the getters. On success the
 * user moves to the teller console with the returned order, after confirming first if the server
 * total differs from the local one.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.shoppingOrder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.IRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.ShoppingResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.NewOperOerInfoGoToResult
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.NewOperOrderResponse
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ModifyAddressEvent
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.DoubleClickUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.newShoppingAdapter.ShoppingMOrderAdapter
import com.elrazo.hkshanghutong.widgets.AutoTextView
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment

/**
 * @Description: 新采购商城中 立即购买 生成的 订单界面
 */
class ShoppingMallOrderActivity : BackBaseActivity<ShoppingMallOrderContract.View, ShoppingMallOrderPresenter>(), ShoppingMallOrderContract.View, BaseQuickAdapter.OnItemChildClickListener {

    private var orderSource: String? = null                                         //订单来源
    private var infoList: List<ShoppingResponse.ShoppingItemInfo>? = null           //商品列表
    private var orderCode: String? = null                                           //采购单号
    /**
     * Set by receiveEvent once an address has been applied, so the next onResume skips reloading
     * the list and keeps that choice; onResume clears it again.
     */
    private var isReceiveEvent = false
    /**
     * Stays empty until an address is loaded or picked; the presenter reads it through getAddrID.
     */
    private var addrID = ""
    /**
     * Nothing in this class changes it, so getShipType returns "0".
     */
    private var shipType = "0"
    /**
     * Taken from the first detail line of the created order and compared with the locally summed
     * totalAmt.
     */
    private var orderTotalAmt = "0"    //商品总额:实际支付金额
    private var productName = "" //商品名称
    /**
     * Starts at "0" and is built up in initData from each item's totalAmt.
     */
    private var totalAmt = "0"         //订单总价
    private var buyCnt = "0"            //商品数量

    private var mTopAddrLL: LinearLayout? = null
    private var mStatus: TextView? = null
    private var mAddressTV: TextView? = null
    private var mTopAddr: TextView? = null
    private var mTheConsignee: TextView? = null
    private var mTheConsigneeLL: LinearLayout? = null

    //新采购商城 立即购买生成订单成功
    override fun operOrderSuccess(it: NewOperOrderResponse.OperOrderInfo) {
        // An empty detail list is shown as an error, and no order code is kept.
        if (it.detailList.isEmpty()) {
            showToast("订单异常,请稍后尝试！")
        } else {
            orderCode = it.orderCode
            // Only the first detail line supplies the amount and name, and its totalAmt must be
            // non-null.
            orderTotalAmt = it.detailList[0].totalAmt!!
            productName = it.detailList[0].productName.toString()
            //商品总额:实际支付金额
            if (totalAmt != orderTotalAmt) {
                // The amounts are compared as strings, so a local "13.20" against a server "14.00"
                // asks the user to confirm first; cancelling leaves the user here with the new
                // orderCode kept.
                val alterDialog = CommonDialogFragment.CommonDialogBuilder()
                        .setMessage("商品总额变更为 $orderTotalAmt 元，是否继续支付？")
                        .setTitle("温馨提示")
                        .setCancelBtn()
                        .setConfirmBtn {
                            goToTellerConsole(NewOperOerInfoGoToResult.OperOrderInfos(productName, orderCode, orderTotalAmt, buyCnt, it.orderTime))
                        }
                        .isAutoDismiss(true)
                        .build()
                alterDialog.show(supportFragmentManager, "test")
            } else {
                goToTellerConsole(NewOperOerInfoGoToResult.OperOrderInfos(productName, orderCode, orderTotalAmt, buyCnt, it.orderTime))
            }
        }
    }

    //新采购商城 立即购买生成订单失败
    override fun operOrderFail(msg: String?) {
        showToast(msg)
    }

    //新采购商城 获取地址列表成功
    override fun getAddrListSuccess(it: ReceiveAddressResponse.ReceiveAddressInfo) {
        // Only addresses with status "0" are applied. If several match, the last one wins, because
        // each pass overwrites addrID and the same views.
        if (it.resultList.isNotEmpty()) {
            (0 until it.resultList.size).filter { i -> it.resultList[i].status == "0" }.forEach { i ->
                val info = it.resultList[i]
                addrID = info.addrID
                if (info.status == "1") mStatus?.visibility = View.GONE else mStatus?.visibility = View.VISIBLE
                mAddressTV?.text = info.province + info.city + info.country + info.addr
                mTopAddr?.text = info.province + info.city + info.country
                mTheConsignee?.text = info.linkName + "  " + info.linkPhone
                findViewById<ImageView>(R.id.mAddrSelectIV).visibility = View.GONE
                mTopAddrLL?.visibility = View.VISIBLE
                mTheConsigneeLL?.visibility = View.VISIBLE
            }
        } else {
            // With no addresses, the add-address prompt is shown and the address and consignee
            // rows are hidden; addrID is left as it was.
            mAddressTV?.text = resources.getString(R.string.order_add_receiving_address)
            findViewById<ImageView>(R.id.mAddrSelectIV).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.mAddrSelectIV).setImageDrawable(resources.getDrawable(R.drawable.business_icon_order_detail_5))
            mTopAddrLL?.visibility = View.GONE
            mTheConsigneeLL?.visibility = View.GONE
        }
    }

    //新采购商城 获取地址列表失败
    override fun getAddrListFail(msg: String?) {
        // Same reset as for an empty list, plus the server message.
        mAddressTV?.text = resources.getString(R.string.order_add_receiving_address)
        findViewById<ImageView>(R.id.mAddrSelectIV).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.mAddrSelectIV).setImageDrawable(resources.getDrawable(R.drawable.business_icon_order_detail_5))
        mTopAddrLL?.visibility = View.GONE
        mTheConsigneeLL?.visibility = View.GONE
        showToast(msg)
    }

    override fun getOrderCode(): String? = orderCode

    override fun getShipType(): String = shipType

    override fun getOrderSrc(): String? = orderSource

    override fun getAddrID(): String = addrID

    /**
     * Builds one string for all items, for example
     * "cartOrderCode=0,productCode=P1,actualCnt=2;cartOrderCode=C9,productCode=P2,actualCnt=1". An
     * empty list gives "", and infoList must already be set by initView.
     */
    override fun getProductList(): String {
        val array = StringBuilder()
        (0 until infoList!!.size).forEach {
            var c_id = infoList!![it].cartOrderCode
            val pCode = infoList!![it].productCode
            val nums = infoList!![it].buyCnt
            // A null or blank cart code is sent as "0".
            if (c_id.isNullOrBlank()) c_id = "0"
            array.append("${"cartOrderCode"}=${c_id},")
            array.append("${"productCode"}=${pCode},")
            // The last item has no separator after it; each earlier item ends with a semicolon.
            if (it == (infoList!!.size - 1)) array.append("${"actualCnt"}=${nums}")
            else array.append("${"actualCnt"}=${nums};")
        }
        return array.toString()
    }

    private fun initAdapter() {
        findViewById<IRecyclerView>(R.id.mRV).layoutManager = LinearLayoutManager(this)
        val adapter = ShoppingMOrderAdapter()
        adapter.setNewData(infoList)
        findViewById<IRecyclerView>(R.id.mRV).iAdapter = adapter
        // Clicks on child views in list rows are routed to onItemChildClick.
        adapter.onItemChildClickListener = this
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Opens the address list with ORDER_VIEW_SOURCE set to ORDER_DETAIL in the bundle.
            R.id.mAddressLL -> NavigationManager.goToAddressListActivity(this, getMDeliveryData()?.also { it.putString("ORDER_VIEW_SOURCE", "ORDER_DETAIL") })
            com.pos.fuyu.R.id.mConfirm -> confirmPay()
        }
    }

    /**
     * These views belong to the list header, not the activity layout, so they are looked up on
     * headerView and cached for the address callbacks and receiveEvent.
     */
    private fun initHeaderViewClick(headerView: View) {
        headerView.findViewById<View>(R.id.mTopAddrIV).setOnClickListener(this)
        headerView.findViewById<View>(R.id.mAddressLL).setOnClickListener(this)
        headerView.findViewById<View>(R.id.mTheConsignee).setOnClickListener(this)
        mTopAddrLL = headerView.findViewById(R.id.mTopAddrLL)
        mTopAddr = headerView.findViewById(R.id.mTopAddr)
        mStatus = headerView.findViewById(R.id.mStatus)
        mAddressTV = headerView.findViewById(R.id.mAddressTV)
        mTheConsigneeLL = headerView.findViewById(R.id.mTheConsigneeLL)
        mTheConsignee = headerView.findViewById(R.id.mTheConsignee)

    }

    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.mConfirm).setOnClickListener(this)
    }

    /**
     * Needs infoList from initView. For example, items with totalAmt 8.00 (count 2) and 5.20
     * (count 1) give totalAmt 13.20 and buyCnt 3, which appear in the amount view, the bottom bar
     * and the count label.
     */
    override fun initData() {
        super.initData()
        initAdapter()
        (0 until infoList!!.size).forEach {
            // Adds to two decimals through BigDecimalUtils, so 10.50 + 3.25 gives 13.75 with no
            // double rounding drift. buyCnt adds up every item's count.
            totalAmt = BigDecimalUtils.add(totalAmt, infoList!![it].totalAmt, 2)
            buyCnt = BigDecimalUtils.add(buyCnt, infoList!![it].buyCnt.toString(), 0)
        }
        findViewById<AutoTextView>(R.id.mATV).setText(totalAmt)
        findViewById<TextView>(R.id.mBottomAMT).text = "￥ $totalAmt"
        findViewById<TextView>(R.id.mPurchaseNum).text = "共${buyCnt}件"
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle(resources.getString(R.string.new_order_info))
        // The header is inflated without a parent and added to mRV before its views are bound.
        val headerView = LayoutInflater.from(this)
                .inflate(R.layout.new_order_layout_header_view, null, false)
        findViewById<IRecyclerView>(R.id.mRV).addHeaderView(headerView)
        initHeaderViewClick(headerView)
        orderSource = mReceiverData?.getString("ORDER_SOURCE")
        // initData and getProductList dereference this list with !!, so the incoming bundle must
        // carry it.
        infoList = mReceiverData?.getSerializable("SHOPPING_ORDER_ITEM_INFO") as List<ShoppingResponse.ShoppingItemInfo>
    }

    override fun getChildPresent(): ShoppingMallOrderPresenter = ShoppingMallOrderPresenter()
    override fun getLayoutID(): Int = R.layout.shopping_mall_order_activity

    override fun onResume() {
        super.onResume()
        // Reloads the addresses on every resume except the one that follows an address applied by
        // receiveEvent.
        if (!isReceiveEvent) {
            mPresenter?.getAddrList()
        }
        isReceiveEvent = false
    }

    override fun isRegisterEventBus(): Boolean = true
    override fun receiveEvent(event: BaseEvent) {
        // Only code 1000016 is handled, and that event is cast to ModifyAddressEvent.
        if (event.code == 1000016) {
            event as ModifyAddressEvent
            addrID = event.addID
            mAddressTV?.text = event.address
            // A default of "1" hides the status tag, the same rule getAddrListSuccess uses.
            if (event.default == "1")
                mStatus?.visibility = View.GONE
            else
                mStatus?.visibility = View.VISIBLE
            mTopAddr?.text = event.provinceCity
            mTheConsignee?.text = event.linkNamePhone
            findViewById<ImageView>(R.id.mAddrSelectIV).visibility = View.GONE
            mTopAddrLL?.visibility = View.VISIBLE
            mTheConsigneeLL?.visibility = View.VISIBLE
            isReceiveEvent = true
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        //防止连续点击
        if (DoubleClickUtils.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.mMinus -> {
            }
            v?.id -> {
            }
        }
    }

    //最终跳转到结果页
    private fun goToTellerConsole(it: NewOperOerInfoGoToResult.OperOrderInfos) {
        // Puts the order code, amount, flag and display data into mDeliveryData and opens the
        // teller console with it. Finishing afterwards means Back does not return to this screen.
        mDeliveryData?.putString("VIEW_SOURCE", "ORDER")
        mDeliveryData?.putString("ORDER_VIEW_ORDER_CODE", orderCode)
        mDeliveryData?.putString("ORDER_VIEW_ORDER_AMT", orderTotalAmt)
        mDeliveryData?.putBoolean("NEW_SHOPPING_MALL_ORDER", true)
        mDeliveryData?.putSerializable("GO_TO_RESULT_SHOW_DATA", it)
        NavigationManager.goToTellerConsoleActivity(this, getMDeliveryData())
        finish()
    }

    //确认支付
    private fun confirmPay() {
        // The presenter gets the order inputs from the View getters, and the result comes back
        // through operOrderSuccess or operOrderFail.
        mPresenter?.operOrder()
    }
}
