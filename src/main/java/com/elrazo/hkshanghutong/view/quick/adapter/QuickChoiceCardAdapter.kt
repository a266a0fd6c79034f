/*
 * Binds the card choice list, where an item's type picks one of two layouts. Only type 1 rows are
 * filled, with the bank image, name and masked account number; type 2 rows are left as their
 * layout was inflated.
 */
package com.elrazo.hkshanghutong.view.quick.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardInfoMultiItemEntity
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.StringUtils

class QuickChoiceCardAdapter(data: List<OnlineBindCardInfoMultiItemEntity>)
    : BaseMultiItemQuickAdapter<OnlineBindCardInfoMultiItemEntity, BaseViewHolder>(data){
    init {
        addItemType(1,R.layout.quick_item_layout_choice_card)
        addItemType(2,R.layout.quick_item_layout_choice_card_2)
    }

    override fun convert(helper: BaseViewHolder?, item: OnlineBindCardInfoMultiItemEntity?) {
        when(helper?.itemViewType){
            1->{
                helper.let {
                    // A null image URL and a null account number are replaced by "" and "00000",
                    // so the loader and hideCardNo always get a non-null string.
                    FrescoUtils.loadImage(item?.bankBackImg  ?: "",helper.getView(R.id.mSDV) as SimpleDraweeView)
                    helper.setText(R.id.mTVName,item?.bankName)
                    helper.setText(R.id.mTVCardeNo,StringUtils.hideCardNo(item?.accountNo ?: "00000"))
                }
            }
        }
    }
}
