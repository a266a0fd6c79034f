/*
 * Converts between date strings, Date objects and epoch milliseconds with SimpleDateFormat, which
 * uses the default locale and time zone. stringToLong, which parses through stringToDate, feeds
 * both the timestamp comparison and the time-of-day slot test, and parse failures there are
 * printed and end in false. The other methods build a payment countdown from a parsed time and
 * render millisecond spans as two-digit fields. Each call creates its own formatter, so no state
 * is shared.
 */
package com.elrazo.hkshanghutong.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtile {

    /**
     * 比较时间: true when t2 is later than t1, both "yyyy-MM-dd HH:mm:ss" (as its caller writes them)
     * @return
     */
    public static boolean isToCompareTime(String t1,String t2){
        Boolean b=false;
        String a="yyyy-MM-dd HH:mm:ss";
        try {
            Long time1  = stringToLong(t1, a);
            Long time2  = stringToLong(t2, a);
            // Equal times give false, so t2 must be strictly later.
            if (time2 > time1){
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 判断某个时间是否在两个时间之内: times of day, "HH:mm:ss"; a slot whose start is later than its
     * end runs past midnight
     *
     * @return
     */
    public static boolean isTimeSlot(String time, String beforTime, String nextTime) {
        Boolean b = false;
        try {
            String a = "HH:mm:ss";
            // The default lenient parser rolls "24:00:00" over to the next day's midnight, so it
            // sorts after every time of day parsed here.
            String one = "24:00:00";
            String two = "00:00:00";
            Long oneTime  = stringToLong(one, a);
            Long twoTime  = stringToLong(two, a);
            Long oTime = stringToLong(time, a);  //现在的时间
            Long begin = stringToLong(beforTime, a);  //开始时间
            Long end = stringToLong(nextTime, a);  //结尾时间
            // A start later than the end means the slot crosses midnight: with 22:00:00 to
            // 06:00:00, 23:00:00 matches the first branch, 05:00:00 the second, and 12:00:00
            // neither.
            if (begin > end) {
                if (begin <= oTime && oTime < oneTime) {
                    b = true;
                } else if (twoTime <= oTime && oTime < end) {
                    b = true;
                }
            } else if (begin <= oTime && oTime < end) {
                b = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return b;

    }

    public static String dateToString(Date data, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(data);
    }

    public static String longToString(long currentTime, String formatStr) throws ParseException {
        // longToDate already trims the value to formatStr's precision, so the result equals
        // formatting new Date(currentTime) directly.
        Date date = longToDate(currentTime, formatStr); // long类型转成Date类型
        String strTime = dateToString(date, formatStr); // date类型转成String
        return strTime;
    }

    /**
     * String类型转成date类型
     * strTime要转成的String类型的时间
     * formatType时间格式
     * strTime的时间格式和formatType的时间格式必须相同
     *
     * @throws ParseException
     */
    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        return formatter.parse(strTime);
    }

    /**
     * long转成Date类型
     * currentTime要转换的long类型的时间
     * formatType要转换的string类型的时间格式
     */
    public static Date longToDate(long currentTime, String formatType)
            throws ParseException {
        // Formatting and then parsing drops every field that formatType lacks; with "yyyy-MM-dd",
        // for example, the time of day becomes midnight in the default zone.
        Date dateOld = new Date(currentTime); // 根据long类型的毫秒数生命一个date类型的时间
        String sDateTime = dateToString(dateOld, formatType); // 把date类型的时间转换为string
        Date date = stringToDate(sDateTime, formatType); // 把String类型转换为Date类型
        return date;
    }

    /**
     * string类型转换为long类型
     * strTime要转换的String类型的时间
     * formatType时间格式
     * strTime的时间格式和formatType的时间格式必须相同
     *
     * @throws ParseException
     */
    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;

        }
    }

    /**
     * 计算订单支付剩余的时间
     *
     * @param strTime
     * @param formatType
     * @return
     * @throws ParseException
     */
    public static long paySurplusLong(String strTime, String formatType) throws ParseException {
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long time = 1000 * 60 * 30;
            long untime = 1000 * 3;
            long currentTime = dateToLong(date); // date类型转成long类型
            // The deadline is the parsed time plus 30 minutes and 3 seconds; an order placed 10
            // minutes ago leaves 1,203,000 ms, and the value turns negative once the deadline is
            // past.
            return time + untime + currentTime - System.currentTimeMillis();

        }

    }

    /**
     * date类型转换为long类型
     * date要转换的date类型的时间
     */
    public static long dateToLong(Date date) {

        return date.getTime();
    }

    /**
     * 将毫秒时长转换为时、分、秒各两位数字组成的字符串
     */
    public static String timeToString(long ms) {
        if (ms > 0) {
            String str = "";
            int ss = 1000;
            int hour = 0;
            int minute = 0;
            // Leftover milliseconds are dropped, and a zero or negative span gives "".
            int second = (int) (ms / ss);
            if (second > 60) {
                minute = second / 60;
                second = second % 60;
            }
            if (minute > 60) {
                hour = minute / 60;
                minute = minute % 60;
            }
             str = String.valueOf(hour);
            String str2 = String.valueOf(minute);
            String str3 = String.valueOf(second);
            if (str.length() <= 1) {
                str = "0" + str;
            }
            if (str2.length() <= 1) {
                str2 = "0" + str2;
            }
            if (str3.length() <= 1) {
                str3 = "0" + str3;
            }
            // The fields are joined with no separator; 3,725,000 ms is 3725 s, which gives minute
            // 62 and second 5, then hour 1 and minute 2, so the result is "010205".
            return str + "" + str2 + "" + str3 + "";
        }
        return "";
    }

    /**
     * 将毫秒时长转换为分、秒组成的字符串
     */
    public static String timeToString2(long ms) {
        if (ms > 0) {
            String str = "";
            int ss = 1000;
            int hour = 0;
            int minute = 0;
            int second = (int) (ms / ss);
            if (second > 60) {
                minute = second / 60;
                second = second % 60;
            }
            if (minute > 60) {
                hour = minute / 60;
            }
            str = String.valueOf(hour);
            String str2 = String.valueOf(minute);
            String str3 = String.valueOf(second);
            if (str.length() <= 1) {

            }
            if (str2.length() <= 1) {
                str2 = "0" + str2;
            }
            if (str3.length() <= 1) {
                str3 = "0" + str3;
            }
            // Only minutes and seconds are returned, so 125,000 ms gives "0205".
            return  str2 + "" + str3 + "";
        }
        return "";
    }
}
