/*
 * Lists devices that are already linked, showing model, serial, product number and open date. Each
 * row exposes an unbind button whose tap is reported through the adapter's child-click mechanism.
 */
package com.elrazo.hkshanghutong.view.fixedcode.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.fixedcode.DevicesInfoResponse

class RelationDeviceAdapter: BaseQuickAdapter<DevicesInfoResponse.FixedCodeDeviceInfo, BaseViewHolder>(R.layout.item_relation_device)  {

    override fun convert(helper: BaseViewHolder?, item: DevicesInfoResponse.FixedCodeDeviceInfo?) {

        helper?.let {

            item?.let {
                helper.setText(R.id.tvPosModel, item.productType)
                helper.setText(R.id.tvPosSN, item.sn)
                helper.setText(R.id.mXingHao, item.productNo)
                // The merchant code view shows productNo, the same value as mXingHao.
                helper.setText(R.id.mActiveMerchantCode, item.productNo)
                helper.setText(R.id.mActiveTime, item.merOpenDate)

            }

            // Registers mUnBind as a child-click view, so a tap reaches the owner's
            // item-child-click listener with the row position. This happens even when the item is
            // null.
            helper.addOnClickListener(R.id.mUnBind)

        }
    }
}
