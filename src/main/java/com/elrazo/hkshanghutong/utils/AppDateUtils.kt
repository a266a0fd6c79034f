package com.elrazo.hkshanghutong.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date text helpers. Patterns are SimpleDateFormat patterns in the default time zone; a null or
 * empty pattern means "yyyy-MM-dd". date2TimeStamp is static for the Java adapters.
 */
object AppDateUtils {

    private const val DEFAULT_PATTERN = "yyyy-MM-dd"

    private fun format(pattern: String?) =
            SimpleDateFormat(if (pattern.isNullOrEmpty()) DEFAULT_PATTERN else pattern, Locale.getDefault())

    /** The date as text, e.g. getDateStr(Date(), "yyyy-MM-dd") gives "2024-03-20". */
    fun getDateStr(date: Date?, pattern: String?): String = format(pattern).format(date ?: Date())

    /**
     * Milliseconds since the epoch of a date text, as text ("2024-03-20" with "yyyy-MM-dd" gives
     * "1710864000000" in UTC+8). Text that does not parse gives "0".
     */
    @JvmStatic
    fun date2TimeStamp(date: String?, pattern: String?): String {
        return try {
            format(pattern).parse(date ?: "")?.time?.toString() ?: "0"
        } catch (e: ParseException) {
            "0"
        }
    }

    /** Milliseconds of a "yyyy-MM-dd" date text; 0 when it does not parse. */
    fun getCurrentTimeMillis(time: String?): Long = date2TimeStamp(time, DEFAULT_PATTERN).toLong()

    /**
     * Rewrites a date text from one pattern to another: ("2024-03-05", "yyyy-MM-dd", "yyyy/MM/d")
     * gives "2024/03/5". Text that does not parse comes back unchanged ("" for null).
     */
    fun timeFormat2TimeFormat(time: String?, fromPattern: String?, toPattern: String?): String {
        if (time.isNullOrEmpty()) return ""
        return try {
            val date = format(fromPattern).parse(time) ?: return time
            format(toPattern).format(date)
        } catch (e: ParseException) {
            time
        }
    }

    /** Milliseconds as date text. */
    fun timeStamp2Date(millis: Long, pattern: String?): String = format(pattern).format(Date(millis))

    /** The date moved by the given number of days (negative goes back), as text. */
    fun getOldDateByDay(date: Date?, days: Int, pattern: String?): String = shift(date, Calendar.DAY_OF_MONTH, days, pattern)

    /** The date moved by the given number of months (negative goes back), as text. */
    fun getOldDateByMonth(date: Date?, months: Int, pattern: String?): String = shift(date, Calendar.MONTH, months, pattern)

    private fun shift(date: Date?, field: Int, amount: Int, pattern: String?): String {
        val calendar = Calendar.getInstance()
        calendar.time = date ?: Date()
        calendar.add(field, amount)
        return format(pattern).format(calendar.time)
    }

    /**
     * The month number of a date text, without a leading zero: "2024-03" gives "3". With an empty
     * pattern the text is tried as "yyyy-MM-dd", "yyyy-MM" and "yyyyMM". Text that parses with none
     * of them comes back unchanged.
     */
    fun getDateByMonth(date: String?, pattern: String?): String {
        if (date.isNullOrEmpty()) return ""
        val patterns = if (pattern.isNullOrEmpty()) listOf("yyyy-MM-dd", "yyyy-MM", "yyyyMM") else listOf(pattern)
        for (p in patterns) {
            try {
                val sdf = SimpleDateFormat(p, Locale.getDefault())
                sdf.isLenient = false
                val parsed = sdf.parse(date) ?: continue
                val calendar = Calendar.getInstance()
                calendar.time = parsed
                return (calendar.get(Calendar.MONTH) + 1).toString()
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return date
    }
}
