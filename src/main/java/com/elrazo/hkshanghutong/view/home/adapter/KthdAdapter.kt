package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.GlideUtils

/**
 * 开通活动Adapter
 */
class KthdAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.home_layout_rv_item_dbhd) {

    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.apply {
            //设置图片
            // Each item is an image address. The SubsamplingScaleImageView is filled through
            // GlideUtils, not the Fresco loader the other adapters use.
            GlideUtils.loadDownloadOnlyImage(mContext, item, getView<SubsamplingScaleImageView>(R.id.mIV))
        }
    }
}
