/*
 * Lists a merchant's payment channels, showing each channel's name and an activation status chosen
 * from payChannelStatus. Most statuses also show the right arrow and register mPayManageLL as a
 * child-click target, so taps reach the adapter's item-child click listener. The under-review
 * status instead hides the arrow and disables that area.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse

class PaymentManageAdapter : BaseQuickAdapter<MerchantChannelListResponse.MerchantChannelItemInfo, BaseViewHolder>(R.layout.mine_layout_payment_manage_item) {

    override fun convert(helper: BaseViewHolder, item: MerchantChannelListResponse.MerchantChannelItemInfo) {

        helper.setText(R.id.mTitle, item.channelName)
        // Codes map to labels: "0" opened, "1" not opened, "2" under review, "3" opening failed,
        // "4" partially opened; any other code leaves the status text, arrow and click handling as
        // previously bound.
        when (item.payChannelStatus) {
            "0" -> {
                helper.setText(R.id.mStatus2, "已开通")
                // Colours are read from resources through the adapter's mContext.
                helper.setTextColor(R.id.mStatus2, mContext.resources.getColor(R.color.uploadQualification1))
                helper.getView<ImageView>(R.id.mRightIV).visibility = View.VISIBLE
                helper.addOnClickListener(R.id.mPayManageLL)
            }
            "1" -> {
                helper.setText(R.id.mStatus2, "未开通")
                helper.setTextColor(R.id.mStatus2, mContext.resources.getColor(R.color.uploadQualification2))
                helper.getView<ImageView>(R.id.mRightIV).visibility = View.VISIBLE
                helper.addOnClickListener(R.id.mPayManageLL)
            }
            "2" -> {
                helper.setText(R.id.mStatus2, "审核中")
                helper.setTextColor(R.id.mStatus2, mContext.resources.getColor(R.color.paymanage_status_orange))
                helper.getView<ImageView>(R.id.mRightIV).visibility = View.GONE
                // The listener is cleared and clickability turned off so an under-review channel
                // cannot be tapped; the arrow is hidden to match.
                helper.getView<View>(R.id.mPayManageLL).setOnClickListener(null)
                helper.getView<View>(R.id.mPayManageLL).isClickable = false
            }
            "3" -> {
                helper.setText(R.id.mStatus2, "开通失败")
                helper.setTextColor(R.id.mStatus2, mContext.resources.getColor(R.color.paymanage_status_red))
                helper.getView<ImageView>(R.id.mRightIV).visibility = View.VISIBLE
                helper.addOnClickListener(R.id.mPayManageLL)
            }
            "4" -> {
                helper.setText(R.id.mStatus2, "部分开通")
                helper.setTextColor(R.id.mStatus2, mContext.resources.getColor(R.color.paymanage_status_orange))
                helper.getView<ImageView>(R.id.mRightIV).visibility = View.VISIBLE
                helper.addOnClickListener(R.id.mPayManageLL)
            }
        }
    }


}
