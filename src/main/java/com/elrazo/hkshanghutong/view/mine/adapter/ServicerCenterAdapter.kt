/*
 * Binds service-center entries, each with an icon resource and a title, to rows whose divider line
 * is hidden only on the final position.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.ServicerCenterBean

class ServicerCenterAdapter : BaseQuickAdapter<ServicerCenterBean, BaseViewHolder>(R.layout.item_servicer_center) {
    override fun convert(helper: BaseViewHolder?, item: ServicerCenterBean) {
        if (helper == null) return
        // 最后一项不显示分隔线
        if (
                helper.position == itemCount - 1
        ) {
            // In this adapter library setGone(id, true) shows the view, so false removes the
            // divider on the last row; both branches run to reset recycled rows.
            helper.setGone(R.id.vLine, false)
        }else{
            helper.setGone(R.id.vLine, true)
        }
        helper.setImageResource(R.id.mIvIcon, item.icon)
        helper.setText(R.id.mTvName, item.title)

    }
}
