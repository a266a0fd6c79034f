/*
 * Lists merchants with name, development date and a masked mobile number; the caller sets the
 * develop type through setDevelopType.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse

class ShcxAdapter : BaseQuickAdapter<MerchantResponse.MerchantItemInfo, BaseViewHolder>(R.layout.home_layout_rv_item_shcx) {
    var mDevelopType = ""
    override fun convert(helper: BaseViewHolder, item: MerchantResponse.MerchantItemInfo) {
        helper.setText(R.id.mTv1, item.mbrName)
        helper.setText(R.id.mTv2, item.developDate)
        // Both develop types mask alike: a run of 3+4+4 digits keeps its outer groups, so
        // 12345678901 becomes 123****8901; other strings pass through unchanged.
        if (mDevelopType == "1") {
            helper.setText(R.id.mTv3, item.mobile?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2"))
        } else {
            helper.setText(R.id.mTv3, item.mobile?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2"))
        }
    }
    fun setDevelopType(developType: String) {
        mDevelopType = developType
    }
}
