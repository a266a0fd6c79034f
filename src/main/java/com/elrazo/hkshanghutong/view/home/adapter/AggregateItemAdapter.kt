/*
 * Fills each menu entry of the aggregate payment grid with an icon, a name and a fee label. The
 * icon comes through FrescoUtils, either from a bundled resource or from a remote image.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

/**
 * 聚合支付
 */
class AggregateItemAdapter : BaseQuickAdapter<HomePageAppMenuInfoResponse.HomePageMenuInfo, BaseViewHolder>(R.layout.item_aggregate) {
    override fun convert(helper: BaseViewHolder, item: HomePageAppMenuInfoResponse.HomePageMenuInfo) {
        val imageView = helper.getView<SimpleDraweeView>(R.id.mSDV)
        // A positive localId wins over menuImg, so the bundled drawable shows even when an image
        // address is also set. A null menuImg is passed on as an empty string.
        if (item.localId > 0) {
            FrescoUtils.loadResImage(item.localId,imageView)
        }else{
            FrescoUtils.loadImage(item.menuImg ?: "",imageView)
        }
        helper.setText(R.id.tv_app_name, item.menuName)
        // The first fee gets a percent sign and the second does not: payFeeValue 0.6 and
        // withdrawFeeValue 3 give "0.6%+3".
        helper.setText(R.id.mTvRate, "${item.payFeeValue}%+${item.withdrawFeeValue}")
    }

}
