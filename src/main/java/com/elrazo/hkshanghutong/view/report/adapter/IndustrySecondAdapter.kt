/*
 * Lists merchant MCC type items by name in the address-area row layout, the second level next to
 * the custom-type list.
 */
package com.elrazo.hkshanghutong.view.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.MerMccTypeResponse

class IndustrySecondAdapter : BaseQuickAdapter<MerMccTypeResponse.MerMccTypeItemInfo, BaseViewHolder>(R.layout.mine_layout_rv_item_addr_area) {

    override fun convert(helper: BaseViewHolder?, item: MerMccTypeResponse.MerMccTypeItemInfo?) {
        if (helper != null) {
            // A null item skips binding, so a recycled row keeps its earlier text instead of being
            // cleared.
            item?.let {
                helper.setText(R.id.mContent, it.name)
            }
        }
    }

}
