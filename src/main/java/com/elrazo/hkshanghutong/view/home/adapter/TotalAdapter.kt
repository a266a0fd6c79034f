/*
 * Copies each total entry's title, type, amount, reward, date and day straight into the TextViews
 * of home_layout_rv_item_total. Nothing is formatted or chosen by condition, so every value
 * appears exactly as the response supplies it.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.TotalResponse

class TotalAdapter : BaseQuickAdapter<TotalResponse.TotalInfo, BaseViewHolder>(R.layout.home_layout_rv_item_total) {
    override fun convert(helper: BaseViewHolder, item: TotalResponse.TotalInfo) {
        helper.setText(R.id.mName, item.title)
        helper.setText(R.id.mType, item.type)
        helper.setText(R.id.mAmount, item.amount)
        helper.setText(R.id.mReward, item.reward)
        helper.setText(R.id.mDate, item.date)
        helper.setText(R.id.mDay, item.day)
    }
}
