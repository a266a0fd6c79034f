/*
 * Binds the same dictionary item type and row layout as SearchDicAdapter, showing each
 * settlement-mode option by its label.
 */
package com.elrazo.hkshanghutong.view.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse

class SettlementModeAdapter : BaseQuickAdapter<SearchDicResponse.SearchDicItemInfo, BaseViewHolder>(R.layout.report_layout_rv_item_product_type) {

    override fun convert(helper: BaseViewHolder?, item: SearchDicResponse.SearchDicItemInfo) {
        // The label is the only text set; a null label is passed to setText unchanged.
        helper?.setText(R.id.mContent, item.label)
    }

}
