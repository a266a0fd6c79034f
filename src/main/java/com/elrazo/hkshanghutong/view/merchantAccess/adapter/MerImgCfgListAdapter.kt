/*
 * Binds each image-config item into a list row, showing its name and loading its example image
 * through FrescoUtils into a SimpleDraweeView.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.user.MerImgCfgListResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

class MerImgCfgListAdapter : BaseQuickAdapter<MerImgCfgListResponse.MerImgCfgListResponseInfoItem, BaseViewHolder>(R.layout.mine_mer_img_cfg_list_item_layout) {
    override fun convert(helper: BaseViewHolder, item: MerImgCfgListResponse.MerImgCfgListResponseInfoItem?) {
        // A null item is skipped, so the row keeps whatever it last showed.
        item?.let {
            helper.setText(R.id.mNameTag, item.imgName)
            // A null example URL reaches the loader as an empty string.
            FrescoUtils.loadImage(item.exampleImgUrl?:"",helper.getView<SimpleDraweeView>(R.id.img_down))
        }
    }
}
