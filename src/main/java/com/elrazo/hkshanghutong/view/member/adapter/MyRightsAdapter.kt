/*
 * Lays out the member rights page as a multi-type list: type 1 uses a plain rights layout with no
 * binding here, type 2 nests a reward-rule list, and type 3 nests a level-rule list.
 */
package com.elrazo.hkshanghutong.view.member.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.IRecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.member.MemberMyRightsInnerMultiItemEntity

/*
 *Desc: 我的权益 适配器
 */
class MyRightsAdapter(data:List<MemberMyRightsInnerMultiItemEntity>):BaseMultiItemQuickAdapter<MemberMyRightsInnerMultiItemEntity,BaseViewHolder>(data)  {

    /**
     * Each entity's item type must be one of these three numbers to get its layout.
     */
    init {
        addItemType(1,R.layout.member_layout_rv_item_rights)
        addItemType(2, R.layout.member_layout_rv_item_my_rights_3)
        addItemType(3, R.layout.member_layout_rv_item_my_rights_2)
    }



    override fun convert(helper: BaseViewHolder?, item: MemberMyRightsInnerMultiItemEntity?) {

        if (helper != null) {

            //我的权益 奖励规则权益列表

            when (helper.itemViewType) {
                2 -> {
                    val rewardRecyclerView=helper.getView<IRecyclerView>(R.id.mRewardRV)
                    // A fresh layout manager and inner adapter are created on every bind, so a
                    // recycled row always shows the current item's list.
                    rewardRecyclerView.layoutManager=LinearLayoutManager(mContext)
                    //奖励设置权益列表
                    val myAdapter= RewardRulesAdapter()
                    myAdapter.setNewData(item?.rewardResList)
                    rewardRecyclerView.setIAdapter(myAdapter)
                }
                //等级规则列表
                3 ->
                {
                    val iRecyclerView = helper.getView<IRecyclerView>(R.id.mRuleRV)
                    iRecyclerView.layoutManager = LinearLayoutManager(mContext)
                    val myAdapter = MyRankRuleAdapter()
                    myAdapter.setNewData(item?.rgtRuleLevelItem)
                    iRecyclerView.setIAdapter(myAdapter)
                    // Registers the more-rules button, so taps reach this outer adapter's child
                    // click listener rather than the nested list.
                    helper.addOnClickListener(R.id.mMoreRule)
                }

            }

        }
    }





}
