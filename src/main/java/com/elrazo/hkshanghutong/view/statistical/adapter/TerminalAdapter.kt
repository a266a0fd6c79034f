/*
 * Shows terminal statistics as an expandable two-level list, using the same layouts and toggle
 * logic as IncomeAdapter. Top ExpandLevel rows show an icon, name, amount and background, and a
 * tap expands or collapses their ExpandLevel2 children. Unlike IncomeAdapter, amounts appear
 * exactly as stored, with no formatting and no unit suffix.
 */
package com.elrazo.hkshanghutong.view.statistical.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.statistical.income.ExpandLevel
import com.elrazo.hkshanghutong.model.data.statistical.income.ExpandLevel2

class TerminalAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(TYPE_LEVEL_0, R.layout.statistical_layout_rv_item_income)
        addItemType(TYPE_LEVEL_1, R.layout.statistical_layout_rv_item_income_level2)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        when (helper?.itemViewType) {

            TYPE_LEVEL_1 -> {
                // Items of this view type must be ExpandLevel2, because the cast throws otherwise.
                val level = item as ExpandLevel2
                helper?.setText(R.id.mTV1,level.type)
                helper?.setText(R.id.mTV2, level.amount)
            }

            TYPE_LEVEL_0 -> {
                val expandLevel = item as ExpandLevel
                helper!!.setImageResource(R.id.mIV1,expandLevel.id)
                helper.setText(R.id.mTV1, expandLevel.name)
                helper.setText(R.id.mTV2, expandLevel.amount)
                helper.setBackgroundRes(R.id.mBgLL,expandLevel.bgId)

                // The listener reads the adapter position at click time and passes that position
                // minus 2 to expand or collapse and to the refresh, as IncomeAdapter does.
                helper.itemView.setOnClickListener {
                    val pos = helper.adapterPosition
                    if (expandLevel.isExpanded) {
                        collapse(pos - 2, true)
                    } else {
                        expand(pos - 2, true)
                    }
                    notifyItemChanged(pos - 2)
                }
                // The arrow reflects isExpanded at bind time, and the notifyItemChanged above
                // rebinds the row so the arrow updates after a tap.
                if (expandLevel.isExpanded){
                    helper.setImageResource(R.id.mIV2,R.drawable.res_icon_arrow_up)
                }else{
                    helper.setImageResource(R.id.mIV2,R.drawable.res_icon_arrow_down)
                }
            }
        }
    }

    companion object {
        val TYPE_LEVEL_0 = 0
        val TYPE_LEVEL_1 = 1
    }


}
