/*
 * Binds each activation record into a list row, writing its name, date and sn strings unchanged
 * into three text views of the row layout.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.ActivateResponse

class ActivateAdapter : BaseQuickAdapter<ActivateResponse.ActivateInfo, BaseViewHolder>(R.layout.home_layout_rv_item_hbxq) {
    override fun convert(helper: BaseViewHolder, item: ActivateResponse.ActivateInfo) {
        helper.setText(R.id.mTv1, item.name)
        helper.setText(R.id.mTv2, item.date)
        helper.setText(R.id.mTv3, item.sn)
    }
}
