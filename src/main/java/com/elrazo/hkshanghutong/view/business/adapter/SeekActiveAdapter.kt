/*
 * Binds active-info items from the brand product response into rows that show only the activity
 * name. The adapter keeps no state and registers no click targets of its own.
 */
package com.elrazo.hkshanghutong.view.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.business.BrandProductResponse

class SeekActiveAdapter : BaseQuickAdapter<BrandProductResponse.ActiveInfo, BaseViewHolder>(R.layout.business_layout_rv_item_seek_active) {

    override fun convert(helper: BaseViewHolder, item: BrandProductResponse.ActiveInfo) {
        helper.setText(R.id.mName, item.activeName)
    }
}
