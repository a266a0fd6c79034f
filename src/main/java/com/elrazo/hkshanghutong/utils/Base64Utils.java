/*
 * Encodes bytes or a file's contents to Base64 and decodes Base64 text with java.util.Base64,
 * which is only used on API level 26 or higher; below that, encoding gives an empty string and
 * decoding an empty array. It also names an image format from the first two bytes of an array and
 * estimates the decoded size in KB from the length of a Base64 string.
 */
package com.elrazo.hkshanghutong.utils;

import android.os.Build;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

public class Base64Utils {

    private Base64Utils(){

    }

    private static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    /**
     * 根据前两位判断base64的字符串的具体的格式
     */
    public static String checkImageBase64Format(byte[] base64)
    {
        // Joins the first two bytes into one big-endian 16-bit code, and the & 0xff masks stop
        // sign extension, so bytes 0xff, 0xd8 give 0xffd8 rather than a negative int. The array
        // needs at least two bytes, or indexing throws.
        int code = ((base64[0] & 0xff) << 8) | (base64[1] & 0xff);
        switch (code)
        {
            case 0xffd8:
                return "jpg";
            case 0x8950:
                return "png";
            case 0x424d:
                return "bmp";
        }
        // Any other leading pair gives null.
        return null;
    }

    /**
     * 根据Base64 计算文件大小(KB)
     */
    public static Double calcFileSize(String base64)
    {
        try
        {
            //去掉从第一个=开始的填充部分
            int i = base64.indexOf("=");
            // Only i > 0 trims, so a string that starts with "=" keeps its full length.
            if (i > 0) base64 = base64.substring(0, i);
            int strLength = base64.length();
            // Every 4 Base64 characters carry 3 bytes, so a quarter is removed: 4000 characters
            // give 3000 bytes, which becomes 2.93 KB.
            int fileSize = strLength - strLength / 4;
            // Locale.ROOT keeps '.' as the decimal point, which Double.valueOf needs to parse the
            // text back.
            return Double.valueOf(String.format(Locale.ROOT, "%.2f", fileSize / 1024.0));
        }
        catch (Exception e)
        {
            System.out.println("计算文件大小出错:"+e.getMessage());
        }
        return null;
    }


    public static String getImgBase64Str(String filePath){
        try {
            byte[] bytes;
            // Files and Paths need API 26, so older devices get "" while a read failure gives
            // null, and callers can tell them apart.
            if (Build.VERSION.SDK_INT>=26){
                bytes = Files.readAllBytes(Paths.get(filePath));
                return encode(bytes);
            }else {
                return "";
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * base64字符串解密
     *
     * @param encoded
     * @return 字节数组，解密失败返回空数组
     */
    public static byte[] decode(String encoded) {
        try {
            if (Build.VERSION.SDK_INT>=26){
                // Null input gives the empty array, and malformed Base64 throws
                // IllegalArgumentException, which the catch below also turns into the empty array.
                return encoded == null ? EMPTY_BYTE_ARRAY : java.util.Base64.getDecoder().decode(encoded);
            }else {
                return EMPTY_BYTE_ARRAY;
            }
        } catch (Exception e) {
            System.out.println("base64字符串解密失败:"+e.getMessage());
        }
        return EMPTY_BYTE_ARRAY;
    }

    /**
     * base64字符串编码
     *
     * @param data
     */
    public static String encode(byte[] data) {
        String encodeBase64 = "";
        // Below API 26 the result stays "".
        if (Build.VERSION.SDK_INT>=26){
            encodeBase64 = java.util.Base64.getEncoder().encodeToString(data);
        }
        return encodeBase64;
    }

}
