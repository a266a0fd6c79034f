/*
 * Binds BankItemInfo entries to the same row layout used for address areas, writing bankName into
 * mName. A null holder or item leaves the row unchanged.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.BankResponse.BankItemInfo

class BankAdapter :
    BaseQuickAdapter<BankItemInfo, BaseViewHolder>(R.layout.mine_layout_rv_item_addr_area) {
    override fun convert(helper: BaseViewHolder?, item: BankItemInfo?) {
        if (helper != null && item != null) {
            helper.setText(R.id.mName, item.bankName)
        }
    }
}
