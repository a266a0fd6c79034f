/*
 * Binds receive-address entries to list rows. Each row shows the contact name, a masked phone, the
 * joined address parts and a marker view, and the edit button is registered as a child click for
 * the host to handle.
 */
package com.elrazo.hkshanghutong.view.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse

class AddressListAdapter :
    BaseQuickAdapter<ReceiveAddressResponse.AddressInfo, BaseViewHolder>(R.layout.order_layout_rv_item_address) {
    override fun convert(helper: BaseViewHolder?, item: ReceiveAddressResponse.AddressInfo) {
        helper?.apply {
            setText(R.id.mReceiveUser, item.linkName)
            // The regex masks the four digits after the first three when eleven digits are in a
            // row, so "13812345678" is shown as "138****5678"; text without such a run is shown
            // unchanged.
            setText(R.id.mPhone, item.linkPhone?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2"))
            setText(R.id.mAddress, item.province + item.city + item.country + item.addr)
            // Only status "0" shows mDefaultAddress and every other value hides it, so a recycled
            // row never keeps the marker from an earlier item.
            if (item.status == "0") {
                setVisible(R.id.mDefaultAddress, true)
            } else {
                setVisible(R.id.mDefaultAddress, false)
            }
            addOnClickListener(R.id.mEdit)
        }
    }
}
