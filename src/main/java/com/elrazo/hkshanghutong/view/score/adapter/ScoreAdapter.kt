/*
 * Shows each available score product in its row as just an image, loaded through FrescoUtils into
 * the row's SimpleDraweeView.
 */
package com.elrazo.hkshanghutong.view.score.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.score.AvailableScoreProductResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

class ScoreAdapter : BaseQuickAdapter<AvailableScoreProductResponse.AvailableScoreProductItemInfo, BaseViewHolder>(R.layout.home_layout_rv_item_score) {

    override fun convert(helper: BaseViewHolder, item: AvailableScoreProductResponse.AvailableScoreProductItemInfo) {
        val mIcon = helper.getView<SimpleDraweeView>(R.id.mIcon)
        // A null productUrl is passed as an empty string, so loadImage always gets a non-null
        // argument.
        FrescoUtils.loadImage(item.productUrl ?: "", mIcon)

    }

}
