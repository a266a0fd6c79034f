/*
 * Runs the static text, date, amount and signing helpers on plain JVM values and compares their
 * exact output. Each test calls the helpers directly and shares no state with the others.
 */
package com.elrazo.hkshanghutong.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.GregorianCalendar

/** Date, amount, input and signing rules of utils that screens and requests rest on (plain JVM, no Android). */
class TextRulesTest {

    /**
     * Takes a 1-based month and turns it into Calendar's 0-based one, in the JVM's default time
     * zone.
     */
    private fun day(y: Int, m: Int, d: Int) = GregorianCalendar(y, m - 1, d).time

    @Test
    fun dateTextsConvert() {
        val p = "yyyy-MM-dd HH:mm:ss"
        // Built in the default time zone, so the expected millis match a parser working in that
        // zone.
        val millis = GregorianCalendar(2024, Calendar.MARCH, 5, 10, 20, 30).timeInMillis
        assertEquals(millis.toString(), AppDateUtils.date2TimeStamp("2024-03-05 10:20:30", p))
        // A null pattern gives the yyyy-MM-dd form.
        assertEquals("2024-03-05", AppDateUtils.timeStamp2Date(millis, null))
        // Text the pattern cannot parse gives "0" instead of throwing, and a null input gives 0L.
        assertEquals("0", AppDateUtils.date2TimeStamp("5 March", p))
        assertEquals(0L, AppDateUtils.getCurrentTimeMillis(null))
        // The "d" pattern drops the leading zero, so 05 becomes 5. Text not in the input pattern
        // comes back unchanged.
        assertEquals("2024/03/5", AppDateUtils.timeFormat2TimeFormat("2024-03-05", "yyyy-MM-dd", "yyyy/MM/d"))
        assertEquals("today", AppDateUtils.timeFormat2TimeFormat("today", "yyyy-MM-dd", "yyyy/MM/d"))
        // month and day steps keep to the calendar (leap year, shorter month)
        assertEquals("2024-02-29", AppDateUtils.getOldDateByDay(day(2024, 3, 1), -1, null))
        // March 31 minus one month is cut back to February 29, the last day of February in the
        // leap year 2024.
        assertEquals("2024-02-29", AppDateUtils.getOldDateByMonth(day(2024, 3, 31), -1, null))
        // December plus one month moves into the next year.
        assertEquals("2025-01", AppDateUtils.getOldDateByMonth(day(2024, 12, 15), 1, "yyyy-MM"))
        // the month of a date text in any of the forms the screens hold
        assertEquals("3", AppDateUtils.getDateByMonth("2024-03", ""))
        // A six-digit text gives its last two digits; "2024-03" gives "3" without the zero. Text
        // that holds no month comes back as it is.
        assertEquals("11", AppDateUtils.getDateByMonth("202411", null))
        assertEquals("12", AppDateUtils.getDateByMonth("2024-12-31", ""))
        assertEquals("March", AppDateUtils.getDateByMonth("March", ""))
    }

    @Test
    fun aDateRangeIsInOrderWhenItsEndComesAfterItsStart() {
        // the terminal transactions screen sends "yyyy-MM-dd" + " 00:00:00" / " 23:59:59"
        assertTrue(TimeUtile.isToCompareTime("2024-03-01 00:00:00", "2024-03-01 23:59:59"))
        // The range may span days, and an equal day from 00:00:00 to 23:59:59 passes. A start
        // after the end fails.
        assertTrue(TimeUtile.isToCompareTime("2024-02-28 00:00:00", "2024-03-01 23:59:59"))
        assertFalse(TimeUtile.isToCompareTime("2024-03-02 00:00:00", "2024-03-01 23:59:59"))
    }

    @Test
    fun amountsRoundAndCompare() {
        // Amounts are padded to two decimals.
        assertEquals("1.50", BigDecimalUtils.formatAmount("1.5"))
        assertEquals("12.00", BigDecimalUtils.formatAmount("12"))
        // 1/3 is 0.333… and gives 0.33; 2/3 is 0.666… and rounds to 0.67.
        assertEquals("0.33", BigDecimalUtils.div("1", "3", 2))
        assertEquals("0.67", BigDecimalUtils.div("2", "3", 2))
        // 1.005 rounds up to 1.01. Decimal arithmetic keeps 0.3 − 0.2 at exactly 0.10.
        assertEquals("1.01", BigDecimalUtils.add("1.004", "0.001", 2))
        assertEquals("0.10", BigDecimalUtils.sub("0.3", "0.2", 2))
        // 万 units: whole (half up) and two places (cut)
        assertEquals("2", BigDecimalUtils.getNumberWan("15000"))
        assertEquals("1", BigDecimalUtils.getNumberWan("14999"))
        // 12399 gives 1.2399, which is cut to 1.23, not rounded to 1.24.
        assertEquals("1.23", BigDecimalUtils.getNumberWanTwo("12399"))
        // compare is "more than", compare2 "at least", whatever the scale
        assertFalse(BigDecimalUtils.compare("1.0", "1.00"))
        assertTrue(BigDecimalUtils.compare2("1.0", "1.00"))
        assertTrue(BigDecimalUtils.compare("1.01", "1"))
        // input length of an amount counts the whole part only
        assertTrue(StringUtils.isPassNum("99999.99", 5))
        assertFalse(StringUtils.isPassNum("100000", 5))
    }

    @Test
    fun inputChecksAcceptOnlyWellFormedNumbers() {
        // Eleven digits starting with 1 pass, but a second digit of 2 is refused. Ten digits, a
        // letter or null are refused too.
        assertTrue(PhoneUtils.isMobileNO("13312345678"))
        assertTrue(PhoneUtils.isMobileNO("19912345678"))
        assertFalse(PhoneUtils.isMobileNO("12312345678"))
        assertFalse(PhoneUtils.isMobileNO("1331234567"))
        assertFalse(PhoneUtils.isMobileNO("1331234567a"))
        assertFalse(PhoneUtils.isMobileNO(null))

        // 18 digits, 18 digits ending in X, and the 15-digit form are all accepted.
        assertTrue(RegexUtil.isIDCard("11010519491231002X"))
        assertTrue(RegexUtil.isIDCard("110105194912310021"))
        assertTrue(RegexUtil.isIDCard("110105491231002"))
        assertFalse(RegexUtil.isIDCard("110105194913310021")) // month 13
        assertFalse(RegexUtil.isIDCard("11010519491231002"))
        // A leading 0 is refused.
        assertFalse(RegexUtil.isIDCard("010105194912310021"))

        // Both letters and digits are needed; all letters or all digits fail.
        assertTrue(EditTextContentUtil.isContent("abc12345"))
        assertFalse(EditTextContentUtil.isContent("abcdefgh"))
        assertFalse(EditTextContentUtil.isContent("12345678"))
    }

    @Test
    fun cardAndNameMasksKeepTheEnds() {
        // The first four and last four digits are kept, and the eight in between become stars.
        assertEquals("6222********7890", StringUtils.hideCardNo("6222021234567890"))
        // One character stays as it is. With two, the first is masked. With four, the first and
        // last are kept.
        assertEquals("张", StringUtils.nameDesensitization("张"))
        assertEquals("*三", StringUtils.nameDesensitization("张三"))
        assertEquals("欧**锋", StringUtils.nameDesensitization("欧阳一锋"))
        // The first three and last four are kept, with eleven stars between them.
        assertEquals("110***********002X", StringUtils.custNoDesensitization("11010519491231002X"))
        assertEquals("133****5678", StringUtils.maskMobile("13312345678"))
    }

    @Test
    fun anAddressIsRefusedOnlyForPunctuationAndSymbols() {
        // true: the merchant forms ask for an address without special characters
        assertFalse(StringUtils.isFind("北京市朝阳区建国路88号"))
        assertFalse(StringUtils.isFind("文三路1号A座3-201室"))
        assertTrue(StringUtils.isFind("建国路88号#3"))
        assertTrue(StringUtils.isFind("建国路88号（东门）"))
    }

    @Test
    fun signedTextIsTheSortedNonEmptyEntries() {
        // Null and empty values and the "sign" key are left out. The rest are sorted by key and
        // joined as key=value with '&'.
        val params = mapOf("version" to "2.0.9", "token" to null, "mobile" to "13312345678", "oemUid" to "", "sign" to "x", "appTag" to "0")
        assertEquals("appTag=0&mobile=13312345678&version=2.0.9", MapUtils.sign(params))
        // a reply is signed over its top-level members: nested ones as JSON, null ones left out
        assertEquals("code=0000&data={\"token\":\"t\"}&msg=成功",
                MapUtils.objToString("""{"msg":"成功","data":{"token":"t"},"code":"0000","extra":null}"""))
    }

    @Test
    fun theDigestOfChineseTextIsTheMd5OfItsUtf8() {
        // Both digest helpers must give the same result for non-ASCII text.
        assertEquals(MD5Utils.sign("商户通"), StringUtils.MD5("商户通"))
    }
}
