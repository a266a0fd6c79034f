/*
 * Fills each item_mer_service_manage cell with the bean's name and an icon resolved from its
 * iconImage resource id through the adapter's context.
 */
package com.elrazo.hkshanghutong.view.merService.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.servicemanage.MerServiceManageBean

class MerServiceManageAdapter() :
    BaseQuickAdapter<MerServiceManageBean, BaseViewHolder>(R.layout.item_mer_service_manage) {

    override fun convert(helper: BaseViewHolder?, item: MerServiceManageBean) {
        if (helper != null) {
            helper.setText(R.id.title, item.name)
        }
        // The two null checks guard separate steps; when the holder is null, neither the title nor
        // the icon is set.
        if (helper != null) {
            // A null iconImage passes null to setImageDrawable, so a recycled cell drops its old
            // icon instead of showing another bean's.
            helper.setImageDrawable(
                    R.id.mIvIcon,
                    if (item.iconImage != null) ContextCompat.getDrawable(
                            mContext,
                            item.iconImage!!
                    ) else null
            )
        }
    }
}
