/*
 * Shows each withdrawal rule as a single line of text made by appending its description straight
 * after its name.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.DrawRuleResponse

class DrawRuleAdapter : BaseQuickAdapter<DrawRuleResponse.DrawRuleInfo, BaseViewHolder>(R.layout.mine_layout_rv_item_draw_rule) {

    override fun convert(helper: BaseViewHolder?, item: DrawRuleResponse.DrawRuleInfo?) {
        if (helper != null && item != null) {
            // The two fields are joined with no separator or spacing.
            helper.setText(R.id.mTvTitle, item.name + item.desc)

        }
    }

}
