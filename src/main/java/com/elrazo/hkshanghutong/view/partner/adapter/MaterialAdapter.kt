/*
 * Turns a list of image URL strings into material rows: whenever BaseQuickAdapter binds a row,
 * that row's content drawee view receives its URL through FrescoUtils, and no text or click
 * handling is done.
 */
package com.elrazo.hkshanghutong.view.partner.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.FrescoUtils

class MaterialAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.partner_layout_rv_item_material) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val view: SimpleDraweeView = helper.getView(R.id.mContentIv)
        FrescoUtils.loadImage(item, view)
    }

}
