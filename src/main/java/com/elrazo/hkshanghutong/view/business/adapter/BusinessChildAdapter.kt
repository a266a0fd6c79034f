/*
 * Binds one menu entry per grid cell, loading its icon from the resource id imgId through
 * FrescoUtils and showing its name below it; BusinessAdapter builds one of these for each
 * section's grid.
 */
package com.elrazo.hkshanghutong.view.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.AppMenuInfoResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

/**
 *  @Description：业务子类Adapter
 */
class BusinessChildAdapter : BaseQuickAdapter<AppMenuInfoResponse.MenuInfo, BaseViewHolder>(R.layout.business_layout_rv_item_business_child) {
    override fun convert(helper: BaseViewHolder, item: AppMenuInfoResponse.MenuInfo) {
        val iconIV = helper.getView<SimpleDraweeView>(R.id.mIconIV)
        FrescoUtils.loadResImage(item.imgId, iconIV)
        helper.setText(R.id.mNameTV, item.name)
    }
}
