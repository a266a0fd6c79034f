/*
 * Lists area items by name in the address-area row layout, one region per row, the same layout as
 * the industry lists.
 */
package com.elrazo.hkshanghutong.view.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.ReportAreaResponse

class ReportAreaAdapter : BaseQuickAdapter<ReportAreaResponse.ReportAreaItemInfo, BaseViewHolder>(R.layout.mine_layout_rv_item_addr_area) {

    override fun convert(helper: BaseViewHolder?, item: ReportAreaResponse.ReportAreaItemInfo?) {
        if (helper != null) {
            item?.let {
                // A null holder or item skips binding, leaving whatever text a recycled row
                // already shows in mContent.
                helper.setText(R.id.mContent, it.name)
            }
        }
    }

}
