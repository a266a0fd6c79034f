/*
 * Lists bindable merchants with their name and code, and shows a checked marker on those whose
 * isFlag is "1". A single adapter-wide isSelect flag picks the same background for every row.
 */
package com.elrazo.hkshanghutong.view.merService.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse

class MerSelectAdapter() :
        BaseQuickAdapter<BindMerListResponse.MerList, BaseViewHolder>(R.layout.item_mer_select) {

    /**
     * Defaults to true; setIsSelect only stores the value, so rows already on screen change
     * background only when the caller has them rebound.
     */
    private var isSelect = true

    fun setIsSelect(select: Boolean) {
        isSelect = select
    }

    override fun convert(helper: BaseViewHolder?, item: BindMerListResponse.MerList) {
        if (helper != null) {
            if (isSelect)
                helper.setBackgroundRes(R.id.mLayout, R.drawable.res_layout_bg_white_color_shape_5)
            else
                helper.setBackgroundRes(R.id.mLayout, R.drawable.bg_res_f4f_shape_5)

            helper.setText(R.id.title, item.merName)
            helper.setText(R.id.titleDetail, item.merCode)
            // Any isFlag other than exactly "1", including null, hides the checked view.
            if (item.isFlag == "1")
                helper.setGone(R.id.checked, true)
            else
                helper.setGone(R.id.checked, false)
        }
    }
}
