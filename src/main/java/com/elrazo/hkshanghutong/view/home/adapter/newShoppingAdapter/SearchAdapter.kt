/*
 * Lists shopping search results as product names in which the typed text is highlighted. convert
 * hands each item's productName and changeText to setColor, which builds a styled string coloring
 * the first match in the theme color.
 */
package com.elrazo.hkshanghutong.view.home.adapter.newShoppingAdapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingGoodsResponse

class SearchAdapter : BaseQuickAdapter<ShoppingGoodsResponse.GoodsItemInfo, BaseViewHolder>(
        R.layout.search_shopping_item_layout){
    override fun convert(helper: BaseViewHolder?, item: ShoppingGoodsResponse.GoodsItemInfo?) {

        helper?.let {
            // toString on a null value gives the literal "null". A missing productName therefore
            // displays "null", and a missing changeText searches for "null".
            it.setText(R.id.mSearchTV, setColor(item?.productName.toString(),item?.changeText.toString()))
        }
    }

    private fun setColor(text: String, inputText: String): CharSequence {
        // All whitespace is removed from the input before matching, so typing "ap ple" looks for
        // "apple".
        val keyword = inputText.replace("\\s".toRegex(), "")

        val styledText = SpannableStringBuilder(text)
        //只高亮输入内容第一次出现的位置
        val i = text.indexOf(keyword)
        if (i != -1) {
            styledText.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.common_theme_color)), i, i + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return styledText
    }
}
