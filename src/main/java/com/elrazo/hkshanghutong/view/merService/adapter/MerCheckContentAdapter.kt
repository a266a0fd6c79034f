/*
 * Renders one cell of the merchant check grid from a CurrencyItem, using the string cardType to
 * choose a caption for bottomTitle and a placeholder drawable. Every branch loads imagPath through
 * FrescoUtils when it is non-empty; otherwise it sets the placeholder as the card view's
 * background. Type "3" is the only one that shows tvMerCode, and its caption comes from the item's
 * own fields instead of a fixed label.
 */
package com.elrazo.hkshanghutong.view.merService.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.servicemanage.QueryMerLackResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LogUtils

class MerCheckContentAdapter() :
        BaseQuickAdapter<QueryMerLackResponse.CurrencyItem, BaseViewHolder>(R.layout.item_mer_check_content) {


    /**
     * cardType is compared as the strings "0" to "9"; any other value, including null, matches no
     * branch, so the cell keeps whatever caption, image and code visibility it last showed.
     */
    override fun convert(helper: BaseViewHolder?, item: QueryMerLackResponse.CurrencyItem) {
        if (helper != null) {
            val iv_card = helper.getView<SimpleDraweeView>(R.id.iv_card)
            // Logs the raw cardType at error level under a fixed tag on every bind.
            LogUtils.e("ssssssss", item.cardType.toString())
            when (item.cardType) {
                "0" -> {
                    // setGone with false hides the merchant code view in each branch except "3";
                    // it is set in every branch because cells are reused across types.
                    helper.setGone(R.id.tvMerCode, false)
                    helper.setText(R.id.bottomTitle, "人像面")
                    // TextUtils.isEmpty treats both null and "" as empty, so either one falls back
                    // to the placeholder.
                    if (!TextUtils.isEmpty(item.imagPath)) {
                        FrescoUtils.loadImage(item.imagPath, iv_card)
                    } else {
                        // The placeholder is set as the view's background, not its image, so this
                        // path leaves the drawee's image as it was.
                        helper.setBackgroundRes(R.id.iv_card, R.drawable.idcard_front)
                    }
                }
                "1" -> {
                    helper.setGone(R.id.tvMerCode, false)
                    helper.setText(R.id.bottomTitle, "国徽面")
                    if (!TextUtils.isEmpty(item.imagPath)) {
                        FrescoUtils.loadImage(item.imagPath, iv_card)
                    } else {
                        // Types 0, 1 and 2 each have their own ID card placeholder, so changing
                        // one of these drawables affects only that type.
                        helper.setBackgroundRes(R.id.iv_card, R.drawable.idcard_back)
                    }
                }
                "2" -> {
                    helper.setGone(R.id.tvMerCode, false)
                    helper.setText(R.id.bottomTitle, "手持身份证照")
                    if (!TextUtils.isEmpty(item.imagPath)) {
                        FrescoUtils.loadImage(item.imagPath, iv_card)
                    } else {
                        helper.setBackgroundRes(R.id.iv_card, R.drawable.idcard_hold)
                    }
                }
                "3" -> {
                    // This is the only branch that makes tvMerCode visible; it shows mercNum, and
                    // bottomTitle shows cardNum as text instead of a fixed caption.
                    helper.setGone(R.id.tvMerCode, true)
                    helper.setText(R.id.tvMerCode, item.mercNum)
                    helper.setText(R.id.bottomTitle, item.cardNum.toString())
                    if (!TextUtils.isEmpty(item.imagPath)) {
                        FrescoUtils.loadImage(item.imagPath, iv_card)
                    } else {
                        helper.setBackgroundRes(R.id.iv_card, R.drawable.qualify_tongyong)
                    }
                }
                "4" -> {
                    helper.setGone(R.id.tvMerCode, false)
                    helper.setText(R.id.bottomTitle, "手持营业执照")
                    if (!TextUtils.isEmpty(item.imagPath)) {
                        FrescoUtils.loadImage(item.imagPath, iv_card)
                    } else {
                        // Type "4" uses lic_hold; types 3 and 5 to 9 all share qualify_tongyong as
                        // their empty-state picture.
                        helper.setBackgroundRes(R.id.iv_card, R.drawable.lic_hold)
                    }
                }
                "5" -> {
                    helper.setGone(R.id.tvMerCode, false)
                    helper.setText(R.id.bottomTitle, "营业执照")
                    if (!TextUtils.isEmpty(item.imagPath)) {
                        FrescoUtils.loadImage(item.imagPath, iv_card)
                    } else {
                        helper.setBackgroundRes(R.id.iv_card, R.drawable.qualify_tongyong)
                    }
                }
                "6" -> {
                    helper.setGone(R.id.tvMerCode, false)
                    helper.setText(R.id.bottomTitle, "店内照")
                    if (!TextUtils.isEmpty(item.imagPath)) {
                        FrescoUtils.loadImage(item.imagPath, iv_card)
                    } else {
                        helper.setBackgroundRes(R.id.iv_card, R.drawable.qualify_tongyong)
                    }
                }
                "7" -> {
                    helper.setGone(R.id.tvMerCode, false)
                    helper.setText(R.id.bottomTitle, "收银台照")
                    if (!TextUtils.isEmpty(item.imagPath)) {
                        FrescoUtils.loadImage(item.imagPath, iv_card)
                    } else {
                        helper.setBackgroundRes(R.id.iv_card, R.drawable.qualify_tongyong)
                    }
                }
                "8" -> {
                    helper.setGone(R.id.tvMerCode, false)
                    helper.setText(R.id.bottomTitle, "门头照")
                    if (!TextUtils.isEmpty(item.imagPath)) {
                        FrescoUtils.loadImage(item.imagPath, iv_card)
                    } else {
                        helper.setBackgroundRes(R.id.iv_card, R.drawable.qualify_tongyong)
                    }
                }
                "9" -> {
                    // "9" is the last value handled; a new card type needs its own branch, because
                    // the when has no else.
                    helper.setGone(R.id.tvMerCode, false)
                    helper.setText(R.id.bottomTitle, "辅助证明材料")
                    if (!TextUtils.isEmpty(item.imagPath)) {
                        FrescoUtils.loadImage(item.imagPath, iv_card)
                    } else {
                        helper.setBackgroundRes(R.id.iv_card, R.drawable.qualify_tongyong)
                    }
                }
            }
        }
    }
}
