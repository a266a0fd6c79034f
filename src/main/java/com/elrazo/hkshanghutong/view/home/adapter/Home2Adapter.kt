package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.AppMenuInfoResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

/**
 * Grid cell for one menu entry. DynamicAdapter gives each of its rows its own instance and handles
 * its clicks.
 */
class Home2Adapter : BaseQuickAdapter<AppMenuInfoResponse.MenuInfo, BaseViewHolder>(
    R.layout.home_layout_rv_item_home_new_style
) {
    override fun convert(helper: BaseViewHolder, item: AppMenuInfoResponse.MenuInfo) {
        // A null menuImg is passed as an empty string.
        FrescoUtils.loadImage(item.menuImg ?: "", helper.getView<SimpleDraweeView>(R.id.mSDV))
        helper.setText(R.id.mName, item.name)
    }
}
