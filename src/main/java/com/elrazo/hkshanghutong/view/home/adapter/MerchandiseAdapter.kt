package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.ActiveShopListResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

/**
 * 活动商品Adapter
 */
class MerchandiseAdapter : BaseQuickAdapter<ActiveShopListResponse.ActiveShopInfo, BaseViewHolder>(R.layout.home_layout_rv_item_hdcx) {

    override fun convert(helper: BaseViewHolder?, item: ActiveShopListResponse.ActiveShopInfo) {
        helper?.apply {
            //设置图片
            // Only the product image is bound. A null address is passed as an empty string so
            // FrescoUtils.loadImage always gets a String.
            FrescoUtils.loadImage(item.productImgURL ?: "", getView<SimpleDraweeView>(R.id.mSDV))
        }
    }
}
