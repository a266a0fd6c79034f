/*
 * Shows one share target per row, with its name in mNameTV and an image set as the background of
 * mCheckIV.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.share.ShareResponse

class WxShareAdapter : BaseQuickAdapter<ShareResponse.ShareInfo, BaseViewHolder>(R.layout.home_layout_rv_item_share) {
    override fun convert(helper: BaseViewHolder, item: ShareResponse.ShareInfo) {
        // item.id is used as a drawable resource id, so it must name a real drawable, not a
        // server-side identifier.
        helper.setBackgroundRes(R.id.mCheckIV, item.id)
        helper.setText(R.id.mNameTV, item.name)
    }

}
