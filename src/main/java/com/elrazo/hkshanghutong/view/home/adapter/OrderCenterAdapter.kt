/*
 * Binds one ordered product row with its name, unit price prefixed by "¥ ", quantity prefixed by
 * "x " and a thumbnail loaded through FrescoUtils.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.OrderListResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

class OrderCenterAdapter : BaseQuickAdapter<OrderListResponse.OrderDetail, BaseViewHolder>(R.layout.item_order_center) {
    override fun convert(helper: BaseViewHolder?, item: OrderListResponse.OrderDetail?) {
        item?.run {
            // The vLine divider is shown only on the holder at position 1 and hidden on every
            // other row.
            if (helper?.position == 1)
                helper?.setGone(R.id.vLine, true) else helper?.setGone(R.id.vLine, false)

            helper?.setText(R.id.mTvGoodsName, item.productName)
            helper?.setText(R.id.mTvAmount, "¥ " + item.unitAmt)
            helper?.setText(R.id.mTvCnt, "x " + item.buyCnt)

            helper?.getView<SimpleDraweeView>(R.id.mIvThumb)?.run {
                // A null product image URL is passed as an empty string, so FrescoUtils always
                // receives a non-null value.
                FrescoUtils.loadImage(item.productListUrl ?: "", this)
            }
        }
    }
}
