package com.elrazo.hkshanghutong.utils

import android.content.Context
import android.webkit.CookieManager

/**
 * Cookies the app's WebViews send to its H5 pages.
 */
object CookieUtils {

    /**
     * Sets each "name=value" cookie for the domain and writes them to storage. The context is
     * the caller's; CookieManager is process-wide.
     */
    fun setCookie(context: Context?, domain: String, vararg cookies: String) {
        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)
        for (cookie in cookies) {
            manager.setCookie(domain, cookie)
        }
        manager.flush()
    }
}
