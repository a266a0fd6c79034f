/*
 * Shows a goods item's tag name in the single TextView of brandl_label_layout_tag, one tag per
 * row.
 */
package com.elrazo.hkshanghutong.view.home.adapter.newShoppingAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingGoodsResponse

class BrandLabelAdapter: BaseQuickAdapter<ShoppingGoodsResponse.GoodsItemTagItemInfo, BaseViewHolder>(
    R.layout.brandl_label_layout_tag) {



    /**
     * Both parameters are nullable. A null helper skips binding entirely, and a null item passes
     * null as the tag text.
     */
    override fun convert(helper: BaseViewHolder?, item: ShoppingGoodsResponse.GoodsItemTagItemInfo?) {

        helper?.let {
            it.setText(R.id.mTagTv,item?.tagName)
        }


    }
}
