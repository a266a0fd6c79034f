/*
 * Works out the red-packet cashback shown in a TextView as amount times profitRate, capped by the
 * sum of the list's leftAmt values. Empty leftAmt entries are skipped. For example, amount 100 and
 * profitRate 0.05 give 5.0. If the leftAmt values sum to 3.456, the label reads ￥3.45, because the
 * smaller sum is shown and the formatter rounds down to two decimals.
 */
package com.elrazo.hkshanghutong.utils

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.elrazo.hkshanghutong.model.data.payment.aggregate.QueryCpnOfficeListResponse
import java.math.RoundingMode
import java.text.DecimalFormat

class RedListUtil {
    companion object {
        fun getSortList(list: List<QueryCpnOfficeListResponse.Result>, amount: Double, profitRate: Double, redText: TextView) {
            //计算比例
            if (amount != 0.0 && list.isNotEmpty()) {
                redText.visibility = View.INVISIBLE
                redText.text = ""
                val redRatioAmount = amount * profitRate
                var sumAmount = 0.0
                list.forEach {
                    if (!TextUtils.isEmpty(it.leftAmt)) {
                        sumAmount += it.leftAmt!!.toDouble()
                    }
                }
                // Cashback under one cent leaves the label hidden and empty from the reset above.
                if (redRatioAmount != 0.0 && redRatioAmount >= 0.01) {
                    //可返现
                    redText.visibility = View.VISIBLE
                    if (sumAmount >= redRatioAmount) {
                        redText.text = "红包返现金额: ￥${getNoMoreThanTwoDigits(redRatioAmount)}"
                    } else {
                        redText.text = "红包返现金额: ￥${getNoMoreThanTwoDigits(sumAmount)}"
                    }
                }
            } else {
                redText.visibility = View.INVISIBLE
                redText.text = ""
            }
        }

        /**
         * Rounds down, never up, to at most two decimals and drops trailing zeros, so 5.0 becomes
         * "5" and 2.999 becomes "2.99".
         */
        fun getNoMoreThanTwoDigits(number: Double): String {
            // 去除小数点后多余的零
            val df = DecimalFormat("0.##")
            df.roundingMode = RoundingMode.FLOOR
            return df.format(number)
        }
    }
}
