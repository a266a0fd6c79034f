/*
 * Fills one row per terminal listed for a merchant with its bind time and serial number, both
 * shown exactly as received.
 */
package com.elrazo.hkshanghutong.view.merService.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.servicemanage.MerchantBaseInfoResponse

/**
 * @Description 所属终端 adapter
 */
class TerminalInfoAdapter :
BaseQuickAdapter<MerchantBaseInfoResponse.TermList, BaseViewHolder>(R.layout.item_mer_terminal) {

    /**
     * A null holder makes both setText calls no-ops.
     */
    override fun convert(helper: BaseViewHolder?, item: MerchantBaseInfoResponse.TermList) {
        helper?.setText(R.id.mTvBindTime,item.bindMercTime)
        helper?.setText(R.id.mTvSnCode,item.termSerialNo)
    }
}
