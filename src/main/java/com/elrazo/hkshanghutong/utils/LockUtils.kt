package com.elrazo.hkshanghutong.utils

import android.content.Context

/**
 * Key material for the request/response crypto, as Base64 text that RSA reads: the server's public key
 * (X.509) and the app's private key (PKCS#8). Both are read from the app's preferences
 * (file PREFS, keys SERVER_PUB and APP_PRI); "" when unset.
 */
object LockUtils {

    const val PREFS = "com.elrazo.hkshanghutong"
    const val SERVER_PUB = "SERVER_PUB_KEY"
    const val APP_PRI = "APP_PRI_KEY"

    fun getServerPub(context: Context?): String = read(context, SERVER_PUB)

    fun getAppPri(context: Context?): String = read(context, APP_PRI)

    private fun read(context: Context?, key: String): String =
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getString(key, "") ?: ""
}
