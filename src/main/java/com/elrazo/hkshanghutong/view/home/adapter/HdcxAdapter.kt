/*
 * Shows each activity's image from img through Fresco. A null img is passed as an empty string,
 * and a null holder leaves the row unbound.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveListResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

class HdcxAdapter :
    BaseQuickAdapter<ActiveListResponse.ActivateItemInfo, BaseViewHolder>(R.layout.home_layout_rv_item_hdcx) {
    override fun convert(helper: BaseViewHolder?, item: ActiveListResponse.ActivateItemInfo) {
        if (helper == null) {
            return
        }
        FrescoUtils.loadImage(item.img ?: "", helper.getView<SimpleDraweeView>(R.id.mSDV))
    }
}
