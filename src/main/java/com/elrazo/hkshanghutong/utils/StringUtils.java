/*
 * Static string helpers for the app: null and blank checks, full-width and half-width conversion,
 * character splitting and removal, partial case changes, an MD5 hex digest, masking of card, name,
 * ID and mobile numbers, number formatting, and a TextWatcher that groups card input in fours. The
 * class cannot be instantiated, and the helpers share no state. Several of them depend on the
 * blank test in isEmpty(String). Any call that passes a String to isEmpty resolves to that
 * trimming overload, not the CharSequence one, so whitespace-only text counts as empty there.
 */
package com.elrazo.hkshanghutong.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringUtils {
   /**
    * Throwing here stops even a reflective call from creating an instance.
    */
   private StringUtils() {
       throw new AssertionError();
   }

   /**
    * Returns true if a string is null or consists only of whitespace characters
    */
   public static boolean isBlank(String s) {
      // trim() strips every char up to U+0020, so control characters alone also count as blank.
      return s == null || s.trim().length() == 0;
   }

   /**
    * Returns true if a sequence is null or has a length of 0
    */
   public static boolean isEmpty(CharSequence s) {
      return s == null || s.length() == 0;
   }

   /**
    * Returns the length of a string
    */
   public static int length(CharSequence s) {
      return s == null ? 0 : s.length();
   }

   /**
    * Convert null strings to empty strings
    *
    * @param info
    * @return
    */
   public static String nullStrToEmpty(Object info) {
      // Strings are returned as they are, any other object via toString(), and null becomes "".
      return info == null ? "" : (info instanceof String ? (String) info
              : info.toString());
   }

   /**
    * Capitalize the first letter of a string if it is a letter
    */
   public static String capitalizeFirstLetter(String s) {
      // This resolves to isEmpty(String), so a whitespace-only string such as "  " comes back
      // unchanged.
      if (isEmpty(s)) {
         return s;
      }
      char c = s.charAt(0);
      // Non-letters and capitals are left alone, so "abc" becomes "Abc" while "1abc" and "Abc" are
      // returned as given.
      return (!Character.isLetter(c) || Character.isUpperCase(c)) ? s
              : new StringBuilder(s.length())
              .append(Character.toUpperCase(c)).append(s.substring(1))
              .toString();
   }

   /**
    * utf-8 coding, used in http transmission involving Chinese characters
    */
   public static String utf8Encode(String s) {
      // getBytes() uses the platform default charset, so only strings whose byte count differs
      // from their char count get encoded; with UTF-8 as default "abc" stays as it is and "中"
      // becomes "%E4%B8%AD".
      if (!isEmpty(s) && s.getBytes().length != s.length()) {
         try {
            return URLEncoder.encode(s, "UTF-8");
         } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this wrapper is not expected
            // to run.
            throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
         }
      }
      return s;
   }

   /**
    * Returns the first group if the whole string matches the pattern, otherwise the string itself
    *
    * @param fromWithHref
    * @return
    */
   public static String getHrefInnerHtml(String fromWithHref) {
      // Unlike most helpers here, null and blank input give "" rather than the argument.
      if (isEmpty(fromWithHref)) {
         return "";
      }
      // content of the first group after matching, if not, return the original string itself
      String regex = "";
      Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
      Matcher matcher = pattern.matcher(fromWithHref);
      // matches() needs the whole string to match, not just a part of it, before group 1 is
      // returned.
      if (matcher.matches()) {
         return matcher.group(1);
      }
      return fromWithHref;
   }

   /**
    * Replaces matched sequences with characters, used in html text. Note that order is important
    *
    * @param htmlStr
    * @return
    */
   public static String htmlEscapeCharsToString(String htmlStr) {
      if (!isEmpty(htmlStr)) {
         htmlStr = htmlStr.replaceAll("", "<").replaceAll("", ">").replaceAll("", "&").replaceAll("&quot;", "\"");
      }
      return htmlStr;
   }

   /**
    * Full-width characters are converted to half-width
    *
    * @param src
    * @return
    */
   public static String fullWidthToHalfWidth(String src) {
      if (isEmpty(src)) {
         return src;
      }
      char[] cs = src.toCharArray();
      for (int i = 0; i < cs.length; i++) {
         // U+3000, the ideographic space, becomes the ASCII space.
         if (cs[i] == 12288) {
            cs[i] = (char) 32;
            continue;
         }
         // U+FF01 to U+FF5E, the full-width forms, map onto ASCII 33 to 126 by subtracting 0xFEE0;
         // for example 'Ａ' (65313) becomes 'A' (65).
         if (cs[i] > 65280 && cs[i] < 65375) {
            cs[i] -= 65248;
         } else {
            cs[i] = (char) cs[i];
         }
      }
      return new String(cs);
   }

   /**
    * Half-width characters are converted to full-width
    *
    * @param src
    * @return
    */
   public static String halfWidthToFullWidth(String src) {
      if (isEmpty(src)) {
         return src;
      }
      char[] cs = src.toCharArray();
      for (int i = 0; i < cs.length; i++) {
         // The ASCII space becomes U+3000, the inverse of fullWidthToHalfWidth.
         if (cs[i] == 32) {
            cs[i] = (char) 12288;
            continue;
         }
         // Printable ASCII 33 to 126 gains 0xFEE0, so '!' (33) becomes '！' (65281); all other
         // chars are kept.
         if (cs[i] > 32 && cs[i] < 127) {
            cs[i] += 65248;
         } else {
            cs[i] = (char) cs[i];
         }
      }
      return new String(cs);
   }

   /**
    * 替换匹配的字符，为null时返回空字符串
    *
    * @param str
    * @return
    */
   public static String replaceBlanktihuan(String str) {
      String dest = "";
      if (str != null) {
         Pattern p = Pattern.compile("");
         Matcher m = p.matcher(str);
         dest = m.replaceAll("");
      }
      return dest;
   }

   /**
    * 判断字符串是否为空 String ""空格 是 return-true
    *
    * @param str
    * @return
    */
   public static boolean isEmpty(String str) {
      // A whitespace-only string counts as empty, so "  " gives true.
      return str == null || "".equals(str.trim());
   }

   /**
    * 判断字符串是否非空 String ""空格 否 return-false
    *
    * @param str
    * @return
    */
   public static boolean isNotEmpty(String str) {
      return !isEmpty(str);
   }

   /**
    * 判断字符串是否为空 String ""空格 是 return-true
    *
    * @param str
    * @return
    */
   public static boolean isEmpty(String... str) {
      // True only when every argument is blank; an empty argument list gives true, and passing a
      // null array throws.
      boolean isEmpty = true;
      for (String string : str) {
         if (isNotEmpty(string)) {
            return false;
         }
      }
      return isEmpty;
   }

   /**
    * 判断字符串是否非空 String ""空格 否 return-false
    *
    * @param str
    * @return
    */
   public static boolean isNotEmpty(String... str) {
      // True only when no argument is blank; for example ("a", " ") gives false, and an empty
      // argument list gives true.
      boolean isNotEmpty = true;
      for (String string : str) {
         if (isEmpty(string)) {
            return false;
         }
      }
      return isNotEmpty;
   }

   /**
    * 过滤空字符串 值为null时 return ""
    *
    * @param str
    * @return
    */
   public static String filterEmpty(String str) {
      // Blank input, null included, collapses to "", so "  " becomes "".
      return isNotEmpty(str) ? str : "";
   }

   /**
    * 替换第一个出现的指定字符
    *
    * @param src
    * @param regex 要替换的字符
    * @param repl  替换后的字符
    * @return
    */
   public static String replace(String src, char regex, char repl) {
      // Only the first occurrence changes, so ("a.b.c", '.', '-') gives "a-b.c"; a null src
      // throws.
      char[] chars = src.toCharArray();
      for (int i = 0, len = chars.length; i < len; i++) {
         if (chars[i] == regex) {
            chars[i] = repl;
            break;
         }
      }
      return new String(chars);
   }

   /**
    * @param src
    * @param regex 分隔字符
    * @return
    */
   public static String[] split(String src, char regex) {
      // Every separator closes a field and empty fields are kept: "a,,b," gives ["a", "", "b",
      // ""], ",a" gives ["", "a"], and "" gives an empty array.
      ArrayList<String> lists = new ArrayList<String>();
      char[] chs = src.toCharArray();
      int lastPos = 0;
      for (int i = 0, len = chs.length; i < len; i++) {
         if (regex == chs[i]) {  //从分隔符的位置截取字符串
            lists.add(new String(chs, lastPos, i - lastPos)); //添加截取的字符串
            lastPos = i + 1;    //修改截取的位置
            // A trailing separator would leave no text for the check after the loop, so the empty
            // last field is added here.
            if (lastPos == chs.length) { //如果分隔符是最后一个字符
               lists.add(""); //空字符串作为最后字段
            }
         }
      }
      if (lastPos < chs.length) { //将剩余字符串作为最后字段
         // This reduces to chs.length - lastPos, the count of chars after the last separator.
         int slen = chs.length - 1 - lastPos + 1;
         lists.add(new String(chs, lastPos, slen));
      }
      return lists.toArray(new String[lists.size()]);
   }

   /**
    * 计算含有中文字符串的长度, 一个中文的长度为两个英文字符的长度,
    *
    * @param value 需要计算长度的字符串
    * @return 字符串的长度
    */
   public static int countLength(String value) {
      char[] valueChar = value.toCharArray();
      int valueLenght = 0;
      for (int i = 0; i < value.length(); i++) {
         // Chars from U+0391 up to 65509 count as two, everything else as one, so "a中" has length
         // 3; a null value throws.
         if (valueChar[i] >= 913 && valueChar[i] <= 65509) {
            valueLenght++;
         }
         valueLenght++;
      }
      return valueLenght;
   }

   /**
    * From start it returns the whole run of consecutive digits, or else the single char there; for
    * example ['a','1','2','b'] with start 1 gives "12".
    */
   private static char[] getChars(char[] array, int start) {
      int end = start + 1;
      if (Character.isDigit(array[start])) { //如果起始字符是数字，则取连续的数字字符序列
         while (end < array.length && Character.isDigit(array[end])) {
            end++;
         }
      }
      int lens = end - start;
      char[] mychar = new char[lens];
      System.arraycopy(array, start, mychar, 0, lens);
      return mychar;
   }

   /**
    * Character.isDigit also accepts non-ASCII digits, and an empty array gives true.
    */
   public static boolean isAllDigital(char[] array) {//检测一个字符串全部是数字
      boolean is = false;
      for (int i = 0, len = array.length; i < len; i++) {
         if (!Character.isDigit(array[i])) {
            return is;
         }
      }
      return true;
   }

   /**
    * 去除所有指定字符
    *
    * @param src 源字符串
    * @param c   要去除的字符
    * @return 结果字符串
    */
   public static String removeChar(String src, char c) {
      // Every occurrence of c is dropped, so ("a-b-c", '-') gives "abc".
      StringBuffer sb = new StringBuffer();
      char[] cs = src.toCharArray();
      for (char ch : cs) {
         if (ch != c) {
            sb.append(ch);
         }
      }
      return sb.toString();
   }

   /**
    * 移除字符串中第index位置的字符
    *
    * @param src
    * @param index
    * @return
    */
   public static String removeChar(String src, int index) {
      // For example ("abcd", 2) gives "ab" + "d" = "abd"; a one-char string with index 0 gives "",
      // and an index outside the string throws.
      char[] cs = src.toCharArray();
      if (index == 0) { //第一个字符，直接截取到下一个字符结尾
         return new String(cs, 1, cs.length - 1);
      } else if (index == cs.length - 1) { //最后一个字符，截取最后一个字符
         return new String(cs, 0, cs.length - 1);
      } else { //中间的字符，截取两段
         return new String(cs, 0, index) + new String(cs, index + 1, cs.length - index - 1);
      }
   }

   /**
    * 将字符串中指定位置的字符去除
    *
    * @param src   原字符串
    * @param index 要移除的字符位置
    * @param c     防止移除异常，指定一个字符，用于判断源字符串指定位置的字符是否是该字符
    * @return
    */
   public static String removeChar(String src, int index, char c) {
      char[] cs = src.toCharArray();
      // The char at index must equal c, or src comes back untouched; an empty src is returned
      // before cs[index] is read, but an index past the end of a non-empty string throws.
      if (cs.length > 0 && cs[index] == c) {
         if (index == 0) { //第一个字符，直接截取到下一个字符结尾
            return new String(cs, 1, cs.length - 1);
         } else if (index == cs.length - 1) { //最后一个字符，截取最后一个字符
            return new String(cs, 0, cs.length - 1);
         } else { //中间的字符，截取两段
            return new String(cs, 0, index) + new String(cs, index + 1, cs.length - index - 1);
         }
      } else {
         return src;
      }
   }

   /**
    * 过滤掉字符串为空或""的字符串，返回null
    *
    * @param src
    * @return
    */
   public static String filterBlank(String src) {
      // Only the exact empty string becomes null; "  " and null pass through as given.
      return "".equals(src) ? null : src;
   }

   /**
    * 转换为小写
    *
    * @param fromStr
    * @param start   开始截取的位置
    * @param end     结束位置
    * @return
    */
   public static String toLowerCase(String fromStr, int start, int end) {
      // The text in [start, end) is used as a regular expression, and its first match anywhere in
      // the string is replaced; for example ("ABCA", 3, 4) lowers the 'A' at 0 and gives "aBCA".
      return fromStr.replaceFirst(fromStr.substring(start, end), fromStr.substring(start, end).toLowerCase(Locale.getDefault())); //将截取的字符串转换小写后替换第一次出现处
   }

   /**
    * 转换为大写
    *
    * @param start 开始截取的位置
    * @param end   结束位置
    * @return
    */
   public static String toUpperCase(String fromStr, int start, int end) {
      return fromStr.replaceFirst(fromStr.substring(start, end), fromStr.substring(start, end).toUpperCase(Locale.getDefault())); //将截取的字符串转换大写后替换第一次出现处
   }

   /**
    * This relies on substring(0, 1), so an empty string throws.
    */
   public static String firstLetterToLowerCase(String fromStr) {
      return toLowerCase(fromStr, 0, 1);
   }

   public static String firstLetterToUpperCase(String fromStr) {
      return toUpperCase(fromStr, 0, 1);
   }

   /**
    * 摘要编码
    *
    * @param origin 原始字符串
    * @return 摘要结果的十六进制字符串，失败时返回null
    */
   public static String MD5(String origin) {
      String resultString = null;
      try {
         // A null origin throws inside the try, and the method then returns null.
         byte[] b = origin.getBytes("UTF-8");
         StringBuffer digestBuffer = new StringBuffer();
         MessageDigest md = MessageDigest.getInstance("MD5");
         byte[] digestBytes = md.digest(b);
         for (int i = 0; i < digestBytes.length; i++) {
            // Masking with 0xff turns the signed byte into 0 to 255, and the zero padding keeps
            // two hex digits per byte, for example 0x0A becomes "0a", so the result is always 32
            // lowercase hex chars.
            int val = ((int) digestBytes[i]) & 0xff;
            if (val < 16) {
               digestBuffer.append("0");
            }
            digestBuffer.append(Integer.toHexString(val));
         }
         resultString = digestBuffer.toString();
      } catch (Exception e) {
         e.printStackTrace();
      }
      return resultString;
   }

   public static boolean startsWithIgnoreCase(String obj, String prefix) {
      // The first prefix.length() chars of obj are compared ignoring case; a prefix longer than
      // obj gives false, and null arguments throw.
      int len1 = prefix.length();
      int len2 = obj.length();
      if (len1 == len2) {
         return prefix.equalsIgnoreCase(obj);
      } else if (len1 < len2) {
         char[] chars = new char[len1];
         obj.getChars(0, len1, chars, 0);
         return prefix.equalsIgnoreCase(String.valueOf(chars));
      }
      return false;
   }

   public static boolean endsWithIgnoreCase(String obj, String suffix) {
      int len1 = suffix.length();
      int len2 = obj.length();
      if (len1 == len2) {
         return suffix.equalsIgnoreCase(obj);
      } else if (len1 < len2) {
         char[] chars = new char[len1];
         // Copies the last len1 chars of obj for the comparison.
         obj.getChars(len2 - len1, len2, chars, 0);
         return suffix.equalsIgnoreCase(String.valueOf(chars));
      }
      return false;
   }

   /**
    * 判断字符串长度是否超过最大值，超过则截取，并在结尾加上tailStr
    *
    * @param src     原字符串
    * @param max     最大长度
    * @param tailStr 在结尾处添加的字符串
    * @return 结果字符串
    */
   public static String checkLength(String src, int max, String tailStr) {
      // tailStr is appended only when the text was cut, so ("abcdef", 3, "...") gives "abc..."
      // while "abc" stays unchanged; a negative max throws.
      if (src.length() > max) {
         src = src.substring(0, max); //截取字符串中字符
         if (tailStr != null) {
            src += tailStr; //在字符串后添加tailStr
         }
      }
      return src;
   }

   /**
    * 判断字符串长度是否超过最大值，超过则截取
    *
    * @param src 原字符串
    * @param max 最大长度
    * @return 结果字符串
    */
   public static String checkLength(String src, int max) {
      // The empty tail means only cutting happens.
      return checkLength(src, max, "");
   }

   /**
    * 去掉HTML标签
    *
    * @param htmlStr
    * @return
    */
   public static String htmlRemoveTag(String htmlStr) {
      if (htmlStr == null) {
         return null;
      }
      String textStr = "";
      try {
         // Script and style blocks are removed together with their content before the later pass,
         // so their inner text never reaches the result.
         String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; //定义script的正则表达式
         String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; //定义style的正则表达式
         String regEx_remain = "";
         Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
         Matcher m_script = p_script.matcher(htmlStr);
         htmlStr = m_script.replaceAll(""); //过滤script标签
         Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
         Matcher m_style = p_style.matcher(htmlStr);
         htmlStr = m_style.replaceAll(""); //过滤style标签
         Pattern p_remain = Pattern.compile(regEx_remain, Pattern.CASE_INSENSITIVE);
         Matcher m_remain = p_remain.matcher(htmlStr);
         htmlStr = m_remain.replaceAll(""); //过滤其余匹配内容
         textStr = htmlStr;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return textStr;// 返回文本字符串
   }

   /**
    * 格式化日期
    *
    * @param format
    * @param oldstrDate
    * @return
    */
   public static String formatStr(String format, String oldstrDate) {
      StringBuffer strBuffer = new StringBuffer(oldstrDate);
      if ("-".equals(format)) {
         // The second insert counts the first separator, so "12345678" with "-" gives
         // "1234-56-78".
         strBuffer.insert(4, format);
         strBuffer.insert(7, format);
      } else {
         // Any other separator goes after chars 2 and 4 of the input, so "123456" with ":" gives
         // "12:34:56"; shorter input throws.
         strBuffer.insert(2, format);
         strBuffer.insert(5, format);
      }
      return strBuffer.toString().trim();
   }


   /**
    * 输入  字符串和保留位数
    */
   public static String formatAmount(String s, int scale) {
      if (scale < 0)
         throw new IllegalArgumentException(
                 "保留的小数位数必须大于零");

      BigDecimal formatedAmount;
      // 将字符创转换成Bigdecimal
      formatedAmount = new BigDecimal(s);
      // 设置精确位数，采用四舍五入的模式
      formatedAmount = formatedAmount
              .setScale(scale, BigDecimal.ROUND_HALF_UP);

      return formatedAmount.toString();

   }



   public static String hideCardNo(String cardNo){
      if(isBlank(cardNo)){
         return cardNo;
      }
      int len = cardNo.length();
      int showNumber = 4;
      StringBuffer cardSb = new StringBuffer();
      for (int i = 0; i < len; i++) {
         // The first four and last four chars stay, so "1234567890123456" gives
         // "1234********3456"; any text of eight chars or fewer comes back whole.
         if (i < showNumber || i >= (len-showNumber)) {
            cardSb.append(cardNo.charAt(i));
         } else {
            cardSb.append("*");
         }
      }
      return cardSb.toString();
   }


   /**
    * 将double转换成String类型。如果是整数的话，则不保留小数位数。如果有小数的话，则最多保留position位。
    *
    * @param num
    * @return
    */
   public static String double2String(double num, int position) {
      // The instance follows the default locale, so where the decimal separator is not "." the
      // stripping below is skipped and the text is returned as formatted.
      NumberFormat formatter = NumberFormat.getNumberInstance();
      // 设置最大小数位
      formatter.setMaximumFractionDigits(position);
      // 不使用分组分隔符
      formatter.setGroupingUsed(false);
      String result = formatter.format(num);
      if (result.contains(".")) {
         String zhengshu = result.split("\\.")[0];
         String xiaoshu = result.split("\\.")[1];
         // 去除右边的0
         for (int i = xiaoshu.length(); i > 0; i--) {
            String temp = xiaoshu.substring(i - 1, i);
            if (!temp.equals("0")) {
               result = zhengshu + "." + xiaoshu.substring(0, i);
               break;
            }
            if (i == 1) {
               result = zhengshu;
               break;
            }
         }
      } else {
         result = result + "";
      }
      return result;
   }

   /**
    * 如果Double对象为null，则返回nullValue，否则转换为最多保留position位小数的String。
    *
    * @param doubleValue
    * @param position
    * @param nullValue
    * @return
    */
   public static String double2String(Double doubleValue, int position, String nullValue) {
      if (doubleValue == null)
         return nullValue;
      // The null case is handled above, so only non-null values reach the primitive overload.
      return double2String(doubleValue.doubleValue(), position);
   }

   /**
    * 姓名脱敏
    *
    * @param name
    * @return
    */
   public static String nameDesensitization(String name) {
      if (name == null || name.isEmpty()) {
         return "";
      }
      String str = null;
      char[] chars = name.toCharArray();
      // A single char is shown unmasked.
      if (chars.length == 1) {
         str = name;
      }
      if (chars.length == 2) {
         String repl = "*";
         // With two chars the first one is used as a regular expression and replaced, so "AB"
         // becomes "*B".
         str = name.replaceFirst(name.substring(0, chars.length - 1), repl);
      }
      if (chars.length > 2) {
         String repl;
         for (int i = 0; i < chars.length; i++) {
            // With three or more chars, all but the first and last are masked, so "ABCD" gives
            // "A**D".
            if (i > 0 && i < chars.length - 1) {
               repl = "*";
               chars[i] = repl.charAt(0);
            }
         }
         str = String.valueOf(chars);
      }
      return str;
   }

   /**
    * 证件号脱敏
    *
    * @param custNo
    * @return
    */
   public static String custNoDesensitization(String custNo) {
      if (custNo == null || custNo.isEmpty()) {
         return "";
      }
      String repl;
      char[] chars = custNo.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         // The first three and last four chars stay, so "123456789012" gives "123*****9012"; seven
         // chars or fewer come back unmasked.
         if (i > 2 && i < chars.length - 4) {
            repl = "*";
            chars[i] = repl.charAt(0);
         }
      }
      return String.valueOf(chars);
   }

   /**
    * 证件号脱敏
    *
    * @param custNo
    * @param before
    * @param after
    * @return
    */
   public static String custNoDesensitization(String custNo, int before, int after) {
      if (custNo == null || custNo.isEmpty()) {
         return "";
      }
      String repl;
      char[] chars = custNo.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         // Keeps before leading and after trailing chars, so (custNo, 3, 4) matches the
         // two-argument overload and before 0 masks from the start.
         if (i > (before - 1) && i < chars.length - after) {
            repl = "*";
            chars[i] = repl.charAt(0);
         }
      }
      return String.valueOf(chars);
   }


   /**
    * 手机号码掩码
    *
    * @param mobile 手机号码
    * @return
    */
   public static String maskMobile(String mobile) {
      if (isEmpty(mobile) || mobile.length() != 11) {
         return mobile;
      }

      // The pattern needs eleven consecutive digits, so "12345678901" gives "123****8901", while
      // an eleven-char value with any non-digit is returned unchanged.
      return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

   }

   /**
    * 邮箱地址掩码
    *
    * @param email
    * @return
    */
   public static String maskEmail(String email) {
      if (isEmpty(email)) {
         return email;
      }

      return email.replaceAll("", "$1***@$2");
   }

   /**
    * 身份证号掩码
    *
    * @param idCardNo
    * @return
    */
   public static String maskIdCardNo(String idCardNo) {
      // Blank values and values shorter than eight chars are returned as given.
      if (isEmpty(idCardNo) || idCardNo.length() < 8) {
         return idCardNo;
      }

      return idCardNo.replaceAll("", "*");
   }

   public static String decrypt(String pwd) {
       char[] val = pwd.toCharArray();
       for (int i = 0; i < val.length; i++) {
           String temp = Character.toString(val[i]);
           if ("8".equals(temp) || "9".equals(temp) || "".equals(temp) || "".equals(temp)
                    || "".equals(temp) || "".equals(temp)) {
               continue;
            }
           // XOR with 3 flips the two lowest bits of each char not skipped above, so '0' (48)
           // becomes '3' (51) and '5' (53) becomes '6' (54).
           val[i] = (char) (val[i] ^ 3);
       }
       return new String(val);
   }

    /**
     * 名称超过8个字以"..."结尾，否则正常显示
     */
    public static String nameEndOmit(String name) {
        // A name longer than eight chars is cut to eight and gets "..." appended, so nine chars
        // give eleven; a null name throws.
        if (name.length() > 8) {
            name = name.substring(0, 8);
            name += "...";
        }
        return name;
    }

    /**
     * 判断是否是银联卡
     * @param pan
     * @return
     */
    public static Boolean is62CardNo(String pan){
        // True only for non-empty text whose first two chars are "62".
        return !TextUtils.isEmpty(pan) && pan.length() >= 2 && pan.substring(0, 2).equals("62");
    }

    /**
     * 判断是否是数字，以及长度是否小于等于该长度length
     * @param number
     * @param length
     * @return
     */
    public  static boolean isPassNum(String number,int length){
        try {
            // Only the length of the text before the first '.' is checked, so ("12345.6", 5) gives
            // true; a lone "." splits into an empty array, which throws and gives false, as does
            // null.
            if (number.contains(".")) {
                String zhengshu = number.split("\\.")[0];
                if (zhengshu.length() > length) {
                    return false;
                } else {
                    return true;
                }

            } else {
                if (number.length() > length) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * EditText格式化，每隔四位加一空格
     * @param cardEt
     */
    public  static void bankCardInput(EditText cardEt){
        // The LengthFilter caps the field at this many chars, spaces included, and the cursor is
        // clamped to the same limit later.
        final int maxLength = 26;

        cardEt.setFilters(new InputFilter[]{  new InputFilter.LengthFilter(maxLength)});
        cardEt.addTextChangedListener(new TextWatcher() {
            char kongge=' ';  //这里是用来判断的空格变量
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0; // 记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            // Number of spaces in the text before the edit, compared with the spaces inserted
            // afterwards to move the cursor.
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The old length and space count are recorded, and the buffer is cleared so that
                // onTextChanged can fill it with the new text.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == kongge) {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Reformatting is requested only when the length changed and more than three chars
                // are present. The setText call in afterTextChanged runs this watcher again while
                // isChanged is still true, so that nested call only resets the flag, which stops
                // endless recursion.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    // The end of the selection is read before setText, which moves the cursor.
                    location = cardEt.getSelectionEnd();
                    int index = 0;
                    // All spaces are removed first, so earlier grouping can never pile up.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == kongge) {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // Spaces go in at 4, 9, 14 and 19, and index skips past each inserted
                        // space, so "12345678" becomes "1234 5678".
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, kongge);
                            index++;
                            konggeNumberC++;
                        }
                        index++;

                    }

                    // The cursor moves right by the number of newly added spaces; typing the fifth
                    // digit turns "1234" into "1234 5" and moves the cursor from 5 to 6.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // 防止光标溢出
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    cardEt.setText(str);
                    Editable etable = cardEt.getText();
                    if(location> maxLength){
                        location= maxLength;
                    }
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });
    }
    /**
     * 清除匹配的字符
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        String regEx = "";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
    /**
     * 是否包含匹配的字符
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static boolean isFind(String str) throws PatternSyntaxException {
        // True if any char from this set of ASCII and full-width punctuation appears anywhere,
        // since find() needs no full match.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 返回匹配字符，没有匹配时返回原字符串
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String isFindStr(String str) throws PatternSyntaxException {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        try {
            // When nothing matches, m.start() throws IllegalStateException, which is swallowed, so
            // the original string is returned; otherwise the first matching char is returned, for
            // example "ab@c" gives "@".
            m.find();
            str = str.substring(m.start(), m.start() + 1);
        } catch (Exception e) {

        }
        return str;
    }

    /**
     * 清除匹配的字符
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String clearLimitStr(String str) throws PatternSyntaxException {
        String regEx = "";
        return str.replaceAll(regEx, "");
    }





}
