/*
 * Shows each item, an Int used as a drawable resource id, in the iv_image view of its row.
 */
package com.elrazo.hkshanghutong.view.merService.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R

/**
 * @Description 开通微信产品 图文 adapter
 */
class WxImageAdapter:
BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_wx_image) {

    override fun convert(helper: BaseViewHolder?, item: Int) {
        // With a null holder the row is left unbound.
        if (helper != null) {
            val image: ImageView = helper.getView(R.id.iv_image)
            image.layoutParams
            image.setImageResource(item)
        }
    }

}
