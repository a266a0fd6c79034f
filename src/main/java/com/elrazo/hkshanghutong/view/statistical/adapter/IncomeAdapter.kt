/*
 * Shows income as an expandable two-level list. ExpandLevel rows carry an icon, name, total and
 * background, and ExpandLevel2 rows show a type and amount beneath them. Tapping a top row toggles
 * its children through the base adapter's expand and collapse, and the arrow icon flips to match.
 * Amounts are formatted in yuan, or in units of ten thousand yuan when compare against "10000"
 * returns true.
 */
package com.elrazo.hkshanghutong.view.statistical.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.statistical.income.ExpandLevel
import com.elrazo.hkshanghutong.model.data.statistical.income.ExpandLevel2
import com.elrazo.hkshanghutong.utils.BigDecimalUtils

class IncomeAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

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
                helper?.setText(R.id.mTV2, BigDecimalUtils.formatAmount(level.amount) + YUAN)
            }

            TYPE_LEVEL_0 -> {
                val expandLevel = item as ExpandLevel
                helper!!.setImageResource(R.id.mIV1,expandLevel.id)
                helper.setText(R.id.mTV1, expandLevel.name)

                // A null amount is compared as "0", so it takes the plain-yuan branch.
                if (compare(expandLevel.amount ?: "0")) {
                    helper.setText(R.id.mTV2, BigDecimalUtils.getNumberWanTwo(expandLevel.amount) + WAN_YUAN)
                } else {
                    helper.setText(R.id.mTV2, BigDecimalUtils.formatAmount(expandLevel.amount) + YUAN)
                }
                helper.setBackgroundRes(R.id.mBgLL,expandLevel.bgId)
                helper.itemView.setOnClickListener {
                    // The position is read at click time, not bind time, so it stays current after
                    // rows above are inserted or removed. The index passed on is that position
                    // minus 2.
                    val pos = helper.adapterPosition
                    if (expandLevel.isExpanded) {
                        collapse(pos - 2, true)
                    } else {
                        expand(pos - 2, true)
                    }
                    // Refreshing the row rebinds it, which redraws the arrow below from the new
                    // isExpanded state.
                    notifyItemChanged(pos - 2)
                }
                if (expandLevel.isExpanded){
                    helper.setImageResource(R.id.mIV2,R.drawable.res_icon_arrow_up)
                }else{
                    helper.setImageResource(R.id.mIV2,R.drawable.res_icon_arrow_down)
                }
            }
        }
    }

    /**
     * 比较大小
     */
    private fun compare(amount: String): Boolean {

        // Delegates to BigDecimalUtils.compare with the "10000" threshold, and its result alone
        // picks the display unit.
        return BigDecimalUtils.compare(amount, TO_BE_COMPARED)
    }


    companion object {
        val TYPE_LEVEL_0 = 0
        val TYPE_LEVEL_1 = 1

        val TO_BE_COMPARED = "10000"
        val WAN_YUAN = "万元"
        val YUAN = "元"
    }
}
