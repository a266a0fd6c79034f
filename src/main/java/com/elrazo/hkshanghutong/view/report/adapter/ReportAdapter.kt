/*
 * Binds each report entry to a grid or list cell showing its name as text and its image as a
 * background resource.
 */
package com.elrazo.hkshanghutong.view.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.ReportResponse

class ReportAdapter : BaseQuickAdapter<ReportResponse.ReportInfo, BaseViewHolder> (R.layout.report_rv_item_layout_report){

    override fun convert(helper: BaseViewHolder?, item: ReportResponse.ReportInfo) {
        helper?.let {
            it.setText(R.id.mName , item.name)
            // imgId is used as a drawable resource id and is set as the view's background, not as
            // an image source.
            it.setBackgroundRes(R.id.mImg , item.imgId)
        }
    }

}
