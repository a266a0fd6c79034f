/*
 * Renders each plain string of the list into the mContent text view of the product-type row
 * layout, one row per string.
 */
package com.elrazo.hkshanghutong.view.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R

class ChoiceMerchantAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.report_layout_rv_item_product_type) {

    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.setText(R.id.mContent,item)
    }

}
