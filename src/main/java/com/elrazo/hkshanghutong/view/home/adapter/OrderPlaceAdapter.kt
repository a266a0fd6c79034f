/*
 * Shows the optional discount line and the paid total, with part of the total label drawn in the
 * text_font style.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.OrderListResponse

class OrderPlaceAdapter : BaseQuickAdapter<OrderListResponse.OrderItemInfo, BaseViewHolder>(R.layout.item_order_place) {
    override fun convert(helper: BaseViewHolder?, item: OrderListResponse.OrderItemInfo?) {
        if (helper == null || item == null) return
        // The discount row is hidden when disAmt is empty, but its text is still set below.
        if(TextUtils.isEmpty(item.disAmt)){
            helper. setGone(R.id.mTvDis,false)
        }else{
            helper. setGone(R.id.mTvDis,true)
        }
        helper. setText(R.id.mTvDis,"优惠 " + item.disAmt)

        val mTvAmt = helper.getView<TextView>(R.id.mTvAmt)

        //部分字段改变颜色
        val ss = SpannableString("实付款 ¥ "+item.totalAmt+" ")
        // Span range 3 to 6 covers the space, currency sign and space after "实付款", so for a total
        // of 99.00 the styled characters are " ¥ " and the amount keeps the default style.
        ss.setSpan( TextAppearanceSpan(mContext, R.style.text_font),3,6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTvAmt.setText(ss, TextView.BufferType.SPANNABLE)
    }
}
