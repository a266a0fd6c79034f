/*
 * Fills share-copywriting rows from ShareInfo items: business name, date and copy text go into
 * text views, the image URL goes into a drawee view, and four child views are registered for
 * clicks.
 */
package com.elrazo.hkshanghutong.view.partner.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.ShareMouldResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

class ShareCopywritingAdapter : BaseQuickAdapter<ShareMouldResponse.ShareInfo, BaseViewHolder>(R.layout.share_copywriting_adapter_item_layout) {
    override fun convert(helper: BaseViewHolder?, item: ShareMouldResponse.ShareInfo?) {
        // If the holder or the item is null, binding is skipped entirely, so a recycled row keeps
        // whatever it showed before.
        if (helper != null && item != null) {
            helper.setText(R.id.mPartientName, item.busName)
            helper.setText(R.id.mDateTV, item.creatDate)
            helper.setText(R.id.mContentTV, item.official)
            // A null imgUrl becomes an empty string, so the loader always gets a non-null value.
            FrescoUtils.loadImage(item.imgUrl ?: "", helper.getView(R.id.mSimpDraView) as SimpleDraweeView)

            // These four ids are reported through BaseQuickAdapter's item-child click listener;
            // the adapter itself handles none of these clicks.
            helper.addOnClickListener(R.id.mCopyText)
            helper.addOnClickListener(R.id.mSaveToLV)
            helper.addOnClickListener(R.id.mSendTV)
            helper.addOnClickListener(R.id.mSimpDraView)
        }
    }
}
