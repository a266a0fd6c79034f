/*
 * Shows the typeName of each brand-channel product item in the product-type row layout, one item
 * per row.
 */
package com.elrazo.hkshanghutong.view.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.BrandChannelProductTypeResponse

class ChoiceProductAdapter : BaseQuickAdapter<BrandChannelProductTypeResponse.BrandChannelProductItemInfo, BaseViewHolder>(R.layout.report_layout_rv_item_product_type) {

    override fun convert(helper: BaseViewHolder?, item: BrandChannelProductTypeResponse.BrandChannelProductItemInfo?) {
        // A null item gives a null typeName, which is passed to setText unchanged.
        helper?.setText(R.id.mContent, item?.typeName)
    }

}
