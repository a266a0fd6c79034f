/*
 * Fills item_mer_manage_header rows from MerServiceManageBean, with the name as the title and an
 * icon from the iconImage resource id, in the same way as MerManageFootAdapter.
 */
package com.elrazo.hkshanghutong.view.merService.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.servicemanage.MerServiceManageBean

class MerManageHeaderAdapter() :
    BaseQuickAdapter<MerServiceManageBean, BaseViewHolder>(R.layout.item_mer_manage_header) {

    override fun convert(helper: BaseViewHolder?, item: MerServiceManageBean) {
        if (helper != null) {
            helper.setText(R.id.title, item.name)
            // When iconImage is null the icon is cleared, so a reused row never shows the previous
            // bean's picture; the !! runs only after the null check.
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
