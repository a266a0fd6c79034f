package com.elrazo.hkshanghutong.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Checks for other apps the payment flows hand over to.
 */
object AppCheckUtils {

    /**
     * True when some installed app opens "alipays:" links, which is how the Alipay client is
     * started. On Android 11+ the manifest must declare that query for the answer to be seen.
     */
    fun isAliPayInstalled(context: Context?): Boolean {
        val pm = context?.packageManager ?: return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"))
        return intent.resolveActivity(pm) != null
    }
}
