/*
 * Binds each SytjInfo entry's title and three amount strings straight to four text views, with no
 * formatting or null handling here.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.SytjResponse

class SytjAdapter : BaseQuickAdapter<SytjResponse.SytjInfo, BaseViewHolder>(R.layout.home_layout_rv_item_sytj) {
    override fun convert(helper: BaseViewHolder, item: SytjResponse.SytjInfo) {
        helper.setText(R.id.mName, item.title)
        helper.setText(com.pos.fuyu.R.id.mAmount, item.amount)
        helper.setText(R.id.mAmount2, item.amount2)
        helper.setText(R.id.mAmount3, item.amount3)
    }
}
