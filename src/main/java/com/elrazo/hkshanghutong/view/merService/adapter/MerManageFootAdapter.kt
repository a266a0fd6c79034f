/*
 * Binds each MerServiceManageBean to the item_mer_manage_header layout, showing its name as the
 * title and its iconImage as a drawable resource id.
 */
package com.elrazo.hkshanghutong.view.merService.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.servicemanage.MerServiceManageBean

class MerManageFootAdapter() :
    BaseQuickAdapter<MerServiceManageBean, BaseViewHolder>(R.layout.item_mer_manage_header) {

    override fun convert(helper: BaseViewHolder?, item: MerServiceManageBean) {
        if (helper != null) {
            helper.setText(R.id.title, item.name)
            // A null iconImage sets the icon to null, which clears any drawable left from a
            // recycled row; otherwise the id is resolved through ContextCompat with the adapter's
            // context.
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
