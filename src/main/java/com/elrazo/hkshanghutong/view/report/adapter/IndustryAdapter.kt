/*
 * Lists merchant custom-type items by their customName, using the same address-area row layout as
 * the area, bank and sub-bank lists.
 */
package com.elrazo.hkshanghutong.view.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.MerCustomTypeResponse

class IndustryAdapter : BaseQuickAdapter<MerCustomTypeResponse.MerCustomItemInfo, BaseViewHolder>(R.layout.mine_layout_rv_item_addr_area) {

    override fun convert(helper: BaseViewHolder?, item: MerCustomTypeResponse.MerCustomItemInfo?) {
        if (helper != null) {
            // With a null holder or item nothing is set, so a recycled row keeps the text it
            // showed before.
            item?.let {
                helper.setText(R.id.mContent, it.customName)
            }
        }
    }

}
