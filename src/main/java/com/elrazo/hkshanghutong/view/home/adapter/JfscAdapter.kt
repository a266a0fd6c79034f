/*
 * Binds one points mall entry: a fixed package icon, the title, and three check icons that mirror
 * the level, level2 and level3 flags. Taps on the icons, on their rows and on mLjdh are registered
 * as child clicks. They therefore reach the adapter's item child click listener, not its item
 * click listener.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.JfscResponse

/**
 * 积分商城的适配器
 */
class JfscAdapter : BaseQuickAdapter<JfscResponse.JfscInfo, BaseViewHolder>(R.layout.home_layout_rv_item_jfsc) {
    override fun convert(helper: BaseViewHolder, item: JfscResponse.JfscInfo) {
        helper.setBackgroundRes(R.id.mPic, R.drawable.home_icon_package)

        helper.setText(R.id.mTitleTV, item.title)

        // true shows the checked icon and false the unchecked one. The same rule repeats for mIV2
        // with level2 and for mIV3 with level3.
        if (item.level) {

            helper.setBackgroundRes(R.id.mIV1, R.drawable.mine_icon_checked)
        } else {
            helper.setBackgroundRes(R.id.mIV1, R.drawable.mine_icon_unchecked)
        }

        if (item.level2) {
            helper.setBackgroundRes(R.id.mIV2, R.drawable.mine_icon_checked)
        } else {
            helper.setBackgroundRes(R.id.mIV2, R.drawable.mine_icon_unchecked)
        }

        if (item.level3) {
            helper.setBackgroundRes(R.id.mIV3, R.drawable.mine_icon_checked)
        } else {
            helper.setBackgroundRes(R.id.mIV3, R.drawable.mine_icon_unchecked)
        }


        helper.addOnClickListener(R.id.mIV1)
        helper.addOnClickListener(R.id.mIV2)
        helper.addOnClickListener(R.id.mIV3)

        helper.addOnClickListener(R.id.mLL1)
        helper.addOnClickListener(R.id.mLL2)
        helper.addOnClickListener(R.id.mLL3)

        helper.addOnClickListener(R.id.mLjdh)
    }
}
