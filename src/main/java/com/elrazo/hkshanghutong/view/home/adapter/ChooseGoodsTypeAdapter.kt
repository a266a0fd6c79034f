/*
 * Binds the activity options of a goods detail into rows, showing each option's activeName and
 * activeDesc.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingDetailsResponse

class ChooseGoodsTypeAdapter : BaseQuickAdapter<ShoppingDetailsResponse.ActiveListInfo, BaseViewHolder>(R.layout.item_choose_goods_type) {


    override fun convert(helper: BaseViewHolder?, item: ShoppingDetailsResponse.ActiveListInfo?) {
        if (helper != null) {
            // A null item does not skip the row. The safe calls hand null to both setText calls
            // instead.
            helper.setText(R.id.mActiveName,item?.activeName)
            helper.setText(R.id.mactiveDesc,item?.activeDesc)
        }
    }

}
