package com.elrazo.hkshanghutong.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * State of the active network.
 */
object NetworkUtils {

    const val NETWORK_NONE = 0
    const val NETWORK_WIFI = 1
    const val NETWORK_MOBILE = 2
    const val NETWORK_OTHER = 3

    /** True when there is a connected active network. */
    fun isNetworkAvailable(context: Context?): Boolean = getNetworkType(context) != NETWORK_NONE

    /** 0 no network, 1 Wi-Fi, 2 mobile data, 3 any other transport (ethernet, VPN …). */
    fun getNetworkType(context: Context?): Int {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return NETWORK_NONE
        // NetworkInfo works on every API level the app supports (minSdk 21).
        @Suppress("DEPRECATION")
        val info = cm.activeNetworkInfo ?: return NETWORK_NONE
        @Suppress("DEPRECATION")
        if (!info.isConnected) return NETWORK_NONE
        @Suppress("DEPRECATION")
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> NETWORK_WIFI
            ConnectivityManager.TYPE_MOBILE -> NETWORK_MOBILE
            else -> NETWORK_OTHER
        }
    }
}
