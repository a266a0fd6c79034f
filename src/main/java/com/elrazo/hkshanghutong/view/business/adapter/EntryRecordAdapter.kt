package com.elrazo.hkshanghutong.view.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.business.StockOrderResponse

/**
 *  @Description：入录Adapter
 */
class EntryRecordAdapter : BaseQuickAdapter<StockOrderResponse.StockOrderItemInfo, BaseViewHolder>(R.layout.business_layout_rv_item_entry_record) {

    /**
     * A value of 0 labels rows with the source office. Any other value shows the target office.
     * The new value affects only rows bound afterwards. Rows already on screen keep their old
     * label until they are rebound.
     */
    var source = 0
        @JvmName("updateSource") set

    // callers also write setSource(x)
    fun setSource(i: Int) {
        this.source = i
    }

    override fun convert(helper: BaseViewHolder, item: StockOrderResponse.StockOrderItemInfo) {
        helper.setText(R.id.mTitle, item.productName)
        helper.setText(R.id.mBrand, item.channelName)
        helper.setText(R.id.mBrandType, item.productType)
        helper.setText(R.id.mDevice, item.productNO)

        if (source == 0) {
            helper.setText(R.id.mContactTV, "来源机构  :")
            helper.setText(R.id.mContactNameTV,item.fromOfficeName)
        } else {
            helper.setText(R.id.mContactTV, "目标机构  :")
            helper.setText(R.id.mContactNameTV,item.toOfficeName)
        }

        // Known operation codes map to readable labels, and any unknown code is shown as the raw
        // code.
        val method = when (item.operType) {
            "10" -> "手动入库"
            "12" -> "转让入库"
            "13" -> "购买入库"
            "20" -> "销售出库"
            "21" -> "转让出库"
            "22" -> "删除出库"
            else -> "${item.operType}"
        }

        helper.setText(R.id.mTypeTV, method)
        helper.setText(R.id.mOrderNum, item.orderCode)
        // Date and time are joined with one space.
        helper.setText(R.id.mTime, item.actualDate + " " + item.actualTime)
        helper.setText(R.id.mQuantity, item.totalCnt)
    }

}
