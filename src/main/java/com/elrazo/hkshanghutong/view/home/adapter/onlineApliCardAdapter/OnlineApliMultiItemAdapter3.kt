/*
 * Binds each menu item into a popular-list row that shows either a plain description or a price
 * block. When goodsPriceUnit is null or blank, the bottom price layout is hidden and the
 * description view shows goodsAdv. Otherwise the amount text is built from goodsPriceStr, with the
 * unit added only when it contains 万, and the description view is hidden. Both views get their
 * visibility set in every branch, so a recycled row never keeps the previous item's layout.
 */
package com.elrazo.hkshanghutong.view.home.adapter.onlineApliCardAdapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.pos.fuyu.R as FuyuR

class OnlineApliMultiItemAdapter3() :
    BaseQuickAdapter<PageBusShopListResponse.SonMenuItemInfo, BaseViewHolder>(R.layout.home_onlinappliction_multi_item_popular_rv_item) {


    override fun convert(helper: BaseViewHolder?, item: PageBusShopListResponse.SonMenuItemInfo) {
        // A null holder skips binding entirely.
        helper?.let {

            helper.setText(R.id.mTitle, item.goodsName)
            helper.setText(R.id.mDescription, item.goodsAdv)
            val desc = helper.getView<TextView>(R.id.mDesc)
            val bottomLayout = helper.getView<LinearLayout>(FuyuR.id.mBottomLL)
            when {
                item.goodsPriceUnit.isNullOrBlank() -> {
                    bottomLayout.visibility = View.GONE
                    desc.visibility = View.VISIBLE
                    helper.setText(R.id.mDesc, item.goodsAdv)

                }
                else -> {

                    //判断单位是否是元或者是万元
                    when {

                        // Plain 元 shows the price string without its unit. A unit such as 万元
                        // is left to the 万 branch, which keeps the unit.
                        item.goodsPriceUnit!!.contains("元") && !item.goodsPriceUnit!!.contains("万") -> {
                            helper.setText(
                                FuyuR.id.mAmount,
                                "${item.goodsPriceStr}"
                            )
                        }
                        // Example: price "5" with unit "万元" shows "5 万元", while unit "元" alone
                        // falls in the branch above and shows just "5".
                        item.goodsPriceUnit!!.contains("万") -> {
                            helper.setText(
                                FuyuR.id.mAmount,
                                "${item.goodsPriceStr} ${item.goodsPriceUnit}"
                            )
                        }
                        else -> {
                            // A unit containing neither 元 nor 万 also shows the bare price string,
                            // without its unit.
                            helper.setText(
                                FuyuR.id.mAmount,
                                "${item.goodsPriceStr}"
                            )
                        }
                    }


                    // The price block and the description are exclusive: only one of the two is
                    // visible in a row.
                    bottomLayout.visibility = View.VISIBLE
                    desc.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Delegates to BigDecimalUtils.compare with the fixed string "10000" as the second operand.
     */
    private fun compare(amount: String): Boolean {
        return BigDecimalUtils.compare(amount, "10000")
    }
}
