// Stand-in for the mobile POS SDK's amount helper: yuan to fen (cents), plain decimal arithmetic.
package com.pos.fuyu.utils

import java.math.BigDecimal
import java.math.RoundingMode

object AmountUtils {

    /** "12.34" -> "1234", "5" -> "500"; fractions of a fen are rounded half up; no amount gives none. */
    fun changeY2F(amount: String?): String? =
        amount?.let { BigDecimal(it.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString() }
}
