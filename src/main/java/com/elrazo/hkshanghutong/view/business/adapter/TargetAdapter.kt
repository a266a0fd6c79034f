/*
 * Binds development-detail items into rows showing a name and a masked phone number.
 */
package com.elrazo.hkshanghutong.view.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse.DevelopDetailItemInfo

class TargetAdapter : BaseQuickAdapter<DevelopDetailItemInfo, BaseViewHolder>(R.layout.business_layout_rv_item_target) {

    override fun convert(helper: BaseViewHolder?, item: DevelopDetailItemInfo) {
        helper?.apply {
            setText(R.id.mName, item.masterName)
            val mobile = item.mobile
            // Keeps the first three and last four digits of an 11-digit run, e.g. "12345678901"
            // becomes "123****8901". A null mobile stays null.
            val regex = "(\\d{3})\\d{4}(\\d{4})"
            val phone = mobile?.replace(Regex(regex), "$1****$2")
            setText(R.id.mPhone, phone)
        }
    }
}
