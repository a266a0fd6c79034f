/*
 * Does decimal arithmetic on numbers passed as strings through BigDecimal, so "0.1" plus "0.2"
 * gives exactly "0.3" with no binary floating-point error. Most operations round their result
 * half-up to the requested scale and return BigDecimal's string form. Two predicates compare
 * values, and two helpers express an amount in units of ten thousand. Text that isn't a number
 * makes the BigDecimal constructor throw NumberFormatException.
 */
package com.elrazo.hkshanghutong.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class BigDecimalUtils {
    /**
     * 提供精确的加法运算
     */
    public static String add(String v1, String v2, int scale) {
        // Only negative scales are rejected, and a scale of 0 rounds to an integer.
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The sum is rounded after it is computed, so add("1.005", "2", 2) gives 3.005, which
        // rounds to "3.01".
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的减法运算
     */
    public static String sub(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 提供精确的乘法运算
     */
    public static String mul(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供（相对）精确的除法运算。 当发生除不尽的情况时，精确到 scale 位并四舍五入
     */
    public static String div(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Rounding happens inside divide, so quotients that don't terminate still work: div("10",
        // "3", 2) gives "3.33". A zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的小数位四舍五入处理
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        // Going through Double.toString rounds the double's shortest decimal text, not its exact
        // binary value. So 2.675 becomes 2.68, whereas new BigDecimal(2.675) would hold 2.67499…
        // and round to 2.67.
        BigDecimal d = new BigDecimal(Double.toString(v));
        return d.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String round(String v1, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal d = new BigDecimal(v1);
        return d.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的取余运算
     */
    public static String remainder(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal d = new BigDecimal(v1);
        BigDecimal c = new BigDecimal(v2);
        // The remainder takes the sign of the dividend: remainder("-7", "3", 0) gives "-1".
        return d.remainder(c).setScale(scale,BigDecimal.ROUND_HALF_UP).toString();
    }

    public static boolean compare(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // True only when v1 is strictly greater, and compareTo ignores scale, so "1.0" against "1"
        // gives false.
        return b1.compareTo(b2) > 0;
    }

    public static boolean compare2(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Same as compare but also true when the values are equal.
        return b1.compareTo(b2) >= 0;
    }

    /**
     * @Description 金额格式保留两位
     */
    public static String formatAmount(String v1) {
        BigDecimal bigDecimal = new BigDecimal(v1);
        // setScale without a rounding mode throws ArithmeticException if digits would be lost:
        // "1.5" gives "1.50", but "1.005" throws.
        return bigDecimal.setScale(2).toString();
    }

    /**
     * @Description 获取 万单位数
     * @Param [v1]
     * @Return String
     */
    public static String getNumberWan(String v1) {
        BigDecimal bigDecimal1 = new BigDecimal(v1);
        BigDecimal bigDecimal2 = new BigDecimal("10000");
        // Dividing by 10000 needs no MathContext because the quotient always terminates.
        // DecimalFormat "0" then rounds half-up to a whole number: "125000" gives 12.5, which
        // becomes "13".
        BigDecimal divide = bigDecimal1.divide(bigDecimal2);
        DecimalFormat df = new DecimalFormat("0");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(divide);
    }

    /**
     * @Description 获取 万单位数 保留小数点两位
     * @Param [v1]
     * @Return String
     */
    public static String getNumberWanTwo(String v1) {
        BigDecimal bigDecimal1 = new BigDecimal(v1);
        BigDecimal bigDecimal2 = new BigDecimal("10000");
        // DOWN truncates toward zero: "123456" gives 12.3456, which becomes "12.34".
        BigDecimal divide = bigDecimal1.divide(bigDecimal2,2,RoundingMode.DOWN);
        return divide.toString();
    }
}
