package com.elrazo.hkshanghutong.utils

import android.util.Log

/**
 * Logcat output for the app's own tags. A null message is logged as the text "null", since
 * Log itself rejects a null message.
 */
object LogUtils {

    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "null")
    }

    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "null")
    }
}
