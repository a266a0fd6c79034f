/*
 * Reads the signing certificates of an installed package and turns one of them into a hex digest
 * fingerprint. getSingInfo fetches the signatures through getSignatures and passes the first one
 * to getSignatureString, which hashes it with the requested MessageDigest algorithm.
 */
package com.jy.init;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppInfoUtils {

    public static final String SHA1 = "SHA1";
    public static final String MD5 = "MD5";


    @SuppressLint({"NewApi", "PackageManagerGetSignatures"})
    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // From API 28 the signers come from signingInfo.getApkContentsSigners(). Older
            // versions use the signatures field, which needs the older GET_SIGNATURES flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                @SuppressLint("WrongConstant")
                PackageInfo packageInfo1 = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                return packageInfo1.signingInfo.getApkContentsSigners();
            } else {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                return packageInfo.signatures;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives null instead of an exception.
            e.printStackTrace();
            return null;
        }
    }

    public static String getSingInfo(Context context, String packageName, String type) {
        String sign = null;
        Signature[] signs = AppInfoUtils.getSignatures(context, packageName);
        for (Signature signature : signs) {
            // Only SHA1 or MD5 are accepted. Any other type leaves sign null, and when it is
            // accepted only the first signer is used.
            if (SHA1.equals(type) || MD5.equals(type)) {
                sign = AppInfoUtils.getSignatureString(signature, type);
                break;
            }
        }
        return sign;
    }

    public static String getSignatureString(Signature sig, String type) {
        byte[] hexBytes = sig.toByteArray();
        // This value is returned when the algorithm is not available.
        String fingerPrint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] digestBytes = digest.digest(hexBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    // OR-ing with 0x100 always produces three hex digits, so substring(1, 3) keeps
                    // two with the leading zero. For example, byte 0x0A gives "10a" and then "0a",
                    // which makes MD5 return 32 lowercase characters and SHA1 return 40.
                    sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1, 3));
                }
                fingerPrint = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerPrint;
    }
}
