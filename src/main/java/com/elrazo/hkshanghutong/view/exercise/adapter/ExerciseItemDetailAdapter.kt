/*
 * Binds a list of image URLs to rows, each loaded through GlideUtils' download-only loader into
 * the row's zoomable SubsamplingScaleImageView mImgContent.
 */
package com.elrazo.hkshanghutong.view.exercise.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.GlideUtils

class ExerciseItemDetailAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.home_layout_rv_item_dbhd) {


    override fun convert(helper: BaseViewHolder?, item: String) {
        // A null holder skips binding, so the row keeps whatever it showed before.
        helper?.run {
            GlideUtils.loadDownloadOnlyImage(mContext, item, getView<SubsamplingScaleImageView>(R.id.mImgContent))
        }
    }
}
