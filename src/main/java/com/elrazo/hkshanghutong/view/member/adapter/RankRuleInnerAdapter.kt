/*
 * Fills a level's rule list with one of three row kinds chosen by view type. Types 1 and 3 show a
 * single text line in a shared layout, while type 2 shows a text line and a progress bar. Type 1
 * says the level is reached, type 3 shows the whole configured target as the unlock condition, and
 * type 2 measures the item's completed count against the target.
 */
package com.elrazo.hkshanghutong.view.member.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.member.MemberRightsInnerMultiItemEntity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class RankRuleInnerAdapter(data: List<MemberRightsInnerMultiItemEntity>) : BaseMultiItemQuickAdapter<MemberRightsInnerMultiItemEntity, BaseViewHolder>(data) {

    init {
        // Types 1 and 3 share this layout and differ only in the text that convert writes into
        // mTitleLevel.
        addItemType(1, R.layout.member_layout_rv_item_rule_inner1)
        addItemType(2, R.layout.member_layout_rv_item_rule_inner2)
        addItemType(3, R.layout.member_layout_rv_item_rule_inner1)
    }

    override fun convert(helper: BaseViewHolder?, item: MemberRightsInnerMultiItemEntity?) {
        if (helper != null) {
            when(helper.itemViewType) {
                1 -> {
                    helper.setText(R.id.mTitleLevel, "已达到该等级")
                }
                2 -> {
                    val completed: String = item?.ruleCostItemInfo?.completed ?: "0"
                    val cfgValue: String = item?.ruleCostItemInfo?.cfgValue ?: "1"
                    // Only the text after the first "-" is the target, so "5-10" gives 10; a
                    // cfgValue with no "-" uses 1 rather than its own number.
                    val value = if (cfgValue.contains("-")) {
                        cfgValue.split("-")[1]
                    } else {
                        "1"
                    }

                    helper.setText(R.id.mTitleLevel2, "推广升级进度${completed}/${value}${item?.ruleCostItemInfo?.unitName}")
                    val pb = helper.getView<MaterialProgressBar>(R.id.mMPB)

                    when{
                        completed.toInt() >= value.toInt() -> {//完成了这个
                            pb.secondaryProgress = 100

                        }
                        // The first branch wins when completed is 0 and the target is also 0, so
                        // this branch gives an empty bar only for a positive target.
                        completed == "0" -> {
                            pb.secondaryProgress = 0

                        }
                        else -> {
                            // Truncates to a whole percent: 3 of 10 gives 30, and 2 of 3 gives 66.
                            val percentage = (completed.toFloat() / value.toFloat() * 100).toInt()
                            pb.secondaryProgress = percentage
                        }
                    }
                }
                3 -> {
                    helper.setText(R.id.mTitleLevel, "推广达到${item?.ruleCostItemInfo?.cfgValue}${item?.ruleCostItemInfo?.unitName}可解锁")
                }
            }
        }
    }
}
