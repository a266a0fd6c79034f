/*
 * Fills each product row in the score order list with its name, channel, type, number, points cost
 * and image. The image is loaded through FrescoUtils.
 */
package com.elrazo.hkshanghutong.view.score.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.score.AvailableScoreProductResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

class ScoreOrderAdapter : BaseQuickAdapter<AvailableScoreProductResponse.AvailableScoreProductItemInfo, BaseViewHolder>(R.layout.order_layout_rv_item_score_order) {

    /**
     * Both parameters are nullable here, and if either is null the row is left as it was, with
     * nothing bound.
     */
    override fun convert(helper: BaseViewHolder?, item: AvailableScoreProductResponse.AvailableScoreProductItemInfo?) {
        if (helper == null || item == null) return
        helper.setText(R.id.mTitle,item.productName)
        helper.setText(R.id.mChannel,item.channelType)
        helper.setText(R.id.mProductType,item.productType)
        // The view named mCapacity shows productNo.
        helper.setText(R.id.mCapacity,item.productNo)
        helper.setText(R.id.mScore,item.scoreCount)

        val mIcon = helper.getView<SimpleDraweeView>(R.id.mIcon)
        // As in ScoreAdapter, a null productUrl becomes an empty string before loading.
        FrescoUtils.loadImage(item.productUrl ?: "",mIcon)


    }
}
