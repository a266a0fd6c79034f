/*
 * Binds the card wallet rows, where each entity's item type picks one of three layouts. Type 1
 * rows get no data. Type 2 rows show a card and its delete button, and type 3 is the add row.
 * Child clicks go to whatever OnItemChildClickListener the owner registers.
 */
package com.elrazo.hkshanghutong.view.quick.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.quick.CardBagMultiItemEntity
import com.elrazo.hkshanghutong.utils.StringUtils

class CardBagAdapter(data: List<CardBagMultiItemEntity>) : BaseMultiItemQuickAdapter<CardBagMultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(1, R.layout.quick_item_layout_card_bag_1)
        addItemType(2, R.layout.quick_item_layout_card_bag_2)
        addItemType(3, R.layout.quick_item_layout_card_bag_3)
    }

    override fun convert(helper: BaseViewHolder?, item: CardBagMultiItemEntity?) {
        helper?.let {
            when (helper.itemViewType) {
                2 -> {

                    helper.setText(R.id.mBankName, item?.bankName)
                    // Type "1" and "2" each choose one of two fixed labels; any other value,
                    // including null, sets no label.
                    when (item?.type) {
                        "1" -> {
                            helper.setText(R.id.mTVType, "信用卡")

                        }
                        "2" -> {
                            helper.setText(R.id.mTVType, "储蓄卡")

                        }
                    }
                    helper.setText(R.id.mTVCardeNo, StringUtils.hideCardNo(item?.accountNo))



                    // Registering these child clicks is what lets the fragment's onItemChildClick
                    // receive taps on mDeleteCard and mSlAdd.
                    helper.addOnClickListener(R.id.mDeleteCard)

                }
                3 -> {
                    helper.addOnClickListener(R.id.mSlAdd)

                }
                else -> {
                }
            }
        }


    }
}
