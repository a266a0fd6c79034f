/*
 * Shows each jump-info entry's name in one text view and registers that view for child clicks; a
 * null holder or item is skipped.
 */
package com.elrazo.hkshanghutong.view.payment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.college.QueryJumpInfoResponse

class CollectItemAdapter : BaseQuickAdapter<QueryJumpInfoResponse.JumpInfoListItem, BaseViewHolder>(R.layout.item_collect) {
    override fun convert(holder: BaseViewHolder?, item: QueryJumpInfoResponse.JumpInfoListItem?) {
        if (holder != null && item != null) {
            holder.setText(R.id.tv_with_draw, item.name)
            holder.addOnClickListener(R.id.tv_with_draw)
        }
    }
}
