/*
 * Shows each string item as an image in its row's SubsamplingScaleImageView. The image is loaded
 * by GlideUtils with the adapter's mContext.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.GlideUtils

class DbhdAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.home_layout_rv_item_dbhd) {
    override fun convert(helper: BaseViewHolder?, item: String) {
        if(helper!=null){
            // When the holder is null, nothing is loaded for that position.
            GlideUtils.loadDownloadOnlyImage(mContext,item,helper.getView<SubsamplingScaleImageView>(R.id.mImgBefore))
        }

    }
}
