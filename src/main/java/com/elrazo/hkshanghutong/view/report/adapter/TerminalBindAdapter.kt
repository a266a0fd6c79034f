/*
 * Lists stock items for terminal binding, showing each terminal's productSN and fromOfficeCode and
 * exposing details and unbind buttons per row.
 */
package com.elrazo.hkshanghutong.view.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.business.StockDetailResponse

class TerminalBindAdapter : BaseQuickAdapter<StockDetailResponse.StockDetailItemInfo, BaseViewHolder>(R.layout.terminal_bind_adapter_item_layout){

    override fun convert(helper: BaseViewHolder?, item: StockDetailResponse.StockDetailItemInfo) {
        helper?.run {
            helper.setText(R.id.mTerminalnum,item.productSN)
            helper.setText(R.id.mMerchantsNum,item.fromOfficeCode)
            // Registering mDetils and mUnbind as child click targets lets the screen's child click
            // listener tell which button was pressed and on which row.
            helper.addOnClickListener(R.id.mDetils)
            helper.addOnClickListener(R.id.mUnbind)
        }
    }

}
