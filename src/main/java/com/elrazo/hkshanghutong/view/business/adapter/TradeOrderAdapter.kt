/*
 * Binds product orders into rows with pay time, paid amount, shipping type and status, and a
 * nested list of line items. Each bind builds a fresh ProductOrderDetailAdapter, fills it with the
 * order's details, gives it a new layout manager on the row's IRecyclerView, and then passes it
 * the pay type. Because of this, a recycled row never keeps another order's items.
 */
package com.elrazo.hkshanghutong.view.business.adapter

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.IRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.business.ProductOrderListResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils

class TradeOrderAdapter : BaseQuickAdapter<ProductOrderListResponse.ProductOrderItemInfo,
        BaseViewHolder>(R.layout.business_layout_rv_item_to_1_new) {

    override fun convert(helper: BaseViewHolder, item: ProductOrderListResponse.ProductOrderItemInfo) {
        helper.setText(R.id.mDateTV, item.payTime)

        // A null or blank amount becomes "0.00" before formatting.
        val amount = BigDecimalUtils.formatAmount(item.amount
                .let {
                    if (it.isNullOrBlank()) "0.00" else it
                })
        // Pay type "6" shows points with no currency sign, matching the same check in
        // ProductOrderDetailAdapter.
        if (item.payType == "6"){
            helper.setText(R.id.mAmountTV, "实付积分 $amount ")
        }else{
            helper.setText(R.id.mAmountTV, "实付款 ¥ $amount 元")
        }

        // Only "0" and "1" write text; other shipType or shipStatus values keep what a recycled
        // row showed.
        when (item.shipType) {
            "0" -> helper.setText(R.id.mConsignStyleTV, "快递")
            "1" -> helper.setText(R.id.mConsignStyleTV, "自提")
        }
        when (item.shipStatus) {
            "0" -> helper.setText(R.id.mConsignStatusTV, "未发货")
            "1" -> helper.setText(R.id.mConsignStatusTV, "已发货")
        }

        val shopOrderDetailList = item.shopOrderDetailList
        val recyclerView = helper.getView<IRecyclerView>(R.id.mRecyclerView)

        val adapter = ProductOrderDetailAdapter()
        adapter.addData(shopOrderDetailList)

        recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            iAdapter = adapter
        }
        // Set after addData, which is fine because the nested rows bind on a later layout pass.
        adapter.setPayType(item.payType)
        //条目详情
        helper.addOnClickListener(R.id.mDetailTV)
    }

}
