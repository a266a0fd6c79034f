/*
 * Context extensions that read this app's version name, a device identifier and its distribution
 * channel, plus two fixed strings. The channel comes from the Walle channel reader. If that is
 * null or empty, it falls back to the BUGLY_APP_CHANNEL manifest metadata, and then to a fixed
 * default.
 */
package com.elrazo.hkshanghutong.expand

import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.meituan.android.walle.WalleChannelReader

/**
 * Looks up this app's own package in the PackageManager with flags 0 and returns its versionName.
 */
val Context.versionName: String get() = packageManager.getPackageInfo(packageName, 0).versionName

val Context.devicesIMEI: String
    get() {
        var imei: String

        var mac: String

        //TelephonyManager：通过该类来获取手机状态、信息
        val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        //获取设备唯一标识 ： IMEI（国际移动装备辨识码，唯一标识GSM网络中的移动电话）。
        //需要权限：READ_PHONE_STATE
        try {
            // The try catches every Throwable, including a SecurityException when READ_PHONE_STATE
            // is not granted, so a failure here never stops the getter.
            imei = manager.deviceId
            if (imei.isNullOrBlank()) {
                imei = manager.deviceId
            }
        } catch (e: Throwable) {
            // 获取失败时忽略，仍返回 MAC 地址
        }
        val wm = getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wi = wm.connectionInfo
        // Colons are stripped, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
        mac = wi.macAddress.replace(":", "")
        return mac
    }

/**
 * 读取渠道号
 */
val Context.channelValueFromWalle: String
    get() = WalleChannelReader.getChannel(applicationContext)
            ?.takeIf { it.isNotEmpty() }
            ?: packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
            ).metaData.getString("BUGLY_APP_CHANNEL")
            ?: "SLLSJZSAPP"

val Context.scr4: String
    get() = "YOUR_PRIVATE_KEY_PART_4"

val Context.scu4: String
    get() = "ZZz2ZbEGwIDAQAB"
