/*
 * Shows only the product image for each goods item, loaded through Fresco. A null item leaves the
 * row unbound, and a null productImgURL is passed as an empty string.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.GoodsResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

class GoodsAdapter :
    BaseQuickAdapter<GoodsResponse.GoodsItemInfo, BaseViewHolder>(R.layout.home_layout_rv_item_goods) {
    override fun convert(helper: BaseViewHolder, item: GoodsResponse.GoodsItemInfo?) {
        if (item == null) {
            return
        }
        FrescoUtils.loadImage(item.productImgURL ?: "", helper.getView<SimpleDraweeView>(R.id.mSDV))
    }
}
