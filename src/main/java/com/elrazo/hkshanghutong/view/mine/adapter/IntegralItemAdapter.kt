/*
 * Renders one points entry with its day, time, description and signed amount, and colors the
 * amount and picks an icon by its sign.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.IntegralResponse

class IntegralItemAdapter : BaseQuickAdapter<IntegralResponse.IntegralInfoItem, BaseViewHolder>(R.layout.mine_layout_rv_item2_integral) {

    override fun convert(helper: BaseViewHolder?, item: IntegralResponse.IntegralInfoItem?) {
        if (helper != null && item != null) {
            helper.setText(R.id.mDay, item.day)
            helper.setText(R.id.mTime, item.time)
            helper.setText(R.id.mTvTitle, item.desc)
            // The sign comes from toString, so -20 shows "-20" while a gain shows no plus sign.
            helper.setText(R.id.mIntegral, item.integral.toString())
            // Zero counts as a gain: values of 0 or more get red text and the plus icon, and
            // negatives get gray text and the minus icon. Both branches set the color and the
            // icon, so recycled rows are fully reset.
            if (item.integral >= 0) {
                helper.setTextColor(R.id.mIntegral, mContext.resources.getColor(R.color.font_red))
                //修改图标
                helper.setBackgroundRes(R.id.mIvImg, R.drawable.mine_icon_add)
            } else {
                helper.setTextColor(R.id.mIntegral, mContext.resources.getColor(R.color.font_gray))
                //修改图标
                helper.setBackgroundRes(R.id.mIvImg, R.drawable.mine_icon_minus)
            }
        }
    }

}
