/*
 * Builds the member rights page from two section kinds, each holding a nested list. Type 1 lists a
 * level's rights through RankRightsAdapter, and type 2 lists its upgrade rules through
 * RankRuleAdapter. Every bind gives the nested IRecyclerView a new layout manager and a new inner
 * adapter. Each section's "more" view is shown only when its list has more than four entries, and
 * its clicks go to the adapter's item child click listener.
 */
package com.elrazo.hkshanghutong.view.member.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.IRecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.member.MemberRightsMultiItemEntity

class RightsAdapter(data: List<MemberRightsMultiItemEntity>) : BaseMultiItemQuickAdapter<MemberRightsMultiItemEntity, BaseViewHolder>(data){

    init {
        addItemType(1, R.layout.member_layout_rv_item_rights)
        addItemType(2, R.layout.member_layout_rv_item_rights_2)
    }

    override fun convert(helper: BaseViewHolder?, item: MemberRightsMultiItemEntity?) {
        if (helper != null) {
            when(helper.itemViewType){
                1 -> {
                    helper.setText(R.id.mTitle, "V${item?.mbrLevel}等级权益")
                    // The layout manager is replaced on every bind, so a reused row never keeps
                    // the previous item's one.
                    val list = helper.getView<IRecyclerView>(R.id.mRankRV).apply {
                        layoutManager = LinearLayoutManager(mContext)
                    }
                    RankRightsAdapter().apply {
                        setNewData(item?.rgtRuleCostList)
                        list.setIAdapter(this)
                        setVipStatus(item?.isVip)
                    }

                    // With an empty list neither branch runs, so a reused row keeps the visibility
                    // its previous item left on mMoreRights.
                    if (item?.rgtRuleCostList?.isNotEmpty()!!) {
                        // Five or more entries show the link, while exactly four hide it.
                        if (item.rgtRuleCostList?.size!! > 4){
                            helper.setVisible(R.id.mMoreRights, true)
                        } else {
                            helper.setVisible(R.id.mMoreRights, false)
                        }
                    }

                    // The view is registered on every bind, whether it is visible or not.
                    helper.addOnClickListener(R.id.mMoreRights)
                }
                2 -> {
                    val list = helper.getView<IRecyclerView>(R.id.mRankRuleRV).apply {
                        layoutManager = LinearLayoutManager(mContext)
                    }

                    RankRuleAdapter().apply {
                        setNewData(item?.rgtRuleLevelList)
                        list.setIAdapter(this)
                    }

                    // This uses the same more-than-four rule as type 1, and an empty list again
                    // leaves mMoreRule's visibility unchanged.
                    if (item?.rgtRuleLevelList?.isNotEmpty()!!) {
                        if (item.rgtRuleLevelList?.size!! > 4){
                            helper.setVisible(R.id.mMoreRule, true)
                        } else {
                            helper.setVisible(R.id.mMoreRule, false)
                        }
                    }

                    helper.addOnClickListener(R.id.mMoreRule)

                }
            }
        }
    }
}
