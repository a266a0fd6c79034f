/*
 * Renders one order-menu entry as a title and an image taken from either a local resource or a
 * remote URL. With no menuImg, the local loadImg resource goes into mIvImg and the Fresco view is
 * hidden. Otherwise the Fresco view loads menuImg and the local image is hidden.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.common.BusOrderMenuListResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

class MineMultiItem1Adapter : BaseQuickAdapter<BusOrderMenuListResponse.PageBusOrderItemInfo, BaseViewHolder>(R.layout.mine_layout_mine_multi_item_1_rv_item) {

    override fun convert(helper: BaseViewHolder, item: BusOrderMenuListResponse.PageBusOrderItemInfo) {
        helper.setText(R.id.mTvTitle, item.orderMenuName)
        // TextUtils.isEmpty treats both null and "" as missing, so either one falls back to the
        // local image.
        if (TextUtils.isEmpty(item.menuImg)) {
            helper.setBackgroundRes(R.id.mIvImg, item.loadImg)
            // The boolean given to setGone is a visibility flag: true shows the view and false
            // removes it.
            helper.setGone(R.id.mIvImg, true)
            helper.setGone(R.id.mSDV, false)
        } else {
            helper.setGone(R.id.mIvImg, false)
            helper.setGone(R.id.mSDV, true)
            val img = helper.getView<SimpleDraweeView>(R.id.mSDV)
            val url = if (null == item.menuImg) "" else item.menuImg
            FrescoUtils.loadImage(url!!, img)
        }
    }
}
