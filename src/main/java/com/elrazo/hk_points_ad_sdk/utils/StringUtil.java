/*
 * Static helpers for emptiness tests, CJK character checks, padding, phone masking and, above all,
 * turning a map into a sorted key=value&key=value string for signing. getToBeSign, getJsonArrayStr
 * and jsonObjectToMap call one another recursively, so nested maps, lists and JSON flatten into
 * one string. isNullOrEmpty decides which entries are dropped, and the class holds no state.
 */
package com.elrazo.hk_points_ad_sdk.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {

    public StringUtil() {
    }

    /**
     * Trims before comparing, so null, whitespace-only text and the word null in any case, such as
     * " NULL ", all count as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || "".equalsIgnoreCase(s.trim()) || "null".equalsIgnoreCase(s.trim());
    }

    /**
     * Unlike isEmpty, a CharSequence is not trimmed, so " " is not empty. An array is empty when
     * it has no elements or when every element is itself null-or-empty, so {null, "", new
     * ArrayList()} gives true. Primitive arrays and every other object, such as Integer 0, give
     * false.
     */
    public static final boolean isNullOrEmpty(Object o) {
        if (o == null) {
            return true;
        } else if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        } else if (o instanceof Collection) {
            return ((Collection) o).isEmpty();
        } else if (o instanceof Map) {
            return ((Map) o).isEmpty();
        } else {
            if (o instanceof Object[]) {
                Object[] object = (Object[]) o;
                if (object.length == 0) {
                    return true;
                }
                boolean empty = true;
                for (int i = 0; i < object.length; i++) {
                    if (!isNullOrEmpty(object[i])) {
                        empty = false;
                        break;
                    }
                }
                return empty;
            }
        }
        return false;
    }

    /**
     * 判断字符是否是中文
     *
     * @param c 字符
     * @return 是否是中文
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT;
    }

    /**
     * 判断字符是否是中文标点
     *
     * @param c 字符
     * @return 是否是中文标点
     */
    public static boolean isChinesePunctuation(char c) {
        // Whole blocks are accepted, so fullwidth digits and letters from
        // HALFWIDTH_AND_FULLWIDTH_FORMS, and dashes or quotes from GENERAL_PUNCTUATION, also
        // return true.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS
                || ub == Character.UnicodeBlock.VERTICAL_FORMS;
    }

    /**
     * 填充字符直到到达指定长度
     */
    public static String append(boolean head, String src, char textchar, int len) {
        if (TextUtils.isEmpty(src))
            src = "";

        StringBuilder tmp = new StringBuilder(src);
        // When len is at most the current length the loop never runs and src comes back unchanged,
        // never truncated. append(true, "42", '0', 5) loops three times and gives "00042".
        int leftLength = len - src.length();
        while (leftLength-- > 0) {
            if (head)
                tmp.insert(0, textchar);
            else
                tmp.append(textchar);
        }
        return tmp.toString();
    }

    /**
     * 对map进行字典排序，返回字符串（跳过空值及sign、mac）
     */
    public static String getToBeSign(Map map) {
        // Keys are sorted by natural order and must all be Strings, or the cast below throws
        // ClassCastException; a null key makes putAll throw NullPointerException.
        TreeMap treeMap = new TreeMap();
        treeMap.putAll(map);
        Set<Map.Entry> entrys = treeMap.entrySet();

        int i = 0;
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry entry : entrys) {
            String key = (String) entry.getKey();
            // Drops null, "", empty collections, maps and arrays, plus the sign and mac keys; the
            // text "null" is kept. A JSONArray or JSONObject is neither a Collection nor a Map, so
            // an empty one stays and yields "key=".
            if (StringUtil.isNullOrEmpty(entry.getValue()) || "sign".equals(key) || "mac".equals(key)) {
                continue;
            }
            String value = "";
            // Each list item is read as a map with amt and receive_no, so [{amt=1, receive_no=R1}]
            // becomes "amt=1&receive_no=R1". Empty lists were skipped above, so removing the last
            // character only drops the trailing "&".
            if (entry.getValue() instanceof java.util.ArrayList) {
                ArrayList<Map<String, String>> list = (ArrayList) entry.getValue();
                String tempStr = "";
                for (int a = 0; a < list.size(); a++) {
                    tempStr += "amt=" + list.get(a).get("amt") + "&";
                    tempStr += "receive_no=" + list.get(a).get("receive_no") + "&";
                }
                value = tempStr.substring(0, tempStr.length() - 1);
            } else if (entry.getValue() instanceof java.util.Map) {
                String tempStr = "";
                // Entries follow the inner map's own iteration order and are not sorted.
                for (Map.Entry<String, String> entry1 : ((Map<String, String>) entry.getValue()).entrySet()) {
                    tempStr = tempStr + entry1.getKey() + "=" + entry1.getValue() + "&";
                }
                value = tempStr.substring(0, tempStr.length() - 1);
            } else if (entry.getValue() instanceof org.json.JSONArray) {
                value = getJsonArrayStr((JSONArray) entry.getValue());
            } else if (entry.getValue() instanceof org.json.JSONObject) {
                // The object's keys and values are read into a map. That map is then signed
                // recursively with the same rules.
                value = getToBeSign(jsonObjectToMap((JSONObject) entry.getValue()));
            } else {
                value = entry.getValue().toString();
            }

            // i counts only emitted entries, so a skipped first key never leaves a leading "&".
            // {b=2, a=1, sign=x, c=""} gives "a=1&b=2". Nested values go in raw, so a list value
            // gives "a=x&list=amt=1&receive_no=R1".
            if (i != 0) {
                stringBuffer.append("&");
            }
            stringBuffer.append(key + "=" + value);

            i++;
        }

        return stringBuffer.toString();
    }

    /**
     * Joins elements with "&". Nested arrays flatten in place, objects go through getToBeSign and
     * other values use toString, so [1,[2,3],{"b":"y","a":"x"}] gives "1&2&3&a=x&b=y". An empty
     * array gives "". If get throws JSONException, for example on a null slot, the text built so
     * far is returned.
     */
    public static String getJsonArrayStr(JSONArray array) {
        String listStr = "";
        try {
            for (int i = 0; i < array.length(); i++) {
                String tempListItem;
                if (array.get(i) instanceof org.json.JSONArray) {
                    tempListItem = getJsonArrayStr((JSONArray) array.get(i));
                } else if (array.get(i) instanceof org.json.JSONObject) {
                    tempListItem = getToBeSign(jsonObjectToMap((JSONObject) array.get(i)));
                } else {
                    tempListItem = array.get(i).toString();
                }
                if (i == 0) {
                    listStr = tempListItem;
                } else {
                    listStr = listStr + "&" + tempListItem;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listStr;
    }

    public static Map<String, Object> objectToMap(Object obj) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Reads only the fields declared on the runtime class, static ones included and inherited
        // ones not. A null obj throws NullPointerException here. Values are stored as they are,
        // nulls included.
        Class<?> clazz = obj.getClass();
        System.out.println(clazz);
        try {
            for (Field field : clazz.getDeclaredFields()) {
                field.setAccessible(true);
                String fieldName = field.getName();
                Object value = field.get(obj);
                map.put(fieldName, value);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return map;
    }

    private static Map<String, Object> jsonObjectToMap(JSONObject json) {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            // opt keeps explicit JSON nulls as JSONObject.NULL, which isNullOrEmpty does not treat
            // as empty, so getToBeSign writes them as null.
            map.put(k, json.opt(k));
        }
        return map;
    }

    /**
     * 手机号脱敏处理
     */
    public static String maskPhoneNo(String mPhoneNo) {
        // Replaces the four digits before the last four with asterisks, so "13812345678" becomes
        // "138****5678". A string that does not end in eight digits is returned unchanged, and
        // null throws.
        return mPhoneNo.replaceAll("\\d{4}(\\d{4})$", "****$1");
    }


    public static String replaceCharAt(String src, int index, char x) {
        StringBuilder sb = new StringBuilder(src);
        // index must lie between 0 and length - 1, or setCharAt throws IndexOutOfBoundsException.
        sb.setCharAt(index, x);
        return sb.toString();
    }
}
