/*
 * Shows the details of one online trade passed in by the caller, as the only row of a list
 * rendered through PayOrderDetailsAdapter.
 */
package com.elrazo.hkshanghutong.view.mine.activity.pay.order.details

import androidx.recyclerview.widget.LinearLayoutManager

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse
import com.elrazo.hkshanghutong.view.mine.adapter.PayOrderDetailsAdapter

import kotlinx.android.synthetic.main.mine_activity_pay_order_details.*

class PayOrderDetailsActivity : BackBaseActivity<PayOrderDetailsContract.View, PayOrderDetailsPresenter>(), PayOrderDetailsContract.View {

    var info: OnlineTradeListResponse.OnlineTradeInfo? = null
    private val list = arrayListOf<OnlineTradeListResponse.OnlineTradeInfo?>()

    override fun getChildPresent() = PayOrderDetailsPresenter()

    override fun getLayoutID() = R.layout.mine_activity_pay_order_details

    override fun initView() {
        super.initView()
        // The trade is read from the received extras under PAY_ORDER_INFO; initData then expects
        // info to have been set here.
        info = mReceiverData?.getSerializable("PAY_ORDER_INFO") as OnlineTradeListResponse.OnlineTradeInfo
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("订单详情")
        // Clearing first keeps the list at exactly one entry if initData runs again.
        list.clear()
        list.add(info)
        initAdapter()
    }

    override fun initListener() {
        super.initListener()
        // Pull-to-refresh and load-more are turned off because the list only ever holds the one
        // passed-in trade.
        mRV.setRefreshEnabled(false)
        mRV.setLoadMoreEnabled(false)
    }

    private fun initAdapter() {
        val adapter = PayOrderDetailsAdapter()
        mRV.layoutManager = LinearLayoutManager(this)
        mRV.iAdapter = adapter
        adapter.setNewData(list)
    }
}
