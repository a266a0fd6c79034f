/*
 * Binds one bank card per row: logo and background images through Fresco, the bank name, the card
 * number masked to its last four digits, and a type label. Debit cards show either a default badge
 * or a set button for withdrawal and for settlement; credit cards hide all four. Clicks on the set
 * buttons and the unbind button are reported as child clicks.
 */
package com.elrazo.hkshanghutong.view.payment.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

class CardBagAdapter : BaseQuickAdapter<QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardItemInfo, BaseViewHolder>(R.layout.payment_layout_rv_item_card_bag) {

    override fun convert(helper: BaseViewHolder, item: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardItemInfo) {
        val backgroundImageView = helper.getView<SimpleDraweeView>(R.id.mSimpleDraweeView)
        val typeImageView = helper.getView<SimpleDraweeView>(R.id.mCardBgSimpleDraweeView)
        FrescoUtils.loadImage(item.logoImageUrl ?: "", typeImageView)
        FrescoUtils.loadImage(item.backGroundImageUrl ?: "", backgroundImageView)
        helper.setText(R.id.mBankName, item.bankName)

        // "6222021234567890" becomes "**** 7890"; a number of four characters or fewer is shown
        // whole, so "123" becomes "**** 123".
        if (item.cardNumber!!.length > 4) {
            val cardNo = item.cardNumber?.substring(item.cardNumber!!.length - 4, item.cardNumber!!.length)
            helper.setText(R.id.mCardNum, "**** $cardNo")
        } else {
            helper.setText(R.id.mCardNum, "**** ${item.cardNumber}")
        }

        // Reset to orange on each bind because holders are reused; it turns grey below when the
        // card is a default withdrawal or settlement card.
        helper.getView<TextView>(R.id.mUnbind).setBackgroundColor(Color.rgb(255, 174, 37))


        if (item.cardType == "1"){
            helper.setText(R.id.mTvCardType,"信用卡")
            // Credit cards take neither default role, so both badges and both set buttons are
            // hidden.
            helper.getView<TextView>(R.id.mSetCashCard).visibility = View.GONE
            helper.getView<TextView>(R.id.mSetSettlementCard).visibility = View.GONE
            helper.getView<ImageView>(R.id.mIsWithdrawCard).visibility = View.GONE
            helper.getView<ImageView>(R.id.mIsSettleCard).visibility = View.GONE

        }else if (item.cardType == "2") {
            helper.setText(R.id.mTvCardType,"储蓄卡")
            // 是否默认提现卡
            if (item.isWithdraw == "0") {
                // isWithdraw "0" marks the default withdrawal card, so the badge shows instead of
                // the set button.
                helper.getView<ImageView>(R.id.mIsWithdrawCard).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.mSetCashCard).visibility = View.GONE
                helper.getView<TextView>(R.id.mUnbind).setBackgroundColor(Color.rgb(211, 211, 211))
            } else {
                helper.getView<ImageView>(R.id.mIsWithdrawCard).visibility = View.GONE
                helper.getView<TextView>(R.id.mSetCashCard).visibility = View.VISIBLE
            }
            // 是否默认结算卡
            if (item.isSettle == "0") {
                helper.getView<ImageView>(R.id.mIsSettleCard).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.mSetSettlementCard).visibility = View.GONE
                helper.getView<TextView>(R.id.mUnbind).setBackgroundColor(Color.rgb(211, 211, 211))
            } else {
                helper.getView<ImageView>(R.id.mIsSettleCard).visibility = View.GONE
                helper.getView<TextView>(R.id.mSetSettlementCard).visibility = View.VISIBLE
            }
        }

        // Registered on every bind so a child-click listener on this adapter can tell the three
        // buttons apart by view id.
        helper.addOnClickListener(R.id.mSetCashCard)
        helper.addOnClickListener(R.id.mSetSettlementCard)
        helper.addOnClickListener(R.id.mUnbind)
    }
}
