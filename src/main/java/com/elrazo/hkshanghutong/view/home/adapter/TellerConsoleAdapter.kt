/*
 * Renders one payment option per row: its name, an icon loaded by Fresco from a URL, and a checked
 * or unchecked mark taken from isCheck. Pay code "2" is the only code whose label also shows the
 * item's amount.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.order.PayTypeResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

class TellerConsoleAdapter : BaseQuickAdapter<PayTypeResponse.PayTypeItemInfo, BaseViewHolder>(R.layout.home_layout_rv_item_teller_console) {
    override fun convert(helper: BaseViewHolder, item: PayTypeResponse.PayTypeItemInfo) {
        when(item.payCode) {
            "4"-> {
                helper.setText(R.id.mContent, item.payName)
            }
            "1" -> {
                helper.setText(R.id.mContent, item.payName)
            }
            "2" -> {
                // With payName "Wallet" and amount 10.00 the label reads "Wallet （余额：¥ 10.00）". A
                // null payName leaves the text null instead of showing the balance alone.
                helper.setText(R.id.mContent, item.payName?.let { it + " （余额：¥ " + item.amount + "）" })
            }
            else ->{
                helper.setText(R.id.mContent, item.payName)
            }
        }

        // A null URL is passed as an empty string, so the loader always receives a non-null value.
        FrescoUtils.loadImage( item.payPhotoURL ?: "", helper.getView<SimpleDraweeView>(R.id.mIV))

        // Both branches set the image, so a recycled row always shows the current item's check
        // state.
        if (item.isCheck) {
            helper.setImageResource(R.id.mCheckIV, R.drawable.mine_icon_checked)
        } else {
            helper.setImageResource(R.id.mCheckIV, R.drawable.mine_icon_unchecked)
        }
    }
}
