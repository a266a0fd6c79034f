/*
 * Shows the bankName of each bank query result in the address-area row layout, the same row used
 * by the sub-bank list.
 */
package com.elrazo.hkshanghutong.view.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.QueryBankResponse

class ReportBankAdapter : BaseQuickAdapter<QueryBankResponse.QueryBankItemInfo, BaseViewHolder>(R.layout.mine_layout_rv_item_addr_area){

    override fun convert(helper: BaseViewHolder?, item: QueryBankResponse.QueryBankItemInfo) {
        // The item is non-null, but a null bankName is still passed to setText.
        helper?.setText(R.id.mContent, item.bankName)
    }

}
