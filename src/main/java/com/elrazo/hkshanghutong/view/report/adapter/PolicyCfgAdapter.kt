/*
 * Shows each policy configuration item as its code and name on one line in the product-type row
 * layout.
 */
package com.elrazo.hkshanghutong.view.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.PolicyCfgResponse

class PolicyCfgAdapter : BaseQuickAdapter<PolicyCfgResponse.PolicyCfgItemInfo, BaseViewHolder>(R.layout.report_layout_rv_item_product_type) {

    override fun convert(helper: BaseViewHolder?, item: PolicyCfgResponse.PolicyCfgItemInfo) {
        // Joined with one space; a null field prints as the word null, so code P01 with a null
        // name shows "P01 null".
        helper?.setText(R.id.mContent, "${item.policyCode} ${item.policyName}")
    }

}
