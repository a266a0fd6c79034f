/*
 * Shows each string item as an image in a zoomable SubsamplingScaleImageView, loaded through
 * GlideUtils.loadDownloadOnlyImage; a null item or holder binds nothing.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.GlideUtils

class SpxqAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.home_layout_rv_item_spxq) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper==null||item==null)return
        GlideUtils.loadDownloadOnlyImage(mContext, item, helper.getView<SubsamplingScaleImageView>(R.id.mImg))
    }
}
