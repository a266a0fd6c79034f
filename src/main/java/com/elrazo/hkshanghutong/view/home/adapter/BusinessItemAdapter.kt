/*
 * Binds sub-menu items into business rows, each with a Fresco-loaded image, a name and a title
 * line, plus a promote button reported back to the owning screen.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.share.SonMenuListResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

class BusinessItemAdapter : BaseQuickAdapter<SonMenuListResponse.SonMenuItemInfo, BaseViewHolder>(R.layout.home_layout_rv_item_business_item) {
    override fun convert(helper: BaseViewHolder?, item: SonMenuListResponse.SonMenuItemInfo) {
        // The holder parameter is nullable, and when it is null the row is left unbound.
        if (helper != null) {
            FrescoUtils.loadImage(item.menuImg ?: "",helper.getView<SimpleDraweeView>(R.id.mSDV))
            helper.setText(R.id.mBusName,item.menuName)
            helper.setText(R.id.mBusinesslkkkes,item.title)

            // Registering mPromote as a child click lets the screen handle promote taps through
            // the adapter's child click listener, separate from taps on the whole row.
            helper.addOnClickListener(R.id.mPromote)

        }
    }

}
