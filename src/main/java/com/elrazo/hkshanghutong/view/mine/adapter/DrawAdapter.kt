/*
 * Binds each withdrawal-method item into a row with a Fresco icon, a name, a masked account
 * summary and a checked or unchecked marker. Rows for bank cards show the bank name and the last
 * four account characters. Other rows show the real name and an account masked by its shape:
 * mobile numbers keep the first three and last four digits, and accounts with "@" keep three
 * characters before the "@". The item's isSelect flag decides the marker, so changing the flag and
 * refreshing redraws it.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawTypeListResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.PhoneUtils

class DrawAdapter : BaseQuickAdapter<OfficeDrawTypeListResponse.OfficeDrawTypeItemInfo, BaseViewHolder>(R.layout.mine_layout_rv_item_draw) {
    override fun convert(helper: BaseViewHolder?, item: OfficeDrawTypeListResponse.OfficeDrawTypeItemInfo?) {
        if (helper != null && item != null) {
            val img = helper.getView<SimpleDraweeView>(R.id.mSDV)
            // A null icon URL becomes an empty string, so the loader always gets a non-null value.
            val url = if (null == item.iconUrl) "" else item.iconUrl!!
            FrescoUtils.loadImage(url, img)
            helper.setText(R.id.mTvName, item.name)
            // Rows split on the name: a name containing 银行卡 (bank card) takes the bank-card
            // format, and any other name takes the generic account format.
            if (item.name!!.contains("银行卡")) {
                if (!item.accountNo.isNullOrBlank()) {
                    //加4位
                    val stringBuilder = StringBuilder()
                    stringBuilder.append("(")
                    stringBuilder.append(item.bankName)
                    stringBuilder.append(" ")
                    // Only the last four characters are kept, so account "6222020200112233" at
                    // bank B shows "(B 2233)".
                    stringBuilder.append(item.accountNo?.substring(item.accountNo!!.length - 4, item.accountNo!!.length))
                    stringBuilder.append(")")

                    helper.setText(R.id.mTvName2, stringBuilder.toString())
                } else {
                    helper.setText(R.id.mTvName2, "")
                }
            } else {
                if (item.accountNo.isNullOrBlank()) {
                    helper.setText(R.id.mTvName2, "")
                } else {
                    var accountFinal = ""
                    // Example: "13812345678" becomes "138 **** 5678".
                    if (PhoneUtils.isMobileNO(item.accountNo)) {
                        //手机号 取前三后四 中间加****
                        val preAccount = item.accountNo?.substring(0, 3)
                        val afterAccount = item.accountNo?.substring(item.accountNo!!.length - 4, item.accountNo!!.length)
                        accountFinal = "$preAccount **** $afterAccount"
                    } else {
                        //含@的账号 取前3 中间加****+@后缀
                        if (item.accountNo!!.contains("@")) {
                            val spiltArray = item.accountNo?.split("@")
                            val beforeAccount = spiltArray!![0]
                            val afterAccount = spiltArray[1]
                            accountFinal = if (beforeAccount.length > 3) {
                                val preAccount = beforeAccount.substring(0, 3)
                                "$preAccount **** @$afterAccount"
                            } else {
                                item.accountNo!!
                            }
                        } else {
                            accountFinal = item.accountNo.toString()
                        }
                    }

                    val stringBuilder = StringBuilder()
                    stringBuilder.append("(")
                    // The real name is followed directly by the masked account, with no space
                    // between them.
                    stringBuilder.append(item.realName)
                    stringBuilder.append(accountFinal)
                    stringBuilder.append(")")

                    helper.setText(R.id.mTvName2, stringBuilder.toString())
                }
            }

            // Both branches set the choice icon, so a recycled row never keeps the previous item's
            // selection look.
            if (item.isSelect) {
                helper.setBackgroundRes(R.id.mIvChoice, R.drawable.mine_icon_checked)
            } else {
                helper.setBackgroundRes(R.id.mIvChoice, R.drawable.mine_icon_unchecked)
            }
        }
    }
}
