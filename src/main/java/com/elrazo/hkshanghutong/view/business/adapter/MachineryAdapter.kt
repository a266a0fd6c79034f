/*
 * Binds stock-detail items into selectable device rows, each showing the shared name, the item's
 * serial, a status label and a check icon. The icon follows item.isCheck, so toggling a selection
 * means changing that flag and refreshing the row.
 */
package com.elrazo.hkshanghutong.view.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.business.StockDetailResponse.StockDetailItemInfo

class MachineryAdapter : BaseQuickAdapter<StockDetailItemInfo, BaseViewHolder>(R.layout.business_layout_rv_item_machinery) {

    private var mProductSN = ""

    override fun convert(helper: BaseViewHolder, item: StockDetailItemInfo) {
        // The same name, set through productSN, appears on every row.
        helper.setText(R.id.mProductName, mProductSN)
        helper.setText(R.id.mDeviceCode, item.productSN)
        // Only "0" and "1" write a label; any other status keeps whatever text the layout or a
        // recycled row holds.
        when (item.status) {
            "0" -> helper.setText(R.id.mStatus, "正常")
            "1" -> helper.setText(R.id.mStatus, "异常")
        }
        if (item.isCheck) {
            helper.setImageResource(R.id.mIsSelectIV, R.drawable.mine_icon_checked)
        } else {
            helper.setImageResource(R.id.mIsSelectIV, R.drawable.mine_icon_unchecked)
        }
    }

    /**
     * Setting this does not rebind rows that are already on screen.
     */
    var productSN: String
        get() = mProductSN
        set(productSN) {
            mProductSN = productSN
        }
}
