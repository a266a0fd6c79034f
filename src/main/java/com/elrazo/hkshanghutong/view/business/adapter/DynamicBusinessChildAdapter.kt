/*
 * Binds one menu entry per grid cell, showing an icon and a name, each taken from a preferred
 * field with a fallback.
 */
package com.elrazo.hkshanghutong.view.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

/**
 *  @Description：业务子类Adapter
 */
class DynamicBusinessChildAdapter : BaseQuickAdapter<HomePageAppMenuInfoResponse.HomePageMenuInfo, BaseViewHolder>(R.layout.business_layout_rv_item_business_child) {
    override fun convert(helper: BaseViewHolder, item: HomePageAppMenuInfoResponse.HomePageMenuInfo) {
        val iconIV = helper.getView<SimpleDraweeView>(R.id.mIconIV)
        // A null or blank menuImg falls back to the local resource localId; otherwise the image is
        // loaded from menuImg.
        if (item.menuImg.isNullOrBlank()) {
            FrescoUtils.loadResImage(item.localId, iconIV)
        } else {
            FrescoUtils.loadImage(item.menuImg ?: "", iconIV)
        }
        // orderMenuName is shown when it has text; otherwise menuName is shown.
        if (item.orderMenuName.isNullOrBlank()) {
            helper.setText(R.id.mNameTV, item.menuName)
        } else {
            helper.setText(R.id.mNameTV, item.orderMenuName)
        }
    }
}
