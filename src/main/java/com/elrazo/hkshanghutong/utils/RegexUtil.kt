package com.elrazo.hkshanghutong.utils

import com.elrazo.hkshanghutong.expand.isEmail
import com.elrazo.hkshanghutong.expand.isNumeric

/**
 * Input checks. Email and digits use the String extensions in expand/MyExpand.kt.
 */
object RegexUtil {

    /** 18-character ID card number: region, birth date 18xx–20xx, sequence, check digit or X. */
    private val ID_CARD_18 = Regex("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$")

    /** Older 15-digit ID card number: region, yymmdd birth date, sequence. */
    private val ID_CARD_15 = Regex("^[1-9]\\d{5}\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$")

    /** True for an ID card number of either form; null and blank are false. */
    fun isIDCard(idCard: String?): Boolean {
        if (idCard == null) return false
        return ID_CARD_18.matches(idCard) || ID_CARD_15.matches(idCard)
    }

    /** Only the digits 0–9 (the empty text counts as numeric, as in String.isNumeric); null is false. */
    fun isNumeric(str: String?): Boolean = str != null && str.isNumeric()

    /** An email address as String.isEmail accepts it; null is false. */
    fun isEmail(str: String?): Boolean = str != null && str.isEmail()
}
