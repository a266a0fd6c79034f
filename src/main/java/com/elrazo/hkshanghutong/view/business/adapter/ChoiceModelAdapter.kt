package com.elrazo.hkshanghutong.view.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.business.BrandProductResponse

/**
 *  @Description：选择品牌型号Adapter
 */
class ChoiceModelAdapter : BaseQuickAdapter<BrandProductResponse.BrandProductItemInfo, BaseViewHolder>(R.layout.business_layout_rv_item_choice_model) {
    override fun convert(helper: BaseViewHolder, item: BrandProductResponse.BrandProductItemInfo) {
        helper.setText(R.id.mTitle, item.productName)

        // Exactly one of the two sections is shown. A non-empty activeList reveals mLL3,
        // and an empty one reveals mLL2.
        if (item.activeList.isNotEmpty()) {
            helper.setVisible(R.id.mLL3, true)
            helper.setGone(R.id.mLL2, false)
        } else {
            helper.setVisible(R.id.mLL2, true)
            helper.setGone(R.id.mLL3, false)
        }

        // Taps on the arrow and on mLL3 reach the item child click listener, not the row click
        // listener.
        helper.addOnClickListener(R.id.mArrowIV)
        helper.addOnClickListener(R.id.mLL3)
    }
}
