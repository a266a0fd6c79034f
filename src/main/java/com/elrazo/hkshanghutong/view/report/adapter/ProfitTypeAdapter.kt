/*
 * Shows the profitType of each merchant fee configuration item in the product-type row layout, one
 * row per item.
 */
package com.elrazo.hkshanghutong.view.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgResponse

class ProfitTypeAdapter : BaseQuickAdapter<MerFeeCfgResponse.MerFeeCfgItemInfo, BaseViewHolder>(R.layout.report_layout_rv_item_product_type) {

    override fun convert(helper: BaseViewHolder?, item: MerFeeCfgResponse.MerFeeCfgItemInfo) {
        // The item is non-null here, but profitType is passed to setText as is.
        helper?.setText(R.id.mContent, item.profitType)
    }

}
