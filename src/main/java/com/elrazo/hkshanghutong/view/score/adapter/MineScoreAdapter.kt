/*
 * Fills each row of the user's points history. A numeric operType code becomes a fixed title and
 * direction becomes a signed, coloured amount. Titles are cleared before they are set, but the
 * amount is not, so a row with an unknown direction keeps whatever its view held before.
 */
package com.elrazo.hkshanghutong.view.score.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.score.ScoreAccountDetailResponse

/**
 * 我的积分的adapter
 */
class MineScoreAdapter : BaseQuickAdapter<ScoreAccountDetailResponse.ScoreAccountItemInfo, BaseViewHolder>(R.layout.score_layout_rv_item_mine_score) {


    override fun convert(helper: BaseViewHolder, item: ScoreAccountDetailResponse.ScoreAccountItemInfo) {
        // A null or unknown operType leaves mTitle empty.
        helper.setText(R.id.mTitle, "")
        // Codes "1" to "8" stand for: error correction adding points, error correction removing
        // points, freeze, unfreeze, online card application, points earned by a purchase, points
        // spent on a purchase, and partner referral.
        item.operType?.let {
            when (it) {
                "1" -> {
                    helper.setText(R.id.mTitle, "积分差错增加")
                }
                "2" -> {
                    helper.setText(R.id.mTitle, "积分差错减少")
                }
                "3" -> {
                    helper.setText(R.id.mTitle, "积分冻结")
                }
                "4" -> {
                    helper.setText(R.id.mTitle, "积分解冻")
                }
                "5" -> {
                    helper.setText(R.id.mTitle, "网申办卡积分")
                }
                "6" -> {
                    helper.setText(R.id.mTitle, "商品购买积分")
                }
                "7" -> {
                    helper.setText(R.id.mTitle, "商品购买销分")
                }
                "8" -> {
                    helper.setText(R.id.mTitle, "伙伴拉新")
                }
                else -> {

                }
            }
        }
        // Date and time are joined with a single space, for example "2020-01-02 10:30:00" from two
        // separate fields.
        helper.setText(R.id.mOrderTime, "${item.actualDate} ${item.actualTime}")
        // "0" shows "+" and the amount in the theme colour, "1" shows "-" and the amount in black.
        // A null or other value leaves mScore's text and colour untouched.
        item.direction?.let {
            when (it) {
                "0" -> {
                    helper.setTextColor(R.id.mScore, mContext.resources.getColor(R.color.common_theme_color))
                    helper.setText(R.id.mScore, "+${item.actualAmt}")

                }
                "1" -> {
                    helper.setTextColor(R.id.mScore, mContext.resources.getColor(R.color.common_tv_color_black))
                    helper.setText(R.id.mScore, "-${item.actualAmt}")

                }
                else -> {}
            }
        }
    }


}
