/*
 * Shows the subName of each sub-bank query result in the address-area row layout, one branch per
 * row.
 */
package com.elrazo.hkshanghutong.view.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.QueryBankSubResponse

class ReportSubBankAdapter : BaseQuickAdapter<QueryBankSubResponse.QueryBankSubItemInfo, BaseViewHolder>(R.layout.mine_layout_rv_item_addr_area){
    override fun convert(helper: BaseViewHolder?, item: QueryBankSubResponse.QueryBankSubItemInfo) {
        // The holder is nullable, so the safe call does nothing when the library passes null.
        helper?.setText(R.id.mContent, item.subName)
    }

}
