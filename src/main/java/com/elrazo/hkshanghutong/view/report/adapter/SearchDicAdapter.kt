/*
 * Shows the label of each dictionary search item in the product-type row layout, one option per
 * row.
 */
package com.elrazo.hkshanghutong.view.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse

class SearchDicAdapter : BaseQuickAdapter<SearchDicResponse.SearchDicItemInfo, BaseViewHolder>(R.layout.report_layout_rv_item_product_type) {

    override fun convert(helper: BaseViewHolder?, item: SearchDicResponse.SearchDicItemInfo) {
        // Only the label is shown; any other field of the item stays off the row.
        helper?.setText(R.id.mContent, item.label)
    }

}
