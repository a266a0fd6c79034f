/*
 * Lists service types as plain strings, writing each into the row's title view and skipping null
 * holders or items.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R

/**
 * desc : 服务类型适配器
 */
class ServiceTypeAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.mine_layout_rv_item_addr_area) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper != null && item != null) {
            helper.setText(R.id.mTitleTV, item)
        }
    }
}
