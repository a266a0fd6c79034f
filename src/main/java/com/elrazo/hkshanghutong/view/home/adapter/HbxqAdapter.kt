/*
 * Shows each brand's title in font_fail when isCheck() is true and in font_gray otherwise, so
 * checked brands stand out. Rows with a null holder or item are left unbound.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.hbxq.BrandResponse

class HbxqAdapter :
    BaseQuickAdapter<BrandResponse.BrandInfo, BaseViewHolder>(R.layout.home_layout_rv_item_brand) {
    override fun convert(helper: BaseViewHolder?, item: BrandResponse.BrandInfo?) {
        if (helper == null || item == null) {
            return
        }
        helper.setText(R.id.mBrand, item.title)
        if (item.isCheck()) {
            helper.setTextColor(R.id.mBrand, mContext.resources.getColor(R.color.font_fail))
        } else {
            helper.setTextColor(R.id.mBrand, mContext.resources.getColor(R.color.font_gray))
        }
    }
}
