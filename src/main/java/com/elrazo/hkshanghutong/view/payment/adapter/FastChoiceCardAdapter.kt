/*
 * Binds bank-card rows in a multi-type list. Both view types have a layout registered, but convert
 * fills in only type 1 rows; type 2 rows get no data. For each type-1 card it loads the bank
 * image, labels the card as credit or savings, shows or hides an overlay depending on the classify
 * mode, and ticks the row whose account number matches the chosen card. setUpChoiceCard changes
 * both the chosen card and the mode but does not notify the adapter, so rows already on screen
 * change only after the caller refreshes the list.
 */
package com.elrazo.hkshanghutong.view.payment.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardInfoMultiItemEntity
import com.elrazo.hkshanghutong.utils.FrescoUtils

class FastChoiceCardAdapter(data: List<OnlineBindCardInfoMultiItemEntity>?) :
        BaseMultiItemQuickAdapter<OnlineBindCardInfoMultiItemEntity, BaseViewHolder>(data) {
    private var mChoiceCard: String
    private var mClassifyType: String

    init {
        addItemType(1, R.layout.fast_item_layout_choice_card_1)
        addItemType(2, R.layout.fast_item_layout_choice_card_2)
        mChoiceCard = ""
        mClassifyType = "1"
    }

    override fun convert(helper: BaseViewHolder?, item: OnlineBindCardInfoMultiItemEntity?) {
        when (helper?.itemViewType) {
            1 -> {
                val mSDV = helper.getView<SimpleDraweeView>(R.id.mIVLogo)
                FrescoUtils.loadImage(item?.bankBackImg
                        ?: "", mSDV)

                if (item?.type == "1") {
                    //信用卡
                    helper.setText(R.id.mTVCardType, "信用卡")
                } else {
                    // 储蓄卡
                    helper.setText(R.id.mTVCardType, "储蓄卡")
                }

                // In mode "1" the overlay covers every card except type "1" (credit), so a savings
                // card gets the layer. In any other mode, including "" from a null classifyType,
                // the overlay stays hidden.
                if (mClassifyType == "1") {
                    if (item?.type == "1") {
                        helper.setVisible(R.id.mMontmorilloniteLayer, false)
                    }else{
                        helper.setVisible(R.id.mMontmorilloniteLayer, true)
                    }
                }else{
                    helper.setVisible(R.id.mMontmorilloniteLayer, false)
                }

                // A blank choice hides every tick. Otherwise only the row whose accountNo is
                // exactly equal to it shows one.
                if (mChoiceCard.isBlank()) {
                    helper.setVisible(R.id.mSDVSelected, false)
                } else if (mChoiceCard == item?.accountNo) {
                    helper.setVisible(R.id.mSDVSelected, true)
                } else {
                    helper.setVisible(R.id.mSDVSelected, false)
                }

                helper.setText(R.id.mTVName, item?.bankName)
                // Last four digits of the account number
                val cardNo = "(" + (item?.accountNo?.substring(item.accountNo!!.length - 4, item.accountNo!!.length) ?: "00000") + ")"
                helper.setText(R.id.mTVNo, cardNo)
            }
        }
    }


    /**
     * Null arguments are stored as "", so a null classifyType takes the non-"1" branch and hides
     * all overlays.
     */
    fun setUpChoiceCard(card: String?, classifyType: String?) {
        mChoiceCard = card ?: ""
        mClassifyType = classifyType ?: ""
    }

}
