/*
 * Shows each MenuInfo as one grid cell, loading its menuImg into the image view (an empty string
 * when absent) and its name into the text view.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.AppMenuInfoResponse.MenuInfo
import com.elrazo.hkshanghutong.utils.FrescoUtils

class HomeAdapter : BaseQuickAdapter<MenuInfo, BaseViewHolder>(R.layout.home_layout_rv_item_home) {

    override fun convert(helper: BaseViewHolder, item: MenuInfo) {
        FrescoUtils.loadImage(item.menuImg ?: "", helper.getView<SimpleDraweeView>(R.id.mItemIV))
        helper.setText(R.id.mItemTV, item.name)
    }

}
