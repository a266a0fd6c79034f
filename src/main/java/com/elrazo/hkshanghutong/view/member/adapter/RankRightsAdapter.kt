/*
 * Binds cost-rule rows (name, value and unit type) and picks bought or unbought backgrounds for
 * every row from one shared flag.
 */
package com.elrazo.hkshanghutong.view.member.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.member.MemberRightsResponse

class RankRightsAdapter : BaseQuickAdapter<MemberRightsResponse.RuleCostItemInfo, BaseViewHolder>(R.layout.member_layout_rv_item_rank_rights) {
    /**
     * Read only at bind time, so changing it does not redraw rows that are already bound; it must
     * be set before data is loaded, or the list refreshed.
     */
    private var vipStatus = false

    override fun convert(helper: BaseViewHolder, item: MemberRightsResponse.RuleCostItemInfo) {
        helper.setText(R.id.mCostRuleName, item.costRuleName)
        helper.setText(R.id.mCostValue, item.costValue)
        helper.setText(R.id.mUnitType, item.unitType)
        if (vipStatus) {
            helper.setBackgroundRes(R.id.mLLValue, R.drawable.member_icon_rank_rights_buy_1)
            helper.setBackgroundRes(R.id.mRightsLL, R.drawable.member_icon_rank_rights_buy)
        } else {
            helper.setBackgroundRes(R.id.mLLValue, R.drawable.member_icon_rank_rights_unbuy_1)
            helper.setBackgroundRes(R.id.mRightsLL, R.drawable.member_icon_rank_rights_unbuy)
        }

    }

    fun setVipStatus(vip: Boolean?) {
        // A null argument keeps the previous status, which starts as false.
        if (vip != null)
            vipStatus = vip
    }
}
