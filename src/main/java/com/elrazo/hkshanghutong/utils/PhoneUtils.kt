package com.elrazo.hkshanghutong.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException

/**
 * Phone number check and device facts sent with requests.
 */
object PhoneUtils {

    /** Mainland mobile number: 11 digits starting 13–19, e.g. "13800138000". */
    fun isMobileNO(mobile: String?): Boolean {
        return mobile != null && Regex("^1[3-9]\\d{9}$").matches(mobile)
    }

    /**
     * The device IMEI as Android gives it to this app, or "" when it gives none: without
     * READ_PHONE_STATE, on devices without telephony, and since Android 10 for ordinary apps.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getIMEI(context: Context?): String {
        if (context == null) return ""
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return ""
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        return try {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tm.imei else tm.deviceId) ?: ""
        } catch (e: SecurityException) {
            ""
        } catch (e: UnsupportedOperationException) {
            ""
        }
    }

    /** True on large and extra-large screens. */
    fun isPad(context: Context): Boolean {
        val size = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /** The first IPv4 address of an interface that is up and not loopback, or "" when there is none. */
    fun getMobileIP(): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
            for (ni in interfaces) {
                if (!ni.isUp || ni.isLoopback) continue
                for (address in ni.inetAddresses) {
                    if (address is Inet4Address && !address.isLoopbackAddress) {
                        return address.hostAddress ?: continue
                    }
                }
            }
        } catch (e: SocketException) {
            LogUtils.e("PhoneUtils", "getMobileIP: $e")
        }
        return ""
    }
}
