/*
 * Extension helpers for form checks and display: tests for email, digits-only, phone length and
 * Chinese characters, money formatted to two decimals, and bank card masking.
 */
package com.elrazo.hkshanghutong.expand

import java.lang.Character.UnicodeBlock
import java.text.DecimalFormat
import java.util.regex.Pattern

/**
 *
 * 校验邮箱合法性
 */
fun String.isEmail(): Boolean {
    val pattern =
            Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")
    return pattern.matcher(this).matches()
}

/**
 * 判断字符串是否为数字
 */
fun String.isNumeric(): Boolean {
    // The * quantifier makes the empty string count as numeric.
    return Pattern.compile("[0-9]*").matcher(this).matches()
}

/**
 * 判断手机号是否合法
 */
fun String.isPhoneVaild():Boolean{
    // Only the length is checked, so any 11 characters pass, letters included.
    return this.length==11
}

/**
 * 判断字符是否是中文
 */
fun Char.isChinese():Boolean{
    val ub= UnicodeBlock.of(this)
    // The punctuation blocks are included, so '，' and '—' also return true.
    return ub== UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
        ||ub== UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
        ||ub== UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
        ||ub== UnicodeBlock.GENERAL_PUNCTUATION
        ||ub== UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
        ||ub== UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
}

/**
 * 格式化（0.00）钱数
 */
fun Double.formatMoney(): String {
    // DecimalFormat rounds HALF_EVEN by default, so 3.14159 becomes "3.14" and 2.5 becomes "2.50".
    val decimalFormat = DecimalFormat("0.00")
    return decimalFormat.format(this)
}

/**
 * 银行卡脱敏
 */
fun String.formatCard():String {
    // Strings shorter than 6 characters throw. 6228480012345678 becomes 622848******345678, and at
    // 6 to 11 characters the two ends overlap.
    val before6 = this.subSequence(0, 6)
    val after6 = this.subSequence(this.length-6,this.length)
    return "$before6******$after6"
}
