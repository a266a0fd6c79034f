/*
 * Binds one app menu tile by loading the menu image into mSDV through Fresco and setting the menu
 * name as its label.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

/**
 * 首页的适配器
 */
class HomePageAdapter : BaseQuickAdapter<HomePageAppMenuInfoResponse.HomePageMenuInfo, BaseViewHolder>(R.layout.home_layout_rv_item_home_new_style) {
    override fun convert(helper: BaseViewHolder, item: HomePageAppMenuInfoResponse.HomePageMenuInfo) {
        // A null image address becomes an empty string, so the loader always receives a String.
        FrescoUtils.loadImage(item.menuImg ?: "", helper.getView<SimpleDraweeView>(R.id.mSDV))
        helper.setText(R.id.mText, item.menuName)
    }
}
