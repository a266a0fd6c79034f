/*
 * Binds each AllOfficeInfo row into the home_layout_rv_item_syxq_db item layout. Activation date,
 * product SN, total amount and reward amount go straight into mTV1 to mTV4, and settleStatus picks
 * a fixed Chinese label for mTV5.
 */
package com.elrazo.hkshanghutong.view.home.adapter.syxq

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveAllOfficeResponse

class DbxqAdapter : BaseQuickAdapter<ActiveAllOfficeResponse.AllOfficeInfo, BaseViewHolder>(R.layout.home_layout_rv_item_syxq_db)  {
    override fun convert(helper: BaseViewHolder, item: ActiveAllOfficeResponse.AllOfficeInfo) {
        helper.setText(R.id.mTV1,item.activeDate)
        helper.setText(R.id.mTV2,item.productSN)
        helper.setText(R.id.mTV3,item.totalAmt)
        helper.setText(R.id.mTV4,item.rewardAmt)
        // Only "0" (settled label) and "1" (unsettled label) are matched. Any other status, null
        // included, leaves mTV5 untouched by this call.
        when(item.settleStatus){
            "0"->{
                helper.setText(R.id.mTV5,"已结算")
            }
            "1"->{
                helper.setText(R.id.mTV5,"未结算")
            }
        }
    }

}
